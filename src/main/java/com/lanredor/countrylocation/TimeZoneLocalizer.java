/*
 * Guesses the country from the device's default time-zone ID and reports it at once, then sends an
 * encrypted device report whose reply is ignored. start runs on a new thread, loads a
 * zone-to-location table from the assets and looks up the current zone ID. buildParams then
 * assembles the report from the country code found, the token, device identifiers and a key made
 * from the token's hash and the hour. The android_id read goes through MethodAspect with a
 * TimeZoneSettingCall closure that ends in readSetting.
 */
package com.lanredor.countrylocation;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanredor.ads.AdvertisingIdHelper;
import com.lanredor.countrylocation.util.CountryCodeHelper;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.util.Md5Util;
import com.lanredor.secret.MtSecret;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class TimeZoneLocalizer extends Localizer {
    public TimeZoneLocalizer(Context context, LocalizerConfig param) {
        super(context, param);
    }

    @Override
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The whole asset is buffered before parsing, since JSONObject needs the
                    // complete text.
                    try (InputStream inputStream = context.getAssets().open("location/location_timezone.json")) {
                        byte[] bytes = new byte[4096];
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        int len;
                        while ((len = inputStream.read(bytes)) > 0) {
                            outputStream.write(bytes, 0, len);
                        }
                        stringBuilder.append(new String(outputStream.toByteArray(), Charset.defaultCharset()));
                    }

                    JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                    // The lookup key is the default zone's ID, for example Europe/Paris. A zone
                    // missing from the table, or mapped to JSON null, reports failure.
                    String timeZone = TimeZone.getDefault().getID();

                    if (!jsonObject.isNull(timeZone)) {
                        Gson gson = new Gson();
                        String json = jsonObject.getString(timeZone);
                        // The result is reported before any network work, so the caller does not
                        // wait on the request.
                        LocationBean data = gson.fromJson(jsonObject.getString(timeZone), LocationBean.class);
                        notifyResult(Type.TIMEZONE, json, data);

                        // The report carries the country code from the table entry. The reply from
                        // request is discarded, and no timeout check follows.
                        HashMap<String, Object> params = buildParams(data.getCountry_code());
                        new HttpRequester().request(locationParameter.getUrl(), params, timeoutMillis);
                    } else {
                        notifyFailure();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    notifyFailure();
                }
            }
        }).start();
    }

    /**
     * Builds the report the same way as SimLocalizer.buildParams: base parameters plus country
     * code, token, software ID, and optional skin, channel and istest (only for flag 1).
     */
    private HashMap<String, Object> buildParams(String countryCode) {
        HashMap<String, Object> params = CountryCodeHelper.getBaseParams(context);
        params.put("country_code", countryCode);

        Date date = new Date();
        String token = locationParameter.getToken();
        // For an empty token, the current time in milliseconds stands in and is both sent and
        // hashed.
        if (TextUtils.isEmpty(token)) {
            token = String.valueOf(date.getTime());
        }
        params.put("token", token);
        params.put("softid", locationParameter.getSoftId());
        String skin = locationParameter.getSkin();
        if (!TextUtils.isEmpty(skin)) {
            params.put("skin", skin);
        }

        String channel = locationParameter.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        int testFlag = locationParameter.getTestFlag();
        if (testFlag == 1) {
            params.put("istest", testFlag);
        }

        String key = Md5Util.md5(token);
        String destKey = "";

        StringBuilder builder = new StringBuilder();
        // Key: the MD5 characters at indexes 2, 4, 7, 9, 12 and 22 plus the GMT+08 hour; at 09
        // o'clock GMT+08 the last two characters are "09". A hash of 22 characters or fewer leaves
        // the key empty.
        if (!TextUtils.isEmpty(key) && key.length() > 22) {
            SimpleDateFormat format = new SimpleDateFormat("HH", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            builder.append(key.charAt(2)).append(key.charAt(4)).append(key.charAt(7)).append(key.charAt(9)).append(key.charAt(12)).append(key.charAt(22))
                    .append(format.format(date));

            destKey = builder.toString();
        }


        // Both secret and info fall back to empty strings when encryption returns null, so both
        // keys are always present.
        String secret = MtSecret.DesEnCrypt(token, destKey);
        if (secret == null) {
            secret = "";
        }
        params.put("secret", secret);
        // Seconds since the epoch, truncated: 12999 ms gives 12.
        params.put("timestamp", date.getTime() / 1000);

        String info = "";
        try {
            JSONObject object = new JSONObject();

            String imei = "";
            String iccid = "";
            // IMEI and ICCID are fetched only when READ_PHONE_STATE is granted, and null from
            // either getter becomes an empty string.
            if (CountryCodeHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imei = CountryCodeHelper.getImei(context);
                iccid = CountryCodeHelper.getIccid(context);
            }
            if (imei == null) {
                imei = "";
            }
            if (iccid == null) {
                iccid = "";
            }
            object.put("imei", imei);
            object.put("iccid", iccid);

            //Google Play广告标示符
            String adsvertingid = "";
            // Any advertising-ID failure leaves an empty value and does not stop the report.
            try {
                adsvertingid = AdvertisingIdHelper.getAdvertisingId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adsvertingid == null) {
                adsvertingid = "";
            }
            object.put("advertsingid", adsvertingid);

            //android id
            ContentResolver contentResolver = context.getContentResolver();
            // The join point pairs the static part from initStaticParts with this object and the
            // call's arguments. TimeZoneSettingCall holds the same values, and its run calls
            // readSetting.
            JoinPoint joinPoint = Factory.makeJP(getStringStaticPart, this, null, contentResolver, "android_id");
            String android_id = (String) MethodAspect.getInstance().aroundGetStringSetting(new TimeZoneSettingCall(new Object[]{this, contentResolver, "android_id", joinPoint}).linkClosureAndJoinPoint(4096));
            if (android_id == null) {
                android_id = "";
            }
            object.put("androidid", android_id);

            //Mac地址
            String mac = CountryCodeHelper.getMacAddress();
            if (mac == null) {
                mac = "";
            }
            object.put("mac", mac);

            //经纬度
            String lat = "";
            // Latitude and longitude are always sent empty.
            String lng = "";
            object.put("lat", lat);
            object.put("lng", lng);

            info = object.toString();
        } catch (Exception e) {
            // A JSON error leaves info as an empty string, which is still encrypted and sent.
            e.printStackTrace();
        }

        info = MtSecret.DesEnCrypt(info, destKey);
        if (info == null) {
            info = "";
        }
        params.put("info", info);


        return params;
    }


    /**
     * The null initializer sits before the static block, so the block's later assignment is the
     * one kept.
     */
    private static JoinPoint.StaticPart getStringStaticPart = null;
    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Builds the join-point description of the Settings.System.getString(ContentResolver,
        // String) call used in buildParams.
        Factory factory = new Factory("TimeZoneLocalizer.java", TimeZoneLocalizer.class);
        getStringStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "getString", "android.provider.Settings$System", "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 162);
    }

    /**
     * Reads the named System setting; the localizer and join point parameters are not used.
     */
    static final String readSetting(TimeZoneLocalizer timeZoneLocalizer, ContentResolver contentResolver, String name, JoinPoint joinPoint) {
        return Settings.System.getString(contentResolver, name);
    }
}
