/*
 * Holds one gift occurrence: the gift, its sender and receiver, quantity and display duration.
 */
package com.talvovia.app2.room

/**
 * at takes the wall-clock time at construction unless a value is passed.
 */
data class GiftEvent(
    val key: Int, val giftId: Int, val name: String, val emoji: String, val icon: String?,
    val asset: String?, val tier: Int, val qty: Int, val senderName: String,
    val senderAvatar: String?, val receiverId: Int, val receiverName: String,
    val displayMs: Int, val effect: String? = null, val sound: String? = null,
    val at: Long = System.currentTimeMillis(), val local: Boolean = false,
    val allReceivers: List<Int> = emptyList(),
)
