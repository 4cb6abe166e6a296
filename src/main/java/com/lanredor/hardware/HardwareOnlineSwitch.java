/*
 * Keeps seven feature switches that start true, are restored from shared preferences when the
 * singleton is built and can be refreshed from a server. init checks network availability and a
 * throttle interval, then on a new thread fetches JSON, updates the switch fields, saves them with
 * the request time and notifies the listener. Getters such as isHardwareEncodeEnabled read the
 * in-memory fields, which change only when a fetch returns code 0.
 */
package com.lanredor.hardware;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcore.net.BaseApi;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HardwareOnlineSwitch {

    public static final String TAG = "a";
    private static final String HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME = "HardwareOnlineSwitchAdapter";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_ENCODE = "hd_encoding";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_IMPORT = "hd_import";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_RECORDE = "hd_record";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_SAVE = "hd_save";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_AR = "ar";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_LIVE_AR = "live_ar";
    private static final String HARDWARE_ONLINE_SWITCH_KEY_FABBY = "various_background";
    /**
     * Holds the wall-clock millis of the last successful fetch; isRequestNeeded reads it with -1
     * as the default when absent.
     */
    private static final String HARDWARE_ONLINE_SWITCH_LAST_REQUEST_TIME = "last_request_time";
    private static volatile HardwareOnlineSwitch sInstance = null;
    /**
     * The switch fields are volatile because the fetch thread writes them while other threads read
     * them.
     */
    private volatile boolean encodingEnabled = true;     // 是否打开硬件加速
    private volatile boolean importEnabled = true;      // 是否打开导入视频硬件加速
    private volatile boolean recordEnabled = true;
    private volatile boolean saveEnabled = true;
    private volatile boolean arEnabled = true;
    private volatile boolean liveArEnabled = true;
    private volatile boolean backgroundEnabled = true;
    /**
     * 1 * 60 * 60 * 1000L is 3,600,000 ms.
     */
    private long requestInterval = 1 * 60 * 60 * 1000L; // 默认请求间隔为一小时
    private boolean debug = false;
    private OkHttpClient client;
    /**
     * Invoked from the fetch thread, not the thread that called init.
     */
    private ConfigCallback listener;

    /**
     * Private so getInstance is the only entry; the first getInstance call runs loadSwitches on
     * the calling thread.
     */
    private HardwareOnlineSwitch() {
        client = new OkHttpClient();
        loadSwitches();
    }

    public static HardwareOnlineSwitch getInstance() {
        if (sInstance == null) {
            synchronized (HardwareOnlineSwitch.class) {
                if (sInstance == null) {
                    sInstance = new HardwareOnlineSwitch();
                }
            }
        }
        return sInstance;
    }

    /**
     * 执行网络请求
     */
    private String fetchConfig(int softId, boolean isBeta) {
        // Beta or not, the switches come from the app's API server.
        StringBuilder args = BaseApi.newSignedBuilder().append("update/hardware_switch/data")
                .append("?device=")
                .append(Build.MODEL)
                .append("&softid=")
                .append(softId)
                .append("&osversion=")
                .append(Build.VERSION.SDK_INT);
        if (debug) {
            Log.d(TAG, args.toString());
        }
        // The query carries device model, softId and SDK level; a 2xx body becomes the result,
        // while a non-2xx body is closed and an IOException is printed, both leaving the empty
        // string that init treats as no update.
        Request request = new Request.Builder()
                .url(args.toString()).build();
        String configs = "";
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                configs = response.body().string();

            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (debug) {
            Log.d(TAG, configs);
        }
        return configs;
    }

    /**
     * 从SP读取开关设置
     */
    private void loadSwitches() {
        // Each field's current value is passed as the default, so a key never stored leaves that
        // switch true.
        encodingEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_ENCODE, encodingEnabled);
        importEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_IMPORT, importEnabled);
        recordEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_RECORDE, recordEnabled);
        saveEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_SAVE, saveEnabled);
        arEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_AR, arEnabled);
        liveArEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_LIVE_AR, liveArEnabled);
        backgroundEnabled = PreferenceUtils.getBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_FABBY, backgroundEnabled);
    }

    private boolean isRequestNeeded() {
        // With no stored time, -1 makes the interval now + 1, far above the threshold, so the
        // first run fetches. With the one-hour default, a fetch 30 minutes ago gives 1,800,000,
        // not above 3,600,000, so no request is made.
        long lastTime = PreferenceUtils.getLong(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_LAST_REQUEST_TIME, -1);
        long timeInterval = System.currentTimeMillis() - lastTime;
        if (debug) {
            Log.d(TAG, "isNeedRequestAPI timeInterval = " + timeInterval + " mRequestInterval = " + requestInterval);
        }
        // 如果 timeInterval 不大于 0，也直接重新请求
        return timeInterval <= 0 || (timeInterval > requestInterval);
    }

    /**
     * Returns true unconditionally, so init never takes its early return and the getters depend
     * only on the switch fields.
     */
    private boolean isHardwareSupported() {
        return true;
    }

    /**
     * Returns without fetching when the network is unavailable or the interval has not passed. The
     * request time is written only after a code-0 parse, so a failed fetch lets the next init try
     * again.
     */
    public void init(final int softId, final boolean isBeta, Context context) {
        if (!isHardwareSupported()) {
            if (debug) {
                Log.d(TAG, "init AndroidVersion = " + Build.VERSION.SDK_INT + " < 18");
            }
            return;
        }
        final boolean canNetwork = NetworkUtils.isNetworkAvailable(context);
        if (debug) {
            Log.d(TAG, "init canNetwork = " + canNetwork
                    + " HardwareEncode = " + encodingEnabled
                    + " HardwareImport = " + importEnabled
                    + " HardwareRecord = " + recordEnabled
                    + " HardwareSave = " + saveEnabled
                    + " AR = " + arEnabled
                    + " LiveAR = " + liveArEnabled
                    + " Fabby = " + backgroundEnabled);
        }
        if (canNetwork && isRequestNeeded()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String response = fetchConfig(softId, isBeta);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            // Any other code leaves the fields and the stored time untouched; a
                            // missing data object throws JSONException, caught below, before
                            // anything changes.
                            if (code == 0) {
                                object = object.getJSONObject("data");
                                // A key missing from data resets that switch to true rather than
                                // keeping its previous value.
                                encodingEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_ENCODE, true);
                                importEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_IMPORT, true);
                                recordEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_RECORDE, true);
                                saveEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_SAVE, true);
                                arEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_AR, true);
                                liveArEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_LIVE_AR, true);
                                backgroundEnabled = object.optBoolean(HARDWARE_ONLINE_SWITCH_KEY_FABBY, true);

                                // The fields are set before they are saved, so readers can see new
                                // values before storage holds them; the time stamp is written
                                // last, restarting the interval.
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_ENCODE, encodingEnabled);
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_IMPORT, importEnabled);
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_RECORDE, recordEnabled);
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_SAVE, saveEnabled);
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_AR, arEnabled);
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_LIVE_AR, liveArEnabled);
                                PreferenceUtils.putBoolean(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_KEY_FABBY, backgroundEnabled);
                                PreferenceUtils.putLong(HARDWARE_ONLINE_SWITCH_SP_ADAPTER_NAME, HARDWARE_ONLINE_SWITCH_LAST_REQUEST_TIME, System.currentTimeMillis());

                                // Receives the unparsed response text, on the fetch thread, after
                                // the switches are applied and saved.
                                if (listener != null) {
                                    listener.onConfigLoaded(response);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (debug) {
                        Log.d(TAG, "after requestOnlineConfigs HardwareEncode = " + encodingEnabled
                                + " HardwareImport = " + importEnabled
                                + " HardwareRecord = " + recordEnabled
                                + " HardwareSave = " + saveEnabled
                                + " AR = " + arEnabled
                                + " LiveAR = " + liveArEnabled
                                + " Fabby = " + backgroundEnabled);
                    }
                }
            }).start();
        }
    }

    /**
     * Affects only later isRequestNeeded checks and is not persisted, so each process starts with
     * one hour.
     */
    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setListener(ConfigCallback listener) {
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isHardwareEncodeEnabled() {
        return this.isHardwareSupported() && encodingEnabled;
    }

    /**
     * Needs the encode switch as well as its own: with encoding off, this returns false whatever
     * recordEnabled holds.
     */
    public boolean isHardwareRecordEnabled() {
        return this.isHardwareEncodeEnabled() && recordEnabled;
    }


    /**
     * Called once per fetch that returns code 0 and parses, with the full response JSON as a
     * string.
     */
    public interface ConfigCallback {
        void onConfigLoaded(String value);
    }


}
