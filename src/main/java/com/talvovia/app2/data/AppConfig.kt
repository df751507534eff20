package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// Матриця прапорів + лімітів + UI-рядків
@Serializable
data class AppConfig(
    val ok: Boolean = false,
    val v: Int = 0,
    val flags: Map<String, Boolean> = emptyMap(),
    val limits: Map<String, Int> = emptyMap(),
    val texts: Map<String, String> = emptyMap(),
    val rtc: RtcConfig = RtcConfig(),
    val update: UpdateInfo = UpdateInfo(),
    val host_skills: List<HostSkill> = emptyList(),       // скіли ведучого
    val creator_categories: List<HostSkill> = emptyList(), // категорії контенту
    val tax_profiles: List<TaxProfile> = emptyList()
)
