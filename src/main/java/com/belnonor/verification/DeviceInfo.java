/*
 * Holds device facts for Gson serialization, mapping each field to a snake_case key such as
 * api_level or network_operator, while deviceId goes out under the plain key id. The constructor
 * sets every field in one call in the order apiLevel, name, model, product, deviceId,
 * networkOperator, countryCode, so arguments must be passed in exactly that position.
 */
package com.belnonor.verification;

class DeviceInfo {

    @com.google.gson.annotations.SerializedName("api_level")
    public int apiLevel;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("model")
    public String model;
    @com.google.gson.annotations.SerializedName("product")
    public String product;
    @com.google.gson.annotations.SerializedName("id")
    public String deviceId;
    @com.google.gson.annotations.SerializedName("network_operator")
    public String networkOperator;
    @com.google.gson.annotations.SerializedName("country_code")
    public String countryCode;


    public DeviceInfo(int apiLevel, String name, String model, String product, String deviceId, String networkOperator, String countryCode) {
        this.apiLevel = apiLevel;
        this.name = name;
        this.model = model;
        this.product = product;
        this.deviceId = deviceId;
        this.networkOperator = networkOperator;
        this.countryCode = countryCode;
    }
}
