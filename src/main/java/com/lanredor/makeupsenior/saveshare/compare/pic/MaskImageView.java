/*
 * Image view that draws its own bitmap through a matrix supplied by the caller, instead of drawing
 * the ImageView drawable.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanredor.library.util.bitmap.BitmapUtil;

public class MaskImageView extends ImageView {

	private int bitmapWidth;
	private int bitmapHeight;
	
	private Bitmap bitmap;
	
	Paint paint = new Paint();
	private float scale = 0;
	
	Matrix matrix = new Matrix();


	/**
	 * Draws only the stored bitmap through the stored matrix and skips ImageView's own drawing;
	 * nothing is drawn while the bitmap is not valid.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if(BitmapUtil.isValid(bitmap)) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}


	public MaskImageView(Context context) {
		super(context);
		// Anti-aliasing and bitmap filtering smooth the bitmap when the matrix scales it.
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setFilterBitmap(true);
		matrix = new Matrix();
	}

	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskImageView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Keeps the bitmap without passing it to ImageView and does not invalidate, so callers must
	 * invalidate. The bitmap must not be null, because its size is read at once.
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = this.bitmap.getHeight();
	}
	
	/**
	 * Keeps the caller's matrix object itself, so changes the caller makes to it in place show at
	 * the next draw.
	 */
	@Override
	public void setImageMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

}
