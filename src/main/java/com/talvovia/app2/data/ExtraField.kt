package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Champ supplémentaire (clé technique, libellé affiché, obligatoire ou non).
 */
@Serializable
data class ExtraField(
    val key: String = "",
    val label: String = "",
    val required: Boolean = false
)
