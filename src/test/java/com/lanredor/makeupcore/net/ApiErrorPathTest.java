/*
 * Sends a signed GET to a path that the ApiServerRule server does not serve and captures the
 * APIException passed to onApiError. The test checks that a 404 reply reaches the caller as a
 * network-type error with its HTTP status code, and does not count as success.
 */
package com.lanredor.makeupcore.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiErrorPathTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void pathTheServerDoesNotAnswerEndsInTheNetworkErrorPath() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<APIException> error = new AtomicReference<>();
        UrlParams params = new UrlParams();
        // Adds the soft id and language parameters to the URL parameters that the request carries.
        new CommonParams(params).addSoftId().addLang();
        // An empty anonymous subclass is enough to call sendRequestFull.
        new BaseApi() {
        }.sendRequestFull(BaseApi.newSignedBuilder().append("material/no_such_list").toString(),
                MapFactory.newParams(), params, null, "GET", new ApiDataCallback<String>() {
                    @Override
                    public void onApiError(APIException exception) {
                        error.set(exception);
                        done.countDown();
                    }

                    @Override
                    public void onSuccess(int statusCode, String result) {
                        // Releasing the latch on success too makes an unexpected success fail at
                        // the assertions, because error stays null, instead of waiting out the
                        // timeout.
                        done.countDown();
                    }
                });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(404, error.get().getStatusCode());
        // A server status that is not successful is classed as ERROR_NET, not as an API error.
        assertEquals(APIException.ERROR_NET, error.get().getErrorType());
    }
}
