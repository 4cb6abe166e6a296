/*
 * Event carrying whether the pro state is on, fixed at construction.
 */
package com.bratavel.app.event;

public class ProEvent {
    private boolean isPro;

    public ProEvent(boolean isPro) {
        this.isPro = isPro;
    }

    public boolean isPro() {
        return isPro;
    }
}
