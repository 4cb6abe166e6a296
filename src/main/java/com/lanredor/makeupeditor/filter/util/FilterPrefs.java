/*
 * Persists filter state in the MAKEUP_FILTER preference group: the last used filter id, which
 * reads as "original" when it is unset, and whether the bundled filter list has already been
 * parsed into the repository.
 */
package com.lanredor.makeupeditor.filter.util;

import com.lanredor.library.util.storage.PreferenceUtils;

public class FilterPrefs {

    public static final String TAB = "MAKEUP_FILTER";
    private static final String KEY_LAST_USED_FILTER_ID = "LAST_USED_FILTER_ID";
    private static final String KEY_IS_LOCAL_PARSED = "IS_LOCAL_PARSED_420";

    public static void saveLastUsedFilterId(String filterId) {
        PreferenceUtils.putString(TAB, KEY_LAST_USED_FILTER_ID, filterId);
    }

    public static void saveLocalParsed(boolean isParsed) {
        PreferenceUtils.putBoolean(TAB, KEY_IS_LOCAL_PARSED, isParsed);
    }

    public static boolean isLocalParsed() {
        return PreferenceUtils.getBoolean(TAB, KEY_IS_LOCAL_PARSED, false);
    }

    public static String getLastUsedFilterId() {
        return PreferenceUtils.getString(TAB, KEY_LAST_USED_FILTER_ID,
            "original");
    }
}
