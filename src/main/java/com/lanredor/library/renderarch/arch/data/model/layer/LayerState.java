/*
 * Describes one layer: timestamp, size, visibility, a mesh, flags, float and integer rectangles
 * and a clip. The nested objects are final and built in the constructor.
 */
package com.lanredor.library.renderarch.arch.data.model.layer;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.data.model.FlagRecord;

public class LayerState {
    public long timestamp;
    public int width;
    public int height;
    public boolean visible;
    public final MeshBuffer mesh;
    public final FlagRecord flags;
    public final RectF rect;
    public final Rect rectInt;
    public final ClipState clip;

    public LayerState() {
        mesh = new MeshBuffer();
        flags = new FlagRecord();
        rect = new RectF();
        rectInt = new Rect();
        clip = new ClipState();
    }

    /**
     * Clears visible and the clip. The mesh, rectangles, size and timestamp are kept, and
     * flags.reset changes nothing.
     */
    public void reset() {
        visible = false;
        clip.reset();
        flags.reset();
    }

}
