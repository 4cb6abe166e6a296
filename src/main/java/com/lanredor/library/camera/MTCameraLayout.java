/*
 * Lays out a camera preview view and a full-size cover view on top of it, and passes each gesture
 * to a list of registered callbacks. MTGestureDetector reports gestures to this layout, which
 * calls every CameraLayoutCallback in turn and ORs their boolean results. Rect updates arrive
 * through onRectsChanged and set displayArea. The inner PreviewCoverView masks everything outside
 * displayArea and can animate that window from one rect to the next. The cover is created only
 * when the layout is attached to a window, so colour, icon, duration and show requests made
 * earlier are stored in fields and applied at attach. Size and orientation changes are also pushed
 * to SurfaceRectHelper listeners.
 */
package com.lanredor.library.camera;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.MTGestureDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout hosting the camera preview view and a preview cover; gestures are forwarded to the registered callbacks.
 */
@SuppressWarnings("deprecation")
public class MTCameraLayout extends ViewGroup implements RectChangeListener, MTGestureDetector.OnGestureListener {
    /**
     * Tag used for every CameraLogger message from this layout and its cover.
     */
    private static final String TAG = "MTCameraLayout";
    /**
     * Set only from onRectsChanged. It is the clear window of the cover, the hit area for single
     * taps, and the base of the margin getters. getDisplayArea returns this same object, so
     * callers share live state.
     */
    private final Rect displayArea = new Rect();
    private final Paint debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of displayArea taken by snapshotDisplayArea; isDisplayAreaChanged compares against it.
     */
    private final Rect lastDisplayArea = new Rect();
    /**
     * Reused on every size change and handed to callbacks, so a callback that keeps the reference
     * sees it overwritten on the next change.
     */
    private final Rect validRect = new Rect();
    private final Rect viewRect = new Rect();
    /**
     * Registration order is kept and duplicates are skipped; each listener is given the display
     * mode and the view size.
     */
    private List<SurfaceRectHelper> orientationListeners = new ArrayList<>();
    /**
     * Iterated by index in registration order for every gesture and layout event; addCallback
     * rejects duplicates.
     */
    private List<CameraLayoutCallback> callbacks = new ArrayList<>();
    private NodeGraph nodesServer;
    private MTGestureDetector gestureDetector;
    private View previewView;
    private PreviewCoverView previewCover;
    /**
     * Read when the cover is built and in showCoverIfEnabled; setting it later does not change a
     * background the cover has already applied.
     */
    private boolean previewCoverEnabled = true;
    /**
     * Last positive frame rates received while fpsEnabled was true; drawn by the cover.
     */
    private long outputFps;
    private long inputFps;
    private boolean cameraOpened;
    private boolean fpsEnabled;
    /**
     * Starts as portrait and is synced to the resource configuration whenever a callback is added.
     */
    private int activityOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * When false, onConfigurationChanged ignores orientation changes entirely.
     */
    private boolean autoCorrectPreviewOrientation = false;
    /**
     * Kept here so a cover created later still picks up the setting in onAttachedToWindow.
     */
    private boolean animEnabled;
    private Rect textureRect = new Rect();
    /**
     * Static table shared by all instances, mapping keys 0 to 3 onto MTCamera.ScaleMode ratios.
     */
    private static final SparseArray<MTCamera.AspectRatio> coverTypes = new SparseArray<>();

    static {
        coverTypes.put(0, MTCamera.ScaleMode.fullScreen);
        coverTypes.put(1, MTCamera.ScaleMode.ratio4to3);
        coverTypes.put(2, MTCamera.ScaleMode.ratio1to1);
        coverTypes.put(3, MTCamera.ScaleMode.ratio16to9);
    }

    /**
     * Cover settings read from XML or setters. They are passed to the cover when it is built at
     * attach time.
     */
    private int coverAnimDuration;
    private int coverInterpolatorResId = android.R.anim.linear_interpolator;
    private int previewCoverColor;
    private int surfaceCoverColor;
    private int coverIconResId;
    private int coverIconWidth;
    private int coverIconHeight;
    /**
     * Records a show request made before the cover exists, so onAttachedToWindow can replay it.
     */
    private boolean coverRequested;

    public MTCameraLayout(Context context) {
        this(context, null);
    }

