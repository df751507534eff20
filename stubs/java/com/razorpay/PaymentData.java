// Stand-in for com.razorpay.PaymentData (Razorpay Android checkout 1.6.x, unserved standard-core).
// Only the members the app calls; the stand-in checkout never pays, so they stay null.
package com.razorpay;

public class PaymentData {
    private String paymentId;
    private String orderId;
    private String signature;

    public String getPaymentId() { return paymentId; }

    public String getOrderId() { return orderId; }

    public String getSignature() { return signature; }
}
