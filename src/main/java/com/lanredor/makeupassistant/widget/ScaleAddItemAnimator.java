/*
 * Replaces RecyclerView's default add animation with a scale from 0 to 1 over the add duration. It
 * also cancels a view's running animation when that holder's animation is ended early. Moves,
 * removals and changes keep the default behaviour.
 */
package com.lanredor.makeupassistant.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grows each added item from nothing to its full size; other changes animate as by default.
 */
public class ScaleAddItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Stops any animation still running on a reused view before its scale is reset.
        view.animate().cancel();
        view.setScaleX(0f);
        view.setScaleY(0f);
        dispatchAddStarting(holder);
        view.animate().scaleX(1f).scaleY(1f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener stays on the view's shared animator, so it is cleared here to keep
                // later animations of this view from calling it.
                view.animate().setListener(null);
                view.setScaleX(1f);
                view.setScaleY(1f);
                dispatchAddFinished(holder);
            }
        }).start();
        // False means RecyclerView need not call runPendingAnimations for this add, because it has
        // already started.
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        super.endAnimation(item);
    }
}
