/*
 * Overlay ViewGroup for a user guide: it paints a full-size mask, lets each child's GuideInfo
 * drawer cut and decorate a hole in it, and places each child next to its target rectangle.
 * Children are added through addGuide, which stores the GuideInfo as the child's tag. Layout and
 * drawing read that tag back and skip children without one or with a null drawer. Positions come
 * from LayoutParams.gravity and margins, measured against the drawer's inset bounds of the target
 * rect.
 */
package com.lanredor.makeupcore.userguide.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class UserGuideLayout extends ViewGroup {
    /**
     * Stays 0, a fully transparent color, until setMaskColor is called.
     */
    private int maskColor;
    /**
     * Scratch rect shared by every child in onLayout; it is reset with setEmpty before each use,
     * so nothing carries over between children.
     */
    private Rect childRect = new Rect();

    public UserGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserGuideLayout(Context context) {
        super(context);
        init();
    }

    public UserGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw, and so the mask,
        // run.
        setWillNotDraw(false);
    }

    private void drawMask(Canvas canvas) {
        // Nothing is drawn until the view has a measured size.
        if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) return;

        // Mask and cutouts go into an offscreen layer, so whatever drawCutout paints is applied to
        // the mask pixels before the layer is merged onto the canvas at restoreToCount.
        int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawColor(maskColor);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            Object tag = child.getTag();
            if (!(tag instanceof GuideInfo)) {
                continue;
            }
            GuideInfo info = (GuideInfo) tag;
            if (info.drawer == null) continue;
            info.drawer.drawCutout(canvas, info.holeRect);
        }
        canvas.restoreToCount(saveCount);
        // Second pass draws each guide's decoration after the layer is restored, so it lands on
        // top of the finished mask rather than inside the layer.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            Object tag = child.getTag();
            if (!(tag instanceof GuideInfo)) {
                continue;
            }
            GuideInfo info = (GuideInfo) tag;
            if (info.drawer == null) continue;
            info.drawer.draw(canvas, info.holeRect);
        }
    }

    // Alignment 32 aligns with the target's left edge, 64 with its right edge, anything else centers.
    private void applyHorizontalGravity(View child, int horizontalGravity, Rect out, Rect targetRect) {
        // Sets only left and right; top and bottom are already fixed by the caller. The 0x60
        // alignment bits come in here, so values 0 and 96 both fall to centering.
        switch (horizontalGravity) {
            case 32:
                out.left = targetRect.left;
                out.right = out.left + child.getMeasuredWidth();
                out.offset(0, 0);
                break;
            case 64:
                out.right = targetRect.right;
                out.left = out.right - child.getMeasuredWidth();
                out.offset(0, 0);
                break;
            default:
                // Subtraction binds tighter than the shift, so this is (w - cw) >> 1: a target 200
                // wide at left 50 with an 80-wide child gives 60..140, offset to 110..190. A child
                // wider than the target gets a negative left and hangs over both sides equally.
                out.left = targetRect.width() - child.getMeasuredWidth() >> 1;
                out.right = (targetRect.width() + child.getMeasuredWidth()) >> 1;
                out.offset(targetRect.left, 0);
                break;
        }
    }

    // Alignment 32 aligns with the target's top edge, 64 with its bottom edge, anything else centers.
    private void applyVerticalGravity(View child, int verticalGravity, Rect out, Rect targetRect) {
        // Sets only top and bottom; left and right are already fixed by the caller's choice of
        // side.
        switch (verticalGravity) {
            case 32:
                out.top = targetRect.top;
                out.bottom = out.top + child.getMeasuredHeight();
                out.offset(0, 0);
                break;
            case 64:
                out.bottom = targetRect.bottom;
                out.top = out.bottom - child.getMeasuredHeight();
                out.offset(0, 0);
                break;
            default:
                // Example: a target 60 high at top 300 with a 20-high child gives 20..40, moved by
                // the offset to 320..340.
                out.top = targetRect.height() - child.getMeasuredHeight() >> 1;
                out.bottom = (targetRect.height() + child.getMeasuredHeight()) >> 1;
                out.offset(0, targetRect.top);
        }
    }

    /**
     * The tag is set before addView, so the first layout and draw passes already see it, and any
     * earlier tag on the child is replaced. lp must be a UserGuideLayout.LayoutParams, because
     * onLayout casts to that type.
     */
    public void addGuide(View child, ViewGroup.LayoutParams lp, GuideInfo info) {
        child.setTag(info);
        addView(child, lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask is drawn after super.onDraw. Children are drawn later by dispatchDraw, so they
        // appear above the mask.
        super.onDraw(canvas);
        drawMask(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            // This cast requires every child to carry this class's LayoutParams.
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (layoutParams == null) continue;

            Object tag = child.getTag();
            if (tag == null || !(tag instanceof GuideInfo)) {
                continue;
            }
            GuideInfo guideInfo = (GuideInfo) tag;
            if (guideInfo.drawer == null) continue;
            // Without a usable target, the child is not laid out in this pass.
            if (guideInfo.targetRect == null || guideInfo.targetRect.isEmpty()) continue;

            // Placement uses the drawer's inset bounds of the target, while drawing uses holeRect.
            Rect targetRect = guideInfo.drawer.getInsetBounds(guideInfo.targetRect);

            childRect.setEmpty();
            // Low five bits: side of the target the child is placed on; bits 0x60: alignment along that side.
            int horizontalGravity = layoutParams.gravity & 0x1f;
            int verticalGravity = layoutParams.gravity & 0x60;
            // Gravity values matching no case leave childRect empty, so the child gets zero size
            // at the margin offset from this view's origin. Example: gravity 72 gives side 72 &
            // 0x1f = 8 and alignment 72 & 0x60 = 64, which places the child below the target,
            // flush with its right edge.
            switch (horizontalGravity) {
                case 4: // right of the target
                    childRect.left = targetRect.right;
                    childRect.right = childRect.left + child.getMeasuredWidth();
                    // Side cases fix one axis here and hand the other axis to the alignment
                    // helper.
                    applyVerticalGravity(child, verticalGravity, childRect, targetRect);
                    break;
                case 8: // below the target
                    childRect.top = targetRect.bottom;
                    childRect.bottom = childRect.top + child.getMeasuredHeight();
                    applyHorizontalGravity(child, verticalGravity, childRect, targetRect);
                    break;
                case 16: // centered on the target
                    childRect.left = targetRect.width() - child.getMeasuredWidth() >> 1;
                    childRect.right = (targetRect.width() + child.getMeasuredWidth()) >> 1;
                    childRect.top = targetRect.height() - child.getMeasuredHeight() >> 1;
                    childRect.bottom = (targetRect.height() + child.getMeasuredHeight()) >> 1;
                    childRect.offset(targetRect.left, targetRect.top);
                    break;
                // 18 is matched as its own value, not as 16 plus 2, and its alignment bits are not
                // consulted.
                case 18: // above the target, aligned with its left edge
                    childRect.left = targetRect.left;
                    childRect.right = childRect.left + child.getMeasuredWidth();
                    childRect.bottom = targetRect.top;
                    childRect.top = childRect.bottom - child.getMeasuredHeight();
                    break;
                case 1: // left of the target
                    childRect.right = targetRect.left;
                    childRect.left = childRect.right - child.getMeasuredWidth();
                    applyVerticalGravity(child, verticalGravity, childRect, targetRect);
                    break;
                case 2: // above the target
                    childRect.bottom = targetRect.top;
                    childRect.top = childRect.bottom - child.getMeasuredHeight();
                    applyHorizontalGravity(child, verticalGravity, childRect, targetRect);
                    break;
            }
            int leftMargin = layoutParams.leftMargin;
            int rightMargin = layoutParams.rightMargin;
            int topMargin = layoutParams.topMargin;
            int bottomMargin = layoutParams.bottomMargin;
            // Margins shift the child instead of padding it: leftMargin 10 with rightMargin 4
            // moves it 6 px right, and equal opposite margins cancel out.
            childRect.offset(leftMargin - rightMargin, topMargin - bottomMargin);

            // child.layout takes coordinates relative to this view, so the target rect is treated
            // as lying in this view's coordinate space.
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View's default sizing sets this view's size from the specs alone, so children do not
        // change it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            // measureChild subtracts only padding; margins reserve no space and act only as the
            // offset applied in onLayout.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaskColor(int color) {
        // Does not invalidate the view; the new color shows on the next redraw.
        maskColor = color;
    }

    /**
     * Margin params whose gravity selects the side of the target and the alignment that onLayout
     * decodes.
     */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * 16 centers the child on the target.
         */
        public int gravity = 16;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

}
