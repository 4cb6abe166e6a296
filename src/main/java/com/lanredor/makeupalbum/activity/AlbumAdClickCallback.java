/*
 * Reports an album ad click through AdEventReporter under the "ad_album_clk" event, keyed by the
 * placement's position id; the source and element arguments are ignored.
 */
package com.lanredor.makeupalbum.activity;

import com.lanredor.business.ads.core.callback.MtbClickCallback;
import com.lanredor.makeupbusiness.AdEventReporter;

    class AlbumAdClickCallback implements MtbClickCallback {
        /**
         * Held for the callback's lifetime; onAdClick does not read it.
         */
        final AlbumBucketImageFragment fragment;
    
        AlbumAdClickCallback(AlbumBucketImageFragment fragment) {
            this.fragment = fragment;
        }
    
        public void onAdClick(String source, String element, String positionId) {
            AdEventReporter.reportAdEvent("ad_album_clk", positionId);
        }
    }
