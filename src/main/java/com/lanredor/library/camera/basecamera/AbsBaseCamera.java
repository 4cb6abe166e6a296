/*
 * Shared base for camera backends. It owns a dedicated camera thread and its Handler, keeps one
 * listener list per event kind and the known CameraInfo entries, and gives subclasses notify
 * helpers that pass each camera event to the matching listeners. The constructor starts the
 * thread. Subclasses queue device work through runOnCameraThread or runDelayed. release closes the
 * open camera and then stops the thread from inside its own queue. Only the preview frame
 * listeners are guarded by a lock, and dispatchPreviewFrame reads a copy of them that is rebuilt
 * only after the list changed. previewInfo answers the back-camera queries and pendingInfo the
 * front-camera ones.
 */
package com.lanredor.library.camera.basecamera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseCamera implements BaseCamera {

    /**
     * Read by hasFrontCamera, getFrontCameraId and isFrontFacing; written through setPendingInfo.
     */
    protected MTCamera.CameraInfo pendingInfo;
    /**
     * Non-null means a camera is open; the facing checks compare it by reference against
     * previewInfo and pendingInfo.
     */
    protected MTCamera.CameraInfo currentInfo;
    /**
     * Read by hasBackCamera, getBackCameraId and isBackFacing; setCurrentInfo writes this field.
     */
    protected MTCamera.CameraInfo previewInfo;

    /**
     * addCameraInfo does not reject duplicates, and findCameraInfo returns the first entry whose
     * id matches.
     */
    protected List<MTCamera.CameraInfo> cameraInfos = new ArrayList();
    private Handler mainHandler;
    private List<BaseCamera.MessageListener> messageListeners = new ArrayList();
    private List<BaseCamera.CameraListener> cameraListeners = new ArrayList();
    private List<BaseCamera.StateListener> stateListeners = new ArrayList();
    private List<BaseCamera.PreviewFrameListener> previewFrameListeners = new ArrayList();
    /**
     * Snapshot of previewFrameListeners that dispatchPreviewFrame iterates; it is rebuilt only
     * there, under the lock.
     */
    private List<BaseCamera.PreviewFrameListener> frameListenersCache;
    private List<BaseCamera.CaptureListener> captureListeners = new ArrayList();
    private List<BaseCamera.FrameReadyListener> frameReadyListeners = new ArrayList();
    /**
     * Set under the lock whenever previewFrameListeners changes; volatile so the dispatching
     * thread can test it without taking the lock.
     */
    private volatile boolean dirty = false;
    /**
     * Guards previewFrameListeners together with the dirty flag and the cache rebuild.
     */
    private final Object lock;
    private HandlerThread cameraThread;
    private Handler cameraHandler;

    public AbsBaseCamera() {
        this.lock = new Object();
        this.frameListenersCache = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Starting here makes cameraHandler non-null before any subclass work is queued.
        this.startCameraThread();
    }

    @Override
    public boolean isBackFacing() {
        // Reference comparison: true only when currentInfo is the very object held in previewInfo,
        // and also true when both are null.
        return this.currentInfo == this.previewInfo;
    }

    @Override
    public boolean isFrontFacing() {
        return this.currentInfo == this.pendingInfo;
    }

    @Override
    public Handler getCameraHandler() {
        return this.cameraHandler;
    }

    /**
     * Each call creates and starts a new HandlerThread and replaces both fields, so call it only
     * on a fresh instance or after stopCameraThread.
     */
    public void startCameraThread() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AbsBaseCamera", "Start camera thread.");
        }

        this.cameraThread = new HandlerThread("MTCameraThread");
        this.cameraThread.start();
        // getLooper waits until the started thread has prepared its Looper, so this Handler always
        // runs its tasks on the camera thread.
        this.cameraHandler = new Handler(this.cameraThread.getLooper());
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AbsBaseCamera", "startCameraThread cameraHandler obj:" + this.cameraHandler);
        }

    }

    /**
     * Requires a running thread: cameraThread is dereferenced without a null check, so a second
     * stop without a start in between throws.
     */
    public void stopCameraThread() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AbsBaseCamera", "Stop camera thread.");
        }

        // quitSafely still runs messages that are already due and drops delayed ones. Nulling
        // cameraHandler afterwards turns runOnCameraThread, runDelayed and removeCameraCallbacks
        // into no-ops.
        this.cameraThread.quitSafely();
        this.cameraThread = null;
        this.cameraHandler = null;
    }

    protected boolean hasFrameCallbacks() {
        // Reads the live list without the lock, not the dispatch snapshot.
        return !this.previewFrameListeners.isEmpty();
    }

    @Override
    public boolean isOpened() {
        return this.currentInfo != null;
    }

    @Override
    public boolean hasBackCamera() {
        return this.previewInfo != null;
    }

    @Override
    public boolean hasFrontCamera() {
        return this.pendingInfo != null;
    }

    /**
     * The lifecycle hooks here do nothing; subclasses override the ones they need.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void disablePreviewFrames() {
    }

    @Override
    public void release() {
        // The camera is closed first, so the close happens before the shutdown task is queued.
        if (this.isOpened()) {
            this.closeCurrent();
        }

        // Posted rather than called directly, so the thread stops only after the tasks already
        // queued ahead of it. When called on the camera thread it runs at once. If the handler is
        // already gone, nothing happens.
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


    /**
     * Each notify helper calls its listeners on the caller's thread, in registration order. The
     * index loop rereads size, so a listener added during a pass is also called in that pass.
     */
    protected void notifyCameraOpened(MTCamera.CameraInfo info) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onCameraOpened(this, info);
        }

    }

    /**
     * The JPEG result goes to the state listeners, not the camera listeners.
     */
    protected void notifyJpegPictureTaken(MTCamera.PictureInfo picture) {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            this.stateListeners.get(i).onJpegPictureTaken(picture);
        }

    }

    protected void notifyPictureSizeChanged(MTCamera.PictureSize pictureSize) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onPictureSizeChanged(pictureSize);
        }

    }

    protected void notifyPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onPreviewSizeChanged(previewSize);
        }

    }

    @Override
    public void addCaptureListener(BaseCamera.CaptureListener captureListener) {
        // Null and already registered listeners (compared with equals) are ignored, so adding the
        // same listener twice still gives one callback; the other add methods follow the same
        // rule.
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
        // Holding the lock makes the list change and the dirty flag one step with respect to the
        // rebuild in dispatchPreviewFrame.
        synchronized(this.lock) {
            if (previewFrameListener != null) {
                if (!this.previewFrameListeners.contains(previewFrameListener)) {
                    this.previewFrameListeners.add(previewFrameListener);
                    // Marked dirty only when the list really changed, so repeated adds cost no
                    // rebuild.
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
     * Runs the task inline when already on the camera thread, which keeps nested calls in order,
     * and posts it otherwise. With no handler, because the thread was stopped, the task is dropped
     * silently.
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

    protected void runDelayed(Runnable runnable, long ms) {
        // The local copy keeps the value that was checked, even if stopCameraThread clears the
        // field before the post.
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.postDelayed(runnable, ms);
        }

    }

    protected void notifyCameraError(String error) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onCameraError(this, error);
        }

    }

    // The listener list is copied under the lock only when it changed, so frames are dispatched without locking.
    protected void dispatchPreviewFrame(byte[] frameData, int width, int height) {
        int i;
        // The volatile read skips the lock on most frames. The recheck inside the lock covers a
        // rebuild that another call finished first.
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

        // Example: adding A and then B before a frame sets dirty twice, but the next frame copies
        // [A, B] once. Removing A during a dispatch still lets A receive that frame, because the
        // cache changes only at the start of the following one.
        for(i = 0; i < this.frameListenersCache.size(); ++i) {
            this.frameListenersCache.get(i).onPreviewFrame(frameData, width, height);
        }

    }

    /**
     * Removes only the pending posts of this exact Runnable; it does nothing once the thread is
     * stopped.
     */
    protected void removeCameraCallbacks(Runnable runnable) {
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    protected void notifyFlashModeChanged(String flashMode) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onFlashModeChanged(flashMode);
        }

    }

    @Override
    public boolean removePreviewFrameListener(BaseCamera.PreviewFrameListener previewFrameListener) {
        synchronized(this.lock) {
            if (previewFrameListener != null) {
                if (this.previewFrameListeners.contains(previewFrameListener)) {
                    this.dirty = true;
                    // The result of remove is true here, since contains just matched. A null or
                    // unknown listener returns false and leaves dirty unchanged.
                    return this.previewFrameListeners.remove(previewFrameListener);
                }
            }

            return false;
        }
    }

    protected void setPendingInfo(MTCamera.CameraInfo pendingInfo) {
        this.pendingInfo = pendingInfo;
    }

    protected void setCurrentInfo(MTCamera.CameraInfo currentInfo) {
        this.previewInfo = currentInfo;
    }

    protected void notifyFocusModeChanged(String focusMode) {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onFocusModeChanged(focusMode);
        }

    }

    /**
     * Linear search on the camera id; returns null when no entry matches.
     */
    protected MTCamera.CameraInfo findCameraInfo(String name) {
        for (MTCamera.CameraInfo info : this.cameraInfos) {
            if (info.getCameraId().equals(name)) {
                return info;
            }
        }

        return null;
    }

    protected void notifyCameraClosed() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onCameraClosed(this);
        }

    }

    protected void addCameraInfo(MTCamera.CameraInfo info) {
        this.cameraInfos.add(info);
    }

    protected void notifyBeforeStartPreview() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).beforeCameraStartPreview(this);
        }

    }

    protected void notifyMessage(String message) {
        for(int i = 0; i < this.messageListeners.size(); ++i) {
            this.messageListeners.get(i).onMessage(message);
        }

    }

    protected void notifyPreviewStarted() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).afterCameraStartPreview(this);
        }

    }

    protected void notifyBeforeTakePicture() {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            this.stateListeners.get(i).beforeTakePicture();
        }

    }

    protected void notifyTakePictureFailed() {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            this.stateListeners.get(i).onTakePictureFailed();
        }

    }

    protected void notifyAfterTakePicture() {
        for(int i = 0; i < this.stateListeners.size(); ++i) {
            this.stateListeners.get(i).afterTakePicture();
        }

    }

    protected void notifyBeforeStopPreview() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).beforeCameraStopPreview(this);
        }

    }

    protected void notifyAfterStopPreview() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).afterCameraStopPreview(this);
        }

    }

    protected void notifyStartPreviewPrepared() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onCameraPrepared(this);
        }

    }

    protected void notifyStopPreviewPrepared() {
        for(int i = 0; i < this.cameraListeners.size(); ++i) {
            this.cameraListeners.get(i).onCameraUnprepared(this);
        }

    }

    /**
     * The shutter goes to the frame ready listeners, and the auto focus events below go to the
     * capture listeners.
     */
    protected void notifyShutter() {
        for(int i = 0; i < this.frameReadyListeners.size(); ++i) {
            this.frameReadyListeners.get(i).onShutter();
        }

    }

    protected void notifyAutoFocusStart() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            this.captureListeners.get(i).onAutoFocusStart();
        }

    }

    protected void notifyAutoFocusSuccess() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            this.captureListeners.get(i).onAutoFocusSuccess();
        }

    }

    protected void notifyAutoFocusFailed() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            this.captureListeners.get(i).onAutoFocusFailed();
        }

    }

    protected void notifyAutoFocusCanceled() {
        for(int i = 0; i < this.captureListeners.size(); ++i) {
            this.captureListeners.get(i).onAutoFocusCanceled();
        }

    }

    @Override
    public String getBackCameraId() {
        // The local copy keeps the null check and the read on the same object.
        MTCamera.CameraInfo info = this.previewInfo;
        return info != null ? info.getCameraId() : null;
    }

    @Override
    public String getFrontCameraId() {
        MTCamera.CameraInfo info = this.pendingInfo;
        return info != null ? info.getCameraId() : null;
    }
}
