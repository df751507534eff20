package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Identifiants d'un projet Firebase pour FCM (clé API, id d'application,
 * id d'expéditeur, id de projet).
 */
@Serializable
data class FcmConfig(
    val ok: Boolean = false,
    val configured: Boolean = false,
    val api_key: String = "",
    val app_id: String = "",
    val sender_id: String = "",
    val project_id: String = ""
)
