/*
 * ImageView that skips drawing when the bitmap last passed to setImageBitmap has been recycled, or
 * was null, instead of letting the base class draw it. Images set through other setters do not
 * change that record.
 */
package com.lanredor.makeupeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BitmapRecycledImageView extends ImageView {
	private boolean hasBitmap;
	private Bitmap bitmap;

	public BitmapRecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BitmapRecycledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BitmapRecycledImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before any setImageBitmap call, nothing is suppressed; once one has been made, a null
		// bitmap suppresses drawing as well.
		if (hasBitmap && bitmap == null || bitmap != null && bitmap.isRecycled())
			return;
		super.onDraw(canvas);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		hasBitmap = true;
		super.setImageBitmap(bm);
	}
}
