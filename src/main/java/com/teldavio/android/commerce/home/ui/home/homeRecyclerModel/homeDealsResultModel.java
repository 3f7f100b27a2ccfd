/*
 * One deal entry filled by Gson, holding a colour, deal type, icon, id, name, rank and url taken
 * from the JSON keys named on each field. There are getters for everything except the id.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerModel;

import com.google.gson.annotations.SerializedName;

public class homeDealsResultModel {

    @SerializedName("color")
    private String color;

    @SerializedName("dealType")
    private String dealType;

    @SerializedName("icon")
    private String icon;


    /**
     * The JSON key is "_id", and no getter reads it.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("rank")
    private int rank;

    @SerializedName("url")
    private String url;

    public String getColor() {
        return color;
    }

    public String getDealType() {
        return dealType;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getUrl() {
        return url;
    }
}
