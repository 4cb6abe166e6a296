/*
 * Drives one Camera2 device behind the same listener notifications as the Camera1 backend. The
 * constructor reads every camera id into CameraInfoImpl2 objects; open, close, startPreview,
 * stopPreview and takePicture queue their work with runOnCameraThread, and device and session
 * callbacks arrive on getCameraHandler. Selected sizes and modes live in the current
 * CameraInfoImpl2, while one reusable preview request builder carries focus mode, flash, regions
 * and crop, and updateRepeating resubmits it whenever these change. startPreview can succeed only
 * after open has set device, a surface has been given and a preview size applied, which
 * notifyIfPrepared signals.
 */
package com.lanredor.library.camera.basecamera.v2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.basecamera.AbsBaseCamera;
import com.lanredor.library.camera.focus.FocusHost;
import com.lanredor.library.camera.util.CameraLogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Camera2 backend: opens a CameraDevice, previews into the given surface through one capture
 * session (with a JPEG reader for pictures and, while frame listeners want them, a YUV reader
 * whose frames go out as NV21), and reports to the same listeners as BaseCameraImpl.
 */
public class Camera2Impl extends AbsBaseCamera implements com.lanredor.library.camera.basecamera.BaseCamera.CaptureListener {
    private static final String TAG = "Camera2Impl";
    private final CameraManager manager;
    /**
     * Written by the open callback and by close on the camera thread but read through isOpened
     * from any caller, hence volatile so other threads see the latest value.
     */
    private volatile CameraDevice device;
    /**
     * Non-null only between onConfigured and closeSession; picture taking, focus triggers and
     * updateRepeating all check it first.
     */
    private CameraCaptureSession session;
    /**
     * One builder per preview start, kept so later mode, region and crop changes edit it and
     * updateRepeating resubmits it without a new session.
     */
    private CaptureRequest.Builder previewRequest;
    private Surface previewSurface;
    private ImageReader jpegReader;
    private ImageReader frameReader;
    /**
     * Whether the next startPreview adds the YUV frame reader; changing it does not touch a
     * running session.
     */
    private boolean frameCallbacks;
    /**
     * True from the first accepted repeating request until stopPreview or device close; it keeps
     * notifyIfPrepared quiet while preview runs.
     */
    private boolean previewing;
    private int displayOrientation;
    private int cameraOrientation;

