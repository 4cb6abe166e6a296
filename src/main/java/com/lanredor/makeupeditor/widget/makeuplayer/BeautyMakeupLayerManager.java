/*
 * Holds named layers and passes drawing and touch events to them in insertion order, since
 * LinkedHashMap keeps first-put key order. Adding an existing name replaces its layer but keeps
 * its position, and null entries are skipped.
 */
package com.lanredor.makeupeditor.widget.makeuplayer;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class BeautyMakeupLayerManager {
    private static final String TAG = "com.lanredor.makeupeditor.widget.makeuplayer.b";
    private LinkedHashMap<String, BeautyMakeupLayer> layers = new LinkedHashMap<String, BeautyMakeupLayer>();

    // 清空所有图层
    public void clear() {
        layers.clear();
    }

    public void drawAll(Canvas canvas) {
        for (Map.Entry<String, BeautyMakeupLayer> entry : layers.entrySet()) {
            BeautyMakeupLayer layer = entry.getValue();
            if (layer != null) {
                layer.drawLayer(canvas);
            }
        }
    }

    public void dispatchTouch(MotionEvent event) {
        for (Map.Entry<String, BeautyMakeupLayer> entry : layers.entrySet()) {
            BeautyMakeupLayer layer = entry.getValue();
            if (layer != null) {
                // Every layer receives every event; no layer can stop the ones after it from
                // seeing it.
                layer.handleTouch(event);
            }
        }
    }

    public void addLayer(String name, BeautyMakeupLayer layer) {
        layers.put(name, layer);
    }
}
