package com.talvovia.app2.ui

/**
 * Hands Razorpay's result, which arrives in MainActivity, to the flow that opened the checkout.
 * The flow sets [onResult] before opening the sheet; the callback gets payment id, order id,
 * signature and error (PaymentCallback, a Java Function4, answers Unit as an Object), and MainActivity clears it after one call.
 */
object PayBridge {
    @Volatile
    var onResult: ((String?, String?, String?, String?) -> Any?)? = null
}
