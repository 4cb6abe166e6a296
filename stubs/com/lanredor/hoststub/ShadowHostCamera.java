package com.lanredor.hoststub;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a device's camera (android.hardware.Camera), on Robolectric's camera, which has no
 * camera unless a test adds one, shows no frame and takes pictures of no bytes. This device has a
 * back camera (id 0, mounted at 90°) and a front camera (id 1, at 270°), unless a test has added
 * cameras of its own (ShadowCamera.addCameraInfo). While it previews into a SurfaceTexture it puts a
 * frame on it 30 times a second, posted to the texture's listener as a device does, until the
 * preview stops or the camera is released. takePicture hands over a JPEG of its scene: the image
 * file named by the system property makeup.camera.scene or, with none set, a plain skin-coloured
 * scene.
 */
@Implements(Camera.class)
public class ShadowHostCamera extends ShadowCamera {
    /** The setting that names the camera's scene, an image file. */
    public static final String SCENE = "makeup.camera.scene";

    @RealObject
    private Camera camera;
    private volatile SurfaceTexture texture;
    private ScheduledExecutorService frames;

    @Implementation
    protected static int getNumberOfCameras() {
        addDeviceCameras();
        return ShadowCamera.getNumberOfCameras();
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        addDeviceCameras();
        ShadowCamera.getCameraInfo(cameraId, cameraInfo);
    }

    private static void addDeviceCameras() {
        if (ShadowCamera.getNumberOfCameras() == 0) {
            for (int id = 0; id < 2; id++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                info.facing = id;
                info.orientation = id == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
                addCameraInfo(id, info);
            }
        }
    }

    @Implementation
    protected void setPreviewTexture(SurfaceTexture surfaceTexture) {
        texture = surfaceTexture;
    }

    @Implementation
    @Override
    protected synchronized void startPreview() {
        super.startPreview();
        if (frames == null) {
            // A test that leaves its camera open ends its frames with it: the next test has an
            // application of its own.
            Application app = RuntimeEnvironment.application;
            frames = Executors.newSingleThreadScheduledExecutor(task -> {
                Thread thread = new Thread(task, "CameraFrames");
                thread.setDaemon(true);
                return thread;
            });
            frames.scheduleAtFixedRate(() -> {
                if (RuntimeEnvironment.application != app) {
                    stopFrames();
                } else if (texture != null) {
                    ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                            ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
                }
            }, 33, 33, TimeUnit.MILLISECONDS);
        }
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        stopFrames();
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        stopFrames();
    }

    private synchronized void stopFrames() {
        if (frames != null) {
            frames.shutdown();
            frames = null;
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture(), camera);
        }
    }

    /** The scene as a JPEG. */
    protected byte[] picture() {
        String file = System.getProperty(SCENE);
        Bitmap scene;
        if (file != null) {
            scene = BitmapFactory.decodeFile(file);
        } else {
            scene = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
            scene.eraseColor(Color.rgb(225, 185, 165));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
