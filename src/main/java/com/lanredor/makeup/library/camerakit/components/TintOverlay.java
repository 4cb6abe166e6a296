/*
 * Adds a full-size view in a fixed tint color to the parent, hidden at first. show raises it above
 * its siblings and makes it visible; hide removes it from layout again.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 着色覆盖层
 */
public class TintOverlay {
    /**
     * A six-digit color string has no alpha part, so the tint is fully opaque.
     */
    private static final int tintColor = Color.parseColor("#FDCDCD");
    private View view;

    public TintOverlay(ViewGroup parent) {
        this.view = new View(parent.getContext());
        this.view.setBackgroundColor(tintColor);
        this.view.setVisibility(View.GONE);
        parent.addView(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show() {
        this.view.bringToFront();
        this.view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.view.setVisibility(View.GONE);
    }
}
