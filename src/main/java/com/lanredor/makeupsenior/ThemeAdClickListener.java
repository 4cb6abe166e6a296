/*
 * Opens the current theme's ad link when the ad image is tapped, then reports the click with the
 * ad picture, makeup id and ad type. Nothing happens while the activity has no theme concrete or
 * its ad URL is empty.
 */
package com.lanredor.makeupsenior;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class ThemeAdClickListener implements View.OnClickListener {
    final BeautyMakeupActivity activity;
    
    ThemeAdClickListener(final BeautyMakeupActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (BeautyMakeupActivity.getThemeConcrete(this.activity) != null && !TextUtils.isEmpty(BeautyMakeupActivity.getThemeConcrete(this.activity).getAdUrl())) {
            // ACTION_VIEW with the parsed URL lets the system pick the app that opens the link.
            // The concrete is read again on each use, so it reflects what applyConcrete last
            // stored.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(BeautyMakeupActivity.getThemeConcrete(this.activity).getAdUrl())));
            MakeupAnalytics.reportAdClick(BeautyMakeupActivity.getThemeConcrete(this.activity).getAdPic(), BeautyMakeupActivity.getThemeConcrete(this.activity).getMakeupId(), BeautyMakeupActivity.getThemeConcrete(this.activity).getAdType());
        }
    }
}
