// Stand-in for the vendor ad SDK's ad layout (an ad service, not available): it has no ad to fetch,
// so it stays empty and never calls its callbacks; its lifecycle calls do nothing.
package com.lanredor.business.ads.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanredor.business.ads.core.callback.MtbClickCallback;
import com.lanredor.business.ads.core.callback.MtbCloseCallback;
import com.lanredor.business.ads.core.callback.MtbDefaultCallback;

public class MtbBaseLayout extends FrameLayout {
    private MtbClickCallback clickCallback;
    private MtbCloseCallback closeCallback;
    private MtbDefaultCallback defaultCallback;

    public MtbBaseLayout(Context context) {
        super(context);
    }

    public MtbBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickCallback(MtbClickCallback callback) {
        clickCallback = callback;
    }

    public void setCloseCallback(MtbCloseCallback callback) {
        closeCallback = callback;
    }

    public void setDefaultCallback(MtbDefaultCallback callback) {
        defaultCallback = callback;
    }

    public void refresh() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void onHidden() {
    }

    public void destroy() {
        clickCallback = null;
        closeCallback = null;
        defaultCallback = null;
        removeAllViews();
    }
}
