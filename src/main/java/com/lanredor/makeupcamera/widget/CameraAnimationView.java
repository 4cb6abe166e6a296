/*
 * Draws a camera shutter button as a ring whose shape, position and colors depend on the current
 * AnimSection, with onDraw dispatching to one draw method per section. The enter stage is driven
 * by the draws themselves: each draw while animating adds a fixed step to elapsed, first shrinking
 * a filled rectangle and then growing the ring. The rise, set, press and cancel stages are driven
 * by two ValueAnimators that write animFraction and animValue and invalidate. dispatchTouchEvent
 * filters touches by section, animation state and bounds and hands quick horizontal swipes to the
 * parent. onTouchEvent then turns short presses into onTap and longer ones into onLongPress
 * followed by onRelease. While recording, an arc shows progress out of maxProgress.
 */
package com.lanredor.makeupcamera.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public class CameraAnimationView extends AppCompatButton {
	/**
	 * 进入动画所需时间
	 */
	private static final int ANIM_ENTER_TIME = 150;
	/**
	 * Length of the ring-growing part of the enter stage, in the same elapsed units as
	 * ANIM_ENTER_TIME, so the enter stage covers elapsed 0 to 230.
	 */
	private static final int ANIM_SUNRISE_TIME = 80;

	/**
	 * 升起与下降动画时长
	 */
	private static final long SUNRISE_SUNSET_TIME = 300;
	/**
	 * 按下与取消按下动画时长，也是松开后通知释放的延时
	 */
	private static final long RELEASE_TIME = 250;

	/**
	 * Percent alpha of the inner circle color; 60 gives colorFraction 0.6 and an alpha of
	 * (int)(0.6 * 255) = 153.
	 */
	private static final int RINGS_ALPHA_PERCENT = 60;

	/**
	 * Units added to elapsed per draw (or animator update), so the 150-unit rectangle part takes
	 * 16 draws (elapsed 0, 10 … 150) and the 80-unit ring part 8 more.
	 */
	private static final long ANIMATION_FRAME = 10;

	/**
	 * Used three ways: delay before onLongPress, upper bound for a tap, and the window in which a
	 * horizontal move counts as a swipe.
	 */
	private static final int LONG_PRESS_TIME = 300;

	/**
	 * 动画类型枚举
	 *
	 */
	public enum AnimSection {
		/**
		 * 初始状态
		 */
		INIT,
		/**
		 * 进入状态
		 */
		ENTER,
		/**
		 * 升起状态
		 */
		SUNRISE,
		/**
		 * 下降状态
		 */
		SUNSET,
		/**
		 * 点击下陷状态
		 */
		PRESSED,
		/**
		 * 点击取消状态
		 */
		CANCEL_PRESSED
	}

	/**
	 * Inner class so its field initializers can read the view's resources; it is built in the
	 * view's field initializers, after the superclass constructor has run.
	 */
	private class ColorPalette {
		int enterColor = getResources().getColor(BlinkHub.color.home_makeup_camera_btn_bg);
		int baseColor = getResources().getColor(BlinkHub.color.color262626);
		int sunsetColor = Color.parseColor("#3e3f42");
		/**
		 * -1 is the ARGB int with all bits set, that is, opaque white.
		 */
		int highlightColor = -1;
		int pressedColor = getResources().getColor(BlinkHub.color.colore5e5e5);
		/**
		 * Copied once when the palette is built, so later changes to highlightColor do not reach
		 * it.
		 */
		int fullscreenColor = highlightColor;

		private int withAlpha(int rawColor, float percent) {
			int red = Color.red(rawColor);
			int green = Color.green(rawColor);
			int blue = Color.blue(rawColor);
			// Replaces the alpha and keeps the RGB; for example 0.3 gives (int)76.5 = 76.
			int alpha = (int) (percent * 255);
			return Color.argb(alpha, red, green, blue);
		}
	}

	public interface SectionListener {
		void onSectionChanged(AnimSection animSection);
	}

	public interface CameraActionListener {
		void onTap();

		void onLongPress();
		void onRelease();
	}

	// 底部距离屏幕的高度
	private int paddingBottom = 0;
	private int viewWidth;
	private int viewHeight;
	private float arcStrokeWidth; // 弧线笔宽
	private float baseStrokeWidth; // 按钮组件笔宽

	// 默认动画区间
	private AnimSection section = AnimSection.INIT;

	// 动画正在播放标志位
	private boolean animating;

	// 进入动画计时
	private int elapsed;
	/**
	 * Base radius of the ring; must be set through setRadius before drawing, since every ring size
	 * and the vertical center derive from it.
	 */
	private int radius; // 空闲、按下时内圆半径
	private int sunriseDistance; // 升起与下降动画时的偏移量
	private boolean fullscreen = false;
	private boolean recording = false;
	private int progress = 0;
	private int maxProgress = 100;
	private SectionListener sectionListener;
	// 0~1
	private float animFraction;
	/**
	 * Written by the shared animator update listener and read by the draw and color methods;
	 * resetSection zeroes both this and animFraction.
	 */
	private float animValue;
	private float colorFraction; // 内圆颜色的透明度

	private int iconResId; // 图标资源
	private Bitmap icon;
	private float iconScale; // 按钮图标SCALE

	private ColorPalette palette = new ColorPalette();
	private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

	private Paint ringPaint;
	private Paint iconPaint;
	private Matrix iconMatrix;
	/**
	 * Shared rectangle: set to the full view in onSizeChanged, then overwritten by each draw as
	 * the clip square, and also used by dispatchTouchEvent to hit-test ACTION_DOWN, so the touch
	 * area follows the last drawn shape.
	 */
	private RectF bounds;
	private RectF arcRect;

	private ValueAnimator enterAnimator;
	private ValueAnimator releaseAnimator;
	private CameraActionListener actionListener;
	private float downX;
	private int touchSlop;
	/**
	 * Set when a move is handed to the parent and cleared only on the next ACTION_DOWN.
	 */
	private boolean isSwiping;

	public CameraAnimationView(Context context) {
		this(context, null);
	}

	public CameraAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CameraAnimationView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	/**
	 * 初始化
	 *
	 * @param context
	 */
	private void init(Context context) {
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStrokeJoin(Paint.Join.ROUND);
		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		iconMatrix = new Matrix();

		arcRect = new RectF();
		arcStrokeWidth = 1;
		baseStrokeWidth = DensityUtil.dpToPx(context, 4);
		// 60 / 100 = 0.6, the alpha fraction applied to sunsetColor in getInnerColor.
		colorFraction = (float) RINGS_ALPHA_PERCENT / (float) 100;

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initAnimators();
	}


	/**
	 * 设置中间button的图标
	 *
	 * @param iconResId
	 *            图标id
	 * @param scale
	 *            图标大小
	 */
	public void setIconResource(int iconResId, int scale) {
		// The bitmap is decoded only when the id changes; because the field starts at 0, passing
		// id 0 never loads anything.
		if (this.iconResId != iconResId) {
			this.iconResId = iconResId;
			icon = BitmapFactory.decodeResource(getResources(), this.iconResId);
			if (null != icon) {
				// Scale that makes the icon width equal the requested size: a 96 px wide bitmap
				// with scale 48 gives 0.5.
				iconScale = (scale * 1f) / icon.getWidth();
			}
		}
	}

	/**
	 * 初始化几种动画效果
	 */
	private void initAnimators() {
		final CameraAnimationView view = CameraAnimationView.this;
		// 升起与下降
		enterAnimator = ValueAnimator.ofFloat(0f, 1f);
		enterAnimator.setDuration(SUNRISE_SUNSET_TIME);
		enterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		// 按下与取消按下(有回弹效果)
		releaseAnimator = ValueAnimator.ofFloat(0f, 1f);
		// The overshoot makes animValue pass 1 briefly before settling, so the press ring grows
		// slightly beyond its final size and springs back.
		releaseAnimator.setInterpolator(new OvershootInterpolator());
		releaseAnimator.setDuration(RELEASE_TIME);

		ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				animFraction = valueAnimator.getAnimatedFraction();
				animValue = (Float) valueAnimator.getAnimatedValue();
				// elapsed also advances here, but only drawEnter reads it and resetSection zeroes
				// it when a stage starts.
				elapsed += ANIMATION_FRAME;
				view.invalidate();
			}
		};
		Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
			// Both animators share this listener, so the end or cancel of either one clears
			// animating and lets startAnimation run again.
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				animating = false;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				animating = false;
			}
		};

		enterAnimator.addUpdateListener(updateListener);
		enterAnimator.addListener(animatorListener);

		releaseAnimator.addUpdateListener(updateListener);
		releaseAnimator.addListener(animatorListener);
	}

	/**
	 * 绘制圆环
	 *
	 * @param canvas
	 * @param originRadius
	 *            动画进度
	 * @param radiusRatio
	 *            动画结束时半径相对原半径的比例
	 * @param positionBias
	 *            控制Y轴偏移量
	 * @param ratioFraction
	 *            粗内圆宽度的比例
	 */
	private void drawRing(Canvas canvas, float originRadius, float radiusRatio, float positionBias, float ratioFraction) {
		canvas.save();
		// Interpolates the radius from the base size at originRadius 0 to radiusRatio of it at 1:
		// with radius 100 and ratio 0.72, 0.5 gives 86 and 1 gives 72.
		float radius = this.radius * (1 - originRadius * (1 - radiusRatio));
		float x = viewWidth / 2f;
		// The ring center sits one radius plus paddingBottom above the view's bottom edge and
		// moves up by positionBias.
		float y = viewHeight - paddingBottom - this.radius - positionBias;
		float strokeWidth = arcStrokeWidth;
		float ringStrokeWidth = baseStrokeWidth * ratioFraction;
		bounds.set(x - radius, y - radius, x + radius, y + radius);
		// The clip limits drawing to the ring's square; bounds keeps this value after the draw.
		canvas.clipRect(bounds);
		drawRingStroke(canvas, radius, x, y, ringStrokeWidth, strokeWidth);
		canvas.restore();
	}

	/**
	 * 按照规则绘制内部小圆与粗内圆以及进度
	 *
	 * @param canvas
	 * @param radius
	 * @param x
	 * @param y
	 * @param ringStrokeWidth
	 * @param strokeWidth
	 */
	private void drawRingStroke(Canvas canvas, float radius, float x, float y, float ringStrokeWidth, float strokeWidth) {
		// 内圆
		float rx = radius - strokeWidth / 2f;
		// Insets the thick ring so it sits inside the outer thin circle: radius 100, thin stroke 1
		// and thick stroke 12 give rx = 100 - 0.5 - 6 - 0.5 = 93.
		rx -= ringStrokeWidth / 2f;
		rx -= strokeWidth / 2f;

		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringStrokeWidth);
		ringPaint.setColor(getOuterColor());
		canvas.drawCircle(x, y, rx, ringPaint);

		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setColor(getInnerColor());
		// The inner thin circle lies just inside the thick ring (86.5 in the example above); the
		// outer one, drawn next, lies at 99.5; both use the inner color.
		canvas.drawCircle(x, y, rx - ringStrokeWidth / 2f - strokeWidth / 2f, ringPaint);

		canvas.drawCircle(x, y, radius - strokeWidth / 2f, ringPaint);

		// arc
		if (recording) {
			ringPaint.setStyle(Paint.Style.STROKE);
			ringPaint.setStrokeWidth(ringStrokeWidth);
			ringPaint.setColor(getArcColor());
			arcRect.set(x - rx, y - rx, x + rx, y + rx);
			// Starts at the top (-90 degrees) and sweeps clockwise over the thick ring.
			canvas.drawArc(arcRect, -90, getSweepAngle(), false, ringPaint);
		}
	}

	private int getOuterColor() {
		if (fullscreen) {
			// Precedence is fullscreen, then recording, then the rise or set cross-fade, then the
			// base color.
			return recording ? palette.withAlpha(palette.highlightColor, 0.3f) : palette.highlightColor;
		}
		if (recording) {
			return palette.pressedColor;
		}
		if (section == AnimSection.SUNRISE) {
			return (Integer) colorEvaluator.evaluate(animFraction, palette.baseColor, palette.highlightColor);
		}
		if (section == AnimSection.SUNSET) {
			return (Integer) colorEvaluator.evaluate(animFraction, palette.highlightColor, palette.baseColor);
		}
		return palette.baseColor;
	}

	private int getArcColor() {
		if (fullscreen) {
			return getFullscreenColor();
		}
		return palette.baseColor;
	}

	private int getFullscreenColor() {
		return palette.fullscreenColor;
	}

	/**
	 * 绘制升起与下降状态的圆环
	 *
	 * @param canvas
	 * @param scaleRatio
	 */
	private void drawRing(Canvas canvas, float scaleRatio) {
		float originScale = 0.72f;
		// Upward offset reached at scaleRatio 1: with sunriseDistance 200, radius 100 and
		// paddingBottom 40 it is 200 + 72 - 40 - 100 = 132 px.
		float y = scaleRatio * (sunriseDistance + originScale * radius - paddingBottom - radius);
		drawRing(canvas, scaleRatio, originScale, y, 1f);
	}

	/**
	 * 重置计时后绘制进入动画
	 *
	 * @param canvas
	 */
	private void drawInit(Canvas canvas) {
		// Resetting on every draw keeps INIT frozen on the first enter frame: the full rectangle
		// with the icon.
		elapsed = 0;
		animating = false;
		drawEnter(canvas);
	}

	/**
	 * 按下状态绘制
	 *
	 * @param canvas
	 */
	private void drawPressed(Canvas canvas) {
		drawPressedRing(canvas, animValue);
	}

	/**
	 * 绘制按下状态的rings圆
	 *
	 * @param canvas
	 * @param progress
	 */
	private void drawPressedRing(Canvas canvas, float progress) {
		// At progress 1 the ring reaches 1.33 times the radius and its thick stroke 1.25 times its
		// width.
		drawRing(canvas, progress, 1.33f, 0f, 1 + progress * 0.25f);
	}

	/**
	 * 取消按下状态绘制；纯由一个按下状态来绘制，需要把倒过来
	 *
	 * @param canvas
	 */
	private void drawCancelPressed(Canvas canvas) {
		// Reuses the press drawing with the progress reversed, so the ring shrinks back from its
		// pressed size.
		drawPressedRing(canvas, 1 - animValue);
	}

	/**
	 * 绘制升起状态
	 *
	 * @param canvas
	 */
	private void drawSunrise(Canvas canvas) {
		drawRing(canvas, animValue);
	}

	/**
	 * 绘制（进入动画）的矩形与内部的圆
	 *
	 * @param canvas
	 */
	private void drawEnter(Canvas canvas) {
		float progress = elapsed;
		if (animating) {
			elapsed += ANIMATION_FRAME;
		}
		if (progress <= ANIM_ENTER_TIME) { // 矩形收缩
			// Fraction 0 to 1 of the rectangle part; the margins grow from 0 until the rectangle
			// is 1.6 × radius wide.
			float ratioProgress = progress / ANIM_ENTER_TIME;
			float rectMargin = radius * 0.8f;
			float bias = paddingBottom * 1.2f;
			float rectMarginWidth = (viewWidth - 2 * rectMargin) * ratioProgress;
			float rectMarginHeight = (viewHeight - 2 * rectMargin) * ratioProgress;
			float width = viewWidth - rectMarginWidth;
			float height = viewHeight - rectMarginHeight;
			// Corner radius grows to 0.8 × radius while the side reaches 1.6 × radius, so the
			// rectangle ends as a circle the size the ring starts from in drawSunriseRing.
			float radius = rectMargin * ratioProgress;
			float offset = bias * ratioProgress;
			bounds.set(rectMarginWidth / 2, rectMarginHeight - offset, rectMarginWidth / 2 + width, rectMarginHeight + height - offset);
			canvas.clipRect(bounds);
			ringPaint.setColor(palette.enterColor);
			ringPaint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(bounds, radius, radius, ringPaint);
			// 绘制icon
			if (icon != null) {
				// The icon fades out and shrinks together as the rectangle closes, and it stays
				// centered in the current rectangle.
				float alpha = 1 - ratioProgress;
				iconPaint.setAlpha((int) (alpha * 255));
				iconMatrix.reset();
				float scale = iconScale * alpha;
				iconMatrix.postScale(scale, scale);
				iconMatrix.postTranslate(bounds.left + (width - icon.getWidth() * scale) / 2, bounds.top + (height - icon.getHeight() * scale) / 2);
				canvas.drawBitmap(icon, iconMatrix, iconPaint);
			}
		} else { // 升起
			// Elapsed 160 gives (160 - 150) / 80 = 0.125, and 230 gives exactly 1; values past
			// that are capped.
			float ratioProgress = (progress - ANIM_ENTER_TIME) / ANIM_SUNRISE_TIME;
			if (ratioProgress > 1.0f) {
				ratioProgress = 1.0f;
			}
			drawSunriseRing(canvas, ratioProgress);
			// Fires once, because animating is cleared here; the listener receives the current
			// section, ENTER.
			if (ratioProgress == 1.0f && animating) {
				animating = false;
				if (sectionListener != null) {
					sectionListener.onSectionChanged(section);
				}
			}
		}
		// The enter stage has no animator, so each draw requests the next one until animating is
		// cleared.
		if (animating) {
			invalidate();
		}
	}

	/**
	 * 绘制升起状态的rings圆
	 *
	 * @param canvas
	 * @param ratio
	 */
	private void drawSunriseRing(Canvas canvas, float ratio) {
		canvas.save();
		// Scales the ring and stroke widths from 0.8 at ratio 0 to 1.0 at ratio 1.
		float ratioFraction = ratio * (1 - 0.8f) + 0.8f; // 宽度缩放的比例
		float ratioRadius = radius * ratioFraction; // 圆形缩放的比例
		float x = viewWidth / 2f;
		float y = viewHeight - paddingBottom - radius;
		float ratioStrokeWidth = arcStrokeWidth * ratioFraction;
		float ratioBorderWidth = baseStrokeWidth * ratioFraction;
		bounds.set(x - ratioRadius, y - ratioRadius, x + ratioRadius, y + ratioRadius);
		canvas.clipRect(bounds);
		drawRingStroke(canvas, ratioRadius, x, y, ratioBorderWidth, ratioStrokeWidth);
		canvas.restore();
	}

	/**
	 * 下降Y轴偏移距离
	 *
	 * @param canvas
	 */
	private void drawSunset(Canvas canvas) {
		// Reverses the rise path so the ring moves back down and shrinks to full size.
		drawRing(canvas, 1 - animValue);
	}

	private boolean isOnMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	/**
	 * Posted on ACTION_DOWN and removed again by a tap or a swipe.
	 */
	private Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			if (getActionListener() != null) {
				getActionListener().onLongPress();
			}
		}
	};

	private void clearPressState() {
	}

	/**
	 * Posted RELEASE_TIME after a press longer than LONG_PRESS_TIME ends.
	 */
	private Runnable releaseRunnable = new Runnable() {
		@Override
		public void run() {
			clearPressState();
			if (getActionListener() != null) {
				getActionListener().onRelease();
			}
		}
	};

	private int getInnerColor() {
		if (fullscreen) {
			return palette.withAlpha(palette.sunsetColor, colorFraction);
		}
		if (recording) {
			return 0;
		}
		if (section == AnimSection.SUNRISE) {
			// 0 is fully transparent, so the inner circles fade in to sunsetColor at 60% alpha
			// during a rise and fade out during a set.
			return (Integer) colorEvaluator.evaluate(animFraction, 0, palette.withAlpha(palette.sunsetColor, colorFraction));
		}
		if (section == AnimSection.SUNSET) {
			return (Integer) colorEvaluator.evaluate(animFraction, palette.withAlpha(palette.sunsetColor, colorFraction), 0);
		}
		return 0;
	}

	/**
	 * 重置section
	 *
	 * @param section
	 */
	private void resetSection(AnimSection section) {
		// Zeroing the stage inputs makes every stage start from its first frame.
		this.section = section;
		elapsed = 0;
		animValue = 0;
		animFraction = 0;
	}

	/**
	 * 设置按钮隐藏与出现
	 *
	 * @param animSection
	 */
	public void setAnimSection(AnimSection animSection) {
		// Switches the stage without animating; invalidate is used only on the main thread and
		// postInvalidate from other threads.
		animating = false;
		resetSection(animSection);
		if (isOnMainThread()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * 根据进度计算弧线扫过的角度
	 *
	 * @return
	 */
	private float getSweepAngle() {
		// Integer arithmetic before conversion: progress 50 of 100 gives 180, and progress 1 of 7
		// gives 51.
		return 360 * progress / maxProgress;
	}

	/**
	 * 获取当前section
	 *
	 * @return
	 */
	public AnimSection getAnimSection() {
		return section;
	}

	public void setSunriseDistance(int sunriseDistance) {
		this.sunriseDistance = sunriseDistance;
	}

	/**
	 * 设置组件底部距离
	 *
	 * @param paddingBottomByDp
	 */
	public void setPaddingBottom(int paddingBottomByDp) {
		this.paddingBottom = paddingBottomByDp;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setOnAnimListener(SectionListener sectionListener) {
		this.sectionListener = sectionListener;
	}

	/**
	 * 开始动画
	 */
	public void startAnimation(AnimSection section) {
		// Calls are ignored while any stage is animating.
		if (animating) {
			return;
		}
		animating = true;
		resetSection(section);
		switch (section) {
			case SUNSET:
			case SUNRISE:
				enterAnimator.start();
				break;
			case PRESSED:
			case CANCEL_PRESSED:
				releaseAnimator.start();
				break;
			// ENTER falls through here: a redraw starts the draw-driven enter stage.
			case INIT:
			default:
				if (isOnMainThread()) {
					invalidate();
				} else {
					postInvalidate();
				}
				break;
		}
	}

	/**
	 * 是否正在播放动画
	 *
	 * @return
	 */
	public boolean isAnimating() {
		return animating;
	}

	public void setEnterSectionColor(int color) {
		if (palette.enterColor == color) {
			return;
		}
		palette.enterColor = color;
	}

	public void setEnterSectionColorRes(int colorResId) {
		setEnterSectionColor(getResources().getColor(colorResId));
	}

	public void setFullscreenMode(boolean fullscreen) {
		// Redraws only when the mode actually changes.
		if (this.fullscreen == fullscreen) {
			return;
		}
		this.fullscreen = fullscreen;
		if (isOnMainThread()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	public void setOnCameraActionListener(CameraActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldwidth, int oldheight) {
		if (bounds == null) {
			bounds = new RectF();
		}
		// bounds is first created here, and this sets the hit area to the whole view until the
		// next draw narrows it.
		bounds.set(0, 0, w, h);
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// onLongPress fires 300 ms after the press unless a tap or swipe removes it first.
				getHandler().postDelayed(longPressRunnable, LONG_PRESS_TIME);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				clearPressState();
				long duration = event.getEventTime() - event.getDownTime();
				// ACTION_CANCEL is treated like ACTION_UP, so a short cancelled press also reports
				// onTap.
				if (duration <= LONG_PRESS_TIME) { // 短按视为点击
					getHandler().removeCallbacks(longPressRunnable);
					if (actionListener != null) {
						actionListener.onTap();
					}
				} else {
					// A long press reports onRelease 250 ms after lifting: held 500 ms,
					// onLongPress fires at 300 ms and onRelease at about 750 ms.
					getHandler().postDelayed(releaseRunnable, RELEASE_TIME);
				}
			default:
				break;
		}
		return true;
	}

	/**
	 * 设置最大进度
	 *
	 * @param maxProgress
	 */
	public void setMaxProgress(int maxProgress) {
		if (maxProgress <= 0) {
			return;
		}
		this.maxProgress = maxProgress;
	}

	private CameraActionListener getActionListener() {
		return actionListener;
	}

	/**
	 * 设置是否正在录制视频
	 *
	 * @param recording
	 */
	public void setRecording(boolean recording) {
		if (this.recording == recording) {
			return;
		}
		this.recording = recording;
		progress = 0;
		if (isOnMainThread()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * 设置录制进度
	 *
	 * @param progress
	 */
	public void setProgress(int progress) {
		if (progress < 0 || progress > maxProgress) {
			return;
		}
		if (this.progress != progress) {
			this.progress = progress;
			if (isOnMainThread()) {
				invalidate();
			} else {
				postInvalidate();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches are rejected in INIT, while ENTER or CANCEL_PRESSED is animating, and for a DOWN
		// outside the last drawn bounds.
		if (section == AnimSection.INIT) {
			return false;
		}
		if (animating && (section == AnimSection.ENTER || section == AnimSection.CANCEL_PRESSED)) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN && !bounds.contains(ev.getX(), ev.getY())) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				long eventDuration = ev.getEventTime() - ev.getDownTime();
				// A move counts as a swipe only within the first 300 ms and only when its
				// horizontal travel from the DOWN point exceeds the touch slop.
				if (eventDuration <= LONG_PRESS_TIME && Math.abs(ev.getX() - downX) > touchSlop) {
					// 快速横滑时把事件转交给父容器
					isSwiping = true;
					getHandler().removeCallbacks(longPressRunnable);
					// A fresh DOWN at the current point lets the parent start its own gesture; it
					// is shifted into the parent's coordinates by this view's position minus the
					// parent's scroll, and the parent must be a ViewGroup.
					MotionEvent eventDown = MotionEvent.obtain(ev.getEventTime(), ev.getEventTime(), MotionEvent.ACTION_DOWN, ev.getX(), ev.getY(), ev.getMetaState());
					ViewGroup parent = (ViewGroup) getParent();
					eventDown.offsetLocation(getX() - parent.getScrollX(), getY() - parent.getScrollY());
					parent.dispatchTouchEvent(eventDown);
					eventDown.recycle();
					return false;
				}
				// Non-swipe moves are consumed here without reaching onTouchEvent.
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// After a swipe, UP and CANCEL are dropped so no tap or release is reported.
				if (isSwiping) {
					return false;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// The first DOWN after a swipe only clears the flag and is not handled.
				if (isSwiping) {
					isSwiping = false;
					return false;
				}
				downX = ev.getX();
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the whole face comes from these methods.
		switch (section) {
			case INIT:
				drawInit(canvas);
				break;
			case ENTER:
				drawEnter(canvas);
				break;
			case SUNSET:
				drawSunset(canvas);
				break;
			case SUNRISE:
				drawSunrise(canvas);
				break;
			case PRESSED:
				drawPressed(canvas);
				break;
			case CANCEL_PRESSED:
				drawCancelPressed(canvas);
				break;
			default:
				break;
		}
	}
}
