/*
 * Holds two independent switches, body and hair, each false until its setter is called; there is
 * no switch for sky.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.segment;

public class SegmentFlags {

    private boolean body;
    private boolean hair;

    public void setBody(boolean body) {
        this.body = body;
    }

    public boolean isBody() {
        return body;
    }

    public void setHair(boolean hair) {
        this.hair = hair;
    }

    public boolean isHair() {
        return hair;
    }
}
