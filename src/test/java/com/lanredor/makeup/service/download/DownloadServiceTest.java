/*
 * Drives DownloadService through Robolectric. startDownload only records a service intent, so the
 * test builds the service from it and then polls the main looper, the notification manager and the
 * save directory. A throttled MockWebServer serves 256 KiB in small slices, so a download is still
 * running when the test presses the notification's pause or cancel button. Pressing is simulated
 * by calling onStartCommand with the button and the active notification's id. The tests cover a
 * file opened through the file provider, a resumed download that asks for a byte range, and a
 * cancelled download that leaves nothing behind.
 */
package com.lanredor.makeup.service.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadServiceTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * The service works in the real test application, so its files and notifications can be
     * inspected from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service receives the directory as a string ending in a separator; saved files are then
     * looked up under it by name.
     */
    private final String saveDirectory = new File(app.getCacheDir(), "downloads").getPath() + "/";

    /**
     * startDownload only records a startService intent; the service is then created and given that
     * intent with start id 1, so that its download actually begins.
     */
    private DownloadService start(String url) {
        DownloadService.startDownload(app, url, -1, saveDirectory, true);
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void downloadedFileIsOpenedThroughTheFileProvider() throws Exception {
        // The URL's last path segment, 110101.zip, is the name the file is expected to get in the
        // save directory.
        String url = server.baseUrl() + "material/zip/110101.zip";
        start(url);

        Intent opened = awaitOpened();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The opened file must be shared through the app's file provider authority.
        assertEquals("com.lanredor.makeup.ownfileprovider", opened.getData().getAuthority());
        File saved = new File(saveDirectory, "110101.zip");
        // The saved bytes are compared with a second download of the same URL from the test
        // server.
        try (InputStream expected = new URL(url).openStream()) {
            assertTrue(Arrays.equals(expected.readAllBytes(), Files.readAllBytes(saved.toPath())));
        }
        // A finished download leaves no notification behind.
        assertEquals(0, notifications().size());
    }

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        MockWebServer slow = slowServer();
        // The service saves this download as big.apk, although the URL ends in big.bin.
        DownloadService service = start(slow.url("/big.bin").toString());
        // Waiting for 20% makes sure the pause lands in the middle of the transfer.
        awaitProgress(20);
        // Button 1 pauses the running download; the request count shows that no new request has
        // been made yet.
        press(service, 1);
        assertEquals(1, slow.getRequestCount());
        // The second press of button 1 resumes, which is expected to send a new request with a
        // Range header.
        press(service, 1);

        Intent opened = awaitOpened();
        assertNotNull(opened);
        assertTrue(Arrays.equals(content, Files.readAllBytes(new File(saveDirectory, "big.apk").toPath())));
        // Two requests reached the server; the paused one's answer was cut off, the second asked
        // for the rest.
        assertEquals(2, slow.getRequestCount());
        // Reads recorded requests in order until one carries a Range header, waiting up to 1 s for
        // each; the first request normally has none.
        String range = null;
        for (RecordedRequest request; range == null && (request = slow.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            range = request.getHeader("Range");
        }
        // The resumed request must not start from byte 0, that is, it continues from what was
        // already saved.
        assertTrue(range.startsWith("bytes=") && !range.startsWith("bytes=0-"));
        slow.shutdown();
    }

    @Test
    public void cancelledDownloadLeavesNoFileNorNotificationAndOpensNothing() throws Exception {
        MockWebServer slow = slowServer();
        DownloadService service = start(slow.url("/big.bin").toString());
        // Cancel is pressed only once the notification shows and some bytes are on disk.
        awaitProgress(20);
        press(service, 2);
        // About a second of sleeping and idling lets the cancelled worker stop and its main-looper
        // work run before the checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(0, notifications().size());
        assertFalse(new File(saveDirectory, "big.apk").exists());
        // Nothing may be opened after a cancel.
        assertNull(shadowOf(app).getNextStartedActivity());
        slow.shutdown();
    }

    /**
     * 256 KiB, 262,144 bytes, filled by slowServer with the repeating pattern 0..255, so the
     * resumed file can be compared byte for byte.
     */
    private final byte[] content = new byte[256 * 1024];

    /** Serves content slowly, from the Range's start when asked. */
    private MockWebServer slowServer() throws Exception {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        MockWebServer slow = new MockWebServer();
        slow.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                // Only the open-ended form "bytes=N-" is understood: the prefix and the trailing
                // dash are cut, so "bytes=65536-" gives 65536.
                int from = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                // Throttled to 16 KiB per 100 ms, the full 256 KiB takes about 1.6 s, long enough
                // to press buttons mid-transfer.
                MockResponse response = new MockResponse()
                        .setBody(new Buffer().write(Arrays.copyOfRange(content, from, content.length)))
                        .throttleBody(16 * 1024, 100, TimeUnit.MILLISECONDS);
                // A ranged request gets 206 with a Content-Range such as "bytes
                // 65536-262143/262144"; a plain request gets the default 200.
                return range == null ? response : response.setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
            }
        });
        slow.start();
        return slow;
    }

    /** The shown notification's buttons: 1 pause/resume, 2 cancel. */
    private void press(DownloadService service, int button) {
        // The buttons act on the notification whose id they carry, so the id is taken from the
        // first active notification; one must be showing.
        int id = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()[0].getId();
        // Start id 2 follows the id 1 used when the service was started.
        service.onStartCommand(new Intent(app, DownloadService.class)
                .putExtra("EXTRA_MSG_BTN_CLICK", button)
                .putExtra("EXTRA_KEY_NOTIFICATION_ID", id), 0, 2);
    }

    private List<Notification> notifications() {
        // Reads notifications from the shadow manager, so the tests can check that no notification
        // is left.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Waits until the notification shows and the file holds at least the percent of the content. */
    private void awaitProgress(int percent) throws InterruptedException {
        // Percent is compared in whole bytes: for 20%, file.length() * 100 must reach 262144 * 20,
        // that is, at least 52,429 bytes.
        File file = new File(saveDirectory, "big.apk");
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (!notifications().isEmpty() && file.length() * 100 >= (long) content.length * percent) {
                return;
            }
        }
        // About 4 s, 200 rounds of 20 ms, without enough progress fails the test.
        throw new AssertionError("no progress");
    }

    /**
     * Polls up to 200 times at 50 ms intervals, about 10 s, idling the main looper each time; it
     * returns null if no activity was started.
     */
    private Intent awaitOpened() throws InterruptedException {
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(app).getNextStartedActivity();
        }
        return opened;
    }
}
