/*
 * Sends camera lifecycle, preview, picture, layout, orientation and gesture callbacks on to
 * registered plugins. Most methods first run the superclass handler, then walk the plugin graph
 * taken from builder.plugins in list order and call the matching method on each plugin that
 * implements the needed type. Frame callbacks read getInputs(), state and layout callbacks read
 * the typed lists from getCategories(), and the rest read getOutputs(). The pluginsSuspended flag
 * is set by the constructor, suspendPlugins, releaseCameraResources and onCameraRestore; through
 * shouldDispatch it decides whether BaseDisposable plugins get gesture and rect-change events, and
 * a refused listener ends that walk. When MethodTimeUtils timing is on, many plugin calls are
 * bracketed by a start time and logged under a label with logMethodTime.
 */
package com.lanredor.library.camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lanredor.library.camera.basecamera.BaseCamera;
import com.lanredor.library.camera.basecamera.StateCamera;
import com.lanredor.library.camera.graph.GraphAware;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraActionListener;
import com.lanredor.library.camera.listener.CameraLifecycleListener;
import com.lanredor.library.camera.listener.CameraStateChangeListener;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.CameraStatusListener;
import com.lanredor.library.camera.listener.CaptureListener;
import com.lanredor.library.camera.listener.CloseListener;
import com.lanredor.library.camera.listener.Disposable;
import com.lanredor.library.camera.listener.FrameDataListener;
import com.lanredor.library.camera.listener.GestureListener;
import com.lanredor.library.camera.listener.IntListener;
import com.lanredor.library.camera.listener.LayoutListener;
import com.lanredor.library.camera.listener.PermissionResultListener;
import com.lanredor.library.camera.listener.PreviewListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.listener.RectSizeListener;
import com.lanredor.library.camera.listener.ResumeListener;
import com.lanredor.library.camera.listener.SecurityProgramListener;
import com.lanredor.library.camera.listener.CameraEventListener;
import com.lanredor.library.camera.listener.StringListener;
import com.lanredor.library.camera.listener.ZoomListener;
import com.lanredor.library.camera.listener.base.BaseDisposable;
import com.lanredor.library.camera.listener.base.BaseFrameListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.MTGestureDetector;
import com.lanredor.library.camera.util.MethodTimeUtils;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * PluginDispatchCamera: 将相机生命周期、相机状态、帧数据与手势事件分发给已注册的插件。
 * 开启计时时，会记录各插件回调的耗时。
 */
public class PluginDispatchCamera extends MTCameraImpl {
    /**
     * The static block sets this to true. Every !assertionsDisabled guard in onJpegPictureTaken
     * and onCameraOpened therefore evaluates false, and none of their AssertionErrors is thrown.
     * The null checks on the picture and on the camera info have no effect on the flow.
     */
    static final boolean assertionsDisabled;
    /**
     * When true, shouldDispatch lets every plugin through. When false, plugins that are
     * BaseDisposable are refused gesture and rect-change events. The field starts false, and the
     * constructor sets it true only when auto crop is disabled.
     */
    private boolean pluginsSuspended = false;
    /**
     * Every dispatch method reads its outputs, inputs or categories from this graph on each call.
     * A null builder.plugins would make the first such read throw NullPointerException.
     */
    private NodeGraph pluginRegistry;

    static {
        // Because the field is static final, this value is fixed once, when the class loads.
        assertionsDisabled = true;
    }

    /**
     * Runs the superclass constructor first, so isAutoCropEnabled() is asked of an already built
     * superclass. The plugin graph is then stored, and the starting value of the flag is chosen.
     */
    public PluginDispatchCamera(StateCamera state, MTCamera.Builder builder) {
        super(state, builder);
        // Only the graph reference is stored here; the graph's contents are not copied.
        this.pluginRegistry = builder.plugins;
        // With auto crop disabled, the flag starts true and shouldDispatch also passes
        // BaseDisposable plugins. With auto crop enabled, the flag stays false until
        // suspendPlugins or onCameraRestore sets it.
        if (!isAutoCropEnabled()) {
            pluginsSuspended = true;
        }
    }

    /**
     * Returns true when the flag is set or when the plugin is not a BaseDisposable. Example: with
     * the flag false, a BaseDisposable plugin gives false and a plain GestureListener gives true;
     * with the flag true, both give true. Callers stop their loop on false, so every listener
     * after the refused one is skipped as well.
     */
    private boolean shouldDispatch(GraphAware info) {
        return pluginsSuspended || !(info instanceof BaseDisposable);
    }

