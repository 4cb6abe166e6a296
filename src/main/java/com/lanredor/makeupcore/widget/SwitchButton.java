/*
 * Draws a toggle switch as a rounded track with a shadowed ball and keeps its own checked flag in
 * place of CompoundButton's. A touch either drags the ball, with the track color following its
 * position, or counts as a tap; on release animateToChecked slides the ball and blends the color
 * over animDuration. When that animation ends, setChecked applies the target state 10 ms later.
 * setChecked snaps ball and color to the state and notifies the single listener set through
 * setOnCheckedChangeListener, guarded against re-entry. onSizeChanged must run before drawing,
 * since it creates trackRect and the ball limits.
 */
package com.lanredor.makeupcore.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.bratavel.app.BlinkHub;

public class SwitchButton extends CompoundButton {
    private int openColor;
    private int closeColor;
    private int ballColor;
    private int shadowColor;
    private int shadowSize;

    /**
     * Half the track height after the shadow allowance; used as the track's corner radius and as
     * the inset of the ball's resting centre.
     */
    private int radius;
    /**
     * 1 dp smaller than radius so the ball stays inside the track.
     */
    private float ballRadius;

    //滑行的X轴
    private float ballX;
    /**
     * Limits for the ball's centre x: radius in from the right edge when on, radius in from the
     * left edge when off.
     */
    private float maxBallX;
    private float minBallX;

    private int trackColor;
    private RectF trackRect;

    private Paint ballPaint;
    private Paint trackPaint;
    /**
     * Starts at 300 ms; each drag step rewrites it from the remaining distance, and nothing resets
     * it afterwards, so a later tap uses the last dragged value.
     */
    private long animDuration;

    private int touchSlop;
    /**
     * State the next or running animation heads to; applied when that animation ends.
     */
    private boolean targetChecked;
    /**
     * True from animation start to end; while set, touches go to CompoundButton and new animation
     * requests are dropped.
     */
    private boolean isAnimating;

    private float downX;
    private float downY;

    private OnCheckedChangeListener checkedChangeListener;

    /**
     * colors
     */

    private ArgbEvaluator argbEvaluator;

    /**
     * Blocks a nested callback when the listener itself calls setChecked.
     */
    private boolean isBroadcasting;

    /**
     * Longest touch, in ms, still treated as a tap on release.
     */
    private int clickTimeout;

    /**
     * Uses the system display density and rounds to nearest, e.g. 5 dp at density 2.75 gives 13.75
     * + 0.5, truncated to 14.
     */
    private int dp(int value) {
        float density = (Resources.getSystem().getDisplayMetrics().density);
        return (int) ((density * value) + 0.5f);
    }

