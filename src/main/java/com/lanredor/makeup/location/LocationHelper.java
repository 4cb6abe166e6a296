package com.lanredor.makeup.location;

import com.lanredor.countrylocation.FallbackLocalizer;
import com.lanredor.countrylocation.Localizer;
import com.lanredor.countrylocation.LocalizerCallback;
import com.lanredor.countrylocation.LocalizerConfig;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.testconfig.AppConfig;

/**
 * Locates the user for the startup: by the SIM's country, else by the address at the API
 * server's location service, else by the device's time zone. One locating runs at a time.
 */
public class LocationHelper {

    private static final Localizer.Type[] ORDER = {Localizer.Type.SIM, Localizer.Type.IP, Localizer.Type.TIMEZONE};

    private static Localizer localizer;

    public static synchronized void startLocating(LocalizerCallback callback) {
        stopLocating();
        LocalizerConfig config = new LocalizerConfig(BaseApi.newSignedBuilder().append("location").toString(), null, 2,
                null, AppConfig.getConfig().getChannel(), 10 * 1000, false, AppConfig.isForTester() ? 1 : 0);
        localizer = new FallbackLocalizer(BaseApplication.getApplication(), config, ORDER);
        localizer.setListener(callback);
        localizer.start();
    }

    /** The running locating, if any, reports nothing more. */
    public static synchronized void stopLocating() {
        if (localizer != null) {
            localizer.setListener(null);
            localizer = null;
        }
    }
}