    /**
     * Every id is read; a front camera becomes the pending info and a back camera the current one
     * while hasFrontCamera or hasBackCamera still answers false. An exception on any id stops the
     * walk, keeps the cameras already added and reports FAILED_TO_GET_CAMERA_INFO.
     */
    public Camera2Impl(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                CameraInfoImpl2 info = new CameraInfoImpl2(id, manager.getCameraCharacteristics(id));
                addCameraInfo(info);
                if ("FRONT_FACING".equals(info.getFacing()) && !hasFrontCamera()) {
                    setPendingInfo(info);
                } else if ("BACK_FACING".equals(info.getFacing()) && !hasBackCamera()) {
                    setCurrentInfo(info);
                }
            }
        } catch (Exception e) {
            CameraLogger.logException(TAG, "Failed to read the cameras", e);
            notifyMessage("FAILED_TO_GET_CAMERA_INFO");
        }
    }

    /**
     * Null when no camera is current, for example after close, so callers test the result.
     */
    private CameraInfoImpl2 info() {
        return (CameraInfoImpl2) currentInfo;
    }

    @Override
    public int getCameraType() {
        return 2;
    }

    @Override
    public boolean isOpened() {
        return device != null;
    }

    @Override
    public void openDelayed(final String cameraId, long timeoutMillis) {
        // The check and the open run on the camera thread; a request while a device is held does
        // nothing, and the outcome arrives through the state callback below.
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (device != null) {
                    return;
                }
                try {
                    manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(CameraDevice camera) {
                            device = camera;
                            // currentInfo switches to the opened id only on success, so listeners
                            // get the info of the camera that actually opened.
                            currentInfo = findCameraInfo(cameraId);
                            notifyCameraOpened(currentInfo);
                        }

                        @Override
                        public void onDisconnected(CameraDevice camera) {
                            // A disconnect tears down the same way as closeCurrent, so listeners
                            // see a normal close.
                            closeSession();
                            camera.close();
                            onDeviceClosed();
                        }

                        @Override
                        public void onError(CameraDevice camera, int error) {
                            // An error reports OPEN_CAMERA_ERROR instead of a close and leaves
                            // currentInfo and the session fields as they were.
                            camera.close();
                            device = null;
                            notifyCameraError("OPEN_CAMERA_ERROR");
                        }
                    }, getCameraHandler());
                } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
                    // openCamera throws at once for an unknown id, a missing camera permission or
                    // an unavailable camera service; these are reported like an asynchronous open
                    // error.
                    CameraLogger.logException(TAG, "Failed to open camera " + cameraId, e);
                    notifyCameraError("OPEN_CAMERA_ERROR");
                }
            }
        });
    }

    @Override
    public void closeCurrent() {
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                // With no device it does nothing and sends no close notice.
                if (device != null) {
                    closeSession();
                    device.close();
                    onDeviceClosed();
                }
            }
        });
    }

    /**
     * reset runs on the info before currentInfo is dropped, since info() can no longer reach it
     * afterwards; listeners hear of the close last.
     */
    private void onDeviceClosed() {
        device = null;
        previewing = false;
        if (currentInfo != null) {
            info().reset();
        }
        currentInfo = null;
        notifyCameraClosed();
    }

    private void closeSession() {
        // The session closes before the readers whose surfaces it writes to; each field is nulled,
        // so a second call does nothing.
        if (session != null) {
            session.close();
            session = null;
        }
        if (jpegReader != null) {
            jpegReader.close();
            jpegReader = null;
        }
        if (frameReader != null) {
            frameReader.close();
            frameReader = null;
        }
    }

    /** Prepared once both the surface and a preview size are there. */
    private void notifyIfPrepared() {
        // Every condition must hold, so a surface set before the preview size stays silent until
        // apply supplies the size, and the reverse order works too.
        if (device != null && previewSurface != null && info() != null && info().getPreviewSize() != null && !previewing) {
            notifyStartPreviewPrepared();
        }
    }

    @Override
    public void startPreview() {
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                final CameraInfoImpl2 info = info();
                // Without device, surface and preview size there is nothing to build, so the
                // failure goes out as START_PREVIEW_ERROR rather than an exception.
                if (device == null || previewSurface == null || info == null || info.getPreviewSize() == null) {
                    notifyMessage("START_PREVIEW_ERROR");
                    return;
                }
                notifyBeforeStartPreview();
                try {
                    // The JPEG reader is sized to the chosen picture size or PictureSize.DEFAULT
                    // and holds one image, so one picture can be pending at a time.
                    MTCamera.PictureSize pictureSize = info.getPictureSize() != null ? info.getPictureSize() : MTCamera.PictureSize.DEFAULT;
                    jpegReader = ImageReader.newInstance(pictureSize.width, pictureSize.height, ImageFormat.JPEG, 1);
                    // Every surface a request may target must be a session output; the JPEG
                    // surface is an output but not a preview target, so only still captures fill
                    // it.
                    List<Surface> outputs = new ArrayList<>(Arrays.asList(previewSurface, jpegReader.getSurface()));
                    previewRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    previewRequest.addTarget(previewSurface);
                    if (frameCallbacks) {
                        MTCamera.PreviewSize size = info.getPreviewSize();
                        // The YUV reader is both a session output and a preview target, so each
                        // preview frame also lands here; it holds at most two images.
                        frameReader = ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 2);
                        frameReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                            @Override
                            public void onImageAvailable(ImageReader reader) {
                                // acquireLatestImage drops older queued frames, so listeners get
                                // the newest one; closing it returns the buffer to the reader.
                                Image image = reader.acquireLatestImage();
                                if (image != null) {
                                    dispatchPreviewFrame(toNv21(image), image.getWidth(), image.getHeight());
                                    image.close();
                                }
                            }
                        }, getCameraHandler());
                        outputs.add(frameReader.getSurface());
                        previewRequest.addTarget(frameReader.getSurface());
                    }
                    // Focus and flash go into the builder before the session exists, so the first
                    // repeating request already carries them.
                    applyModes(previewRequest);
                    // Configuration finishes asynchronously on the camera handler; previewing
                    // turns true only once the repeating request is accepted.
                    device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession configured) {
                            session = configured;
                            try {
                                session.setRepeatingRequest(previewRequest.build(), null, getCameraHandler());
                                previewing = true;
                                notifyPreviewStarted();
                            } catch (CameraAccessException | IllegalStateException e) {
                                notifyMessage("START_PREVIEW_ERROR");
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession failed) {
                            notifyMessage("START_PREVIEW_ERROR");
                        }
                    }, getCameraHandler());
                } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
                    CameraLogger.logException(TAG, "Failed to start preview", e);
                    notifyMessage("START_PREVIEW_ERROR");
                }
            }
        });
    }

    @Override
    public void stopPreview() {
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                // Only a running preview is stopped; otherwise no notices are sent.
                if (!previewing) {
                    return;
                }
                notifyBeforeStopPreview();
                closeSession();
                previewing = false;
                notifyAfterStopPreview();
                // With no surface left the stop is complete; if the surface stays,
                // notifyIfPrepared can announce at once that preview may start again, since
                // previewing is now false.
                if (previewSurface == null) {
                    notifyStopPreviewPrepared();
                } else {
                    notifyIfPrepared();
                }
            }
        });
    }

    private void applyModes(CaptureRequest.Builder request) {
        CameraInfoImpl2 info = info();
        if (info == null) {
            return;
        }
        // parseAfMode returns a negative value for a mode it cannot map; then the AF mode is left
        // as the builder already has it.
        if (info.focusMode != null && CameraInfoImpl2.parseAfMode(info.focusMode) >= 0) {
            request.set(CaptureRequest.CONTROL_AF_MODE, CameraInfoImpl2.parseAfMode(info.focusMode));
        }
        // Flash strings map onto AE modes: torch keeps AE on and lights the torch, on and auto
        // choose the flash AE modes and leave FLASH_MODE as the builder holds it, and anything
        // else, null included, turns flash off.
        if ("torch".equals(info.flashMode)) {
            request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            request.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else if ("on".equals(info.flashMode)) {
            request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else if ("auto".equals(info.flashMode)) {
            request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        } else {
            request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            request.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
    }

    private void updateRepeating() {
        // Before a session is configured nothing is sent; a failed resubmit is only logged.
        if (session != null && previewRequest != null) {
            applyModes(previewRequest);
            try {
                session.setRepeatingRequest(previewRequest.build(), null, getCameraHandler());
            } catch (CameraAccessException | IllegalStateException e) {
                CameraLogger.logException(TAG, "Failed to update the preview", e);
            }
        }
    }

    @Override
    public void takePicture(final int rotation, boolean mirror, final boolean shutterSound) {
        runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                // Without a configured session or JPEG reader no capture is possible, so only the
                // failure is reported.
                if (session == null || jpegReader == null) {
                    notifyTakePictureFailed();
                    return;
                }
                notifyBeforeTakePicture();
                // The listener is set again on every call, so the newest request's listener
                // receives the next JPEG.
                jpegReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        Image image = reader.acquireNextImage();
                        if (image == null) {
                            return;
                        }
                        // A JPEG image carries the whole compressed file in its single plane,
                        // copied out before close returns the buffer for the next picture.
                        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                        byte[] data = new byte[buffer.remaining()];
                        buffer.get(data);
                        image.close();
                        MTCamera.PictureInfo picture = new MTCamera.PictureInfo();
                        picture.data = data;
                        notifyJpegPictureTaken(picture);
                        notifyAfterTakePicture();
                    }
                }, getCameraHandler());
                try {
                    CaptureRequest.Builder still = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    still.addTarget(jpegReader.getSurface());
                    // rotation goes to JPEG_ORIENTATION, which takes degrees in multiples of 90.
                    still.set(CaptureRequest.JPEG_ORIENTATION, rotation);
                    applyModes(still);
                    // The shutter notice fires when the capture starts; a capture failure ends the
                    // sequence with failed and then after-picture notices, the same as a thrown
                    // error below.
                    session.capture(still.build(), new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureStarted(CameraCaptureSession s, CaptureRequest request, long timestamp, long frameNumber) {
                            if (shutterSound) {
                                notifyShutter();
                            }
                        }

                        @Override
                        public void onCaptureFailed(CameraCaptureSession s, CaptureRequest request, CaptureFailure failure) {
                            notifyTakePictureFailed();
                            notifyAfterTakePicture();
                        }
                    }, getCameraHandler());
                } catch (CameraAccessException | IllegalStateException e) {
                    notifyTakePictureFailed();
                    notifyAfterTakePicture();
                }
            }
        });
    }

    /**
     * Writes NV21: all Y bytes row by row, then one V,U pair per 2x2 block, V from plane 2 and U
     * from plane 1. Row and pixel strides are honoured, so padded rows and interleaved or planar
     * chroma both read correctly. Example: 640x480 gives 460800 bytes, 307200 of luma then 76800
     * pairs.
     */
    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int index = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[index++] = planes[0].getBuffer().get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[index++] = planes[2].getBuffer().get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[index++] = planes[1].getBuffer().get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return nv21;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        // A new Surface wraps the texture and null clears it; a running preview keeps its old
        // surface until the next startPreview.
        previewSurface = surfaceTexture == null ? null : new Surface(surfaceTexture);
        notifyIfPrepared();
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) {
        previewSurface = holder == null ? null : holder.getSurface();
        notifyIfPrepared();
    }

    /**
     * Both enable and disable recompute the flag from hasFrameCallbacks, so it follows whether any
     * frame listener remains.
     */
    @Override
    public void enablePreviewFrames() {
        frameCallbacks = hasFrameCallbacks();
    }

    @Override
    public void disablePreviewFrames() {
        frameCallbacks = hasFrameCallbacks();
    }

    @Override
    public void setDisplayOrientation(int degree) {
        displayOrientation = degree;
    }

    @Override
    public void setDisplayRotation(int degree) {
        // The rotation is stored on the current info and dropped when no camera is current.
        if (currentInfo != null) {
            info().rotation = degree;
        }
    }

    @Override
    public void setCameraOrientation(int orientation) {
        cameraOrientation = orientation;
    }

    @Override
    public void setFocusArea(int touchX, int touchY, Rect drawRect, int width, int height, boolean notifyFocusAreas, boolean notifyMeteringAreas) {
    }

    @Override
    public FocusHost getFocusHost() {
        return focusHost;
    }

    private final FocusHost focusHost = new FocusHost() {
        @Override
        public void cancelFocusHost() {
        }

        /** Triggers one auto focus pass and reports whether the lens locked on focus. */
        @Override
        public void requestFocusResult(final ResultCallback callback) {
            // Without a running session there is nothing to trigger, so the answer is false at
            // once.
            if (session == null || previewRequest == null) {
                callback.onResult(false);
                return;
            }
            try {
                // START is sent in one capture, then the trigger returns to IDLE in the repeating
                // request; otherwise every repeated frame would restart the scan.
                previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                final CaptureRequest trigger = previewRequest.build();
                // The same watcher is on the trigger capture and the repeating request, so it sees
                // the AF state frame by frame.
                CameraCaptureSession.CaptureCallback watcher = new CameraCaptureSession.CaptureCallback() {
                    private boolean done;

                    @Override
                    public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                        // done keeps the callback to one call across both requests.
                        if (done) {
                            return;
                        }
                        Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
                        // Scanning states are skipped; FOCUSED_LOCKED answers true, while
                        // NOT_FOCUSED_LOCKED, INACTIVE or a missing state answer false.
                        if (state != null && state != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                                && state != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                                && state != CaptureResult.CONTROL_AF_STATE_INACTIVE) {
                            return;
                        }
                        done = true;
                        // Resubmitting without a listener detaches the watcher from the repeating
                        // request.
                        updateRepeating();
                        callback.onResult(state != null && state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
                    }

                    @Override
                    public void onCaptureFailed(CameraCaptureSession s, CaptureRequest request, CaptureFailure failure) {
                        // Only a failure of the trigger frame itself ends the wait; lost repeating
                        // frames are ignored.
                        if (request == trigger && !done) {
                            done = true;
                            updateRepeating();
                            callback.onResult(false);
                        }
                    }
                };
                session.capture(trigger, watcher, getCameraHandler());
                previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                session.setRepeatingRequest(previewRequest.build(), watcher, getCameraHandler());
            } catch (CameraAccessException | IllegalStateException e) {
                callback.onResult(false);
            }
        }

        @Override
        public void startFocus() {
            if (previewRequest != null) {
                // CANCEL is sent with the repeating request, then the builder returns to IDLE for
                // the next resubmit.
                previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                updateRepeating();
                previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            }
        }

        @Override
        public com.lanredor.library.camera.basecamera.BaseCamera.CaptureListener getCamera() {
            return Camera2Impl.this;
        }

        @Override
        public boolean applyParams(boolean changeWhiteBalance, boolean notifyFocusAreas, List<MTCamera.CameraArea> focusAreas,
                                   boolean notifyMeteringAreas, List<MTCamera.CameraArea> meteringAreas, boolean switchFocusMode, String focusMode) {
            // Before the first preview start there is no builder, so nothing can be applied and
            // false is returned.
            if (previewRequest == null || info() == null) {
                return false;
            }
            // Regions are replaced only when asked; an empty or null list sets null, which removes
            // the region from the request.
            if (notifyFocusAreas) {
                previewRequest.set(CaptureRequest.CONTROL_AF_REGIONS, toRegions(focusAreas));
            }
            if (notifyMeteringAreas) {
                previewRequest.set(CaptureRequest.CONTROL_AE_REGIONS, toRegions(meteringAreas));
            }
            if (switchFocusMode && focusMode != null) {
                info().focusMode = focusMode;
                notifyFocusModeChanged(focusMode);
            }
            updateRepeating();
            return true;
        }

        // Each area's rect and weight become a MeteringRectangle unchanged, so areas pass through
        // in whatever coordinates they were computed in.
        private MeteringRectangle[] toRegions(List<MTCamera.CameraArea> areas) {
            if (areas == null || areas.isEmpty()) {
                return null;
            }
            MeteringRectangle[] regions = new MeteringRectangle[areas.size()];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = new MeteringRectangle(areas.get(i).rect, areas.get(i).weight);
            }
            return regions;
        }
    };

    /**
     * Focus progress from the focus host goes straight to the camera listeners.
     */
    @Override
    public void onAutoFocusStart() {
        notifyAutoFocusStart();
    }

    @Override
    public void onAutoFocusSuccess() {
        notifyAutoFocusSuccess();
    }

    @Override
    public void onAutoFocusFailed() {
        notifyAutoFocusFailed();
    }

    @Override
    public void onAutoFocusCanceled() {
        notifyAutoFocusCanceled();
    }

    @Override
    public ParamsBuilder getParameters() {
        // Each call returns a fresh builder; only preview size, picture size, flash, focus and
        // zoom are recorded, and a field left null is skipped by apply.
        return new ParamsBuilder() {
            private MTCamera.PreviewSize previewSize;
            private MTCamera.PictureSize pictureSize;
            private String flashMode;
            private String focusMode;
            private Float zoom;

            @Override
            public ParamsBuilder setMeiosBeautyLevel(int level) {
                return this;
            }

            @Override
            public ParamsBuilder setPreviewSize(MTCamera.PreviewSize size) {
                previewSize = size;
                return this;
            }

            @Override
            public ParamsBuilder setPictureSize(MTCamera.PictureSize size) {
                pictureSize = size;
                return this;
            }

            @Override
            public ParamsBuilder setPreviewFps(int[] fpsRange) {
                return this;
            }

            @Override
            public ParamsBuilder setZsdEnabled(Boolean enabled) {
                return this;
            }

            @Override
            public ParamsBuilder setZslEnabled(Boolean enabled) {
                return this;
            }

            @Override
            public ParamsBuilder setFlashMode(String mode) {
                flashMode = mode;
                return this;
            }

            @Override
            public ParamsBuilder setMeiosOisEnabled(boolean enabled) {
                return this;
            }

            @Override
            public ParamsBuilder setFocusMode(String mode) {
                focusMode = mode;
                return this;
            }

            @Override
            public ParamsBuilder setExposureValue(int value) {
                return this;
            }

            @Override
            public ParamsBuilder setZoom(int steps) {
                // Steps are tenths above 1x: 0 gives 1.0, 5 gives 1.5, 10 gives 2.0.
                zoom = 1f + steps / 10f;
                return this;
            }

            /** Sizes take effect at the next preview start, modes and zoom at once. */
            @Override
            public boolean apply() {
                CameraInfoImpl2 info = info();
                if (info == null) {
                    return false;
                }
                if (pictureSize != null) {
                    info.selectedPictureSize = pictureSize;
                    notifyPictureSizeChanged(pictureSize);
                }
                if (flashMode != null) {
                    info.flashMode = flashMode;
                    notifyFlashModeChanged(flashMode);
                }
                if (focusMode != null) {
                    info.focusMode = focusMode;
                    notifyFocusModeChanged(focusMode);
                }
                // Zoom needs a preview builder; before the first preview start it is skipped,
                // zoomRatio included.
                if (zoom != null && previewRequest != null) {
                    info.zoomRatio = zoom;
                    Rect active = info.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                    if (active != null) {
                        // Crops the centre: a 4000x3000 array at zoom 2 gives dx 1000 and dy 750,
                        // so Rect(1000,750,3000,2250), half the size each way.
                        int dx = (int) (active.width() * (1 - 1 / zoom) / 2);
                        int dy = (int) (active.height() * (1 - 1 / zoom) / 2);
                        previewRequest.set(CaptureRequest.SCALER_CROP_REGION, new Rect(dx, dy, active.width() - dx, active.height() - dy));
                    }
                }
                // One resubmit carries the new modes and crop together.
                updateRepeating();
                // The preview size is stored last, so notifyIfPrepared sees it and can announce
                // preparation when a surface is already set and preview is not running.
                if (previewSize != null) {
                    info.selectedPreviewSize = previewSize;
                    notifyPreviewSizeChanged(previewSize);
                    notifyIfPrepared();
                }
                return true;
            }
        };
    }
}
