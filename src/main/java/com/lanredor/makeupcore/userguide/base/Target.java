/*
 * Holds the configuration for one highlighted element of a guide step, set through chained setters
 * that each return this. The main view and the second view can each be given as a reference or as
 * an id. hasSecondTarget treats either form as present. Subclasses must supply the tip view and
 * may override the highlight shape and the zero insets.
 */
package com.lanredor.makeupcore.userguide.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One target of a guide step: the view to highlight (by reference or by id), optionally a second
 * view the tip is placed against, the highlight shape, and the tip view with its gravity and
 * margins.
 */
public abstract class Target {

    /**
     * Set once in the constructor; this class only stores and returns it.
     */
    private final int arrowPosition;
    private View view;
    private int viewId;
    private View secondView;
    private int secondViewId;
    /**
     * By default the tip sits at top-start until setGravity changes it.
     */
    private int gravity = Gravity.TOP | Gravity.START;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;

    public Target(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    /** The tip shown by the target. */
    public abstract View createView(LayoutInflater layoutInflater);

    /** null: a rounded rectangle. */
    public Highlight getHighlight() {
        return null;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    /**
     * All four insets are 0 unless a subclass overrides them.
     */
    public int getInsetLeft() {
        return 0;
    }

    public int getInsetTop() {
        return 0;
    }

    public int getInsetRight() {
        return 0;
    }

    public int getInsetBottom() {
        return 0;
    }

    public Target setView(View view) {
        this.view = view;
        return this;
    }

    public View getView() {
        return view;
    }

    public Target setViewId(int viewId) {
        this.viewId = viewId;
        return this;
    }

    public int getViewId() {
        return viewId;
    }

    public Target setSecondView(View secondView) {
        this.secondView = secondView;
        return this;
    }

    public View getSecondView() {
        return secondView;
    }

    public Target setSecondViewId(int secondViewId) {
        this.secondViewId = secondViewId;
        return this;
    }

    public int getSecondViewId() {
        return secondViewId;
    }

    public boolean hasSecondTarget() {
        // A second target counts when the view is non-null or the id is nonzero; an id of 0 is
        // taken as unset.
        return secondView != null || secondViewId != 0;
    }

    public Target setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * All four margins are set together; there is no setter for a single side.
     */
    public Target setMargins(int left, int top, int right, int bottom) {
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
        return this;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }
}
