/*
 * Holds one reseller record for kotlinx.serialization; every property has a default, so keys
 * absent from the input decode without error.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * The serialized keys are the property names exactly as written, snake_case included.
 */
@Serializable
data class RrReseller(
    val id: Int = 0,
    val name: String = "",
    val username: String = "",
    val avatar: String? = null,
    val country: String? = null,
    val orders_month: Int = 0,
    val pay_methods: String = "",
    val ready: Boolean = true,
    val why: String = "",
)
