// Stand-in for com.razorpay.Checkout (Razorpay Android checkout 1.6.x; its classes live in the
// unserved standard-core artifact). Only the members the app calls. No payment can be made: open()
// answers unpaid by reporting an error to the activity's PaymentResultWithDataListener.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {
    private String keyId;

    public Checkout() {}

    /** The real checkout warms its web view here; the stand-in has nothing to load. */
    public static void preload(Context context) {}

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultWithDataListener) {
            ((PaymentResultWithDataListener) activity).onPaymentError(
                2, "Razorpay checkout is not available in this build", new PaymentData());
        }
    }
}
