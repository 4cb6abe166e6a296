/*
 * Highlight whose cutout is a circle of fixed radius centred on the rect as given. Its stroke is a
 * rounded rectangle over the inset bounds, using that radius as the corner size.
 */
package com.lanredor.makeupcore.userguide.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.makeupcore.userguide.base.BaseHighlight;

/**
 * 圆形突出显示
 */
public class CircleHighlight extends BaseHighlight {

    private float radius;

    public CircleHighlight() {
    }

    public CircleHighlight(int insetX, int insetY, float radius) {
        // Width 0 and color 0 mean no outline is drawn, since the base skips stroking at zero
        // width.
        this(insetX, insetY, 0, 0, radius);
    }

    public CircleHighlight(int insetX, int insetY, int strokeWidth, int color, float radius) {
        super(insetX, insetY, strokeWidth, color);
        this.radius = radius;
    }

    @Override
    protected void drawShape(Canvas canvas, Rect inset, Paint paint) {
        canvas.drawCircle(inset.centerX(), inset.centerY(), radius, paint);
    }

    @Override
    protected void drawStrokeShape(Canvas canvas, Rect inset, Paint strokePaint, int strokeWidth, int strokeColor) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        RectF rectF = new RectF(inset);
        canvas.drawRoundRect(rectF, radius, radius, strokePaint);
    }
}
