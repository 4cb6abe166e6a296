/*
 * Toggles the album fragment's ad container from whether an advert is available, and reports
 * "ad_album_imp" through AdEventReporter only when none is.
 */
package com.lanredor.makeupalbum.activity;

import android.view.View;

import com.lanredor.business.ads.core.callback.MtbDefaultCallback;
import com.lanredor.makeupbusiness.AdEventReporter;

    class AlbumAdDefaultUiCallback implements MtbDefaultCallback {
        final AlbumBucketImageFragment fragment;
    
        AlbumAdDefaultUiCallback(AlbumBucketImageFragment fragment) {
            this.fragment = fragment;
        }
    
        /**
         * Only haveAdvert and reportId are read. When haveAdvert is true the container is set to
         * GONE and nothing is reported; when it is false the container is set to VISIBLE and the
         * impression is logged under reportId.
         */
        public void showDefaultUi(String advertId, boolean haveAdvert, String placeId, String reportId, int heightPx, int widthPx) {
            AlbumBucketImageFragment.getAdContainer(fragment).setVisibility(haveAdvert ? View.GONE : View.VISIBLE);
            if (!haveAdvert) {
                AdEventReporter.reportAdEvent("ad_album_imp", reportId);
            }
        }
    }
