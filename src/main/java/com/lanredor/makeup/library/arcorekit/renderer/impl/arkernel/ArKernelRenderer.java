/*
 * Bridges camera, texture, touch and rotation-sensor input to a native AR kernel reached through
 * JNI wrapper objects. The kernel only works between onSuccess, which initializes it, loads config
 * paths and then sets the running flag under a shared lock, and onFailure, which clears the flag
 * and releases it. Almost every public entry point checks that flag and does nothing while it is
 * clear. Input is gathered between frames: camera frames are built on the render thread, textures
 * and face data go into JNI data holders, and the gyro quaternion is swapped in atomically.
 * drawFrame then attaches all holders to the kernel, draws and resets them.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.lanredor.makeup.library.arcorekit.AppContextHolder;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.kernel.FaceJniFiller;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ConfigPathsProvider;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.layer.LayerOrder;
import com.lanredor.makeup.library.arcorekit.edit.ar.segment.ARSegmentType;
import com.lanredor.makeup.library.arcorekit.renderer.impl.BaseRenderer;
import com.lanredor.makeup.library.opengl.util.GlLog;
import com.lanredor.mtlab.arkernelinterface.callback.ARKernelCallback;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelAugmentedRealityDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelFace2DReconstructorInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelFace3DReconstructorInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelFaceInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelImageDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPreviewDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelTextureDataInterfaceJNI;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This renderer drives the AR kernel over JNI. Camera, texture, sensor and face data are collected
 * between frames and pushed to the kernel in drawFrame, while it is running.
 */
public class ArKernelRenderer extends BaseRenderer {

  /**
   * Static, so the global native setup in initNative runs once per process and not once per
   * renderer instance.
   */
  private static boolean libraryLoaded;

  /**
   * Set true at the end of onSuccess and false in onFailure, both under lock. Most methods read it
   * without the lock as a cheap gate. The editor dispatcher reads it under the lock, so a posted
   * task cannot run in the middle of teardown.
   */
  private final AtomicBoolean running = new AtomicBoolean();
  /**
   * Serializes kernel setup and teardown against editor tasks posted through the dispatcher built
   * in initArEditor.
   */
  private final Object lock = new Object();
  /**
   * Written on the sensor callback thread and read once per frame in drawFrame. Holding the whole
   * array in one reference means the reader always gets a complete quaternion.
   */
  private final AtomicReference<float[]> gyroQuaternion = new AtomicReference<>();

  private boolean frontCamera = true;
  private boolean trackingEnabled;
  private boolean segmentEnabled;
  private boolean drawingEnabled;
  private boolean soundEnabled;
  private float musicVolume = 1.f;
  private int previewWidth;
  private int previewHeight;
  /**
   * Replaced in onCameraFrame by the face binder. The values 2, 4, 6 and 8 make
   * setPreviewResolution swap width and height.
   */
  private int deviceOrientation = 1;
  /**
   * Stays ZERO until setPreviewResolution is called, and is sent to the kernel every frame.
   */
  private PreviewResolution previewResolution = PreviewResolution.ZERO;
  private boolean captureFrame;
  /**
   * Offset of the real crop inside the expected crop, built by setValidRect and applied to each
   * gray image in onCameraFrame.
   */
  private Rect validRect;

  private ARKernelInterfaceJNI kernel;
  private ARKernelImageDataInterfaceJNI imageData;
  private ARKernelPreviewDataInterfaceJNI previewData;
  private ARKernelAugmentedRealityDataInterfaceJNI augmentedRealityData;
  private ARKernelTextureDataInterfaceJNI textureData;
  private ARKernelCallback kernelCallback;

  private FaceJniFiller faceBinder;
  private ConfigPathsProvider paramSource;
  private ARKernelFaceInterfaceJNI faceInterface;
  private ARSceneEditor arEditor;
  private FaceReconstructor faceReconstructor;

  /**
   * Latest face result from setFaceFrame, reused by the reconstructor calls in drawFrame.
   */
  private FaceDetectResult frameInfo;
  /**
   * Both frames are replaced whole on the render thread and kept until replaced or cleared in
   * onFailure, so drawFrame pushes the same frame again on every call until a new one arrives.
   */
  private CameraFrame rawFrame;
  private CameraFrame cameraFrame;

