/*
 * For each flash mode string, checks whether the running device's Build.MODEL appears in a block
 * list for that mode. isFlashModeSafe checks the four main lists. isFlashModeSafeExtra checks the
 * Extra lists, which are empty, so it returns true for any non-null mode. A match ignores case but
 * must cover the whole string.
 */
package com.lanredor.library.camera.quirks;

/**
 * Device models on which a given flash mode is treated as unsafe.
 */
public class FlashModeQuirks {

    /**
     * The four main lists hold the same models, so a listed model is reported unsafe for auto, on,
     * off and torch alike.
     */
    private static final String[] autoModels    = new String[]{"A1601", "GT-I9500", "OPPO R9 Plusm A", "OPPO A59m", "OPPO R11", "OPPO R11s", "m2 note", "Letv X500", "vivo Y66", "vivo Y55", "vivo X5L", "vivo V3Max A", "Redmi Note2", "ASUS_T00F", "vivo Y22iL", "X9009", "TAG-TL00", "F100", "OPPO R9s", "PRO 7-S", "OPPO A57", "m1 metal", "OPPO R9tm"};
    private static final String[] onModels      = new String[]{"A1601", "GT-I9500", "OPPO R9 Plusm A", "OPPO A59m", "OPPO R11", "OPPO R11s", "m2 note", "Letv X500", "vivo Y66", "vivo Y55", "vivo X5L", "vivo V3Max A", "Redmi Note2", "ASUS_T00F", "vivo Y22iL", "X9009", "TAG-TL00", "F100", "OPPO R9s", "PRO 7-S", "OPPO A57", "m1 metal", "OPPO R9tm"};
    private static final String[] offModels     = new String[]{"A1601", "GT-I9500", "OPPO R9 Plusm A", "OPPO A59m", "OPPO R11", "OPPO R11s", "m2 note", "Letv X500", "vivo Y66", "vivo Y55", "vivo X5L", "vivo V3Max A", "Redmi Note2", "ASUS_T00F", "vivo Y22iL", "X9009", "TAG-TL00", "F100", "OPPO R9s", "PRO 7-S", "OPPO A57", "m1 metal", "OPPO R9tm"};
    private static final String[] torchModels   = new String[]{"A1601", "GT-I9500", "OPPO R9 Plusm A", "OPPO A59m", "OPPO R11", "OPPO R11s", "m2 note", "Letv X500", "vivo Y66", "vivo Y55", "vivo X5L", "vivo V3Max A", "Redmi Note2", "ASUS_T00F", "vivo Y22iL", "X9009", "TAG-TL00", "F100", "OPPO R9s", "PRO 7-S", "OPPO A57", "m1 metal", "OPPO R9tm"};

    /**
     * These lists are empty, so the Extra check rejects no model.
     */
    private static final String[] autoModelsExtra    = new String[]{};
    private static final String[] onModelsExtra      = new String[]{};
    private static final String[] offModelsExtra     = new String[]{};
    private static final String[] torchModelsExtra   = new String[]{};

    // using String.equalsIgnoreCase() to avoid NullPointException
    public static boolean isFlashModeSafe(String mode) {
        // mode must be non-null, because switching on a null String throws NullPointerException. A
        // null MODEL is handled, because equalsIgnoreCase is called on the list entry and simply
        // returns false.
        switch (mode) {
            case "auto":
                for (String m : autoModels) {
                    // The first match returns false; with no match the loop breaks out to the
                    // final true. Example: MODEL "oppo r11" matches "OPPO R11", but "OPPO R11
                    // Plus" does not.
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "on":
                for (String m : onModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "off":
                for (String m : offModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "torch":
                for (String m : torchModels) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            // Any other mode string counts as safe.
            default:
                break;
        }
        return true;
    }

    // using String.equalsIgnoreCase() to avoid NullPointException
    public static boolean isFlashModeSafeExtra(String mode) {
        switch (mode) {
            case "auto":
                for (String m : autoModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "on":
                for (String m : onModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "off":
                for (String m : offModelsExtra) {
                    if (m.equalsIgnoreCase(android.os.Build.MODEL))
                        return false;
                }
                break;
            case "torch":
                for (String m : torchModelsExtra) {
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
