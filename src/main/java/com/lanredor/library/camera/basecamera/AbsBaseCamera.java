package com.lanredor.library.camera.basecamera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one HandlerThread named "MTCameraThread", started in the constructor, plus the listener
 * lists. Only the preview frame list is synchronized; the other lists are unguarded.
 */
public abstract class AbsBaseCamera implements BaseCamera {

    protected MTCamera.CameraError pendingInfo;
    protected MTCamera.CameraError currentInfo;
    protected MTCamera.CameraError previewInfo;

    protected List<MTCamera.CameraError> cameraInfos = new ArrayList();
    private Handler mainHandler;
    private List<BaseCamera.MessageListener> messageListeners = new ArrayList();
    private List<BaseCamera.CameraListener> cameraListeners = new ArrayList();
    private List<BaseCamera.StateListener> stateListeners = new ArrayList();
    private List<BaseCamera.PreviewFrameListener> previewFrameListeners = new ArrayList();
    private List<BaseCamera.PreviewFrameListener> frameListenersCache;
    private List<BaseCamera.CaptureListener> captureListeners = new ArrayList();
    private List<BaseCamera.FrameReadyListener> frameReadyListeners = new ArrayList();
    /**
     * Volatile because dispatchPreviewFrame reads it without holding the lock.
     */
    private volatile boolean dirty = false;
    /**
     * Guards previewFrameListeners and the rebuild of frameListenersCache.
     */
    private final Object lock;
    private HandlerThread cameraThread;
    private Handler cameraHandler;

    /**
     * Every instance starts its own thread here, which keeps running until stopCameraThread.
     */
    public AbsBaseCamera() {
        this.lock = new Object();
        this.frameListenersCache = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.startCameraThread();
    }

    /**
     * Compares references, not camera ids.
     */
    @Override
    public boolean isCurrentPreview() {
        return this.currentInfo == this.previewInfo;
    }

    @Override
    public boolean isCurrentPending() {
        return this.currentInfo == this.pendingInfo;
    }

    @Override
    public Handler getCameraHandler() {
        return this.cameraHandler;
    }

