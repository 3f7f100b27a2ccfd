package com.belnonor.verification;

class DeviceInfo {

    @t9.b_2("api_level")
    public int apiLevel;
    @t9.b_2("name")
    public String name;
    @t9.b_2("model")
    public String model;
    @t9.b_2("product")
    public String product;
    @t9.b_2("id")
    public String deviceId;
    @t9.b_2("network_operator")
    public String networkOperator;
    @t9.b_2("country_code")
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
