// Stand-in for Razorpay Checkout (a billing service, not rebuilt): see Checkout.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
