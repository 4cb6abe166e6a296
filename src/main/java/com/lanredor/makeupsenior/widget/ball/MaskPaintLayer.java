/*
 * Lets the user paint over the editor's picture with a round brush. On screen each stroke erases
 * the container's display bitmap, so the base bitmap below shows through. Touches become smoothed
 * paths in bitmap coordinates, and each finished stroke is stored as a MaskBean with its width and
 * passed to the listener. There are two stroke lists: the live one and a copy taken in setMasks,
 * and setUseAltMasks picks which one is drawn. setBaseBitmap must run first, since drawLayer needs
 * the base bitmap and getMaskBitmap needs the canvas created there.
 */
package com.lanredor.makeupsenior.widget.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.bean.MaskBean;
import com.lanredor.makeupcore.util.MotionEventUtil;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupBaseView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔控制图层
 */
public class MaskPaintLayer extends BeautyMakeupLayer {
    public static final String className = "com.lanredor.makeupsenior.widget.a.c";
    private boolean drawingActive = false;
    private boolean hasMoved = false;
    private Paint maskPaint;
    private Path maskPath;
    private PointF currentPoint = new PointF();
    private PointF tempPoint = new PointF();
    private Bitmap baseBitmap;
    private Bitmap displayBitmap;
    private Paint bitmapPaint;
    /**
     * DST_OUT clears destination pixels under the stroke, so strokes act as an eraser on the
     * display bitmap.
     */
    private PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private List<MaskBean> masks;
    private List<MaskBean> altMasks;
    private MaskListener listener;
    /**
     * Stroke width in view pixels; at density 2 it is 2 * 37.5 / 2 = 37.5.
     */
    private float strokeSize = DensityUtil.getDensity() * 37.5f / 2;
    private PointF lastPoint =new PointF(0,0);
    private PointF touchPoint =new PointF(0,0);
    private boolean useAltMasks = false;  //默认不使用获取到的Mask

    public MaskPaintLayer(BeautyMakeupBaseView container) {
        super(container);
        initPaint();
    }

    /**
     * The base bitmap goes down first. The display bitmap and the erasing strokes go into a
     * separate layer, so DST_OUT removes only display pixels, and restoreToCount then composites
     * that layer over the base. Without saveLayer the strokes would also erase the base bitmap.
     */
    private void drawMasks(Canvas canvas, Matrix matrix, List<MaskBean> pathList) {
        if (pathList == null) {
            return;
        }
        canvas.drawBitmap(baseBitmap, matrix, bitmapPaint);
        int layerCount = canvas.saveLayer(0, 0, getContainer().getViewWidth(), getContainer().getViewHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.concat(matrix);
        canvas.drawBitmap(displayBitmap, 0, 0, bitmapPaint);
        for (MaskBean path : pathList) {
            maskPaint.setStrokeWidth(path.getmPaintSize());
            canvas.drawPath(path.getMaskPath(), maskPaint);
        }
        // The stroke in progress is drawn last, its view-pixel width divided by the container's
        // bitmap scale; 37.5 at scale 0.5 gives 75.
        maskPaint.setStrokeWidth(getStrokeSize()/ getContainer().getBitmapScale());
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(layerCount);
    }

    /**
     * Shifts a bitmap point by a finger movement measured on screen: it maps the point to view
     * space, subtracts the delta, maps it back and clamps it to the bitmap's width and height. The
     * caller passes lastPoint minus touchPoint, so a finger moving from (100,100) to (110,104)
     * gives a delta of (-10,-4) and moves the view point by (+10,+4).
     */
    private void movePoint(PointF point, float deltaX, float deltaY) {
        toViewCoords(tempPoint, point);
        tempPoint.set(tempPoint.x - deltaX, tempPoint.y - deltaY);
        toImageCoords(point, tempPoint);
        if (point.x < 0) {
            point.x = 0;
        } else if (point.x > getContainer().getBitmapWidth()) {
            point.x = getContainer().getBitmapWidth();
        }
        if (point.y < 0) {
            point.y = 0;
        } else if (point.y > getContainer().getBitmapHeight()) {
            point.y = getContainer().getBitmapHeight();
        }
    }

    private void toViewCoords(PointF out, PointF in) {
        Matrix m = getContainer().getBitmapMatrix();
        float[] mv = new float[2];
        m.mapPoints(mv, new float[]{in.x, in.y});
        out.set(mv[0], mv[1]);
    }

    private void toImageCoords(PointF out, PointF in) {
        Matrix m = getContainer().getImageInvertMatrix();
        float[] mv = new float[2];
        m.mapPoints(mv, new float[]{in.x, in.y});
        out.set(mv[0], mv[1]);
    }

    private void initPaint() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        maskPath = new Path();
        if (masks == null) {
            masks = new ArrayList<>();
        }
        if (altMasks == null) {
            altMasks = new ArrayList<>();
        }

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(eraseMode);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeWidth(strokeSize);
        maskPaint.setColor(Color.WHITE);
    }

    /**
     * A fresh Path is needed because the stroke just saved keeps a reference to the old one;
     * reusing it would change saved strokes.
     */
    private void resetPath() {
        if (drawingActive) {
            drawingActive = false;
            if (currentPoint == null) {
                currentPoint = new PointF();
            }
            currentPoint.set(0, 0);
            lastPoint.set(0, 0);
            touchPoint.set(0, 0);
        }
        maskPath = new Path();
    }

