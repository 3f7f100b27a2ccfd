package com.teldavio.android.commerce.cartData.Model;

import t9.b_2;

/**
 * Fields only, with no accessors. They can be filled only through the quoted keys, so renaming a
 * key leaves its field unset.
 */
public class AddToCartResult {

        @b_2("productPrice")
        private String productPrice;
        @b_2("paymentStatus")
        private Boolean paymentStatus;
        @b_2("shipping")
        private Object shipping;
        @b_2("productId")
        private String productId;
        @b_2("quantity")
        private Integer quantity;
        @b_2("paymentMode")
        private String paymentMode;
        @b_2("taxRate")
        private Object taxRate;
        @b_2("productName")
        private String productName;
        @b_2("productAvatar")
        private String productAvatar;
        @b_2("_id")
        private String id;
        @b_2("userId")
        private String userId;


}
