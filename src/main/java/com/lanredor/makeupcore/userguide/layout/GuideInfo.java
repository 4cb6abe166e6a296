/*
 * Holds one guide's drawer, its placement target rectangle and its drawn hole rectangle.
 */
package com.lanredor.makeupcore.userguide.layout;

import android.graphics.Rect;

import com.lanredor.makeupcore.userguide.base.Highlight;

public class GuideInfo {
    public Highlight drawer;
    public Rect targetRect;
    public Rect holeRect;
}
