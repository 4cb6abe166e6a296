/*
 * Event carrying visible and enabled flags; visible is a public field, and the no-argument
 * constructor leaves both false.
 */
package com.bratavel.app.event;

public class ThemeEvent {
    public boolean visible;
    private boolean enabled;

    public ThemeEvent(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

    public ThemeEvent() {
    }

    public boolean isEnabled() {
        return enabled;
    }
}
