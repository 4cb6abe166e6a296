/*
 * Image view that pans, pinch-zooms and optionally rotates the picture held by its base class,
 * with registered makeup layers drawn over it. Each gesture snapshots imageMatrix into tempMatrix
 * on down or pointer-down, and every move rebuilds imageMatrix from that snapshot: touchMode 1
 * drags and touchMode 2 scales and rotates. When glass mode is on, the image and layers are drawn
 * a second time inside the clip from clipGlass, with a border. A TouchBitmapListener gets true
 * when the first finger lands, and false on release or when a second finger lands.
 */
package com.lanredor.makeupeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanredor.makeupcore.util.MotionEventUtil;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupBaseView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayerManager;

public class BeautyMakeupView extends BeautyMakeupBaseView {
	private BeautyMakeupLayerManager layerHandler = new BeautyMakeupLayerManager();

	private TouchBitmapListener touchListener;
	private float rotation, offsetY;
	public boolean touchEnabled = true;

	public BeautyMakeupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateBounds() {
		// Drops every registered layer; layers must be added again afterwards.
		layerHandler.clear();
	}

	public void addLayer(String name, BeautyMakeupLayer makeupLayer) {
		// A null layer or an empty name is ignored.
		if (null != makeupLayer && !TextUtils.isEmpty(name)) {
			layerHandler.addLayer(name, makeupLayer);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layerHandler.drawAll(canvas);
		if (supportGlass) {
			// The glass pass redraws image and layers only if clipGlass reports a clip;
			// restoreToCount removes that clip in either case, so later drawing is unaffected.
			final int count = canvas.save();
			if (clipGlass(canvas)) {
				super.onDraw(canvas);
				layerHandler.drawAll(canvas);
				drawGlassBorder(canvas);
			}
			canvas.restoreToCount(count);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here leaves the event unconsumed and changes no gesture state or matrix.
		if (!touchEnabled)
			return false;
		if (locked) {
			return false;
		}
		// The base class and every layer see each event before the matrix logic below runs.
		super.onTouchEvent(event);
		layerHandler.dispatchTouch(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// rotation and offsetY hold the down position; a touchMode 1 drag translates by the
			// finger's distance from it.
			rotation = event.getX();
			offsetY = event.getY();
			tempMatrix.set(imageMatrix);
			if (null != touchListener) {
				touchListener.onTouchStateChanged(true);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		// Lifting any finger ends the gesture and resets touchMode to 0, so a finger left on screen
		// moves nothing.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// autoRotate runs only when a two-finger gesture ends.
			if (touchMode == 2) {
				autoRotate();
			}
			touchMode = 0;

			invalidate();
			if (null != touchListener) {
				touchListener.onTouchStateChanged(false);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			touchMode = 2;
			// currentScale holds the starting finger spacing, not a scale factor, and
			// currentRotation holds the starting angle.
			currentScale = MotionEventUtil.getFingerSpacing(event);
			currentRotation = MotionEventUtil.getFingerRotation(event);
			tempMatrix.set(imageMatrix);
			MotionEventUtil.getMidPoint(scaleCenter, event);
			if (null != touchListener) {
				touchListener.onTouchStateChanged(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 2) {
				// Each move starts from tempMatrix so changes are measured from the pointer-down
				// state, not accumulated.
				imageMatrix.set(tempMatrix);

				float rotation = MotionEventUtil.getFingerRotation(event);
				float lastRotation = currentRotation;
				// The scale is the spacing ratio: 200 px at pointer-down and 300 px now give 1.5.
				float scale = MotionEventUtil.getFingerSpacing(event) / currentScale;

				PointF midPoint = new PointF();
				MotionEventUtil.getMidPoint(midPoint, event);

				// Dividing by scale before scaling about scaleCenter makes the net shift equal the
				// midpoint's travel: a 30 px move at scale 1.5 translates by 20, and scaling turns
				// that back into 30.
				imageMatrix.postTranslate((midPoint.x - scaleCenter.x) / scale, (midPoint.y - scaleCenter.y) / scale);
				imageMatrix.postScale(scale, scale, scaleCenter.x, scaleCenter.y);
				// Rotation is the angle change since pointer-down, applied around the current
				// midpoint.
				if (supportRotary)
					imageMatrix.postRotate(rotation - lastRotation, midPoint.x, midPoint.y);
			} else if (touchMode == 1) {
				imageMatrix.set(tempMatrix);
				imageMatrix.postTranslate(event.getX() - rotation, event.getY() - offsetY);
			} else {
				// With no active mode the move is consumed without a redraw.
				return true;
			}

			invalidate();
			break;
		default:
			break;
		}

		return true;
	}

	public void setIsCanTouch(boolean isCanTouch) {
		this.touchEnabled = isCanTouch;
	}

	public void setOnTouchBitmapInterface(TouchBitmapListener touchBitmapInterface) {
		this.touchListener = touchBitmapInterface;
	}

	public interface TouchBitmapListener {
		void onTouchStateChanged(boolean paramBoolean);
	}
}
