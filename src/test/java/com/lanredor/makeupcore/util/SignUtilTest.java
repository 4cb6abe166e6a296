/*
 * Checks SignUtil's two signing paths against a local URL. signParams adds its signature fields
 * into the parameter map passed in. signUrl returns the URL with the signature appended to its
 * query. In both cases the token is used only to compute the signature and is never added as a
 * parameter.
 */
package com.lanredor.makeupcore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanredor.library.application.BaseApplication;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SignUtilTest {

    @Test
    public void requestsAreSignedWithTheTokenWithoutSendingIt() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "7");
        // Writes sig, sigVersion and sigTime into the same map that the request will send.
        SignUtil.signParams("http://127.0.0.1:8765/h5/list", "secret-token", params, null);
        assertNotNull(params.get("sig"));
        assertNotNull(params.get("sigVersion"));
        assertNotNull(params.get("sigTime"));
        // The token feeds the signature but is not left in the map for the request to carry.
        assertFalse(params.containsKey("Access-Token"));

        HashMap<String, String> query = new HashMap<>();
        query.put("id", "7");
        String url = SignUtil.signUrl("http://127.0.0.1:8765/h5/list?id=7", "secret-token", query);
        // The signature goes after the existing query string, so the id=7 already in the URL stays
        // first.
        assertTrue(url.startsWith("http://127.0.0.1:8765/h5/list?id=7&sig="));
        assertFalse(query.containsKey("Access-Token"));
        // Without parameters nothing is signed.
        assertEquals("http://127.0.0.1:8765/h5/list", SignUtil.signUrl("http://127.0.0.1:8765/h5/list", "secret-token", new HashMap<>()));
    }
}