    /**
     * After the superclass handles the canceled focus, each CameraStateChangeListener output gets
     * onCameraReady with this camera. With an empty output list, the size guard skips the loop;
     * the while condition alone would also skip it.
     */
    @Override
    public void onAutoFocusCanceled() {
        super.onAutoFocusCanceled();
        ArrayList<BaseListener> plugins = pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStateChangeListener) {
                    ((CameraStateChangeListener) plugins.get(i)).onCameraReady(this);
                }
                i++;
            }
        }
    }

    /**
     * Runs the superclass shutter handling, then calls onClosed on each CloseListener output in
     * list order. Other plugin types are passed over, and no timing is recorded.
     */
    @Override
    public void onShutter() {
        super.onShutter();
        ArrayList<BaseListener> plugins = pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof CloseListener) {
                ((CloseListener) plugins.get(i)).onClosed();
            }
            i++;
        }
    }

    /**
     * The superclass handles the ready state first, then every CameraActionListener output gets
     * onError. This callback is not timed.
     */
    @Override
    public void onCameraReady() {
        super.onCameraReady();
        ArrayList<BaseListener> plugins = pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof CameraActionListener) {
                ((CameraActionListener) plugins.get(i)).onError();
            }
            i++;
        }
    }

    /**
     * Has an effect only when auto crop is enabled. It then sets the flag true, which lets
     * BaseDisposable plugins receive gesture and rect-change events. With auto crop disabled, this
     * call changes nothing.
     */
    protected void suspendPlugins() {
        if (isAutoCropEnabled()) {
            this.pluginsSuspended = true;
        }
    }

    /**
     * Clears the flag before the superclass releases its resources, so BaseDisposable plugins are
     * refused again from that point on. The flag is cleared only when auto crop is enabled.
     */
    @Override
    public void releaseCameraResources() {
        if (isAutoCropEnabled()) {
            this.pluginsSuspended = false;
        }
        // The flag is already cleared here, so any shouldDispatch call made while the superclass
        // releases sees the refused state.
        super.releaseCameraResources();
    }

    /**
     * At the start of a camera switch, each CameraStatePlugin output gets onAfterStopPreview. When
     * timing is on, the call is logged under afterCameraStopPreview, the same label
     * afterCameraStopPreview() uses, so both callbacks appear under one name in the logs.
     */
    @Override
    protected void onSwitchCameraStart() {
        super.onSwitchCameraStart();
        // Declared outside the loop and reset for each plugin. It holds 0 when timing is off and
        // is read only when timing is on.
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    // Timing is checked once before the plugin call and once after it. If timing
                    // is switched on between the two checks, logMethodTime receives a start time
                    // of 0.
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onAfterStopPreview();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "afterCameraStopPreview", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    /**
     * After a completed switch, each CameraStatePlugin output gets onAfterSwitchCamera, timed
     * under afterSwitchCamera. Plugins that are not CameraStatePlugin are skipped.
     */
    @Override
    protected void onSwitchCameraSuccess() {
        super.onSwitchCameraSuccess();
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onAfterSwitchCamera();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "afterSwitchCamera", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    /** 父类结果或任一帧数据插件需要帧时返回 true */
    @Override
    protected boolean isJustOpened() {
        // Uses | rather than ||, so hasFrame() is called on every FrameDataListener even after result
        // is true. Example: super false, inputs A (hasFrame false), B (true), C (false) gives
        // true, and all three are asked.
        boolean result = super.isJustOpened();
        // Reads the input side of the graph, not the outputs, so only FrameDataListener plugins
        // among the inputs are asked.
        ArrayList<BaseFrameListener> plugins = this.pluginRegistry.getInputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof FrameDataListener) {
                result = result | ((FrameDataListener) plugins.get(i)).hasFrame();
            }
        }
        return result;
    }

    /**
     * After the superclass handles the denial, each SecurityProgramListener output gets
     * onProgramsStart. The same listener type also receives onProgramsLoaded from
     * onDoubtfulSecurityPrograms.
     */
    @Override
    protected void onCameraPermissionDenied() {
        super.onCameraPermissionDenied();
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof SecurityProgramListener) {
                ((SecurityProgramListener) plugins.get(i)).onProgramsStart();
            }
            i++;
        }
    }

    /**
     * Walks the inputs rather than the outputs and calls onStop on each PreviewListener.
     * onPreviewFrame later calls onStart on the same inputs, but only while their isReady()
     * returns true.
     */
    @Override
    public void onPreviewStarted() {
        super.onPreviewStarted();
        ArrayList<BaseFrameListener> plugins = this.pluginRegistry.getInputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof PreviewListener) {
                ((PreviewListener) plugins.get(i)).onStop();
            }
            i++;
        }
    }

    /**
     * After the superclass handles the first preview frame, each ResumeListener output gets
     * onReady. This callback is not timed.
     */
    @Override
    public void onPreviewFirstFrame() {
        super.onPreviewFirstFrame();
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof ResumeListener) {
                ((ResumeListener) plugins.get(i)).onReady();
            }
            i++;
        }
    }

    /**
     * The same data array reference goes to every FrameDataListener whose hasFrame() is true for
     * this frame. A plugin that answers false misses only this frame and is asked again on the
     * next one. Example: with inputs A (hasFrame true) and B (false), only A gets onFrameBytes.
     */
    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        super.onPreviewFrame(data, width, height);
        long currentTimeMillis;
        long currentTimeMillis2;
        // The input list is read once per frame, and both steps below index into this same list
        // object.
        ArrayList<BaseFrameListener> inputs = this.pluginRegistry.getInputs();
        // Runs once per preview frame. Step 1 finishes for every input before step 2 starts, and width
        // and height are forwarded unchanged.
        if (inputs.size() > 0) {
            // step1: 将自己的数据传递给 FrameDataListener 类型的插件
            for (int i = 0; i < inputs.size(); i++) {
                // A plugin that is both a FrameDataListener and a PreviewListener is handled in
                // both steps: it gets the bytes first and onStart afterwards.
                if (inputs.get(i) instanceof FrameDataListener) {
                    FrameDataListener frameDataListener = (FrameDataListener) inputs.get(i);
                    // isJustOpened ORs together this same hasFrame() answer, so one plugin answer
                    // decides both whether frames are wanted and whether this plugin gets the
                    // current frame.
                    if (frameDataListener.hasFrame()) {
                        if (MethodTimeUtils.isTimingEnabled()) {
                            currentTimeMillis2 = System.currentTimeMillis();
                        } else {
                            currentTimeMillis2 = 0;
                        }
                        // The timing brackets only this call, so the logged time covers just the
                        // plugin's own handling of the bytes.
                        frameDataListener.onFrameBytes(data, width, height);
                        if (MethodTimeUtils.isTimingEnabled()) {
                            // 报告处理时间
                            MethodTimeUtils.logMethodTime(inputs.get(i), "onPreviewFrame", currentTimeMillis2);
                        }
                    }
                }
            }
            // step2：通知 PreviewListener 类型的插件有新的预览帧
            for (int i = 0; i < inputs.size(); i++) {
                // Step 2 visits every input again. PreviewListener plugins whose isReady() is
                // false get nothing for this frame.
                if (inputs.get(i) instanceof PreviewListener) {
                    PreviewListener previewFrameListener = (PreviewListener) inputs.get(i);
                    if (previewFrameListener.isReady()) {
                        if (MethodTimeUtils.isTimingEnabled()) {
                            currentTimeMillis = System.currentTimeMillis();
                        } else {
                            currentTimeMillis = 0;
                        }
                        // onStart carries no frame data; it only signals that a new preview frame
                        // arrived, and its time is logged under onPreviewFrameUpdate.
                        previewFrameListener.onStart();
                        if (MethodTimeUtils.isTimingEnabled()) {
                            MethodTimeUtils.logMethodTime(inputs.get(i), "onPreviewFrameUpdate", currentTimeMillis);
                        }
                    }
                }
            }
        }
    }

    /**
     * 首帧可用时的回调顺序：
     * 1. 通知相机状态插件与帧数据插件
     * 2. 通知 CameraActionListener 插件
     */
    @Override
    protected void dispatchFirstFrame() {
        // The superclass handles the first frame before any plugin is told about it.
        super.dispatchFirstFrame();

        long currentTimeMillis;
        long currentTimeMillis2;

        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        // The size is read once and guards both loops, while each loop re-reads plugins.size() for
        // its bound. With no outputs, neither loop runs.
        int size = plugins.size();
        if (size > 0) {
            int i = 0;
            while (i < plugins.size()) {
                // The else-if makes the two branches exclusive. A plugin that is both a
                // CameraStatePlugin and a FrameDataListener gets onFirstFrameAvailable but not
                // clearFrame.
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis2 = System.currentTimeMillis();
                    } else {
                        currentTimeMillis2 = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onFirstFrameAvailable();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onFirstFrameAvailable", currentTimeMillis2);
                    }
                } else if (plugins.get(i) instanceof FrameDataListener) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((FrameDataListener) plugins.get(i)).clearFrame();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onFirstFrameAvailable", currentTimeMillis);
                    }
                }
                i++;
            }
        }
        // This pass starts only after every plugin in the first pass has been called, so
        // CameraActionListener plugins get onPreviewStop after the state and frame plugins have
        // run.
        if (size > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraActionListener) {
                    ((CameraActionListener) plugins.get(i)).onPreviewStop();
                }
                i++;
            }
        }
    }

    /**
     * The request code and both arrays go unchanged to every PermissionResultListener output,
     * after the superclass has handled them. Each listener receives the same array objects the
     * caller passed in.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof PermissionResultListener) {
                ((PermissionResultListener) plugins.get(i)).onPermissionResult(requestCode, permissions, grantResults);
            }
            i++;
        }
    }

    /**
     * Forwards the point and the event to each GestureListener as onTouchPoint. When
     * shouldDispatch refuses a listener, the method returns at once. Example: with outputs G1
     * (plain), G2 (BaseDisposable) and G3 and the flag false, only G1 gets the call.
     */
    @Override
    public void onCancel(PointF pointF, MotionEvent motionEvent) {
        super.onCancel(pointF, motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return;
                }
                ((GestureListener) plugins.get(i)).onTouchPoint(pointF, motionEvent);
            }
        }
    }

    /**
     * After the superclass applies them, each RectSizeListener output gets both rects, timed under
     * onValidRectOnTextureChange. No shouldDispatch check is made here, so BaseDisposable
     * listeners receive this call whatever the flag is.
     */
    @Override
    public void applyValidRect(RectF rectF, Rect rect) {
        super.applyValidRect(rectF, rect);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof RectSizeListener) {
                if (MethodTimeUtils.isTimingEnabled()) {
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    currentTimeMillis = 0;
                }
                ((RectSizeListener) plugins.get(i)).onRectSize(rectF, rect);
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(plugins.get(i), "onValidRectOnTextureChange", currentTimeMillis);
                }
            }
            i++;
        }
    }

    /** 应用有效裁剪区域 */
    @Override
    public void applyRectChange(RectF rectF, boolean needSwap, Rect previousRect, boolean needTranspose, Rect displayRect) {
        // All five arguments are passed through unchanged. A RectChangeListener refused by
        // shouldDispatch ends the loop, so every later RectChangeListener is skipped. Plugins of
        // other types never reach the check.
        super.applyRectChange(rectF, needSwap, previousRect, needTranspose, displayRect);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        int i = 0;
        while (i < plugins.size()) {
            if (plugins.get(i) instanceof RectChangeListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return;
                }
                if (MethodTimeUtils.isTimingEnabled()) {
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    currentTimeMillis = 0;
                }
                ((RectChangeListener) plugins.get(i)).onRectsChanged(rectF, needSwap, previousRect, needTranspose, displayRect);
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(plugins.get(i), "onValidRectChange", currentTimeMillis);
                }
            }
            i++;
        }
    }

    /**
     * No superclass method is called. With auto crop enabled, this sets the flag true, which has
     * the same effect as suspendPlugins.
     */
    public void onCameraRestore(Bundle bundle) {
        if (isAutoCropEnabled()) {
            this.pluginsSuspended = true;
        }
    }

    /**
     * Forwards both events and the boolean as onTouchRelease to each GestureListener output that
     * shouldDispatch lets through.
     */
    @Override
    public void onSingleTap(MotionEvent motionEvent, MotionEvent motionEvent2, boolean z) {
        super.onSingleTap(motionEvent, motionEvent2, z);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                // Same early stop as onCancel: a blocked GestureListener ends the walk.
                if (!shouldDispatch(plugins.get(i))) {
                    return;
                }
                ((GestureListener) plugins.get(i)).onTouchRelease(motionEvent, motionEvent2, z);
            }
        }
    }

    /**
     * Once the superclass has finished the switch, each CameraStatePlugin output gets
     * onAspectRatioChanged with the new ratio. prepareAspectRatioChange sent onAspectRatioChange
     * with both ratios before this.
     */
    @Override
    protected void finishAspectRatioSwitch(MTCamera.AspectRatio aspectRatio) {
        super.finishAspectRatioSwitch(aspectRatio);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    ((CameraStatePlugin) plugins.get(i)).onAspectRatioChanged(aspectRatio);
                }
                i++;
            }
        }
    }

    @Override
    protected void prepareAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio, boolean previewSizeChanged, boolean pictureSizeChanged) {
        // The superclass prepares the change first. The two type checks below are separate ifs,
        // not else-if, so a plugin that is both a CameraStatePlugin and a CaptureListener gets
        // both calls, the state call first.
        super.prepareAspectRatioChange(newRatio, oldRatio, previewSizeChanged, pictureSizeChanged);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    ((CameraStatePlugin) plugins.get(i)).onAspectRatioChange(newRatio, oldRatio);
                }
                // The CaptureListener also gets the preview and picture size-change flags, which
                // the state call leaves out.
                if (plugins.get(i) instanceof CaptureListener) {
                    ((CaptureListener) plugins.get(i)).onCaptureResult(newRatio, oldRatio, previewSizeChanged, pictureSizeChanged);
                }
                i++;
            }
        }
    }

    @Override
    public void onJpegPictureTaken(MTCamera.PictureInfo picture) {
        // The superclass handles the picture before the checks below. Because assertionsDisabled
        // is true, the chain always falls through to the else branch.
        super.onJpegPictureTaken(picture);
        long currentTimeMillis;
        if (!assertionsDisabled && picture.data == null) {
            throw new AssertionError("Jpeg picture data must not be null on jpeg picture taken.");
        } else if (!assertionsDisabled && picture.aspectRatio == null) {
            throw new AssertionError("Jpeg picture ratio must not be null on jpeg picture taken.");
        } else if (!assertionsDisabled && picture.cropRect == null) {
            throw new AssertionError("Jpeg picture crop rect must not be null on jpeg picture taken.");
        } else {
            // Each CameraStatusListener output gets this camera and the picture object, timed
            // under onJpegPictureTaken. The same listener type also gets beforeTakePicture,
            // onTakePictureFailed and afterTakePicture.
            ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
            if (plugins.size() > 0) {
                for (int i = 0; i < plugins.size(); i++) {
                    if (plugins.get(i) instanceof CameraStatusListener) {
                        if (MethodTimeUtils.isTimingEnabled()) {
                            currentTimeMillis = System.currentTimeMillis();
                        } else {
                            currentTimeMillis = 0;
                        }
                        ((CameraStatusListener) plugins.get(i)).onCameraStatusDetail(this, picture);
                        if (MethodTimeUtils.isTimingEnabled()) {
                            MethodTimeUtils.logMethodTime(plugins.get(i), "onJpegPictureTaken", currentTimeMillis);
                        }
                    }
                }
            }
        }
    }

    /**
     * After the superclass has handled it, the new picture size goes to every CameraEventListener
     * output through onPictureSize, timed under onPictureSizeChanged.
     */
    @Override
    public void onPictureSizeChanged(MTCamera.PictureSize pictureSize) {
        super.onPictureSizeChanged(pictureSize);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraEventListener) {
                if (MethodTimeUtils.isTimingEnabled()) {
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    currentTimeMillis = 0;
                }
                ((CameraEventListener) plugins.get(i)).onPictureSize(pictureSize);
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(plugins.get(i), "onPictureSizeChanged", currentTimeMillis);
                }
            }
        }
    }

    /**
     * Same pattern as onPictureSizeChanged: the superclass runs first, then each
     * CameraEventListener gets onPreviewSize, timed under onPreviewSizeChanged.
     */
    @Override
    public void onPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
        super.onPreviewSizeChanged(previewSize);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraEventListener) {
                if (MethodTimeUtils.isTimingEnabled()) {
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    currentTimeMillis = 0;
                }
                ((CameraEventListener) plugins.get(i)).onPreviewSize(previewSize);
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(plugins.get(i), "onPreviewSizeChanged", currentTimeMillis);
                }
            }
        }
    }

    /**
     * Does not call the superclass method. It only notifies the layout listeners from the graph
     * categories, not from the output list, and each call is timed under onCameraLayoutCreated.
     */
    @Override
    protected void onCameraLayoutAttached(MTCameraLayout layout) {
        long currentTimeMillis;
        // The categories give a typed list, so no instanceof filter is needed in this loop.
        List<LayoutListener> list = this.pluginRegistry.getCategories().layoutListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onLayoutChanged(layout);
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onCameraLayoutCreated", currentTimeMillis);
            }
        }
    }

    /**
     * After the superclass, the layout and both rects go to each layout listener through
     * onLayoutRects. There is no timing and no shouldDispatch check.
     */
    @Override
    public void onLayoutRectsChanged(MTCameraLayout layout, Rect rect, Rect rect2) {
        super.onLayoutRectsChanged(layout, rect, rect2);
        List<LayoutListener> list = this.pluginRegistry.getCategories().layoutListeners;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).onLayoutRects(layout, rect, rect2);
        }
    }

    /**
     * After the superclass has handled the close, each CameraStatePlugin output gets
     * onCameraClosed without arguments; the closed camera is not forwarded.
     */
    @Override
    public void onCameraClosed(BaseCamera baseCamera) {
        super.onCameraClosed(baseCamera);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onCameraClosed();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onCameraClosed", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    /**
     * The superclass runs first, then the four null checks on the camera info, none of which fires
     * while assertionsDisabled is true. Each CameraStatePlugin output then gets onOpenSuccess with
     * this camera and the info, timed under onCameraOpenSuccess.
     */
    @Override
    public void onCameraOpened(BaseCamera baseCamera, MTCamera.CameraInfo cameraInfo) {
        long currentTimeMillis;
        super.onCameraOpened(baseCamera, cameraInfo);
        // The checks run in the order flash mode, focus mode, aspect ratio, preview size. If they
        // were active, only the first null found would be reported.
        if (!assertionsDisabled && cameraInfo.getFlashMode() == null) {
            throw new AssertionError("Current flash mode must not be null on camera opened.");
        } else if (!assertionsDisabled && cameraInfo.getFocusMode() == null) {
            throw new AssertionError("Current focus mode must not be null on camera opened.");
        } else if (!assertionsDisabled && cameraInfo.getAspectRatio() == null) {
            throw new AssertionError("Current preview ratio must not be null on camera opened.");
        } else if (!assertionsDisabled && cameraInfo.getPreviewSize() == null) {
            throw new AssertionError("Current preview size must not be null on camera opened.");
        } else {
            ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
            if (plugins.size() > 0) {
                for (int i = 0; i < plugins.size(); i++) {
                    if (plugins.get(i) instanceof CameraStatePlugin) {
                        if (MethodTimeUtils.isTimingEnabled()) {
                            currentTimeMillis = System.currentTimeMillis();
                        } else {
                            currentTimeMillis = 0;
                        }
                        ((CameraStatePlugin) plugins.get(i)).onOpenSuccess(this, cameraInfo);
                        if (MethodTimeUtils.isTimingEnabled()) {
                            MethodTimeUtils.logMethodTime(plugins.get(i), "onCameraOpenSuccess", currentTimeMillis);
                        }
                    }
                }
            }
        }
    }

    /** 传递相机失败信息 */
    @Override
    public void onCameraError(BaseCamera baseCamera, String error) {
        // The error string goes unchanged to each CameraStatePlugin output, null included, since
        // nothing checks it. This callback is not timed.
        super.onCameraError(baseCamera, error);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    ((CameraStatePlugin) plugins.get(i)).onError(error);
                }
                i++;
            }
        }
    }

    /**
     * Has two passes after the superclass has run. First, every state listener gets
     * onCreateWithState with the host and bundle, timed as onCreate. Then every
     * CameraLifecycleListener output gets onPreCreate with the same two values.
     */
    @Override
    protected void openCameraOnCreate(CameraHost cameraHost, Bundle bundle) {
        long currentTimeMillis;
        super.openCameraOnCreate(cameraHost, bundle);
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onCreateWithState(cameraHost, bundle);
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onCreate", currentTimeMillis);
            }
        }
        // Lifecycle outputs are called only after all state listeners. The other lifecycle methods
        // below use the same order.
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPreCreate(cameraHost, bundle);
            }
        }
    }

    /**
     * After the superclass call, the list reference goes to each SecurityProgramListener output
     * through onProgramsLoaded.
     */
    @Override
    protected void onDoubtfulSecurityPrograms(List<MTCamera.SecurityProgram> list) {
        super.onDoubtfulSecurityPrograms(list);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof SecurityProgramListener) {
                ((SecurityProgramListener) plugins.get(i)).onProgramsLoaded(list);
            }
        }
    }

    /**
     * Starts from the superclass result and ORs in each GestureListener's onSingleTap answer. The
     * non-short-circuit |= still calls every later listener after one returns true. Example: super
     * false, G1 false, G2 true, G3 false gives true, and all three are called. A refused listener
     * makes the method return the value collected so far.
     */
    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        boolean handled = super.onTouch(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onSingleTap(motionEvent);
            }
        }
        return handled;
    }

    /**
     * Same accumulation as onTouch, but here each listener is asked through onDoubleTap with both
     * events.
     */
    @Override
    public boolean onTap(MotionEvent motionEvent, MotionEvent motionEvent2) {
        boolean handled = super.onTap(motionEvent, motionEvent2);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onDoubleTap(motionEvent, motionEvent2);
            }
        }
        return handled;
    }

    /**
     * The distances go unchanged to each GestureListener.onScroll. The result is the superclass
     * value ORed with every listener answer up to the first refused listener.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        boolean handled = super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onScroll(motionEvent, motionEvent2, distanceX, distanceY);
            }
        }
        return handled;
    }

    /**
     * The three events go to onMultiTouch on each listener. The method returns true if the
     * superclass or any listener reached returned true.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent, MotionEvent motionEvent2, MotionEvent motionEvent3) {
        boolean handled = super.onDoubleTap(motionEvent, motionEvent2, motionEvent3);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onMultiTouch(motionEvent, motionEvent2, motionEvent3);
            }
        }
        return handled;
    }

    /**
     * Listeners are not given the detector; each is only asked isGestureEnabled(), and any true
     * answer makes this method return true. Example: super false, G1 disabled, G2 enabled gives
     * true.
     */
    @Override
    public boolean onPinchBegin(MTGestureDetector mTGestureDetector) {
        boolean handled = super.onPinchBegin(mTGestureDetector);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).isGestureEnabled();
            }
        }
        return handled;
    }

    /**
     * After the superclass, the orientation int goes unchanged to each IntListener output, timed
     * under onActivityOrientationChanged.
     */
    @Override
    public void onConfigurationChanged(int orientation) {
        super.onConfigurationChanged(orientation);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof IntListener) {
                if (MethodTimeUtils.isTimingEnabled()) {
                    currentTimeMillis = System.currentTimeMillis();
                } else {
                    currentTimeMillis = 0;
                }
                ((IntListener) plugins.get(i)).onIntValue(orientation);
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(plugins.get(i), "onActivityOrientationChanged", currentTimeMillis);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The superclass saves first. Then each state listener gets onResumeWithState with
        // getHost() and the same bundle, timed as onSaveInstanceState, and after that each
        // lifecycle output gets onPostStart.
        super.onSaveInstanceState(bundle);
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onResumeWithState(getHost(), bundle);
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onSaveInstanceState", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPostStart(getHost(), bundle);
            }
        }
    }

    /**
     * The loop bound is the size read before the loop, not re-read on each pass. Each
     * CameraStatePlugin gets getCameraInfo() of this camera, called again for each plugin; the
     * baseCamera argument is not passed on.
     */
    @Override
    public void beforeCameraStartPreview(BaseCamera baseCamera) {
        long currentTimeMillis;
        super.beforeCameraStartPreview(baseCamera);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        int size = plugins.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onBeforeStartPreview(getCameraInfo());
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "beforeCameraStartPreview", currentTimeMillis);
                    }
                }
            }
        }
    }

    /**
     * Unlike most methods here, the superclass call comes last. State listeners get
     * onStartWithState, timed as onViewCreated, and lifecycle outputs get onPostCreate before the
     * superclass runs.
     */
    @Override
    protected void initCameraLayout(CameraHost cameraHost, Bundle bundle) {
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onStartWithState(cameraHost, bundle);
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onViewCreated", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPostCreate(cameraHost, bundle);
            }
        }
        // Moving this call above the loops would let the superclass run before plugins have seen
        // the host and the bundle.
        super.initCameraLayout(cameraHost, bundle);
    }

    /**
     * Each listener is asked through onLongPress with the same event. The result accumulates and
     * the loop stops early as in onTouch.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        boolean handled = super.onDown(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onLongPress(motionEvent);
            }
        }
        return handled;
    }

    /**
     * Forwards both events and both distances to each listener's onPinch, with the same
     * accumulation and early stop as onTouch.
     */
    @Override
    public boolean onMajorScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        boolean handled = super.onMajorScroll(motionEvent, motionEvent2, distanceX, distanceY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onPinch(motionEvent, motionEvent2, distanceX, distanceY);
            }
        }
        return handled;
    }

    @Override
    public boolean onPinch(MTGestureDetector mTGestureDetector) {
        // Does not call the superclass. The scale factor is read once and passed to the onScale of
        // every listener reached. The method returns true on every path, including an empty list
        // and a refused listener.
        float scaleFactor = mTGestureDetector.getScaleFactor();
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return true;
                }
                ((GestureListener) plugins.get(i)).onScale(scaleFactor);
            }
        }
        return true;
    }

    /**
     * After the superclass, the rotation goes to each ZoomListener output as onZoomApplied, timed
     * under onDeviceOrientationChanged. onDisplayRotationChanged sends its value to the same
     * listener type through onZoomChanged, without timing.
     */
    @Override
    protected void onDeviceOrientationChanged(int rotation) {
        super.onDeviceOrientationChanged(rotation);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            for (int i = 0; i < plugins.size(); i++) {
                if (plugins.get(i) instanceof ZoomListener) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((ZoomListener) plugins.get(i)).onZoomApplied(rotation);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onDeviceOrientationChanged", currentTimeMillis);
                    }
                }
            }
        }
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        // The superclass runs first, then each listener reached gets onTouchDown with the same
        // event.
        super.onShowPress(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                // Same early stop as onCancel.
                if (!shouldDispatch(plugins.get(i))) {
                    return;
                }
                ((GestureListener) plugins.get(i)).onTouchDown(motionEvent);
            }
        }
    }

    @Override
    public void afterCameraStartPreview(BaseCamera baseCamera) {
        // After the superclass, each CameraStatePlugin gets onAfterStartPreview, timed under
        // afterCameraStartPreview. The camera argument is not passed on.
        super.afterCameraStartPreview(baseCamera);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onAfterStartPreview();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "afterCameraStartPreview", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onPinchEnd(MTGestureDetector mTGestureDetector) {
        // Calls onGestureEnd on each listener up to the first refused one. Unlike onPinch, this
        // method calls the superclass first.
        super.onPinchEnd(mTGestureDetector);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return;
                }
                ((GestureListener) plugins.get(i)).onGestureEnd();
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // The fling velocities go unchanged to each listener's onRotate, with the same
        // accumulation and early stop as onTouch.
        boolean handled = super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onRotate(motionEvent, motionEvent2, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public void onStart() {
        // The superclass runs first. Then each state listener's onCreate gets getHost(), timed as
        // onStart, and then every CameraLifecycleListener output gets onPreStart.
        super.onStart();
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onCreate(getHost());
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onStart", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPreStart(getHost());
            }
        }
    }

    @Override
    protected void onDisplayRotationChanged(int orientation) {
        // After the superclass, the value goes to each ZoomListener output through onZoomChanged,
        // without timing.
        super.onDisplayRotationChanged(orientation);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            for (int i = 0; i < plugins.size(); i++) {
                if (plugins.get(i) instanceof ZoomListener) {
                    ((ZoomListener) plugins.get(i)).onZoomChanged(orientation);
                }
            }
        }
    }

    @Override
    public void beforeCameraStopPreview(BaseCamera baseCamera) {
        // The superclass runs first, then each CameraStatePlugin gets onBeforeStopPreview, timed
        // under beforeCameraStopPreview.
        super.beforeCameraStopPreview(baseCamera);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            for (int i = 0; i < plugins.size(); i++) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onBeforeStopPreview();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "beforeCameraStopPreview", currentTimeMillis);
                    }
                }
            }
        }
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent motionEvent) {
        // Each listener is asked through onTouchUp. The answers are ORed into the superclass
        // result up to the first refused listener.
        boolean handled = super.onMajorFingerUp(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onTouchUp(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Both events and velocities go to each listener's onEdgeDrag, with the same accumulation
        // as onTouch.
        boolean handled = super.onFlingFromLeftToRight(motionEvent, motionEvent2, velocityX, velocityY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onEdgeDrag(motionEvent, motionEvent2, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public void onResume() {
        // The superclass resumes first. Then each state listener gets onStart with the host, timed
        // as onResume, followed by onPreResume on every CameraLifecycleListener output.
        super.onResume();
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onStart(getHost());
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onResume", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPreResume(getHost());
            }
        }
    }

    @Override
    public void afterCameraStopPreview(BaseCamera baseCamera) {
        // After the superclass, each CameraStatePlugin gets onAfterCameraStopPreview, logged under
        // the label onSwitchCameraStart also uses.
        super.afterCameraStopPreview(baseCamera);
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            for (int i = 0; i < plugins.size(); i++) {
                if (plugins.get(i) instanceof CameraStatePlugin) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatePlugin) plugins.get(i)).onAfterCameraStopPreview();
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "afterCameraStopPreview", currentTimeMillis);
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // After the superclass, the message string goes unchanged to every CameraStatePlugin
        // output. This callback is not timed.
        super.onMessage(message);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraStatePlugin) {
                ((CameraStatePlugin) plugins.get(i)).onMessage(message);
            }
        }
    }

    @Override
    public boolean onMinorFingerDown(MotionEvent motionEvent) {
        // Each listener is asked through onTouchMove, with the same accumulation and early stop as
        // onTouch.
        boolean handled = super.onMinorFingerDown(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onTouchMove(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Both events and velocities go to each listener's onFling. The result is the OR of the
        // superclass value and every listener answer up to the first refused listener.
        boolean handled = super.onFlingFromRightToLeft(motionEvent, motionEvent2, velocityX, velocityY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onFling(motionEvent, motionEvent2, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public void onPause() {
        // After the superclass, there are three passes: state listeners get onResume with the host
        // (timed as onPause), CaptureListener outputs get onCaptureStart, and lifecycle outputs
        // get onPostResume.
        super.onPause();
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onResume(getHost());
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onPause", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            // The CaptureListener pass finishes for all outputs before the lifecycle pass begins,
            // so a plugin of both types gets onCaptureStart first.
            if (plugins.get(i) instanceof CaptureListener) {
                ((CaptureListener) plugins.get(i)).onCaptureStart();
            }
        }
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPostResume(getHost());
            }
        }
        // The counter is reported only after every plugin callback in this method has returned.
        // Nothing here checks the registry or its listener for null.
        StatsRegistry.getInstance().getStatsListener().onCounter("camera_release", 2);
    }

    @Override
    public void onFlashModeChanged(String flashMode) {
        // After the superclass, the flash mode string goes to each StringListener's
        // onFlashModeChanged. The start time from the ternary follows the same rule as the other
        // timed loops: 0 when timing is off.
        super.onFlashModeChanged(flashMode);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof StringListener) {
                    long currentTimeMillis = MethodTimeUtils.isTimingEnabled() ? System.currentTimeMillis() : 0;
                    ((StringListener) plugins.get(i)).onFlashModeChanged(flashMode);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onFlashModeChanged", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent motionEvent) {
        // Each listener is asked through onTouchCancel, with the same accumulation and early stop
        // as onTouch.
        boolean handled = super.onMinorFingerUp(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onTouchCancel(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean onFlingFromTopToBottom(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Both events and velocities go to each listener's onSwipe. A refused listener returns the
        // value collected so far.
        boolean handled = super.onFlingFromTopToBottom(motionEvent, motionEvent2, velocityX, velocityY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onSwipe(motionEvent, motionEvent2, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public void onStop() {
        // The superclass stops first. Then each state listener gets onPause with the host, timed
        // as onStop, and each CameraLifecycleListener output gets onPrePause.
        super.onStop();
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onPause(getHost());
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onStop", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPrePause(getHost());
            }
        }
    }

    @Override
    public void onFocusModeChanged(String focusMode) {
        // Same pattern as onFlashModeChanged: each StringListener gets onFocusModeChanged with the
        // string, timed under onFocusModeChanged.
        super.onFocusModeChanged(focusMode);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof StringListener) {
                    long currentTimeMillis = MethodTimeUtils.isTimingEnabled() ? System.currentTimeMillis() : 0;
                    ((StringListener) plugins.get(i)).onFocusModeChanged(focusMode);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onFocusModeChanged", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public boolean onLongPress(MotionEvent motionEvent) {
        // Each listener is asked through onDown, with the same accumulation and early stop as
        // onTouch.
        boolean handled = super.onLongPress(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onDown(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean onFlingFromBottomToTop(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Both events and velocities go to each listener's onDrag, ORed into the superclass
        // result.
        boolean handled = super.onFlingFromBottomToTop(motionEvent, motionEvent2, velocityX, velocityY);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onDrag(motionEvent, motionEvent2, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        // The superclass is destroyed first. Then each state listener gets onDestroy with the
        // host, timed, and every CameraLifecycleListener output gets onPostPause.
        super.onDestroy();
        long currentTimeMillis;
        List<CameraStateListener> list = this.pluginRegistry.getCategories().stateListeners;
        for (int i = 0; i < list.size(); i++) {
            if (MethodTimeUtils.isTimingEnabled()) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            list.get(i).onDestroy(getHost());
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(list.get(i), "onDestroy", currentTimeMillis);
            }
        }
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof CameraLifecycleListener) {
                ((CameraLifecycleListener) plugins.get(i)).onPostPause(getHost());
            }
        }
    }

    @Override
    public boolean onLongPressUp(MotionEvent motionEvent) {
        // Each listener is asked through onUp. The result is true if the superclass or any
        // listener reached returned true.
        boolean handled = super.onLongPressUp(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onUp(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent motionEvent) {
        // Each listener is asked through onHover, with the same accumulation and early stop as
        // onTouch.
        boolean handled = super.onMajorFingerDown(motionEvent);
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) instanceof GestureListener) {
                if (!shouldDispatch(plugins.get(i))) {
                    return handled;
                }
                handled |= ((GestureListener) plugins.get(i)).onHover(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public void onCameraStopped() {
        // No timing is recorded here. A plugin is disposed only if it implements Disposable, a
        // test separate from the BaseDisposable check in shouldDispatch.
        super.onCameraStopped();
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                // Each Disposable is disposed in list order, after the superclass handler has
                // run.
                if (plugins.get(i) instanceof Disposable) {
                    ((Disposable) plugins.get(i)).dispose();
                }
                i++;
            }
        }
    }

    @Override
    public void beforeTakePicture() {
        // After the superclass, each CameraStatusListener gets onCameraStatus with this camera,
        // timed under beforeTakePicture.
        super.beforeTakePicture();
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatusListener) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatusListener) plugins.get(i)).onCameraStatus(this);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "beforeTakePicture", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onTakePictureFailed() {
        // After the superclass, each CameraStatusListener gets onCameraPaused with this camera.
        // This callback is not timed.
        super.onTakePictureFailed();
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatusListener) {
                    ((CameraStatusListener) plugins.get(i)).onCameraPaused(this);
                }
                i++;
            }
        }
    }

    @Override
    public void afterTakePicture() {
        // After the superclass, each CameraStatusListener gets onCameraResumed with this camera,
        // timed under afterTakePicture.
        super.afterTakePicture();
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStatusListener) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStatusListener) plugins.get(i)).onCameraResumed(this);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "afterTakePicture", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onAutoFocusStart() {
        // After the superclass, each CameraStateChangeListener gets onCameraOpen with this camera,
        // timed under onAutoFocusStart.
        super.onAutoFocusStart();
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStateChangeListener) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStateChangeListener) plugins.get(i)).onCameraOpen(this);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onAutoFocusStart", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onAutoFocusSuccess() {
        // After the superclass, each CameraStateChangeListener gets onCameraClose with this
        // camera, timed under onAutoFocusSuccess.
        super.onAutoFocusSuccess();
        long currentTimeMillis;
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStateChangeListener) {
                    if (MethodTimeUtils.isTimingEnabled()) {
                        currentTimeMillis = System.currentTimeMillis();
                    } else {
                        currentTimeMillis = 0;
                    }
                    ((CameraStateChangeListener) plugins.get(i)).onCameraClose(this);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(plugins.get(i), "onAutoFocusSuccess", currentTimeMillis);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onAutoFocusFailed() {
        // After the superclass, each CameraStateChangeListener gets onCameraError with this
        // camera. This callback is not timed.
        super.onAutoFocusFailed();
        ArrayList<BaseListener> plugins = this.pluginRegistry.getOutputs();
        if (plugins.size() > 0) {
            int i = 0;
            while (i < plugins.size()) {
                if (plugins.get(i) instanceof CameraStateChangeListener) {
                    ((CameraStateChangeListener) plugins.get(i)).onCameraError(this);
                }
                i++;
            }
        }
    }
}
