/*
 * A horizontal strip of tabs that keeps the selected child centred. onMeasure computes
 * layoutOffset so layout places currentIndex at the centre, and onLayout applies it only until the
 * first selectItem call. A click or horizontal fling animates scrollX toward the chosen item's
 * centre. When the animation ends, the scroll is reset and every child is moved by the same
 * distance, so child positions carry the shift from then on. The listener is told about index
 * changes and about scroll start and end.
 */
package com.lanredor.makeupcore.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class CenterTabLayout extends ViewGroup implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Starts at half the screen width and is replaced by half the measured width in onMeasure.
     */
    private int  halfWidth;
    private int  currentIndex;
    private int  defaultItem;
    private int  previousIndex;
    private int  scrollTarget;
    private int  layoutOffset;
    private float touchDownX;
    private boolean              animating;
    private boolean              touchEnabled;
    /**
     * Once true, onLayout stops positioning children, so the moves made in onAnimationEnd are not
     * undone by a later layout pass.
     */
    private boolean              userSelected;
    private ValueAnimator        scrollAnimator;
    private PointF touchDownPoint;
    private GestureDetector      gestureDetector;
    private ViewConfiguration    viewConfig;
    private OnItemSelectedListener itemSelectedListener;


    public CenterTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrollAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.animating = false;
        this.currentIndex = 0;
        this.defaultItem = 0;
        this.previousIndex = 0;
        this.touchEnabled = true;
        this.userSelected = false;
        this.scrollAnimator.addUpdateListener(this);
        this.scrollAnimator.addListener(this);
        this.viewConfig = ViewConfiguration.get(context);
        this.gestureDetector = new GestureDetector(context, new FlingListener());
        this.touchDownPoint = new PointF();
        this.halfWidth = DensityUtil.getScreenWidth(context) / 2;
    }


    /**
     * Straight-line distance from the down point; a move of 3 px across and 4 px down gives 5.
     */
    private double touchDistance(MotionEvent motionEvent) {
        float abs = Math.abs(this.touchDownPoint.x - motionEvent.getX());
        float abs2 = Math.abs(this.touchDownPoint.y - motionEvent.getY());
        return Math.sqrt((double) ((abs * abs) + (abs2 * abs2)));
    }


    static float getTouchDownX(CenterTabLayout centerTabLayout) {
        return centerTabLayout.touchDownX;
    }


    /**
     * Adds the measured widths of all earlier children to the first child's left edge, then half
     * this child's width; margins are not counted. Example: widths 100, 80 and 120 with the first
     * child at left 10 give position 2 a centre of 10 + 180 + 60 = 250. position must be within
     * the child count.
     */
    private int getItemCenter(int position) {
        View childAt = getChildAt(position);
        int offset = 0;
        for (int index = 0; index < position; index++) {
            offset += getChildAt(index).getMeasuredWidth();
        }
        return childAt.getMeasuredWidth() / 2 + (getChildAt(0).getLeft() + offset);
    }


    static int getCurrentIndex(CenterTabLayout centerTabLayout) {
        return centerTabLayout.currentIndex;
    }


    /**
     * Ignored while an animation runs, though it still marks the layout as user-selected. The
     * listener fires only when the index changes. If the target is already centred, no animation
     * starts, so onScrollStart and onScrollEnd are not called.
     */
    public void selectItem(int position, boolean fromUser) {
        this.userSelected = true;
        if (!this.animating) {
            this.scrollTarget = getItemCenter(position);
            this.previousIndex = this.currentIndex;
            this.currentIndex = position;
            if (!(this.itemSelectedListener == null || this.previousIndex == position)) {
                this.itemSelectedListener.onItemSelected(getChildAt(position), fromUser);
            }
            if (this.scrollTarget != this.halfWidth) {
                this.scrollAnimator.start();
            }
        }
    }


    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }


    public int getCurrentItem() {
        return this.currentIndex;
    }


    public void onAnimationCancel(Animator animator) {
    }


    public void onAnimationEnd(Animator animator) {
        // The animation scrolled the whole layout. Here the scroll returns to 0 and each child is
        // moved by halfWidth - scrollTarget instead, so the picture stays the same. Example:
        // halfWidth 540 and target 700 move every child 160 px left.
        scrollTo(0, 0);
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.setLeft((this.halfWidth - this.scrollTarget) + childAt.getLeft());
            childAt.setRight((this.halfWidth - this.scrollTarget) + childAt.getRight());
        }
        if (this.itemSelectedListener != null) {
            this.itemSelectedListener.onScrollEnd();
        }
        this.animating = false;
    }


    public void onAnimationRepeat(Animator animator) {
    }


    public void onAnimationStart(Animator animator) {
        if (this.itemSelectedListener != null) {
            this.itemSelectedListener.onScrollStart();
        }
    }


    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.animating = true;
        // scrollX scales with the animated value from 0 to scrollTarget - halfWidth; with the
        // numbers above it ends at 160, the same shift onAnimationEnd then applies to the
        // children.
        scrollTo((int) (((float) ((-this.halfWidth) + this.scrollTarget)) * ((Float) valueAnimator.getAnimatedValue()).floatValue()), 0);
    }


    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When disabled, every gesture is intercepted and then consumed by onTouchEvent, so
        // neither the children nor the fling detector react.
        if (!this.touchEnabled) {
            return true;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = motionEvent.getX();
                this.touchDownPoint.set(motionEvent.getX(), motionEvent.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond touch slop takes the gesture from the children, so taps still
                // reach their click listeners while drags go to the fling detector.
                return touchDistance(motionEvent) > ((double) this.viewConfig.getScaledTouchSlop());
            case MotionEvent.ACTION_UP:
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }


    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Places children left to right. Each child comes after the earlier children's widths and
        // their left and right margins, plus layoutOffset and the left padding.
        if (!this.userSelected) {
            int marginSum = 0;
            int widthSum = 0;
            for (int index = 0; index < getChildCount(); index++) {
                View childAt = getChildAt(index);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                childAt.layout((((this.layoutOffset + widthSum) + marginLayoutParams.leftMargin) + marginSum) + getPaddingLeft(), marginLayoutParams.topMargin + getPaddingTop(), ((((this.layoutOffset + widthSum) + childAt.getMeasuredWidth()) + marginLayoutParams.leftMargin) + marginSum) + getPaddingLeft(), (childAt.getMeasuredHeight() + marginLayoutParams.topMargin) + getPaddingTop());
                marginSum += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                widthSum += childAt.getMeasuredWidth();
            }
        }
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Sums the margins of the children up to and including currentIndex, keeping the last
        // right margin apart so it can be taken out of the offset.
        int leftMarginSum = 0;
        int rightMarginSum = 0;
        int lastRightMargin = 0;
        for (int index = 0; index <= this.currentIndex; index++) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getChildAt(index).getLayoutParams();
            leftMarginSum += marginLayoutParams.leftMargin;
            rightMarginSum += marginLayoutParams.rightMargin;
            lastRightMargin = marginLayoutParams.rightMargin;
        }
        // Under AT_MOST, the height becomes the tallest child plus its vertical margins; other
        // modes keep the given height. Padding is added in both cases.
        if (mode == Integer.MIN_VALUE) {
            height = 0;
            for (int index = 0; index < getChildCount(); index++) {
                View childAt = getChildAt(index);
                MarginLayoutParams childParams = (MarginLayoutParams) childAt.getLayoutParams();
                if (childAt.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin >= height) {
                    height = childAt.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
                }
            }
        }
        setMeasuredDimension(size, getPaddingTop() + height + getPaddingBottom());
        this.halfWidth = size / 2;
        this.scrollTarget = getItemCenter(this.currentIndex);
        // shift the children so that the current item sits in the horizontal center
        if (this.scrollTarget != this.halfWidth) {
            // Uses the first child's current left edge, so the offset depends on the previous
            // layout. When the item is already centred, the old layoutOffset is kept. There must
            // be at least currentIndex + 1 children.
            this.layoutOffset = (((((this.halfWidth - this.scrollTarget) + getChildAt(0).getLeft()) - leftMarginSum) + rightMarginSum) - lastRightMargin) - getPaddingLeft();
        }
    }


    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return true;
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }


    /**
     * Reads getChildCount, so call it after the children are added; an index past the end falls
     * back to 0. It sets currentIndex without animating or calling the listener, and takes effect
     * at the next measure.
     */
    public void setDefaultItem(int position) {
        if (position >= getChildCount()) {
            position = 0;
        }
        this.defaultItem = position;
        this.currentIndex = position;
    }


    public void setEnabled(boolean enabled) {
        this.touchEnabled = enabled;
        super.setEnabled(enabled);
    }


    /**
     * Click listeners are installed only on the children present now, each bound to its index;
     * children added later get none.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new ItemClickListener(i));
        }
    }


    public interface OnItemSelectedListener {

        void onScrollStart();

        void onItemSelected(View view, boolean fromUser);

        void onScrollEnd();
    }


    private class ItemClickListener implements OnClickListener {

        final   CenterTabLayout owner;
        private int             position;


        public ItemClickListener(int position) {
            this.owner = CenterTabLayout.this;
            this.position = position;
        }


        public void onClick(View view) {
            this.owner.selectItem(this.position, true);
        }
    }


    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        final CenterTabLayout owner;


        private FlingListener() {
            this.owner = CenterTabLayout.this;
        }


        /**
         * Only mostly-horizontal flings count. The direction comes from the X stored at
         * ACTION_DOWN in onInterceptTouchEvent: ending left of it selects the next item, ending
         * right of it selects the previous one, and nothing happens at either end.
         */
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (CenterTabLayout.getTouchDownX(this.owner) - e2.getX() > 0.0f && CenterTabLayout.getCurrentIndex(this.owner) != this.owner.getChildCount() - 1) {
                    this.owner.selectItem(CenterTabLayout.getCurrentIndex(this.owner) + 1, true);
                } else if (CenterTabLayout.getTouchDownX(this.owner) - e2.getX() < 0.0f && CenterTabLayout.getCurrentIndex(this.owner) != 0) {
                    this.owner.selectItem(CenterTabLayout.getCurrentIndex(this.owner) - 1, true);
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
