/*
 * Plays a pulsing two-circle wave around the view center. A filled inner circle appears, pulses in
 * size and fades out, while an outer circle spreads from the center and fades in and out. Starting
 * needs the view to be visible, not already running and laid out with a non-zero size, which is
 * why onSizeChanged tries the start again. Each cycle restarts the same AnimatorSet from its end
 * listener until the count set by setCount is reached, and then the view hides itself. Detaching
 * stops the animation and marks it to resume on reattach.
 */
package com.lanredor.makeupsenior.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanredor.library.util.Debug.Debug;
import com.bratavel.app.BlinkHub;

public class WaveView extends View {
    private PointF center = new PointF();
    private Paint outerPaint;
    private float maxOuterRadius;
    private float outerRadius = 0.0f;
    private Paint innerPaint;
    private float maxInnerRadius;
    private float innerRadius = 0.0f;
    private AnimatorSet animatorSet;

    private boolean running = false;
    /**
     * -1 means the wave repeats without limit; any other value is the total number of cycles,
     * compared against cycleCount.
     */
    private int repeatCount = -1;
    private int cycleCount;
    /**
     * Set when the view is detached mid-animation, so that onAttachedToWindow restarts the wave.
     */
    private boolean resumePending = false;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both circles share one color; only their alpha values differ while animating.
        TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.WaveView);

        int color = a.getColor(BlinkHub.styleable.WaveView_ww_color, getResources().getColor(BlinkHub.color.color9782ff));
        innerPaint.setColor(color);
        outerPaint.setColor(color);

        // On NotFoundException the radii keep their default of 0, so both circles are drawn with
        // no size.
        try {
            this.maxInnerRadius = a.getDimensionPixelSize(BlinkHub.styleable.WaveView_ww_size, getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_help_radius));
            this.maxOuterRadius = a.getDimensionPixelSize(BlinkHub.styleable.WaveView_ww_outer_size, getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_help_outer_radius));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        a.recycle();
    }

    private void drawWaves(Canvas canvas) {
        canvas.drawCircle(center.x, center.y, innerRadius, innerPaint);
        canvas.drawCircle(center.x, center.y, outerRadius, outerPaint);
    }

    private void startAnimators() {
        // Reset to 1 on every start; the end listener counts the finished cycles from this value.
        this.cycleCount = 1;
        int width = getWidth();
        int height = getHeight();
        // With no size yet, nothing starts and running stays false; onSizeChanged calls startWave
        // again after layout.
        if (width > 0 && height > 0) {
            // innerRadius扩大动画
            ValueAnimator textSpreadAnimator = ValueAnimator.ofInt(0, 1);
            // Every frame of this 600 ms step just shows the inner circle at full radius with
            // alpha 153 (255 × 0.6), acting as a hold before the pulse.
            textSpreadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    innerPaint.setAlpha((int) (1.0f * 255 * 0.6f));
                    innerRadius = maxInnerRadius;
                    invalidate();
                }
            });
            textSpreadAnimator.setDuration(600);
            textSpreadAnimator.setInterpolator(new DecelerateInterpolator());

            // innerPaint透明度动画
            ValueAnimator floatAlphaAnimator = ValueAnimator.ofInt((int) (255 * 0.6f), 255, 255, 255, (int) (255 * 0.0f));
            // Inner alpha runs from 153 up to 255, holds, then drops to 0 over 1000 ms. This
            // listener's invalidate also redraws the changes made by the scale and outer
            // animators, which do not invalidate themselves.
            floatAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (int) animation.getAnimatedValue();
                    innerPaint.setAlpha(alpha);
                    invalidate();
                }
            });
            floatAlphaAnimator.setDuration(1000);
            floatAlphaAnimator.setInterpolator(new DecelerateInterpolator());

            // innerRadius缩放动画
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(
                    1.0f,
                    0.85f, 1.1f,
                    1.0f, 0.85f);
            // The inner radius dips to 0.85, swells to 1.1, returns to 1.0 and ends at 0.85 of
            // maxInnerRadius. For a 40-pixel radius that is 34, 44, 40 and then 34 pixels.
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    innerRadius = scale * maxInnerRadius;
                }
            });
            scaleAnimator.setDuration(1000);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());

            // outerPaint透明度动画
            ValueAnimator outerAlphaAnimator = ValueAnimator.ofInt((int) (255 * 0.0f), (int) (255 * 0.6f), (int) (255 * 0.0f));
            // Outer alpha rises from 0 to 153 and back to 0, so the spreading ring fades out as it
            // reaches full size.
            outerAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (int) animation.getAnimatedValue();
                    outerPaint.setAlpha(alpha);
                }
            });
            outerAlphaAnimator.setDuration(1000);
            outerAlphaAnimator.setInterpolator(new DecelerateInterpolator());

            // outerRadius扩大动画
            ValueAnimator spreadAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // The outer radius grows from 0 to maxOuterRadius, fast at first and then slowing
            // under the decelerate interpolator.
            spreadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    outerRadius = scale * maxOuterRadius;
                }
            });
            spreadAnimator.setDuration(1000);
            spreadAnimator.setInterpolator(new DecelerateInterpolator());

            this.animatorSet = new AnimatorSet();
            // The 200 ms delay comes before every cycle, because each restart calls start on this
            // same set.
            this.animatorSet.setStartDelay(200);
            animatorSet.play(textSpreadAnimator);
            // The four 1000 ms animators run together once the 600 ms step ends, so one cycle
            // takes 200 + 600 + 1000 = 1800 ms.
            animatorSet.play(floatAlphaAnimator).with(scaleAnimator).with(outerAlphaAnimator).with(spreadAnimator).after(textSpreadAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // With setCount(2), the first end sees cycleCount 1 < 2, raises it to 2 and
                    // restarts. The second end finds 2 < 2 false, so the wave stops and the view
                    // becomes GONE.
                    if (repeatCount == -1 || cycleCount < repeatCount) {
                        cycleCount++;
                        animatorSet.start();
                    } else {
                        stopWave();
                        setVisibility(GONE);
                    }
                }
            });
            animatorSet.start();
            running = true;
        }
    }

    public void stopWave() {
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise start the set again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            running = false;
        }
    }

    public void startWave() {
        // A view that is not VISIBLE never starts. Once the end listener has set GONE, making the
        // view visible again does not restart it; startWave must be called again.
        if (!running && getVisibility() == VISIBLE) {
            startAnimators();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Only a wave that was running when the view was detached is resumed.
            if (resumePending) {
                resumePending = false;
                startWave();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (running) {
                // This is checked before stopWave clears running.
                resumePending = true;
            }

            stopWave();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first start or after stopWave.
        if (running) {
            drawWaves(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Debug.info("whl", "onSizeChanged");
        // The wave center follows the middle of the view, for example (100, 60) for a 200×120
        // view.
        center.set(w / 2f, h / 2f);

        // Retries the start that startAnimators skips while the size is zero.
        startWave();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置重复次数
     *
     * @param count 设置重复次数，-1为无限次
     */
    public void setCount(int count) {
        // Read at the end of every cycle, so a changed value takes effect at the next cycle end.
        repeatCount = count;
    }
}
