package com.renrofen.settings;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Finds the user's country on the device alone: the SIM's country, else the network's, else the
 * locale's. The region comes from the device time zone.
 */
public enum LocationHelper implements ILocation {
    INSTANCE;

    private String countryCode = "";

    @Override public boolean request() {
        String code = null;
        TelephonyManager tm = (TelephonyManager) BaseApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) code = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(code)) code = Locale.getDefault().getCountry();
        countryCode = code == null ? "" : code.toUpperCase(Locale.US);
        return !countryCode.isEmpty();
    }

    @Override public String getCountryCode() {
        return countryCode;
    }

    @Override public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    @Override public boolean isAsia() {
        return getTimeZone().startsWith("Asia/");
    }
}
