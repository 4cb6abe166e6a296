package com.lanredor.makeupassistant;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Robolectric's camera, taking photos as a device's camera does: the picture it hands over is a
 * JPEG (of a plain skin-coloured scene) rather than no bytes at all.
 */
@Implements(Camera.class)
public class ShadowCameraTakingPhotos extends ShadowCamera {

    /** Set by a test for Robolectric's own behaviour: a picture with no bytes. */
    public static boolean blank;

    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null && blank) {
            jpeg.onPictureTaken(new byte[0], camera);
        } else if (jpeg != null) {
            Bitmap scene = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
            scene.eraseColor(Color.rgb(225, 185, 165));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
