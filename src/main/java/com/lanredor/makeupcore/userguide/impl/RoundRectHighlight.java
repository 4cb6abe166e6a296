/*
 * Default highlight: both the cutout and the outline are rounded rectangles with corner size from
 * radius. Only the default constructor exists, so radius, insets and stroke width stay 0, giving
 * square corners and no outline.
 */
package com.lanredor.makeupcore.userguide.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.makeupcore.userguide.base.BaseHighlight;

public class RoundRectHighlight extends BaseHighlight {

    private float radius;

    @Override
    protected void drawShape(Canvas canvas, Rect inset, Paint paint) {
        RectF rectF = new RectF(inset);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    @Override
    protected void drawStrokeShape(Canvas canvas, Rect inset, Paint strokePaint, int strokeWidth, int strokeColor) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        final RectF rectF = new RectF(inset);
        canvas.drawRoundRect(rectF, radius, radius, strokePaint);
    }

}
