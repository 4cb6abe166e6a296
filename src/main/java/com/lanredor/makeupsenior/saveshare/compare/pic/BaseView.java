/*
 * Base for poster items: a RelativeLayout that implements PosterItem, keeps the MetaInfo
 * describing the item's geometry, and gives empty show and hide methods for subclasses to
 * override.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseView extends RelativeLayout implements PosterItem {

    protected MetaInfo metaInfo;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * Exceptions thrown while drawing this view or its children are printed and swallowed, so they
     * do not propagate out of the draw pass.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setMetaInfo(MetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }
}
