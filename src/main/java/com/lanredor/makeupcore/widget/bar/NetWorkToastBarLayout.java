/*
 * Shows a bar that slides down into place on show and back up over its own height on hide, each
 * over 250 ms. The showing flag records the latest request, so a hide that finishes after a new
 * show leaves the bar visible.
 */
package com.lanredor.makeupcore.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The "no network" bar at the top of a screen: slides in with show and out with hide.
 */
public class NetWorkToastBarLayout extends FrameLayout {

    private boolean showing;

    public NetWorkToastBarLayout(Context context) {
        super(context);
    }

    public NetWorkToastBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        // Starts one full height above its place. Before the first layout getHeight is 0, so the
        // bar appears without sliding.
        setTranslationY(-getHeight());
        animate().translationY(0).setDuration(250).withEndAction(null).start();
    }

    public void hide() {
        // Repeated hide calls do nothing.
        if (!showing) {
            return;
        }
        showing = false;
        animate().translationY(-getHeight()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                // A show called while the slide-out was running has set showing again, so the bar
                // must not be made gone.
                if (!showing) {
                    setVisibility(View.GONE);
                }
            }
        }).start();
    }
}
