package com.lanredor.makeupcore.widget.seekbar;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * ClipDrawable subclass that clips a {@link Drawable} based on the
 * {@link ClipDrawable#getLevel level}. When clipping is enabled, the visible
 * part starts at the horizontal center of the bounds.
 */
public class CenterClipDrawable extends ClipDrawable{

    /**
     * Drawable level range. Half of it, 5000, marks the center of the bar.
     */
    private static final int MAX_LEVEL = 10000;

    private Drawable wrappedDrawable;

    private final int gravity;
    private int clipOrientation;
    private boolean clipEnabled;
    private Rect clipBounds = new Rect();

    /**
     * Creates a new clip drawable.
     *
     * @param drawable the drawable to be clipped
     * @param gravity the gravity constant (see {@link Gravity})
     * @param orientation the orientation for the drawable (see
     *            {@link ClipDrawable#HORIZONTAL} and {@link ClipDrawable#VERTICAL})
     */
    public CenterClipDrawable(Drawable drawable, int gravity, int orientation) {
        super(drawable, gravity, orientation);

        wrappedDrawable = drawable;
        this.gravity = gravity;
        this.clipOrientation = orientation;
    }

    /**
     * At level 5000 or above, the visible part runs from the center to the level width; below 5000
     * it ends at the center. Example: bounds 0..400, level 7500 gives clipWidth 300 and shows
     * 200..300. Level 2500 gives 100 and shows 100..200.
     */
    private void computeClipBounds(int clipWidth, int clipHeight, int level, Rect bounds, Rect outRect) {

        int cW = (bounds.width()) / 2;

        if(level >= (MAX_LEVEL / 2)){

            outRect.left = bounds.left + cW;
            outRect.right = bounds.left + clipWidth;

        }else{

            outRect.right = bounds.left + cW;
            outRect.left = bounds.left + clipWidth;
        }
    }

    /**
     * Set the enable state for the clipDrawable
     */
    public void setClipEnabled(boolean enabled){
        clipEnabled = enabled;
    }

    @Override
    public void draw(Canvas canvas) {

        // When clipping is disabled, ClipDrawable's own left-anchored clip is used.
        if (clipEnabled) {

            Drawable dr = wrappedDrawable;
            Rect r = clipBounds;

            final Rect bounds = getBounds();
            final int level = getLevel();
            int w = bounds.width();

            // Example: w 400 at level 7500 gives 400 - 400*2500/10000 = 300.
            final int levelw =
                    (clipOrientation & ClipDrawable.HORIZONTAL) != 0 ?
                            w - ((w * (MAX_LEVEL - level)) / MAX_LEVEL) : w;
            int h = bounds.height();
            final int levelh =
                    (clipOrientation & ClipDrawable.VERTICAL) != 0 ?
                            h - ((h * (MAX_LEVEL - level)) / MAX_LEVEL) : h;

            // Gravity fills r first; computeClipBounds then overwrites only left and right, so top
            // and bottom come from gravity.
            Gravity.apply(gravity, levelw, levelh, bounds, r);
            computeClipBounds(levelw, levelh, level, bounds, r);

            if (levelw >= 0 && levelh >= 0) {
                canvas.save();
                canvas.clipRect(r);
                dr.draw(canvas);
                canvas.restore();
            }
        }else{

            super.draw(canvas);
        }
    }
}
