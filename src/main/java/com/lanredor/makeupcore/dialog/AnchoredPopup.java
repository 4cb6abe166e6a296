/*
 * Builds a PopupWindow whose inflated layout bobs up or down on a repeating translation animation
 * next to an anchor view. The Builder gathers layout, direction, repeat count and auto-dismiss,
 * and the constructor starts the animation at once. showWithOffset places the popup over the
 * anchor's top edge and uses a layout listener to keep it there when the anchor's height changes.
 * showAbove computes screen coordinates only once. dismiss removes the listener and cancels the
 * animation, tying both to the popup's lifetime.
 */
package com.lanredor.makeupcore.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class AnchoredPopup extends PopupWindow {

    private final ObjectAnimator animator;
    private View layoutAnchor;
    private View.OnLayoutChangeListener layoutListener;

    public static class Builder {
        Activity activity;
        int layoutRes;
        /**
         * Off by default, so the popup stays until tapped or dismissed.
         */
        boolean autoDismiss = false;
        int direction = 0;
        /**
         * The default -1 means the animation repeats without end.
         */
        int repeatCount = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 总共弹几次，默认-1，表示无限次
         */
        public Builder setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * 弹出方向
         *
         * @param direction 1 自下到上，0自上到下
         */
        public Builder setDirection(int direction){
            this.direction = direction;
            return this;
        }


        public AnchoredPopup build() {
            return new AnchoredPopup(activity, layoutRes, autoDismiss, direction, repeatCount);
        }
    }

    private AnchoredPopup(Activity context, int layoutRes, boolean autoDismiss, int direction, int repeatCount) {
        super(context);
        // 8dp is both the padding reserved on one side and the bounce distance, so the animated
        // content moves only within that padded space.
        final int margin = DensityUtil.dp2px(8);

        FrameLayout frameLayout = new FrameLayout(context);
        if(direction==1){
            frameLayout.setPadding(0,margin,0,0);
        }else {
            frameLayout.setPadding(0,0,0,margin);
        }

        LayoutInflater inflater = context.getLayoutInflater();
        inflater.inflate(layoutRes, frameLayout, true);

        // Direction 1 moves up into the top padding; any other value moves down into the bottom
        // padding.
        animator = ObjectAnimator.ofFloat(frameLayout, "translationY", 0f, (direction==1)?-margin:margin);
        animator.setDuration(500);

        // REVERSE mode counts each leg as a repeat, so n bounces need 2n-1 repeats. For example,
        // repeatCount 3 gives 5 repeats, which is 6 legs or 3 out-and-back cycles. Zero stays 0, a
        // single outward leg, and -1 (ObjectAnimator.INFINITE) stays infinite.
        int finalRepeatCount = repeatCount>0?2*repeatCount-1:repeatCount;
        animator.setRepeatCount(finalRepeatCount);

        animator.setStartDelay(100);
        animator.setRepeatMode(ObjectAnimator.REVERSE);


        // With auto-dismiss the popup closes when the animation ends, after the last repeat or
        // when dismiss cancels it.
        if (autoDismiss) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                }
            });
        }
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // The animation starts here in the constructor, before the popup is shown, after a 100 ms
        // delay.
        animator.start();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable background with focusable set lets PopupWindow dismiss on an
        // outside touch or a back press.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setContentView(frameLayout);
    }

    /**
     * Measures the content with unspecified width and height, giving its natural size even before
     * the popup has been laid out.
     */
    private int measureContentHeight() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getContentView().measure(spec, spec);
        return getContentView().getMeasuredHeight();
    }

    /**
     * Clipping is turned off so the popup may extend past the screen edges; the position is
     * computed in a posted runnable, after the anchor has been laid out.
     */
    private void showAnchored(final View anchor, final boolean below) {
        setClippingEnabled(false);
        anchor.post(new Runnable() {
            @Override
            public void run() {
                final int[] location = new int[2];
                anchor.getLocationOnScreen(location);

                // Horizontal CENTER gravity makes x an offset from the screen centre. For example,
                // an anchor at left 100 px, 200 px wide, on a 1080 px screen gives 100 + 100 - 540
                // = -340, which centres the popup on the anchor.
                int x = location[0] + anchor.getWidth() / 2 - DensityUtil.getScreenWidth() / 2;
                int y;
                // Below puts the popup's top at the anchor's bottom; above subtracts the measured
                // content height so the popup's bottom meets the anchor's top.
                if (below) {
                    y = location[1] + anchor.getHeight();
                } else {
                    y = location[1] - measureContentHeight();
                }

                showAtLocation(anchor, Gravity.TOP | Gravity.CENTER, x, y);
            }
        });
    }

    public void show(View anchor) {
        showWithOffset(anchor, 0, 0);
    }

    public void showWithOffset(final View anchor, final int xOffset, final int yOffset) {
        // A second call while the popup is showing does nothing, so no second listener is
        // attached.
        if (isShowing()) {
            return;
        }

        // Keeps the popup above the anchor whenever the anchor's height changes. The listener is
        // removed on dismiss.
        removeLayoutListener();
        // The anchor and listener are kept in fields so removeLayoutListener can detach exactly
        // this listener later.
        layoutAnchor = anchor;
        layoutListener = new View.OnLayoutChangeListener() {

            private int lastHeight;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                // lastHeight starts at 0, so the first layout with a non-zero height always
                // updates; later passes that keep the same height are skipped.
                if (lastHeight == height) {
                    return;
                }
                lastHeight = height;
                int contentHeiht = measureContentHeight();
                // Uses the same offset as the initial showAsDropDown, computed from the new
                // height, so the popup's bottom stays at the anchor's top; -1 keeps the current
                // size.
                update(anchor, xOffset, -height - contentHeiht + yOffset, -1, -1);
            }
        };
        anchor.addOnLayoutChangeListener(layoutListener);
        // Posted so the anchor's height is known. The drop-down is shifted up by the anchor height
        // plus the content height: for example, an anchor of 120 px and content of 80 px gives a y
        // offset of -200 plus yOffset.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                int contentHeiht = measureContentHeight();
                int fixedAnchorHeight = -anchor.getHeight();
                showAsDropDown(anchor, xOffset, fixedAnchorHeight - contentHeiht + yOffset);
            }
        });
    }

    public void showAbove(View anchor) {
        showAnchored(anchor, false);
    }

    private void removeLayoutListener() {
        // Does nothing when no anchor is recorded; clearing both fields makes a repeated call a
        // no-op.
        if (layoutAnchor != null) {
            layoutAnchor.removeOnLayoutChangeListener(layoutListener);
            layoutAnchor = null;
            layoutListener = null;
        }
    }

    @Override
    public void dismiss() {
        removeLayoutListener();
        // Cancelling can call dismiss again through the auto-dismiss listener; exceptions from
        // cancel or the superclass dismiss are printed, not rethrown.
        try {
            animator.cancel();
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
