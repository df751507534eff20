/*
 * Serializable transaction record where every field but id has a default, so missing keys still
 * decode.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class Txn(
    val id: Int,
    val currency: String = "",
    val type: String = "",
    val amount: Long = 0,
    val note: String? = null,
    val ref: String? = null,
    val at: Long? = null
)
