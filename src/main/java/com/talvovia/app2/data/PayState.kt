/*
 * Serializable payment snapshot with a success flag, an optional error message, and nested
 * sections that each default to an empty instance.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any field, and PayState() yields
 * ok false with no error.
 */
@Serializable
data class PayState(
    val ok: Boolean = false,
    val error: String? = null,
    val hold: HoldInfo = HoldInfo(),
    val payout: PayoutInfo = PayoutInfo(),
    val idv: IdvInfo = IdvInfo(),
    val rule: KycRule = KycRule(),
    val cashout: CashoutInfo = CashoutInfo(),
    val exchange: ExchangeInfo = ExchangeInfo(),
    val razorpay: RzpInfo = RzpInfo(),
    val contact: ContactInfo = ContactInfo()
)
