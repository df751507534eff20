package com.talvovia.app2.room.v2.stage

// =============================================================================
// Usulan perubahan kapasitas stage (from -> to), dipicu oleh uid/generation
// tertentu, dengan role dan seat yang diminta.
// =============================================================================
data class CapacityProposal(
    val from: StageCapacity,
    val to: StageCapacity,
    val triggeringUid: Int,
    val triggeringGen: Long,
    val role: StageRole = StageRole.SPEAKER,
    val seatId: Int? = null,
)
