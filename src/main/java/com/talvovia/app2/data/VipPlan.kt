/*
 * Serializable plan record; when keys are missing, months decodes as 1, and qp and off decode as
 * 0.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class VipPlan(
    val months: Int = 1,
    val qp: Long = 0,
    val off: Int = 0,
)
