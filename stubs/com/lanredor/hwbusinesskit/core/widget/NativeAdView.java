// Stand-in for the vendor ad SDK's ad container view (not available).
package com.lanredor.hwbusinesskit.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts an ad network's own ad view into this container. */
    public void addThirdPartyNativeAdView(View adView, ViewGroup.LayoutParams params) {
        addView(adView, params);
    }
}
