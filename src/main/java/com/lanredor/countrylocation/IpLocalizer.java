/*
 * Asks a configured HTTP endpoint for country information about the device without a location fix.
 * start() checks the config URL and the network, then sends one request on a new thread. It
 * reports the parsed answer, or a failure, through the Localizer callbacks. The request parameters
 * are built the same way as in the GPS path, but latitude and longitude are sent empty.
 */
package com.lanredor.countrylocation;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.lanredor.ads.AdvertisingIdHelper;
import com.lanredor.countrylocation.util.CountryCodeHelper;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.util.Md5Util;
import com.lanredor.secret.MtSecret;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class IpLocalizer extends Localizer {
    /**
     * Static description of the Settings.System.getString call site, created once in the static
     * initializer before buildParams() can use it.
     */
    private static JoinPoint.StaticPart settingPoint;

    static {
        initJoinPoints();
    }

    /**
     * Reads the named system setting directly from the resolver; the localizer and join point
     * arguments are not read.
     */
    static final String getSettingString(IpLocalizer localizer, ContentResolver resolver, String name, JoinPoint joinPoint) {
        return Settings.System.getString(resolver, name);
    }

    public IpLocalizer(Context context, LocalizerConfig locationParameter) {
        super(context, locationParameter);
    }

    /**
     * Describes getString on Settings.System with its parameter types, names and return type, for
     * the join point in buildParams().
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IpLocalizer.java", IpLocalizer.class);
        settingPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "getString", "android.provider.Settings$System",
                "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 175);
    }

    @Override
    public void start() {
        super.start();
        // A null config or empty URL fails before the timer's run is relied on, and so does a
        // missing network.
        boolean isCorrectParams = null != locationParameter
                && !TextUtils.isEmpty(locationParameter.getUrl());
        if (!isCorrectParams) {
            notifyFailure();
            return;
        }
        if (!CountryCodeHelper.isNetworkAvailable(context)) {
            notifyFailure();
            return;
        }

        // The HTTP request runs on a new thread. Results are delivered on that thread, while a
        // timeout is delivered on the main looper.
        new Thread() {
            @Override
            public void run() {
                // Network state is checked again in case it changed after start() returned.
                if (!CountryCodeHelper.isNetworkAvailable(context)) {
                    notifyFailure();
                    return;
                }
                HashMap<String, Object> params = buildParams();
                String result = new HttpRequester().request(locationParameter.getUrl(), params, timeoutMillis);
                Log.v("CountryLocation", "ip result = " + result);
                // Once the timeout has fired, the answer is dropped and no further callback is
                // made.
                if (isTimedOut()) {
                    return;
                }

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jobObject = new JSONObject(result);
                        // A missing key and a JSON null value both count as failure.
                        if (jobObject.isNull("data")) {
                            notifyFailure();
                        } else {
                            Gson gson = new Gson();
                            String data = jobObject.getString("data");
                            // No device coordinates are added, so the bean keeps whatever Gson
                            // reads from the data.
                            LocationBean bean = gson.fromJson(data, LocationBean.class);
                            notifyResult(Type.IP,data,bean);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                notifyFailure();
            }
        }.start();
    }

    /**
     * Builds the same parameter map as the GPS path: base params, token, softid, optional skin,
     * channel and istest, then secret, timestamp and encrypted info.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> map = CountryCodeHelper.getBaseParams(this.context);
        Date curDate = new Date();

        String token = this.locationParameter.getToken();
        if (TextUtils.isEmpty(token)) {
            // With no configured token, the current time in milliseconds, as a decimal string,
            // becomes the token and the key source.
            token = String.valueOf(curDate.getTime());
        }

        map.put("token", token);
        map.put("softid", this.locationParameter.getSoftId());

        String skins = this.locationParameter.getSkin();
        if (!TextUtils.isEmpty(skins)) {
            map.put("skin", skins);
        }

        String channel = this.locationParameter.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }

        int isTest = this.locationParameter.getTestFlag();
        if (isTest == 1) {
            // The flag is sent only when it equals 1.
            map.put("istest", isTest);
        }

        String aesKey = Md5Util.md5(token);
        StringBuilder secretKey = new StringBuilder();
        // At least 23 characters are needed because charAt(22) is read. The six picked characters
        // plus "HH" in GMT+08 make an eight-character key. For example, 03:00 UTC gives hour "11".
        if (!TextUtils.isEmpty(aesKey) && aesKey.length() > 22) {
            secretKey.append(aesKey.charAt(2));
            secretKey.append(aesKey.charAt(4));
            secretKey.append(aesKey.charAt(7));
            secretKey.append(aesKey.charAt(9));
            secretKey.append(aesKey.charAt(12));
            secretKey.append(aesKey.charAt(22));
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));

            secretKey.append(dateFormat.format(curDate));
        }

        String securityKey = secretKey.toString();

        String secret = MtSecret.DesEnCrypt(token, securityKey);
        map.put("secret", null == secret ? "" : secret);
        // Seconds since the epoch, truncated. For example, 9,999 ms gives 9.
        map.put("timestamp", curDate.getTime() / 1000);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();

            String imei = "";
            String iccid = "";
            // Phone identifiers are read only with READ_PHONE_STATE; otherwise they stay empty.
            if (CountryCodeHelper.hasPermission(this.context, Manifest.permission.READ_PHONE_STATE)) {
                imei = CountryCodeHelper.getImei(this.context);
                iccid = CountryCodeHelper.getIccid(this.context);
            }

            jsonObject.put("imei", null != imei ? imei : "");
            jsonObject.put("iccid", null != iccid ? iccid : "");

            String adId = "";
            try {
                adId = AdvertisingIdHelper.getAdvertisingId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonObject.put("advertsingid", null != adId ? adId : "");

            ContentResolver contentResolver = context.getContentResolver();
            // Settings.System.getString is routed through the around advice
            JoinPoint settingJoinPoint = Factory.makeJP(settingPoint, this, (Object) null, contentResolver, "android_id");
            // android_id is read through the around advice, and null becomes an empty field.
            String androidId = (String) MethodAspect.aspectOf().aroundGetStringSetting(new IpLocalizeCall(new Object[] {this, contentResolver,"android_id",settingJoinPoint}).linkClosureAndJoinPoint(4096));
            jsonObject.put("androidid", null != androidId ? androidId : "");

            String macAddress = CountryCodeHelper.getMacAddress();
            jsonObject.put("mac", null != macAddress ? macAddress : "");

            // This request has no location fix, so both coordinate fields are sent as empty
            // strings.
            jsonObject.put("lat", "");
            jsonObject.put("lng", "");

        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }
        // If building the JSON threw, an empty string is encrypted in its place, with the same key
        // used for the secret.
        String jsonString = null == jsonObject ? "" : jsonObject.toString();
        String info = MtSecret.DesEnCrypt(jsonString, securityKey);

        map.put("info", null != info ? info : "");

        return map;
    }

}
