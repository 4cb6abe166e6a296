/*
 * SurfaceView that calls an optional listener whenever it is attached to or detached from a
 * window, in each case before the view's own handling.
 */
package com.lanredor.library.camera.component.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that reports window attach and detach to a listener.
 */
public class MTSurfaceView extends SurfaceView {
    /**
     * Holds a single listener: setting a new one replaces the old one, and null turns the reports
     * off.
     */
    private SurfaceLifecycleListener lifecycleListener;

    public MTSurfaceView(Context context) {
        this(context, null);
    }

    public MTSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener is called before super, so it runs ahead of the platform's own attach or
        // detach work.
        if (lifecycleListener != null) {
            lifecycleListener.onAttached();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lifecycleListener != null) {
            lifecycleListener.onDetached();
        }
        super.onDetachedFromWindow();
    }

    public void setOnSurfaceViewLifecycleListener(SurfaceLifecycleListener listener) {
        lifecycleListener = listener;
    }

    public interface SurfaceLifecycleListener {
        void onAttached();

        void onDetached();
    }
}
