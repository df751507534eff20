/*
 * Serializable three-string record whose fields fall back to empty strings when keys are absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class LbTab(val k: String = "", val n: String = "", val unit: String = "")
