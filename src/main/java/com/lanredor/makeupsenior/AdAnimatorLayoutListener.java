/*
 * Rebuilds the ad image's slide-and-fade animators from the image's current width on every layout
 * pass of the view it listens to, and stores them on the activity through its static setters. The
 * fade-in moves alpha from 0 to 1 while translationX goes from the image width back to 0, so the
 * image slides in from the right. The fade-out mirrors both properties. The activity starts the
 * fade-in only if one has been stored by the time the ad picture loads.
 */
package com.lanredor.makeupsenior;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

class AdAnimatorLayoutListener implements View.OnLayoutChangeListener {
    final BeautyMakeupActivity activity;
    
    AdAnimatorLayoutListener(final BeautyMakeupActivity activity) {
        this.activity = activity;
    }
    
    /**
     * All eight bounds arguments are ignored. The slide distance is read from the ad image itself,
     * so if the image still has width 0, the distance is 0 and only the alpha changes.
     */
    public void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        final PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0f, 1.0f });
        final BeautyMakeupActivity owner = this.activity;
        // Fade-in: a 300 px wide image starts 300 px right of its place and fully transparent, and
        // ends in place fully opaque after 500 ms, slowing near the end. Each layout pass replaces
        // the stored animator with a new one.
        BeautyMakeupActivity.setFadeInAnimator(owner, ObjectAnimator.ofPropertyValuesHolder(BeautyMakeupActivity.getAdImageView(owner), new PropertyValuesHolder[] { ofFloat, PropertyValuesHolder.ofFloat("translationX", new float[] { BeautyMakeupActivity.getAdImageView(this.activity).getWidth(), 0.0f }) }));
        BeautyMakeupActivity.getFadeInAnimator(this.activity).setDuration(500L);
        BeautyMakeupActivity.getFadeInAnimator(this.activity).setInterpolator(new LinearOutSlowInInterpolator());
        final PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("alpha", new float[] { 1.0f, 0.0f });
        final BeautyMakeupActivity owner2 = this.activity;
        // Fade-out reverses both properties and ends transparent, shifted right by the full image
        // width.
        BeautyMakeupActivity.setFadeOutAnimator(owner2, ObjectAnimator.ofPropertyValuesHolder(BeautyMakeupActivity.getAdImageView(owner2), new PropertyValuesHolder[] { ofFloat2, PropertyValuesHolder.ofFloat("translationX", new float[] { 0.0f, BeautyMakeupActivity.getAdImageView(this.activity).getWidth() }) }));
        BeautyMakeupActivity.getFadeOutAnimator(this.activity).setDuration(500L);
        BeautyMakeupActivity.getFadeOutAnimator(this.activity).setInterpolator(new LinearOutSlowInInterpolator());
    }
}
