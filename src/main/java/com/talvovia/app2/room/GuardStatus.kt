/*
 * Snapshot of guard counters and level, plus its watched users.
 */
package com.talvovia.app2.room

data class GuardStatus(
    val on: Int,
    val level: String,
    val scanned: Int,
    val `protected`: Int,
    val suspicious: Int,
    val removed: Int,
    val watch: List<GuardWatch>,
)
