/*
 * Runs LocationHelper.startLocating against the local API server and checks which locator answers
 * and with what country. A Result callback records the first outcome and is polled while the
 * Robolectric main looper is idled. One test lets the server answer by address. The other points
 * the server base at an address on port 9 of the local host, so the helper falls back to the
 * default time zone; the @After step restores that zone.
 */
package com.lanredor.makeup.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanredor.apiserver.ApiServer;
import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.countrylocation.Localizer;
import com.lanredor.countrylocation.LocalizerCallback;
import com.lanredor.countrylocation.LocationBean;
import com.lanredor.library.application.BaseApplication;

import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocationHelperTest {

    /**
     * Supplies the API server the helper queries in the first test.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Captured when each test instance is built, so restoreZone can undo the TimeZone.setDefault
     * call of the second test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Every outcome (success, failure, time-out) releases the latch, so await stops on any of
     * them, but only onSuccess fills type and bean; after a failure both stay null and the
     * assertions fail.
     */
    private static class Result implements LocalizerCallback {
        final CountDownLatch done = new CountDownLatch(1);
        Localizer.Type type;
        LocationBean bean;

        @Override
        public void onSuccess(Localizer.Type type, String json, LocationBean data) {
            this.type = type;
            this.bean = data;
            done.countDown();
        }

        @Override
        public void onFailed() {
            done.countDown();
        }

        @Override
        public void onTimeOut() {
            done.countDown();
        }

        @Override
        public void onLocationChanged(double longitude, double latitude) {
        }

        /**
         * Polls at most 200 times, idling the main looper and then waiting 50 ms, about 10 s in
         * all; idling is needed because callbacks posted to the main looper run only when it is
         * idled. It returns even if the latch was never released.
         */
        Result await() throws InterruptedException {
            for (int i = 0; i < 200 && done.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper();
                done.await(50, TimeUnit.MILLISECONDS);
            }
            return this;
        }
    }

    @Test
    public void withoutSimTheServerLocatesByAddress() throws Exception {
        Result result = new Result();
        LocationHelper.startLocating(result);

        result.await();
        // A server answer is reported as the IP locator.
        assertEquals(Localizer.Type.IP, result.type);
        assertEquals("US", result.bean.getCountry_code());
        // The unboxing cast makes a null continent code fail with an exception, not with an
        // assertion message.
        assertEquals(2, (int) result.bean.getContinent_code());
    }

    @Test
    public void withoutServerTheTimeZoneLocates() throws Exception {
        // Sends API requests to a port of the local host where no server is expected, so the
        // server lookup fails and the helper has to use the time zone.
        System.setProperty(ApiServer.BASE_PROPERTY, "http://127.0.0.1:9/");
        // With the default time zone set to Europe/Berlin, the time-zone locator is expected to
        // give country DE and continent code 3.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Result result = new Result();
        LocationHelper.startLocating(result);

        result.await();
        assertEquals(Localizer.Type.TIMEZONE, result.type);
        assertEquals("DE", result.bean.getCountry_code());
        assertEquals(3, (int) result.bean.getContinent_code());
    }
}
