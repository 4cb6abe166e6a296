package com.lanredor.makeup.setting.util;

/**
 * Checks the expiry of a developer setting.
 */
public class SettingValidator {
    /** True when an expiry time is set (above 0) and has come, so the setting's time is over. */
    public static boolean isValid(long expirationTime) {
        return expirationTime > 0 && System.currentTimeMillis() >= expirationTime;
    }
}
