/*
 * Drives MakeupSchemeStartupActivity with deep links and shared images and checks where each one
 * ends up. Link tests first idle the main looper so the privacy dialog shows, press one of its
 * buttons, and then poll the application's started activities. A shared image goes on without that
 * dialog, into the mediation screen and the editor. Without storage permission, a permission list
 * shows once and the startup goes on whatever the answer. The last test checks through the package
 * manager that the listed actions and schemes resolve to this activity.
 */
package com.lanredor.makeup.startup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeup.startup.widget.PermissionAlertDialog;
import com.lanredor.makeup.common.webview.MakeupCommonWebViewActivity;
import com.lanredor.makeup.setting.feedback.FeedbackActivity;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupsenior.BeautyMakeupActivity;
import com.lanredor.mediation.BeautyMakeupMediationActivity;
import com.renrofen.MainActivity;
import com.lanredor.makeupcore.util.PrivacySettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SchemeStartupTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Started activities are read from the application's shadow, since the startup may start its
     * target through the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 300 times, about 15 s, idling the main looper before each check;
     * getNextStartedActivity consumes the intent it returns.
     */
    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void deepLinkReachesItsScreenAfterThePrivacyConsent() throws Exception {
        // With storage already granted, only the privacy dialog stands between the link and its
        // target.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("makeup://webview?url=" + Uri.encode("http://127.0.0.1/campaign.html")));
        MakeupSchemeStartupActivity activity = Robolectric.buildActivity(MakeupSchemeStartupActivity.class, link).setup().get();

        // The privacy dialog is posted to the main looper, so it exists only after idling.
        ShadowLooper.idleMainLooper();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button gives consent, which PrivacySettings must then report.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PrivacySettings.isUserPrivacyAllowed());

        Intent started = awaitStarted();
        assertNotNull(started);
        assertEquals(MakeupCommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The web view receives the page as a CommonWebViewExtra whose mUrl is the decoded link
        // target.
        CommonWebViewExtra page = started.getParcelableExtra("CommonWebViewExtra");
        assertEquals("http://127.0.0.1/campaign.html", page.mUrl);
        // The startup activity finishes once it has handed over.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkToAnotherSitesPageOpensHomeInsteadOfTheWebView() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A page on another host is not opened in the web view; the link falls back to the home
        // screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("makeup://webview?url=" + Uri.encode("https://other.example/campaign.html")));
        Robolectric.buildActivity(MakeupSchemeStartupActivity.class, link).setup();

        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = awaitStarted();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void imageSharedFromAnotherAppOpensInTheEditor() throws Exception {
        Uri image = Uri.parse("content://com.other.gallery/images/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Reading the content URI returns a 300x200 JPEG, so the decoded width can be checked
        // later.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
        // A shared image is no outer link: it goes straight on, without the splash and its dialogs.
        MakeupSchemeStartupActivity activity = Robolectric.buildActivity(MakeupSchemeStartupActivity.class, share).setup().get();

        Intent toMediation = awaitStarted();
        assertEquals(BeautyMakeupMediationActivity.class.getName(), toMediation.getComponent().getClassName());
        BeautyMakeupExtra extra = toMediation.getParcelableExtra("BeautyMakeupExtra");
        // The extra marks the image as coming from another app.
        assertTrue(extra.mFromOtherAppExtra.mFromOtherApp);
        // The decoded bitmap is handed over through BitmapHolder, and its width of 300 shows the
        // shared image was decoded.
        assertEquals(300, BitmapHolder.getInstance().getBitmap().getWidth());
        assertTrue(activity.isFinishing());

        // The mediation activity is built from the intent the startup sent, and it forwards to the
        // editor.
        BeautyMakeupMediationActivity mediation = Robolectric.buildActivity(BeautyMakeupMediationActivity.class, toMediation).setup().get();
        Intent toEditor = shadowOf(mediation).getNextStartedActivity();
        assertEquals(BeautyMakeupActivity.class.getName(), toEditor.getComponent().getClassName());
        BeautyMakeupActivity editor = Robolectric.buildActivity(BeautyMakeupActivity.class, toEditor).setup().get();
        // The editor stays open, so it accepted the bitmap it was handed.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void decliningThePrivacyEndsTheStartupWithoutConsent() throws Exception {
        // A feedback link, without storage permission, to reach the dialogs.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("makeup://feedback"));
        MakeupSchemeStartupActivity activity = Robolectric.buildActivity(MakeupSchemeStartupActivity.class, link).setup().get();

        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertFalse(PrivacySettings.isUserPrivacyAllowed());
        // Idling once more catches any start that could be posted after the refusal.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutStoragePermissionThePermissionListShowsOnceAndItsAnswerGoesOn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("makeup://feedback"));
        MakeupSchemeStartupActivity activity = Robolectric.buildActivity(MakeupSchemeStartupActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After consent, the missing storage permission leads to the permission list.
        ShadowLooper.idleMainLooper();

        PermissionAlertDialog permissions = (PermissionAlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = permissions.findViewById(R.id.selfie_camera_save_share_press);
        // The list shows 7 rows.
        assertEquals(7, list.getAdapter().getItemCount());
        // The flag is cleared once the list has shown, which keeps it from showing again.
        assertFalse(PrivacySettings.isShowPermissionDialog());
        // Clicking this view makes the activity request the permissions.
        permissions.findViewById(R.id.camera_switch_camera_ibtn_normal).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Clearing earlier starts means awaitStarted sees only what follows the permission answer.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(100, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Every requested permission is answered as denied, and the startup must still go on to
        // feedback.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(100, request.requestedPermissions, denied);

        Intent started = awaitStarted();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void sharedImagesEditsTheAppsActionsAndLinksReachTheSchemeStartup() {
        // Each intent is resolved against the manifest; the intent's text is used as the failure
        // message.
        Uri image = Uri.parse("content://media/external/images/media/1");
        Intent[] intents = {
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image),
                new Intent(Intent.ACTION_EDIT).setDataAndType(image, "image/jpeg"),
                new Intent("com.lanredor.makeup.intent.action.MAKEUPBEAUTY").setDataAndType(image, "image/jpeg"),
                new Intent("com.lanredor.makeup.intent.action.ONEKEYMAKEUPBEAUTY").setDataAndType(image, "image/jpeg"),
                new Intent("com.lanredor.makeup.intent.action.MEIOS_EDIT").setDataAndType(image, "image/jpeg"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("makeup://album")).addCategory(Intent.CATEGORY_BROWSABLE),
                new Intent(Intent.ACTION_VIEW, Uri.parse("makeupfb://album")).addCategory(Intent.CATEGORY_BROWSABLE),
        };
        for (Intent intent : intents) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            assertEquals(intent.toString(), MakeupSchemeStartupActivity.class.getName(), target.activityInfo.name);
        }
    }
}
