package com.lanredor.countrylocation.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanredor.library.analytics.sdk.utils.DeviceUtil;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.util.DeviceUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Device facts the localizers send or decide by: SIM country, device ids, permissions, network.
 */
public class CountryCodeHelper {

    /** The parameters every location request starts with. */
    public static HashMap<String, Object> getBaseParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("os_type", "android");
        params.put("model", Build.MODEL);
        params.put("lang", Locale.getDefault().getLanguage());
        return params;
    }

    public static String getImei(Context context) {
        return DensityUtil.getImei();
    }

    public static String getIccid(Context context) {
        return DeviceUtil.IdentifyUtil.getICCID(context, null);
    }

    public static String getMacAddress() {
        return DeviceUtils.getWlanMacAddress();
    }

    /** The SIM's ISO country code as the SIM gives it, or null without telephony. */
    public static String getSimCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getSimCountryIso();
    }

    /** The SIM's country code in upper case, or null when no SIM is ready. */
    public static String getSimCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY || TextUtils.isEmpty(tm.getSimCountryIso())) {
            return null;
        }
        return tm.getSimCountryIso().toUpperCase(Locale.US);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
