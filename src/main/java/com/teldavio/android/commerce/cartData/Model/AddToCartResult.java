/*
 * Holds one cart line from the add-to-cart reply, which Gson fills through reflection; there are
 * no accessors, so nothing besides Gson reads these values.
 */
package com.teldavio.android.commerce.cartData.Model;

import com.google.gson.annotations.SerializedName;

public class AddToCartResult {

        @SerializedName("productPrice")
        private String productPrice;
        @SerializedName("paymentStatus")
        private Boolean paymentStatus;
        /**
         * Because the type is Object, Gson stores whatever JSON shape arrives: a map, a Double, a
         * String or null.
         */
        @SerializedName("shipping")
        private Object shipping;
        @SerializedName("productId")
        private String productId;
        @SerializedName("quantity")
        private Integer quantity;
        @SerializedName("paymentMode")
        private String paymentMode;
        /**
         * Taxes get the same untyped handling as shipping.
         */
        @SerializedName("taxRate")
        private Object taxRate;
        @SerializedName("productName")
        private String productName;
        @SerializedName("productAvatar")
        private String productAvatar;
        @SerializedName("_id")
        private String id;
        @SerializedName("userId")
        private String userId;


}
