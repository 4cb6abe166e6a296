/*
 * Base for guide highlight shapes: subclasses supply the shape, while this class holds the inset,
 * stroke settings and two paints. draw shrinks the given rect by the inset and strokes the shape
 * only when the stroke width is positive. drawCutout passes the rect unchanged, with the erasing
 * paint, so the subclass shape clears the mask.
 */
package com.lanredor.makeupcore.userguide.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public abstract class BaseHighlight implements Highlight {

    private int insetX;
    private int insetY;
    private int strokeWidth;
    private int strokeColor;
    private Paint clearPaint;
    private Paint strokePaint;

    public BaseHighlight() {
    }

    public BaseHighlight(int insetX, int insetY, int strokeWidth, int strokeColor) {
        this.insetX = insetX;
        this.insetY = insetY;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT with an opaque color removes destination pixels wherever the shape is drawn,
        // which punches a see-through hole in the mask.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.clearPaint.setColor(0xFF000000);
    }

    protected abstract void drawStrokeShape(Canvas canvas, Rect inset, Paint strokePaint, int strokeWidth, int strokeColor);

    private void drawStroke(Canvas canvas, Rect inset) {
        if (strokeWidth <= 0) {
            return;
        }
        canvas.save();
        drawStrokeShape(canvas, inset, strokePaint, strokeWidth, strokeColor);
        canvas.restore();
    }

    @Override
    public Rect getInsetBounds(Rect rect) {
        if (rect == null) {
            return null;
        }

        Rect r = new Rect();
        r.set(rect);
        // Positive insets shrink each side, e.g. (0,0,100,50) inset by 10,5 gives (10,5,90,45);
        // negative values grow it.
        r.inset(insetX, insetY);

        return r;
    }

    @Override
    public void draw(Canvas canvas, Rect inset) {
        drawStroke(canvas, getInsetBounds(inset));
    }

    protected abstract void drawShape(Canvas canvas, Rect inset, Paint clearPaint);

    @Override
    public void drawCutout(Canvas canvas, Rect inset) {
        drawShape(canvas, inset, clearPaint);
    }
}
