/*
 * Kotlinx-serializable tier record where every property has a default, so decoding tolerates
 * omitted keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencyTier(val i:Int=0, val name:String="", val qp:Long=0, val rate:Double=0.0, val bonus:Double=0.0, val month_qp:Long=0, val next:AgencyNext?=null)
