package com.talvovia.app2.room

// An emoji reaction with its id and x position; holds no mutable state.
data class Reaction(val id: Long, val emoji: String, val x: Float)
