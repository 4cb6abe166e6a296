package com.lanredor.makeupassistant;

import android.hardware.Camera;

import com.lanredor.hoststub.ShadowHostCamera;

import org.robolectric.annotation.Implements;

/**
 * The device's camera (the stand-in ShadowHostCamera), whose picture a test may make one of no
 * bytes, as Robolectric's own camera takes.
 */
@Implements(Camera.class)
public class ShadowCameraTakingPhotos extends ShadowHostCamera {

    /** Set by a test for a picture with no bytes. */
    public static boolean blank;

    @Override
    protected byte[] picture() {
        return blank ? new byte[0] : super.picture();
    }
}
