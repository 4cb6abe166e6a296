/*
 * Checks that an interrupted download resumes. A MockWebServer serves 1000 bytes and answers an
 * open-ended "bytes=N-" Range with a 206 carrying the remaining bytes. The test leaves a 400-byte
 * partial file and a matching TaskDatabase record, then runs a resumable DownloadTask through
 * HttpManager. The request must ask for bytes=400-, 600 bytes must be written, the file must equal
 * the whole content, and the record must be gone afterwards.
 */
package com.lanredor.grace.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.grace.http.util.TaskDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadResumeTest {

    /**
     * Filled with i cast to byte, so neighbouring positions hold different values and a misplaced
     * chunk changes the file.
     */
    private final byte[] content = new byte[1000];
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                if (range == null) {
                    return new MockResponse().setBody(new Buffer().write(content));
                }
                // Only the open-ended form is parsed. "bytes=400-" loses its 6-character prefix
                // and trailing dash, which leaves 400.
                int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                // For from = 400 this answers "bytes 400-999/1000" with the 600 remaining bytes.
                return new MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length)
                        .setBody(new Buffer().write(Arrays.copyOfRange(content, from, content.length)));
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void interruptedDownloadResumesFromTheRecordedOffset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = server.url("/material.zip").toString();
        File file = new File(context.getCacheDir(), "material.zip");
        // An earlier download stopped after 400 of 1000 bytes.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content, 0, 400);
        }
        // Records this URL with 1000 and 400, matching the partial file written just above.
        new TaskDatabase(context).save(url, content.length, 400);

        DownloadTask task = new DownloadTask();
        task.url(url);
        // Turns on resuming for the task, which the Range assertion below depends on.
        task.setRequestSupportFileResumeFromBreakPoint(context);
        final long[] completed = {-1};
        // The assertions right after this call read completed, so the test relies on the callbacks
        // having run by the time execute returns.
        HttpManager.getInstance().execute(task, new FileCallback(file.getPath()) {
            @Override
            public void onStart(long fileRealLength, long contentLength) {
            }

            @Override
            public void onFailure(DownloadTask request, int statusCode, Exception exception) {
                // Any failure becomes an AssertionError carrying the status code and the
                // exception.
                throw new AssertionError("download failed: " + statusCode, exception);
            }

            @Override
            public void onProgress(long fileRealLength, long contentLength, long writtenBytes) {
            }

            @Override
            public void onComplete(long fileRealLength, long contentLength, long writtenBytes) {
                // Records the bytes written in this session. A resume from 400 of 1000 should give
                // 600.
                completed[0] = writtenBytes;
            }
        });

        assertEquals("bytes=400-", server.takeRequest().getHeader("Range"));
        assertEquals(600, completed[0]);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // A finished download must leave no record for its URL.
        assertNull(new TaskDatabase(context).query(url));
    }
}
