package com.talvovia.app2.telemetry

/** Severity of an incident in IncidentLog; a CRITICAL one triggers an automatic capture. */
enum class IncidentSeverity { INFO, WARNING, CRITICAL }
