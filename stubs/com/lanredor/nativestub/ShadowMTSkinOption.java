package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the skin options of the native AI engine (libMTAiInterface) under Robolectric:
 * records the skin analysis asked for on a run's options.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption")
public class ShadowMTSkinOption {

    @Implementation
    protected static void nativeEnableDetectSkin(long instance, long option) {
        ShadowMTAiEngineEnableOption.Options options = ShadowMTAiEngineEnableOption.get(instance);
        if (options != null) {
            options.skin = option;
        }
    }
}
