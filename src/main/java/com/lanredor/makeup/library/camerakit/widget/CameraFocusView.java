/*
 * Draws an animated focus marker over the camera preview, driven by the focus callbacks an
 * AutoFocusManager delivers. onFocusStart stores the focus rectangle, shows the view and starts a
 * pulsing fade. The success, failure and cancel callbacks stop the pulse and start a fade-out
 * whose end listener hides the view. Both animators write the same alpha into the shared paint and
 * the optional drawable, and onDraw paints whichever is set inside the stored rectangle.
 */
package com.lanredor.makeup.library.camerakit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.library.camera.component.focusmanager.AutoFocusManager;
import com.bratavel.app.BlinkHub;

/**
 * Focus indicator view
 */

public class CameraFocusView extends View implements AutoFocusManager.FocusView {

    private Paint paint;

    /**
     * Drawn instead of the default circles; it stays null when the view is built from code without
     * attributes or the layout omits the attribute.
     */
    private Drawable focusIndicator;

    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    private Rect focusRect;

    public CameraFocusView(Context context) {
        this(context, null);
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        showAnimator = ValueAnimator.ofInt(0, 255);
        hideAnimator = ValueAnimator.ofInt(255, 0);

        focusRect = new Rect();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.CameraFocusView);
            focusIndicator = a.getDrawable(BlinkHub.styleable.CameraFocusView_focusIndicator);
            a.recycle();
        }

        initAnimators();
    }

    private void initAnimators() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        // The pulse runs from 0 to 255 and back every 300 ms until cancelled, so the marker blinks
        // for as long as focusing lasts.
        showAnimator.setRepeatCount(ValueAnimator.INFINITE);
        showAnimator.setRepeatMode(ValueAnimator.REVERSE);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                paint.setAlpha(alpha);
                if (focusIndicator != null) {
                    focusIndicator.setAlpha(alpha);
                }
                invalidate();
            }
        });

        // The fade-out always starts from full alpha, so it begins opaque even if the pulse was
        // stopped midway.
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                paint.setAlpha(alpha);
                if (focusIndicator != null) {
                    focusIndicator.setAlpha(alpha);
                }
                invalidate();
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ValueAnimator also calls onAnimationEnd when it is cancelled, so cancelling a
                // running fade-out hides the view as well.
                setVisibility(GONE);
            }
        });
    }

    @Override
    public void onFocusCanceled() {
        showAnimator.cancel();
        hideAnimator.start();
    }

    @Override
    public void onFocusStart(Rect focusRect) {
        this.focusRect.set(focusRect);
        // setColor also sets the paint alpha to opaque until the next animation frame overwrites
        // it.
        paint.setColor(Color.WHITE);
        hideAnimator.cancel();
        showAnimator.start();
        // Visibility is set after hideAnimator.cancel() because cancelling a fade-out in progress
        // fires its end listener and sets GONE, which this line then overrides.
        setVisibility(VISIBLE);
    }

    @Override
    public void onFocusSuccess(Rect focusRect) {
        this.focusRect.set(focusRect);
        paint.setColor(Color.GREEN);
        showAnimator.cancel();
        hideAnimator.start();
    }

    /**
     * Leaves focusRect unchanged, so the red marker is drawn at the rectangle from the last
     * onFocusStart or onFocusSuccess.
     */
    @Override
    public void onFocusFailed(Rect focusRect) {
        paint.setColor(Color.RED);
        showAnimator.cancel();
        hideAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (focusRect.isEmpty()) {
            return;
        }
        // Clipping to the rectangle trims the outer half of the 5 px stroke where the outer circle
        // touches the rectangle's sides.
        canvas.clipRect(focusRect);

        if (focusIndicator == null) {
            // The radius comes from the width only: a 100x100 rectangle at the origin gives center
            // (50,50), outer radius 50 and inner radius about 16.7, while a rectangle wider than
            // tall has its circles cut at top and bottom by the clip.
            int radius = focusRect.width() / 2;
            int cx = focusRect.centerX();
            int cy = focusRect.centerY();
            canvas.drawCircle(cx, cy, radius, paint);
            canvas.drawCircle(cx, cy, radius / 3f, paint);
        } else {
            focusIndicator.setBounds(focusRect);
            focusIndicator.draw(canvas);
        }
    }
}
