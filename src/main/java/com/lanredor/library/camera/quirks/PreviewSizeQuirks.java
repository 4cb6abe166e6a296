/*
 * Applies the same test as the picture-size quirks to preview sizes: exact model key, then
 * equality with the stored size.
 */
package com.lanredor.library.camera.quirks;

import com.lanredor.library.camera.MTCamera;

import java.util.HashMap;
import java.util.Map;

/**
 * Preview sizes that are treated as unsafe on specific device models.
 */
public class PreviewSizeQuirks {

    private static final Map<String, MTCamera.PreviewSize> previewSizesByModel = new HashMap<>(16);

    static {
        previewSizesByModel.put("ASUS_T00F", new MTCamera.PreviewSize(640, 480));
        previewSizesByModel.put("ASUS_T00F", new MTCamera.PreviewSize(320, 240));
    }

    /**
     * Scans every entry instead of looking up the key. A model with no entry gets true.
     */
    public static boolean isPreviewSizeSafe(MTCamera.PreviewSize size) {
        for (Map.Entry<String, MTCamera.PreviewSize> entry : previewSizesByModel.entrySet()) {
            String model = entry.getKey();
            MTCamera.PreviewSize badSize = entry.getValue();
            if (model.equals(android.os.Build.MODEL)) {
                if (badSize.equals(size)) {
                    return false;
                }
            }
        }
        return true;
    }
}
