/*
 * Drives one android.hardware.Camera through open, preview, autofocus, capture and close, and
 * turns each step into notify callbacks for the base class's listeners. Work that touches the
 * device is posted with runOnCameraThread. The volatile mCamera, mCameraLock and
 * mPreviewCallbackLock coordinate that work with calls from other threads. A static
 * ConditionVariable links close and open: openDelayed waits on it and closes it, and closeCurrent,
 * onOpenFailed and onStop (when no camera is held) open it again. Preview can start only once a
 * camera is open, a surface is set and a preview size has been applied through
 * CameraSettingsBuilder. Its apply writes all pending settings in one setParameters call and then
 * copies them into CameraInfoImpl.
 */
package com.lanredor.library.camera.basecamera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.basecamera.BaseCamera.CaptureListener;
import com.lanredor.library.camera.basecamera.BaseCamera.ParamsBuilder;
import com.lanredor.library.camera.basecamera.BaseCamera.PreviewFrameListener;
import com.lanredor.library.camera.quirks.ManufacturerModelQuirks;
import com.lanredor.library.camera.focus.FocusHost;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CaptureListener itself, so the FocusHost built in the constructor returns this
 * instance from getCamera, and autofocus state changes arrive through onAutoFocusStart,
 * onAutoFocusSuccess, onAutoFocusFailed and onAutoFocusCanceled.
 */
public class BaseCameraImpl extends AbsBaseCamera implements CaptureListener {
  private static final String TAG = "BaseCameraImpl";
  /**
   * Because this is true, every "!ASSERTIONS_DISABLED && ..." test is false, so the AssertionError
   * branches never throw and execution always continues into the else path.
   */
  static final boolean ASSERTIONS_DISABLED = true;
  /**
   * Static, so it is shared by every instance. It starts open so the first openDelayed does not
   * wait. openDelayed closes it before opening, and the release and failure paths open it so the
   * next open can proceed.
   */
  private static final ConditionVariable closeCondition = new ConditionVariable(true);
  private FocusHost mFocusHost;
  private SurfaceHolder mSurfaceHolder;
  private SurfaceTexture mSurfaceTexture;
  private boolean mHasSetSurface;
  /**
   * Ringer mode read in onBeforeTakePicture and written back in onAfterTakePicture; it is only
   * updated when the ringer branch there runs.
   */
  private int mSavedRingerMode;
  /**
   * True once listeners have been told the preview is ready to start, so tryStartPreview signals
   * only once until a surface is cleared or a new camera is opened.
   */
  private boolean mIsPreviewPendingStarted;
  /**
   * Volatile because it is written on the camera thread and read from the caller's thread by
   * methods such as isOpened and startPreview; null means no camera is held.
   */
  private volatile Camera mCamera;
  private final Object mCameraLock = new Object();
  /**
   * Set to true only by CameraSettingsBuilder.apply when a preview size is applied, not by a
   * focus-mode change; startPreview and tryStartPreview both require it.
   */
  private boolean mIsFocusModeSet;
  /**
   * Holds the shutterSound argument of the last takePicture. When it is false on SDK 23 or lower,
   * the ringer is silenced around the capture.
   */
  private boolean mShutterSilence;
  private boolean mIsPreviewStarted;
  /**
   * True between onAutoFocusStart and the matching success, failure or cancel callback;
   * cancelAutoFocusIfNeeded cancels only while it is set.
   */
  private boolean mIsAutoFocusMode;
  /**
   * When true, open, preview-start and surface errors are logged but not sent through
   * notifyMessage. enableErrorReporting and disableErrorReporting toggle it.
   */
  private volatile boolean mIgnoreErrors;
  /**
   * Set true by onStop and false by onStart; a queued openDelayed does not open a camera while it
   * is true.
   */
  private volatile boolean mIsStart;
  /**
   * True once callback buffers and PreviewCallbackImpl are installed, so enablePreviewFrames does
   * not queue buffers twice; it is read and written under mPreviewCallbackLock.
   */
  private volatile boolean mIsPreviewCallbackAdded;
  private final Object mPreviewCallbackLock = new Object();
  private int orientation = 1;
  private Context mContext;

  /**
   * Set just before Camera.takePicture so that handleJpegPictureTaken can log how long the capture
   * took.
   */
  private long mTakePictureStartTime = 0L;

