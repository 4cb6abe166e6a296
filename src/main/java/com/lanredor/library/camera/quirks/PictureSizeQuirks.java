/*
 * Reports a size unsafe only when Build.MODEL exactly equals a key, case included, and the size
 * equals that model's stored size.
 */
package com.lanredor.library.camera.quirks;

import com.lanredor.library.camera.MTCamera;

import java.util.HashMap;
import java.util.Map;

/**
 * Picture sizes that are treated as unsafe on specific device models.
 */
public class PictureSizeQuirks {

    /**
     * Holds one size per model. Putting the same model again replaces its size.
     */
    private static final Map<String, MTCamera.PictureSize> pictureSizesByModel = new HashMap<>(16);

    static {
        pictureSizesByModel.put("GT-I9192", new MTCamera.PictureSize(1920, 1080));
        pictureSizesByModel.put("HUAWEI MT7-TL10", new MTCamera.PictureSize(1920, 1080));
        pictureSizesByModel.put("MHA-AL00", new MTCamera.PictureSize(1920, 1080));
        pictureSizesByModel.put("PRA-AL00", new MTCamera.PictureSize(1920, 1080));
    }

    public static boolean isPictureSizeSafe(MTCamera.PictureSize size) {
        for (Map.Entry<String, MTCamera.PictureSize> entry : pictureSizesByModel.entrySet()) {
            String model = entry.getKey();
            MTCamera.PictureSize badSize = entry.getValue();
            // Example: on MHA-AL00, a size equal to 1920x1080 returns false, and any other size
            // returns true.
            if (model.equals(android.os.Build.MODEL)) {
                if (badSize.equals(size)) {
                    return false;
                }
            }
        }
        return true;
    }
}
