/*
 * Draws an animated tip: one or two icons slide across the upper third of the view, with a centred
 * text block laid out at two thirds of the height, and the animation repeats until stopped.
 * startSingleStrokeAnimation and startDoubleStrokeAnimation each build an AnimatorSet whose update
 * listeners write icon bounds, icon alpha, dashed-line paths and line alpha into shared fields.
 * onDraw only paints those fields, and only while the animating flag is set. onSizeChanged starts
 * the style chosen by the animator type attribute once the view has a real size, and stopAnimation
 * tears the loop down and clears every piece of shared state.
 */
package com.lanredor.makeupsenior.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public class BeautyTipsAnimatorView extends View {

    /**
     * Both icons come from the same drawable resource and start fully transparent, so nothing
     * shows until a fade-in animator raises their alpha.
     */
    private Drawable firstIcon, secondIcon;

    /**
     * Drawable中心到边框的距离（固有宽度的1/4）
     */
    private int iconInset;

    /**
     * Integer bounds handed to the drawables, rounded from the float rects below on every frame.
     */
    private Rect firstIconBounds = new Rect(), secondIconBounds = new Rect();

    /**
     * 包含Drawable的区域
     */
    private RectF firstIconRect = new RectF(), secondIconRect = new RectF();

    /**
     * When true, the next animated point starts its path with moveTo. After that, points extend it
     * with lineTo. Set back to true whenever the paths are reset.
     */
    private boolean firstPathStart = true, secondPathStart = true;

    /**
     * Dashed trails drawn behind the icons in the double-stroke animation. They grow by one
     * segment per frame and are cleared at the end of each cycle.
     */
    private Path firstPath = new Path(), secondPath = new Path();

    /**
     * 文字
     */
    private String tipsText;

    /**
     * 文字布局对象
     */
    private StaticLayout textLayout;

    /**
     * 文字画笔
     */
    private TextPaint textPaint;

    /**
     * 虚线画笔
     */
    private Paint linePaint;

    /**
     * 文字左右边距
     */
    private int textPadding;

    /**
     * 虚线效果
     */
    private PathEffect dashEffect;

    /**
     * 动画类型
     */
    private int animatorType;

    /**
     * 动画
     */
    private AnimatorSet animatorSet;

    /**
     * 标记动画是否在进行
     */
    private boolean animating = false;

    /**
     * Builds the paints, the dash effect and the icons, then reads the optional XML attributes.
     * Each constructor calls it with a null or real attribute set.
     */
    private void initAttributes(AttributeSet attrs){

        textPadding = DensityUtil.dpToPx(getContext(), 15.0F);

        // Dash pattern of 10dp drawn, then 10dp skipped, with a phase of 1.
        float[] intervals = { DensityUtil.dpToPx(getContext(), 10.0F), DensityUtil.dpToPx(getContext(), 10.0F) };
        dashEffect = new DashPathEffect(intervals, 1);

        firstIcon = getResources().getDrawable(BlinkHub.drawable.beauty_tips_view_ic);
        firstIcon.setAlpha(0);
        firstIcon.setCallback(this);
        secondIcon = getResources().getDrawable(BlinkHub.drawable.beauty_tips_view_ic);
        secondIcon.setAlpha(0);
        secondIcon.setCallback(this);

        // A quarter of the intrinsic width. Icons are drawn as a square of twice this size around
        // the animated point, so at half their intrinsic width. For example, an 80px-wide icon
        // gives 20 and a 40×40 square.
        iconInset = firstIcon.getIntrinsicWidth() >> 2;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 2.0F));
        linePaint.setPathEffect(dashEffect);
        linePaint.setAlpha(76);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);

        tipsText = "";

        // Without attributes the animator type stays 0, so onSizeChanged never starts an animation
        // on its own.
        if(attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, BlinkHub.styleable.BeautyTipsAnimatorView);
            int textSize = typedArray.getDimensionPixelSize(BlinkHub.styleable.BeautyTipsAnimatorView_btav_text_size, DensityUtil.dpToPx(getContext(), 18.0F));
            textPaint.setTextSize(textSize);
            int textColor = typedArray.getColor(BlinkHub.styleable.BeautyTipsAnimatorView_btav_text_color, Color.WHITE);
            textPaint.setColor(textColor);
            String text = typedArray.getString(BlinkHub.styleable.BeautyTipsAnimatorView_btav_text);
            if (!TextUtils.isEmpty(text)) {
                tipsText = text;
            }
            animatorType = typedArray.getInt(BlinkHub.styleable.BeautyTipsAnimatorView_btav_animator_type, 0);

            typedArray.recycle();
        }else{
            textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 18.0F));
        }
    }

    public BeautyTipsAnimatorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BeautyTipsAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BeautyTipsAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 单图标水平移动
     */
    public void startSingleStrokeAnimation(){
        // Needs a laid-out view. Before the first layout, width and height are 0 and the call does
        // nothing, which is why onSizeChanged starts it later.
        int width = getWidth();
        int height = getHeight();
        if(width > 0 && height > 0){

            // The icon moves left from three quarters to one quarter of the width, along a line
            // one third down. For example, 800×600 gives a move from (600,200) to (200,200).
            float interval1 = (width / (4.0F));

            float height1 = (height / (3.0F));

            PointF point1 = new PointF(3 * interval1, height1);
            PointF target1 = new PointF(1 * interval1, height1);

            ValueAnimator animator1 = ValueAnimator.ofObject(new PointEvaluator(), point1, target1);
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF p = (PointF) animation.getAnimatedValue();
                    // A zero-size rect at the animated point, grown by iconInset on each side,
                    // gives an icon square centred on that point.
                    firstIconRect.setEmpty();
                    firstIconBounds.setEmpty();
                    firstIconRect.left = p.x;
                    firstIconRect.top = p.y;
                    firstIconRect.right = firstIconRect.left;
                    firstIconRect.bottom = firstIconRect.top;
                    firstIconRect.inset(-iconInset, -iconInset);
                    firstIconRect.round(firstIconBounds);
                    firstIcon.setBounds(firstIconBounds);
                    invalidate();
                }
            });
            animator1.setInterpolator(new AccelerateDecelerateInterpolator());
            animator1.setDuration(1000);

            // Fades the icon in during the first 250ms of the 1000ms move. It does not invalidate
            // itself because animator1 runs at the same time and redraws.
            ValueAnimator animator2 = ValueAnimator.ofInt(0, 204);
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    firstIcon.setAlpha((int) animation.getAnimatedValue());
                }
            });
            animator2.setInterpolator(new LinearInterpolator());
            animator2.setDuration(250);

            // Fades the icon out after the move ends. It must invalidate because nothing else is
            // redrawing during this phase.
            ValueAnimator animator3 = ValueAnimator.ofInt(204, 0);
            animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    firstIcon.setAlpha((int) animation.getAnimatedValue());
                    invalidate();
                }
            });
            animator3.setInterpolator(new LinearInterpolator());
            animator3.setDuration(750);

            // Has no target or listener, so it only serves as a 250ms pause between cycles.
            Animator valueAnimator = ObjectAnimator.ofInt(0, 250);
            valueAnimator.setDuration(250);

            animatorSet = new AnimatorSet();
            animatorSet.play(animator1).with(animator2);
            animatorSet.play(animator3).after(animator1);
            animatorSet.play(valueAnimator).after(animator3);
            // Restarts the whole set whenever it ends, making the animation loop until
            // stopAnimation removes this listener.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatorSet.start();
                }
            });
            animatorSet.start();

            animating = true;
        }
    }

    /**
     * 双斜线
     */
    public void startDoubleStrokeAnimation(){
        int width = getWidth();
        int height = getHeight();
        if(width > 0 && height > 0){

            // One tenth of the width, doubled below into the horizontal travel of each icon.
            float interval1 = (width / (10.0F));

            float middleW = width / 2.0F;
            float middleH = height / 3.0F;

            // 起点相对中心点沿30°斜线的偏移
            float a = (float) (iconInset * Math.cos(Math.PI / 6.0F));
            // a is iconInset·cos30° and b is a·tan30°, which works out to iconInset·sin30°. With
            // iconInset 20, a≈17.3 and b=10, so the two start points sit 20px either side of the
            // centre along a 30° line.
            float b = (float) (a * Math.tan(Math.PI / 6.0F));
            // 斜线移动的水平与竖直距离
            float a1 = 2 * interval1;
            // With width 1000, a1=200 and b1≈115.5, so each icon travels 200px sideways and
            // 115.5px vertically.
            float b1 = (float) (a1 * Math.tan(Math.PI / 6.0F));

            //==========================================================================================================
            PointF point1 = new PointF(middleW - a, middleH + b);
            // The first icon moves down and to the left. The second, below, mirrors it up and to
            // the right from the opposite start point, so the two trails form one 30° diagonal
            // through the centre.
            PointF target1 = new PointF(point1.x - a1, point1.y + b1);

            ValueAnimator animator1 = ValueAnimator.ofObject(new PointEvaluator(), point1, target1);
            animator1.setInterpolator(new AccelerateDecelerateInterpolator());
            animator1.setDuration(1000);
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF p = (PointF) animation.getAnimatedValue();
                    // Restores the line alpha that animator5 faded to 0 in the previous cycle, so
                    // each cycle's trails start visible.
                    linePaint.setAlpha(76);

                    if (firstPathStart) {
                        firstPath.moveTo(p.x, p.y);
                        firstPathStart = false;
                    } else {
                        firstPath.lineTo(p.x, p.y);
                    }

                    // Only this listener invalidates during the move, so one redraw per frame
                    // covers both icons and both paths.
                    firstIconRect.setEmpty();
                    firstIconBounds.setEmpty();
                    firstIconRect.left = p.x;
                    firstIconRect.top = p.y;
                    firstIconRect.right = firstIconRect.left;
                    firstIconRect.bottom = firstIconRect.top;
                    firstIconRect.inset(-iconInset, -iconInset);
                    firstIconRect.round(firstIconBounds);
                    // 记录当前的位置
                    firstIcon.setBounds(firstIconBounds);
                    invalidate();
                }
            });
            //==========================================================================================================

            //==========================================================================================================
            PointF point2 = new PointF(middleW + a, middleH - b);
            PointF target2 = new PointF(point2.x + a1, point2.y - b1);

            ValueAnimator animator2 = ValueAnimator.ofObject(new PointEvaluator(), point2, target2);
            animator2.setInterpolator(new AccelerateDecelerateInterpolator());
            animator2.setDuration(1000);
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF p = (PointF) animation.getAnimatedValue();

                    // Same trail-building as the first icon. No invalidate is needed here because
                    // animator1 runs with the same timing and already redraws.
                    if (secondPathStart) {
                        secondPath.moveTo(p.x, p.y);
                        secondPathStart = false;
                    } else {
                        secondPath.lineTo(p.x, p.y);
                    }
                    secondIconRect.setEmpty();
                    secondIconBounds.setEmpty();
                    secondIconRect.left = p.x;
                    secondIconRect.top = p.y;
                    secondIconRect.right = secondIconRect.left;
                    secondIconRect.bottom = secondIconRect.top;
                    secondIconRect.inset(-iconInset, -iconInset);
                    secondIconRect.round(secondIconBounds);
                    secondIcon.setBounds(secondIconBounds);
                }
            });
            //==========================================================================================================

            //==========================================================================================================
            ValueAnimator animator3 = ValueAnimator.ofInt(0, 204);
            animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    firstIcon.setAlpha(value);
                    secondIcon.setAlpha(value);
                }
            });
            animator3.setInterpolator(new LinearInterpolator());
            animator3.setDuration(250);
            //==========================================================================================================

            //==========================================================================================================
            ValueAnimator animator4 = ValueAnimator.ofInt(204, 0);
            animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    firstIcon.setAlpha(value);
                    secondIcon.setAlpha(value);
                    invalidate();
                }
            });
            animator4.setInterpolator(new LinearInterpolator());
            animator4.setDuration(750);
            //==========================================================================================================

            //==========================================================================================================
            ValueAnimator animator5 = ValueAnimator.ofInt(76, 0);
            animator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    linePaint.setAlpha(value);
                }
            });
            animator5.setInterpolator(new LinearInterpolator());
            animator5.setDuration(750);
            //==========================================================================================================

            Animator valueAnimator = ObjectAnimator.ofInt(0, 250);
            valueAnimator.setDuration(250);

            animatorSet = new AnimatorSet();
            animatorSet.play(animator1).with(animator2).with(animator3);
            animatorSet.play(animator4).with(animator5).after(animator1);
            animatorSet.play(valueAnimator).after(animator4);
            // Clears both trails and re-arms the moveTo flags before restarting. Without this, the
            // next cycle would join the new trail to the end of the old one.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    firstPathStart = secondPathStart = true;
                    secondPath.reset();
                    firstPath.reset();
                    animatorSet.start();
                }
            });
            animatorSet.start();

            animating = true;
        }
    }

    /**
     * 结束动画
     */
    public void stopAnimation(){
        // Does nothing if no animation was ever started.
        if(animatorSet != null){
            // Listeners are removed before cancel. Cancelling an AnimatorSet also reports its end,
            // and the end listener would otherwise start it again immediately.
            animatorSet.removeAllListeners();
            animatorSet.cancel();

            // Clearing the flag makes onDraw paint nothing, and it lets onSizeChanged start the
            // animation again on the next size change.
            animating = false;

            firstIconBounds.setEmpty();
            firstIconRect.setEmpty();
            secondIconBounds.setEmpty();
            secondIconRect.setEmpty();

            firstIcon.setAlpha(0);
            secondIcon.setAlpha(0);

            firstPathStart = secondPathStart = true;
            firstPath.reset();
            secondPath.reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything is painted only while an animation is running. Icons with zero alpha or empty
        // bounds draw nothing, and in the single-stroke mode the paths stay empty.
        if(animating) {
            canvas.drawPath(firstPath, linePaint);
            canvas.drawPath(secondPath, linePaint);
            firstIcon.draw(canvas);
            secondIcon.draw(canvas);
            canvas.save();
            // The layout is built once, on the first draw, using the width available at that time
            // minus textPadding on each side. Later width changes or a new tipsText do not rebuild
            // it.
            if (textLayout == null) {
                textLayout = new StaticLayout(tipsText, textPaint, getWidth() - textPadding * 2, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            }
            // Moves the origin so the text block starts two thirds of the way down, indented by
            // textPadding.
            canvas.translate(textPadding, 2 * (getHeight() / 3.0F));
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Auto-starts only when not already animating and visible. A type of 0 or any unmatched
        // value leaves the view idle.
        if(!animating && getVisibility() == View.VISIBLE) {
            switch (animatorType) {
                case 0:
                    break;
                case 1:
                    startSingleStrokeAnimation();
                    break;
                case 2:
                    startDoubleStrokeAnimation();
                    break;
            }
        }
    }

    /**
     * Linearly interpolates between two PointF values. A single result object is reused and
     * returned on every call, so listeners must read its x and y right away rather than keep the
     * reference.
     */
    private static class PointEvaluator implements TypeEvaluator {

        private PointF result = new PointF();

        public PointF evaluatePoint(float fraction, PointF startValue, PointF endValue) {
            // For example, fraction 0.25 from (600,200) to (200,200) gives x = 600 + (−400)(0.25)
            // = 500 and y = 200.
            float x = startValue.x + (endValue.x - startValue.x) * fraction;
            float y = startValue.y + (endValue.y - startValue.y) * fraction;
            result.set(x, y);
            return result;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return evaluatePoint(fraction, (PointF) startValue, (PointF) endValue);
        }

    }
}
