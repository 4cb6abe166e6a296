/*
 * Adds a full-size white view at 30% alpha to the parent, hidden at first. show raises it above
 * its siblings and makes it visible; hide removes it from layout again.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图覆盖
 */
public class DimOverlay {
    private View view;

    public DimOverlay(ViewGroup parent) {
        this.view = new View(parent.getContext());
        this.view.setBackgroundColor(Color.WHITE);
        this.view.setAlpha(0.3F);
        this.view.setVisibility(View.GONE);
        parent.addView(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show() {
        // Brings it above any views the parent gained after it was added.
        this.view.bringToFront();
        this.view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.view.setVisibility(View.GONE);
    }
}
