/*
 * Wraps dialog content in a LinearLayout that appends a close icon after inflation and reports
 * closing through OnCloseListener, either when that icon is tapped or when the user flings
 * downward. onInterceptTouchEvent watches each gesture: it feeds ACTION_DOWN to onTouchEvent so
 * the GestureDetector sees the start, and takes over the event stream once a move is mainly
 * vertical and beyond the touch slop. From then on onTouchEvent forwards events to the detector,
 * whose FlingCloseListener fires the listener when the fling ends more than 5 dp below where it
 * began. setCanFlingDownClose(false) falls back to plain LinearLayout touch handling.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public class CommonCloseLinerLayout extends LinearLayout {
    public interface OnCloseListener {
        void onClose();
    }
    /**
     * Public, and read directly by both the fling callback and the icon's click handler; when
     * null, both paths skip the call.
     */
    public OnCloseListener closeListener;

    private GestureDetector gestureDetector;

    /**
     * Position of the last ACTION_DOWN, or of the move that triggered interception; used only to
     * measure how far a later move has travelled.
     */
    private float lastTouchX, lastTouchY;
    private float touchSlop;
    private boolean flingDownCloseEnabled = true;

    private class FlingCloseListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes the detector's onTouchEvent return true, so this
            // layout keeps receiving the rest of a gesture that no child consumed.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A null event falls back to y = 0; with both present, e.g. down at 100 px and up at
            // 160 px, diffY is 60 px.
            float motionDown = e1 != null ? e1.getY() : 0;
            float motionUp = e2 != null ? e2.getY() : 0;
            float diffY = motionUp - motionDown;
            // Only downward travel counts, compared with 5 dp converted to pixels; neither
            // velocity nor horizontal distance plays any part.
            if (diffY > DensityUtil.dpToPx(5.0F)) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                // Returns true even when no listener is set, so the fling is reported as handled
                // either way.
                return true;
            }
            return false;
        }
    }

    public CommonCloseLinerLayout(Context context) {
        super(context);

        init(context);
    }

    public CommonCloseLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CommonCloseLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Each constructor ends here, so the slop and the detector exist before any touch arrives.
     */
    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        gestureDetector = new GestureDetector(context, new FlingCloseListener());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Overwrites all four paddings from XML: top becomes 40 dp and sides and bottom become 0.
        setPadding(0, DensityUtil.dpToPxSize(40.0F), 0, 0);

        // Built in code and added after the inflated children, so the icon is the last child.
        ImageView closeIcon = new ImageView(getContext());
        closeIcon.setId(BlinkHub.id.common_dialog_close_btn_id);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        closeIcon.setBackgroundResource(BlinkHub.drawable.common_dialog_close_ic);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPxSize(35.0F);
        closeIcon.setLayoutParams(params);

        addView(closeIcon);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fling closing off, children get events exactly as in a plain LinearLayout.
        if (!flingDownCloseEnabled) return super.onInterceptTouchEvent(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // The down event is passed on by hand because, once interception starts on a later
                // move, the detector would only see events from that point and would lack the
                // fling's start.
                onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float xDis = Math.abs(ev.getX() - lastTouchX);
                float yDis = Math.abs(ev.getY() - lastTouchY);
                // Intercept only a vertical drag: with a slop of 24 px, dx 10 and dy 30 takes the
                // gesture, while dx 40 and dy 30 leaves it with the children.
                if (yDis > touchSlop && yDis > xDis) {
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    return true;
                }
                break;
        }

        // Returning false keeps the event with the children, including ACTION_UP and every move
        // still inside the slop.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!flingDownCloseEnabled) return super.onTouchEvent(event);

        // Events this layout handles itself go only to the detector, so LinearLayout's own click
        // and press handling is bypassed while fling closing is on.
        return gestureDetector.onTouchEvent(event);
    }

    public void setCanFlingDownClose(boolean flingDownCloseEnabled) {
        this.flingDownCloseEnabled = flingDownCloseEnabled;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
