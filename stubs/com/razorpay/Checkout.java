// Stand-in for Razorpay Checkout (a billing service, not rebuilt): it takes no payment and always answers unpaid,
// through the activity's payment-error callback.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {
    public void open(Activity activity, JSONObject options) {
        ((PaymentResultListener) activity).onPaymentError(0, "Payment not completed (billing stand-in)");
    }
}
