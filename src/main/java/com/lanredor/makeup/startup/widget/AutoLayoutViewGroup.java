/*
 * Places children at absolute positions given in 750x1334 design units, scaled to the real screen.
 * The constructors compute the scale factors once from the screen size. onLayout then reads each
 * child's tag, converts it to pixels and places the child directly without calling
 * RelativeLayout's layout. Children that are gone or have no tag are not positioned by this pass.
 */
package com.lanredor.makeup.startup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class AutoLayoutViewGroup extends RelativeLayout {

    private double scale = 0;
    private double heightScale = 0;
    private double widthScale = 0;

    public AutoLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScale();
    }

    public AutoLayoutViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScale();
    }

    // Scale factors relative to a 750x1334 design size.
    private void initScale() {
        double i = DensityUtil.getScreenWidth(getContext());
        widthScale = i / 750.0D;

        i = DensityUtil.getScreenHeight(getContext());
        heightScale = i / 1334.0D;

        // Both axes use the width factor, so design proportions are kept and vertical positions
        // grow with screen width rather than height.
        scale = widthScale;
    }



    // Each child's tag holds "x,y,width,height" in design units.
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed on every layout pass, whether or not this group's bounds change.
        {
            int count = getChildCount();

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    String coord = (String) child.getTag();
                    if (coord == null) {
                        continue;
                    }

                    // The tag must be a String of at least four comma-separated integers; anything
                    // else throws during layout.
                    String[] coordArray = coord.split(",");

                    // Because scale equals widthScale, the centring term (width times the factor
                    // difference, over two) is zero. The left edge is simply x times widthScale: a
                    // 1080-pixel-wide screen gives widthScale 1.44, so x=100 lands at 144.
                    int offset = (int) (Integer.valueOf(coordArray[0]) * widthScale + Integer
                            .valueOf(coordArray[2]) * Math.abs(widthScale - scale) / 2);

                    // A fixed 50-pixel shift to the right is applied on this one device model
                    // only.
                    if ("Nexus 10".equals(DensityUtil.getDeviceModel())) {
                        offset += 50;
                    }

                    int childTop = (int) (Integer.valueOf(coordArray[1]) * scale);
                    // Right and bottom add the scaled width and height to the left and top edges.
                    // For example, width 200 at scale 1.44 starting at 144 ends at 432.
                    int childRight = (int) (Integer.valueOf(coordArray[2]) * scale) + offset;
                    int childBottom = (int) (Integer.valueOf(coordArray[3]) * scale) + childTop;

                    child.layout(offset, childTop, childRight, childBottom);
                }
            }
        }
    }

    /**
     * Measurement is left to RelativeLayout; only placement is overridden.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
