/*
 * Serializable message that requires an id; absent body and name become empty and avatar null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class WorldMsg(val id: Int, val body: String = "", val name: String = "", val avatar: String? = null)
