/*
 * Holds a deferred trigger's creation time, reason and urgency, plus a fixed expiry.
 */
package com.talvovia.app2.telemetry

class DeferredTrigger(val createdAtMs: Long, val reason: String, val urgent: Boolean) {
    /**
     * Expiry is creation plus 15000, so a trigger created at 1000 expires at 16000.
     */
    val expiresAtMs: Long = createdAtMs + 15_000L
}
