/*
 * Builds two view animations: an 800 ms pulse in which a view shrinks from 2.5 times its size
 * while fading in, holds, then fades out, and a layout transition that slides children along Y as
 * they are added to or removed from a ViewGroup.
 */
package com.lanredor.makeupcore.util;

import android.animation.Keyframe;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimHelper {

    public static ObjectAnimator createPulseAnimator(View view) {
        // Keyframe fractions scale with the duration, so at 800 ms, 0.125 is 100 ms and 0.625 is
        // 500 ms, as the trailing notes show. Changing setDuration moves these times
        // proportionally.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha",
                Keyframe.ofFloat(0, 0f),                                          //0
                Keyframe.ofFloat(0.125f, 1f),               //100
                Keyframe.ofFloat(0.625f, 1f),               //500
                Keyframe.ofFloat(1, 0f));                                   //800
        // Scale settles to 1 by 100 ms and stays there while alpha holds and then fades.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe("scaleX",
                Keyframe.ofFloat(0, 2.5f),                //0
                Keyframe.ofFloat(0.125f, 1f),               //100
                Keyframe.ofFloat(1, 1f));                   //800
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe("scaleY",
                Keyframe.ofFloat(0, 2.5f),                //0
                Keyframe.ofFloat(0.125f, 1f),               //100
                Keyframe.ofFloat(1, 1f));                   //800
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha, pvhScaleX, pvhScaleY);
        objectAnimator.setDuration(800);
        return objectAnimator;
    }

    /**
     * 设置子view是插入和删除的滑动动画
     */
    public static void setSlideLayoutTransition(ViewGroup vg, float translateYValue, long duration) {
        final LayoutTransition transitioner = new LayoutTransition();
        // The target is null because LayoutTransition sets each changing child as the target when
        // it runs the animator.
        ObjectAnimator disappearingAnim =
                ObjectAnimator.ofFloat(null, "translationY", 0f, translateYValue);
        disappearingAnim.setDuration(duration);
        transitioner.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);

        // Appearing children start offset by translateYValue and return to 0. A value of 200
        // slides them in from 200px below, and disappearing children slide out the same way.
        ObjectAnimator appearingAnim =
                ObjectAnimator.ofFloat(null, "translationY", translateYValue, 0f);
        appearingAnim.setDuration(duration);
        transitioner.setAnimator(LayoutTransition.APPEARING, appearingAnim);

        // Replaces any transition the ViewGroup already had. Change animations keep the
        // LayoutTransition defaults.
        vg.setLayoutTransition(transitioner);
    }

}
