package com.teldavio.android.commerce.home.ui.home.data.Modal.Category;

import com.google.gson.annotations.SerializedName;

/** One subcategory of a category, as the categories reply lists it under "subCategory". */
public class SubCategory {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "SubCategory{id=" + id + ", name=" + name + "}";
    }
}
