/*
 * Plays a one-shot "favorite" burst in which a background bitmap grows from the centre and fades,
 * then an icon pops in, overshoots, settles and fades out. A single integer ValueAnimator runs
 * from 0 to 1800 over 1800 ms, and every phase boundary below is expressed in those value units.
 * On each frame the update listener rebuilds both matrices, the alphas and the visibility flags
 * from the current value, then invalidates. onDraw only paints what the listener marked visible.
 * start() shows the view and ignores repeat calls while the animator is running.
 */
package com.lanredor.makeupeditor.material.thememakeup.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.bratavel.app.BlinkHub;

public class FavoriteAnimationView extends View {
	private Bitmap iconBitmap;
	private Matrix iconMatrix;
	private Paint iconPaint;
	private int iconWidth, iconHeight;

	private Bitmap bgBitmap;
	private Matrix bgMatrix;
	private Paint bgPaint;
	private int bgWidth, bgHeight;

	/**
	 * Set only by the update listener and read by onDraw; false means the layer is outside its
	 * time window and is skipped.
	 */
	private boolean iconVisible, bgVisible;

	private ValueAnimator animator = null;
	private ValueAnimator.AnimatorUpdateListener animatorListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			if (animation == null) {
				return;
			}
			// Matrices and flags are rebuilt from scratch every frame, so a layer whose window has
			// passed disappears instead of keeping its last transform.
			iconMatrix.reset();
			bgMatrix.reset();
			iconVisible = bgVisible = false;
			int measuredWidth = getMeasuredWidth();
			int measuredHeight = getMeasuredHeight();
			float centerX = measuredWidth / 2.0f;
			float centerY = measuredHeight / 2.0f;
			// If the animated value is not an Integer, value stays 0, which lies in the background
			// window at scale 0.
			int value = 0;
			try {
				Object valueObj = animation.getAnimatedValue();
				if (valueObj instanceof Integer) {
					value = (int) valueObj;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			float scale;
			int alpha;
			// icon animation
			if (Config.FAVORITE_ANIMATION_OFFSET <= value && value < Config.FAVORITE_ANIMATION_OFFSET + Config.FAVORITE_ICON_ANIMATION_DURATION) {
				// icon animation in range
				iconPaint.setAlpha(255);
				// The icon grows linearly from scale 0 at 350 to 1.2 at 850; at 600 the scale is
				// 1.2 × 250 / 500 = 0.6.
				if (value <= 850) {
					scale = 1.2f * ((value - Config.FAVORITE_ANIMATION_OFFSET) / 500.0f);
				} else if (value <= 1000) {
					// The icon shrinks back from 1.2 at 850 to 1.0 at 1000; at 925 the scale is
					// 1.1.
					scale = 1.2f - (1.2f - 1.0f) * ((value - 850) / 150.0f);
				} else if (value <= 1600) {
					scale = 1.0f;
				} else {
					scale = 1.0f;
					// The icon fades from 255 at 1600 toward 0 at 1800; at 1700 the alpha is
					// (int)(255 × 0.5) = 127. A value of 1800 fails the range check, so the icon
					// is hidden on the final frame.
					alpha = (int) (255 * (1.0f - ((value - 1600.0f) / 200.0f)));
					iconPaint.setAlpha(alpha);
				}
				// Translating first centres the bitmap in the view, and scaling afterwards about
				// the view centre makes it grow outward from the middle.
				iconMatrix.postTranslate((measuredWidth - iconWidth) / 2.0f, (measuredHeight - iconHeight) / 2.0f);
				iconMatrix.postScale(scale, scale, centerX, centerY);
				iconVisible = true;
			}
			// bg animation
			if (0 <= value && value < Config.FAVORITE_BG_ANIMATION_DURATION) {
				// bg animation in range
				scale = (float) value / Config.FAVORITE_BG_ANIMATION_DURATION;
				bgMatrix.postTranslate((measuredWidth - bgWidth) / 2.0f, (measuredHeight - bgHeight) / 2.0f);
				bgMatrix.postScale(scale, scale, centerX, centerY);
				if (value < 500) {
					bgPaint.setAlpha(255);
				} else {
					// The background fades from 255 at 500 to near 0 at 699; at 600 the alpha is
					// 127.
					alpha = (int) (255 * (1.0f - (value - 500.0f) / 200.0f));
					bgPaint.setAlpha(alpha);
				}
				bgVisible = true;
			}
			invalidate();
		}
	};

	public FavoriteAnimationView(Context context) {
		this(context, null);
	}

	public FavoriteAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FavoriteAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// init icon bitmap
		iconBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.theme_makeup_favorite_anim_ic);
		iconMatrix = new Matrix();
		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		iconWidth = iconBitmap.getWidth();
		iconHeight = iconBitmap.getHeight();
		// init bg bitmap
		bgBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.theme_makeup_favorite_anim_bg);
		bgMatrix = new Matrix();
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgWidth = bgBitmap.getWidth();
		bgHeight = bgBitmap.getHeight();
		// init animator
		initAnimator();
		iconVisible = bgVisible = false;
		setClickable(false);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	private void initAnimator() {
		// The end value equals the duration, but the animator's default interpolator is still
		// applied, so value tracks eased progress rather than exact elapsed milliseconds.
		animator = ValueAnimator.ofInt(0, Config.FAVORITE_ANIMATION_DURATION);
		animator.setDuration(Config.FAVORITE_ANIMATION_DURATION);
		animator.addUpdateListener(animatorListener);
	}

	public void start() {
		// A running animation is never restarted; the call is ignored until it finishes.
		if (animator != null && animator.isRunning()) {
			return;
		}
		if (animator == null) {
			initAnimator();
		}
		setVisibility(VISIBLE);
		animator.start();
	}

	public void cancel() {
		// Cancelling stops further updates but does not hide the view or clear the flags, so the
		// last computed frame stays on screen.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}

	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is drawn first so the icon sits on top of it.
		if (bgVisible && BitmapUtil.isAvailable(bgBitmap)) {
			canvas.drawBitmap(bgBitmap, bgMatrix, bgPaint);
		}
		if (iconVisible && BitmapUtil.isAvailable(iconBitmap)) {
			canvas.drawBitmap(iconBitmap, iconMatrix, iconPaint);
		}
	}

	/**
	 * Timings in animator value units: the icon window is 350 to 1800, the background window is 0
	 * to 700, and the total is 1450 + 350 = 1800.
	 */
	private static class Config {
		static final int FAVORITE_ICON_ANIMATION_DURATION = 1450;
		static final int FAVORITE_BG_ANIMATION_DURATION = 700;
		static final int FAVORITE_ANIMATION_OFFSET = 350;
		static final int FAVORITE_ANIMATION_DURATION = FAVORITE_ICON_ANIMATION_DURATION + FAVORITE_ANIMATION_OFFSET;
	}
}
