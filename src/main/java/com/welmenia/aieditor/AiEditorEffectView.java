/*
 * Before/after comparison view: two images share the view's bounds, and a vertical divider at
 * positionX splits them. The after image shows left of the divider and the before image right of
 * it. setImagePaths posts a load that decodes and scales both files on a background task, then
 * hands bitmaps, labels and paints to the main thread. There, ready is set and the divider either
 * plays a sweep animation or sits at the centre. Afterwards the user drags the indicator handle or
 * callers use setPosition, and each move updates positionX, beforeClip.left and afterClip.right
 * together.
 */
package com.welmenia.aieditor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanredor.library.application.BaseApplication;
import com.welmenia.beautymain.widget.gesturewidget.GestureHandler;
import com.welmenia.camera.outline.RoundOutlineProvider;
import com.welmenia.util.ThreadUtils;
import com.welmenia.util.task.NamedTask;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

public class AiEditorEffectView extends View {
    private Paint textPaint;
    private Paint strokePaint;
    private Bitmap beforeBitmap;
    private Bitmap afterBitmap;
    private Bitmap indicatorBitmap;
    private ValueAnimator animator;
    private String afterLabel;
    private int afterLabelWidth;
    private int beforeLabelWidth;
    /**
     * Divider x in view pixels from the left edge; dragging clamps it to 0..getWidth().
     */
    private float positionX = 0;
    private String beforeLabel;
    /**
     * beforeClip spans from the divider to the right edge and afterClip from the left edge to the
     * divider. Both serve as source and destination in drawBitmap, which works because the bitmaps
     * are scaled to the view size.
     */
    private Rect beforeClip = new Rect();
    private Rect afterClip = new Rect();
    private String beforePath;
    private String afterPath;
    private boolean autoPlay;
    private boolean dragging;
    /**
     * Cleared for good by stopAnimation; nothing in this class sets it back to true, so a stopped
     * view never replays the sweep.
     */
    private boolean animationEnabled = true;
    private GestureHandler gestureHandler;
    /**
     * Hit area of the indicator, refreshed in each onDraw that has an indicator; until then it is
     * empty, so no drag can start.
     */
    private RectF handleBounds = new RectF();
    /**
     * Gates onDraw until the main-thread handoff in decodeBitmaps has set the bitmaps, labels and
     * paints.
     */
    private boolean ready;
    private OnTouchHotListener hotListener;

