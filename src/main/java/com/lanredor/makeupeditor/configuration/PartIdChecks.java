package com.lanredor.makeupeditor.configuration;

public class PartIdChecks {

    // Native values of eyebrow, eyeliner and eyelash
    public static boolean isSpecialPart(int id) {
        if (id == 4 || id == 10 || id == 11)
        {
            return true;
        }

        return false;
    }

    /**
     * A long argument selects this overload, which checks a different set of ids from the int
     * version.
     */
    public static boolean isSpecialPart(long id) {
        if (40001L == id || 20000L == id || 30000L == id)
        {
            return true;
        }
        return false;
    }

    // Native values of blusher color and blusher
    public static boolean isColorPart(int nativeValue)
    {
        return nativeValue == 601 || nativeValue == 3;
    }

    /**
     * Only an int argument is compared with native values; a long is checked against this single
     * id.
     */
    public static boolean isColorPart(long partId)
    {
        return 3000003L == partId;
    }
}
