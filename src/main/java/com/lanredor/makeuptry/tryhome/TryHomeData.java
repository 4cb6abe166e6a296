package com.lanredor.makeuptry.tryhome;

import com.lanredor.library.util.storage.PreferenceUtils;

/**
 * The try-makeup home's data.
 */
public class TryHomeData {

    /** When the try-makeup home was last fetched, in the "TRY_HOME" preferences. */
    public static class Prefs {
        public static void setLastUpdateTime(long time) {
            PreferenceUtils.putLong("TRY_HOME", "LAST_UPDATE_TIME", time);
        }
    }
}
