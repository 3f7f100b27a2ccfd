/*
 * Names the two cart payment modes, COD and RAZORPAY.
 */
package com.teldavio.android.commerce.MyCart.Models;

public enum ECartPaymentMode {
    COD,
    RAZORPAY
}
