/*
 * A View that shows one bitmap through a matrix, fits it to a display area and animates pan, zoom
 * and rotate corrections toward that area. startAnimation writes the end state into imageMatrix at
 * once and keeps the start in animStartMatrix. Each onDraw then builds animMatrix from the elapsed
 * time until the duration passes, so any reader must use animMatrix while animating is true. After
 * each draw, updateBounds recomputes the on-screen bounds, displayScale and bitmapScale from the
 * matrix in use. onSizeChanged sets the view and display sizes and refits, and fitToView does
 * nothing until both are known.
 */
package com.lanredor.makeupeditor.widget.makeuplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.util.MotionEventUtil;

public class BeautyMakeupBaseView extends View {
    /**
     * Anti-aliased, filtered paint shared by the image and the blurred background.
     */
    protected Paint bitmapPaint;
    /**
     * 当前矩阵值中转换的宽、高
     */
    protected float boundsWidth, boundsHeight;
    /**
     * initialAngle is the angle of the bitmap diagonal measured in fitToView; rotateBitmap
     * compares the current diagonal with it to find how far the image has turned.
     */
    private float bitmapHeight, initialAngle, viewWidth, viewHeight; // 图片的高、图片对角线的初始角度、View的宽、View的高
    private float bitmapWidth;
    private Bitmap displayBitmap;
    protected float baseWidth = 0f, baseHeight = 0f;
    /**
     * Pivot for capping the scale in rotateBitmap; it is only read in this class, so it stays at
     * the origin unless a subclass sets it.
     */
    protected PointF scaleCenter = new PointF(); // 限制最大倍率时的缩放中心
    protected float currentScale = 1f;
    protected float currentRotation = 0;
    protected int touchMode = 0;
    protected boolean supportRotary = false; // 是否支持旋转
    private boolean displayHeightSet; // 是否已单独设置显示高度
    /**
     * Size of the area the image is fitted into, which can be shorter than the view when
     * setDisplayHeight is used.
     */
    private float displayWidth, displayHeight; // 实际显示的宽、高
    protected float displayScale = 1f;
    /**
     * animDx, animDy and animRotate are per-millisecond rates; animScale is the per-millisecond
     * growth of the scale, or 1 when no scaling was asked for.
     */
    private float bitmapScale = 1f, animDx, animDy, animScale, animRotate;
    /**
     * topLeft and bottomRight are the bitmap corners in bitmap space, with bottomRight filled in
     * by fitToView; the mapped points and boundsMin and boundsMax are scratch values reused by
     * many methods.
     */
    private PointF topLeft = new PointF(0, 0), mappedTopLeft = new PointF(0, 0), // 图片当前位置的左上角
            bottomRight = new PointF(0, 0), mappedBottomRight = new PointF(0, 0), // 图片当前位置的右下角
            boundsMin = new PointF(0, 0), // 左上角
            boundsMax = new PointF(0, 0);// 右下角
    private boolean rotateAnimating = false;
    protected boolean supportGlass = false;

    /**
     * imageMatrix is the resting matrix, which already holds an animation's end state; tempMatrix
     * is scratch space for previewing a change before it is animated.
     */
    protected Matrix imageMatrix = new Matrix(), tempMatrix = new Matrix();
    /**
     * Per-frame matrix, rebuilt from animStartMatrix in every animated draw.
     */
    public Matrix animMatrix = new Matrix();
    private boolean touching = false;
    /**
     * glassRect is the top-left square of side 2 * glassRadius; glassRightRect is the same square
     * at the top right, created on first use.
     */
    private RectF glassRect, glassRightRect, glassBorderRect;
    private PointF touchPoint = new PointF(), glassCenter = new PointF(); //手指所在的坐标位置,放大镜中心位置
    private Paint glassPaint;
    private int glassRadius;
    private float glassStrokeWidth = 0;

    private float boundsTop;
    private float boundsLeft;

