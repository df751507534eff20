/*
 * Holds reach, engagement, follower and post counts as one serializable record.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; the delta fields default to
 * null, keeping a missing change apart from zero.
 */
@Serializable
data class InsOverview(
    val reached: Int = 0,
    val engaged: Int = 0,
    val profile_views: Int = 0,
    val profile_views_delta: Int? = null,
    val story_views: Int = 0,
    val reactions: Int = 0,
    val reactions_delta: Int? = null,
    val comments: Int = 0,
    val saves: Int = 0,
    val shares: Int = 0,
    val interactions: Int = 0,
    val followers: Int = 0,
    val gained: Int = 0,
    val gained_delta: Int? = null,
    val posts: Int = 0,
    val stories: Int = 0,
)
