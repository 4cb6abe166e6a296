/*
 * An image view that gives touch feedback in one of two modes. Normally a press shrinks it to 90%
 * when zoom is on and fades it to half opacity when press is on, and a release restores both over
 * 100 ms. In highlight mode a dark color filter is shown while pressed instead. Visibility changes
 * are forwarded to an optional callback.
 */
package com.renrofen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanredor.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public class PressImageView extends ShapeableImageView {
    private Callback callback;
    private boolean isEnablePress = true;
    private boolean isZoomEnable = false;
    private boolean isHighLight = false;
    /**
     * Last state given to setChange; true while the pressed look is shown.
     */
    private boolean isChange = false;

    public PressImageView(Context context) {
        super(context);
    }

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both dispatchTouchEvent and setPressed call this during one gesture; the isChange check
     * drops the repeat so a running animation is not cancelled and restarted.
     */
    private void setChange(boolean change) {
        if (!isHighLight && (isZoomEnable() || isEnablePress())) {
            if (isChange == change)
                return;
            isChange = change;
            // animate() returns the view's single ViewPropertyAnimator, so the separate calls
            // below build one animation, and it uses the animator's current duration, which is 100
            // ms once a release has run.
            animate().cancel();
            if (change) {
                if (isZoomEnable()) animate().scaleX(0.9f).scaleY(0.9f);
                if (isEnablePress()) animate().alpha(0.5f);
                animate().start();
            } else {
                animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100).start();
            }
        }
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public boolean isEnablePress() {
        return isEnablePress;
    }

    public boolean isZoomEnable() {
        return isZoomEnable;
    }

    public void setZoomEnable(boolean zoomEnable) {
        isZoomEnable = zoomEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setChange(true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            setChange(false);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        // Also runs when an ancestor's visibility changes, and then passes that ancestor's new
        // visibility.
        if (callback != null) {
            callback.onVisibilityChangeListener(visibility);
        }
    }

    public void setPressEnable(boolean enable) {
        isEnablePress = enable;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Highlight mode uses only the color filter, and setChange does nothing while it is on.
        if (isHighLight) {
            if (pressed) {
                setColorFilter(ContextCompat.getColor(getContext(), R.color.black70));
            } else {
                setColorFilter(null);
            }
        } else {
            setChange(pressed);
        }
    }

    public void setVisibilityChangedListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onVisibilityChangeListener(int visibility);
    }
}
