/*
 * Builds the permission-guide address for a security program. It joins a fixed base, the app
 * product id, the program's type and its short package code, then adds an optional version suffix.
 */
package com.lanredor.library.camera;

/**
 * Camera compatibility class
 */
public class MTCameraCompat {

    public static String getPermissionGuideUrl(String appProductId, MTCamera.SecurityProgram program) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.vendor.example");
        builder.append("/");
        builder.append(appProductId);
        builder.append("/setting");
        builder.append("/");
        builder.append(program.getType());
        builder.append("/");
        // getShortPackageName can return null, which StringBuilder appends as the text "null".
        builder.append(program.getShortPackageName());

        // A version code of 0 leaves out the suffix. Example: 120 appends "#120".
        if (program.getVersionCode() != 0)
        {
            builder.append("#");
            builder.append(program.getVersionCode());
        }
        return builder.toString();
    }
}
