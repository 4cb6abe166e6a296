/*
 * Shows one poster bitmap inside a screen rectangle and lets the user drag and pinch it while the
 * image keeps covering that rectangle. show() reads the saved position and scale from the shared
 * MetaInfo, and updateImageLayout() sizes and places the inner MaskImageView and resets the bitmap
 * matrix. Touch handling then edits imageMatrix in place, and dstRect and mappedPoints track where
 * the bitmap lands. Drags translate from backupMatrix, captured at each down, and are clamped to
 * the rectangle. Pinches scale around the image center, and if a pinch leaves the allowed range
 * the last good matrix comes back on lift. hide() writes the resulting geometry back into
 * MetaInfo.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupeditor.facepoint.EditorSession;

import java.security.InvalidParameterException;

public class PosterItemView extends BaseView {

    /**
     * Called on each ACTION_POINTER_UP, when one finger of a multi-touch gesture lifts.
     */
    public interface PointUpListener {
        void onPointUp();
    }

    /**
     * onMoveStateChanged(true) fires on every pinch move step and onMoveStateChanged(false) on
     * ACTION_UP; onMove fires once per drag, on its first move event.
     */
    public interface MovePressListener {
        void onMoveStateChanged(boolean isMove);

        void onMove(PosterItemView itemView);
    }

    /**
     * These callbacks come from the gesture detector and fire only when the gesture point lies
     * inside the clip path built by show().
     */
    public interface ItemListener {
        void onItemTouchDown(PosterItemView itemView);

        void onItemLongPress(PosterItemView itemView);

        void onMoveChanged(boolean isMoved);
    }

    // touch modes
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Rectangle the size of mScreenRect, built once by show(); while it is null every hit test
     * fails, so no ItemListener callback fires.
     */
    private Path clipPath = null;

    /**
     * Holds NONE, DRAG or ZOOM. Down events set it; lifting a finger and a long press clear it. It
     * decides what ACTION_MOVE does.
     */
    private int touchMode = 0;
    /**
     * Current bitmap-to-view scale of imageMatrix. updateImageLayout sets it, each zoom step
     * multiplies it, and restoreMatrix rolls it back.
     */
    private float scale = 1.0f;
    /**
     * Factor of the latest zoom step, applied on top of imageMatrix; 1 means no change.
     */
    private float zoomDelta = 1.0f;
    /**
     * Finger spacing at the previous pinch step, so each step scales by the change since that step
     * and not since the pinch began.
     */
    private float lastSpacing = 1;
    private float spacing = 1.0f;

    private ItemListener itemListener = null;
    private MovePressListener movePressListener = null;

    private PointUpListener pointUpListener = null;

    private MaskImageView imageView = null;
    private PathOverlayView borderView = null;
    private boolean layoutDone = false;
    private CachedBitmap posterBitmap = null;
    /**
     * Scale from fitBitmapToRect that fits the bitmap to mScreenRect; targetScale and the saved
     * mScale are measured against it.
     */
    private float baseScale = 1.0f;
    /**
     * Saved view offset and scale. When all three are at their defaults (0, 0 and 1),
     * updateImageLayout centers the image instead of using them.
     */
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    private float targetScale = 1.0f;
    /**
     * This view's own size from onSizeChanged, used to center the image view.
     */
    private int layoutWidth;
    private int layoutHeight;
    private boolean needsRelayout = false;
    private boolean touchBlocked = false;
    /**
     * Records whether the current drag has already called movePressListener.onMove; ACTION_UP
     * resets it.
     */
    private boolean moved = false;
    private float deltaX = 0.0f;
    private float deltaY = 0.0f;
    /**
     * Center of dstRect in image-view coordinates, which is also the pivot for pinch zoom.
     */
    private float centerX = 0.0f;
    private float centerY = 0.0f;
    /**
     * Position of the first finger at ACTION_DOWN; drag offsets are measured from it.
     */
    float downX = 0f;
    float downY = 0f;
    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    float initialSpacing = 1.0f;
    float pivotOffset = 0.0f;
    /**
     * The live bitmap matrix. It is handed to the MaskImageView by reference and edited in place,
     * so changes show at the next draw.
     */
    Matrix imageMatrix = new Matrix();
    /**
     * Copy of imageMatrix taken after each accepted ACTION_DOWN and ACTION_POINTER_DOWN; every
     * drag step rebuilds the matrix from this copy plus the total offset.
     */
    Matrix backupMatrix = new Matrix();
    boolean pendingFlag = false;
    float ratio = 1.0f;
    private float angle = 0.0f;
    /**
     * Edges of dstRect captured at ACTION_DOWN, used to clamp the drag so the image keeps covering
     * the screen rect.
     */
    private float leftBound;
    private float rightBound;
    private float topBound;
    private float bottomBound;
    /**
     * Bitmap corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * then the center. mappedPoints holds the same points after imageMatrix, so indices 4 and 5
     * are the bottom-right corner and 8 and 9 the center.
     */
    private float[] srcPoints;
    private float[] mappedPoints;
    private float[] screenPoints;
    // -1: nothing saved, 0: zoomed too far, 1: image no longer covers the screen rect
    private int savedMode = -1;
    /**
     * Matrix and scale as they were just before a zoom step left the allowed range; restoreMatrix
     * puts them back on ACTION_UP.
     */
    private Matrix savedMatrix;
    private float savedScale;
    /**
     * Bitmap bounds in bitmap pixels. dstRect is this rect mapped through imageMatrix, that is,
     * where the bitmap sits inside the image view.
     */
    private RectF srcRect = new RectF();
    private RectF dstRect = new RectF();
    /**
     * Bounds of the image view inside this view, as last laid out by updateImageLayout.
     */
    private RectF faceRect = new RectF();
    /**
     * Width and height of the bitmap fitted at baseScale; hide and getItemInfo divide the view
     * width by imageWidth to get the current scale.
     */
    private int imageWidth;
    private int imageHeight;
    private int imageLeft;
    private int imageTop;

    public PosterItemView(Context context) {
        this(context, null);
    }

    /**
     * Both children are created here. The border overlay starts hidden and with no path; show()
     * gives it one.
     */
    public PosterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this call turns drawing on.
        setWillNotDraw(false);
        imageView = new MaskImageView(getContext());
        addView(imageView);
        borderView = new PathOverlayView(getContext(), this.clipPath);
        borderView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(borderView);
        borderView.setVisibility(View.INVISIBLE);
    }

    /**
     * Recognizes taps, scrolls and long presses alongside the manual drag and zoom in
     * onTouchEvent, which feeds it events but ignores what it returns.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            if (itemListener != null) {
                if (isPointInPath(clipPath, e.getX(), e.getY())) {

                    itemListener.onMoveChanged(false);
                }

            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (itemListener != null) {
                if (isPointInPath(clipPath, e.getX(), e.getY())) {
                    itemListener.onItemTouchDown(PosterItemView.this);
                }

            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (itemListener != null) {
                if (isPointInPath(clipPath, e1.getX(), e1.getY())) {
                    itemListener.onMoveChanged(true);

                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (itemListener != null) {

                if (isPointInPath(clipPath, e.getX(), e.getY())) {
                    touchMode = NONE;
                    itemListener.onItemLongPress(PosterItemView.this);

                    borderView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    });

    private float distance(float x, float y, float pivotX, float pivotY) {
        float dx = x - pivotX;
        float dy = y - pivotY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        return distance;
    }

    /**
     * Returns a new ImageView that is not attached to any parent, on the application context,
     * showing the same bitmap; it has no image when no poster bitmap is set.
     */
    public ImageView getImageView() {
        ImageView newImageView = new ImageView(BaseApplication.getInstance());
        if (posterBitmap != null) {
            newImageView.setImageBitmap(posterBitmap.getBitmap());
        }
        return newImageView;
    }

    /**
     * Writes the scaled bitmap size into pRect at the origin and returns the scale. With more than
     * one face it takes the smaller axis scale, so the whole bitmap fits; otherwise it takes the
     * larger one, so the bitmap covers the area. Example: a 1000x500 bitmap into 500x500 gives
     * scaleX 0.5 and scaleY 1. One face yields scale 1 and rect 1000x500; several faces yield
     * scale 0.5 and rect 500x250.
     */
    private static float fitBitmapToRect(Bitmap pBitmap, int pWidth, int pHeight, Rect pRect) {
        if (pRect == null) {
            throw new InvalidParameterException("Parameter pRect must be not null.");
        }

        int bitmapWidth = pBitmap.getWidth();
        int bitmapHeight = pBitmap.getHeight();
        // Any zero dimension returns 1 and leaves pRect untouched, so the caller gets an empty
        // rect.
        if (bitmapWidth == 0 || bitmapHeight == 0 || pHeight == 0 || pWidth == 0) {
            return 1.0f;
        }
        float scaleX = (float) pWidth / (float) bitmapWidth;
        float scaleY = (float) pHeight / (float) bitmapHeight;
        float scale;
        if (EditorSession.getInstance().getFaceCount() > 1) {

            scale = scaleX;
            if (scaleY <= scaleX) {
                scale = scaleY;
            }
        } else {
            scale = scaleX;
            if (scaleY >= scaleX) {
                scale = scaleY;
            }
        }
        pRect.left = 0;
        pRect.top = 0;

        pRect.right = Math.round(scale * (float) bitmapWidth);
        pRect.bottom = Math.round(scale * (float) bitmapHeight);
        return scale;
    }

    /**
     * Called with the touch point shifted by this view's position. The point is cut to ints before
     * the RectF test, and that test excludes the right and bottom edges.
     */
    private boolean isInScreen(float x, float y) {
        return metaInfo.mScreenRect.contains((int) x, (int) y);
    }

    /**
     * Builds a Region from the path, clipped to the path's own bounds, and tests the truncated
     * point; a null path never hits.
     */
    private boolean isPointInPath(Path path, float x, float y) {
        if (path == null)
            return false;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        Region r = new Region();
        r.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return r.contains((int) x, (int) y);
    }

    /**
     * Distance between the first two pointers. With fewer than two pointers getX(1) throws and 0
     * is returned, which the caller treats as too small to zoom.
     */
    private float spacing(MotionEvent event) {

        double dist;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            dist = Math.sqrt((double) (x * x + y * y));
        } catch (Exception e) {
            return 0.0f;
        }
        return (float) dist;
    }

    /**
     * The last two arguments are the right and bottom edges, not sizes.
     */
    private void layoutImage(float x, float y, float width, float height) {
        imageView.layout((int) x, (int) y, (int) width, (int) height);
        imageView.invalidate();
    }

    /**
     * Rebuilds the image layout from scratch. It fits the bitmap to mScreenRect, sizes and places
     * the image view, and resets imageMatrix to a plain scale, which discards any drag or zoom.
     * Needs posterBitmap and metaInfo.mScreenRect set, and layoutWidth and layoutHeight for
     * centering.
     */
    private void updateImageLayout() {
        Rect displayRect = new Rect();
        imageMatrix = new Matrix();
        baseScale = fitBitmapToRect(posterBitmap.getBitmap(), (int) metaInfo.mScreenRect.width(), (int) metaInfo.mScreenRect.height(), displayRect);

        srcRect = new RectF(0, 0, posterBitmap.getBitmap().getWidth(), posterBitmap.getBitmap().getHeight());
        srcPoints = new float[]{
                0, 0,
                posterBitmap.getBitmap().getWidth(), 0,
                posterBitmap.getBitmap().getWidth(), posterBitmap.getBitmap().getHeight(),
                0, posterBitmap.getBitmap().getHeight(),
                posterBitmap.getBitmap().getWidth() / 2, posterBitmap.getBitmap().getHeight() / 2
        };
        mappedPoints = srcPoints.clone();
        dstRect = new RectF();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayRect.width(), displayRect.height());
        imageLeft = 0;
        imageTop = 0;
        imageWidth = displayRect.right;
        imageHeight = displayRect.bottom;
        Debug.debug("PosterItemView", "layoutImageView layoutWidth = " + layoutWidth + " getWidth = " + getWidth());
        // By default the fitted image is centered in this view; for example, layoutWidth 1080 and
        // a fitted width of 1000 place it at x 40.
        int x = (layoutWidth - layoutParams.width) / 2;
        int y = (layoutHeight - layoutParams.height) / 2;
        // A saved offset or scale overrides centering: the view grows by targetScale / baseScale
        // and sits at the saved offset. Example: baseScale 0.5 and targetScale 1 give a ratio of
        // 2, which doubles the view size.
        if (offsetY != 0 || offsetX != 0 || targetScale != 1) {
            float ratio = targetScale / baseScale;
            layoutParams = new RelativeLayout.LayoutParams(Math.round(displayRect.width() * ratio), Math.round(displayRect.height() * ratio));
            x = (int) offsetX;
            y = (int) offsetY;
        }
        imageView.setLayoutParams(layoutParams);
        // Measured by hand because the children are placed with layout() here, not by
        // RelativeLayout's layout pass.
        imageView.measure(MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
        // Ratio of the fitted width to the poster width. The matrix holds only this scale, so
        // dstRect starts at the image view's origin.
        scale = (float) displayRect.width() / (float) posterBitmap.getWidth();
        Debug.debug("hsl", "(float) rect.width():" + (float) displayRect.width());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.mapRect(dstRect, srcRect);
        imageMatrix.mapPoints(mappedPoints, srcPoints);
        screenPoints = mappedPoints.clone();
        centerX = dstRect.centerX();
        centerY = dstRect.centerY();
        imageView.setImageMatrix(imageMatrix);
        faceRect = new RectF(x, y, x + layoutParams.width, y + layoutParams.height);
        layoutImage(x, y, x + layoutParams.width, y + layoutParams.height);
    }

    /**
     * Moves the image by the finger's total offset since ACTION_DOWN. The offset is applied to
     * backupMatrix, so repeated moves do not add up. Offsets of 5 pixels or less on both axes are
     * ignored as jitter.
     */
    private void moveImage(MotionEvent event) {
        if (!moved) {
            moved = true;
            if (movePressListener != null) {
                movePressListener.onMove(this);
            }
        }
        borderView.setVisibility(View.VISIBLE);

        deltaX = event.getX() - downX;
        deltaY = event.getY() - downY;
        if (Math.abs(deltaX) > 5 || Math.abs(deltaY) > 5) {
            metaInfo.isDirty = true;
            // keep the image covering the screen rect
            try {
                // Clamp example: screen width 500, image view left 0 and right edge 600 at down. A
                // move of -150 would put the edge at 450, so deltaX becomes -100 and the edge
                // stops at 500. The two axes are clamped independently.
                if (rightBound + imageView.getLeft() + deltaX < metaInfo.mScreenRect.width()) {
                    deltaX = -(rightBound + imageView.getLeft()) + metaInfo.mScreenRect.width();
                } else if (leftBound + imageView.getLeft() + deltaX > 0) {
                    deltaX = -(leftBound + imageView.getLeft());
                }
                if (bottomBound + imageView.getTop() + deltaY < metaInfo.mScreenRect.height()) {
                    deltaY = -(bottomBound + imageView.getTop()) + metaInfo.mScreenRect.height();
                } else if (topBound + imageView.getTop() + deltaY > 0) {
                    deltaY = -(topBound + imageView.getTop());
                }
            } catch (Exception e) {
                System.err.println(e.toString());
            }
            imageMatrix.set(backupMatrix);
            imageMatrix.postTranslate(deltaX, deltaY);
            imageView.setImageMatrix(imageMatrix);
            // dstRect, mappedPoints and the center are refreshed so later zoom steps and clamping
            // use the moved position.
            imageMatrix.mapRect(dstRect, srcRect);
            imageMatrix.mapPoints(mappedPoints, srcPoints);
            centerX = dstRect.centerX();
            centerY = dstRect.centerY();
            imageView.invalidate();
        }
    }

    /**
     * Rolls back to the matrix saved when a zoom step left the allowed range, if one was saved,
     * and clears the saved state. It runs on ACTION_UP, so an overshooting pinch snaps back when
     * the finger lifts.
     */
    private void restoreMatrix() {
        if (savedMode != -1) {
            imageMatrix = savedMatrix;
            scale = savedScale;
            imageView.setImageMatrix(imageMatrix);
            savedMode = -1;
            imageView.invalidate();
            imageMatrix.mapRect(dstRect, srcRect);
            imageMatrix.mapPoints(mappedPoints, srcPoints);
        }
    }

    @Override
    public void show() {
        if (metaInfo == null) {
            return;
        }

        if (posterBitmap == null) {
            return;
        }
        if (clipPath == null) {
            clipPath = new Path();
            // The path starts at the origin, so this first lineTo adds no length; the next four
            // calls trace the screen rect's edges.
            clipPath.lineTo(0, 0);
            clipPath.lineTo(metaInfo.mScreenRect.width(), 0);
            clipPath.lineTo(metaInfo.mScreenRect.width(), metaInfo.mScreenRect.height());
            clipPath.lineTo(0, metaInfo.mScreenRect.height());
            clipPath.lineTo(0, 0);
            borderView.setPath(this.clipPath);
            RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams((int) metaInfo.mScreenRect.width(), (int) metaInfo.mScreenRect.height());
            borderView.setLayoutParams(borderParams);
            borderView.measure(MeasureSpec.makeMeasureSpec(borderParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(borderParams.height, MeasureSpec.EXACTLY));
            // Placed at this view's origin, so the border covers the screen rect in local
            // coordinates.
            borderView.layout(0, 0, (int) metaInfo.mScreenRect.width(), (int) metaInfo.mScreenRect.height());
            Debug.debug("invalidateViewContent mMetaInfo.mScreenRect = " + metaInfo.mScreenRect);
        }
        // A NaN scale, such as 0/0 from hide when both the view width and imageWidth are 0, is
        // reset to 1.
        if (Float.isNaN(metaInfo.mScale)) {
            metaInfo.mScale = 1;
        }
        // Restores the saved position and scale first, because the layout rebuild reads them.
        setOffsetAndScale(metaInfo.mLeftPoint, metaInfo.mTopPoint, metaInfo.mScale);
        updateImageLayout();

    }

    /**
     * Only stores the values and hands the bitmap to the image view; they take effect at the next
     * updateImageLayout. posterBitmap must be set.
     */
    public void setOffsetAndScale(float offsetX, float offsetY, float scaleFactor) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.targetScale = scaleFactor;
        imageView.setImageBitmap(posterBitmap.getBitmap());
    }

    /**
     * Applies one zoom step to imageMatrix around the image center and keeps scale, dstRect and
     * mappedPoints in step. Events with more than two pointers are ignored.
     */
    public void handleZoom(MotionEvent event) {
        if (event.getPointerCount() > 2)
            return;
        if (event.getPointerCount() == 2) {
            spacing = spacing(event);
            // Pinch step: each 1000 pixels of spacing change adds 1 to the factor. For example,
            // spacing that grows from 250 to 300 gives a zoomDelta of 1.05.
            zoomDelta = 1.0f + (spacing - lastSpacing) / 1000f;

        } else {
            // With one pointer, the factor is the finger's distance from the image center divided
            // by the bottom-right corner's distance from it, so moving outward from that corner
            // enlarges the image.
            float x1 = mappedPoints[4], y1 = mappedPoints[5];
            float x2 = event.getX();
            float y2 = event.getY();
            float pivotX = mappedPoints[8], pivotY = mappedPoints[9];
            float originalDistance = distance(x1, y1, pivotX, pivotY);
            float zoomedDistance = distance(x2, y2, pivotX, pivotY);
            zoomDelta = zoomedDistance / originalDistance;

        }
        // remember the last good matrix so it can be restored when the finger is lifted
        try {

            // Image center in this view's coordinates. The tests below use the size the bitmap
            // would have after this step, so the matrix is saved before the step goes out of
            // range.
            float screenCenterX = centerX + imageView.getLeft();
            float screenCenterY = centerY + imageView.getTop();
            // Mode 0: the zoomed width would reach four times the screen width. The matrix is
            // saved only when a mode is entered, so the saved matrix is the last one before
            // crossing.
            if (posterBitmap.getWidth() * scale * zoomDelta >= metaInfo.mScreenRect.width() * 4) {
                if (savedMode != 0) {
                    savedMode = 0;
                    savedMatrix = new Matrix(imageMatrix);
                    savedScale = scale;
                }
            } else if (posterBitmap.getWidth() * scale * zoomDelta / 2.0f <= screenCenterX ||
                    posterBitmap.getHeight() * scale * zoomDelta / 2.0f <= screenCenterY ||
                    (screenCenterX >= 0 && screenCenterX + posterBitmap.getWidth() * scale * zoomDelta / 2.0f < metaInfo.mScreenRect.width()) ||
                    (screenCenterY >= 0 && screenCenterY + posterBitmap.getHeight() * scale * zoomDelta / 2.0f < metaInfo.mScreenRect.height()) ||
                    ((screenCenterX < 0 && -screenCenterX + metaInfo.mScreenRect.width() > posterBitmap.getWidth() * scale * zoomDelta / 2.0f) || (screenCenterY < 0 && -screenCenterY + metaInfo.mScreenRect.height() > posterBitmap.getHeight() * scale * zoomDelta / 2.0f))
                    ) {
                // Mode 1: at least one edge would leave a gap inside the screen rect. Example:
                // screen width 500, center x 250, zoomed width 480. Half of that width, 240, is at
                // most 250, so the left edge would sit right of 0.
                if (savedMode != 1) {
                    savedMode = 1;
                    savedMatrix = new Matrix(imageMatrix);
                    savedScale = scale;

                }
            } else {
                // Back within range, so nothing is rolled back on lift.
                savedMode = -1;
                savedMatrix = null;
            }
        } catch (Exception e) {
            // On any failure, for example when metaInfo is missing, the step is dropped without
            // scaling.
            return;
        }
        // Scaling about the image center keeps that center fixed, so centerX and centerY need no
        // update.
        imageMatrix.postScale(zoomDelta, zoomDelta, centerX, centerY);
        imageMatrix.mapRect(dstRect, srcRect);
        imageMatrix.mapPoints(mappedPoints, srcPoints);
        scale *= zoomDelta;
        // Storing this spacing makes the next step relative to it.
        lastSpacing = spacing;

    }

    @Override
    public void hide() {
        metaInfo.mWidth = imageView.getWidth();
        metaInfo.mHeight = imageView.getHeight();
        metaInfo.mScale = imageView.getWidth() * baseScale / imageWidth;
        metaInfo.mTopPoint = imageView.getTop();
        metaInfo.mLeftPoint = imageView.getLeft();
        metaInfo.centerX = centerX;
        metaInfo.centerY = centerY;
        metaInfo.mMultiFaceRect = faceRect;
        metaInfo.mDstRect = dstRect;
        metaInfo.mLeftPoint = (int) imageView.getLeft();
        // mBitmapScale is the current matrix scale multiplied by metaInfo's mStyleScale.
        metaInfo.mBitmapScale = scale * metaInfo.mStyleScale;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (touchBlocked)
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Debug.debug("PosterItemView", "onSizeChanged");
        layoutWidth = w;
        layoutHeight = h;
        layoutDone = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // With more than one face, events are consumed but nothing moves or zooms, and the
            // gesture detector is not fed.
            if (EditorSession.getInstance().getFaceCount() > 1) {
                return true;
            }
            gestureDetector.onTouchEvent(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN: {
                    // Returning false here declines the gesture, so its later events are not
                    // delivered to this view.
                    if (!isInScreen(event.getX() + getLeft(), event.getY() + getTop())) {
                        return false;
                    }
                    borderView.bringToFront();
                    touchMode = DRAG;
                    // Edges captured for clamping moveImage during this drag.
                    leftBound = dstRect.left;
                    rightBound = dstRect.right;
                    topBound = dstRect.top;
                    bottomBound = dstRect.bottom;
                    downX = event.getX();
                    downY = event.getY();
                    break;

                }
                case MotionEvent.ACTION_POINTER_DOWN:  // 另一个手指接触屏幕
                    touchMode = ZOOM;
                    // Entering ZOOM resets lastSpacing, so the first pinch step starts from the
                    // current spacing.
                    lastSpacing = spacing(event);
                    borderView.setVisibility(View.VISIBLE);
                    initialSpacing = spacing(event);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    if (touchMode == ZOOM) {
                        if (movePressListener != null) {
                            movePressListener.onMoveStateChanged(true);
                        }
                        if (imageMatrix == null)
                            updateImageLayout();
                        float spacing = spacing(event);
                        // A spacing of 10 pixels or less, including 0 when only one pointer is
                        // reported, is too small to zoom from.
                        if (spacing <= 10) {
                            return true;
                        }
                        try {
                            metaInfo.isDirty = true;
                            handleZoom(event);
                            imageView.setImageMatrix(imageMatrix);
                            imageMatrix.mapRect(dstRect, srcRect);
                            imageMatrix.mapPoints(mappedPoints, srcPoints);
                            imageView.invalidate();
                            borderView.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            Debug.error("hsl", e);
                        }
                    } else {
                        if (touchMode == DRAG) // 移动
                            moveImage(event);

                    }


                    return true;
                }
                // Lifting the last finger hides the border, ends the mode and rolls back any
                // out-of-range zoom.
                case MotionEvent.ACTION_UP:

                    if (movePressListener != null) {
                        movePressListener.onMoveStateChanged(false);
                    }
                    borderView.setVisibility(View.INVISIBLE);
                    moved = false;
                    restoreMatrix();
                    touchMode = NONE;
                    return true;
                // Lifting one of two fingers ends ZOOM without restoring the matrix. The remaining
                // finger then moves nothing until a new down, and any rollback waits for
                // ACTION_UP.
                case MotionEvent.ACTION_POINTER_UP:  // 手指离开屏幕
                    if (pointUpListener != null) {
                        pointUpListener.onPointUp();
                    }
                    borderView.setVisibility(View.INVISIBLE);
                    touchMode = NONE;


                    return true;
                default:
                    return true;
            }
            // Reached only from ACTION_DOWN and ACTION_POINTER_DOWN, since every other case
            // returns; this fixes the matrix that later drags are measured from.
            backupMatrix.set(imageMatrix);
        } catch (Exception e) {
            Debug.error(e);
        }
        return true;
    }


    /**
     * Returns {scale, left, top} for the image view, with the scale computed as in hide(). For
     * example, a view 2000 wide with imageWidth 1000 and baseScale 0.5 gives 1.
     */
    public float[] getItemInfo() {
        float ratio = (float) imageView.getWidth() * baseScale / (float) imageWidth;
        float leftX = imageView.getLeft();
        float topX = imageView.getTop();
        float[] itemInfo = new float[]{ratio, leftX, topX};
        return itemInfo;
    }

    public CachedBitmap getPosterBitmap() {
        return posterBitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed && !layoutDone && posterBitmap != null && BitmapUtil.isValid(posterBitmap.getBitmap())) {
            updateImageLayout();
            layoutDone = true;
            needsRelayout = false;
        } else if (needsRelayout) {
            updateImageLayout();
            needsRelayout = false;
        }
    }

    public void setBordVisible(boolean visible) {
        borderView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * alpha runs from 0 to 255, as ImageView.setAlpha(int) takes it.
     */
    public void setImageAlpha(int alpha) {
        imageView.setAlpha(alpha);
    }

    public void setListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setMovePressListener(MovePressListener listener) {
        movePressListener = listener;
    }

    public void setPosterActionPointUpListener(PosterItemView.PointUpListener listener) {
        pointUpListener = listener;
    }

    /**
     * Does not lay anything out; show() or the next changed layout pass uses the new bitmap.
     */
    public void setPosterBitmap(CachedBitmap cachedBitmap) {
        posterBitmap = cachedBitmap;
    }

}
