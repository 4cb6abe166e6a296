/*
 * Holds one ad placement that Gson reads from the keys placement, id_ads and isEnable; EMPTY is a
 * reassignable all-default instance.
 */
package com.bratavel.app.config

import com.google.gson.annotations.SerializedName

data class PlacementModel(

    @SerializedName("placement")
    val placement: String = "",

    @SerializedName("id_ads")
    val idAds: String = "",

    @SerializedName("isEnable")
    val isEnable: Boolean = true,
) {

    companion object {

        @JvmField
        var EMPTY = PlacementModel()
    }
}
