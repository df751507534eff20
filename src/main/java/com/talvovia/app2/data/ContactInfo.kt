/*
 * Serializable email and phone pair whose missing keys decode to empty strings.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val email: String = "",
    val phone: String = ""
)
