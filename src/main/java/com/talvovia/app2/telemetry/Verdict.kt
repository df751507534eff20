package com.talvovia.app2.telemetry

/** What the evidence of a change analysis supports, weakest to strongest claim. */
enum class Verdict { INSUFFICIENT_EVIDENCE, OBSERVED, CORRELATED, LIKELY_PIPELINE_AREA }