    public SwitchButton(Context context) {
        this(context,null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        trackColor = closeColor;
        checked = false;
        animDuration = 300;

        TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.SwitchButton);
        // Open, close and ball colors can come from XML; the shadow color always comes from the
        // resource.
        openColor = a.getColor(BlinkHub.styleable.SwitchButton_open_color, context.getResources().getColor(BlinkHub.color.color9782ff));
        closeColor = a.getColor(BlinkHub.styleable.SwitchButton_close_color, context.getResources().getColor(BlinkHub.color.color_dfdfdf_10));
        ballColor = a.getColor(BlinkHub.styleable.SwitchButton_ball_color, context.getResources().getColor(BlinkHub.color.white));
        shadowColor = context.getResources().getColor(BlinkHub.color.black10);

        a.recycle();
        // init must run after the colors are read, because it builds both paints from them.
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        argbEvaluator = new ArgbEvaluator();
        // checked is false at this point, so the track starts in closeColor.
        trackColor = checked ? openColor : closeColor;

        //初始化track的画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setDither(true);
        trackPaint.setStyle(Paint.Style.FILL);

        //初始化轮的画笔
        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setColor(ballColor);
        ballPaint.setDither(true);
        ballPaint.setStyle(Paint.Style.FILL);

        //阴影效果
        int shadowRadius = dp(3);
        int shadowOffset = dp(2);
        shadowSize = dp(5);
        // The shadow falls 2 dp below the ball with a 3 dp blur; the 5 dp shadowSize is reserved
        // in onSizeChanged so the shadow is not clipped.
        ballPaint.setShadowLayer(shadowRadius, 0, shadowOffset, shadowColor);

        // Software rendering makes sure the shadow layer is drawn on the circle, which hardware
        // rendering does not do for shapes on older platform releases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * 处理动画
     */
    private void animateBall(float fromX, float toX, int fromTrackColor, int toTrackColor) {
        // A request while an animation runs is dropped, not queued.
        if (isAnimating) {
            return;
        }

        ValueAnimator animX = ValueAnimator.ofFloat(fromX, toX);
        animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ballX= (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        // ArgbEvaluator blends each color channel separately, so the track passes through true
        // in-between colors rather than odd values from interpolating the packed int.
        ValueAnimator animC = ValueAnimator.ofObject(new ArgbEvaluator(), fromTrackColor, toTrackColor);
        animC.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                trackColor = (int) animation.getAnimatedValue();
                trackPaint.setColor(trackColor);
                postInvalidate();
            }
        });

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animC);
        animSet.setDuration(animDuration);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // With clicking off, touches handed to CompoundButton during the animation cannot
                // trigger a click.
                setClickable(false);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
                isAnimating = false;
                // The state flips only after the ball arrives; setChecked then snaps ball and
                // color to the end position, which matches where the animation stopped.
                setCheckedDelayed(targetChecked);
            }
        });
        animSet.start();
    }

    /**
     * 绘制轨道的背景
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
        // The corner radius equals half the track height, so both ends are semicircles.
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
    }

    private void animateToChecked(boolean targetState) {
        float fromX;
        float toX;
        int fromColor, toColor;
        fromX = ballX;
        // Starts from the ball's current position and color, so a release mid-drag continues
        // smoothly from that point.
        toX = targetState ? maxBallX : minBallX;
        fromColor = trackColor;
        toColor = targetState ? openColor : closeColor;
        animateBall(fromX, toX, fromColor, toColor);
    }

    /**
     * 根据滑块位置更新动画时长和轨道颜色
     */
    private void updateTrackFromPosition() {
        // Called on each drag step: sets the duration the release animation will use and recolors
        // the track live.
        float totalDistance = maxBallX - minBallX;
        float currentDistance = ballX;
        float remainingDistance;
        // Past the midpoint the gap to the open end counts, otherwise the gap to the closed end:
        // with limits 20 and 80 and the ball at 65, 15 of 60 remains, giving 75 ms.
        if (currentDistance > (maxBallX + minBallX) / 2) {
            // 朝着打开的方向
            remainingDistance = maxBallX - currentDistance;
        } else {
            remainingDistance = currentDistance - minBallX;
        }

        // At either end the gap is 0, which is replaced by the full distance and so gives the full
        // 300 ms.
        if (remainingDistance <= 0) remainingDistance = totalDistance;

        animDuration = (long) Math.min((remainingDistance / totalDistance) * 300, 300);

        // Position as a 0..1 fraction: the ball at 65 of 20..80 gives 0.75, three quarters of the
        // way from closeColor to openColor.
        float fraction = (ballX - minBallX) / (maxBallX - minBallX);
        trackColor = (int) argbEvaluator.evaluate(fraction, closeColor, openColor);
        trackPaint.setColor(trackColor);
    }

    private void drawBall(Canvas canvas) {
        // radius plus half the shadow allowance is the vertical centre of trackRect, so the ball
        // sits centred in the track.
        float circleY = (radius + (shadowSize / 2)) + 0.5f;//保证阴影在顶部被绘制出来
        canvas.drawCircle(ballX, circleY,
                ballRadius, ballPaint);
    }

    private void setCheckedDelayed(final boolean checked) {
        // Posting defers setChecked until after the animator's end callbacks have returned.
        postDelayed(new Runnable() {
            public void run() {
                setChecked(checked);
            }
        }, 10);
    }

    /**
     * The state read by isChecked; setChecked in this class never calls the superclass, so
     * CompoundButton's own flag is not used here.
     */
    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawBall(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //高度减去阴影尺寸
        h -= shadowSize;

        // The track height excludes the shadow allowance: w 100, h 60 and a 10 px shadow give h
        // 50, radius 25, ball limits 25 and 75, and a ball radius 1 dp under 25.
        radius = h / 2;
        ballRadius = radius - dp(1);//防止滑块超出边界
        ballX = minBallX = radius;
        maxBallX = w - ballX;

        // Places the ball for the current state after the limits change.
        ballX = checked ? maxBallX : minBallX;

        int top = shadowSize / 2;
        int bottom = top + h;
        // The 0.5 offset matches the one in drawBall, so ball and track share a centre line.
        trackRect = new RectF(0, top + 0.5f, w, bottom + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During an animation CompoundButton handles the event, and since clicking is off then,
        // nothing toggles.
        if (isAnimating) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // 判断点击距离是否足够的小
        float deltaX = Math.abs(x - downX);
        float deltaY = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops scrolling parents from intercepting the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                downX = x;
                downY = y;
                // Snaps the ball to the current state before any drag starts.
                ballX = checked ? maxBallX : minBallX;//防御ball
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by 90% of the finger's motion since the last event, then clamps to the
                // track.
                ballX += (event.getX() - downX) * 0.9f;

                if (ballX > maxBallX) ballX = maxBallX;
                if (ballX < minBallX) ballX = minBallX;

                // A drag sets the target by which half of the track the ball is in; the tap test
                // on release can override it.
                targetChecked = ballX > (maxBallX + minBallX) / 2;

                updateTrackFromPosition();
                break;
            case MotionEvent.ACTION_UP:
                float interval = event.getEventTime() - event.getDownTime();
                // A release within clickTimeout of the down event, whose last step moved less than
                // the slop on both axes, counts as a tap and aims at the opposite of the current
                // state.
                if (deltaY < touchSlop && deltaX < touchSlop && interval < clickTimeout) {
                    targetChecked = !checked;
                }

                animateToChecked(targetChecked);
                break;
            default:
        }

        downX = event.getX();
        downY = event.getY();
        invalidate();

        // Returning isEnabled() means a disabled switch declines ACTION_DOWN and so receives no
        // later events of that gesture.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // CompoundButton's performClick calls toggle, which this class overrides to flip its own
        // state.
        return super.performClick();
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Setting the current state again does nothing, including no callback.
        if (checked != isChecked) {
            checked = isChecked;
            ballX = checked ? maxBallX : minBallX;
            trackColor = checked ? openColor : closeColor;
            // The null check covers calls made before init has created the paint.
            if (trackPaint != null) {
                trackPaint.setColor(trackColor);
            }
            invalidate();

            // A listener that calls setChecked still updates the state and redraws, but gets no
            // nested callback.
            if (!isBroadcasting) {
                isBroadcasting = true;//防御是否在监听
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, checked);
                }
                isBroadcasting = false;
            }
        }
    }

    @Override
    public void toggle() {
        // Flips the state at once, with no slide animation.
        setChecked(!checked);
    }


    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept here rather than passed to CompoundButton, so only this class's setChecked calls
        // it.
        checkedChangeListener = listener;
    }
}
