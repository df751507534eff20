/*
 * Holds one user's profile, relationship flags and current room as a kotlinx-serializable value;
 * since every field except id has a default, decoding tolerates absent keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; absent keys fall back to empty strings, zeros, false or
 * null, and rel falls back to "Follow".
 */
@Serializable
data class Qeeper(
  val id: Int,
  val username: String = "",
  val name: String = "",
  val avatar: String? = null,
  val vip: Int = 0,
  val level: Int = 0,
  val followers: Int = 0,
  val country: String = "",
  val city: String = "",
  val bio: String = "",
  val is_host: Boolean = false,
  val blue: Boolean = false,
  val following: Boolean = false,
  val follows_me: Boolean = false,
  val friend: Boolean = false,
  val rel: String = "Follow",
  val joined: Long? = null,
  val seen: Long? = null,
  val online: Boolean = false,
  val room_id: Int = 0,
  val room_name: String = "",
  val room_kind: String = "",
)
