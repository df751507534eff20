package com.talvovia.app2.telemetry

/**
 * What the encoder is doing, as IncidentLog classifies it: RUNNING (producing, or no media),
 * SETTLING (just after a mark), UNKNOWN (not enough evidence), DYNACAST (paused because no
 * subscriber wants video) and STALL (subscribers present, production stopped).
 */
enum class EncoderState { RUNNING, SETTLING, UNKNOWN, DYNACAST, STALL }
