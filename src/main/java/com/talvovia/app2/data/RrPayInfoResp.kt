package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Reply of wallet_econ.php?a=rr_payinfo; payinfo stays null until details are saved.
 */
@Serializable
data class RrPayInfoResp(
    val ok: Boolean = false,
    val error: String? = null,
    val payinfo: RrPayInfo? = null,
)
