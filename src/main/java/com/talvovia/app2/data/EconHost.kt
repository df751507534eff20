/*
 * Models an earnings reply decoded with kotlinx.serialization, and every property has a default,
 * so missing keys become false, zero or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Property names are also the serialized keys, so renaming one breaks decoding of that field.
 */
@Serializable
data class EconHost(
  val ok: Boolean = false,
  val error: String? = null,
  val is_host: Boolean = false,
  val eligible_qp: Double = 0.0,
  val gift_citrine: Double = 0.0,
  val slab: String? = null,
  val slab_name: String? = null,
  val salary_pct: Double = 0.0,
  val bonus_pct: Double = 0.0,
  val live_hours_req: Int = 0,
  val valid_days_req: Int = 0,
  val salary_citrine: Double = 0.0,
  val bonus_citrine: Double = 0.0,
  val total_earnings: Double = 0.0,
  val next_slab: EconNextSlab? = null
)
