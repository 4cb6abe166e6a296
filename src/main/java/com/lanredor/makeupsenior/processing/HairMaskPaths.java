/*
 * Builds file paths for hair color masks under a hidden .HAIR_COLOR_MASK folder inside
 * PathConstants.baseDir.
 */
package com.lanredor.makeupsenior.processing;

import com.lanredor.makeupcore.testconfig.PathConstants;

public class HairMaskPaths {
    private static final String maskDir = PathConstants.baseDir + "/.HAIR_COLOR_MASK";

    public static String getMaskFileName() {
        return "makeup_hair_mask.png";
    }

    /**
     * For maskName "a" this returns <maskDir>/a.png; the extension is always appended, so pass the
     * name without it.
     */
    public static String getNamedMaskPath(String maskName) {
        return getMaskDir() + "/" + maskName + ".png";
    }

    public static String getMaskDir() {
        return maskDir;
    }

    public static String getMaskFilePath() {
        return getMaskDir() + "/" + getMaskFileName();
    }
}