  private SensorManager sensorManager;
  private Sensor rotationSensor;
  private SensorEventListener sensorListener = new SensorEventListener() {
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      float[] quaternion = event.values;
      if (quaternion != null && running.get()) {
        // A fresh array for each event, so an array already published to drawFrame is never
        // written again.
        float[] rotationVector = new float[4];
        try {
          // If the conversion throws, the event is dropped and the previous quaternion stays in
          // use.
          SensorManager.getQuaternionFromVector(rotationVector, quaternion);
        } catch (Exception e) {
          return;
        }
        gyroQuaternion.set(rotationVector);
      }
    }
  };

  /**
   * The order matters: super first so getContext works, then initNative creates kernel, and only
   * then initArEditor, which captures that kernel reference.
   */
  public ArKernelRenderer(
      Context context, boolean mirrorTop, TaskDispatcher dispatcher,
      LayerOrder layerOrder, ConfigPathsProvider paramSource
  ) {
    super(context, mirrorTop, dispatcher);

    this.paramSource = paramSource;
    // init native environment
    initNative();
    initArEditor(layerOrder);
  }

  /**
   * Divides by measure unless it is zero, then clamps to [0, 1]. Example: x 540 on width 1080
   * gives 0.5, and x 1200 gives 1.0. Before the first drawFrame the width is 0, so a raw pixel
   * coordinate of 1 or more becomes 1.
   */
  private float normalizeCoord(float coord, float measure) {
    if (measure != 0) {
      coord = coord / measure;
    }

    if (coord > 1.0) {
      return 1.0f;
    } else if (coord < 0.0) {
      return 0;
    } else {
      return coord;
    }
  }

  /**
   * Only creates the Java-side holders. Native initialization waits for kernel.initialize in
   * onSuccess.
   */
  private void initKernels(Context context) {
    kernel = new ARKernelInterfaceJNI();
    faceBinder = new FaceJniFiller();
    faceInterface = new ARKernelFaceInterfaceJNI();
    faceReconstructor = new FaceReconstructor(context);
    imageData = new ARKernelImageDataInterfaceJNI();
    previewData = new ARKernelPreviewDataInterfaceJNI();
    augmentedRealityData = new ARKernelAugmentedRealityDataInterfaceJNI();
    textureData = new ARKernelTextureDataInterfaceJNI();
  }

  private void initArEditor(LayerOrder layerOrder) {
    // Both dispatch paths run the task under lock and only while running. A task that runs while
    // stopped is dropped and not queued again.
    arEditor = new ARSceneEditor(kernel, new TaskDispatcher() {
      @Override
      public void postToRenderThread(final Runnable delegate) {
        postRunnable(new Runnable() {
          @Override
          public void run() {
            synchronized (lock) {
              if (running.get()) {
                delegate.run();
              }
            }
          }
        });
      }

      @Override
      public void postToMainThread(final Runnable delegate) {
        // Goes through the base renderer's front queue, the same one onSuccess uses for model
        // loading.
        postRunnableFront(new Runnable() {
          @Override
          public void run() {
            synchronized (lock) {
              if (running.get()) {
                delegate.run();
              }
            }
          }
        });
      }
    }, layerOrder);
  }

  /**
   * Prefers the ByteBuffer over the array. A frame with neither is skipped, which can happen for
   * raw frames because setRawFrame does not reject both being null.
   */
  private void pushFrame(CameraFrame frame) {
    if (frame.buffer != null) {
      imageData.pushImageDataWithByteBuffer(
          frame.flags,
          frame.orientation,
          frame.buffer,
          frame.width,
          frame.height,
          frame.stride,
          frame.type
      );
    } else if (frame.bytes != null) {
      imageData.pushImageData(
          frame.flags,
          frame.orientation,
          frame.bytes,
          frame.width,
          frame.height,
          frame.stride,
          frame.type
      );
    }
  }

  /**
   * A call with no data leaves the previous frame in place. The stride is width * 4, four bytes
   * per pixel, so width 720 gives stride 2880.
   */
  private void setCameraFrame(ByteBuffer buffer, byte[] bytes, int width, int height) {
    if (buffer == null && bytes == null) {
      return;
    }
    cameraFrame = new CameraFrame();
    cameraFrame.setBuffer(buffer);
    cameraFrame.setBytes(bytes);
    cameraFrame.setWidth(width);
    cameraFrame.setHeight(height);
    cameraFrame.setStride(width * 4);
    cameraFrame.setType(1);
    cameraFrame.setOrientation(1);
    cameraFrame.setFlags(2);
  }

  /**
   * Needs all three: the local segment flag, a running kernel, and the editor reporting that type
   * as enabled.
   */
  private boolean canRenderSegment(ARSegmentType type) {
    return isSegmentEnabled() && running.get() && arEditor.isSegmentEnabled(type);
  }

  /**
   * The stride equals the width, one byte per pixel, so width 720 gives stride 720. Orientation
   * and flags differ from the camera frame's values.
   */
  private void setRawFrame(ByteBuffer buffer, byte[] bytes, int width, int height) {
    rawFrame = new CameraFrame();
    rawFrame.setBuffer(buffer);
    rawFrame.setBytes(bytes);
    rawFrame.setWidth(width);
    rawFrame.setHeight(height);
    rawFrame.setStride(width);
    rawFrame.setType(1);
    rawFrame.setOrientation(0);
    rawFrame.setFlags(3);
  }

  /**
   * Each texture kind uses its own channel id in pushTextureData. All pushes are dropped while not
   * running.
   */
  private void pushColorTexture(int texId, int width, int height) {
    if (running.get()) {
      textureData.pushTextureData(7, texId, width, height);
    }
  }

  /**
   * Log level 0 in debug builds and 7 otherwise. The holders are created per instance even when
   * the global setup was skipped.
   */
  private void initNative() {
    Context context = getContext();
    if (!libraryLoaded) {
      boolean debug = AppContextHolder.isDebug();
      GlLog.setEnabled(debug);
      ARKernelGlobalInterfaceJNI.setContext(context);
      ARKernelGlobalInterfaceJNI.setDirectory("ARKernelBuiltin", 0);
      ARKernelGlobalInterfaceJNI.setInternalLogLevel(debug ? 0 : 7);
      libraryLoaded = true;
    }
    initKernels(context);
  }

  /**
   * Option 3 gets the service's start result, so the kernel sees sound as on only if the service
   * really started. The volume is applied again on each start.
   */
  private void startSound() {
    boolean success = ARKernelGlobalInterfaceJNI.startSoundService();
    kernel.setOption(3, success);
    kernel.setMusicVolume(musicVolume);
  }

  /**
   * The callback is set before initialize. Configs and sound are handled before running is set, so
   * no gated entry point reaches the kernel before then. setDrawingEnabled then applies the flag
   * stored while stopped. Model loading is queued, and arEditor.undo runs outside the lock.
   */
  @Override
  public void onSuccess() {
    synchronized (lock) {
      kernel.setCallbackObject(getKernelCallback());
      kernel.initialize();

      // A null array or null entries are skipped.
      String[] paths = paramSource.getPaths();
      if (paths != null && paths.length > 0) {
        for (String path : paths) {
          if (path != null) {
            kernel.loadPublicParamConfiguration(path);
          }
        }
      }
      if (soundEnabled) {
        startSound();
      }

      running.set(true);
      setDrawingEnabled(drawingEnabled);
    }

    postRunnableFront(new Runnable() {
      @Override
      public void run() {
        faceReconstructor.loadModel(getContext());
      }
    });
    arEditor.undo();
  }

  /**
   * Stores the preview size before the running check, so touch normalization uses the latest size
   * even while stopped. Returns inputTexture unchanged when stopped or when the kernel draw fails.
   */
  @Override
  public int drawFrame(int inputFrameBuffer, int outputFrameBuffer, int inputTexture, int outputTexture,
                         int previewWidth, int previewHeight) {
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    if (!running.get()) {
      return inputTexture;
    }

    CameraFrame frame = cameraFrame;
    if (frame != null) {
      pushFrame(frame);
    }
    CameraFrame grayFrame = rawFrame;
    if (grayFrame != null) {
      pushFrame(grayFrame);
    }
    previewData.setPreviewSize(previewWidth, previewHeight);
    previewData.setPreviewResolution(previewResolution.width, previewResolution.height);
    augmentedRealityData.setDataSourceType(0);
    augmentedRealityData.setIsFrontCamera(frontCamera);
    augmentedRealityData.setDeviceOrientationType(deviceOrientation);
    // Nothing is sent until the first sensor event. After that, the last quaternion is reused
    // until a new one arrives.
    float[] quat = gyroQuaternion.get();
    if (quat != null) {
      augmentedRealityData.setGyroscopeQuaternionData(quat[0], quat[1], quat[2], quat[3]);
    }

    // The kernel is asked per frame which data it needs. Type 15 feeds face info to the
    // reconstructor, and types 14 and 36 select the 2.5D and background results attached below.
    if (kernel.needDataRequireType(15)) {
      faceReconstructor.feedFaceInfo(frameInfo, previewWidth, previewHeight, captureFrame);
    }
    boolean face25D = kernel.needDataRequireType(14);
    boolean background = kernel.needDataRequireType(36);

    if (face25D) {
      ARKernelFace2DReconstructorInterfaceJNI faceResult = faceReconstructor.get25DReconstructor(frameInfo);
      if (faceResult != null) {
        kernel.setNativeData(faceResult);
      }
    }
    if (background) {
      ARKernelFace2DReconstructorInterfaceJNI bgResult = faceReconstructor.getBackgroundReconstructor(frameInfo);
      if (bgResult != null) {
        kernel.setNativeData(bgResult);
      }
    }
    // The shared holders are attached on every frame after any reconstructor results, and
    // updateCacheData runs before the draw.
    kernel.setNativeData(imageData);
    kernel.setNativeData(previewData);
    kernel.setNativeData(textureData);
    kernel.setNativeData(augmentedRealityData);
    kernel.updateCacheData();
    kernel.setOption(5, trackingEnabled);
    // On success, the kernel's result texture becomes the return value in place of the input.
    if (kernel.onDrawFrame(inputTexture, outputTexture, previewWidth, previewHeight, inputFrameBuffer, outputFrameBuffer)) {
      inputTexture = kernel.getResult();
    }
    // Per-frame data is reset only after drawing. Textures pushed between frames build up until
    // the next drawFrame consumes them.
    imageData.reset();
    previewData.reset();
    textureData.reset();
    augmentedRealityData.reset();
    return inputTexture;
  }

  /**
   * Runs under lock so no editor task runs between steps. running is cleared before release,
   * closing every gate first. redo pairs with the undo in onSuccess. The frames are nulled so a
   * restart does not push stale images.
   */
  @Override
  public void onFailure() {
    synchronized (lock) {
      kernel.clearCallbackObject();
      running.set(false);
      arEditor.redo();
      kernel.release();
      ARKernelGlobalInterfaceJNI.stopSoundService();
      cameraFrame = null;
      rawFrame = null;
    }
  }

  /**
   * Uses the preview size from the latest drawFrame, as touchMove and touchEnd do.
   */
  public void touchBegin(float x, float y, int pointId) {
    if (!running.get()) return;
    float mtX = normalizeCoord(x, previewWidth);
    float mtY = normalizeCoord(y, previewHeight);
    kernel.onTouchBegin(mtX, mtY, pointId);
  }

  /**
   * Every face texture update is also forwarded to the depth channel.
   */
  @Override
  public void updateFace(int texId, int width, int height) {
    super.updateFace(texId, width, height);
    pushDepthTexture(texId, width, height);
  }

  /**
   * Moves realCrop into expectCrop coordinates and keeps its size. Example: realCrop (100, 50)
   * sized 640x1280 inside expectCrop at (80, 0) gives (20, 50, 660, 1330).
   */
  public void setValidRect(Rect realCrop, Rect expectCrop) {
    validRect = new Rect(
        realCrop.left - expectCrop.left,
        realCrop.top - expectCrop.top,
        (realCrop.left - expectCrop.left) + realCrop.width(),
        (realCrop.top - expectCrop.top) + realCrop.height()
    );
  }

  /**
   * The base class is always notified. The result is stored and handed to the kernel only while
   * running, right away rather than at drawFrame, and only when the binder reports it filled the
   * face interface.
   */
  @Override
  public void setFaceFrame(FaceDetectResult frameInfo) {
    super.setFaceFrame(frameInfo);
    if (!running.get()) return;
    this.frameInfo = frameInfo;
    if (faceBinder.fillFaceData(frameInfo, faceInterface)) {
      kernel.setNativeData(faceInterface);
    }
  }

  /**
   * Uses deviceOrientation at call time: for 2, 4, 6 or 8, RATIO_9_16 is stored as 16x9. A later
   * orientation change does not swap it again.
   */
  public void setPreviewResolution(PreviewResolution previewResolution) {
    if (deviceOrientation == 2
        || deviceOrientation == 4
        || deviceOrientation == 6
        || deviceOrientation == 8) {
      this.previewResolution = new PreviewResolution(
          previewResolution.height,
          previewResolution.width
      );
    } else {
      this.previewResolution = previewResolution;
    }
  }

  public void pushCameraFrameAsync(ByteBuffer buffer, int width, int height) {
    if (!running.get()) return;
    // The frame is built on the render thread, the same thread that reads it in drawFrame. The
    // buffer is stored as passed.
    postRunnable(new Runnable() {
      @Override
      public void run() {
        setCameraFrame(buffer, null, width, height);
      }
    });
  }

  /**
   * Unlike the async frame methods, this pushes the gray image straight into imageData on the
   * calling thread, and drawFrame consumes it.
   */
  public void onCameraFrame(boolean capture, int rotation, boolean front,
                            byte[] data, int width, int height, int stride) {
    if (!running.get()) return;
    captureFrame = capture;
    frontCamera = !front;
    deviceOrientation = faceBinder.getFaceOrientation(frontCamera, rotation);

    int texId = imageData.pushSourceGrayImageData(data, width, height, width, stride);
    // A texId of -1 skips the valid-rect step.
    if (texId != -1) {
      imageData.setImageValidRect(texId, validRect.left, validRect.top, validRect.width(), validRect.height());
    }
    previewData.setIsCaptureFrame(capture);
  }

  /**
   * The raw frame is built later on the render thread, like the camera frame.
   */
  public void pushRawFrameAsync(byte[] data, int width, int height) {
    if (!running.get()) return;
    postRunnable(new Runnable() {
      @Override
      public void run() {
        setRawFrame(null, data, width, height);
      }
    });
  }

  public void touchMove(float x, float y, int pointId) {
    if (!running.get()) return;
    float mtX = normalizeCoord(x, previewWidth);
    float mtY = normalizeCoord(y, previewHeight);
    kernel.onTouchMove(mtX, mtY, pointId);
  }

  /**
   * Every prepared texture is also forwarded to the color channel.
   */
  @Override
  public void prepareTexture(int texId, int width, int height) {
    super.prepareTexture(texId, width, height);
    pushColorTexture(texId, width, height);
  }

  /**
   * Read only by canRenderSegment and never sent to the kernel.
   */
  public void setSegmentEnabled(boolean segmentEnabled) {
    this.segmentEnabled = segmentEnabled;
  }

  public void touchEnd(float x, float y, int pointId) {
    if (!running.get()) return;
    float mtX = normalizeCoord(x, previewWidth);
    float mtY = normalizeCoord(y, previewHeight);
    kernel.onTouchEnd(mtX, mtY, pointId);
  }

  public void pushMaskTexture(int texId, int width, int height) {
    if (running.get()) {
      textureData.pushTextureData(2, texId, width, height);
    }
  }

  /**
   * Does nothing if the value is unchanged. While stopped it only stores the value, and onSuccess
   * starts the service later. Turning sound off stops the service and clears option 3.
   */
  public void setSoundEnabled(boolean soundEnabled) {
    if (this.soundEnabled == soundEnabled) {
      return;
    }
    this.soundEnabled = soundEnabled;
    if (!running.get()) return;
    if (soundEnabled) {
      startSound();
    } else {
      ARKernelGlobalInterfaceJNI.stopSoundService();
      kernel.setOption(3, false);
    }
  }

  public void pushDepthTexture(int texId, int width, int height) {
    if (running.get()) {
      textureData.pushTextureData(3, texId, width, height);
    }
  }

  /**
   * Always stored but applied only while running. onSuccess applies it again after startup.
   */
  public void setDrawingEnabled(boolean drawingEnabled) {
    this.drawingEnabled = drawingEnabled;
    if (running.get()) {
      kernel.setOption(6, drawingEnabled);
    }
  }

  /**
   * Must run before registerSensor. Without a rotation-vector sensor, register and unregister do
   * nothing and no quaternion is ever sent.
   */
  public void initSensor() {
    sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }
  }

  public void pushEdgeTexture(int texId, int width, int height) {
    if (running.get()) {
      textureData.pushTextureData(4, texId, width, height);
    }
  }

  /**
   * Events still arrive while stopped, but the listener ignores them.
   */
  public void registerSensor() {
    if (rotationSensor != null) {
      sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
    }
  }

  public void unregisterSensor() {
    if (rotationSensor != null) {
      sensorManager.unregisterListener(sensorListener, rotationSensor);
    }
  }

  /**
   * Asks the kernel each time whether data type 7 is needed, and returns false while stopped.
   */
  public boolean needsFaceMesh() {
    return running.get() && kernel.needDataRequireType(7);
  }

  public boolean isSegmentEnabled() {
    return segmentEnabled;
  }

  public boolean isBodySegmentReady() {
    return canRenderSegment(ARSegmentType.BODY);
  }

  public boolean isHairSegmentReady() {
    return canRenderSegment(ARSegmentType.HAIR);
  }

  public boolean isSkySegmentReady() {
    return canRenderSegment(ARSegmentType.SKY);
  }

  public ARSceneEditor getArEditor() {
    return arEditor;
  }

  /**
   * Built lazily once and reused by later onSuccess calls. The 3D reconstructor callbacks delegate
   * to faceReconstructor, and face3DReconstructorCallback hands its result straight to the kernel.
   * The other callbacks do nothing.
   */
  private ARKernelCallback getKernelCallback() {
    if (kernelCallback == null) {
      kernelCallback = new ARKernelCallback() {
        @Override
        public void messageCallback(String msg, String val) {
        }

        @Override
        public void isInFreezeState(boolean in) {
        }

        @Override
        public void isInPainting(boolean in) {
        }

        @Override
        public void isExistLastPaintCanUndo(boolean exist) {

        }

        @Override
        public void internalTimerCallback(float time, float timeInverse) {
        }

        @Override
        public long face3DReconstructorGetMeanFaceCallback() {
          return faceReconstructor.getFace3DPtr();
        }

        @Override
        public long face3DReconstructorGetNeuFaceCallback(int tag) {
          return faceReconstructor.getFacePtr(tag);
        }

        @Override
        public long face3DReconstructorGetPerspectMVPCallback(int width, float height, int flag) {
          return faceReconstructor.getFaceScalePtr(width, height, flag);
        }

        @Override
        public void face3DReconstructorCallback(int faceTag, int inRawWidth, int inRawHeight, boolean pr, boolean needAssist, long kernelObject) {
          ARKernelFace3DReconstructorInterfaceJNI faceResult = faceReconstructor.get3DReconstructor(faceTag, inRawWidth, inRawHeight, pr, needAssist, kernelObject);
          if (faceResult != null) {
            kernel.setNativeData(faceResult);
          }
        }
      };
    }
    return kernelCallback;
  }

  /**
   * An immutable width and height pair. The constants hold aspect ratios, not pixel sizes.
   */
  public static class PreviewResolution {

    public static final PreviewResolution ZERO = new PreviewResolution(0, 0);
    public static final PreviewResolution RATIO_9_16 = new PreviewResolution(9, 16);
    public static final PreviewResolution RATIO_3_4 = new PreviewResolution(3, 4);
    public static final PreviewResolution SQUARE = new PreviewResolution(1, 1);

    public final int width;
    public final int height;

    PreviewResolution(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }

  /**
   * Mutable holder filled field by field by setCameraFrame and setRawFrame. Both builders set
   * type, so the default of 1 is never the only source.
   */
  private static class CameraFrame {

    private ByteBuffer buffer;
    private byte[] bytes;
    private int width;
    private int height;
    private int stride;
    private int orientation;
    private int flags;
    private int type = 1;

    void setBuffer(ByteBuffer buffer) {
      this.buffer = buffer;
    }

    void setBytes(byte[] bytes) {
      this.bytes = bytes;
    }

    void setWidth(int width) {
      this.width = width;
    }

    void setHeight(int height) {
      this.height = height;
    }

    void setStride(int stride) {
      this.stride = stride;
    }

    void setType(int type) {
      this.type = type;
    }

    void setOrientation(int orientation) {
      this.orientation = orientation;
    }

    void setFlags(int flags) {
      this.flags = flags;
    }
  }

}
