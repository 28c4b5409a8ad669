package com.bridetor.colorcallscreen.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson maps the JSON keys name and image onto these fields.
 */
public class CategoryModel implements Serializable {
    @SerializedName("name")
    @Expose
    public String categoryName;

    @SerializedName("image")
    @Expose
    public String categoryImage;
}