    public void setStrokeSize(float capSize) {
        strokeSize = capSize;
        maskPaint.setStrokeWidth(capSize);
    }
    /**
     * The mask bitmap takes the base bitmap's size, so exported strokes line up with it pixel for
     * pixel. An unavailable bitmap leaves the previous base and mask in place.
     */
    public void setBaseBitmap(Bitmap baseBitmap) {
        if (BitmapUtil.isAvailable(baseBitmap)) {
            this.baseBitmap = baseBitmap;
            maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(),
                    baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
    }

    @Override
    public void drawLayer(Canvas canvas) {
        // The display bitmap is fetched on every draw, and nothing from this layer is drawn unless
        // both bitmaps are available.
        displayBitmap = getContainer().getDisplayBitmap();
        if (!BitmapUtil.isAvailable(displayBitmap) || !BitmapUtil.isAvailable(baseBitmap)) {
            return;
        }
        Matrix imageMatrix = getContainer().getBitmapMatrix();
        drawMasks(canvas, imageMatrix, useAltMasks ? altMasks : masks);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastPoint.set(event.getX(),event.getY());
                // A null mapping drops the whole stroke until the next down.
                currentPoint = getContainer().mapToBitmap(lastPoint);
                if (null == currentPoint) {
                    drawingActive = false;
                    return;
                }
                drawingActive = true;
                hasMoved = false;
                maskPath.moveTo(currentPoint.x, currentPoint.y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchPoint.set(event.getX(),event.getY());
                // Moves no longer than the container's minimum distance are dropped without
                // updating lastPoint, so small moves add up until one passes the threshold.
                if (MotionEventUtil.distanceBetweenPoints(touchPoint.x, lastPoint.x, touchPoint.y, lastPoint.y) <= getContainer().getMinMoveDis() || !drawingActive) {
                    return;
                }
                if (currentPoint != null) {
                    hasMoved = true;
                    float lastX = currentPoint.x;
                    float lastY = currentPoint.y;
                    movePoint(currentPoint, lastPoint.x - touchPoint.x, lastPoint.y - touchPoint.y);
                    // Each segment curves through the previous point to the midpoint of the old
                    // and new points, which smooths the stroke. A segment is skipped only when
                    // both midpoint coordinates are below 3.
                    if ((currentPoint.x + lastX) / 2 >= 3 || (currentPoint.y + lastY) / 2 >= 3) {
                        maskPath.quadTo(lastX, lastY, (currentPoint.x + lastX) / 2, (currentPoint.y + lastY) / 2);
                    }
                    getContainer().invalidate();
                }
                lastPoint.set(touchPoint.x, touchPoint.y);
                break;
            }
            // A second finger also ends the stroke. A tap with no accepted move stores nothing,
            // and its path is discarded.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasMoved) {
                    MaskBean pathBean = new MaskBean();
                    pathBean.setMaskPath(maskPath);
                    // The width is stored in bitmap pixels because saved paths are drawn after the
                    // bitmap matrix has been applied.
                    pathBean.setmPaintSize(getStrokeSize()/ getContainer().getBitmapScale());
                    masks.add(pathBean);
                    if (listener != null) {
                        listener.onMaskChanged(pathBean);
                    }
                    hasMoved = false;
                }
                resetPath();
                getContainer().invalidate();
                break;
        }
    }

    public void addMask(MaskBean mask) {
        if (masks == null || mask == null) {
            return;
        }
        masks.add(mask);
        getContainer().invalidate();
    }

    public void setListener(MaskListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list into both the live list and altMasks, so strokes added or undone later
     * change only the live list while altMasks keeps this set.
     */
    public void setMasks(List<MaskBean> masks) {
        if (masks == null) {
            return;
        }
        if (this.masks == null) {
            this.masks = new ArrayList<>();
        }
        this.masks.clear();
        this.masks.addAll(masks);
        if (this.altMasks==null){
            this.altMasks=new ArrayList<>();
        }
        this.altMasks.clear();
        this.altMasks.addAll(masks);

    }
    /**
     * When true, altMasks is drawn instead of the live strokes.
     */
    public void setUseAltMasks(boolean isAlter){
        useAltMasks = isAlter;
        getContainer().invalidate();
    }

    public float getStrokeSize() {
        return strokeSize;
    }

    /**
     * Unlike setMasks, this keeps the caller's list itself, so later strokes and undo change that
     * list; altMasks is left as it was.
     */
    public void replaceMasks(List<MaskBean> masks) {
        if (masks == null) {
            return;
        }
        this.masks = masks;
    }

    public void recycleBitmap() {
        if (BitmapUtil.isAvailable(maskBitmap)) {
            BitmapUtil.recycle(maskBitmap);
        }
    }

    /**
     * Removes only the newest stroke of the live list; altMasks is unchanged.
     */
    public void undoLastMask() {
        if (masks == null) {
            return;
        }
        if (masks.size() <= 0) {
            return;
        }
        masks.remove(masks.size() - 1);
        getContainer().invalidate();
    }

    /**
     * Repaints the same mask bitmap on each call: a black background, then each saved stroke drawn
     * plainly in white at its own width, giving a white-on-black mask in bitmap pixels. The stroke
     * in progress is not included. The erase mode is restored afterwards because the same paint
     * draws on screen. Returns null until setBaseBitmap has created the canvas.
     */
    public Bitmap getMaskBitmap() {
        if (maskCanvas == null) {
            return null;
        }
        maskCanvas.drawColor(BaseApplication.getInstance().getResources().getColor(BlinkHub.color.black));
        maskPaint.setXfermode(null);
        for (MaskBean itrPair : masks) {
            maskPaint.setStrokeWidth(itrPair.getmPaintSize());
            maskCanvas.drawPath(itrPair.getMaskPath(), maskPaint);
        }
        maskPaint.setXfermode(eraseMode);
        return maskBitmap;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<MaskBean> getMasks() {
        if (masks == null) {
            masks = new ArrayList<>();
        }
        return masks;
    }

    public void refresh() {
        getContainer().invalidate();
    }

    public interface MaskListener {
        void onMaskChanged(MaskBean itrPair);
    }
}
