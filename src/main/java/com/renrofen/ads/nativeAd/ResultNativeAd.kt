/*
 * Configures the result-screen native ad: unavailable after a purchase or when remote config
 * disables all ads, shown only if the placement is enabled, with no reloading and the media view
 * on.
 */
package com.renrofen.ads.nativeAd

import android.content.Context
import com.core.ads.nativeAds.BaseNativeScreen
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class ResultNativeAd : BaseNativeScreen() {
    override fun checkAdsUnavailable(context: Context): Boolean = {
        AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }()

    override fun getScreenName(): String = "Result_Native"

    /**
     * Blank configured ids fall back to the built-in result unit.
     */
    override fun getAdmobId(): String = placementModel.idAds.ifBlank { AdUnit.AdMob.Result_Native }

    override fun allowShowAdmob(): Boolean = placementModel.isEnable

    override fun allowReloadAds(): Boolean = false

    override fun isShowMediaView(): Boolean = true
}
