package com.lanredor.makeupselfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.RenderPartnerLifecycleManager;
import com.lanredor.library.renderarch.arch.detect.ImageReaderProducer;
import com.lanredor.library.renderarch.arch.detect.MtCameraProducer;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderer;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.camerakit.components.PhotoCaptureHolder;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader;
import com.lanredor.makeupselfie.camera.controller.MakeupCameraController;
import com.lanredor.makeupselfie.save.SelfieCameraShareActivity;
import com.lanredor.makeupselfie.save.ShareSession;
import com.renrofen.MainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The selfie camera as the app runs it on a device: the camera is Robolectric's, and the test
 * plays the device's part in the app's own pipeline (camera frames on the input's texture, the
 * preview's surface, the detector's image reader).
 */
@RunWith(RobolectricTestRunner.class)
public class SelfieCameraFlowTest {

    /** The device's media store: each image inserted gets a file of its own, owned by this app. */
    public static class Gallery extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            files.add(new File(getContext().getCacheDir(), files.size() + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (int i = files.size() - 1; i >= 0; i--) {
                rows.addRow(new Object[]{files.get(i).getAbsolutePath(), getContext().getPackageName(), i});
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void clearCameras() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void homeOpensTheSelfieCameraWhichShootsALookToTheGallery() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The bundled looks and materials, as the splash loads them.
        LocalMaterialParseUtil.loadLocalMaterials();
        ThemeMakeupLoader.loadLocalData();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.flCameraParent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SelfieCameraActivity.class.getName(), started.getComponent().getClassName());

        SelfieCameraActivity activity = Robolectric.buildActivity(SelfieCameraActivity.class, started).setup().get();
        SelfieCameraFragment fragment = (SelfieCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("SelfieCameraFragment");
        MTCamera camera = (MTCamera) get(BaseCameraFragment.class, fragment, "camera");
        CameraRenderInput input = ((PhotoCaptureHolder) get(BaseCameraFragment.class, fragment, "cameraStatsHelper")).getCaptureInput();
        await(camera::isPreviewActive);
        showSurface(activity.getWindow().getDecorView());
        framesUntil(input, () -> camera.isCanTakePicture());
        assertTrue(camera.isFrontCameraOpened());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_real_time_panel_rl).getVisibility());

        // The third category holds the bundled looks; its first look goes on the face.
        List<View> tabs = new ArrayList<>();
        collect(activity.findViewById(R.id.theme_makeup_category_indicator), CommonPagerTitleView.class, tabs);
        Thread.sleep(600);
        tabs.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView looks = activity.findViewById(R.id.theme_makeup_concrete_rv);
        ARSceneEditor scene = ((MakeupCameraController) get(SelfieCameraFragment.class, fragment, "makeupController")).getArScene();
        assertTrue(scene.getPlistDataList().isEmpty());
        Thread.sleep(600);
        looks.getChildAt(1).performClick();
        framesUntil(input, () -> !scene.getPlistDataList().isEmpty());

        // A tap on the shutter: the next rendered frame is the photo, handed to the share screen.
        View shutter = activity.findViewById(R.id.selfie_camera_cav);
        long t = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shutter.getWidth() / 2f, shutter.getHeight() / 2f, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shutter.getWidth() / 2f, shutter.getHeight() / 2f, 0));
        framesUntil(input, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfieCameraShareActivity.class.getName(), share.getComponent().getClassName());
        ShareSession session = ShareSession.getInstance();
        assertNotNull(session.getPhotoBitmap());
        assertEquals("10001", session.getMakeupId());

        Gallery.files.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Activity shareScreen = Robolectric.buildActivity(SelfieCameraShareActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shareScreen.findViewById(R.id.selfie_camera_share_save_iv).performClick();
        await(() -> Gallery.files.size() == 1 && Gallery.files.get(0).length() > 0);
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The window system hands the preview its surface once the view shows; its size is the one the
     * host's EGL reports for it (none).
     */
    private static void showSurface(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 0, 0);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurface(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The camera produces frames on the input's texture until the condition holds; as on a device,
     * the frame the producer draws for detection lands in its image reader.
     */
    private static void framesUntil(CameraRenderInput input, BooleanSupplier condition) throws Exception {
        Method post = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
        post.setAccessible(true);
        Method texture = CameraRenderer.class.getDeclaredMethod("bindListeners");
        texture.setAccessible(true);
        MtCameraProducer producer = (MtCameraProducer) get(RenderPartnerLifecycleManager.class, input.getRenderPartner(), "renderer");
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            post.invoke(null, new WeakReference<>(texture.invoke(input)));
            Thread.sleep(5);
            Object reader = get(MtCameraProducer.class, producer, "cameraProducer");
            if (producer.isBusy() && reader instanceof ImageReaderProducer) {
                Surface surface = (Surface) get(ImageReaderProducer.class, reader, "surface");
                surface.unlockCanvasAndPost(surface.lockCanvas(null));
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
