/*
 * Gson target for the ad placement JSON: a global activeAll flag plus a list of placement entries.
 */
package com.bratavel.app.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Pojo hold string config
 */
public class InvConfigModel {
    /**
     * Field initializers give false and an empty list when a key is missing from the JSON.
     */
    @SerializedName("activeAll")
    public boolean activeAll = false;
    @SerializedName("units")
    public List<PlacementModel> units = new ArrayList<>();
}
