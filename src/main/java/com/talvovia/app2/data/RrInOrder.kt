/*
 * Holds one order record for kotlinx.serialization, and every property has a default, so a key
 * missing from the input decodes as zero, empty or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, the serialized keys are the snake_case property names exactly as
 * written.
 */
@Serializable
data class RrInOrder(
    val id: Int = 0,
    val qp: Int = 0,
    val base_qp: Int = 0,
    val bonus: Int = 0,
    val suggest_inr: Int = 0,
    val pay_ref: String? = null,
    val submitted_at: String? = null,
    val status: String = "",
    val created_at: String = "",
    val buyer_id: Int = 0,
    val buyer_name: String = "",
    val buyer_username: String = "",
    val buyer_avatar: String? = null
)