    /**
     * animCenter is the pivot for animated scaling and rotation; displayCenter is the centre of
     * the display area, moved by displayOffset.
     */
    private PointF displayCenter = new PointF(), animCenter = new PointF(); // displayCenter:显示区域中心点,animCenter:动画的中心点
    private float minMoveDis = 10;
    private boolean sizeReady = false;
    protected boolean fitted = false;
    /**
     * fitToView raises this when the fit scale alone is larger, so the fitted state never exceeds
     * the cap.
     */
    private float maxScale = 8; // 最大放大倍率
    /**
     * Offset of the display area within the view; it is added to displayCenter and subtracted when
     * bounds are compared with the display.
     */
    private PointF displayOffset = new PointF();
    protected boolean widthFit = true;
    private boolean needDrawBase = true;

    public boolean animating;
    private long animStartTime = -1;
    private long animDuration = 300;
    public Matrix animStartMatrix = new Matrix();
    /**
     * Set while an animation runs and cleared by finishAnimation or when zoomToRect has nothing to
     * do.
     */
    public boolean locked = false;

    private Listener listener;
    private Bitmap backBlurBitmap;
    private int backColor = 0;
    private android.graphics.Rect backRect=new android.graphics.Rect();

    public BeautyMakeupBaseView(Context context) {
        super(context);
        init(context);
    }

    public BeautyMakeupBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs after every draw. displayScale is display size over on-screen size on the tighter axis;
     * for example a bitmap 1000 px wide drawn 500 px wide gives a bitmapScale of 0.5.
     */
    private void updateBounds() {
        mapPoint(topLeft, mappedTopLeft);// 计算围框在屏幕上的边界值
        mapPoint(bottomRight, mappedBottomRight);
        boundsMin.set(Math.min(mappedTopLeft.x, mappedBottomRight.x), Math.min(mappedTopLeft.y, mappedBottomRight.y));
        boundsMax.set(Math.max(mappedTopLeft.x, mappedBottomRight.x), Math.max(mappedTopLeft.y, mappedBottomRight.y));
        displayScale = Math.min(displayWidth * 1.0f / (boundsMax.x - boundsMin.x), displayHeight * 1.0f / (boundsMax.y - boundsMin.y));
        bitmapScale = (boundsMax.x - boundsMin.x) * 1.0f / bitmapWidth;
    }

    private void init(Context context) {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        // The magnifier square is 2 * 65.5 dp on a side.
        glassRadius = DensityUtil.dp2px(context, 65.5f);
    }

    /**
     * While animating, rebuilds animMatrix from the start matrix: it scales about animCenter, then
     * translates, then rotates about the moved centre. For example, with a 300 px pan over 300 ms,
     * animDx is 1 px per ms, so after 100 ms dx is 100. When `draw` is false the timing still
     * advances.
     */
    private void drawAnimated(Canvas canvas, boolean draw) {
        if (animating) {
            animMatrix.set(animStartMatrix);

            long time = System.currentTimeMillis() - animStartTime;
            if (time <= animDuration) {
                float dx = animDx * time;
                float dy = animDy * time;

                // A scale of 2 over 300 ms gives an animScale of 1/300, so after 150 ms s is 1.5.
                if (animScale != 1) {
                    //动画的缩放比例 = 1.0 + 当前执行动画的时间 * 每毫秒的缩放增量
                    float s = 1.0f + time * animScale;
                    animMatrix.postScale(s, s, animCenter.x, animCenter.y);
                }
                animMatrix.postTranslate(dx, dy);
                if (animRotate != 0) {
                    animMatrix.postRotate(animRotate * time, animCenter.x + dx, animCenter.y + dy);
                }

                if (draw) {
                    canvas.drawBitmap(displayBitmap, animMatrix, bitmapPaint);
                }
                // Requests the next frame; the loop ends only through the elapsed-time check.
                invalidate();
            } else {
                // Once the time is up, imageMatrix already holds the end state, so it is drawn
                // directly.
                finishAnimation();
                if (draw) {
                    canvas.drawBitmap(displayBitmap, imageMatrix, bitmapPaint);
                }
            }
        } else {
            if (draw) {
                canvas.drawBitmap(displayBitmap, imageMatrix, bitmapPaint);// 绘制当前Bitmap
            }
        }
    }

