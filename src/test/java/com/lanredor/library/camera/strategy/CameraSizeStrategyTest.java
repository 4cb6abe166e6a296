/*
 * Checks the aspect-ratio choice of the preview and picture size strategies, and the key matching
 * of PreviewSizeConfig. An exact ratio wins first, then a size within 0.05 of the ratio. If none
 * fits, the preview strategy falls back to a default, while the picture strategy returns null.
 */
package com.lanredor.library.camera.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.config.PreviewSizeConfig;
import com.lanredor.remote.config.ConfigValue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraSizeStrategyTest {

    @Test
    public void picksExactRatioThenNearRatioThenDefault() {
        CameraPreviewSizeStrategy preview = new CameraPreviewSizeStrategy();
        // An empty config map, so no configured sizes take part.
        preview.setPreviewConfig(new PreviewSizeConfig(new HashMap<>()));
        List<MTCamera.PreviewSize> previews = Arrays.asList(new MTCamera.PreviewSize(1920, 1080),
                new MTCamera.PreviewSize(1440, 1080), new MTCamera.PreviewSize(1280, 720),
                new MTCamera.PreviewSize(720, 480));
        // 1440 / 1080 = 1.333, an exact match for 4/3.
        assertEquals(new MTCamera.PreviewSize(1440, 1080), preview.pickPreviewSize(previews, 4f / 3));
        // 720x480 is 1.5: within 0.05 of nothing but itself.
        assertEquals(new MTCamera.PreviewSize(720, 480), preview.pickPreviewSize(previews, 1.52f));
        // The ratios on offer are 1.778, 1.333, 1.778 and 1.5, and none is near 1. The result,
        // 640x480, is not in the list, so it is the strategy's default.
        assertEquals(new MTCamera.PreviewSize(640, 480), preview.pickPreviewSize(previews, 1f));

        CameraPictureSizeStrategy picture = new CameraPictureSizeStrategy();
        List<MTCamera.PictureSize> pictures = Arrays.asList(new MTCamera.PictureSize(4032, 2268),
                new MTCamera.PictureSize(4000, 3000), new MTCamera.PictureSize(2592, 1458));
        // 4000 / 3000 = 1.333 matches exactly. 4032 / 2268 = 1.778 does not.
        assertEquals(new MTCamera.PictureSize(4000, 3000), picture.pickPictureSize(pictures, 4f / 3));
        // No exact 1.8: the last size within 0.05 of it.
        assertEquals(new MTCamera.PictureSize(2592, 1458), picture.pickPictureSize(pictures, 1.8f));
        // Unlike the preview strategy, a picture ratio with no match gives null.
        assertEquals(null, picture.pickPictureSize(pictures, 1f));
    }

    @Test
    public void sizeKeysMatchTheWholeSecondKey() {
        Map<String, ConfigValue> configs = new HashMap<>();
        // The key ends in the type tDef, the second key s10 and the ratio 4-3, with the value
        // 1280-720.
        configs.put("camera_cameraCommon_previewSize_defaultSize_tDef-s10-4-3", new ConfigValue() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public long getExpiry() {
                return 0;
            }

            @Override
            public String getValue() {
                return "1280-720";
            }
        });
        // Only s10 is configured, so nothing is found for s1.
        assertTrue(new PreviewSizeConfig(configs).getDefaultSizes("tDef", "s1").isEmpty());
    }
}
