/*
 * Gson model of one category in the category response, with getters for id, name, avatar and the
 * subcategory list.
 */
package com.teldavio.android.commerce.home.ui.home.data.Modal.Category;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CategoryResult {

    /**
     * Gson maps the JSON keys _id and __v onto the fields id and version; a key absent from the
     * JSON leaves its field null.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("productCount")
    private Integer productCount;
    @SerializedName("saleCount")
    private Integer saleCount;
    @SerializedName("subCategory")
    private List<SubCategory> subCategory = null;
    @SerializedName("__v")
    private Integer version;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }
}