    /**
     * Restores the 300 ms default, so a value from setAnimationTime lasts only until the end of
     * the next animation.
     */
    private void finishAnimation() {
        animating = false;
        locked = false;
        animMatrix.reset();
        animStartMatrix.reset();
        animDuration = 300;
        // onRotateFinished fires only when the animation included a rotation; with no listener,
        // rotateAnimating stays set.
        if (rotateAnimating) {
            Listener mapListener = listener;
            if (mapListener != null) {
                rotateAnimating = false;
                mapListener.onRotateFinished();
            }
        }
    }

    /**
     * Inverts the matrix in use to turn a screen point into bitmap coordinates, or returns null
     * when the point, the bitmap or the range check fails. For example, with scale 0.5 and
     * translate (100, 0), the screen point (150, 50) maps to (100, 100).
     */
    public PointF mapToBitmap(PointF point) {
        PointF pointF = new PointF();
        if (point != null && BitmapUtil.isAvailable(displayBitmap)) {
            float f[] = new float[]{point.x, point.y};
            Matrix matrix = new Matrix();
            (animating ? animMatrix : imageMatrix).invert(matrix);
            matrix.mapPoints(f);
            pointF.set(f[0], f[1]);
            if (pointF.x < 0 || pointF.y < 0 || pointF.y > displayBitmap.getHeight() || pointF.x > displayBitmap
                    .getWidth()) {
                return null;
            }
            return pointF;
        }
        return null;
    }

    /**
     * x and y are the translation, s the scale factor and r the rotation in degrees, with (x2, y2)
     * as the pivot for s and r. An identity request returns without touching any state.
     */
    public void startAnimation(float x, float y, float s, float r, float x2, float y2) {
        if (x == 0 && y == 0 && s == 1 && r == 0) {
            return;
        }
        // Rates are in units per millisecond, so the interpolation in drawAnimated is linear in
        // time.
        animDx = x / animDuration;
        animDy = y / animDuration;
        animScale = 1;
        if (s != 1) {
            animScale = (s - 1) / animDuration;
        }
        animRotate = 0;
        if (r != 0) {
            rotateAnimating = true;
            animRotate = r / animDuration;
        }
        // The start must be captured before imageMatrix is moved to the end state below.
        animStartMatrix.set(imageMatrix);
        locked = true;
        animating = true;
        animStartTime = System.currentTimeMillis();

        imageMatrix.postRotate(r, x2, y2);
        imageMatrix.postScale(s, s, x2, y2);
        imageMatrix.postTranslate(x, y);
    }

    /**
     * Fixes the display height and recentres; with update set, it snaps the angle and recentres
     * the image.
     */
    public void setDisplayHeight(float f, boolean update) {
        displayHeight = f;
        displayHeightSet = true;
        displayCenter.set(displayWidth / 2 + displayOffset.x, displayHeight / 2 + displayOffset.y);
        if (update) {
            rotateBitmap(true, true, -1); // 矫正角度并居中
            invalidate();
        }
    }

    /**
     * An unavailable bitmap is ignored, and fitting only takes effect once the view and display
     * sizes are known.
     */
    public void setBitmap(Bitmap bitmap, boolean fit) {
        if (BitmapUtil.isAvailable(bitmap)) {
            displayBitmap = bitmap;
            if (fit) {
                fitToView();
            }
            invalidate();
        }
    }

    /**
     * Maps a bitmap-space point to the screen with the matrix in use; null arguments leave the
     * target untouched.
     */
    public void mapPoint(PointF point, PointF pointF) {
        if (point != null && pointF != null) {
            float matirx[] = new float[]{point.x, point.y};
            (animating ? animMatrix : imageMatrix).mapPoints(matirx);
            pointF.set(matirx[0], matirx[1]);
        }
    }

