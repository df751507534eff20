/*
 * Groups five metric Series into one serializable record, and any key absent from the input falls
 * back to a fresh Series().
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class InsSeries(
    val reactions: Series             = Series(),
    val followers: Series             = Series(),
    val views: Series                 = Series(),
    val gifts: Series                 = Series(),
    val live_minutes: Series          = Series()
)
