/*
 * Draws the layout and its children into an offscreen bitmap, then erases everything outside a
 * rounded rectangle before copying the result to the real canvas. The erasing uses a cached alpha
 * mask that is opaque only in the corners, applied with CLEAR so those pixels become transparent.
 * The corner radius comes from XML attributes or from the two setters. Each setter drops the
 * cached mask, and draw() rebuilds it whenever it is null or no longer matches the view size.
 */
package com.renrofen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;

public class RoundedCornerLayout extends FrameLayout {

    /**
     * Radius in pixels; it stays 0 when no attribute or setter supplies one, and a 0 radius gives
     * a mask with nothing to clear.
     */
    private float cornerRadius;
    private final Paint paint;
    private final Paint maskPaint;

    /**
     * Lazily built by draw(); null means it must be rebuilt before the next use.
     */
    private Bitmap maskBitmap;

    public RoundedCornerLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
        // roundedPixel is read as a plain float and treated as dp, so 8 on a density-2 screen
        // becomes 16 px.
        float roundPixel = a.getFloat(R.styleable.RoundedCornerLayout_roundedPixel, 0);
        if (roundPixel > 0) {
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    roundPixel,
                    getResources().getDisplayMetrics());
        }
        // Read after roundedPixel, so when both attributes are set the dimension wins:
        // roundedPixel 8 and roundedDimen 10px give a radius of 10.
        float roundDimen = a.getDimension(R.styleable.RoundedCornerLayout_roundedDimen, 0);
        if (roundDimen > 0) {
            this.cornerRadius = roundDimen;
        }
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // With CLEAR, every pixel the mask covers is wiped from the offscreen image, which removes
        // the corners.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Without this, a ViewGroup can skip draw() entirely, and the overridden draw() would
        // never apply the mask.
        setWillNotDraw(false);
    }

    /**
     * Takes dp and converts to pixels, e.g. 6f on a density-3 screen gives 18 px.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius,
                getContext().getResources().getDisplayMetrics());
        maskBitmap = null;
        invalidate();
    }

    /**
     * Takes a dimension resource id. An int literal such as 8 resolves to this overload, so a dp
     * value must be passed as a float, e.g. 8f.
     */
    public void setCornerRadius(int cornerDimenResId) {
        this.cornerRadius = getContext().getResources().getDimension(cornerDimenResId);
        maskBitmap = null;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured view draws
        // normally, with no rounding.
        if (getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        // Draw the children offscreen, then clear the corners with the mask
        Bitmap offscreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);
        // The size check keeps a mask built for an older size from being applied after a resize.
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = createMask(getWidth(), getHeight());
        }
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, paint);
    }

    // Mask that is opaque only outside the rounded rectangle
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The whole mask starts fully opaque.
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clearing the rounded rectangle leaves alpha only in the four corner areas, which are the
        // regions draw() will erase.
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }
}
