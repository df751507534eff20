/*
 * Holds one account's profile as a serializable data class, covering identity, verification and
 * privacy settings, currency, balances, roles and a partner_todo list, decoded with
 * kotlinx.serialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so JSON without it fails to decode, while any other absent key takes
 * its default. Several switches are Int rather than Boolean, and some default to 1: a payload
 * without email_verified yields 1, not 0.
 */
@Serializable
data class Me(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val level: Int = 0,
    val is_host: Boolean = false,
    val is_creator: Boolean = false,
    val verified: Boolean = false,
    val email: String = "",
    val bio: String = "",
    val country: String = "",
    val city: String = "",
    val state: String = "",
    val currency: String = "USD",
    val currency_symbol: String = "$",
    val qp: Long = 0L,
    val qp_bonus: Long = 0L,
    val email_verified: Int = 1,
    val phone_verified: Int = 1,
    val phone_hint: String? = null,
    val totp_enabled: Int = 0,
    val phone_required: Int = 0,
    val dob: String = "",
    val is_private: Int = 0,
    val show_activity: Int = 1,
    val msg_from: String = "everyone",
    val call_from: String = "following",
    val dob_locked: Boolean = false,
    val gender: String = "x",
    val citrine: Long = 0L,
    val jade: Long = 0L,
    val role: String = "user",
    val is_agency: Boolean = false,
    val is_reseller: Boolean = false,
    val is_business: Boolean = false,
    val reseller_level: Int = 0,
    val host_kind: String? = null,
    val onboarded: Boolean = true,
    val partner_todo: List<PartnerTodo> = emptyList(),
)
