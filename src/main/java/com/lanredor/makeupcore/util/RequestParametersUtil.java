/*
 * Adds signed parameters to a UrlParams. computeRequestKey derives a key from the token parameter
 * and the current hour, then adds an encrypted secret and a timestamp. putEncryptedDeviceInfo
 * reuses that key to DES-encrypt a JSON of device identifiers into an info parameter. Nothing is
 * added when the token is missing or empty.
 */
package com.lanredor.makeupcore.util;

import android.text.TextUtils;

import com.lanredor.countrylocation.util.CountryCodeHelper;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.net.UrlParams;
import com.lanredor.secret.MtSecret;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class RequestParametersUtil {
    public static void putEncryptedDeviceInfo(UrlParams urlParams) {
        String computeRequestKey = computeRequestKey(urlParams);
        // A null key means there is no token, so no info parameter is written either.
        if (computeRequestKey != null) {
            String str = "";
            try {
                JSONObject jSONObject = new JSONObject();
                String imei = DensityUtil.getImei();
                String macAddress = CountryCodeHelper.getMacAddress();
                String iccid = CountryCodeHelper.getIccid(BaseApplication.getInstance());
                // Null identifiers are stored as empty strings, so all three JSON keys are
                // present. If building the JSON throws, whatever str holds at that point is
                // encrypted instead.
                if (imei == null) {
                    imei = str;
                }
                jSONObject.put("imei", imei);
                if (iccid == null) {
                    iccid = str;
                }
                jSONObject.put("iccid", iccid);
                if (macAddress != null) {
                    str = macAddress;
                }
                jSONObject.put("mac", str);
                str = jSONObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encryptedInfo = MtSecret.DesEnCrypt(str, computeRequestKey);
            UrlParams params = urlParams;
            String infoKey = "info";
            // A null cipher result is still sent, as an empty info value, rather than being
            // omitted.
            if (encryptedInfo == null) {
                encryptedInfo = "";
            }
            params.addStringParam(infoKey, encryptedInfo);
        }
    }

    public static String computeRequestKey(UrlParams urlParams) {
        String value = urlParams.getValue("token");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Reads up to md5 index 22, so the digest string must be at least 23 characters long.
        String md5 = Md5Util.md5(value);
        // Key = selected md5 characters followed by the current hour in GMT+8
        StringBuffer stringBuffer = new StringBuffer();
        // The key is eight characters: md5 characters at indices 2, 4, 7, 9, 12 and 22, then the
        // two-digit hour. At 15:30 in GMT+08, for example, it ends in "15".
        stringBuffer.append(md5.charAt(2));
        stringBuffer.append(md5.charAt(4));
        stringBuffer.append(md5.charAt(7));
        stringBuffer.append(md5.charAt(9));
        stringBuffer.append(md5.charAt(12));
        stringBuffer.append(md5.charAt(22));
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is in whole seconds and the hour comes from the same millisecond reading,
        // so both describe one instant.
        long j = currentTimeMillis / 1000;
        Debug.debug("RequestParametersUtil", "timestamp值：" + j);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        stringBuffer.append(simpleDateFormat.format(new Date(currentTimeMillis)));
        String key = stringBuffer.toString();
        // The token is encrypted with its own derived key and sent as secret, so that value
        // changes whenever the hour changes.
        String encryptedToken = MtSecret.DesEnCrypt(value, key);
        urlParams.addStringParam("secret", encryptedToken);
        urlParams.addLongParam("timestamp", j);
        return key;
    }
}
