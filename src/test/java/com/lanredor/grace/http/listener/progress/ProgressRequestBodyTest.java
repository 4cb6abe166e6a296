/*
 * Checks that a ProgressRequestBody can be written twice, as happens when a request is sent again.
 * The second writeTo, into a fresh buffer, must carry the whole body. The listener's last report
 * must be the full length.
 */
package com.lanredor.grace.http.listener.progress;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressRequestBodyTest {

    @Test
    public void aSecondWriteSendsTheBodyToTheNewSink() throws Exception {
        final long[] progress = new long[2];
        RequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("text/plain"), "photo"),
                new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long current, long max) {
                        progress[0] = current;
                        progress[1] = max;
                    }
                });
        // The first write goes into a buffer that is thrown away. It only consumes the body once.
        body.writeTo(new Buffer());

        Buffer retry = new Buffer();
        body.writeTo(retry);

        assertEquals("photo", retry.readUtf8());
        // "photo" is 5 bytes in UTF-8, so after the second write the current and maximum progress
        // are both 5.
        assertEquals(5, progress[0]);
        assertEquals(5, progress[1]);
    }
}
