/*
 * Razorpay payment outcome callbacks: success carries the payment ID, and failure carries an error
 * code and description.
 */
package com.teldavio.android.commerce.Interfaces;

import com.razorpay.PaymentData;

public interface IMyCartPayment {
    void OnPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);
    void OnPaymentFiled(int errorCode, String description, PaymentData paymentData);
}
