/*
 * Plain holder of mask color, click behavior and the touchable flag; the no-arg defaults match
 * GuideController.Builder's.
 */
package com.lanredor.makeupcore.userguide.impl;

public class MaskStyle {

    public boolean touchable;

    public int maskColor;

    public boolean dismissOnClick;

    public MaskStyle() {
        touchable = true;
        maskColor = 0xB3000000;
        dismissOnClick = true;
    }

    public MaskStyle(int maskColor, boolean dismissOnClick, boolean touchable) {
        this.maskColor = maskColor;
        this.dismissOnClick = dismissOnClick;
        this.touchable = touchable;
    }

}