    public void mapPointWithMatrix(PointF point, PointF target, Matrix matrix) {
        if (point == null || target == null || matrix == null) {
            return;
        }
        float f[] = new float[]{point.x, point.y};
        matrix.mapPoints(f);
        target.set(f[0], f[1]);
    }

    /**
     * Takes a rect in 0..1 bitmap fractions, changes it in place to screen coordinates, then
     * targets a zoom that moves its centre to displayCenter and scales it to fill 60% of the
     * display on its tighter axis.
     */
    public void zoomToRect(RectF rect) {
        // Clearing animating makes mapPoint below read imageMatrix, which already holds any
        // pending animation's end state.
        animating = false;
        if (rect == null) {
            return;
        }
        rect.left *= bitmapWidth;
        rect.right *= bitmapWidth;
        rect.top *= bitmapHeight;
        rect.bottom *= bitmapHeight;
        imageMatrix.mapRect(rect, rect); // 区域在屏幕上的位置
        float x = rect.centerX(), y = rect.centerY();
        // For example, a 1000x800 display and a 200x100 rect give ws 3 and hs 4.8, so scale is 3.
        float ws = displayWidth * 0.6f / rect.width(), hs = displayHeight * 0.6f / rect.height();
        float scale = ws < hs ? ws : hs;
        mapPoint(topLeft, mappedTopLeft);// 计算围框在屏幕上的边界值
        mapPoint(bottomRight, mappedBottomRight);
        boundsMin.set(Math.min(mappedTopLeft.x, mappedBottomRight.x), Math.min(mappedTopLeft.y, mappedBottomRight.y));
        boundsMax.set(Math.max(mappedTopLeft.x, mappedBottomRight.x), Math.max(mappedTopLeft.y, mappedBottomRight.y));
        // s is the current on-screen size per bitmap pixel; with s at 4 and maxScale at 8, a
        // requested scale of 3 is cut to 2.
        float s = Math.min((boundsMax.x - boundsMin.x) / bitmapWidth * 1.0f, (boundsMax.y - boundsMin.y) / bitmapHeight * 1.0f);
        if (s * scale > maxScale) {
            scale = maxScale / s;
        }
        animCenter.set(x, y);
        tempMatrix.set(imageMatrix);
        tempMatrix.postRotate(0, animCenter.x, animCenter.y);
        tempMatrix.postScale(scale, scale, x, y);
        float tx = displayCenter.x - x, ty = displayCenter.y - y;
        tempMatrix.postTranslate(tx, ty);
        mapPointWithMatrix(topLeft, mappedTopLeft, tempMatrix);
        mapPointWithMatrix(bottomRight, mappedBottomRight, tempMatrix);
        boundsMin.set(Math.min(mappedTopLeft.x, mappedBottomRight.x), Math.min(mappedTopLeft.y, mappedBottomRight.y));
        boundsMax.set(Math.max(mappedTopLeft.x, mappedBottomRight.x), Math.max(mappedTopLeft.y, mappedBottomRight.y));
        // s at or above 1 means the zoomed image still fits inside the display, in which case no
        // zoom is started and only the lock is released.
        s = Math.min(displayWidth * 1.0f / (boundsMax.x - boundsMin.x), displayHeight * 1.0f / (boundsMax.y - boundsMin.y));
        if (s < 1f) {
            boundsLeft = boundsMin.x - displayOffset.x;
            boundsTop = boundsMin.y - displayOffset.y;
            boundsHeight = boundsMax.y - boundsMin.y;
            boundsWidth = boundsMax.x - boundsMin.x;
            // Clamp so no empty gap shows inside the display, and centre an axis that is smaller
            // than the display. For example, with displayHeight 800, boundsHeight 600 and
            // boundsTop 50, dy is -(50 - 100) = 50, which moves the top to 100.
            float dx = 0, dy = 0;
            // The left edge sits inside the display, so the image is pulled left to it; in the
            // else branch the right gap is closed instead.
            if (boundsLeft > 0) {
                if (boundsTop < 0) {
                    dx = -boundsLeft;
                    // Closes a gap under the bottom edge, or gives 0 when there is none.
                    dy = Math.max(displayHeight - (boundsTop + boundsHeight), 0);
                    if (boundsHeight < displayHeight) {
                        dy = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        dx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                } else {
                    dx = -boundsLeft;
                    dy = -boundsTop;
                    if (boundsHeight < displayHeight) {
                        dy = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        dx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                }
            } else {
                if (boundsTop < 0) {
                    dx = Math.max(displayWidth - (boundsLeft + boundsWidth), 0);
                    dy = Math.max(displayHeight - (boundsTop + boundsHeight), 0);
                    if (boundsHeight < displayHeight) {
                        dy = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        dx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                } else {
                    dx = Math.max(displayWidth - (boundsLeft + boundsWidth), 0);
                    dy = -boundsTop;
                    if (boundsHeight < displayHeight) {
                        dy = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        dx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                }
            }

            // The clamp was measured on the already-translated preview, so the centring shift is
            // added to it; scaling pivots on the rect centre.
            startAnimation(dx + tx, dy + ty, scale * 1.0f, 0, x, y);
        } else {
            locked = false;
        }
    }

    /**
     * With auto set, measures the current diagonal angle around the image centre against
     * initialAngle and snaps it with MotionEventUtil.snapAngle; otherwise it uses the given angle.
     * It then previews the rotation and either fits and centres the image or caps and clamps it.
     */
    public void rotateBitmap(boolean auto, boolean center, float angle) {
        animating = false;
        float rotateAngle;
        mapPoint(topLeft, mappedTopLeft);
        mapPoint(bottomRight, mappedBottomRight);
        animCenter.set((mappedTopLeft.x + mappedBottomRight.x) / 2, (mappedTopLeft.y + mappedBottomRight.y) / 2);
        if (auto) {
            float rawAngle = MotionEventUtil.angleBetweenPoints(mappedBottomRight.x, mappedBottomRight.y, animCenter.x, animCenter.y);
            rotateAngle = rawAngle - initialAngle;
            rotateAngle = MotionEventUtil.snapAngle(rotateAngle);
        } else {
            rotateAngle = angle;
        }
        tempMatrix.set(imageMatrix);
        tempMatrix.postRotate(rotateAngle, animCenter.x, animCenter.y);
        mapPointWithMatrix(topLeft, mappedTopLeft, tempMatrix);
        mapPointWithMatrix(bottomRight, mappedBottomRight, tempMatrix);
        boundsMin.set(Math.min(mappedTopLeft.x, mappedBottomRight.x), Math.min(mappedTopLeft.y, mappedBottomRight.y));
        boundsMax.set(Math.max(mappedTopLeft.x, mappedBottomRight.x), Math.max(mappedTopLeft.y, mappedBottomRight.y));
        displayScale = Math.min(displayWidth * 1.0f / (boundsMax.x - boundsMin.x), displayHeight * 1.0f / (boundsMax.y - boundsMin.y));
        float s = 1.0f;
        float dx = 0, dy = 0;
        // When the rotated image fits, or centring is forced, it is centred and scaled to touch
        // the display exactly; s above 1 enlarges it and below 1 shrinks it.
        if (displayScale >= 1.0f || center) {
            dx = displayCenter.x - animCenter.x;
            dy = displayCenter.y - animCenter.y;
            s = displayScale;
        } else {
            // The image is at least maxScale times the display, so it is scaled down to exactly
            // that. For example, with maxScale 8 and bounds 10 times the display, displayScale is
            // 0.1 and s is 0.8.
            if (1.0f / displayScale >= maxScale) {
                s = maxScale * displayScale;
                tempMatrix.postScale(s, s, scaleCenter.x, scaleCenter.y);
                mapPointWithMatrix(topLeft, mappedTopLeft, tempMatrix);
                mapPointWithMatrix(bottomRight, mappedBottomRight, tempMatrix);
                boundsMin.set(Math.min(mappedTopLeft.x, mappedBottomRight.x), Math.min(mappedTopLeft.y, mappedBottomRight.y));
                boundsMax.set(Math.max(mappedTopLeft.x, mappedBottomRight.x), Math.max(mappedTopLeft.y, mappedBottomRight.y));
                // The preview scaled about scaleCenter, but startAnimation scales about
                // animCenter, so the centre's drift is carried into the translation.
                dx = (mappedTopLeft.x + mappedBottomRight.x) / 2 - animCenter.x;
                dy = (mappedTopLeft.y + mappedBottomRight.y) / 2 - animCenter.y;
            }
            // These bounds come from the preview, which is rotated and possibly capped.
            boundsLeft = boundsMin.x - displayOffset.x;
            boundsTop = boundsMin.y - displayOffset.y;
            boundsHeight = boundsMax.y - boundsMin.y;
            boundsWidth = boundsMax.x - boundsMin.x;
            float tx = 0, ty = 0;
            if (boundsLeft > 0) {
                if (boundsTop < 0) {
                    tx = -boundsLeft;
                    ty = Math.max(displayHeight - (boundsTop + boundsHeight), 0);
                    if (boundsHeight < displayHeight) {
                        ty = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        tx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                    tx += dx;
                    ty += dy;
                } else {
                    tx = -boundsLeft;
                    ty = -boundsTop;
                    if (boundsHeight < displayHeight) {
                        ty = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        tx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                    tx += dx;
                    ty += dy;
                }
            } else {
                if (boundsTop < 0) {
                    tx = Math.max(displayWidth - (boundsLeft + boundsWidth), 0);
                    ty = Math.max(displayHeight - (boundsTop + boundsHeight), 0);
                    if (boundsHeight < displayHeight) {
                        ty = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        tx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                    tx += dx;
                    ty += dy;
                } else {
                    tx = Math.max(displayWidth - (boundsLeft + boundsWidth), 0);
                    ty = -boundsTop;
                    if (boundsHeight < displayHeight) {
                        ty = -(boundsTop + (boundsHeight - displayHeight) / 2);
                    }
                    if (boundsWidth < displayWidth) {
                        tx = -(boundsLeft + (boundsWidth - displayWidth) / 2);
                    }
                    tx += dx;
                    ty += dy;
                }
            }
            dx = tx;
            dy = ty;
        }
        // startAnimation returns early, with no animation, when all four values are neutral.
        startAnimation(dx, dy, s * 1.0f, rotateAngle, animCenter.x, animCenter.y);
    }

    /**
     * Returns true after clipping the canvas to the magnifier square and translating it so that
     * content under glassCenter lands in the centre of the square. The centre follows the finger
     * but is clamped to keep the square inside the view.
     */
    protected boolean clipGlass(Canvas canvas) {
        if (glassRect != null) {
            if (touching) {
                glassCenter.set(touchPoint.x, touchPoint.y);
                if (touchPoint.x < glassRadius) {
                    glassCenter.x = glassRadius;
                }
                if (touchPoint.y < glassRadius) {
                    glassCenter.y = glassRadius;
                }
                if (touchPoint.x > viewWidth - glassRadius) {
                    glassCenter.x = viewWidth - glassRadius;
                }
                if (touchPoint.y > viewHeight - glassRadius) {
                    glassCenter.y = viewHeight - glassRadius;
                }
                if (glassRect.contains(touchPoint.x, touchPoint.y)) {
                    if (glassRightRect == null) {
                        glassRightRect = new RectF(viewWidth - glassRadius * 2, 0, viewWidth, 0 + glassRadius * 2);
                    }
                    canvas.clipRect(glassRightRect); // 手指在左上角时放大镜显示在右上角
                } else {
                    canvas.clipRect(glassRect); // 设置渲染区域为左上角的放大镜区域
                }
            } else {
                return false;
            }
            // For example, with glassRadius 100 and glassCenter (400, 500) in the left square, the
            // canvas moves by (-300, -400), so (400, 500) draws at (100, 100).
            canvas.translate((glassRect.contains(touchPoint.x, touchPoint.y) ? viewWidth - glassRadius : glassRadius) - glassCenter.x, glassRadius - glassCenter.y);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns a rect in 0..1 bitmap fractions into screen coordinates in place, using imageMatrix
     * even while animating.
     */
    public RectF mapRectToImage(RectF rect) {
        float width = getBitmapWidth();
        float height = getBitmapHeight();
        rect.left = rect.left * width;
        rect.top = rect.top * height;
        rect.right = rect.right * width;
        rect.bottom = rect.bottom * height;
        imageMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Resets the matrix to scale the bitmap to fit the display area, centred, and records the
     * bitmap size and corners. For example, a 2000x1000 bitmap in a 1080x1440 display gets w 0.54
     * and h 1.44, so the scale is 0.54, widthFit is true and the y offset is 720 - 270 = 450.
     */
    public void fitToView() {
        if (BitmapUtil.isAvailable(displayBitmap) && viewWidth != 0f && viewHeight != 0f && displayWidth != 0 && displayHeight != 0) {
            imageMatrix.reset();
            bitmapWidth = displayBitmap.getWidth();
            bitmapHeight = displayBitmap.getHeight();
            initialAngle = MotionEventUtil.angleBetweenPoints(bitmapWidth, bitmapHeight, 0, 0);
            animCenter.set(bitmapWidth / 2f, bitmapHeight / 2f);
            bottomRight.set(bitmapWidth, bitmapHeight);
            float w = displayWidth * 1.0f / bitmapWidth;
            float h = displayHeight * 1.0f / bitmapHeight;
            displayCenter.set(displayWidth / 2 + displayOffset.x, displayHeight / 2 + displayOffset.y);
            widthFit = w < h;
            displayScale = Math.min(w, h);
            if (displayScale > maxScale) {
                maxScale = displayScale;
            }
            imageMatrix.postScale(displayScale, displayScale);
            imageMatrix.postTranslate(displayWidth / 2 - bitmapWidth * displayScale / 2 + displayOffset.x, displayHeight / 2 - bitmapHeight * displayScale / 2 + displayOffset.y);
            fitted = true;
        }
    }

    /**
     * Outlines the square around glassCenter in the current canvas coordinates. The paint is built
     * once, so a stroke width changed later is not picked up.
     */
    protected void drawGlassBorder(Canvas canvas) {
        if (glassPaint == null) {
            glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            glassPaint.setFilterBitmap(true);
            glassPaint.setColor(0xFFFFFFFF);
            glassPaint.setStrokeWidth(glassStrokeWidth);
            glassPaint.setStyle(Paint.Style.STROKE);
        }
        if (glassBorderRect == null) {
            glassBorderRect = new RectF();
        }
        glassBorderRect.set(glassCenter.x - glassRadius, glassCenter.y - glassRadius, glassCenter.x + glassRadius, glassCenter.y + glassRadius);
        canvas.drawRect(glassBorderRect, glassPaint);
    }

    public void autoRotate() {
        rotateBitmap(true, false, -1);
    }

    public void recycle() {
        BitmapUtil.recycle(displayBitmap);
        displayBitmap = null;
    }

    /**
     * Falls back to the bitmap's own size before fitToView has recorded it, and to 0 when there is
     * no bitmap.
     */
    public float getBitmapHeight() {
        return bitmapHeight > 0.0 ? bitmapHeight : (displayBitmap != null ? displayBitmap.getHeight() : 0.0f);
    }

    public Matrix getBitmapMatrix() {
        return animating ? animMatrix : imageMatrix;
    }

    public float getBitmapScale() {
        return bitmapScale;
    }

    public float getBitmapWidth() {
        return bitmapWidth > 0.0 ? bitmapWidth : (displayBitmap != null ? displayBitmap.getWidth() : 0.0f);
    }

    public Bitmap getDisplayBitmap() {
        return displayBitmap;
    }

    /**
     * Inverts imageMatrix only, so during an animation it gives the end state.
     */
    public Matrix getImageInvertMatrix() {
        Matrix matrix = new Matrix();
        imageMatrix.invert(matrix);
        return matrix;
    }

    public float getMinMoveDis() {
        return minMoveDis;
    }

    /**
     * Above 1 means the image on screen is smaller than the display area.
     */
    public float getScale() {
        return displayScale;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    /**
     * The background is drawn only when backColor is non-zero, and the blurred bitmap, drawn 1:1
     * over the view, takes priority over the plain colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backColor != 0) {
            int saveCount = canvas.save();
            if (BitmapUtil.isAvailable(backBlurBitmap)) {
                backRect.set(0, 0, (int)viewWidth, (int)viewHeight);
                canvas.drawBitmap(backBlurBitmap, backRect, backRect, bitmapPaint);
            } else {
                canvas.drawColor(backColor);
            }
            canvas.restoreToCount(saveCount);
        }

        if (!BitmapUtil.isAvailable(displayBitmap)) {
            return;
        }
        drawAnimated(canvas, needDrawBase);
        // Bounds are refreshed after drawing, so they match the matrix used in this frame.
        updateBounds();
    }

    /**
     * Repeated calls with an unchanged size are ignored once sized. When a display height was set,
     * the display keeps its aspect ratio at the full width: for example, 1000x500 becomes 1080x540
     * at a width of 1080. The listener's showBottomMenu runs only on the first sizing.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        if (sizeReady && viewWidth == width && viewHeight == height) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        if (displayWidth != 0 && displayHeight != 0 && displayHeightSet) {
            float whRatio = displayHeight * 1.0f / displayWidth;
            float rW = width, rH = width * whRatio;
            displayWidth = rW;
            displayHeight = rH;
        } else {
            displayWidth = width;
            displayHeight = height;
        }
        if (displayBitmap != null) {
            fitToView();
        }
        if (listener != null && !sizeReady) {
            listener.showBottomMenu();
        }
        sizeReady = true;
    }

    /**
     * Active only with the magnifier enabled, and only tracks the finger: a second finger, a
     * cancel or a lift hides the magnifier. It returns false in every case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportGlass) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                touchPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }
        return false;
    }

    /**
     * Read by the next startAnimation to turn totals into rates, and reset to 300 when that
     * animation ends.
     */
    public void setAnimationTime(long at) {
        animDuration = at;
    }

    public void setBackBlurBitmap(Bitmap bitmap) {
        backBlurBitmap = bitmap;
    }

    public void setBeautyMakeupViewListener(Listener listener) {
        this.listener = listener;
    }

    public void setBitmapBackColor(int color) {
        backColor = color;
    }

    public void setIsNeedDrawBase(boolean draw){
        needDrawBase = draw;
    }

    /**
     * Builds the top-left magnifier square and a stroke of 1.5 times the screen density on first
     * enable; disabling keeps both.
     */
    public void setIsSupportGlass(boolean support) {
        supportGlass = support;
        if (supportGlass) {
            if (glassRect == null) {
                glassRect = new RectF(0, 0, glassRadius * 2, glassRadius * 2);
            }
            if (glassStrokeWidth == 0) {
                glassStrokeWidth = DensityUtil.getDensity(BaseApplication.getInstance()) * 1.5f;
            }
        }
    }

    public void setIsSupportRotary(boolean support) {
        supportRotary = support;
    }

    public void setLock(boolean lock) {
        locked = lock;
    }

    /**
     * showBottomMenu fires after the first sizing, and onRotateFinished fires when an animation
     * that included a rotation ends.
     */
    public interface Listener {
        void showBottomMenu();

        void onRotateFinished();
    }
}
