/*
 * Stores a material code, either 1 or 2, under MATERIAL_CODE in the "blink_data" preferences,
 * chosen from the device's location.
 */
package com.lanredor.makeup.prefs;

import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcore.location.LocationUtils;

public class MaterialCodeStore {
    public static void initMaterialCode() {
        int currentCode = PreferenceUtils.getIntOrDefault("blink_data", "MATERIAL_CODE", -1);
        // -1 is the read default, so a code that is already stored is kept and only the first call
        // writes.
        if (currentCode != -1) return;

        boolean isOverseas = LocationUtils.isOverseas();
        // Overseas gives 2, anything else gives 1.
        int store = isOverseas ? 2 : 1;
        PreferenceUtils.putInt("blink_data", "MATERIAL_CODE", store);
    }

    // 按当前地区重置materialCode
    public static void resetMaterialCode() {
        // Unlike initMaterialCode, this always overwrites and tests isAsiaLocation: Asia gives 1,
        // elsewhere gives 2.
        int store = LocationUtils.isAsiaLocation() ? 1 : 2;
        PreferenceUtils.putInt("blink_data", "MATERIAL_CODE", store);
    }
}
