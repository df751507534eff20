package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other field missing from the input takes its default
 * value.
 */
@Serializable
data class Person(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val qp: Long = 0,
    val n: Int = 0,
    val last: Long? = null,
    val stock: Long = 0,               // المتاح حالياً
    val supplied: Long = 0,               // الكميّة الكلية التي تصلهم
    val sold30: Long = 0,               // مبيعاتهم في آخر 30 يوماً
    val online: Boolean = false,        // متصل الآن؟
    val level: Int = 0                 // مستواهم الحالي
)
