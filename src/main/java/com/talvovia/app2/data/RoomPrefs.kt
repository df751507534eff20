/*
 * Holds one room's settings as a single serializable value object.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * When decoded with kotlinx.serialization, any field absent from the input takes the default shown
 * here.
 */
@Serializable
data class RoomPrefs(
    val topic: String = "",
    val topic_on: Int = 0,
    val chat_mode: String = "all",
    val yt: String? = null,
    val goal: Int = 0,
    val goal_cur: Int = 0,
    val welcome: String = "",
    val gift_sound: Int = 1,
    val gift_shake: Int = 1,
    val guest_speak: Int = 0,
    val games_off: Int = 0,
)
