/*
 * Runs the same per-mode model lookup as the flash quirks, for auto, continuous-picture,
 * continuous-video and fixed focus. All eight lists are empty, so isFocusModeSafe and
 * isFocusModeSafeExtra both return true for every non-null mode.
 */
package com.lanredor.library.camera.quirks;

/**
 * Device models on which a given focus mode is treated as unsafe.
 */
public class FocusModeQuirks {

    /**
     * A model added here must equal the whole of Build.MODEL, ignoring case.
     */
    private static final String[] autoModels              = new String[]{};
    private static final String[] continuousPictureModels = new String[]{};
    private static final String[] continuousVideoModels   = new String[]{};
    private static final String[] fixedModels             = new String[]{};

    /**
     * These lists are read only by isFocusModeSafeExtra.
     */
    private static final String[] autoModelsExtra              = new String[]{};
    private static final String[] continuousPictureModelsExtra = new String[]{};
    private static final String[] continuousVideoModelsExtra   = new String[]{};
    private static final String[] fixedModelsExtra             = new String[]{};

    // using String.equalsIgnoreCase() to avoid NullPointException
    public static boolean isFocusModeSafe(String mode) {
        // mode must be non-null, since a switch on a null String throws NullPointerException.
        // Unknown modes fall to default and count as safe.
        switch (mode) {
            case "auto":
                for (String m : autoModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "continuous-picture":
                for (String m : continuousPictureModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "continuous-video":
                for (String m : continuousVideoModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "fixed":
                for (String m : fixedModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    // using String.equalsIgnoreCase() to avoid NullPointException
    public static boolean isFocusModeSafeExtra(String mode) {
        switch (mode) {
            case "auto":
                for (String m : autoModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "continuous-picture":
                for (String m : continuousPictureModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "continuous-video":
                for (String m : continuousVideoModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "fixed":
                for (String m : fixedModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