    /**
     * Read only in the main-thread handoff of decodeBitmaps, so it must be set before the images
     * finish loading to take effect.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public AiEditorEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureHandler = new GestureHandler(getContext(), new GestureHandler.GestureListener() {
            @Override
            public boolean onMajorFingerDown(MotionEvent e) {
                // A drag starts only when the finger lands inside the handle. A hit also stops any
                // sweep animation, so the user and the animator never move the divider at once.
                dragging = handleBounds.contains(e.getX(), e.getY());
                if (dragging) {
                    if(hotListener != null) {
                        hotListener.onTouchHot();
                    }
                    stopAnimation();
                }
                return true;
            }

            @Override
            public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (dragging) {
                    // distanceX is the previous x minus the current x, so subtracting it moves the
                    // divider with the finger. For example, on a 1000px view with the divider at
                    // 480, a 30px move right gives distanceX -30 and positionX 510.
                    positionX -= distanceX;
                    if (positionX < 0) {
                        positionX = 0;
                    } else if (positionX > getWidth()) {
                        positionX = getWidth();
                    }
                    beforeClip.left = (int) positionX;
                    afterClip.right = (int) positionX;
                    postInvalidate();
                }
                return true;
            }
        });
    }



    public void setImagePaths(String beforePath, String afterPath) {
        this.beforePath = beforePath;
        this.afterPath = afterPath;
        // Posted so the load starts after pending layout, since decodeBitmaps needs non-zero
        // getWidth() and getHeight().
        post(new LoadBitmapsRunnable(this));
    }

    public static void loadBitmaps(AiEditorEffectView view) {
        view.decodeBitmaps();
    }

    private void decodeBitmaps() {
        AppUtils.excutorTask(new NamedTask("AI_EDITOR_DECODE") {
            @Override
            public void execute() {
                Bitmap decodedBefore = BitmapFactory.decodeFile(beforePath);
                Bitmap decodedAfter = BitmapFactory.decodeFile(afterPath);
                if (AppUtils.isBitmap(decodedBefore) && AppUtils.isBitmap(decodedAfter)) {
                    // With a zero-size view nothing is assigned and ready stays false, so the view
                    // stays blank until setImagePaths is called again.
                    if (getWidth() > 0 && getHeight() > 0) {
                        // Scaling to the exact view size, ignoring aspect ratio, lets view
                        // coordinates double as bitmap coordinates in the clip rects used by
                        // onDraw.
                        final Bitmap scaledBefore = Bitmap.createScaledBitmap(decodedBefore, getWidth(), getHeight(), false);
                        final Bitmap scaledAfter = Bitmap.createScaledBitmap(decodedAfter, getWidth(), getHeight(), false);
                        final Bitmap indicator = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), BlinkHub.drawable.editor_aibeauty_indicator_icon);
                        // Fields read by onDraw and by the gesture callbacks are assigned here on
                        // the main thread, not on the decode task.
                        ThreadUtils.mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                beforeBitmap = scaledBefore;
                                afterBitmap = scaledAfter;
                                indicatorBitmap = indicator;
                                setLabels(AppUtils.getResString(BlinkHub.string.ai_editor_before),
                                        AppUtils.getResString(BlinkHub.string.ai_editor_after));
                                // initPaints must follow setLabels, because measureLabels skips
                                // measuring when a label is empty and the label widths would stay
                                // 0. It also needs beforeBitmap to size the clips.
                                initPaints();
                                if(autoPlay){
                                    startPositionAnimation();
                                } else {
                                    // Without autoplay the divider starts at the centre, for
                                    // example 540 on a 1080px view.
                                    positionX = getWidth() * 0.5f;
                                    beforeClip.left = (int) positionX;
                                    afterClip.right = (int) positionX;
                                }
                                ready = true;
                                postInvalidate();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AppUtils.calDimen(14));
        textPaint.setShadowLayer(4, 0, 2, Color.parseColor("#6F000000"));
        measureLabels();
        int w = beforeBitmap.getWidth();
        int h = beforeBitmap.getHeight();
        beforeClip.set(0, 0, w, h);
        // The after clip starts empty and the before clip whole, so only the before image shows
        // until the divider is placed.
        afterClip.set(0, 0, 0, h);
    }

    private void measureLabels() {
        if (TextUtils.isEmpty(beforeLabel) || TextUtils.isEmpty(afterLabel)) {
            return;
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(beforeLabel, 0, beforeLabel.length(), bounds);
        beforeLabelWidth = bounds.width();
        Rect bounds1 = new Rect();
        textPaint.getTextBounds(afterLabel, 0, afterLabel.length(), bounds1);
        afterLabelWidth = bounds1.width();
    }

    public void setLabels(String beforeLabel, String afterLabel) {
        this.beforeLabel = beforeLabel;
        this.afterLabel = afterLabel;
    }

    @Override
    public void onDraw(Canvas canvas) {
         if(!ready){
             return;
         }
        if (AppUtils.isBitmap(beforeBitmap) && AppUtils.isBitmap(afterBitmap) && afterLabel != null && beforeLabel !=null) {
            // The side drawn second covers the first side's label once the divider passes it. On a
            // 1000px view with positionX 10, the before image drawn over x 10..1000 hides the
            // after label at 15dp, while the larger side's label, drawn last, stays visible.
            if (positionX < getWidth() / 2F) {
                canvas.drawBitmap(afterBitmap, afterClip, afterClip, null);
                canvas.drawText(afterLabel, AppUtils.calDimen(15), AppUtils.calDimen(24), textPaint);
                canvas.drawBitmap(beforeBitmap, beforeClip, beforeClip, null);
                canvas.drawText(beforeLabel,  getWidth() - beforeLabelWidth - AppUtils.calDimen(15), AppUtils.calDimen(24), textPaint);
            } else {
                canvas.drawBitmap(beforeBitmap, beforeClip, beforeClip, null);
                canvas.drawText(beforeLabel, getWidth()- beforeLabelWidth -  AppUtils.calDimen(15), AppUtils.calDimen(24), textPaint);
                canvas.drawBitmap(afterBitmap, afterClip, afterClip, null);
                canvas.drawText(afterLabel, AppUtils.calDimen(15), AppUtils.calDimen(24), textPaint);
            }

            int layer = canvas.saveLayer(positionX, 0, positionX, afterBitmap.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.translate(positionX, 0);
            canvas.restoreToCount(layer);
        }
        if (AppUtils.isBitmap(indicatorBitmap)) {
            // The indicator is centred on the divider and vertically centred, and the two lines
            // join it to the top and bottom edges.
            canvas.drawBitmap(indicatorBitmap, positionX - indicatorBitmap.getWidth() / 2F, (getHeight() - indicatorBitmap.getHeight()) / 2F, null);
            canvas.drawLine(positionX, 0, positionX, (getHeight() - indicatorBitmap.getHeight()) / 2F, strokePaint);
            canvas.drawLine(positionX, getHeight(), positionX, (getHeight() + indicatorBitmap.getHeight()) / 2F, strokePaint);
            // The hit box is a square whose side is the indicator's width, centred on the
            // indicator.
            handleBounds.set(positionX - indicatorBitmap.getWidth() / 2F, (getHeight() - indicatorBitmap.getWidth()) / 2F,
                    positionX + indicatorBitmap.getWidth() / 2F, (getHeight() + indicatorBitmap.getWidth()) / 2F);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureHandler.onTouchEvent(event);
    }

    private void startPositionAnimation() {
        ThreadUtils.mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stop during the 300ms delay lands here and keeps the animation from starting.
                if (!animationEnabled) {
                    return;
                }
                // Keyframes 0, 1 and 0.5 of the width over 1800ms sweep the divider from the left
                // edge to the right and settle it at the centre; on a 1000px view that is 0 to
                // 1000 to 500.
                animator = ValueAnimator.ofFloat(0, 1, 0.5f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        positionX = getWidth() * value;
                        beforeClip.left = (int) positionX;
                        afterClip.right = (int) positionX;
                        postInvalidate();
                    }
                });
                animator.setDuration(1800);
                animator.start();
            }
        }, 300);

    }

    public void stopAnimation(){
        animationEnabled = false;
       if(animator != null){
           animator.cancel();
           animator = null;
       }
    }

    public void applyClipOutline(int radius) {
        setClipToOutline(true);
        setOutlineProvider(new RoundOutlineProvider(radius));
    }

    public void setOnTouchHotListener(OnTouchHotListener listener){
       this.hotListener = listener;
    }

    /**
     * position is a fraction of the width, for example 0.25 on 800px gives 200. It is not clamped
     * here, unlike the drag path.
     */
    public void setPosition(float position){
        this.positionX = getWidth() * position;
        beforeClip.left = (int) positionX;
        afterClip.right = (int) positionX;
        postInvalidate();
    }

    public void setRadius(int radius){
        // Posted, so it runs on the UI thread after work already queued on the view.
        post(new ClipRadiusRunnable(this, radius));
    }

    public interface OnTouchHotListener{
        void onTouchHot();
    }
}