    public MTCameraLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * For each cover attribute, the older name is read first and the newer name overrides it, with
     * the older value as its default. For example, with only coverColor set to black,
     * surfaceCoverColor is black; with both set, surfaceCoverColor wins. Without attrs, colours
     * stay 0 and the interpolator stays linear.
     */
    public MTCameraLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the listener routes every recognised gesture into the on* methods below.
        gestureDetector = new MTGestureDetector(context, this);
        // In the layout editor the view must draw so onDraw can paint a placeholder for
        // displayArea.
        if (isInEditMode()) {
            setWillNotDraw(false);
        }
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MTCameraLayout);
            coverIconResId = typedArray.getResourceId(R.styleable.MTCameraLayout_coverIcon, 0);
            coverIconResId = typedArray.getResourceId(R.styleable.MTCameraLayout_previewCoverIcon, coverIconResId);
            coverIconWidth = typedArray.getDimensionPixelOffset(R.styleable.MTCameraLayout_coverIconWidth, 0);
            coverIconWidth = typedArray.getDimensionPixelOffset(R.styleable.MTCameraLayout_previewCoverIconWidth, coverIconWidth);
            coverIconHeight = typedArray.getDimensionPixelOffset(R.styleable.MTCameraLayout_coverIconHeight, 0);
            coverIconHeight = typedArray.getDimensionPixelOffset(R.styleable.MTCameraLayout_previewCoverIconHeight, coverIconHeight);
            coverAnimDuration = typedArray.getInt(R.styleable.MTCameraLayout_coverAnimDuration, 0);
            coverAnimDuration = typedArray.getInt(R.styleable.MTCameraLayout_previewCoverAnimDuration, coverAnimDuration);
            surfaceCoverColor = typedArray.getColor(R.styleable.MTCameraLayout_coverColor, Color.WHITE);
            surfaceCoverColor = typedArray.getColor(R.styleable.MTCameraLayout_surfaceCoverColor, surfaceCoverColor);
            previewCoverColor = typedArray.getColor(R.styleable.MTCameraLayout_coverBackgroundColor, Color.TRANSPARENT);
            previewCoverColor = typedArray.getColor(R.styleable.MTCameraLayout_previewCoverColor, previewCoverColor);
            coverInterpolatorResId = typedArray.getResourceId(R.styleable.MTCameraLayout_previewCoverAnimInterpolator,
                android.R.anim.linear_interpolator);
            // The TypedArray is recycled once every value has been copied into fields.
            typedArray.recycle();
        }
    }

    /**
     * validRect receives the previous size and viewRect the new one, and both go to each callback.
     * For example, going from 1080x1920 to 1920x1080 sends viewRect (0,0,1920,1080) and validRect
     * (0,0,1080,1920).
     */
    private void updateValidRect(int w, int h, int oldw, int oldh) {
        validRect.set(0, 0, oldw, oldh);
        viewRect.set(0, 0, w, h);
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onLayoutRectsChanged(this, viewRect, validRect);
        }
    }

    @Override
    public void onRectsChanged(RectF validRectF, boolean isDisplayRectChange, Rect displayRect, boolean isPreviewSizeRectChange, Rect previewSizeRect) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onValidRectChange,isDisplayRectChange:" + isDisplayRectChange + ",isPreviewSizeRectChange:" + isPreviewSizeRectChange);
            CameraLogger.log(TAG, "onValidRectChange,validRectF:" + validRectF + ",displayRect:" + displayRect + ",previewSizeRect:" + previewSizeRect);
        }
        if (isPreviewSizeRectChange) {
            textureRect.set(previewSizeRect);
        }
        if (isDisplayRectChange) {
            displayArea.set(displayRect);
            if (previewCover != null) {
                previewCover.setInitialRect(displayArea);
            }
        }

    }

    /**
     * Index 0 keeps the preview below the cover, which onAttachedToWindow appends later.
     */
    public void addPreviewView(View view, ViewGroup.LayoutParams layoutParams) {
        this.previewView = view;
        addView(view, 0, layoutParams);
    }

    /**
     * The callback is told the current orientation immediately, even when it was already
     * registered. activityOrientation is synced to the configuration, but orientation listeners
     * are not notified here.
     */
    public void addCallback(CameraLayoutCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (callback != null) {
            Configuration configuration = getResources().getConfiguration();
            callback.onConfigurationChanged(configuration.orientation);
            activityOrientation = configuration.orientation;
        }
    }

    @Override
    public void attachGraph(NodeGraph server) {
        nodesServer = server;
    }

    /**
     * The listener receives the current display mode at once, even if it was already in the list.
     */
    public void addOrientationListener(SurfaceRectHelper listener) {
        if (!orientationListeners.contains(listener)) {
            orientationListeners.add(listener);
        }
        listener.setDisplayMode(activityOrientation);
    }

    /**
     * When animated is true, the animator's current duration is used. That duration is 0 unless
     * animation was enabled, so the cover still snaps in that case. Before attach there is no
     * cover and nothing happens.
     */
    public void setCoverRectAnimated(boolean animated) {
        if (previewCover != null) {
            long duration = animated ? previewCover.animator.getDuration() : 0;
            previewCover.setCoverRect(displayArea.left, displayArea.top, displayArea.right, displayArea.bottom, duration);
            previewCover.invalidate();
        }
    }

    /**
     * Returns true until snapshotDisplayArea has captured the current displayArea.
     */
    public boolean isDisplayAreaChanged() {
        return !lastDisplayArea.equals(displayArea);
    }

    /**
     * After taking the snapshot, the preview is asked to lay out again so it can follow the new
     * area.
     */
    public void snapshotDisplayArea() {
        lastDisplayArea.set(displayArea);
        if (previewView != null) {
            previewView.requestLayout();
        }
    }

    /**
     * Before attach the request is only remembered; onAttachedToWindow replays it.
     */
    public void showPreviewCover() {
        if (previewCover != null) {
            previewCover.showCoverIfEnabled();
        } else {
            coverRequested = true;
        }
    }

    /**
     * Clears any pending show. If the cover animation is running, the hide is deferred until the
     * animation ends.
     */
    public void hidePreviewCover() {
        coverRequested = false;
        if (previewCover != null) {
            previewCover.hideCover();
        }
    }

    /**
     * The live rect is returned, not a copy; mutating it changes what the cover and tap test use.
     */
    public Rect getDisplayArea() {
        return displayArea;
    }

    public Point getDisplayAreaCenter() {
        return new Point(displayArea.centerX(), displayArea.centerY());
    }

    public int getDisplayAreaHeight() {
        return displayArea.height();
    }

    public int getDisplayAreaWidth() {
        return displayArea.width();
    }

    /**
     * Space below the display window; for example, a height of 1920 and a bottom of 1440 give 480.
     */
    public int getMarginBottomOfDisplayArea() {
        return getHeight() - displayArea.bottom;
    }

    public int getMarginTopOfDisplayArea() {
        return displayArea.top;
    }

    public NodeGraph getNodesServer() {
        return nodesServer;
    }

    public int getPreviewCoverColor() {
        return previewCoverColor;
    }

    public View getPreviewView() {
        return previewView;
    }

    public int getSurfaceCoverColor() {
        return surfaceCoverColor;
    }

    /**
     * Returns the live preview-size rect last set by onRectsChanged.
     */
    @Deprecated
    public Rect getTextureRect() {
        return textureRect;
    }

    /**
     * The cover is added after the preview, which sits at index 0, so it draws on top. It reads
     * the colour, icon, interpolator and duration fields at this point, then replays a pending
     * show and the current animation setting. A later attach keeps the cover already added.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode() && previewCover == null) {
            previewCover = new PreviewCoverView(getContext(),
                surfaceCoverColor, previewCoverColor, coverIconResId, coverIconWidth, coverIconHeight,
                coverInterpolatorResId, coverAnimDuration);
            LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            addView(previewCover, layoutParams);
            if (coverRequested) {
                previewCover.showCoverIfEnabled();
            }
            previewCover.updateAnimEnabled(animEnabled);
        }
    }

    @Override
    public void onCancel(PointF pointF, MotionEvent event) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onCancel(pointF, event);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (autoCorrectPreviewOrientation && activityOrientation != newConfig.orientation) {
            setActivityOrientation(newConfig.orientation);
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onConfigurationChanged(newConfig.orientation);
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e0, MotionEvent e1, MotionEvent deltaXY) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onDoubleTap(e0, e1, deltaXY);
        }
        return resume;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onDown(event);
        }
        return resume;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            debugPaint.setStyle(Paint.Style.FILL);
            debugPaint.setColor(0xAAAAAA);
            debugPaint.setAlpha(255);
            canvas.drawRect(displayArea, debugPaint);
        }
    }

    @Override
    public boolean onFling(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onFling(e0, e1, xVelocity, yVelocity);
        }
        return resume;
    }

    @Override
    public boolean onFlingFromBottomToTop(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onFlingFromBottomToTop(e0, e1, xVelocity, yVelocity);
        }
        return resume;
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onFlingFromLeftToRight(e0, e1, xVelocity, yVelocity);
        }
        return resume;
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onFlingFromRightToLeft(e0, e1, xVelocity, yVelocity);
        }
        return resume;
    }

    @Override
    public boolean onFlingFromTopToBottom(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onFlingFromTopToBottom(e0, e1, xVelocity, yVelocity);
        }
        return resume;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (previewView != null && !isInEditMode()) {
            previewView.layout(0, 0, getWidth(), getHeight());
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != previewView) {
                child.layout(0, 0, getWidth(), getHeight());
            }
        }
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onLongPress(event);
        }
        return resume;
    }

    @Override
    public boolean onLongPressUp(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onLongPressUp(event);
        }
        return resume;
    }


    @Override
    public boolean onMajorFingerDown(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onMajorFingerDown(event);
        }
        return resume;
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onMajorFingerUp(event);
        }
        return resume;
    }

    @Override
    public boolean onMajorScroll(MotionEvent e0, MotionEvent e1, float distanceX, float distanceY) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onMajorScroll(e0, e1, distanceX, distanceY);
        }
        return resume;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onMinorFingerDown(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onMinorFingerDown(event);
        }
        return resume;
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent event) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onMinorFingerUp(event);
        }
        return resume;
    }

    @Override
    public boolean onPinch(MTGestureDetector detector) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onPinch(detector);
        }
        return resume;
    }

    @Override
    public boolean onPinchBegin(MTGestureDetector detector) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onPinchBegin(detector);
        }
        return resume;
    }

    @Override
    public void onPinchEnd(MTGestureDetector detector) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPinchEnd(detector);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e0, MotionEvent e1, float distanceX, float distanceY) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onScroll(e0, e1, distanceX, distanceY);
        }
        return resume;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onShowPress(event);
        }
    }

    @Override
    public void onSingleTap(MotionEvent e0, MotionEvent e1) {
        int x = (int) e0.getX();
        int y = (int) e0.getY();
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSingleTap(e0, e1, displayArea.contains(x, y));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRect.set(0, 0, w, h);
        updateValidRect(w, h, oldw, oldh);
        MTCamera.ScaleMode.setFullScreenSize(w, h);
        if (orientationListeners != null) {
            for (int i = 0; i < orientationListeners.size(); i++) {
                orientationListeners.get(i).setViewSize(w, h);
            }
            if (previewCover != null) {
                previewCover.setInitialRect(displayArea);
            }
            setCoverRectAnimated(false);
        }
        if (cameraOpened) {
            if (previewView != null) {
                previewView.requestLayout();
            }
        }
    }

    @Override
    public boolean onTap(MotionEvent e0, MotionEvent e1) {
        boolean resume = false;
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onTap(e0, e1);
        }
        return resume;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean resume = gestureDetector.onTouchEvent(event);
        for (int i = 0; i < callbacks.size(); i++) {
            resume |= callbacks.get(i).onTouch(event);
        }
        return resume;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SurfaceView || child instanceof TextureView) {
            previewView = child;
        }
    }

    /**
     * Updates the orientation listeners only; callbacks are told only by addCallback and
     * onConfigurationChanged.
     */
    public void setActivityOrientation(int orientation) {
        activityOrientation = orientation;
        for (int i = 0; i < orientationListeners.size(); i++) {
            orientationListeners.get(i).setDisplayMode(activityOrientation);
        }
    }

    /**
     * Stored so that a cover created later receives it at attach.
     */
    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
        if (previewCover != null) {
            previewCover.updateAnimEnabled(animEnabled);
        }
    }

    /**
     * Only gates the preview relayout in onSizeChanged.
     */
    public void setCameraOpened(boolean opened) {
        cameraOpened = opened;
    }

    public void setEnableAutoCorrectPreviewOrientation(boolean enable) {
        autoCorrectPreviewOrientation = enable;
    }

    /**
     * Also read by the cover's onDraw to decide whether to draw the rate text.
     */
    public void setFpsEnabled(boolean fpsEnabled) {
        this.fpsEnabled = fpsEnabled;
    }

    /**
     * Ignored unless the rate is positive, fps display is on, and the value changed. Rates sent
     * while the display is off are dropped. postInvalidate allows calls from outside the UI
     * thread.
     */
    public void setInputFps(long fps) {
        if (fps > 0 && fpsEnabled && inputFps != fps) {
            inputFps = fps;
            if (previewCover != null) {
                previewCover.postInvalidate();
            }
        }
    }

    public void setOutputFps(long fps) {
        if (fps > 0 && fpsEnabled && outputFps != fps) {
            outputFps = fps;
            if (previewCover != null) {
                previewCover.postInvalidate();
            }
        }
    }

    /**
     * The cover applies the new duration only while animation is enabled; otherwise it is kept for
     * updateAnimEnabled.
     */
    public void setPreviewCoverAnimDuration(int duration) {
        coverAnimDuration = duration;
        if (previewCover != null) {
            previewCover.setAnimDuration(duration);
        }
    }

    /**
     * The cover stores the colour; it becomes its background the next time showCover runs.
     */
    public void setPreviewCoverColor(int color) {
        previewCoverColor = color;
        if (previewCover != null) {
            previewCover.setCoverBackgroundColor(color);
        }
    }

    public void setPreviewCoverEnabled(boolean previewCoverEnabled) {
        this.previewCoverEnabled = previewCoverEnabled;
    }

    /**
     * Becomes the paint colour of the four bands drawn outside the display window.
     */
    public void setSurfaceCoverColor(int color) {
        this.surfaceCoverColor = color;
        if (previewCover != null) {
            previewCover.setMaskColor(color);
        }
    }

    /**
     * Receives every gesture that this layout forwards, in registration order. Boolean results
     * from all callbacks are ORed. onSingleTap is told whether the tap fell inside displayArea,
     * and onLayoutRectsChanged gets the new and previous size rects.
     */
    public interface CameraLayoutCallback {
        boolean onDoubleTap(MotionEvent e0, MotionEvent e1, MotionEvent e2);

        boolean onDown(MotionEvent event);

        boolean onFling(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity);

        boolean onFlingFromBottomToTop(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity);

        boolean onFlingFromLeftToRight(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity);

        boolean onFlingFromRightToLeft(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity);

        boolean onFlingFromTopToBottom(MotionEvent e0, MotionEvent e1, float xVelocity, float yVelocity);

        boolean onLongPress(MotionEvent event);

        boolean onLongPressUp(MotionEvent event);

        boolean onMajorFingerDown(MotionEvent event);

        boolean onMajorFingerUp(MotionEvent event);

        boolean onMajorScroll(MotionEvent e0, MotionEvent e1, float distanceX, float distanceY);

        boolean onMinorFingerDown(MotionEvent event);

        boolean onMinorFingerUp(MotionEvent event);

        boolean onPinch(MTGestureDetector detector);

        boolean onPinchBegin(MTGestureDetector detector);

        void onPinchEnd(MTGestureDetector detector);

        boolean onScroll(MotionEvent e0, MotionEvent e1, float distanceX, float distanceY);

        void onShowPress(MotionEvent event);

        boolean onTap(MotionEvent e0, MotionEvent e1);

        boolean onTouch(MotionEvent event);

        void onCancel(PointF pointF, MotionEvent event);

        void onConfigurationChanged(int newConfig);

        void onLayoutRectsChanged(MTCameraLayout layout, Rect rect, Rect validRect);

        void onSingleTap(MotionEvent e0, MotionEvent e1, boolean isInDisplayArea);
    }

    /**
     * A full-layout overlay. When shown, its background is the cover colour. It paints maskColor
     * outside currentRect and centers an optional icon in that window. A 0-to-1 animator moves
     * currentRect from startRect to targetRect. It reads the outer layout's enable flag and fps
     * fields directly.
     */
    private class PreviewCoverView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        /**
         * Its duration stays 0 until updateAnimEnabled turns animation on, so setCoverRect snaps
         * by default.
         */
        private final android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
        /**
         * currentRect is what onDraw uses. startRect and targetRect are the ends of the running
         * interpolation.
         */
        private Rect currentRect;
        private Rect startRect;
        private Rect targetRect;
        /**
         * Ensures only the first display rect seeds all three rects.
         */
        private boolean initialRectSet;
        private Paint paint;
        private Drawable icon;
        private boolean animEnabled;
        /**
         * Set when a hide arrives while the animator runs; onAnimationEnd applies it.
         */
        private boolean hidePending;
        private int iconWidth;
        private int iconHeight;
        private int maskColor;
        private int coverBackgroundColor;
        private int animDuration;
        /**
         * Blocks repeated shows until resetCover clears it.
         */
        private boolean coverShown;

        public PreviewCoverView(Context context, int maskColor, int coverBackgroundColor, int iconId, int iconWidth, int iconHeight,
                                int interpolatorId, int animDuration) {
            super(context, null);
            targetRect = new Rect();
            startRect = new Rect();
            currentRect = new Rect();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The mask stays undrawn until the first setCoverRect call enables drawing.
            setWillNotDraw(true);
            this.maskColor = maskColor;
            this.animDuration = animDuration;
            this.coverBackgroundColor = coverBackgroundColor;
            // A disabled cover starts with a transparent background.
            setBackgroundColor(!previewCoverEnabled ? Color.TRANSPARENT : coverBackgroundColor);
            Interpolator interpolator = AnimationUtils.loadInterpolator(context, interpolatorId);
            // If no interpolator is returned, the animator keeps its default one.
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            // updateAnimEnabled, called right after construction in onAttachedToWindow, sets the
            // real duration.
            animator.setDuration(0);
            animator.addListener(this);
            animator.addUpdateListener(this);
            this.iconWidth = iconWidth;
            this.iconHeight = iconHeight;
            // A missing icon, including resource id 0, throws NotFoundException; it is swallowed
            // and the icon stays null.
            try {
                icon = getResources().getDrawable(iconId);
                if (icon != null) {
                    icon.setVisible(previewCoverEnabled, false);
                }
            } catch (Resources.NotFoundException e) {
                //ignore
            }
        }

        /**
         * Cancels any deferred hide. Nothing is shown when the cover is disabled.
         */
        private void showCoverIfEnabled() {
            hidePending = false;
            if (previewCoverEnabled) {
                showCover();
                if (icon != null) {
                    icon.setVisible(true, false);
                }
            }
        }

        /**
         * Sets drawing on and records the target. A zero duration snaps all rects to the target
         * and centers the icon. Any other value only picks the animated branch; the animator runs
         * with its own configured duration, from startRect to the new target.
         */
        private void setCoverRect(int l, int t, int r, int b, long duration) {
            setWillNotDraw(false);
            targetRect.set(l, t, r, b);
            if (duration == 0) {
                currentRect.set(targetRect);
                startRect.set(targetRect);
                if (icon != null) {
                    int centerX = currentRect.centerX();
                    int centerY = currentRect.centerY();
                    // A width or height of 0 falls back to the icon's intrinsic size. Halving uses
                    // integer division, so with center (540,960) and a 100x60 icon the bounds are
                    // (490,930,590,990), while an odd width of 25 spans 24.
                    int transferredIconWidth = iconWidth == 0 ? icon.getIntrinsicWidth() : iconWidth;
                    int transferredIconHeight = iconHeight == 0 ? icon.getIntrinsicHeight() : iconHeight;
                    icon.setBounds(centerX - transferredIconWidth / 2, centerY - transferredIconHeight / 2,
                        centerX + transferredIconWidth / 2, centerY + transferredIconHeight / 2);
                }
            } else {
                animator.start();
            }
        }

        /**
         * Turning animation off sets the duration to 0 without discarding animDuration.
         */
        private void updateAnimEnabled(boolean animEnabled) {
            this.animEnabled = animEnabled;
            animator.setDuration(animEnabled ? animDuration : 0);
        }

        /**
         * If no animation is running the cover hides immediately; otherwise the hide waits for
         * onAnimationEnd.
         */
        private void hideCover() {
            if (!animator.isRunning()) {
                resetCover();
                if (icon != null) {
                    icon.setVisible(false, false);
                }
            } else {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Hide preview cover on anim end.");
                }
                hidePending = true;
            }
        }

        /**
         * Returns early while already shown, so the background and log are applied once per show.
         */
        private void showCover() {
            if (coverShown) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "show cover action is ignored because of the last action not yet finish");
                }
                return;
            }
            coverShown = true;
            setBackgroundColor(coverBackgroundColor);
            invalidate();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Show preview cover.");
            }
        }

        /**
         * While animation is off, the duration is only stored for the next updateAnimEnabled.
         */
        private void setAnimDuration(int duration) {
            this.animDuration = duration;
            if (animEnabled) {
                animator.setDuration(duration);
            }
        }

        /**
         * Makes the background transparent and clears coverShown so the next show takes effect.
         */
        private void resetCover() {
            coverShown = false;
            setBackgroundColor(Color.TRANSPARENT);
            invalidate();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Hide preview cover.");
            }
        }

        public void setCoverBackgroundColor(int coverBackgroundColor) {
            this.coverBackgroundColor = coverBackgroundColor;
            postInvalidate();
        }

        /**
         * Later calls are ignored, so display changes after the first one must go through
         * setCoverRect.
         */
        public void setInitialRect(Rect display) {
            if (!initialRectSet) {
                startRect.set(display);
                currentRect.set(display);
                targetRect.set(display);
                postInvalidate();
                initialRectSet = true;
            }
        }

        public void setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            postInvalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            startRect.set(targetRect);
            currentRect.set(targetRect);
            if (icon != null) {
                icon.setVisible(false, false);
            }
            if (hidePending) {
                resetCover();
                hidePending = false;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (icon != null) {
                icon.setVisible(true, false);
            }
            showCover();
        }

        @Override
        public void onAnimationUpdate(android.animation.ValueAnimator animation) {
            float animatedValue = (float) animation.getAnimatedValue();
            int dltL = targetRect.left - startRect.left;
            int dltR = targetRect.right - startRect.right;
            int dltT = targetRect.top - startRect.top;
            int dltB = targetRect.bottom - startRect.bottom;
            currentRect.left = (int) (startRect.left + dltL * animatedValue);
            currentRect.right = (int) (startRect.right + dltR * animatedValue);
            currentRect.top = (int) (startRect.top + dltT * animatedValue);
            currentRect.bottom = (int) (startRect.bottom + dltB * animatedValue);
            if (icon != null) {
                icon.setLevel((int) (animatedValue * 10000));
                int centerX = currentRect.centerX();
                int centerY = currentRect.centerY();
                int transferredIconWidth = iconWidth == 0 ? icon.getIntrinsicWidth() : iconWidth;
                int transferredIconHeight = iconHeight == 0 ? icon.getIntrinsicHeight() : iconHeight;
                icon.setBounds(centerX - transferredIconWidth / 2, centerY - transferredIconHeight / 2,
                    centerX + transferredIconWidth / 2, centerY + transferredIconHeight / 2);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(maskColor);
            int width = getWidth();
            int height = getHeight();
            if (icon != null && icon.isVisible()) {
                icon.draw(canvas);
            }
            canvas.drawRect(0, 0, width, currentRect.top, paint);
            canvas.drawRect(0, currentRect.bottom, width, height, paint);
            canvas.drawRect(0, 0, currentRect.left, height, paint);
            canvas.drawRect(currentRect.right, 0, width, height, paint);
            if (fpsEnabled) {
                paint.setColor(Color.RED);
                paint.setTextSize(35);
                canvas.drawText("Input FPS: " + inputFps, currentRect.left, currentRect.top + 35, paint);
                canvas.drawText("Output FPS: " + outputFps, currentRect.left, currentRect.top + 70, paint);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (startRect.isEmpty()) {
                startRect.set(0, 0, w, h);
            }
            if (currentRect.isEmpty()) {
                currentRect.set(0, 0, w, h);
            }
        }
    }
}
