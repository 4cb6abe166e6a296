/*
 * Runs the selfie camera from the home screen. Home's camera button starts SelfieCameraActivity, a
 * look picked in its category strip is applied to the AR scene, a shutter tap hands the photo to
 * the share screen through ShareSession, and saving writes one file into TestGallery, which is
 * registered under the MediaStore authority. A second test checks the part list that is filled
 * from the test server. Private fields are read by reflection through get, and the camera screen's
 * controller is kept in a field so closeCamera can take it down.
 */
package com.lanredor.makeupselfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.RtEffectRendererBase;
import com.lanredor.makeup.library.camerakit.components.BeautyEffectHolder;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.DeviceCamera;
import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader;
import com.lanredor.makeupselfie.camera.controller.MakeupCameraController;
import com.lanredor.makeupselfie.save.SelfieCameraShareActivity;
import com.lanredor.makeupselfie.save.ShareSession;
import com.lanredor.makeupselfie.save.TestGallery;
import com.renrofen.MainActivity;
import com.renrofen.splash.LauncherActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The selfie camera as the app runs it, from the home screen to the gallery, on the device's
 * camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfieCameraFlowTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Holds the camera screen's controller so the teardown can stop it even when a test fails
     * partway. It stays null when a test never reaches the camera.
     */
    private ActivityController<?> screen;

    @After
    public void closeCamera() {
        // The camera is released for the next test.
        if (screen != null) {
            // Pause, stop and destroy step the activity down in lifecycle order, as leaving the
            // screen would.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void homeOpensTheSelfieCameraWhichShootsALookToTheGallery() throws Exception {
        // The bundled looks and materials, as the splash loads them.
        LocalMaterialParseUtil.loadLocalMaterials();
        // Both loads run before home is built, so the bundled looks are already stored when the
        // camera screen lists them.
        ThemeMakeupLoader.loadLocalData();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // CAMERA is granted before the click, so the permission is already held when home starts
        // the camera.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.flCameraParent).performClick();
        // Idling the main looper runs the click's posted work, so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SelfieCameraActivity.class.getName(), started.getComponent().getClassName());

        screen = Robolectric.buildActivity(SelfieCameraActivity.class, started).setup();
        SelfieCameraActivity activity = (SelfieCameraActivity) screen.get();
        SelfieCameraFragment fragment = (SelfieCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("SelfieCameraFragment");
        DeviceCamera device = new DeviceCamera(fragment);
        assertTrue(device.camera.isFrontCameraOpened());
        // The beauty effect is told the opened camera faces the user.
        Object beauty = get(BeautyEffectHolder.class, get(BaseCameraFragment.class, fragment, "beautyEffect"), "renderer");
        assertTrue((Boolean) get(RtEffectRendererBase.class, beauty, "isFrontCamera"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_real_time_panel_rl).getVisibility());

        // The third category holds the bundled looks; its first look goes on the face.
        List<View> tabs = new ArrayList<>();
        collect(activity.findViewById(R.id.theme_makeup_category_indicator), CommonPagerTitleView.class, tabs);
        Thread.sleep(600);
        // Index 2 among the collected titles is the third category tab.
        tabs.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView looks = activity.findViewById(R.id.theme_makeup_concrete_rv);
        ARSceneEditor scene = ((MakeupCameraController) get(SelfieCameraFragment.class, fragment, "makeupController")).getArScene();
        // The scene starts with no plist, so the non-empty check after the tap shows that the look
        // was applied.
        assertTrue(scene.getPlistDataList().isEmpty());
        Thread.sleep(600);
        looks.getChildAt(1).performClick();
        DeviceCamera.await(() -> !scene.getPlistDataList().isEmpty());

        // A tap on the shutter: the next rendered frame is the photo, handed to the share screen.
        DeviceCamera.tap(activity.findViewById(R.id.selfie_camera_cav));
        // peekNextStartedActivity checks without consuming the intent, so the
        // getNextStartedActivity call that follows still returns the share intent.
        DeviceCamera.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfieCameraShareActivity.class.getName(), share.getComponent().getClassName());
        ShareSession session = ShareSession.getInstance();
        assertNotNull(session.getPhotoBitmap());
        // The session carries the applied look's id, 10001, to the share screen together with the
        // bitmap.
        assertEquals("10001", session.getMakeupId());

        // The gallery's file list is static, so it is cleared before the provider is set up and
        // only this save is counted.
        TestGallery.files.clear();
        Robolectric.setupContentProvider(TestGallery.class, MediaStore.AUTHORITY);
        Activity shareScreen = Robolectric.buildActivity(SelfieCameraShareActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shareScreen.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        // One non-empty file shows that the saved photo carried data, not just a created entry.
        DeviceCamera.await(() -> TestGallery.files.size() == 1 && TestGallery.files.get(0).length() > 0);
    }

    @Test
    public void thePartListShowsTheServersSelfieMaterialsWithTheirThumbnails() throws Exception {
        // The launcher loads the bundled data and asks the server for what it lists.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.flCameraParent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(SelfieCameraActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        // The lips part opens first: none, then the server's two lipsticks (not five placeholders).
        RecyclerView list = screen.get().findViewById(R.id.part_material_rv);
        // The three items are the none entry plus the server's two lipsticks.
        DeviceCamera.await(() -> list.getAdapter().getItemCount() == 3);
        // The raw ints 1080 and 400 carry no mode bits, so they act as UNSPECIFIED measure specs
        // of those sizes.
        list.measure(1080, 400);
        list.layout(0, 0, 1080, 400);
        View ruby = list.getChildAt(1);
        // Row 1 is the first lipstick, and its tag holds the material id 120101.
        assertEquals(120101L, ruby.getTag());
        assertNotNull(((ImageView) ruby.findViewById(R.id.thumb_iv)).getDrawable());
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // Walks the tree depth first and adds matching views in tree order, so the tabs keep the
        // order in which they appear in the indicator.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Reads a private field by reflection. The type must be the class that declares the field, and
     * a wrong name throws NoSuchFieldException.
     */
    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
