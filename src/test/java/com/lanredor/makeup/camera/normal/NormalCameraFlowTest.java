/*
 * End-to-end tests of the normal camera screen. Each test starts NormalCameraActivity from an
 * intent made by another screen: the album's camera cell, or a page calling
 * AppModuleRouter.startNormalCamera. open waits until the shutter view's enter animation has
 * played, then a test either taps the shutter through shoot or works the top bar's settings popup.
 * open stores the activity controller in screen; closeCamera pauses, stops and destroys it after
 * each test and clears the scene system property that the album test points at a picture file.
 * Private fields of the camera fragment and the popup are read by reflection through get.
 */
package com.lanredor.makeup.camera.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.hoststub.ShadowHostCamera;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcamera.widget.AutoHideHelper;
import com.lanredor.makeupcamera.widget.CameraAnimationView;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.mediation.BeautyMakeupMediationActivity;
import com.renrofen.GalleryActivity;
import com.renrofen.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalCameraFlowTest {
    /**
     * Controller of the camera activity that the current test opened; it stays null when a test
     * never calls open.
     */
    private ActivityController<NormalCameraActivity> screen;

    @After
    public void closeCamera() {
        // The camera is released for the next test.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        System.clearProperty(ShadowHostCamera.SCENE);
    }

    /** Opens the camera the intent names and lets its shutter rise. */
    private DeviceCamera open(Intent started) throws Exception {
        screen = Robolectric.buildActivity(NormalCameraActivity.class, started).setup();
        // The camera fragment is found by its tag "a" and wrapped in a DeviceCamera.
        DeviceCamera device = new DeviceCamera((BaseCameraFragment) screen.get().getSupportFragmentManager().findFragmentByTag("a"));
        // The shutter rises once the first frame is shown (posted to the screen after the camera
        // became ready); its enter animation plays out, drawn frame by frame.
        CameraAnimationView shutter = screen.get().findViewById(R.id.camera_cav);
        DeviceCamera.await(() -> shutter.getAnimSection() != CameraAnimationView.AnimSection.INIT);
        // Each draw into this off-screen canvas steps the animation. At most 200 draws are made,
        // so an animation that never ends cannot hang the test.
        Canvas canvas = new Canvas(Bitmap.createBitmap(shutter.getWidth(), shutter.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && shutter.isAnimating(); i++) {
            shutter.draw(canvas);
        }
        return device;
    }

    /** Opens the camera the intent names and taps its shutter. */
    private NormalCameraActivity shoot(Intent started) throws Exception {
        open(started);
        NormalCameraActivity activity = screen.get();
        // The tap lands on the same shutter view that open waited on.
        DeviceCamera.tap(activity.findViewById(R.id.camera_cav));
        // Either outcome ends a shot: a page's camera finishes with a result, while the album's
        // camera starts the editor.
        DeviceCamera.await(() -> activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** The device's media store, holding one photo, so the album shows its camera cell first. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query returns this same single row, whatever the uri, projection or selection:
            // Camera/a.jpg in the app's files directory, with orientation 0.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "orientation"});
            rows.addRow(new Object[]{1, new File(getContext().getFilesDir(), "Camera/a.jpg").getAbsolutePath(), 0});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Inserts, deletes and updates are ignored, and the album only reads.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theAlbumsCameraTakesAPhotoForTheEditor() throws Exception {
        // The device's camera looks at a blue picture.
        Bitmap blue = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // The blue picture is saved as a PNG and its path is set as the scene the shadowed camera
        // shows.
        File scene = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene.png");
        try (FileOutputStream out = new FileOutputStream(scene)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(ShadowHostCamera.SCENE, scene.getPath());
        // An empty file is created at the path the provider's row names, so that row points at a
        // file that exists.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera/a.jpg");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        // Registers Photos under the media store's authority, so media queries reach it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Clicking the retouch entry starts the album; idling runs any work the click posted.
        home.findViewById(R.id.llRetouchParent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album is built from the intent the home screen started.
        GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = album.findViewById(R.id.rvContent);
        DeviceCamera.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The grid is measured and laid out at 1080x1920 so that position 0 has a view holder to
        // click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 0 is the camera cell; its call-to-action button starts the camera.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCta).performClick();

        NormalCameraActivity activity = shoot(shadowOf(album).getNextStartedActivity());
        assertEquals(BeautyMakeupMediationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The editor's photo is the camera's picture of the scene.
        Bitmap taken = BitmapHolder.getInstance().getBitmap();
        // The middle pixel must be strongly blue (blue above 200, red and green under 50), which
        // leaves room for small colour shifts. Its hex value is the failure message.
        int middle = taken.getPixel(taken.getWidth() / 2, taken.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 200 && Color.red(middle) < 50 && Color.green(middle) < 50);
    }

    /** A web page's camera saves the photo and hands its file back instead of opening the editor. */
    @Test
    public void aWebPagesCameraReturnsThePhotosFile() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraExtra extra = new CameraExtra();
        // mWhat 8 and 1282 are the values this caller passes to startNormalCamera; the test checks
        // only the result that comes back.
        extra.mWhat = 8;
        AppModuleRouter.startNormalCamera(page, extra, false, 1282);

        // shoot returns once the activity finishes, which happens here instead of the editor being
        // started.
        NormalCameraActivity activity = shoot(shadowOf(page).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // length() is 0 for a missing file, so this also proves the file exists.
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("FILE_PATH")).length() > 0);
    }

    /** The ratio picked in the top bar's settings popup is stored and the preview takes it. */
    @Test
    public void theSettingsPopupStoresTheRatio() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppModuleRouter.startNormalCamera(page, new CameraExtra(), false, -1);
        DeviceCamera device = open(shadowOf(page).getNextStartedActivity());
        // Full screen is the ratio in effect before anything is picked.
        assertEquals(CamProperty.PreviewRatio.FULL_SCREEN, CameraSettings.getPreviewRatio());

        // The top bar drops a tap within 300 ms of the last one, in this test or the one before.
        Thread.sleep(400);
        screen.get().findViewById(R.id.camera_more_ibtn).performClick();
        // settingPopup is a private field of the camera fragment, read by reflection.
        PopupWindow popup = (PopupWindow) get(screen.get().getSupportFragmentManager().findFragmentByTag("a"), "settingPopup");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.camera_more_setting_1_1_rbtn).performClick();
        // The pick is stored in CameraSettings and also applied to the camera's preview params,
        // checked against the ratio's size config.
        assertEquals(CamProperty.PreviewRatio._1_1, CameraSettings.getPreviewRatio());
        assertEquals(CamProperty.PreviewRatio._1_1.getCameraSizeConfig().getRatio(), device.camera.getPreviewParams().aspectRatio);
    }

    /** Touch shooting turned on again while its tip fades out shows the tip again. */
    @Test
    public void aTipShownAgainWhileFadingOutStays() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppModuleRouter.startNormalCamera(page, new CameraExtra(), false, -1);
        open(shadowOf(page).getNextStartedActivity());
        // Sleeps past the top bar's 300 ms tap guard, as the ratio test does.
        Thread.sleep(400);
        screen.get().findViewById(R.id.camera_more_ibtn).performClick();
        PopupWindow popup = (PopupWindow) get(screen.get().getSupportFragmentManager().findFragmentByTag("a"), "settingPopup");
        View touch = popup.getContentView().findViewById(R.id.camera_touch_ibtn);
        View tip = popup.getContentView().findViewById(R.id.camera_beauty_setting_popup_toast_tv);
        // If touch shooting is already on, it is turned off first, so the next click turns it on
        // and shows the tip.
        if (touch.isSelected()) {
            touch.performClick();
        }
        touch.performClick();
        // The tip shows for two seconds, then fades out; a tenth of a second into that, touch
        // shooting is turned off and on again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            touch.performClick();
            touch.performClick();
        }, 2100);
        // Advancing 3000 ms runs the toggle posted at 2100 ms and the rest of the fade; the tip
        // must end visible, not hidden by the fade that started earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    /** The settings tip is hidden from a worker thread while it shows. */
    @Test
    public void aTipHiddenFromAWorkerThreadGoes() throws Exception {
        PopupWindow popup = settingsPopupWithTip();
        View tip = popup.getContentView().findViewById(R.id.camera_beauty_setting_popup_toast_tv);
        // toastHelper is the popup's private AutoHideHelper for the tip, read by reflection.
        AutoHideHelper helper = (AutoHideHelper) get(popup, "toastHelper");
        // A one-element array carries any throwable out of the worker's lambda, because a captured
        // local cannot be reassigned.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                helper.hide();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        // join makes the worker's writes visible here; idling then runs anything hide posted to
        // the main looper.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // hide must not throw when it is called off the main thread.
        assertNull(failure[0]);
        assertEquals(View.GONE, tip.getVisibility());
    }

    /** The settings tip is shown with a new text from a worker thread. */
    @Test
    public void aTipShownFromAWorkerThreadTakesItsText() throws Exception {
        PopupWindow popup = settingsPopupWithTip();
        TextView tip = popup.getContentView().findViewById(R.id.camera_beauty_setting_popup_toast_tv);
        AutoHideHelper helper = (AutoHideHelper) get(popup, "toastHelper");
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                // Same pattern as the hide test, but it sets new text as it shows the tip.
                helper.showWithText("tip");
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure[0]);
        // After idling, the text set from the worker must be on the view.
        assertEquals("tip", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    /** Opens the camera's settings popup and turns touch shooting on, which shows its tip. */
    private PopupWindow settingsPopupWithTip() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppModuleRouter.startNormalCamera(page, new CameraExtra(), false, -1);
        open(shadowOf(page).getNextStartedActivity());
        // Sleeps past the top bar's 300 ms tap guard before opening the popup.
        Thread.sleep(400);
        screen.get().findViewById(R.id.camera_more_ibtn).performClick();
        PopupWindow popup = (PopupWindow) get(screen.get().getSupportFragmentManager().findFragmentByTag("a"), "settingPopup");
        View touch = popup.getContentView().findViewById(R.id.camera_touch_ibtn);
        // If touch shooting is already on, it is turned off first, so the click below turns it on
        // and shows the tip.
        if (touch.isSelected()) {
            touch.performClick();
        }
        touch.performClick();
        // Idles so the tip's show runs before the caller reaches the helper.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static Object get(Object target, String name) throws Exception {
        // getDeclaredField only looks at the target's exact runtime class, so a field declared in
        // a superclass is not found.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