  /**
   * Builds the FocusHost first and then reads info for every device camera, so the camera info
   * entries exist before any open call.
   */
  public BaseCameraImpl(Context context) {
    mFocusHost = new FocusHost() {
      // The pending fallback for the current focus request. It also serves as a token, so only the
      // autofocus callback of the latest request is acted on.
      private Runnable mFocusCallbackRunnable;

      private void clearFocusCallbackRunnable() {
        // Removing the runnable from the camera handler stops a stale fallback from reporting
        // success after a newer request or a real result has arrived.
        if (mFocusCallbackRunnable != null) {
          getCameraHandler().removeCallbacks(mFocusCallbackRunnable);
        }
        mFocusCallbackRunnable = null;
      }

      @Override
      public void startFocus() {
        cameraOf(BaseCameraImpl.this).cancelAutoFocus();
      }

      @Override
      public void requestFocusResult(final FocusHost.ResultCallback resultCallback) {
        // Any earlier fallback is dropped first, so a new request never receives the result meant
        // for an older one.
        this.clearFocusCallbackRunnable();
        this.mFocusCallbackRunnable = new Runnable() {
          @Override
          public void run() {
            if (CameraLogger.isEnabled()) {
              CameraLogger.log(TAG, "Execute custom autoFocus callback.");
            }

            mFocusCallbackRunnable = null;
            resultCallback.onResult(true);
          }
        };
        // If the device never calls back, the fallback fires after 3000 ms and reports true.
        // Example: a request at t=0 with no callback gives a result of true at t=3000 and clears
        // the field, so a device callback arriving at t=3500 sees null, which differs from
        // fallback, and is ignored.
        getCameraHandler().postDelayed(this.mFocusCallbackRunnable, 3000L);
        final Runnable fallback = this.mFocusCallbackRunnable;
        cameraOf(BaseCameraImpl.this).autoFocus(new Camera.AutoFocusCallback() {
          @Override
          public void onAutoFocus(boolean success, Camera camera) {
            // The check passes only while this request's fallback is still pending. A newer
            // request has replaced the field, or the fallback has already run and set it to null;
            // in either case the stale callback returns without reporting a second result.
            if (mFocusCallbackRunnable != fallback) {
              return;
            }
            clearFocusCallbackRunnable();
            resultCallback.onResult(success);
          }
        });
      }

      @Override
      public boolean applyParams(boolean editFocusArea, boolean hasFocusAreaChanged, List<MTCamera.CameraArea> focusAreas, boolean isEditingMeteringArea, List<MTCamera.CameraArea> meteringAreas, boolean isEditingFocusMode, String focusMode) {
        // Holds the camera lock across read, edit and write so that concurrent parameter updates
        // from CameraSettingsBuilder or takePicture cannot overwrite each other's changes.
        synchronized (getCameraLock(BaseCameraImpl.this)) {
          Camera.Parameters parameters = getCameraParameters();
          if (parameters == null) {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logInfo(TAG, "Failed to trigger auto focus for camera parameters is null.");
            }

            return false;
          } else {
            // Focus areas are written only when they changed, and metering areas only while being
            // edited; when the list is null or empty, convertAreas passes null to the parameters.
            if (hasFocusAreaChanged) {
              parameters.setFocusAreas(this.convertAreas(focusAreas));
            }

            if (isEditingMeteringArea) {
              parameters.setMeteringAreas(this.convertAreas(meteringAreas));
            }

            // A null or empty focus mode is skipped, so the device keeps its current mode.
            if (isEditingFocusMode && !TextUtils.isEmpty(focusMode)) {
              parameters.setFocusMode(focusMode);
            }

            return BaseCameraImpl.this.applyParameters(parameters);
          }
        }
      }

      // Copies each rect and weight into a Camera.Area, and returns null rather than an empty list
      // when there are no areas.
      private List<Camera.Area> convertAreas(List<MTCamera.CameraArea> focusAreas) {
        if (focusAreas != null && !focusAreas.isEmpty()) {
          List<Camera.Area> areas = new ArrayList<>();
          for (MTCamera.CameraArea cameraArea : focusAreas) {
            Camera.Area area = new Camera.Area(cameraArea.rect, cameraArea.weight);
            areas.add(area);
          }

          return areas;
        } else {
          return null;
        }
      }

      @Override
      public void cancelFocusHost() {
      }

      @Override
      public CaptureListener getCamera() {
        return BaseCameraImpl.this;
      }
    };
    this.mContext = context;
    this.initCameraInfos();
  }

  static ConditionVariable getCloseCondition() {
    return closeCondition;
  }

  /**
   * Reads camera info once. If that throws, it clears the partial entries and the pending and
   * preview info and tries once more. A second failure is logged and reported as
   * FAILED_TO_GET_CAMERA_INFO.
   */
  private void initCameraInfos() {
    try {
      this.collectCameraInfo();
    } catch (Exception e) {
      try {
        this.cameraInfos.clear();
        super.pendingInfo = null;
        super.previewInfo = null;
        this.collectCameraInfo();
      } catch (Exception retryException) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logException(TAG, retryException);
        }

        this.notifyMessage("FAILED_TO_GET_CAMERA_INFO");
      }
    }

  }

  /**
   * Every camera index is added as a CameraInfoImpl. A front-facing entry is also passed to
   * setPendingInfo and a back-facing one to setCurrentInfo, unless hasFrontCamera or hasBackCamera
   * returns true at that point.
   */
  private void collectCameraInfo() {
    int numberOfCameras = Camera.getNumberOfCameras();
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "initCameraInfo numOfCameras:" + numberOfCameras);
    }

    for (int i = 0; i < numberOfCameras; ++i) {
      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
      Camera.getCameraInfo(i, cameraInfo);
      CameraInfoImpl cameraInfoEntity = new CameraInfoImpl(i, cameraInfo);
      this.addCameraInfo(cameraInfoEntity);
      if ("FRONT_FACING".equals(cameraInfoEntity.getFacing()) && !this.hasFrontCamera()) {
        this.setPendingInfo(cameraInfoEntity);
      } else if ("BACK_FACING".equals(cameraInfoEntity.getFacing()) && !this.hasBackCamera()) {
        this.setCurrentInfo(cameraInfoEntity);
      }
    }

  }

  /**
   * Acts only while autofocus is running. A failing cancelAutoFocus is just logged, and
   * onAutoFocusCanceled still runs, so the flag is cleared and listeners are told.
   */
  private void cancelAutoFocusIfNeeded() {
    if (this.mIsAutoFocusMode) {
      try {
        this.mCamera.cancelAutoFocus();
      } catch (Exception e) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logException(TAG, "cancelAutoFocus", e);
        }
      }

      this.onAutoFocusCanceled();
    }

  }

  /**
   * Runs on the camera thread after release. The info is reset before currentInfo is cleared,
   * because getCameraInfo reads currentInfo. All surface and preview flags are cleared, so the
   * next camera must get a surface and a preview size again before preview can start.
   */
  private void resetCameraState() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "On camera closed.");
    }

    this.mCamera = null;
    this.getCameraInfo().reset();
    super.currentInfo = null;
    this.mHasSetSurface = false;
    this.mIsFocusModeSet = false;
    this.mIsPreviewPendingStarted = false;
    this.mIsPreviewStarted = false;
    this.mIsAutoFocusMode = false;
    this.mSurfaceHolder = null;
    this.mSurfaceTexture = null;

    this.notifyCameraClosed();
  }

  private void onBeforeStartPreview() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Before camera start preview.");
    }

    // Clears the flag so that enablePreviewFrames queues fresh buffers for this preview run, even
    // if an earlier run had added them.
    this.mIsPreviewCallbackAdded = false;
    this.enablePreviewFrames();
    this.notifyBeforeStartPreview();
  }

  private void onAfterStartPreview() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "After camera start preview.");
    }

    this.mIsPreviewStarted = true;
    this.notifyPreviewStarted();
  }

  /**
   * These static helpers, like the similar ones further down, give the anonymous and inner classes
   * access to private members; each reads or writes one field or forwards to one private method.
   */
  static long setTakePictureTime(BaseCameraImpl impl, long time) {
    return impl.mTakePictureStartTime = time;
  }

  static Camera cameraOf(BaseCameraImpl impl) {
    return impl.mCamera;
  }

  static Camera setCamera(BaseCameraImpl impl, Camera camera) {
    return impl.mCamera = camera;
  }

  static void notifyOpenFailed(BaseCameraImpl impl, String message) {
    impl.onOpenFailed(message);
  }

  static void onCameraOpened(BaseCameraImpl impl, String cameraId, Camera camera) {
    impl.onCameraOpened(cameraId, camera);
  }

  static void deliverJpegPicture(BaseCameraImpl impl, byte[] bytes) {
    impl.handleJpegPictureTaken(bytes);
  }


  /**
   * Reports currentInfo, which openCameraById sets from findCameraInfo just before this call.
   */
  private void onCameraOpened(String cameraId, Camera camera) {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Camera has been opened success.");
    }

    this.notifyCameraOpened(super.currentInfo);
  }

  private void handlePreviewFrame(byte[] bytes) {
    CameraInfoImpl cameraInfo = this.getCameraInfo();
    MTCamera.PreviewSize previewSize = cameraInfo == null ? null : cameraInfo.getPreviewSize();
    // A frame that arrives with no opened info or no preview size is dropped with a log line,
    // rather than passed on with unknown dimensions.
    if (previewSize == null) {
      CameraLogger.logInfo(TAG, "onPreviewFrame previewSize is null!! un call onPreviewFrame");
    } else {
      this.dispatchPreviewFrame(bytes, previewSize.width, previewSize.height);
    }
  }

  /**
   * Returns true only when a camera is held, parameters is non-null and setParameters does not
   * throw. When the device rejects a combination, callers get false.
   */
  private boolean applyParameters(Camera.Parameters parameters) {
    if (this.mCamera != null && parameters != null) {
      try {
        this.mCamera.setParameters(parameters);
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    } else {
      return false;
    }
  }

  static boolean applyParameters(BaseCameraImpl impl, Camera.Parameters parameters) {
    return impl.applyParameters(parameters);
  }

  static boolean setPreviewPending(BaseCameraImpl impl, boolean value) {
    return impl.mIsPreviewPendingStarted = value;
  }

  private void onBeforeTakePicture() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Before take picture.");
    }

    // Any running autofocus is cancelled before capture.
    this.cancelAutoFocusIfNeeded();
    // On SDK 23 or lower with mShutterSilence false, the current ringer mode is saved and switched
    // to silent unless it is already silent or vibrate. Example: normal mode is saved and replaced
    // by silent, while vibrate is saved and left as it is.
    if (!this.mShutterSilence && Build.VERSION.SDK_INT <= 23) {
      AudioManager audioManager = (AudioManager) this.mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
      if (audioManager != null) {
        try {
          this.mSavedRingerMode = audioManager.getRingerMode();
          if (this.mSavedRingerMode != AudioManager.RINGER_MODE_SILENT && this.mSavedRingerMode != AudioManager.RINGER_MODE_VIBRATE) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    this.notifyBeforeTakePicture();
  }

  private void onTakePictureFailed() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "On take picture failed.");
    }

    this.notifyTakePictureFailed();
  }

  private void onAfterTakePicture() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "After take picture.");
    }

    // Uses the same condition as onBeforeTakePicture and writes only when the current mode differs
    // from the saved one, so a vibrate mode that was never changed is left alone.
    if (!this.mShutterSilence && Build.VERSION.SDK_INT <= 23) {
      AudioManager audioManager = (AudioManager) this.mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
      if (audioManager != null) {
        try {
          int ringerMode = audioManager.getRingerMode();
          if (ringerMode != this.mSavedRingerMode) {
            audioManager.setRingerMode(this.mSavedRingerMode);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    this.notifyAfterTakePicture();
  }

  private void onBeforeStopPreview() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Before camera stop preview.");
    }

    // The frame callback is detached before stopPreview, so no frame is delivered into a stopping
    // preview; detaching with null also clears the camera's buffer queue.
    this.mCamera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) null);
    this.notifyBeforeStopPreview();
  }

  private void onAfterStopPreview() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "After camera stop preview.");
    }

    this.mIsPreviewStarted = false;
    // Clearing this flag makes the next onBeforeStartPreview install buffers again.
    this.mIsPreviewCallbackAdded = false;

    this.notifyAfterStopPreview();
  }

  /**
   * Signals listeners only when a preview size has been applied, a surface is set and no signal
   * has been sent yet. It is called from both the setPreview methods and
   * CameraSettingsBuilder.apply, so whichever comes second triggers it. It starts nothing on the
   * device; that is left to startPreview.
   */
  private void tryStartPreview() {
    if (this.mIsFocusModeSet && this.mHasSetSurface && !this.mIsPreviewPendingStarted) {
      this.startPreviewInternal();
      this.mIsPreviewPendingStarted = true;
    }

  }

  private void tryPrepareCamera() {
    // After a preview stop, listeners are notified through prepareCamera only while no surface is
    // set and no start signal is pending.
    if (!this.mHasSetSurface && !this.mIsPreviewPendingStarted) {
      this.prepareCamera();
    }

  }

  private void startPreviewInternal() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Camera is prepared to start preview.");
    }

    this.notifyStartPreviewPrepared();
  }

  private void prepareCamera() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Camera is prepared to start preview.");
    }

    this.notifyStopPreviewPrepared();
  }

  /**
   * The cast is needed because currentInfo is held as its base type; the result is null after
   * resetCameraState has cleared it.
   */
  private CameraInfoImpl getCameraInfo() {
    return (CameraInfoImpl) super.currentInfo;
  }

  static void deliverPreviewFrame(BaseCameraImpl impl, byte[] bytes) {
    impl.handlePreviewFrame(bytes);
  }

  private void handleJpegPictureTaken(byte[] data) {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "On JPEG picture taken.");
    }

    CameraInfoImpl cameraInfo = this.getCameraInfo();
    if (cameraInfo == null) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "Opened camera info must not be null on jpeg picture taken.");
      }

    } else {
      // The elapsed time is measured from mTakePictureStartTime. Example: a start at 1000 and
      // arrival at 1450 logs 450ms.
      long currentTimeMillis = System.currentTimeMillis();
      long startTime = this.mTakePictureStartTime;
      if (CameraLogger.isEnabled()) {
        CameraLogger.log(TAG, "It takes " + (currentTimeMillis - startTime) + "ms to take picture(" + cameraInfo.getPictureSize() + ").");
      }

      if (!ASSERTIONS_DISABLED && cameraInfo.getPreviewRatio() == null) {
        throw new AssertionError("Preview ratio must not be null on jpeg picture taken.");
      } else {
        // The JPEG bytes reach listeners in the data field of an MTCamera.PictureInfo.
        MTCamera.PictureInfo picture = new MTCamera.PictureInfo();
        picture.data = data;
        this.notifyJpegPictureTaken(picture);
      }
    }
  }

  static boolean isIgnoreErrors(BaseCameraImpl impl) {
    return impl.mIgnoreErrors;
  }

  static boolean setShutterSilenced(BaseCameraImpl impl, boolean value) {
    return impl.mShutterSilence = value;
  }

  static boolean isStarted(BaseCameraImpl impl) {
    return impl.mIsStart;
  }

  static boolean setFocusReady(BaseCameraImpl impl, boolean value) {
    return impl.mIsFocusModeSet = value;
  }

  static void resetCameraState(BaseCameraImpl impl) {
    impl.resetCameraState();
  }

  static Object getCameraLock(BaseCameraImpl impl) {
    return impl.mCameraLock;
  }

  static void onBeforeStartPreview(BaseCameraImpl impl) {
    impl.onBeforeStartPreview();
  }

  static void onAfterStartPreview(BaseCameraImpl impl) {
    impl.onAfterStartPreview();
  }

  /**
   * Releases any half-opened camera, then opens the close condition so that a later openDelayed is
   * not left waiting for a camera that never opened. notifyCameraError always runs, while
   * notifyMessage runs only when errors are not ignored.
   */
  private void onOpenFailed(String message) {
    if (CameraLogger.isEnabled()) {
      CameraLogger.logVerbose(TAG, "Failed to open camera.");
    }

    try {
      if (this.mCamera != null) {
        this.mCamera.release();
        this.mCamera = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    closeCondition.open();
    this.notifyCameraError(message);
    if (!this.mIgnoreErrors) {
      this.notifyMessage(message);
    }

  }

  static void onBeforeTakePicture(BaseCameraImpl impl) {
    impl.onBeforeTakePicture();
  }

  static CameraInfoImpl getCameraInfo(BaseCameraImpl impl) {
    return impl.getCameraInfo();
  }

  static void onTakePictureFailed(BaseCameraImpl impl) {
    impl.onTakePictureFailed();
  }

  static void onAfterTakePicture(BaseCameraImpl impl) {
    impl.onAfterTakePicture();
  }

  static void onBeforeStopPreview(BaseCameraImpl impl) {
    impl.onBeforeStopPreview();
  }

  static void onAfterStopPreview(BaseCameraImpl impl) {
    impl.onAfterStopPreview();
  }

  static void tryPrepareCamera(BaseCameraImpl impl) {
    impl.tryPrepareCamera();
  }

  static void tryStartPreview(BaseCameraImpl impl) {
    impl.tryStartPreview();
  }

  static void cancelAutoFocusIfNeeded(BaseCameraImpl impl) {
    impl.cancelAutoFocusIfNeeded();
  }

  @Override
  public void onAutoFocusCanceled() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Cancel auto focus.");
    }

    // Clearing the flag first means a later cancelAutoFocusIfNeeded does nothing until autofocus
    // starts again.
    this.mIsAutoFocusMode = false;
    this.notifyAutoFocusCanceled();
  }

  public void enableErrorReporting() {
    this.mIgnoreErrors = false;
  }

  public void disableErrorReporting() {
    this.mIgnoreErrors = true;
  }

  @Override
  public boolean isOpened() {
    // Reflects only whether a Camera object is held; it is non-null from Camera.open until release
    // or an open failure.
    return this.mCamera != null;
  }

  /**
   * Installs three equal buffers and the frame callback when a frame listener exists and none are
   * installed yet. With no listeners it detaches the callback instead. The lock keeps this in step
   * with adding and removing listeners.
   */
  @Override
  public void enablePreviewFrames() {
    synchronized (this.mPreviewCallbackLock) {
      long lStartMs = System.currentTimeMillis();
      boolean hasFrameCallbacks = this.hasFrameCallbacks();
      if (CameraLogger.isEnabled()) {
        StringBuilder message = new StringBuilder();
        message.append("tryOpenPreviewCallbackWithBuffer");
        message.append(" hasOnPreviewFrameListener:");
        message.append(hasFrameCallbacks);
        message.append(" mIsAddOnPreviewCallback:");
        message.append(this.mIsPreviewCallbackAdded);
        CameraLogger.log(TAG, message.toString());
      }

      if (hasFrameCallbacks) {
        if (this.mIsPreviewCallbackAdded) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "tryOpenPreviewCallbackWithBuffer" + " mIsAddOnPreviewCallback was true");
          }

          return;
        }

        Camera.Parameters parameters = this.getCameraParameters();
        if (parameters != null) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "addOnPreviewFrameListener");
          }

          // Uses the preview size recorded in currentInfo, which apply sets only after
          // setParameters succeeds.
          MTCamera.Size previewSize = super.currentInfo.getPreviewSize();
          int width = previewSize.width;
          int height = previewSize.height;
          int previewFormat = parameters.getPreviewFormat();
          PixelFormat pixelFormatInfo = new PixelFormat();
          PixelFormat.getPixelFormatInfo(previewFormat, pixelFormatInfo);
          // Bytes per frame are width times height times bits per pixel, divided by 8. Example: a
          // 1280x720 preview in a 12-bit-per-pixel format needs 1280*720*12/8 = 1,382,400 bytes
          // per buffer.
          int mPreviewBufferSize = width * height * pixelFormatInfo.bitsPerPixel / 8;
          // Three buffers let the camera fill one while listeners work on the others.
          // PreviewCallbackImpl returns each buffer after dispatch, and when no buffer is queued
          // the camera drops frames.
          this.mCamera.addCallbackBuffer(new byte[mPreviewBufferSize]);
          this.mCamera.addCallbackBuffer(new byte[mPreviewBufferSize]);
          this.mCamera.addCallbackBuffer(new byte[mPreviewBufferSize]);
          this.mCamera.setPreviewCallbackWithBuffer(new PreviewCallbackImpl());
          this.mIsPreviewCallbackAdded = true;
        } else if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(TAG, "Failed to set preview buffer and listener for camera parameters is null.");
        }

        if (CameraLogger.isEnabled()) {
          lStartMs = System.currentTimeMillis() - lStartMs;
          CameraLogger.log(TAG, "tryOpenPreviewCallbackWithBuffer cost time:" + lStartMs);
        }
      } else {
        if (CameraLogger.isEnabled()) {
          CameraLogger.log(TAG, "it's not need to set preview buffer , hasOnPreviewFrameListener is null");
        }

        this.mCamera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) null);
        this.mIsPreviewCallbackAdded = false;
      }

    }
  }

  @Override
  public void disablePreviewFrames() {
    synchronized (this.mPreviewCallbackLock) {
      if (!this.hasFrameCallbacks()) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.log(TAG, "tryClosePreviewCallbackWithBuffer");
        }

        this.mCamera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) null);
        this.mIsPreviewCallbackAdded = false;
      } else if (CameraLogger.isEnabled()) {
        CameraLogger.log(TAG, "tryClosePreviewCallbackWithBuffer" + " failed, it also has other preview frame listeners");
      }

    }
  }

  @Override
  public FocusHost getFocusHost() {
    return this.mFocusHost;
  }

  @Override
  public int getCameraType() {
    return 1;
  }

  @Override
  public void closeCurrent() {
    if (this.mCamera == null) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must open camera before close it.");
      }

    } else {
      this.cancelAutoFocusIfNeeded();
      // If torch is active and off is supported, off is applied first, with applyImmediate false,
      // so apply records it in the info without calling notifyFlashModeChanged.
      if ("torch".equals(super.currentInfo.getFlashMode()) && CameraUtils.containsItem("off", super.currentInfo.getSupportedFlashModes())) {
        CameraSettingsBuilder.setFlashModeStatic(this.newSettingsBuilder(), "off", false).apply();
      }

      // Release runs on the camera thread after any work already posted there. When a camera is
      // still held, the close condition is opened in finally, so a waiting openDelayed proceeds
      // even if release throws.
      this.runOnCameraThread(new Runnable() {
        @Override
        public void run() {
          if (cameraOf(BaseCameraImpl.this) != null) {
            try {
              cameraOf(BaseCameraImpl.this).release();
              resetCameraState(BaseCameraImpl.this);
            } catch (Exception e) {
              e.printStackTrace();

            } finally {
              getCloseCondition().open();
            }

          }
        }
      });
    }
  }

  @Override
  public void startPreview() {
    // Requires, in this order, a camera, a surface and an applied preview size; if any is missing
    // it only logs and posts nothing.
    if (this.mCamera == null) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must open camera before start preview.");
      }

    } else if (!this.mHasSetSurface) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must set surface before start preview.");
      }

    } else if (!this.mIsFocusModeSet) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must set preview size before start preview.");
      }

    } else {
      this.runOnCameraThread(new Runnable() {
        @Override
        public void run() {
          try {
            StatsRegistry.getInstance().getStatsListener().onEvent("start_preview");
            if (cameraOf(BaseCameraImpl.this) != null) {
              // Frame buffers are installed before startPreview, so the first frames already have
              // buffers to fill.
              onBeforeStartPreview(BaseCameraImpl.this);

              // If the second attempt also fails, the exception reaches the outer catch, which
              // reports START_PREVIEW_ERROR unless errors are ignored. onAfterStartPreview is then
              // skipped, so mIsPreviewStarted stays false.
              try {
                cameraOf(BaseCameraImpl.this).startPreview();
              } catch (Exception e) {
                // retry one more time
                cameraOf(BaseCameraImpl.this).startPreview();
              }

              if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Start preview.");
              }

              onAfterStartPreview(BaseCameraImpl.this);
            }
          } catch (Exception e) {
            if (!isIgnoreErrors(BaseCameraImpl.this)) {
              e.printStackTrace();
              if (CameraLogger.isEnabled()) {
                CameraLogger.logException(TAG, "Failed to start preview.", e);
              }

              BaseCameraImpl.this.notifyMessage("START_PREVIEW_ERROR");
            }
          }

        }
      });
    }
  }

  @Override
  public void stopPreview() {
    // Guarded by mIsPreviewStarted, so a stop requested before a successful start does nothing.
    if (!this.mIsPreviewStarted) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must start preview before stop preview.");
      }

    } else {
      this.runOnCameraThread(new Runnable() {
        @Override
        public void run() {
          try {
            onBeforeStopPreview(BaseCameraImpl.this);
            cameraOf(BaseCameraImpl.this).stopPreview();
            if (CameraLogger.isEnabled()) {
              CameraLogger.log(TAG, "Stop preview.");
            }

            onAfterStopPreview(BaseCameraImpl.this);
            // After stopping, listeners may be told the camera can be prepared again. A failure in
            // any step is only logged, and the flags stay as they were when the exception was
            // thrown.
            tryPrepareCamera(BaseCameraImpl.this);
          } catch (Exception e) {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logException(TAG, "Failed to stop preview: " + e.getMessage(), e);
            }
          }

        }
      });
    }
  }

  @Override
  public ParamsBuilder getParameters() {
    return this.newSettingsBuilder();
  }

  /**
   * Reads parameters under the camera lock and retries once on failure. Each successful read also
   * refreshes CameraInfoImpl through updateParameters. Returns null when no camera is held or both
   * reads throw, and callers treat null as failure.
   */
  public Camera.Parameters getCameraParameters() {
    synchronized (this.mCameraLock) {
      if (this.mCamera == null) {
        return null;
      }

      Camera.Parameters parameters;
      try {
        parameters = this.mCamera.getParameters();
        this.getCameraInfo().updateParameters(parameters);
        return parameters;
      } catch (Exception e) {
        try {
          parameters = this.mCamera.getParameters();
          this.getCameraInfo().updateParameters(parameters);
          return parameters;
        } catch (Exception retryException) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.logException(TAG, "Failed to get camera parameters for " + retryException.getMessage(), retryException);
          }

          return null;
        }
      }
    }
  }

  /**
   * Each call returns a new builder with nothing pending, so settings collected in one builder are
   * never shared with another.
   */
  public CameraSettingsBuilder newSettingsBuilder() {
    return this.new CameraSettingsBuilder();
  }

  @Override
  public void setDisplayOrientation(int displayOrientation) {
    if (this.mCamera != null) {
      CameraInfoImpl cameraInfo = this.getCameraInfo();
      if (!ASSERTIONS_DISABLED && cameraInfo == null) {
        throw new AssertionError("Opened camera info must not be null on set display orientation.");
      } else {
        try {
          // The info is updated only after the camera call succeeds, so the two stay equal when
          // the call throws.
          this.mCamera.setDisplayOrientation(displayOrientation);
          cameraInfo.setDisplayOrientation(displayOrientation);
        } catch (Exception e) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.logException(TAG, e.getMessage(), e);
          }

        }

      }
    } else {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must open camera before set display orientation.");
      }

    }
  }

  @Override
  public void setFocusArea(int left, int top, Rect rect, int focusAreaId, int meteringAreaId, boolean clearFocusArea, boolean hasFixedFocus) {
  }

  @Override
  public void takePicture(final int rotation, final boolean mirror, final boolean shutterSound) {
    // Works only after preview has started. On the camera thread the order is: record the sound
    // choice, cancel autofocus and silence the ringer, write the rotation, record the start time,
    // then call takePicture.
    if (!this.mIsPreviewStarted) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must start preview before take picture.");
      }

    } else {
      this.runOnCameraThread(new Runnable() {
        @Override
        public void run() {
          try {
            setShutterSilenced(BaseCameraImpl.this, shutterSound);
            onBeforeTakePicture(BaseCameraImpl.this);
            synchronized (getCameraLock(BaseCameraImpl.this)) {
              // The rotation is recorded in the info even if applying the parameters fails; that
              // failure is only logged and the capture goes ahead.
              Camera.Parameters parameters = getCameraParameters();
              if (parameters != null) {
                parameters.setRotation(rotation);
                getCameraInfo(BaseCameraImpl.this).setPictureRotation(rotation);
                if (applyParameters(BaseCameraImpl.this, parameters)) {
                  if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Set picture rotation: " + rotation);
                  }
                } else if (CameraLogger.isEnabled()) {
                  CameraLogger.logInfo(TAG, "Failed to set picture rotation before take picture.");
                }
              } else if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "Failed to set picture rotation for camera parameters is null.");
              }
            }

            setTakePictureTime(BaseCameraImpl.this, System.currentTimeMillis());
            // A shutter callback is passed only when shutterSound is true, and no raw callback is
            // passed. The JPEG arrives in PictureCallbackImpl, which also runs onAfterTakePicture.
            cameraOf(BaseCameraImpl.this).takePicture(
                    shutterSound ? BaseCameraImpl.this.new ShutterCallbackImpl() : null,
                    null, BaseCameraImpl.this.new PictureCallbackImpl());
          } catch (Exception e) {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logException(TAG, "Failed to take picture: " + e.getMessage(), e);
            }

            // Any exception in the sequence reports failure and still runs onAfterTakePicture, so
            // a silenced ringer is restored.
            onTakePictureFailed(BaseCameraImpl.this);
            onAfterTakePicture(BaseCameraImpl.this);
          }

        }
      });
    }
  }

  @Override
  public void setPreviewTexture(SurfaceTexture texture) {
    if (this.mCamera == null) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must open camera before set surface.");
      }

    } else {
      // Passing the same texture again is ignored and does not trigger tryStartPreview a second
      // time.
      if (texture != null && texture != this.mSurfaceTexture) {
        try {
          if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "Set camera preview surface.");
          }

          // The flags are set only after the camera accepts the texture; tryStartPreview then
          // signals readiness if a preview size has already been applied.
          this.mCamera.setPreviewTexture(texture);
          this.mSurfaceTexture = texture;
          this.mHasSetSurface = true;
          tryStartPreview(this);
        } catch (Exception e) {
          if (CameraLogger.isEnabled())
            CameraLogger.logException(TAG, "Failed to set preview surface texture.", e);
          if (!this.mIgnoreErrors) {
            this.notifyMessage("SET_SURFACE_ERROR");
          }
        }
      } else if (texture == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.log(TAG, "Clear camera preview surface.");
        }

        this.mSurfaceTexture = null;
        this.mHasSetSurface = false;
        this.mIsPreviewPendingStarted = false;
      }

    }
  }

  @Override
  public void setPreviewDisplay(SurfaceHolder holder) {
    if (this.mCamera == null) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must open camera before set surface.");
      }

    } else {
      // Follows the same rules as setPreviewTexture but for a SurfaceHolder. Both share
      // mHasSetSurface, so either kind of surface satisfies startPreview.
      if (holder != null && holder != this.mSurfaceHolder) {
        try {
          if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "Set camera preview surface.");
          }

          this.mCamera.setPreviewDisplay(holder);
          this.mSurfaceHolder = holder;
          this.mHasSetSurface = true;
          tryStartPreview(this);
        } catch (Exception e) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.logException(TAG, "Failed to set preview surface holder.", e);
          }

          if (!this.mIgnoreErrors) {
            this.notifyMessage("SET_SURFACE_ERROR");
          }
        }
      } else if (holder == null) {
        this.mSurfaceHolder = null;
        this.mHasSetSurface = false;
        this.mIsPreviewPendingStarted = false;
      }

    }
  }

  @Override
  public void addPreviewFrameListener(PreviewFrameListener listener) {
    // Taking the preview callback lock means a listener change cannot interleave with
    // enablePreviewFrames or disablePreviewFrames checking hasFrameCallbacks.
    synchronized (this.mPreviewCallbackLock) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.log(TAG, "addOnPreviewFrameListener");
      }

      super.addPreviewFrameListener(listener);
    }
  }

  @Override
  public void openDelayed(final String name, final long timeout) {
    this.runOnCameraThread(new Runnable() {
      @Override
      public void run() {
        long startMs = System.currentTimeMillis();
        // Blocks the camera thread until a previous camera is released, for at most timeout ms.
        // Example: with a timeout of 3000 and a close that opens the condition after 400 ms,
        // result is true and 400ms is logged; with no close within 3000 ms the open fails with
        // OPEN_CAMERA_TIMEOUT.
        boolean result = getCloseCondition().block(timeout);
        // A camera is opened only when the wait succeeded and mIsStart is false, which is after
        // onStart() rather than onStop(). If the wait succeeded while mIsStart is true, nothing
        // happens.
        if (!isStarted(BaseCameraImpl.this) || !result) {
          if (!result) {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logInfo(TAG, "Open camera timeout.");
            }

            notifyOpenFailed(BaseCameraImpl.this, "OPEN_CAMERA_TIMEOUT");
          } else {
            // Closing the condition before opening means the next openDelayed waits until this
            // camera is released or fails to open.
            getCloseCondition().close();
            startMs = System.currentTimeMillis() - startMs;
            if (startMs > 0L && CameraLogger.isEnabled()) {
              CameraLogger.logVerbose(TAG, "It takes " + startMs + "ms to close previous camera.");
            }

            BaseCameraImpl.this.openCameraById(name);
          }

        }
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // mIsStart false lets a later openDelayed open a camera. onStop() sets it true.
    this.mIsStart = false;
  }

  @Override
  public void setDisplayRotation(int displayRotation) {
    // Only records the rotation in the opened info; nothing is sent to the camera here.
    if (this.mCamera == null) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.logInfo(TAG, "You must open camera before set display rotation.");
      }

    } else {
      CameraInfoImpl cameraInfo = this.getCameraInfo();
      if (!ASSERTIONS_DISABLED && cameraInfo == null) {
        throw new AssertionError("Opened camera info must not be null on set display rotation.");
      } else {
        cameraInfo.setDisplayRotation(displayRotation);
      }
    }
  }

  @Override
  public boolean removePreviewFrameListener(PreviewFrameListener listener) {
    synchronized (this.mPreviewCallbackLock) {
      if (CameraLogger.isEnabled()) {
        CameraLogger.log(TAG, "removeOnPreviewFrameListener");
      }

      return super.removePreviewFrameListener(listener);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Setting the flag makes an openDelayed that wakes after this point skip the open.
    this.mIsStart = true;
    if (this.mCamera == null) {
      // With no camera to release, nothing else would reopen the close condition, so onStop opens it
      // here.
      closeCondition.open();
    }

  }

  @Override
  public void setCameraOrientation(int value) {
    orientation = value;
  }

  public void openCameraById(final String cameraId) {
    // Runs on the camera thread and refuses when a camera is already held or the id is empty. The
    // id is parsed as an integer, so a non-numeric id throws NumberFormatException and ends in the
    // outer catch.
    this.runOnCameraThread(new Runnable() {
      @Override
      public void run() {
        try {
          if (cameraOf(BaseCameraImpl.this) != null) {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logInfo(TAG, "You must close current camera before open a new camera.");
            }

            return;
          }

          if (TextUtils.isEmpty(cameraId)) {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logInfo(TAG, "Camera id must not be null or empty on open camera.");
            }

            return;
          }

          // Cleared before opening, so the first surface and preview size for this camera signal
          // readiness again.
          setPreviewPending(BaseCameraImpl.this, false);

          try {
            // A failed open is tried once more. A second failure reaches the outer catch, which
            // reports OPEN_CAMERA_ERROR unless errors are ignored.
            setCamera(BaseCameraImpl.this, Camera.open(Integer.parseInt(cameraId)));
          } catch (Exception e) {
            setCamera(BaseCameraImpl.this, Camera.open(Integer.parseInt(cameraId)));
          }

          // Replaces the info chosen by collectCameraInfo with the entry for the requested id.
          BaseCameraImpl.this.currentInfo = BaseCameraImpl.this.findCameraInfo(cameraId);
          // Reading parameters checks that the camera is usable and fills the info through
          // updateParameters. A null result counts as a failed open, and onOpenFailed then
          // releases the camera.
          Camera.Parameters cameraParameters = getCameraParameters();
          if (cameraOf(BaseCameraImpl.this) != null && cameraParameters != null) {
            onCameraOpened(BaseCameraImpl.this, cameraId, cameraOf(BaseCameraImpl.this));
          } else {
            if (CameraLogger.isEnabled()) {
              CameraLogger.logInfo(TAG, "Failed to open camera for camera parameters is null.");
            }

            notifyOpenFailed(BaseCameraImpl.this, "OPEN_CAMERA_ERROR");

          }
        } catch (Exception e) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.logException(TAG, "Failed to open camera for " + e.getMessage(), e);
          }

          if (!isIgnoreErrors(BaseCameraImpl.this)) {
            notifyOpenFailed(BaseCameraImpl.this, "OPEN_CAMERA_ERROR");
          }
        }
      }
    });
  }

  @Override
  public void onAutoFocusStart() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Start auto focus.");
    }

    this.mIsAutoFocusMode = true;
    this.notifyAutoFocusStart();
  }

  @Override
  public void onAutoFocusSuccess() {
    // Ignored once the camera is closed, so listeners hear no focus result for a released camera.
    if (this.mCamera == null) {
      return;
    }

    this.mIsAutoFocusMode = false;
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(TAG, "Auto focus success.");
    }

    this.notifyAutoFocusSuccess();
  }

  @Override
  public void onAutoFocusFailed() {
    if (this.mCamera == null) {
      return;
    }

    this.mIsAutoFocusMode = false;
    if (CameraLogger.isEnabled()) {
      CameraLogger.logInfo(TAG, "Failed to auto focus.");
    }

    this.notifyAutoFocusFailed();
  }

  /**
   * Collects changes in its fields, where null or -1 means unchanged, and writes them all in
   * apply. Several setters drop a value that is unsupported, out of range or equal to what
   * CameraInfoImpl already holds, so apply leaves that setting untouched.
   */
  public class CameraSettingsBuilder implements ParamsBuilder {
    static final boolean ASSERTIONS_DISABLED = true;
    private String mFlashMode = null;
    private String mFocusMode = null;
    private MTCamera.PreviewSize mPreviewSize = null;
    private MTCamera.PictureSize mPictureSize = null;
    /**
     * -1 marks zoom as unset; apply casts any other value to int.
     */
    private float mZoomValue = -1.0F;
    private int[] mPreviewFps = null;
    private Integer mExposureValue = null;
    private Boolean mMeiosOisEnabled = null;
    private int[] mPreviewFpsRange = null;
    private int mMeiosBeautyLevel = -1;
    private Boolean mVideoStabilization = null;
    private Boolean mZslEnabled = null;
    private Boolean mZsdEnabled = null;
    /**
     * When false, apply records the flash mode in the info but does not call
     * notifyFlashModeChanged.
     */
    private boolean mApplyFlashImmediately;
    final BaseCameraImpl owner = BaseCameraImpl.this;

    /**
     * Lets the outer class set a flash mode with applyImmediate false, as closeCurrent does.
     */
    static ParamsBuilder setFlashModeStatic(CameraSettingsBuilder cameraSettingsBuilder, String flashMode, boolean applyImmediate) {
      return cameraSettingsBuilder.setFlashModeInternal(flashMode, applyImmediate);
    }

    @Override
    public ParamsBuilder setFlashMode(String value) {
      this.setFlashModeInternal(value, true);
      return this;
    }

    /**
     * Example: with supported modes off and torch and a current mode of off, off is dropped as
     * unchanged, auto is dropped as unsupported, and torch is stored for apply.
     */
    private ParamsBuilder setFlashModeInternal(String flashMode, boolean applyImmediate) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before set flash mode.");
        }

        return this;
      } else {
        CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
        if (!ASSERTIONS_DISABLED && cameraInfo == null) {
          throw new AssertionError("Opened camera info must not be null on set flash mode.");
        } else if (!CameraUtils.containsItem(flashMode, cameraInfo.getSupportedFlashModes())) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(BaseCameraImpl.TAG, "Flash mode [" + flashMode + "] is not supported.");
          }

          return this;
        } else {
          String currentFlashMode = cameraInfo.getFlashMode();
          if (currentFlashMode != null && currentFlashMode.equals(flashMode)) {
            return this;
          } else {
            this.mFlashMode = flashMode;
            this.mApplyFlashImmediately = applyImmediate;
            return this;
          }
        }
      }
    }

    @Override
    public ParamsBuilder setMeiosBeautyLevel(int beautyLevel) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before setMeiosBeautyLevel.");
        }

        return this;
      } else {
        if ("Meitu".equalsIgnoreCase(Build.MANUFACTURER) && beautyLevel < 0) {
          this.mMeiosBeautyLevel = beautyLevel;
        }

        return this;
      }
    }

    /**
     * A size equal to the current picture size is dropped, so apply neither rewrites nor
     * re-notifies it.
     */
    @Override
    public ParamsBuilder setPictureSize(MTCamera.PictureSize size) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before set picture size.");
        }

        return this;
      } else if (size == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "Picture size must not be null.");
        }

        return this;
      } else {
        CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
        if (!ASSERTIONS_DISABLED && cameraInfo == null) {
          throw new AssertionError("Opened camera info must not be null on set picture size");
        } else {
          MTCamera.Size currentSize = cameraInfo.getPictureSize();
          if (currentSize != null && currentSize.equals(size)) {
            return this;
          } else {
            this.mPictureSize = size;
            return this;
          }
        }
      }
    }

    /**
     * Stored without checks; support is tested in applyToCamera against the device's zsl keys.
     */
    @Override
    public ParamsBuilder setZslEnabled(Boolean value) {
      this.mZslEnabled = value;
      return this;
    }

    @Override
    public ParamsBuilder setMeiosOisEnabled(boolean enabled) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before setMeiosOisEnabled.");
        }

        return this;
      } else {
        CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
        if (!ASSERTIONS_DISABLED && cameraInfo == null) {
          throw new AssertionError("Opened camera info must not be null on setMeiosOisEnabled");
        } else {
          if ("Meitu".equalsIgnoreCase(Build.MANUFACTURER) && !"BACK_FACING".equals(cameraInfo.getFacing())) {
            this.mMeiosOisEnabled = enabled;
          }

          return this;
        }
      }
    }

    /**
     * Stored without checks. applyToCamera reads elements 0 and 1 as the minimum and maximum, so
     * the array needs at least two entries.
     */
    @Override
    public ParamsBuilder setPreviewFps(int[] previewFps) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before setPreviewFps.");
        }

        return this;
      } else {
        this.mPreviewFps = previewFps;
        return this;
      }
    }

    @Override
    public ParamsBuilder setZoom(int zoom) {
      if (this.owner.mCamera != null) {
        this.mZoomValue = zoom;
      }
      return this;
    }

    @Override
    public boolean apply() {
      // Writes the pending values in one call and, only if the device accepts them, copies each
      // into CameraInfoImpl and notifies listeners. On failure the info is left unchanged and each
      // pending value is logged, so a rejected preview size does not set the preview-ready flag.
      boolean result = this.applyToCamera();
      CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
      if (result) {
        synchronized (getCameraLock(this.owner)) {
          if (cameraInfo != null) {
            if (this.mFlashMode != null) {
              cameraInfo.setFlashMode(this.mFlashMode);
              if (this.mApplyFlashImmediately) {
                this.owner.notifyFlashModeChanged(this.mFlashMode);
              }

              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set flash mode: " + this.mFlashMode);
              }
            }

            if (this.mFocusMode != null) {
              cameraInfo.setFocusMode(this.mFocusMode);
              this.owner.notifyFocusModeChanged(this.mFocusMode);
              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set focus mode: " + this.mFocusMode);
              }
            }

            // Applying a preview size is what allows startPreview to run: it sets the ready flag
            // and, if a surface is already set, signals readiness.
            if (this.mPreviewSize != null) {
              cameraInfo.setPreviewSize(this.mPreviewSize);
              BaseCameraImpl.setFocusReady(this.owner, true);
              BaseCameraImpl.tryStartPreview(this.owner);
              this.owner.notifyPreviewSizeChanged(this.mPreviewSize);
              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set preview size: " + this.mPreviewSize);
              }
            }

            if (this.mPictureSize != null) {
              cameraInfo.setPictureSize(this.mPictureSize);
              this.owner.notifyPictureSizeChanged(this.mPictureSize);
              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set picture size: " + this.mPictureSize);
              }
            }

            if (this.mZoomValue != -1.0F) {
              cameraInfo.setZoom(this.mZoomValue);
              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set zoom value: " + this.mZoomValue);
              }
            }

            if (this.mPreviewFps != null) {
              cameraInfo.setPreviewFps(this.mPreviewFps);
              if (this.mPreviewFps.length > 1) {
                if (CameraLogger.isEnabled()) {
                  CameraLogger.log(BaseCameraImpl.TAG, "Set preview fps: " + this.mPreviewFps[0] + "-" + this.mPreviewFps[1]);
                }
              } else if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set preview fps error params.");
              }
            }

            if (this.mExposureValue != null) {
              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "Set exposure value: " + this.mExposureValue);
              }

              cameraInfo.setExposureValue(this.mExposureValue.intValue());
            }

            if (this.mVideoStabilization != null && CameraLogger.isEnabled()) {
              CameraLogger.log(BaseCameraImpl.TAG, "Set video stabilization: " + this.mVideoStabilization);
            }

            if (this.mZslEnabled != null && CameraLogger.isEnabled()) {
              CameraLogger.log(BaseCameraImpl.TAG, "Set zsl: " + this.mZslEnabled);
            }

            if (this.mZsdEnabled != null && CameraLogger.isEnabled()) {
              CameraLogger.log(BaseCameraImpl.TAG, "Set zsd: " + this.mZsdEnabled);
            }
          }

          return result;
        }
      }

      if (this.mFlashMode != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set flash mode: " + this.mFlashMode);
      }

      if (this.mFocusMode != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set focus mode: " + this.mFocusMode);
      }

      if (this.mPreviewSize != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set preview size: " + this.mPreviewSize);
      }

      if (this.mPictureSize != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set picture size: " + this.mPictureSize);
      }

      if (this.mZoomValue != -1.0F && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set zoom value: " + this.mZoomValue);
      }

      if (this.mPreviewFps != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set preview fps: " + this.mPreviewFps[0] + "-" + this.mPreviewFps[1]);
      }

      if (this.mExposureValue != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed to set exposure value: " + this.mExposureValue);
      }

      if (this.mVideoStabilization != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed Set video stabilization: " + this.mVideoStabilization);
      }

      if (this.mZslEnabled != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed Set zsl: " + this.mZslEnabled);
      }

      if (this.mZsdEnabled != null && CameraLogger.isEnabled()) {
        CameraLogger.logInfo(BaseCameraImpl.TAG, "Failed Set zsd: " + this.mZsdEnabled);
      }

      return result;
    }

    /**
     * Reads fresh parameters, overlays every pending value and a few fixed settings, then writes
     * everything with a single setParameters under the camera lock. Returns false when the
     * parameters cannot be read or the write fails.
     */
    private boolean applyToCamera() {
      synchronized (getCameraLock(this.owner)) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null) {
          if (this.mFlashMode != null) {
            parameters.setFlashMode(this.mFlashMode.toString());
          }

          if (this.mFocusMode != null) {
            parameters.setFocusMode(this.mFocusMode.toString());
          }

          if (this.mPictureSize != null) {
            parameters.setPictureSize(this.mPictureSize.width, this.mPictureSize.height);
            parameters.setPictureFormat(256);
          }

          if (this.mPreviewSize != null) {
            parameters.setPreviewSize(this.mPreviewSize.width, this.mPreviewSize.height);
          }

          if (this.mZoomValue != -1.0F) {
            parameters.setZoom((int) this.mZoomValue);
          }

          if (this.mPreviewFps != null) {
            parameters.setPreviewFpsRange(this.mPreviewFps[0], this.mPreviewFps[1]);
          }

          if (this.mExposureValue != null) {
            parameters.setExposureCompensation(this.mExposureValue);
          }

          if (this.mMeiosOisEnabled != null) {
            // The OIS choice is written as 1 or 0 under a vendor-specific key.
            parameters.set("meitu-ois-onoff", this.mMeiosOisEnabled ? 1 : 0);
          }

          if (this.mPreviewFpsRange != null && this.mPreviewFpsRange.length == 2) {
            parameters.setPreviewFpsRange(this.mPreviewFpsRange[0], this.mPreviewFpsRange[1]);
          }

          if (this.mMeiosBeautyLevel != -1) {
            parameters.set("face-beauty", this.mMeiosBeautyLevel);
          }

          if (this.mVideoStabilization != null) {
            parameters.setVideoStabilization(this.mVideoStabilization);
          }

          // JPEG quality 100 and a false recording hint are written on every apply, even when
          // nothing else is pending.
          parameters.setJpegQuality(100);
          parameters.setRecordingHint(false);
          String zslValues;
          // ZSL changes only when the device lists zsl-values and reports zsl-hdr-supported as
          // true. It is switched on only from off when on is listed, and off only from on when off
          // is listed; a value in any other state is left as it is.
          if (this.mZslEnabled != null) {
            zslValues = parameters.get("zsl-values");
            String zlsHdrSupported = parameters.get("zsl-hdr-supported");
            if (zslValues != null && "true".equals(zlsHdrSupported)) {
              if (this.mZslEnabled) {
                if ("off".equals(parameters.get("zsl"))) {
                  if (zslValues.contains("on")) {
                    parameters.set("zsl", "on");
                    if (CameraLogger.isEnabled()) {
                      CameraLogger.log(BaseCameraImpl.TAG, "turn on zsl");
                    }
                  }
                }
              } else if ("on".equals(parameters.get("zsl"))) {
                if (zslValues.contains("off")) {
                  parameters.set("zsl", "off");
                  if (CameraLogger.isEnabled()) {
                    CameraLogger.log(BaseCameraImpl.TAG, "turn off zsl");
                  }
                }
              }
            } else {
              if (CameraLogger.isEnabled()) {
                CameraLogger.log(BaseCameraImpl.TAG, "turn off zsl, not support");
              }
            }
          }

          // ZSD follows the same pattern without the hdr check; it changes only when
          // zsd-mode-values is present and the target value is listed.
          if (this.mZsdEnabled != null) {
            zslValues = parameters.get("zsd-mode-values");
            if (zslValues != null) {
              if (this.mZsdEnabled) {
                if (zslValues.contains("on")) {
                  if ("off".equals(parameters.get("zsd-mode"))) {
                    parameters.set("zsd-mode", "on");
                    if (CameraLogger.isEnabled()) {
                      CameraLogger.log(BaseCameraImpl.TAG, "turn on zsd");
                    }
                  }
                }
              } else if (zslValues.contains("off")) {
                if ("on".equals(parameters.get("zsd-mode"))) {
                  parameters.set("zsd-mode", "off");
                  if (CameraLogger.isEnabled()) {
                    CameraLogger.log(BaseCameraImpl.TAG, "turn off zsd");
                  }
                }
              }
            }
          }

          // On devices matched by ManufacturerModelQuirks, antibanding is set to 50hz when the
          // device supports it and it is not already set.
          if (ManufacturerModelQuirks.isAffectedDevice() && !"50hz".equals(parameters.getAntibanding())) {
            List<String> supportedAntibanding = parameters.getSupportedAntibanding();
            if (supportedAntibanding != null && supportedAntibanding.size() > 0 && supportedAntibanding.contains("50hz")) {
              parameters.setAntibanding("50hz");
            }
          }

          return applyParameters(this.owner, parameters);
        } else {
          return false;
        }
      }
    }

    @Override
    public ParamsBuilder setFocusMode(String focusMode) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before set focus mode.");
        }

        return this;
      } else {
        CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
        if (!ASSERTIONS_DISABLED && cameraInfo == null) {
          throw new AssertionError("Opened camera info must not be null on set focus mode.");
        } else if (!CameraUtils.containsItem(focusMode, cameraInfo.getSupportedFocusModes())) {
          if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(BaseCameraImpl.TAG, "Focus mode [" + focusMode + "] is not supported.");
          }

          return this;
        } else {
          BaseCameraImpl.cancelAutoFocusIfNeeded(this.owner);
          String currentFocusMode = cameraInfo.getFocusMode();
          if (currentFocusMode != null && currentFocusMode.equals(focusMode)) {
            return this;
          } else {
            this.mFocusMode = focusMode;
            return this;
          }
        }
      }
    }

    @Override
    public ParamsBuilder setExposureValue(int max) {
      if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before set Exposure value.");
        }

        return this;
      } else {
        CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
        if (!ASSERTIONS_DISABLED && cameraInfo == null) {
          throw new AssertionError("Opened camera info must not be null on Exposure value");
        } else {
          if (cameraInfo.isExposureSupported()) {
            if (max <= cameraInfo.getMaxExposure() && max >= cameraInfo.getMinExposure()) {
              this.mExposureValue = max;
              return this;
            }
          }

          return this;
        }
      }
    }

    /**
     * Stored without checks; applyToCamera changes zsd-mode only when the device lists the target
     * value.
     */
    @Override
    public ParamsBuilder setZsdEnabled(Boolean value) {
      this.mZsdEnabled = value;
      return this;
    }

    @Override
    public ParamsBuilder setPreviewSize(MTCamera.PreviewSize size) {
      if (size == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "Preview size must not be null on set preview size.");
        }

        return this;
      } else if (this.owner.mCamera == null) {
        if (CameraLogger.isEnabled()) {
          CameraLogger.logInfo(BaseCameraImpl.TAG, "You must open camera before set preview size.");
        }

        return this;
      } else {
        CameraInfoImpl cameraInfo = getCameraInfo(this.owner);
        if (!ASSERTIONS_DISABLED && cameraInfo == null) {
          throw new AssertionError("Opened camera info must not be null on set preview size.");
        } else {
          MTCamera.Size currentSize = cameraInfo.getPreviewSize();
          if (currentSize != null && currentSize.equals(size)) {
            return this;
          } else {
            this.mPreviewSize = size;
            return this;
          }
        }
      }
    }
  }

  /**
   * Delivers the JPEG and then runs onAfterTakePicture, which restores the ringer and notifies
   * listeners; it is the success counterpart of the catch in takePicture.
   */
  private class PictureCallbackImpl implements Camera.PictureCallback {
    final BaseCameraImpl owner = BaseCameraImpl.this;

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
      deliverJpegPicture(owner, data);
      onAfterTakePicture(owner);
    }
  }

  private class PreviewCallbackImpl implements Camera.PreviewCallback {
    final BaseCameraImpl owner = BaseCameraImpl.this;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
      deliverPreviewFrame(owner, data);
      // The array is handed back to the camera right after dispatch, so a listener that keeps
      // frame data beyond the call must copy it, because a later frame overwrites the array.
      camera.addCallbackBuffer(data);

    }
  }

  /**
   * Installed only when takePicture is called with shutterSound true.
   */
  private class ShutterCallbackImpl implements Camera.ShutterCallback {
    final BaseCameraImpl owner = BaseCameraImpl.this;

    @Override
    public void onShutter() {
      owner.notifyShutter();
    }
  }
}