    public void startCameraThread() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AbsBaseCamera", "Start camera thread.");
        }

        this.cameraThread = new HandlerThread("MTCameraThread");
        this.cameraThread.start();
        // The handler is bound to the thread's looper, so posted tasks run there in posting order.
        this.cameraHandler = new Handler(this.cameraThread.getLooper());
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AbsBaseCamera", "startCameraThread cameraHandler obj:" + this.cameraHandler);
        }

    }

    /**
     * quitSafely still delivers messages already due but discards delayed ones not yet due.
     * Afterwards cameraHandler is null, so runOnCameraThread and runDelayed do nothing. Calling
     * this twice throws NullPointerException on cameraThread.
     */
    public void stopCameraThread() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AbsBaseCamera", "Stop camera thread.");
        }

        this.cameraThread.quitSafely();
        this.cameraThread = null;
        this.cameraHandler = null;
    }

    protected boolean hasFrameCallbacks() {
        return !this.previewFrameListeners.isEmpty();
    }

    @Override
    public boolean hasCurrent() {
        return this.currentInfo != null;
    }

    @Override
    public boolean hasPreview() {
        return this.previewInfo != null;
    }

    @Override
    public boolean hasPending() {
        return this.pendingInfo != null;
    }

    @Override
    public void stopCapture() {
    }

    /**
     * The current camera is closed first. The thread stop is queued behind tasks already posted,
     * or runs inline when called on the camera thread.
     */
    @Override
    public void release2() {
        if (this.hasCurrent()) {
            this.closeCurrent();
        }

        this.runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("AbsBaseCamera", "Release camera.");
                }

                AbsBaseCamera.this.stopCameraThread();
            }
        });
    }

    @Override
    public void release() {
    }

    protected void notifyCameraOpened(MTCamera.CameraError info) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onCameraOpened(this, info);
        }

    }

    protected void notifyParams(MTCamera.AspectRatio previewSize) {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            ((BaseCamera.StateListener)this.stateListeners.get(i)).onParamsChanged(previewSize);
        }

    }

    protected void notifyDeviceStatus(MTCamera.PictureSize pictureSize) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onDeviceStatus(pictureSize);
        }

    }

    protected void notifyPreviewSize(MTCamera.PreviewSize previewSize) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onPreviewSize(previewSize);
        }

    }

    /**
     * Null and already-registered listeners are ignored, as in the other add methods.
     */
    @Override
    public void addCaptureListener(BaseCamera.CaptureListener captureListener) {
        if (captureListener != null) {
            if (!this.captureListeners.contains(captureListener)) {
                this.captureListeners.add(captureListener);
            }
        }
    }

    @Override
    public void addMessageListener(BaseCamera.MessageListener messageListener) {
        if (messageListener != null) {
            if (!this.messageListeners.contains(messageListener)) {
                this.messageListeners.add(messageListener);
            }
        }
    }

    @Override
    public void addCameraListener(BaseCamera.CameraListener cameraListener) {
        if (cameraListener != null) {
            if (!this.cameraListeners.contains(cameraListener)) {
                this.cameraListeners.add(cameraListener);
            }
        }
    }

    @Override
    public void addPreviewFrameListener(BaseCamera.PreviewFrameListener previewFrameListener) {
        synchronized(this.lock) {
            if (previewFrameListener != null) {
                if (!this.previewFrameListeners.contains(previewFrameListener)) {
                    this.previewFrameListeners.add(previewFrameListener);
                    // Forces the next dispatchPreviewFrame to rebuild its snapshot.
                    this.dirty = true;
                }
            }

        }
    }

    @Override
    public void addFrameReadyListener(BaseCamera.FrameReadyListener frameReadyListener) {
        if (frameReadyListener != null) {
            if (!this.frameReadyListeners.contains(frameReadyListener)) {
                this.frameReadyListeners.add(frameReadyListener);
            }
        }
    }

    @Override
    public void addStateListener(BaseCamera.StateListener stateListener) {
        if (stateListener != null) {
            if (!this.stateListeners.contains(stateListener)) {
                this.stateListeners.add(stateListener);
            }
        }
    }

    /**
     * Runs inline on the camera thread to avoid a needless hop. Silently dropped when there is no
     * handler, either before the thread starts or after it stops.
     */
    protected void runOnCameraThread(Runnable runnable) {
        if (this.cameraHandler != null) {
            if (Thread.currentThread() == this.cameraThread) {
                runnable.run();
            } else {
                this.cameraHandler.post(runnable);
            }
        }

    }

    /**
     * Dropped silently once the thread has been stopped.
     */
    protected void runDelayed(Runnable runnable, long ms) {
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.postDelayed(runnable, ms);
        }

    }

    protected void notifyCameraError(String error) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onCameraError(this, error);
        }

    }

    // The listener list is copied under the lock only when it changed, so frames are dispatched without locking.
    protected void dispatchPreviewFrame(byte[] frameData, int width, int height) {
        int i;
        // Second check inside the lock, so only one rebuild happens per change.
        if (this.dirty) {
            synchronized(this.lock) {
                if (this.dirty) {
                    this.frameListenersCache.clear();
                    if (this.previewFrameListeners != null) {
                        this.frameListenersCache.addAll(this.previewFrameListeners);
                    }

                    this.dirty = false;
                }
            }
        }

        // A listener removed after the snapshot still receives frames until the next rebuild.
        for(i = 0; i < this.frameListenersCache.size(); ++i) {
            ((BaseCamera.PreviewFrameListener)this.frameListenersCache.get(i)).onPreviewFrame(frameData, width, height);
        }

    }

    protected void removeCameraCallbacks(Runnable runnable) {
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    protected void notifyCameraWarning(String warning) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onCameraWarning(warning);
        }

    }

    @Override
    public boolean removePreviewFrameListener(BaseCamera.PreviewFrameListener previewFrameListener) {
        synchronized(this.lock) {
            if (previewFrameListener != null) {
                if (this.previewFrameListeners.contains(previewFrameListener)) {
                    // dirty is set only when something is actually removed.
                    this.dirty = true;
                    return this.previewFrameListeners.remove(previewFrameListener);
                }
            }

            return false;
        }
    }

    protected void setPendingInfo(MTCamera.CameraError pendingInfo) {
        this.pendingInfo = pendingInfo;
    }

    /**
     * The argument is stored in previewInfo, which getCurrentName reads.
     */
    protected void setCurrentInfo(MTCamera.CameraError currentInfo) {
        this.previewInfo = currentInfo;
    }

    protected void notifyCameraInfo(String Info) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onCameraInfo(Info);
        }

    }

    /**
     * Returns the first info whose id equals name, or null. Every stored info needs a non-null id,
     * or equals throws.
     */
    protected MTCamera.CameraError findCameraInfo(String name) {
        for (MTCamera.CameraError info : this.cameraInfos) {
            if (info.getCameraId().equals(name)) {
                return info;
            }
        }

        return null;
    }

    protected void notifyCameraStarted() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onCameraStarted(this);
        }

    }

    protected void addCameraInfo(MTCamera.CameraError info) {
        this.cameraInfos.add(info);
    }

    protected void notifyCameraStopped() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onCameraStopped(this);
        }

    }

    protected void notifyMessage(String message) {
        for(int i = 0; i < this.messageListeners.size(); ++i) {
            ((BaseCamera.MessageListener)this.messageListeners.get(i)).onMessage(message);
        }

    }

    protected void notifyPreviewStarted() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onPreviewStarted(this);
        }

    }

    protected void notifyStateStarted() {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            ((BaseCamera.StateListener)this.stateListeners.get(i)).onStateStarted();
        }

    }

    protected void notifyStateStopped() {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            ((BaseCamera.StateListener)this.stateListeners.get(i)).onStateStopped();
        }

    }

    protected void notifyStateFinished() {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            ((BaseCamera.StateListener)this.stateListeners.get(i)).onStateFinished();
        }

    }

    protected void notifyFrameStarted() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onFrameStarted(this);
        }

    }

    protected void notifyFrameStopped() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onFrameStopped(this);
        }

    }

    protected void notifyFrameFinished() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onFrameFinished(this);
        }

    }

    protected void notifyPreviewChanged() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            ((BaseCamera.CameraListener)this.cameraListeners.get(i)).onPreviewChanged();
        }

    }

    protected void notifyFrameReady() {
        for(int i = 0; i < this.frameReadyListeners.size(); ++i) {
            ((BaseCamera.FrameReadyListener)this.frameReadyListeners.get(i)).onFrameReady();
        }

    }

    protected void notifyCaptureStarted() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            ((BaseCamera.CaptureListener)this.captureListeners.get(i)).onCaptureStart();
        }

    }

    protected void notifyCaptureEnded() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            ((BaseCamera.CaptureListener)this.captureListeners.get(i)).onCaptureEnd();
        }

    }

    protected void notifyCaptureProcessing() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            ((BaseCamera.CaptureListener)this.captureListeners.get(i)).onCaptureProcessing();
        }

    }

    protected void notifyCaptureDone() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            ((BaseCamera.CaptureListener)this.captureListeners.get(i)).onCaptureDone();
        }

    }

    @Override
    public String getCurrentName() {
        // Read once into a local so the null check and the use see the same value.
        MTCamera.CameraError info = this.previewInfo;
        return info != null ? info.getCameraId() : null;
    }

    @Override
    public String getPendingName() {
        MTCamera.CameraError info = this.pendingInfo;
        return info != null ? info.getCameraId() : null;
    }
}
