/*
 * Models a business API reply decoded with kotlinx.serialization, carrying either one business or
 * a list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, giving false, null, zero or
 * an empty list.
 */
@Serializable
data class BizGetResponse(
    val ok:          Boolean      = false,
    val error:       String?      = null,
    val business:    BizPage?     = null,
    val businesses:  List<BizPage> = emptyList(),
    val following:   Boolean?     = null,
    val business_id: Int          = 0,
    val slug:        String?      = null,
    val message:     String?      = null
)
