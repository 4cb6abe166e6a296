/*
 * One banner entry from the home JSON: an option string and an image source URL.
 */
package com.renrofen.home.model;

import com.google.gson.annotations.SerializedName;

public class ImageBannerEntity {
    @SerializedName("option")
    public String option;
    @SerializedName("sourceUrl")
    public String sourceUrl;
}
