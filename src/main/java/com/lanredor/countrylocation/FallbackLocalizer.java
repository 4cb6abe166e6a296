/*
 * Runs a chain of localizers one after another until one succeeds, sharing one time budget across
 * them. The constructor checks the ordered types and maps each to its localizer class. start posts
 * a FallbackTask, which builds the localizer for the current index by reflection, gives it a
 * cloned config holding the time still left, and listens to it. Each failure advances the shared
 * index and reposts the task; the last failure, or a success, goes to this object's own listener.
 * When the overall timeout fires, a remaining TIMEZONE entry is launched directly instead of
 * reporting the timeout.
 */
package com.lanredor.countrylocation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FallbackLocalizer extends Localizer {
    /**
     * Copy of the caller's order; index points at the entry now being tried and only grows, in
     * onFailed.
     */
    private Type[] types;
    private int index = 0;
    private Map<Type, Class> localizerClasses = new HashMap<Type, Class>();

    public FallbackLocalizer(Context context, LocalizerConfig localizerConfig, Type[] orderedTypes) {
        super(context, localizerConfig);
        // A null or empty order throws at once. GPS or IP anywhere in the order also needs a
        // non-empty URL, checked up front so the chain never reaches a network localizer without
        // one.
        if (orderedTypes != null && orderedTypes.length >= 1) {
            types = new Type[orderedTypes.length];

            for (int i = 0; i < orderedTypes.length; i++) {
                Type type = orderedTypes[i];
                if ((Type.GPS.equals(type) || Type.IP.equals(type)) && TextUtils.isEmpty(locationParameter.getUrl())) {
                    throw new NullPointerException("url == null");
                }

                types[i] = type;
            }

            // Every type the chain can reach needs an entry here. run looks the class up by type,
            // and a missing entry gives null, whose getDeclaredConstructor call throws and counts
            // as a failure of that step.
            localizerClasses.put(Type.GPS, GpsLocalizer.class);
            localizerClasses.put(Type.IP, IpLocalizer.class);
            localizerClasses.put(Type.TIMEZONE, TimeZoneLocalizer.class);
            localizerClasses.put(Type.SIM, SimLocalizer.class);
        } else {
            throw new NullPointerException("types == null or types.length < 1");
        }
    }

    @Override
    protected void notifyTimeout() {

        // Looks only at entries after the current index. The first TIMEZONE among them is started
        // with this object's listener, so its result goes straight to the caller and
        // super.notifyTimeout is skipped. With no such entry, or if creating it throws, the
        // timeout is reported as usual.
        if (index < types.length - 1) {
            for (int i = index + 1; i < types.length; i++) {
                try {
                    if (Type.TIMEZONE.equals(types[i])) {
                        Localizer localizer = new TimeZoneLocalizer(context, locationParameter);
                        localizer.setListener(this.listener);
                        localizer.start();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        super.notifyTimeout();
    }

    @Override
    public void start() {
        super.start();
        handler.post(new FallbackTask());
    }

    /**
     * Runs the chain on the handler and is the callback of each child localizer, so each child's
     * outcome decides whether the chain moves on.
     */
    private class FallbackTask implements Runnable, LocalizerCallback {
        /**
         * Remaining budget, read once when start creates the task and lowered on each retry.
         */
        private int timeoutMs = locationParameter.getTimeoutMs();
        private long startTime;

        @Override
        public void run() {
            if (index == 0) {
                //记录开始时间
                startTime = System.currentTimeMillis();
            } else {
                //上次拉取以来的时长
                long now = System.currentTimeMillis();
                // Example: with a 10000 ms budget and a first step that fails after 3000 ms, 7000
                // ms remain for the second step; if that step takes 8000 ms the value goes
                // negative and is clamped to 0.
                int timeout = (int) (now - startTime);
                startTime = now;

                //重新设置超时时常
                timeoutMs -= timeout;
                if (timeoutMs < 0) {
                    timeoutMs = 0;
                }

                // Also writes the reduced budget into the shared config, which notifyTimeout later
                // hands to a TimeZoneLocalizer.
                locationParameter.setTimeoutMs(timeoutMs);
            }

            Constructor constructor = null;
            try {
                Class clazz = (Class) localizerClasses.get(types[index]);
                constructor = clazz.getDeclaredConstructor(new Class[]{Context.class, LocalizerConfig.class});
                // Each child gets its own clone, so its timeout is kept apart from the parent's
                // config.
                LocalizerConfig config = (LocalizerConfig) locationParameter.clone();
                config.setTimeoutMs(timeoutMs);

                Localizer localizer = (Localizer) constructor.newInstance(new Object[]{context, config});
                localizer.setListener(this);
                localizer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Reflection or start errors count as a failed step, so the chain moves to the
                // next type instead of stopping.
                onFailed();
            }

        }

        @Override
        public void onSuccess(Type type, String json, LocationBean data) {
            Log.v("LocDebug", "LocationTask onSuccessed = " + data);
            notifyResult(type, json, data);
        }

        @Override
        public void onFailed() {
            Log.v("LocDebug", "LocationTask onFailed = ");
            // Posting instead of calling run directly lets the failing child's callback return
            // first and runs the next step on the handler.
            if (index < types.length - 1) {
                index++;
                handler.post(this);
                return;
            }

            notifyFailure();
        }

        @Override
        public void onTimeOut() {
            // A child's own timeout is only logged and does not advance the index; the chain moves
            // on only through onFailed.
            Log.v("LocDebug", "LocationTask onTimeOut = ");

        }

        @Override
        public void onLocationChanged(double longitude, double latitude) {
            Log.v("LocDebug", "onLocationChanged longitude = " + longitude + " latitude = " + latitude);
            notifyLocation(longitude, latitude);
        }
    }
}
