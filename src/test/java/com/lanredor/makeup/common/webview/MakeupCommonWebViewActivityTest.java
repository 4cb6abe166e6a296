/*
 * Tests how MakeupCommonWebViewActivity handles a page's commands. Each test builds the activity
 * from createIntent with a local page address, gets the fragment's CommonWebView through open, and
 * passes URLs to its WebViewClient as the page's script would. Results from activities started for
 * a result are returned through ShadowActivity.receiveResult and checked as the javascript: URL
 * the page loads last. The share test calls the fragment directly, and the proxied-request test
 * calls the web view's command listener directly.
 */
package com.lanredor.makeup.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.lanredor.app.R;
import com.lanredor.makeupselfie.operating.OperatingCameraActivity;
import com.lanredor.makeupcore.webview.WebViewFragment;
import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.mtscript.NetworkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MakeupCommonWebViewActivityTest {

    private CommonWebView open(ActivityController<MakeupCommonWebViewActivity> controller) {
        controller.setup();
        // Runs work posted during setup before the fragment and its web view are looked up.
        ShadowLooper.idleMainLooper();
        WebViewFragment fragment = (WebViewFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG);
        return fragment.getView().findViewById(R.id.webview_fragment_wb);
    }

    @Test
    public void albumCommandReturnsThePickedPhotoToThePage() throws Exception {
        Intent intent = MakeupCommonWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/campaign.html");
        ActivityController<MakeupCommonWebViewActivity> controller = Robolectric.buildActivity(MakeupCommonWebViewActivity.class, intent);
        CommonWebView webView = open(controller);
        ShadowWebView page = shadowOf(webView);
        // The URL from the intent is the first one the page loads.
        assertEquals("http://127.0.0.1/campaign.html", page.getLastLoadedUrl());

        // The page's script asks for a photo from the album.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "mtcommand://openAlbum"));
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // The album is started for a result with request code 1281, and the result below is
        // delivered against that same intent.
        assertEquals(1281, forResult.requestCode);
        Intent album = forResult.intent;
        assertNotNull(album.getComponent());

        // A 40x30 JPEG is written to the cache directory, and its path is returned as the album's
        // FILE_PATH extra.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("FILE_PATH", photo.getPath()));

        // The reply reaches the page as a javascript: URL that calls MTJs.postMessage with the
        // file path.
        String script = page.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:MTJs.postMessage("));
        assertTrue(script, script.contains(photo.getPath()));
    }

    @Test
    public void campaignCameraReturnsTheTakenPhotoToThePage() throws Exception {
        Intent intent = MakeupCommonWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/campaign.html");
        ActivityController<MakeupCommonWebViewActivity> controller = Robolectric.buildActivity(MakeupCommonWebViewActivity.class, intent);
        CommonWebView webView = open(controller);
        ShadowWebView page = shadowOf(webView);

        // The page's script opens the campaign camera with its looks.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "mtcommand://openCamera?params=%7B%22bagId%22%3A%227%22%7D"));
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // The campaign camera is started for a result with request code 1283.
        assertEquals(1283, forResult.requestCode);
        Intent camera = forResult.intent;
        assertEquals(OperatingCameraActivity.class.getName(), camera.getComponent().getClassName());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The background work runs on the test thread; its scripts reach the page on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The materialId extra comes back inside the script as materialID, next to the image path.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("FILE_PATH", photo.getPath()).putExtra("materialId", "m9"));
        // Idling delivers the scripts that the background work posted to the main looper.
        ShadowLooper.idleMainLooper();

        String script = page.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:MTJs.postMessage("));
        assertTrue(script, script.contains("materialID:'m9',img:'" + photo.getPath() + "'"));
    }

    @Test
    public void copyCommandPutsTheTextWithItsHashSignOnTheClipboard() throws Exception {
        Intent intent = MakeupCommonWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/campaign.html");
        ActivityController<MakeupCommonWebViewActivity> controller = Robolectric.buildActivity(MakeupCommonWebViewActivity.class, intent);
        CommonWebView webView = open(controller);

        // The page's script copies a coupon code that starts with a hash sign.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "makeup://copy?content=#SALE20"));

        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#SALE20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A page asking to share again gets the success of the platform picked for that request. */
    @Test
    public void aSecondShareReportsToItsOwnRequest() throws Exception {
        Intent intent = MakeupCommonWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/campaign.html");
        ActivityController<MakeupCommonWebViewActivity> controller = Robolectric.buildActivity(MakeupCommonWebViewActivity.class, intent);
        open(controller);
        WebViewFragment fragment = (WebViewFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG);
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        // The first share's dialog is dismissed without a pick, so its callback must never hear
        // anything.
        fragment.share("Look", "New looks", "http://127.0.0.1/a.html", "", first::add);
        ShadowDialog.getLatestDialog().dismiss();
        fragment.share("Look", "New looks", "http://127.0.0.1/b.html", "", second::add);
        // The latest dialog belongs to the second share; the first child of the first child of its
        // content row is the platform that gets tapped.
        ViewGroup row = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // A pick within 500 ms of the last tap anywhere is dropped.
        Thread.sleep(600);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();

        // The pick is reported once, and only to the second request's callback.
        assertTrue(first.isEmpty());
        assertEquals(1, second.size());
    }

    /** The page's proxied request gets the device's IMEI for the app's API, not for another host. */
    @Test
    public void proxiedRequestSendsDeviceIdsToTheAppsApiOnly() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Phone-state permission and a device ID on the shadow telephony manager let the app read
        // the IMEI.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
        Intent intent = MakeupCommonWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/campaign.html");
        ActivityController<MakeupCommonWebViewActivity> controller = Robolectric.buildActivity(MakeupCommonWebViewActivity.class, intent);
        CommonWebView webView = open(controller);
        MockWebServer api = new MockWebServer();
        MockWebServer other = new MockWebServer();
        api.enqueue(new MockResponse().setBody("{}"));
        other.enqueue(new MockResponse().setBody("{}"));
        // The API base is read from this system property and pointed at the first server, so only
        // that server's host counts as the app's API.
        System.setProperty("makeup.api.base", api.url("/").toString());
        try {
            NetworkConfig config = new NetworkConfig();
            config.isMeituProxy = true;
            config.timeout = 5000;
            // The same config is reused for both requests, and only the request URL changes
            // between them.
            config.requestURL = api.url("/home/banner").toString();
            webView.getMTCommandScriptListener().onDoHttpGetSyncRequest(controller.get(), config.requestURL, new HashMap<>(), config);
            config.requestURL = other.url("/coupon").toString();
            webView.getMTCommandScriptListener().onDoHttpGetSyncRequest(controller.get(), config.requestURL, new HashMap<>(), config);

            // takeRequest waits for the one request each server received.
            assertTrue(api.takeRequest().getPath().contains("imei=358240051111110"));
            String path = other.takeRequest().getPath();
            assertFalse(path, path.contains("358240051111110"));
        } finally {
            // Clears the property and shuts both servers down even when an assertion fails, so
            // nothing carries over into other tests.
            System.clearProperty("makeup.api.base");
            api.shutdown();
            other.shutdown();
        }
    }
}
