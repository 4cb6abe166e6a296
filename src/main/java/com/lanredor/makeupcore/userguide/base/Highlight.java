/*
 * Shape contract: stroke an outline, erase a cutout from the mask, compute inset bounds.
 */
package com.lanredor.makeupcore.userguide.base;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface Highlight {

    void draw(Canvas canvas, Rect inset);

    void drawCutout(Canvas canvas, Rect inset);

    Rect getInsetBounds(Rect rect);

}
