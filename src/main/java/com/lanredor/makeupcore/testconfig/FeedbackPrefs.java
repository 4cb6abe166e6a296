/*
 * Reads and writes feedback and environment settings in the preference store named FEEDBACK_SP,
 * one key per setting, through PreferenceUtils.
 */
package com.lanredor.makeupcore.testconfig;

import com.lanredor.library.util.storage.PreferenceUtils;

public class FeedbackPrefs {

    public static long getExpirationTime() {
        // Returns -1 when no expiration time has been stored.
        return PreferenceUtils.getLong(FEEDBACK_SP, TIME_EXPIRATION, -1L);
    }

    public static void setExpirationTime(long expirationTime) {
        PreferenceUtils.putLong(FEEDBACK_SP, TIME_EXPIRATION, expirationTime);
    }

    public static void setSecretPassKey(String key) {
        PreferenceUtils.putString(FEEDBACK_SP, SECRET_PASS_KEY, key);
    }

    public static void setPreEnvironment(boolean isPreEnvironment) {
        PreferenceUtils.putBoolean(FEEDBACK_SP, IS_PRE_ENVIROMENT, isPreEnvironment);
    }

    public static void setTestEnvironment(boolean isTestEnvironment) {
        PreferenceUtils.putBoolean(FEEDBACK_SP, IS_TEST_ENVIROMENT, isTestEnvironment);
    }

    /**
     * Both environment flags read false until set.
     */
    public static boolean isPreEnvironment() {
        return PreferenceUtils.getBooleanValue(FEEDBACK_SP, IS_PRE_ENVIROMENT,
                false);
    }

    public static boolean isTestEnvironment() {
        return PreferenceUtils.getBooleanValue(FEEDBACK_SP, IS_TEST_ENVIROMENT,
                false);
    }

    public static String getSecretPassKey() {
        // Falls back to an empty string when no key has been stored.
        return PreferenceUtils.getString(FEEDBACK_SP, SECRET_PASS_KEY, "");
    }

    /**
     * These literal strings are the stored names, so changing any of them stops earlier saved
     * values from being read.
     */
    private static final String FEEDBACK_SP = "FEEDBACK_SP";
    private static final String TIME_EXPIRATION = "TIME_EXPIRATION";
    private static final String SECRET_PASS_KEY = "SECRET_PASS_KEY";
    private static final String IS_PRE_ENVIROMENT = "IS_PRE_ENVIROMENT";
    private static final String IS_TEST_ENVIROMENT = "IS_TEST_ENVIROMENT";

}
