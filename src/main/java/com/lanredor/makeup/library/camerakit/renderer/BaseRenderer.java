/*
 * Base for camera-pipeline renderers. It wraps an arcorekit renderer and gives every camera,
 * gesture, data, zoom, graph, face and segment callback a default that does nothing or returns
 * false or 0. onTimestamp finds the CameraRenderInput among the graph outputs and listens to both
 * of its EGL threads. Once the render thread's EGL core and the shared GL thread's core have both
 * been created, the wrapped renderer's onSuccess is posted once to the render thread. attachGraph
 * must run before onTimestamp, and queueEvent, queueInSharedContextThread and a state change in
 * setEnabled all need the camera input that onTimestamp sets.
 */
package com.lanredor.makeup.library.camerakit.renderer;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.GraphAware;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.DataListener;
import com.lanredor.library.camera.listener.GestureListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.listener.TimestampListener;
import com.lanredor.library.camera.listener.ZoomListener;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;
import com.lanredor.library.renderarch.arch.engine2.EglListener;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.makeup.library.camerakit.aiengine.face.FaceListener;
import com.lanredor.makeup.library.camerakit.aiengine.segment.SegmentListener;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public abstract class BaseRenderer implements CameraStateListener,
        GestureListener,
        CameraStatePlugin,
        RectChangeListener,
        DataListener,
        ZoomListener,
        GraphAware,
        SegmentListener, FaceListener,
        TimestampListener {
    private com.lanredor.makeup.library.arcorekit.renderer.impl.BaseRenderer renderer;

    public BaseRenderer(com.lanredor.makeup.library.arcorekit.renderer.impl.BaseRenderer renderer) {
        this.renderer = renderer;
    }
    /**
     * Set when the render thread's EGL core is created and cleared when that thread reports it was
     * already prepared.
     */
    private volatile boolean surfaceReady;
    /**
     * The same flag as above, for the shared-context GL thread.
     */
    private volatile boolean sharedContextReady;
    /**
     * Stops onSuccess from being posted twice in one readiness cycle; it is reset by either
     * thread's dispatchAlreadyPrepared.
     */
    private volatile boolean prepareQueued;
    /**
     * Synchronized because the two EGL callbacks arrive on different threads; without it, both
     * could see prepareQueued false and post onSuccess twice. The flag is set before posting, so
     * if queueEvent drops the task for lack of a handler, it stays set until a
     * dispatchAlreadyPrepared clears it.
     */
    private synchronized void runIfReady() {
        if (surfaceReady && sharedContextReady && !prepareQueued) {
            prepareQueued = true;
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    getRenderer(BaseRenderer.this).onSuccess();
                }
            });
        }
    }
    static com.lanredor.makeup.library.arcorekit.renderer.impl.BaseRenderer getRenderer(BaseRenderer baseRenderer) {
        return baseRenderer.renderer;
    }
    private void logWarning(String message) {
        Log.w("b", message);
    }


    /**
     * 查找相机渲染输入，并监听渲染上下文的状态
     */
    @Override
    public void onTimestamp(MTCamera camera, long timestamp) {
        // The first CameraRenderInput among the outputs wins. The field keeps any input found by
        // an earlier call, so the exception is thrown only if none has ever been found.
        for (GraphAware n : getCameraConfig().getOutputs()) {
            if (n instanceof CameraRenderInput) {
                this.cameraInput = (CameraRenderInput) n;
                break;
            }
        }
        if (cameraInput == null) {
            throw new RuntimeException("You must add MTCameraRenderManager component to camera.");
        }

        // Render thread events: creating its core marks the surface ready, and an already-prepared
        // dispatch clears both flags and calls the wrapped renderer's onFailure.
        cameraInput.getEglCore().getRenderThread().setSink(new EglListener() {
            @Override
            public void finishStop() {

            }

            @Override
            public void dispatchAlreadyPrepared() {
                surfaceReady = false;
                prepareQueued = false;
                updateRenderer();
            }

            @Override
            public void onEglCoreCreated(EglCore core) {
                surfaceReady = true;
                runIfReady();
            }
        });

        // Shared GL thread events: the same flags as above, but an already-prepared dispatch here
        // does not call onFailure.
        cameraInput.getEglCore().getGlThread().setSink(new EglListener() {
            @Override
            public void finishStop() {

            }

            @Override
            public void dispatchAlreadyPrepared() {
                sharedContextReady = false;
                prepareQueued = false;
            }

            @Override
            public void onEglCoreCreated(EglCore core) {
                sharedContextReady = true;
                runIfReady();
            }
        });
    }

    private void updateRenderer() {
        renderer.onFailure();
    }

    /**
     * 确保在RenderThread线程执行
     *
     * @param eventRunnable
     */
    public void queueEvent(final Runnable eventRunnable) {
        // If the render thread has no handler, the runnable is dropped with only a warning and is
        // never run later.
        RenderThread renderThread = cameraInput.getEglCore().getRenderThread();
        if (renderThread.getHandler() == null) {
            logWarning("queueEvent...eglEngineProvider.getHandler() == null");
            return;
        }
        renderThread.postTask(eventRunnable);
    }

    /**
     * 在共享上下文线程执行
     *
     * @param eventRunnable
     */
    public void queueInSharedContextThread(Runnable eventRunnable) {
        RenderThread renderThread = cameraInput.getEglCore().getGlThread();
        // Same drop-with-warning behaviour as queueEvent, but on the shared-context GL thread.
        if (renderThread.getHandler() == null) {
            logWarning("queueInSharedContextThread...eglEngineProvider.getHandler() == null");
            return;
        }
        renderThread.postTask(eventRunnable);
    }

    @Override
    public void onRectsChanged(RectF visibleRectf, boolean rectfChanged,
                               Rect screenRect, boolean rectChanged, Rect renderTextureRect) {

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio scaleMode) {

    }

    /**
     * RtEffectRenderer overrides this to pass the value on as the device orientation.
     */
    @Override
    public void onZoomChanged(int zoomRatre) {

    }

    @Override
    public void onZoomApplied(int zoomRate) {

    }

    @Override
    public void onTouchRelease(MotionEvent e1, MotionEvent e2, boolean imMainLooper) {

    }

    @Override
    public void onScale(float scale) {

    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cameraError) {

    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraParams) {
        // Subclasses that override this must call super to keep this stored; RtEffectRenderer does
        // and ArRenderer does not.
        this.cameraParams = cameraParams;
    }

    /**
     * Reflects the wrapped renderer's enabled flag; the render nodes use it as their isEnabled.
     */
    public boolean isRenderReady() {
        return renderer.isEnabled();
    }

    @Override
    public void attachGraph(NodeGraph cameraConfig) {
        this.cameraConfig = cameraConfig;
    }
    public NodeGraph getCameraConfig() {
        return cameraConfig;
    }

    public void setEnabled(boolean enabled) {
        // The old state is compared before renderer.setEnabled, so a render is requested only on a
        // real toggle; that path needs cameraInput to be set already.
        if (isRenderReady() != enabled) {/*开关状态改变时才刷新*/
            cameraInput.requestRender();
        }

        renderer.setEnabled(enabled);
    }

    private CameraRenderInput cameraInput;

    private NodeGraph cameraConfig;

    private com.lanredor.library.camera.MTCamera.CameraInfo cameraParams;


    /**
     * @param captureParams Camera frame info for face detection
     */
    @Override
    public long computeOption(MTAiEngineFrame captureParams) {
        // A result of 0 requests no face detection; subclasses return a nonzero value when their
        // renderer needs it.
        return 0;
    }

    /**
     * @param captureParams
     * @param faceParams Facial feature information
     */
    @Override
    public void onFaceResult(MTAiEngineFrame captureParams, MTFaceResult faceParams) {
    }

    /**
     * @param segmentParams Camera frame info for segmentation
     */
    @Override
    public long computeSegmentOption(MTAiEngineFrame segmentParams) {
        // A result of 0 requests no segmentation; ArRenderer ORs its segment bits onto this value.
        return 0;
    }

    /**
     * @param segmentParams Camera frame info for segmentation
     * @param result             SegmentParams information
     */
    @Override
    public void onSegmentResult(MTAiEngineFrame segmentParams, MTSegmentResult result) {
    }


    @Override
    public void onDataReceived(PipelineState result) {

    }

    @Override
    public void onDataStart() {

    }

    @Override
    public void onDataStop() {

    }





    /**
     * The lifecycle and preview callbacks from here to onCameraClosed are empty. ArRenderer
     * overrides onCreate, onCreateWithState and onPause to manage its sensor.
     */
    @Override
    public void onStart(CameraHost owner) {
    }

    @Override
    public void onStartWithState(CameraHost owner, Bundle leastState) {

    }

    @Override
    public void onResume(CameraHost owner) {

    }

    @Override
    public void onResumeWithState(CameraHost owner, Bundle leastState) {
    }

    @Override
    public void onCreate(CameraHost owner) {

    }

    @Override
    public void onCreateWithState(CameraHost owner, Bundle leastState) {

    }

    @Override
    public void onPause(CameraHost owner) {

    }

    @Override
    public void onDestroy(CameraHost owner) {

    }

    @Override
    public void onAfterStartPreview() {
    }

    @Override
    public void onBeforeStopPreview() {
    }


    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onAfterCameraStopPreview() {
    }

    @Override
    public void onAfterStopPreview() {
    }

    @Override
    public void onAfterSwitchCamera() {
    }


    @Override
    public void onError(String id) {

    }

    @Override
    public void onMessage(String id) {

    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newAspectRatio, MTCamera.AspectRatio oldAspectRatio) {

    }

    @Override
    public void onCameraClosed() {

    }


    /*gesture detect*/

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap( MotionEvent e1,  MotionEvent e2) {
        return false;
    }

    @Override
    public boolean onLongPress( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onHover(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchUp( MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchDown( MotionEvent event) {

    }

    @Override
    public boolean onTouchMove( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchCancel( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onUp( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown( MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1,  MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSwipe( MotionEvent e1,  MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling( MotionEvent e1,  MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onEdgeDrag( MotionEvent e1,  MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onMultiTouch( MotionEvent e1,  MotionEvent e2,  MotionEvent e3) {
        return false;
    }

    @Override
    public boolean onPinch( MotionEvent e1,  MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onRotate( MotionEvent e1,  MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDrag( MotionEvent e1,  MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onTouchPoint( PointF pointF, MotionEvent event) {

    }

    @Override
    public boolean isGestureEnabled() {
        // Defaults to false, matching the gesture callbacks above, which all return false or do
        // nothing.
        return false;
    }

    @Override
    public void onGestureEnd() {

    }
}
