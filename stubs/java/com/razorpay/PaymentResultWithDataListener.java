// Stand-in for com.razorpay.PaymentResultWithDataListener (Razorpay Android checkout 1.6.x,
// unserved standard-core): the activity that opened the checkout receives its result.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}
