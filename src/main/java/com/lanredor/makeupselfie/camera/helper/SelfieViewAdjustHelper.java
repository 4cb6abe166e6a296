/*
 * Decides, for each preview ratio, whether it is offered and the top offset for the panel view,
 * using the screen height and the view's current layout. The constructor makes one RatioParam per
 * PreviewRatio, with only full screen marked transparent. determineRatioParam then overwrites
 * their visible and top fields in place. getRatioParam returns those same objects, so callers
 * should read them after determineRatioParam has run.
 */
package com.lanredor.makeupselfie.camera.helper;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcamera.util.CamProperty.PreviewRatio;

import java.util.HashMap;

/**
 * Holds one RatioParam per PreviewRatio. Until determineRatioParam runs, each is invisible with
 * top 0.
 */
public class SelfieViewAdjustHelper {

    private HashMap<PreviewRatio, RatioParam> ratioParams;

    public SelfieViewAdjustHelper() {
        ratioParams = new HashMap<>(PreviewRatio.values().length);

        for (PreviewRatio ratio : PreviewRatio.values()) {
            ratioParams.put(ratio, new RatioParam(ratio == PreviewRatio.FULL_SCREEN));
        }
    }

    public RatioParam getRatioParam(PreviewRatio ratio) {
        return ratioParams.get(ratio);
    }


    /**
     * 根据屏幕高度减去4:3预览高度后剩余的高度，计算全屏、4:3、1:1三种预览比例的可见性和顶部位置。
     */
    public void determineRatioParam(int screenHeight, int viewTop, int viewHeight,
                                     int addedHeight) {
        // Integer math multiplies before dividing: a min side of 1080 gives 1080 * 4 / 3 = 1440.
        int minScreenSide = DensityUtil.getMinScreenSide();

        // 屏幕高度减去4:3预览高度后剩余的高度
        int diff = screenHeight - minScreenSide * 4 / 3;

        // This is the height the panel needs, measured from the screen top. The smaller ratios are
        // offered only while the room left under a 4:3 preview is less than this.
        int totalHeight = viewHeight + viewTop + addedHeight;

        Debug.info("SelfieViewAdjustHeightHelper", "determineRatioParam()...remainingHeight=" + diff + ",viewTop=" + viewTop);

        RatioParam pr2 = ratioParams.get(PreviewRatio.FULL_SCREEN);
        RatioParam pr1 = ratioParams.get(PreviewRatio._4_3);
        RatioParam pr0 = ratioParams.get(PreviewRatio._1_1);

        // Full screen is offered in every case.
        pr2.visible = true;

        // Example: screen 2000 and min side 1080 give diff 560. viewTop 100, viewHeight 300 and
        // addedHeight 50 give 450, so the else branch hides 4:3 and 1:1, and the top stays 100.
        if (diff < totalHeight) {
            pr1.visible = true;

            if (diff > viewTop) {
                pr0.visible = false;

                // This is the same as viewTop = diff, so the view moves down to the remaining
                // height.
                viewTop += diff - viewTop;
            } else {
                // Example: diff 560, viewTop 600, viewHeight 300 and addedHeight 0 give a total of
                // 900. diff becomes 560 + 180 = 740, which is still under 900, so 1:1 shows and
                // viewTop moves to 740.
                diff += minScreenSide / 6;

                if (diff >= totalHeight) {
                    pr0.visible = false;
                } else {
                    pr0.visible = true;

                    if (diff > viewTop) {
                        viewTop += diff - viewTop;
                    }
                }
            }
        } else {
            pr1.visible = false;
            pr0.visible = false;
        }

        // All three ratios share the one computed top.
        pr2.top = viewTop;
        pr0.top = viewTop;
        pr1.top = viewTop;
    }


    public class RatioParam {
        private int top;

        private boolean visible;

        /**
         * Full screen lays the panels over the preview on a see-through background, so they take
         * light controls; the other ratios give them their own grey background.
         */
        private final boolean transparent;

        RatioParam(boolean transparent) {
            this.transparent = transparent;
        }

        public boolean isTransparent() {
            return transparent;
        }

        public int getTop() {
            return top;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
