/*
 * Checks how CameraSizeSelector pairs a preview size with a picture size, using a camera stubbed
 * by a dynamic proxy. The same selector is asked twice, with two cameras that share their previews
 * but differ in their pictures. Each round calls selectPreviewSize first and then
 * selectPictureSize with no camera, so the picture answer can only come from what the selector
 * kept from the preview call.
 */
package com.lanredor.makeup.library.camerakit;

import static org.junit.Assert.assertEquals;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.makeupcamera.util.CamProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraSizeSelectorTest {

    /** A camera offering these sizes. */
    private static MTCamera.CameraInfo camera(List<MTCamera.PreviewSize> previews, List<MTCamera.PictureSize> pictures) {
        // The proxy answers only the two size queries with the given lists, and every other method
        // of CameraInfo returns null, so the selector must not need anything else from the camera.
        return (MTCamera.CameraInfo) Proxy.newProxyInstance(MTCamera.CameraInfo.class.getClassLoader(),
                new Class<?>[]{MTCamera.CameraInfo.class}, (proxy, method, args) ->
                        method.getName().equals("getSupportedPreviewSizes") ? previews
                                : method.getName().equals("getSupportedPictureSizes") ? pictures : null);
    }

    /**
     * Full screen previews at 16:9 and shoots the smallest 16:9 picture of at least 1920x1080; a
     * camera with no 16:9 picture moves preview and picture to 4:3 together.
     */
    @Test
    public void fullScreenShootsAtItsPreviewsRatio() {
        // The selector is built for the front-facing camera with the full-screen ratio's size
        // config.
        CameraSizeSelector selector = new CameraSizeSelector("FRONT_FACING", CamProperty.PreviewRatio.FULL_SCREEN.getCameraSizeConfig());
        List<MTCamera.PreviewSize> previews = Arrays.asList(new MTCamera.PreviewSize(1280, 720),
                new MTCamera.PreviewSize(1920, 1080), new MTCamera.PreviewSize(1440, 1080), new MTCamera.PreviewSize(640, 480));

        // The pictures hold two 16:9 sizes (4000x2250 and 1920x1080) and one 4:3 size; 1920x1080
        // is the smallest 16:9 size of at least 1920x1080, so the preview stays at the matching
        // 16:9 size.
        MTCamera.PreviewSize preview = selector.selectPreviewSize(camera(previews, Arrays.asList(
                new MTCamera.PictureSize(4000, 2250), new MTCamera.PictureSize(1920, 1080), new MTCamera.PictureSize(4000, 3000))));
        assertEquals(new MTCamera.PreviewSize(1920, 1080), preview);
        // The null camera means the picture comes from state that selectPreviewSize left in the
        // selector.
        assertEquals(new MTCamera.PictureSize(1920, 1080), selector.selectPictureSize(null, preview));

        // This camera has only 4:3 pictures, so the preview falls back to 1440x1080, the 4:3
        // preview in the list, and the picture becomes 2048x1536, the smaller 4:3 size that still
        // reaches 1080 in height.
        preview = selector.selectPreviewSize(camera(previews, Arrays.asList(
                new MTCamera.PictureSize(4000, 3000), new MTCamera.PictureSize(2048, 1536))));
        assertEquals(new MTCamera.PreviewSize(1440, 1080), preview);
        assertEquals(new MTCamera.PictureSize(2048, 1536), selector.selectPictureSize(null, preview));
    }
}
