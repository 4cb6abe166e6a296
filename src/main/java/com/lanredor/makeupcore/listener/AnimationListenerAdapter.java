package com.lanredor.makeupcore.listener;

import android.view.animation.Animation;

/**
 * An AnimationListener whose callbacks do nothing, to override only those needed.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
