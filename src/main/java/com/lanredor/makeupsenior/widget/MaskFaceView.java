/*
 * Dims everything outside a set of face rectangles and lets the user tap one to choose it.
 * setFaceMap supplies rectangles keyed by face number and re-enables touch. onDraw adds a rounded
 * rect per face to a path, fills the area outside it with translucent black, then draws a
 * nine-patch frame on the selected face and a dashed outline on the others. ACTION_DOWN picks the
 * first rectangle under the finger. ACTION_UP inside that rectangle reports its key and the
 * FaceType, then turns touch off until the next setFaceMap.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.bratavel.app.BlinkHub;

public class MaskFaceView extends View {
    private FaceType faceType = FaceType.IDENTIFY;
    /**
     * 人脸序号与对应的人脸区域
     */
    private SparseArray<RectF> faceRects = new SparseArray<>();

    /**
     * 当前选中的人脸区域
     */
    private RectF selectedRect;
    /**
     * This is -1 until the first face is picked.
     */
    private int selectedKey;
    private Path facePath;
    /**
     * An 11dp radius is shared by the cutout path and the outlines so their edges line up.
     */
    private float cornerRadius;
    private Bitmap selectIconBitmap;
    private Paint bitmapPaint;
    /**
     * 选中框的绘制类型
     */
    private final int defaultValue = 1;
    /**
     * 绘制选中框时相对selectedRect 的padding
     */
    private float padding = 0;
    private Paint strokePaint;
    private FaceSelectListener selectListener;
    /**
     * Set to false after a selection is reported, and only setFaceMap sets it back to true.
     */
    private boolean touchEnabled = true;

    public MaskFaceView(Context context) {
        super(context);
        selectedRect = new RectF();
        selectedKey = -1;
        facePath = new Path();
        initPaints();
    }

    public MaskFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedRect = new RectF();
        selectedKey = -1;
        facePath = new Path();
        initPaints();
    }

    public MaskFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedRect = new RectF();
        selectedKey = -1;
        facePath = new Path();
        initPaints();
    }

    private void initPaints() {
        try{
            // Forces software rendering for this view. Any exception is caught and logged so
            // construction carries on.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        setBackgroundColor(Color.TRANSPARENT);

        selectIconBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.icon_senior_face_select);
        float strokeWidth = DensityUtil.dpToPxF(getContext(),1.5f);
        float dashLength = DensityUtil.dpToPxF(getContext(),4);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(getResources().getColor(BlinkHub.color.white50));
        // The intervals alternate on and off lengths, giving 4dp dashes with 4dp gaps, started at
        // a phase of 1 pixel.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashLength, dashLength, dashLength, dashLength},1);
        strokePaint.setPathEffect(dashPathEffect);


        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        padding = DensityUtil.dpToPxF(getContext(),4);
        cornerRadius = DensityUtil.dpToPxF(getContext(),11);
    }

    /**
     * Grows dst by padding on every side, so with 4dp padding the frame is 8dp wider and taller
     * than the face. Only type 1 draws anything; other types do nothing.
     */
    public void drawFrame(Canvas canvas, int type, RectF dst) {
        RectF r = new RectF();
        r.left = dst.left - padding;
        r.top = dst.top - padding;
        r.bottom = dst.bottom + padding;
        r.right = dst.right + padding;

        switch (type) {
            case 1:
                if (BitmapUtil.isValid(selectIconBitmap)) {
                    NinePatch patch = new NinePatch(selectIconBitmap, selectIconBitmap.getNinePatchChunk(), null);
                    patch.setPaint(bitmapPaint);
                    patch.draw(canvas, r);
                }
                break;
        }
    }

    /**
     * SparseArray iterates in ascending key order, so where rectangles overlap the lowest key
     * wins. selectedRect then refers to the same object held in the map.
     */
    public boolean selectFaceAt(float x, float y) {
        final SparseArray<RectF> faceRects = this.faceRects;
        if(faceRects != null && faceRects.size() > 0 ) {
            int size = faceRects.size();
            for(int i = 0;i < size; i++) {
                final RectF region = faceRects.valueAt(i);
                final int rectKey = faceRects.keyAt(i);
                if(region != null && region.contains(x, y)) {
                    selectedRect = region;
                    selectedKey = rectKey;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared on every frame so the path holds only the current rectangles.
        facePath.reset();

        final SparseArray<RectF> faceRects = this.faceRects;
        if(faceRects != null && faceRects.size() > 0 ) {
            int size = faceRects.size();
            for(int i = 0;i < size; i++) {
                final RectF rectF = faceRects.valueAt(i);
                if(rectF != null) {
                    facePath.addRoundRect(rectF,cornerRadius,cornerRadius, Path.Direction.CW);
                }
            }
            canvas.save();
            // The DIFFERENCE clip leaves out the face areas so drawColor dims only the
            // surroundings. restore removes the clip before the frames are drawn.
            canvas.clipPath(facePath, Region.Op.DIFFERENCE);
            canvas.drawColor(getResources().getColor(BlinkHub.color.black50));
            canvas.restore();

            size = faceRects.size();
            for(int i = 0;i < size; i++) {
                final RectF rectF = faceRects.valueAt(i);
                if(rectF != null) {
                    // equals compares coordinates, not identity. The empty RectF that setFaceMap
                    // installs matches no non-empty face, so no frame is drawn.
                    if(null != selectedRect && selectedRect.equals(rectF)) {
                        drawFrame(canvas,defaultValue,selectedRect);
                    } else {
                        // 未选中的脸仅需要画出外框
                        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,strokePaint);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view consumes the whole gesture even while touch is off.
        if(touchEnabled) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(selectFaceAt(x, y)){
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // The finger must lift inside the rectangle chosen on ACTION_DOWN. Touch is
                    // turned off only when a listener actually received the selection.
                    if (null != selectedRect && selectedRect.contains(x, y)) {
                        if(null != selectListener) {
                            selectListener.onFaceSelected(selectedKey,faceType);
                            touchEnabled = false;
                        }
                    }
                    break;
            }
        }
       return true;
    }

    public void setFaceMap(SparseArray<RectF> faceMap){
        touchEnabled = true;
        // A fresh empty RectF clears the highlight. The map is kept by reference.
        selectedRect = new RectF();
        this.faceRects = faceMap;
        invalidate();
    }

    public void setSelectFaceListener(FaceSelectListener listener){
        selectListener = listener;
    }

    public void setFaceType(FaceType type) {
        // A null type is ignored and the previous type, IDENTIFY by default, stays.
        if(type != null) {
            faceType = type;
        }
    }

    public interface FaceSelectListener {
        void onFaceSelected(int id,FaceType type);
    }

    public enum FaceType {
        SELECT,
        IDENTIFY,
        ADJUST
    }
}
