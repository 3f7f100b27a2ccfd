/*
 * Gson maps one notification record. Only the message text has a getter; the id, order, user,
 * timestamp and "__v" fields are filled in but nothing here reads them.
 */
package com.teldavio.android.commerce.home.ui.notifiy.Model;

import com.google.gson.annotations.SerializedName;

public class NotifyResponseResult {

    @SerializedName("_id")
    private String id;
    @SerializedName("notification_message")
    private String notification_message;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("__v")
    private int __v;

    public String getNotification_message() {
        return notification_message;
    }
}
