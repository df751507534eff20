package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * One QP stock movement: type "credit" is stock received, anything else is stock that went out.
 * Every field has a default, so a row missing keys still decodes.
 */
@Serializable
data class QpRow(
    val type: String = "",
    val qp: Long = 0,
    val note: String = "",
    val at: Long? = null,
)
