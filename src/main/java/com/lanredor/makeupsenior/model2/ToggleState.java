/*
 * Immutable wrapper around a single enabled flag, fixed at construction.
 */
package com.lanredor.makeupsenior.model2;

public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
