/*
 * Immutable pair of a text label and a selected flag, set once through the constructor and exposed
 * only through getters.
 */
package com.lanredor.makeupsenior.model2;

public class LabeledFlag {
    private String label;
    private boolean selected;

    public LabeledFlag(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean getSelected() {
        return selected;
    }
}
