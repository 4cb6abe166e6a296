/*
 * One home-screen section as Gson reads it from the home JSON: the section kind, a title, and
 * either banner images or makeup theme categories, depending on which view holder renders it.
 */
package com.renrofen.home.model;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DynamicContentEntity {

    @SerializedName("itemCd")
    public DynamicItemType itemCd;

    @SerializedName("title")
    public String title;

    /**
     * Starts empty, so a section whose JSON lacks this key still gives the view holders a list to
     * iterate.
     */
    @SerializedName("imageBannerEntityList")
    public List<ImageBannerEntity> imageBannerEntityList = new ArrayList<>();

    @SerializedName("themeCategoryLit")
    public List<ThemeMakeupCategory> themeCategoryLit = new ArrayList<>();

    public static DynamicContentEntity newInstance() {
        return new DynamicContentEntity();
    }
}
