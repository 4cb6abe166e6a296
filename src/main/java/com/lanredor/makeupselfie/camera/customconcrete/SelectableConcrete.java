/*
 * Pairs a custom concrete with a selection flag for the manager grid. The flag starts false, and
 * the wrapped concrete is fixed at construction.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;

public class SelectableConcrete {
    private CustomMakeupConcrete concrete;
    private boolean selected;

    public SelectableConcrete(CustomMakeupConcrete concrete) {
        this.concrete = concrete;
    }

    public CustomMakeupConcrete getConcrete() {
        return concrete;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
