package com.lanredor.makeupselfie.camera.state;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

/**
 * The real-time alpha of the look chosen last; 0 until a look is set.
 */
public class MakeupSessionValue {
    private int alpha;

    public void setConcrete(ThemeMakeupConcrete concrete) {
        alpha = concrete != null ? concrete.getAlphaForRealTimeMakeup() : 0;
    }

    public int getAlpha() {
        return alpha;
    }
}
