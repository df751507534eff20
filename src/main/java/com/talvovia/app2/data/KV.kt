package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Generic key/value row. */
@Serializable data class KV(val k: String = "", val v: Int = 0)
