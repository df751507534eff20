/*
 * A serializable holder for one Long citrine count, which defaults to 0 when decoded input omits
 * it.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostAllTime(val citrine: Long = 0)
