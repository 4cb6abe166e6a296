/*
 * Face-detection indicator that loops a wipe between a loading bitmap and a mask bitmap while
 * loading, then shows a fixed ok or fail bitmap. Two 500 ms sweeps each move a divider from the
 * mask's right edge to x = 0, each followed by a 165 ms hold. The first sweep replaces loading
 * with mask, and the second replaces mask with loading. Both bitmaps are drawn at the origin and
 * clipped by leftRect and rightRect. An end listener restarts the set while state is loading, so
 * each loop takes 200 + 500 + 165 + 500 + 165 = 1530 ms.
 */
package com.lanredor.makeupeditor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.bratavel.app.BlinkHub;

public class FaceIdentifyView extends View {
	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateResult = 2;
	private int state = stateIdle;
	private Bitmap currentBitmap;
	private Bitmap loadingBitmap;
	private Bitmap maskBitmap;
	private Bitmap okBitmap;
	private Bitmap failBitmap;
	private Paint bitmapPaint;

	private PointF startPoint = new PointF(0, 0);
	private PointF endPoint = new PointF();

	private Rect leftRect = new Rect();
	private Rect rightRect = new Rect();

	private int maskWidth;
	private AnimatorSet animatorSet;
	private AnimatorListenerAdapter animatorListener;

	public FaceIdentifyView(Context context) {
		super(context);
		initResources();
	}

	public FaceIdentifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
	}

	public FaceIdentifyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initResources();
	}

	private void initResources() {
		loadingBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.v3_beauty_face_identity_loading_ic);
		maskBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.v3_beauty_face_identity_loading_mask_ic);
		okBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.v3_beauty_face_identity_ok_ic);
		failBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.v3_beauty_face_identity_fail_ic);
		// currentBitmap starts as the mask, so idle or result states show the mask until showOk or
		// showFail runs.
		int width = (currentBitmap = maskBitmap).getWidth();
		int height = maskBitmap.getHeight();

		endPoint.set(width, 0);
		maskWidth = width;
		leftRect.top = 0;
		leftRect.bottom = height;
		// leftRect starts empty and rightRect spans the full width, so only the loading bitmap
		// shows during the start delay.
		leftRect.right = leftRect.left = maskWidth;

		rightRect.top = 0;
		rightRect.bottom = height;
		rightRect.right = maskWidth;
		rightRect.left = 0;

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint.setFilterBitmap(true);

		// The evaluator returns one shared PointF, so each listener reads its x straight away,
		// before the next frame overwrites it.
		ValueAnimator valueAnimator0 = ValueAnimator.ofObject(new PointEvaluator(), endPoint, startPoint);
		valueAnimator0.setDuration(500);
		valueAnimator0.setInterpolator(new DecelerateInterpolator());
		valueAnimator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				PointF animatorPoint = (PointF) animation.getAnimatedValue();
				// Sweep one draws the mask right of the divider and loading left of it; as x falls
				// from width to 0, the mask takes over the whole width.
				leftRect.right = maskWidth;
				leftRect.left = (int) animatorPoint.x;
				rightRect.right = (int) animatorPoint.x;
				rightRect.left = 0;
				invalidate();
			}
		});

		ValueAnimator valueAnimator1 = ValueAnimator.ofObject(new PointEvaluator(), endPoint, startPoint);
		valueAnimator1.setDuration(500);
		valueAnimator1.setInterpolator(new DecelerateInterpolator());
		valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				PointF animatorPoint = (PointF) animation.getAnimatedValue();
				// Sweep two swaps the roles, so loading grows from the right until it fills the
				// width again.
				leftRect.left = 0;
				leftRect.right = (int) animatorPoint.x;
				rightRect.left = (int) animatorPoint.x;
				rightRect.right = maskWidth;
				invalidate();
			}
		});

		// Start and end points are equal and no listener is attached, so this only holds the
		// current frame for 165 ms.
		ValueAnimator valueAnimator2 = ValueAnimator.ofObject(new PointEvaluator(), endPoint, endPoint);
		valueAnimator2.setDuration(165);

		ValueAnimator valueAnimator3 = ValueAnimator.ofObject(new PointEvaluator(), endPoint, endPoint);
		valueAnimator3.setDuration(165);

		animatorSet = new AnimatorSet();
		// The 200 ms delay applies on every restart, not only the first start.
		animatorSet.setStartDelay(200);
		animatorSet.play(valueAnimator0);
		animatorSet.play(valueAnimator2).after(valueAnimator0);
		animatorSet.play(valueAnimator1).after(valueAnimator2);
		animatorSet.play(valueAnimator3).after(valueAnimator1);
		animatorListener = new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Any state other than loading ends the loop after the current pass.
				if (state == stateLoading) {
					animatorSet.start();
				}
			}
		};
		animatorSet.addListener(animatorListener);

	}

	public void startAnimation() {
		state = stateLoading;
		animatorSet.start();
	}

	public void stopAnimation() {
		// State is changed before end() so that the end callback does not restart the set.
		state = stateResult;
		animatorSet.end();
		animatorSet.cancel();
	}

	public void showFail() {
		// The state change also stops a running loop after its current pass, since the end
		// listener only restarts while loading.
		currentBitmap = failBitmap;
		state = stateResult;
		invalidate();
	}

	public void showOk() {
		currentBitmap = okBitmap;
		state = stateResult;
		invalidate();
	}

	public void release() {
		// Removing the listener stops any further restart; all bitmap fields are then recycled and
		// set to null.
		if (null != animatorSet && null != animatorListener) {
			animatorSet.removeListener(animatorListener);
		}
		BitmapUtil.recycle(currentBitmap);
		BitmapUtil.recycle(okBitmap);
		BitmapUtil.recycle(failBitmap);
		BitmapUtil.recycle(loadingBitmap);
		BitmapUtil.recycle(maskBitmap);
		currentBitmap = null;
		okBitmap = null;
		failBitmap = null;
		loadingBitmap = null;
		maskBitmap = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// While loading, the mask fills leftRect and the loading bitmap fills rightRect; otherwise
		// only currentBitmap is drawn.
		if (state == stateLoading) {
			canvas.save();
			canvas.clipRect(leftRect);
			if (BitmapUtil.isAvailable(maskBitmap)) {
				canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
			}
			canvas.restore();

			canvas.save();
			canvas.clipRect(rightRect);
			if (BitmapUtil.isAvailable(loadingBitmap)) {
				canvas.drawBitmap(loadingBitmap, 0, 0, bitmapPaint);
			}
			canvas.restore();
		} else {
			if (BitmapUtil.isAvailable(currentBitmap)) {
				canvas.drawBitmap(currentBitmap, 0, 0, bitmapPaint);
			}
		}
	}

	private class PointEvaluator implements TypeEvaluator {
		private PointF tempPoint = new PointF();

		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {
			return interpolate(fraction, (PointF) startValue, (PointF) endValue);
		}

		/**
		 * Linear blend of the two points: fraction 0.25 from (300, 0) to (0, 0) gives (225, 0).
		 * The fraction arrives already shaped by the animator's interpolator.
		 */
		public PointF interpolate(float fraction, PointF startValue, PointF endValue) {
			float x = startValue.x + (endValue.x - startValue.x) * fraction;
			float y = startValue.y + (endValue.y - startValue.y) * fraction;
			tempPoint.set(x, y);
			return tempPoint;
		}
	}
}
