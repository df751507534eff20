/*
 * Serializable reply carrying a list of Qeeper items; kind defaults to "new" and the list to empty
 * when omitted.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class QeepersResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val kind: String = "new",
    val qeepers: List<Qeeper> = emptyList(),
)
