/*
 * Asks the platform for a single location fix and uses it to request country information from a
 * configured HTTP endpoint. start() checks the config URL and the network, then picks a provider
 * and registers a listener with zero minimum time and distance through the around advice. The
 * listener removes itself on the first fix or when the provider is disabled, so only one fix is
 * handled. handleLocation() reports the raw coordinates at once, then builds encrypted request
 * parameters on a worker thread and reports the parsed answer through the Localizer callbacks. The
 * timeout flag from Localizer is checked before each report.
 */
package com.lanredor.countrylocation;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class GpsLocalizer extends Localizer {
    /**
     * Static description of the requestLocationUpdates call site, built once in the static
     * initializer so it exists before any instance calls start().
     */
    private static JoinPoint.StaticPart requestUpdatesPoint;
    /**
     * Static description of the Settings.System.getString call site that buildParams() routes
     * through the advice.
     */
    private static JoinPoint.StaticPart settingPoint;

    static {
        initJoinPoints();
    }

    /**
     * Reads the named system setting directly from the given resolver; the localizer and join
     * point arguments are not read.
     */
    static final String getSettingString(GpsLocalizer localizer, ContentResolver resolver, String name, JoinPoint joinPoint) {
        return Settings.System.getString(resolver, name);
    }

    /**
     * Registers the listener directly on the given manager with the given provider, minimum time
     * and minimum distance.
     */
    static final void requestUpdates(GpsLocalizer localizer, LocationManager manager, String provider, long minTime, float minDistance, LocationListener listener, JoinPoint joinPoint) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    public GpsLocalizer(Context context, LocalizerConfig locationParameter) {
        super(context, locationParameter);
    }

    /**
     * Builds both static parts from one Factory, naming the called method, its declaring type,
     * parameter types and names, and return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GpsLocalizer.java", GpsLocalizer.class);
        requestUpdatesPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "requestLocationUpdates", "android.location.LocationManager",
                "java.lang.String:long:float:android.location.LocationListener",
                "provider:minTime:minDistance:listener", "", "void"), 136);
        settingPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "getString", "android.provider.Settings$System",
                "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 287);
    }

    /**
     * A null fix counts as failure. Otherwise the coordinates are reported on the calling thread
     * first, and the network request runs on a new thread so the location callback is not blocked.
     */
    private void handleLocation(final Location location) {
        if (null == location) {
            notifyFailure();
            return;
        }

        notifyLocation(location.getLongitude(), location.getLatitude());
        new Thread() {
            @Override
            public void run() {
                // Network state is checked again because it may have changed since start() checked
                // it.
                if (!CountryCodeHelper.isNetworkAvailable(context)) {
                    notifyFailure();
                    return;
                }
                HashMap<String, Object> params = buildParams(location);
                String result = new HttpRequester().request(locationParameter.getUrl(), params, timeoutMillis);
                Log.v("CountryLocation", "gps result = " + result);
                // If the timeout already fired, the listener has had onTimeOut, so the answer is
                // dropped without any further callback.
                if (isTimedOut()) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jobObject = new JSONObject(result);
                        // isNull is true both for a missing "data" key and for a JSON null, and
                        // both count as failure.
                        if (jobObject.isNull("data")) {
                            notifyFailure();
                        } else {
                            Gson gson = new Gson();
                            String data = jobObject.getString("data");
                            LocationBean bean = gson.fromJson(data, LocationBean.class);
                            // The server's coordinates are replaced with the device fix, so the
                            // bean passed to onSuccess carries the measured position.
                            bean.setLongitude(location.getLongitude());
                            bean.setLatitude(location.getLatitude());
                            notifyResult(Type.GPS,data,bean);
                        }
                        // Returns only after a parsed response; an empty result or any exception
                        // while parsing falls through to the single notifyFailure below.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                notifyFailure();
            }
        }.start();
    }

    @Override
    public void start() {
        super.start();
        // A missing config or an empty URL fails at once, before any location work starts.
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


        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The network provider is tried first and needs coarse permission; GPS is the fallback and
        // needs fine permission. If neither is both permitted and enabled, provider stays null and
        // start() fails.
        String provider = null;

        // if "NetWork Location Service" is enbled ,we can use this method.
        if (CountryCodeHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (CountryCodeHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }

        if (TextUtils.isEmpty(provider)) {
            notifyFailure();
            return;
        }

        // One-shot listener: both terminal callbacks unregister it before reporting, so later
        // fixes are ignored.
        final LocationListener listener = new LocationListener() {

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                Log.v("CountryLocation", "onStatusChanged   " + s);
            }

            @Override
            public void onProviderEnabled(String s) {
                Log.v("CountryLocation", "onProviderEnabled   " + s);
            }

            @Override
            public void onProviderDisabled(String s) {
                Log.v("CountryLocation", "onProviderDisabled   " + s);
                // Unregisters before reporting, and reports failure only if the timeout has not
                // already been reported.
                manager.removeUpdates(this);
                if (!isTimedOut()) {
                    notifyFailure();
                }
            }

            @Override
            public void onLocationChanged(Location location) {
                Log.v("CountryLocation", "onLocationChanged location  = " + location);

                // The first fix stops further updates, so handleLocation runs at most once for
                // each registration.
                manager.removeUpdates(this);
                if (!isTimedOut()) {
                    handleLocation(location);
                }
            }
        };
        // requestLocationUpdates is routed through the around advice
        JoinPoint joinPoint = Factory.makeJP(requestUpdatesPoint, this, manager, new Object[]{provider, Conversions.longObject(0L), Conversions.floatObject(0.0F), listener});
        // Passes the manager, the provider, 0 ms, 0 m and the listener together with the join
        // point, so registration happens inside the advice.
        MethodAspect.aspectOf().aroundVoidCall(new GpsLocalizeCall(new Object[] {this, manager,provider,Conversions.longObject(0L),Conversions.floatObject(0.0F),listener,joinPoint}).linkClosureAndJoinPoint(4112));

    }
    /**
     * Builds the request map in this order: base params, token, softid, optional fields, secret,
     * timestamp, then an encrypted info JSON that holds device identifiers and the fix.
     */
    private HashMap<String, Object> buildParams(Location location) {
        HashMap<String, Object> map = CountryCodeHelper.getBaseParams(this.context);
        Date curDate = new Date();

        String token = this.locationParameter.getToken();
        if (TextUtils.isEmpty(token)) {
            // With no configured token, the current time in milliseconds is used as the token, as
            // a decimal string.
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
        // istest is sent only when the flag equals 1; any other value leaves the key out.
        if (isTest == 1) {
            map.put("istest", isTest);
        }

        String aesKey = Md5Util.md5(token);
        StringBuilder secretKey = new StringBuilder();
        // The md5 helper's output must have at least 23 characters for charAt(22). The key is six
        // characters taken at indexes 2, 4, 7, 9, 12 and 22, plus the two-digit hour in GMT+08.
        // For example, 16:30 UTC gives hour "00", so the key is eight characters.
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

        // The token is encrypted with the derived key, and a null result is sent as an empty
        // secret.
        String secret = MtSecret.DesEnCrypt(token, securityKey);
        map.put("secret", null == secret ? "" : secret);
        // Seconds since the epoch, truncated. For example, 12,345 ms gives 12.
        map.put("timestamp", curDate.getTime() / 1000);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();

            String imei = "";
            String iccid = "";
            // IMEI and ICCID are read only when READ_PHONE_STATE is granted; otherwise they are
            // sent as empty strings.
            if (CountryCodeHelper.hasPermission(this.context, Manifest.permission.READ_PHONE_STATE)) {
                imei = CountryCodeHelper.getImei(this.context);
                iccid = CountryCodeHelper.getIccid(this.context);
            }

            jsonObject.put("imei", null != imei ? imei : "");
            jsonObject.put("iccid", null != iccid ? iccid : "");

            String adId = "";
            // A failure to get the advertising ID is logged and leaves it empty instead of
            // aborting the request.
            try {
                adId = AdvertisingIdHelper.getAdvertisingId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("advertsingid", null != adId ? adId : "");

            ContentResolver contentResolver = this.context.getContentResolver();
            // Settings.System.getString is routed through the around advice
            JoinPoint settingJoinPoint = Factory.makeJP(settingPoint, this, (Object) null, contentResolver, "android_id");
            // The android_id setting is read through the around advice, and the result is cast to
            // String.
            String androidId = (String) MethodAspect.aspectOf().aroundGetStringSetting(new GpsSettingCall(new Object[] {this, contentResolver,"android_id",settingJoinPoint}).linkClosureAndJoinPoint(4096));
            jsonObject.put("androidid", null != androidId ? androidId : "");

            String macAddress = CountryCodeHelper.getMacAddress();
            jsonObject.put("mac", null != macAddress ? macAddress : "");

            jsonObject.put("lat", location.getLatitude());
            jsonObject.put("lng", location.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
            // If any put throws, info is built from an empty JSON string instead of a partial
            // object.
            jsonObject = null;
        }
        String jsonString = null == jsonObject ? "" : jsonObject.toString();
        // The info JSON is encrypted with the same key as the secret.
        String info = MtSecret.DesEnCrypt(jsonString, securityKey);

        map.put("info", null != info ? info : "");

        return map;
    }


}
