package com.lanredor.makeupsenior.hairdaub.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * GL surface that shows a bitmap fitted and centred, and lets two fingers zoom and move it. The
 * painter draws the bitmap: it is told the scale (view pixels per bitmap pixel) and the offset of
 * the bitmap's bottom-left corner from the view's (in view pixels, y up, as GL counts) on the GL
 * thread, from drawFrame.
 */
public class CommonGlSurView extends GLSurfaceView {

    private static final float MAX_ZOOM = 4f;

    private ScaleTranslateListener painter;
    private int bitmapWidth;
    private int bitmapHeight;
    private float fitScale = 1f;
    private volatile float scale = 1f;
    private volatile float offsetX;
    private volatile float offsetY;
    private boolean changed;

    private float lastSpan;
    private float lastFocusX;
    private float lastFocusY;

    public CommonGlSurView(Context context) {
        super(context);
    }

    public CommonGlSurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScaleTranslateListener {
        void onScale(float scale);

        void onTranslate(float dx, float dy);
    }

    public void setScaleTranslatePainter(ScaleTranslateListener painter) {
        this.painter = painter;
    }

    /**
     * View pixels per bitmap pixel.
     */
    public float getBitmapScale() {
        return scale;
    }

    /**
     * Fits a bitmap of this size into the view, centred.
     */
    public void setBitmapSize(int width, int height) {
        bitmapWidth = width;
        bitmapHeight = height;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        fitScale = Math.min(getWidth() * 1f / bitmapWidth, getHeight() * 1f / bitmapHeight);
        scale = fitScale;
        offsetX = (getWidth() - bitmapWidth * scale) / 2f;
        offsetY = (getHeight() - bitmapHeight * scale) / 2f;
        changed = true;
        requestRender();
    }

    /**
     * Maps a view point to bitmap pixels.
     */
    protected void mapToBitmap(float x, float y, float[] out) {
        out[0] = (x - offsetX) / scale;
        out[1] = (getHeight() - y - offsetY) / scale;
        out[1] = bitmapHeight - out[1];
    }

    /**
     * Zooms about the fingers' midpoint and moves with it. Returns false for other gestures.
     */
    protected boolean handleScaleTranslate(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float span = (float) Math.sqrt(dx * dx + dy * dy);
        float focusX = (event.getX(0) + event.getX(1)) / 2f;
        float focusY = getHeight() - (event.getY(0) + event.getY(1)) / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastSpan > 0) {
                    float newScale = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * span / lastSpan));
                    float factor = newScale / scale;
                    offsetX = focusX - (lastFocusX - offsetX) * factor;
                    offsetY = focusY - (lastFocusY - offsetY) * factor;
                    scale = newScale;
                    changed = true;
                    requestRender();
                }
                break;
            default:
                return true;
        }
        lastSpan = span;
        lastFocusX = focusX;
        lastFocusY = focusY;
        return true;
    }

    protected void endScaleTranslate() {
        lastSpan = 0;
    }

    /**
     * Called by the renderer on the GL thread for each frame: a changed zoom or offset goes to the
     * painter, and one more frame shows it.
     */
    public void drawFrame() {
        if (!changed || painter == null) {
            return;
        }
        changed = false;
        painter.onScale(scale);
        painter.onTranslate(offsetX, offsetY);
        requestRender();
    }
}
