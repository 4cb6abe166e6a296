/*
 * Draws the image clipped to the largest circle centred in the view's bounds, then strokes an
 * optional ring on top. Border width and colour come from styled attributes at construction. They
 * can be changed later through setters that redraw. The clip path and the paint are fields reused
 * on every draw.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bratavel.app.BlinkHub;

/**
 * An image (or colour) shown in a circle, with an optional ring (border_color, border_width).
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reset and rebuilt in each onDraw, so a size change needs no extra handling.
     */
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.CircleImageView, defStyle, 0);
        // With no attributes, the width is 0, so no ring is drawn, and the colour is black.
        borderWidth = a.getDimensionPixelSize(BlinkHub.styleable.CircleImageView_border_width, 0);
        borderPaint.setColor(a.getColor(BlinkHub.styleable.CircleImageView_border_color, Color.BLACK));
        a.recycle();
        // The STROKE style makes drawCircle paint only the ring, not a filled disc.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side: a 200×100 view gets radius 50 centred at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip applies only to the image; the ring is drawn after the restore, without the
        // clip.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A width of 0 or less draws no ring.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on the path, so the radius shrinks by half the width to keep
            // the ring inside the circle: radius 50 with width 4 strokes at 48, covering 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
