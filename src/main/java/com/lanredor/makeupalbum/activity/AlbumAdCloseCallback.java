/*
 * Hides the album fragment's ad container when the ad's close button is pressed.
 */
package com.lanredor.makeupalbum.activity;

import android.view.View;

import com.lanredor.business.ads.core.callback.MtbCloseCallback;

    class AlbumAdCloseCallback implements MtbCloseCallback {
        /**
         * Kept only so the close handler can reach this fragment's container through the
         * fragment's static accessor.
         */
        final AlbumBucketImageFragment fragment;
    
        AlbumAdCloseCallback(AlbumBucketImageFragment fragment) {
            this.fragment = fragment;
        }
    
        public void onCloseClick(View closeView) {
            // Closing hides the whole container. No event is reported.
            AlbumBucketImageFragment.getAdContainer(fragment).setVisibility(View.GONE);
        }
    }
