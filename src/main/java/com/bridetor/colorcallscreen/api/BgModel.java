package com.bridetor.colorcallscreen.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class BgModel implements Serializable {

    @SerializedName("thumbnail")
    @Expose
    public String thumbnailPath;

    @SerializedName("image")
    @Expose
    public String imagePath;

    /**
     * Gives a unique root-relative .png image path. The thumbnail path is left null.
     */
    public static BgModel newRandom() {
        BgModel model = new BgModel();
        model.imagePath = "/" + UUID.randomUUID().toString() + ".png";
        return model;
    }
}
