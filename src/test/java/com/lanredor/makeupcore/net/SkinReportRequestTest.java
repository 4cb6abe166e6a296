package com.lanredor.makeupcore.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.net.callback.ErrorResponseBean;
import com.lanredor.makeupcore.net.callback.JsonResponseCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The assistant's skin analysis goes out as AssistantAnalysisApi sends it (a BaseRequest form post
 * of the analysis JSON and the token to mixed/skin_v2/skin) and its report comes back from
 * mixed/skin_v2/get_report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SkinReportRequestTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final BaseRequest api = new BaseRequest() {
    };

    @Test
    public void postedAnalysisComesBackAsItsReport() throws Exception {
        DownloadTask analysis = new DownloadTask();
        analysis.url(BaseRequest.newBuilder().append("mixed/skin_v2/skin").toString());
        analysis.addForm("data", "{\"acne\":{\"count\":5},\"spot\":{\"count\":0},\"pore\":[1,0,1,0],"
                + "\"dark_circles\":[{\"type\":\"ja02\",\"level\":2,\"position\":[1,1]}],\"skin_quality\":[\"ha02\"],"
                + "\"sex\":2,\"skin_age\":27,\"extend_data\":{\"front\":\"1.jpg\",\"back\":\"2.jpg\",\"data\":\"3.json\"}}");
        analysis.addForm("access_token", "token-1");
        JsonObject report = call(analysis);

        JsonObject acne = skinItem(report, "acne");
        assertEquals(2, acne.get("level").getAsInt());
        assertEquals(2, skinItem(report, "dark_circle").get("level").getAsInt());
        assertEquals(0, skinItem(report, "spot").get("level").getAsInt());
        assertEquals("3.json", report.getAsJsonObject("extend_data").get("data").getAsString());
        assertFalse(report.get("report_id").getAsString().isEmpty());

        DownloadTask reportRequest = new DownloadTask();
        reportRequest.url(BaseRequest.newBuilder().append("mixed/skin_v2/get_report").toString());
        reportRequest.addForm("access_token", "token-1");
        assertEquals(report.get("report_id"), call(reportRequest).get("report_id"));
    }

    private JsonObject call(DownloadTask request) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<JsonObject> result = new AtomicReference<>();
        api.onRequestWithCallback(request, new JsonResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onFailure(ErrorResponseBean error) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    private static JsonObject skinItem(JsonObject report, String key) {
        for (JsonElement item : report.getAsJsonArray("skin_report")) {
            if (key.equals(item.getAsJsonObject().get("key").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + key);
    }
}
