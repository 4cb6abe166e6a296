/*
 * Lets the user pick a crop rectangle on one bitmap, keeping the frame in bitmap pixels and
 * scaling only to draw and to read touches. setMode sets the aspect ratio and the largest centred
 * starting frame. onMeasure works out the display scale that onDraw multiplies by and onTouchEvent
 * divides by. Every frame change goes through frameChanged, which rounds the frame into the public
 * position fields and redraws. ACTION_DOWN picks a corner or the inside, then moves either resize
 * with the ratio kept or slide the frame within the bitmap.
 */
package com.lanredor.collage.cropimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in at most maxWidth x maxHeight with a crop frame on it. The frame's
 * corners resize it and its inside moves it; leftPos, topPos, rightPos and bottomPos give the frame
 * in bitmap pixels.
 */
public class CropView extends View {
    /** Width over height of the frame for each mode of FragmentCrop's buttons; 0 is free. */
    private static final float[] RATIOS = {0f, 1f, 2f, 1f / 2f, 3f / 2f, 2f / 3f, 4f / 3f, 3f / 4f,
            4f / 5f, 5f / 4f, 16f / 9f, 9f / 16f};

    /**
     * Rounded from frame by frameChanged after each change: the crop rectangle in bitmap pixels.
     */
    public int leftPos;
    public int topPos;
    public int rightPos;
    public int bottomPos;

    private final Bitmap bitmap;
    private final int maxWidth;
    private final int maxHeight;
    /**
     * Kept in floats, so small drags add up without being lost to rounding.
     */
    private final RectF frame = new RectF();
    /**
     * The frame in view pixels, reused by each draw.
     */
    private final RectF drawFrame = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 for free resizing, otherwise width over height, kept by resize.
     */
    private float ratio;
    /**
     * View pixels per bitmap pixel, set by onMeasure; 1 until then.
     */
    private float scale = 1f;
    /** 0 to 3 the corner held (top-left, top-right, bottom-right, bottom-left), 4 the frame, -1 none. */
    private int dragging = -1;
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs, int maxWidth, int maxHeight, Bitmap bitmap, int mode) {
        super(context, attrs);
        this.bitmap = bitmap;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        shadePaint.setColor(Color.argb(150, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        setMode(mode);
    }

    /** Sets the frame to the largest centred one of the mode's ratio. */
    public void setMode(int mode) {
        // mode indexes RATIOS, so it has to be 0 to 11.
        ratio = RATIOS[mode];
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (ratio > 0) {
            // The side too long for the ratio is cut. Example: a 400x300 bitmap at ratio 1 has
            // 1.33 > 1, so the width becomes 300 and the frame is (50, 0, 350, 300).
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        frame.set((bitmap.getWidth() - width) / 2f, (bitmap.getHeight() - height) / 2f,
                (bitmap.getWidth() + width) / 2f, (bitmap.getHeight() + height) / 2f);
        frameChanged();
    }

    private void frameChanged() {
        // The public fields get whole pixels; frame keeps the fractions.
        leftPos = Math.round(frame.left);
        topPos = Math.round(frame.top);
        rightPos = Math.round(frame.right);
        bottomPos = Math.round(frame.bottom);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = maxWidth;
        int height = maxHeight;
        // Only a bound from the parent lowers the maximum; UNSPECIFIED leaves maxWidth and
        // maxHeight.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // The smaller ratio fits the whole bitmap and can be above 1, enlarging a small one.
        // Example: 2000x1000 in 1000x1000 gives 0.5 and a 1000x500 view.
        scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        setMeasuredDimension(Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        drawFrame.set(frame.left * scale, frame.top * scale, frame.right * scale, frame.bottom * scale);
        // Top and bottom bands span the full width, left and right only the frame's height, so no
        // area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), drawFrame.top, shadePaint);
        canvas.drawRect(0, drawFrame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, drawFrame.top, drawFrame.left, drawFrame.bottom, shadePaint);
        canvas.drawRect(drawFrame.right, drawFrame.top, getWidth(), drawFrame.bottom, shadePaint);
        canvas.drawRect(drawFrame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Frame coordinates are bitmap pixels, so the touch is divided by the display scale.
        float x = event.getX() / scale;
        float y = event.getY() / scale;
        // A 48 view pixel reach around corners, in bitmap pixels; resize also uses it as the
        // smallest side.
        float reach = 48f / scale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float[] cornersX = {frame.left, frame.right, frame.right, frame.left};
                float[] cornersY = {frame.top, frame.top, frame.bottom, frame.bottom};
                // Corners are tested after the inside, so a touch near a corner resizes even
                // inside the frame and can start just outside it; when several corners are in
                // reach, the last one in order wins.
                dragging = frame.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cornersX[i]) < reach && Math.abs(y - cornersY[i]) < reach) {
                        dragging = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    // The step is clamped so the frame stops at the bitmap's edges. Example: with
                    // left at 10, a step of -25 gives dx -10.
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragging >= 0) {
                    resize(x, y, reach);
                }
                // Called on every move, even when nothing is held.
                frameChanged();
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = -1;
        }
        // Kept in bitmap pixels, like x and y above.
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the held corner to x, y; the opposite corner stays, the ratio is kept. */
    private void resize(float x, float y, float minSize) {
        // Corners 0 and 3 hold the left edge, 0 and 1 the top; the anchor is the opposite corner.
        boolean leftSide = dragging == 0 || dragging == 3;
        boolean topSide = dragging < 2;
        float anchorX = leftSide ? frame.right : frame.left;
        float anchorY = topSide ? frame.bottom : frame.top;
        // Distances from the anchor, so dragging past it does not flip the frame; each side is at
        // least minSize.
        float width = Math.max(minSize, Math.abs(x - anchorX));
        float height = Math.max(minSize, Math.abs(y - anchorY));
        if (ratio > 0) {
            // Half from each axis, so a drag along either one resizes the frame.
            width = (width + height * ratio) / 2;
            // Example: ratio 2, width 100 and height 80 give width (100 + 160) / 2 = 130 and
            // height 65.
            height = width / ratio;
        }
        float roomX = leftSide ? anchorX : bitmap.getWidth() - anchorX;
        float roomY = topSide ? anchorY : bitmap.getHeight() - anchorY;
        // One factor of at most 1 shrinks both sides to fit between the anchor and the bitmap
        // edge, so the ratio holds, but it can take a side below minSize. Example: room 120 for
        // width 130 gives 0.92, so 120 x 60.
        float fit = Math.min(1f, Math.min(roomX / width, roomY / height));
        width *= fit;
        height *= fit;
        frame.set(leftSide ? anchorX - width : anchorX, topSide ? anchorY - height : anchorY,
                leftSide ? anchorX : anchorX + width, topSide ? anchorY : anchorY + height);
    }
}
