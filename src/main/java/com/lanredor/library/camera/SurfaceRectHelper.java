/*
 * Works out where the camera preview sits inside the view and reports it through RectCallback.
 * displayRect is the box inside the view that matches the config's aspect ratio after margins,
 * alignment and vertical offset. focusRect is the preview size scaled just enough to cover
 * displayRect. validRectF is displayRect expressed as 0..1 fractions of focusRect. Whenever both
 * rects are recomputed, displayRect comes first, because focusRect reads it. The last* rects keep
 * the previous results, so each update can report whether a rect changed.
 */
package com.lanredor.library.camera;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.camera.util.CameraLogger;

public class SurfaceRectHelper {
    static String TAG = "MTCameraSurfaceRectHelper";

    public interface RectCallback {

        void applyRectChange(RectF validRectF, boolean displayRectChanged, Rect displayRect, boolean focusRectChanged, Rect focusRect);

        void applyValidRect(RectF validRectF, Rect displayRect);
    }

    private RectCallback           callback;
    /**
     * Any value other than 2 makes updateFocusRect swap the preview's width and height before
     * fitting.
     */
    private int                    displayMode      = 1;
    private int                    viewWidth, viewHeight;
    /**
     * When false, applyRectChange is sent fullRectF, while applyValidRect still gets the computed
     * validRectF.
     */
    private boolean                enabled          = true;
    private MTCamera.CameraConfig  config;
    private MTCamera.PreviewSize   previewSize;

    /**
     * Previous results. A rect counts as changed only when it differs from these, and they are
     * overwritten only on a change.
     */
    private Rect          lastFocusRect    = new Rect();
    private Rect          lastDisplayRect  = new Rect();

    private Rect          displayRect      = new Rect();
    private Rect          focusRect        = new Rect();
    /**
     * The 0..1 fractions start out as the whole area.
     */
    private RectF         validRectF       = new RectF(0, 0, 1, 1);
    private RectF         fullRectF        = new RectF(0, 0, 1, 1);

    public SurfaceRectHelper(RectCallback callback) {
        this.callback = callback;
    }

    private void updateValidRect(boolean displayChanged, boolean focusChanged) {
        updateValidRectF(displayChanged, focusChanged, true);
    }

    /**
     * With shouldNotify false, only validRectF is refreshed, with no empty-rect check and no
     * callback.
     */
    private void updateValidRectF(boolean displayChanged, boolean focusChanged, boolean shouldNotify) {
        if (!enabled && shouldNotify) {
            callback.applyRectChange(fullRectF, displayChanged, displayRect, focusChanged, focusRect);
        }
        Rect f = focusRect;
        Rect d = displayRect;
        // && binds tighter than ||, so this reads as (both rects non-empty) or not notifying.
        if (!f.isEmpty() && !d.isEmpty() || !shouldNotify) {

            // If displayRect pokes outside focusRect, the fractions stay at 0..1 instead of
            // leaving that range.
            boolean allValid = f.contains(d);
            float l = 0, t = 0, r = 1, b = 1;
            if (allValid) {
                float fw = f.width();
                float fh = f.height();
                float dw = d.width();
                float dh = d.height();
                float dl = d.left - f.left;
                // Example: f = (0,-240,1080,1680) and d = (0,0,1080,1440). The widths match, so l
                // = 0 and r = 1. dt = 240, so t = 240/1920 = 0.125 and b = 1680/1920 = 0.875.
                float dt = d.top - f.top;

                if (dw != fw) {
                    l = dl / fw;
                    r = (dl + dw) / fw;
                }
                if (dh != fh) {
                    t = dt / fh;
                    b = (dt + dh) / fh;
                }
            }
            validRectF.set(l, t, r, b);
            if (!shouldNotify) {
                return;
            }
            callback.applyValidRect(validRectF, displayRect);
            // A disabled helper stops here, having already sent fullRectF above.
            if (!enabled) {
                return;
            }
        } else {
            // An empty rect leaves validRectF as it was. If enabled, applyRectChange below still
            // runs with that earlier value.
            if (CameraLogger.isEnabled()) CameraLogger.log(TAG, "updateValidRectF but neither displayRect nor previewSizeRect is ready");
            if (!enabled) {
                return;
            }
        }
        callback.applyRectChange(validRectF, displayChanged, displayRect, focusChanged, focusRect);
    }

