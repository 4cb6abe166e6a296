/*
 * Draws a circular brush preview, a white outline with a translucent white fill, over the
 * container view. The circle sits at the view centre when showBall is called and follows the
 * finger during a touch. showBall sets the diameter, shows the circle and posts a hide task that
 * fires after 200 ms. handleTouch moves the centre, hides the circle when the finger lifts, the
 * gesture is cancelled or a second finger lands, and removes any pending hide. drawLayer,
 * showBall, handleTouch and the hide task all share the visible flag.
 */
package com.lanredor.makeupsenior.widget.ball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.util.MotionEventUtil;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupBaseView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;

public class BrushController extends BeautyMakeupLayer {

    public static String TAG = "BallLayer";
    private Paint strokePaint;
    private Paint fillPaint;

    private boolean visible;
    private PointF center = new PointF();//画笔中心点
    /**
     * Default diameter is density * 37.5 / 2; for example, density 2 gives 37.5 px. drawLayer uses
     * half of this value as the radius.
     */
    private float diameter =  DensityUtil.getDensity() * 37.5F / 2.0F;//画笔直径
    /**
     * Last accepted touch position. Each move is measured against this point to apply the
     * minimum-move threshold.
     */
    private PointF downPoint=new PointF(0,0);
    private PointF movePoint=new PointF(0,0);
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper, so the
     * hide task runs on that thread.
     */
    private Handler handler=new Handler();
    private HideTask hideTask=new HideTask();

    public BrushController(BeautyMakeupBaseView control) {
        super(control);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.WHITE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(Color.parseColor("#4CFFFFFF"));
    }

    /**
     * 显示画笔
     */
    public void showBall(float diameter) {
        this.diameter = diameter;
        visible = true;
        center.set(getContainer().getViewWidth() / 2.0F, getContainer().getViewHeight() / 2.0F);
        getContainer().invalidate();
        // Hides the circle after 200 ms unless cancelHide removes the task first; any touch that
        // reaches the end of handleTouch does that.
        handler.postDelayed(hideTask,200);
    }

    @Override
    public void drawLayer(Canvas canvas) {
        if (visible) {
            // The outline and the translucent fill share one radius. The fill is drawn second, so
            // it lies over the inner half of the 3 px stroke.
            canvas.drawCircle(center.x, center.y, diameter / 2, strokePaint);
            canvas.drawCircle(center.x, center.y, diameter / 2, fillPaint);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Masking strips the pointer index, so a second finger's down event matches
        // ACTION_POINTER_DOWN whatever its index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                visible=true;
                downPoint.set(event.getX(),event.getY());
                //只移动中心点的位置，不做其他操作
                center.set(downPoint.x,downPoint.y);
                break;
            case MotionEvent.ACTION_MOVE:
                movePoint.set(event.getX(),event.getY());
                //移动距离不超过滑动判定阀值的不做处理
                if (MotionEventUtil.distanceBetweenPoints(movePoint.x, downPoint.x,
                        movePoint.y, downPoint.y) <=
                        getContainer().getMinMoveDis()) {
                    // A short move returns early, so cancelHide is skipped and downPoint stays
                    // put. Small steps therefore add up: with a threshold of 10, moves of 6 then 6
                    // along x are measured as 6, ignored, and then 12, accepted.
                    return;
                }
                center.set(event.getX(),event.getY());
                // The accepted position becomes the new anchor for the next threshold check.
                downPoint.set(movePoint);
                break;
            case MotionEvent.ACTION_UP:
                visible=false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                visible=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                visible=false;
                break;
            default:
                // Other actions, such as a secondary pointer lifting, return without cancelling a
                // pending hide.
                return;
        }
        // Removes a hide posted by showBall, so the 200 ms timer cannot clear a circle that a
        // touch is now driving. This method does not call invalidate itself.
        cancelHide();
    }

    /**
     * 取消画笔隐藏
     */
    public void cancelHide(){
        handler.removeCallbacks(hideTask);
    }
    /**
     * Runs on the handler's thread; it clears the flag and requests a redraw so the circle
     * disappears.
     */
    public class HideTask implements Runnable {
        @Override
        public void run() {
            visible=false;
            getContainer().invalidate();
        }
    }
}
