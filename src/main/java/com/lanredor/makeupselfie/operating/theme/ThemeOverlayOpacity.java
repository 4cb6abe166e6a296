/*
 * Real-time alpha for the session: the theme makeup's value when one is set, otherwise a fixed 70.
 */
package com.lanredor.makeupselfie.operating.theme;

import com.lanredor.makeupselfie.camera.session.MakeupSession;

public class ThemeOverlayOpacity extends MakeupSession {
    @Override
    public int getRealTimeAlpha() {
        if (themeMakeup != null) {
            return themeMakeup.getRealTimeAlpha();
        } else {
            return 70;
        }
    }
}
