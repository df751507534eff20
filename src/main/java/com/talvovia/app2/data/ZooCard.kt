/*
 * A serializable card record with a required id and subject, plus an optional owner, numbers and
 * flags.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be missing, but id and subject must be present.
 */
@Serializable
data class ZooCard(
    val id: Int,
    val subject: ZooUser,
    val owner: ZooUser? = null,
    val value: Int = 0,
    val price: Int = 0,
    val trades: Int = 0,
    val locked: Boolean = false,
    val mine: Boolean = false,
    val owned_by_me: Boolean = false
)