    /**
     * Without a config, a non-zero view size and an aspect ratio, this returns false and leaves
     * displayRect unchanged.
     */
    private boolean updateDisplayRect() {
        boolean changed = false;
        MTCamera.CameraConfig config = this.config;
        if (config != null && viewWidth != 0 && viewHeight != 0) {
            MTCamera.AspectRatio ratio = config.aspectRatio;
            if (ratio == null) return false;

            int minTop = config.previewMarginTop;
            int maxBottom = viewHeight - config.previewMarginBottom;

            int realW = viewWidth - config.previewMarginLeft - config.previewMarginRight;
            int realH = viewHeight - config.previewMarginTop - config.previewMarginBottom;

            if (ratio == MTCamera.ScaleMode.fullScreen) {
                // Runs before ratio.getRatio() is read below.
                MTCamera.ScaleMode.setFullScreenSize(viewWidth, viewHeight);
            }
            // ratioF is used as height over width: getRatio() when the area is taller than wide,
            // and its inverse otherwise.
            float ratioF = realH > realW ? ratio.getRatio() : 1f / ratio.getRatio();
            int w = realW;
            // Fits to the full width first, rounding to the nearest pixel. For realW 1080, realH
            // 1920 and getRatio() 1.3333, h = 1440, which fits.
            int h = (int) (realW * ratioF + 0.5f);

            // Too tall: fit to the height and shrink the width instead.
            if (h > realH) {
                h = realH;
                w = (int) (realH / ratioF + 0.5f);
            }
            int align = config.previewAlign;
            // Horizontally the box is always centered between the side margins. Alignment and
            // offset act only vertically.
            int l = (realW - w) / 2 + config.previewMarginLeft;
            int r = l + w;
            int t;
            // previewAlign 1 pins the top to marginTop, 2 pins the bottom at marginBottom,
            // anything else centers.
            if (align == 1) {
                t = minTop;
            } else if (align == 2) {
                t = maxBottom - h;
            } else {
                // Example: 1440 tall in 1920 with no margins gives t = 240 and b = 1680.
                t = (realH - h) / 2 + config.previewMarginTop;
            }
            int b = t + h;

            t += config.previewOffsetY;
            b += config.previewOffsetY;

            // previewOffsetY may push past a margin; the rect slides back without changing height. Since
            // h never exceeds realH, only one side can overflow.
            if (t < minTop) {
                // Example: t = -60 with minTop 0 moves both edges down by 60.
                b += (minTop - t);
                t = minTop;
            } else if (b > maxBottom) {
                t += (maxBottom - b);
                b = maxBottom;
            }
            displayRect.set(l, t, r, b);
            changed = !displayRect.equals(lastDisplayRect);
            if (changed) {
                lastDisplayRect.set(displayRect);
            }
        }
        return changed;
    }

    /**
     * Returns false, leaving focusRect untouched, until a config exists. It reads displayRect, so
     * it must run after updateDisplayRect.
     */
    private boolean updateFocusRect() {
        MTCamera.PreviewSize previewSize = this.previewSize;
        MTCamera.CameraConfig config = this.config;
        if (config == null) {
            return false;
        }

        int pw = 0, ph = 0;
        if (previewSize != null) {
            if (displayMode != 2) {
                pw = previewSize.height;
                ph = previewSize.width;
            } else {
                pw = previewSize.width;
                ph = previewSize.height;
            }
        }
        Rect d = displayRect;
        // Dividing by the smaller ratio makes the scaled preview at least as wide and as tall as
        // displayRect. Example: a 720x1280 preview over a 1080x1440 display gives scale =
        // min(0.667, 0.889), which scales the preview to 1080x1920.
        float scale = Math.min((float) pw / d.width(), (float) ph / d.height());
        int width = (int) ((float) pw / scale + 0.5f);
        int height = (int) ((float) ph / scale + 0.5f);
        int l = d.left;
        int t = d.top;
        int t0 = t;
        l = l - (width - d.width()) / 2;

        // vertical alignment of the scaled preview against the display rect
        int dh;
        int align = config.surfaceAlign;
        if (align == 1) {
            dh = 0;
        } else if (align == 2) {
            dh = height - d.height();
        } else {
            // Example: a 1920 scaled height over a 1440 display gives dh = 240, so focusRect.top =
            // displayRect.top - 240.
            dh = (height - d.height()) / 2;
        }

        t = t - dh + config.surfaceOffsetY;
        t0 = t0 + height - dh + config.surfaceOffsetY;

        // t0 is the bottom edge; after surfaceOffsetY, focusRect slides back so it still spans
        // displayRect vertically.
        if (t > d.top) {
            t0 += (d.top - t);
            t = d.top;
        } else if (t0 < d.bottom) {
            t += (d.bottom - t0);
            t0 = d.bottom;
        }
        focusRect.set(l, t, l + width, t0);
        boolean changed = !focusRect.equals(lastFocusRect);
        if (changed) {
            lastFocusRect.set(focusRect);
        }
        return changed;
    }

    /**
     * Clears inputs and results but keeps the view size, displayMode and enabled.
     */
    public void reset() {
        config = null;
        previewSize = null;
        lastFocusRect.set(0, 0, 0, 0);
        lastDisplayRect.set(0, 0, 0, 0);
        displayRect.set(0, 0, 0, 0);
        focusRect.set(0, 0, 0, 0);
        validRectF.set(0, 0, 1, 1);
    }

    void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Java evaluates arguments left to right, so updateDisplayRect runs before updateFocusRect
        // reads displayRect.
        updateValidRect(updateDisplayRect(), updateFocusRect());
    }

    public void setPreviewSize(MTCamera.PreviewSize size) {
        this.previewSize = size;
        // displayRect does not depend on the preview size, so it is reported as unchanged.
        updateValidRect(false, updateFocusRect());
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean applyConfig(MTCamera.CameraConfig config) {
        return applyConfigAnimated(config, true);
    }

    /**
     * config must be non-null. With animate false, validRectF is refreshed silently. The return
     * value covers displayRect only.
     */
    public boolean applyConfigAnimated(MTCamera.CameraConfig config, boolean animate) {
        this.config = config;
        // The config's view size replaces the stored one only when both dimensions are positive.
        if (config.viewHeight > 0 && config.viewWidth > 0) {
            viewWidth = config.viewWidth;
            viewHeight = config.viewHeight;
        }
        boolean displayRectChanged = updateDisplayRect();
        updateValidRectF(displayRectChanged, updateFocusRect(), animate);
        return displayRectChanged;
    }
}
