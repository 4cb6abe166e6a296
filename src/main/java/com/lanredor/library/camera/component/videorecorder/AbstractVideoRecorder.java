/*
 * Base class for camera video recorders. It keeps the latest camera, layout, size and graph values
 * from host callbacks, then starts and stops recording through the doStartRecord and doStopRecord
 * hooks in subclasses. startRecord either calls doStartRecord at once or, when the record scene is
 * larger than the surface size, submits the scene to the first CameraRenderInput among the
 * attached graphs' outputs and waits. onFrame then starts recording once that same scene comes
 * back. pendingStart and pendingParams are shared across these calls under one lock, and onResume
 * or stopRecording clears them so that a late frame starts nothing.
 */
package com.lanredor.library.camera.component.videorecorder;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraEventListener;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.FrameListener;
import com.lanredor.library.camera.listener.LayoutListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.listener.ZoomListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;
import com.lanredor.library.renderarch.gl.Clock;

import java.io.File;
import java.util.ArrayList;

/**
 * Most of the callbacks are empty. The others store the latest camera, layout, size, rect or graph
 * so that subclasses and startRecord can read them.
 */
public abstract class AbstractVideoRecorder implements CameraStateListener, FrameListener, CameraEventListener, LayoutListener, CameraStatePlugin, ZoomListener, RectChangeListener {
    protected int orientation;
    protected MTCameraLayout cameraLayout;
    protected MTCamera camera;
    protected MTCamera.CameraInfo cameraParams;
    protected NodeGraph activeComponent;
    protected RectF previewRect;
    /**
     * Holds every graph passed to attachGraph, in attach order. collectVideoSources walks this
     * list, so the first CameraRenderInput found comes from the earliest attached graph that has
     * one.
     */
    private ArrayList<NodeGraph> components = new ArrayList<NodeGraph>();

    private MTCamera.PreviewSize previewSize;

    /**
     * Set by onDimension. startRecord compares a record scene against it and getOutputSize falls
     * back to it, so onDimension must have run before either of those reads it.
     */
    private MTCamera.Size surfaceTextureSize;
    protected AudioProcessor audioProcessor;
    /**
     * Cached by findCameraInput once found and never cleared here, so graphs attached later do not
     * replace it.
     */
    private CameraRenderInput cameraInput;
    /**
     * Holds the scene last submitted for a deferred start, and onFrame matches frames against it.
     * It is not cleared once recording begins, so getOutputSize keeps reporting its size until a
     * later deferred start replaces it.
     */
    private ShaderInfo pendingInput;
    /**
     * Holds the params between startRecord and the matching onFrame, guarded by lock together with
     * pendingStart.
     */
    private RecordParams pendingParams;
    /**
     * Incremented for each start that has a scene, so each submitted ShaderInfo gets a new id
     * string: "1", then "2", and so on.
     */
    private long frameCounter;
    /**
     * Clock time at which a deferred start submitted its scene; beginRecord logs the milliseconds
     * elapsed until the matching frame arrives.
     */
    private long recordStartTime;
    /**
     * Volatile because startRecord reads it outside the lock to reject a second start while one is
     * still waiting for its frame.
     */
    private volatile boolean pendingStart;
    /**
     * Guards pendingStart and pendingParams, so the check-and-clear in onFrame and in
     * cancelPendingStart cannot interleave with startRecord setting them.
     */
    private final Object lock = new Object();
    private boolean enabled = true;

    /**
     * Bound to the main looper, so postToMain and its siblings run their runnables on the main
     * thread whichever thread calls them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(CameraHost container) {

    }

    @Override
    public void onCreateWithState(CameraHost container, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(CameraHost container) {

    }

    @Override
    public void onStartWithState(CameraHost container, Bundle savedInstanceState) {

    }

    @Override
    public void onResume(CameraHost container) {
        // Clears a start still waiting for its frame when the host resumes, so a frame that
        // arrives afterwards does not begin recording.
        cancelPendingStart();
    }

    @Override
    public void onResumeWithState(CameraHost container, Bundle savedInstanceState) {
    }

    @Override
    public void onPause(CameraHost container) {

    }

    @Override
    public void onDestroy(CameraHost container) {

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio current) {
    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio current, MTCamera.AspectRatio last) {

    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cameraInfo) {
    }

    @Override
    public void onPictureSize(MTCamera.PictureSize pictureSize) {
    }

    @Override
    public void onDimension(MTCamera.Size size) {
        surfaceTextureSize = size;
    }

    @Override
    public void onPreviewSize(MTCamera.PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    @Override
    public void onLayoutChanged(MTCameraLayout layout) {
        this.cameraLayout = layout;
    }

    @Override
    public void onLayoutRects(MTCameraLayout layout, Rect rect, Rect rect1) {

    }

    /**
     * The last attached graph becomes the active one, while every attached graph, duplicates
     * included, stays in components as a video source.
     */
    @Override
    public void attachGraph(NodeGraph component) {
        this.activeComponent = component;
        components.add(component);
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
        this.camera = camera;
        this.cameraParams = cameraInfo;
    }

    @Override
    public void onRectsChanged(RectF previewRect, boolean isPreviewChange, Rect viewport, boolean isViewportChange, Rect pictureRect) {
        this.previewRect = previewRect;
    }

    public void onArchData(AudioProcessor audioProcessor) {
        this.audioProcessor = audioProcessor;
    }

    /**
     * Drops the request, with only a log line, when canStartRecord refuses it or another start is
     * still waiting for its frame. Otherwise it starts now or defers the start until onFrame.
     */
    public final void startRecord(RecordParams params) {
        if (!canStartRecord(params) || pendingStart) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTVideoRecorder", "isEnableStartRecord false, cancel start, isPending:" + pendingStart);
            }
            return;
        }
        ShaderInfo input = null;
        // Wraps the scene in a ShaderInfo with a fresh id so that onFrame can tell this submission
        // apart from earlier ones.
        if (RecordParams.getRecordScene(params) != null) {
            ++frameCounter;
            input = new ShaderInfo("" + frameCounter, RecordParams.getRecordScene(params));
        }
        // Starts directly when there is no scene or the scene is no larger than the surface on
        // both sides. For example, with a 1280x720 surface a 1280x720 scene starts now, while
        // 1920x1080 is deferred because 1920 > 1280. A scene that is only wider, or only taller,
        // also defers.
        if (input == null || (input.getParams().width <= surfaceTextureSize.width && input.getParams().height <= surfaceTextureSize.height)) {
            doStartRecord(params);
            return;
        }
        // A scene larger than the current size goes to the camera input first; recording starts once it comes back in onFrame.
        recordStartTime = Clock.nanoTime();
        // The submit below needs findCameraInput to have found a CameraRenderInput among the
        // attached graphs' outputs.
        findCameraInput();
        CameraRenderInput cameraInput = this.cameraInput;
        // Written before the locked block that sets pendingStart, so onFrame, which takes the same
        // lock, sees this scene whenever it sees pendingStart as true.
        pendingInput = input;
        synchronized (lock) {
            pendingParams = params;
            pendingStart = true;
        }
        // Submitted only after pendingStart is true, so a frame produced from this input cannot
        // arrive before onFrame is ready to accept it.
        cameraInput.submitInputData(input);
    }

    @Override
    public void onFrame(ShaderInfo input) {
        // Called for every frame. Recording begins only while a start is pending and the frame
        // matches the submitted scene; the pending state is then cleared so later frames of the
        // same scene do nothing. doStartRecord runs inside the lock, so cancelPendingStart waits
        // for it to return.
        synchronized (lock) {
            if (pendingStart) {
                if (pendingInput != null && pendingInput.matches(input)) {
                    beginRecord(pendingParams);
                    pendingStart = false;
                    pendingParams = null;
                }
            }
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onZoomApplied(int zoom) {
        this.orientation = zoom;
    }

    /**
     * Used only on the deferred path: it logs the delay since startRecord submitted the scene,
     * then calls the same doStartRecord as the direct path.
     */
    private void beginRecord(RecordParams params) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTVideoRecorder", "on start record cost time:" + Clock.nanosToMillis(Clock.nanoTime() - recordStartTime));
        }
        doStartRecord(params);
    }

    /**
     * Subclass hook that starts recording. It is called either from startRecord's caller or from
     * onFrame while that method holds lock.
     */
    protected abstract void doStartRecord(RecordParams params);

    /**
     * Checked first by startRecord; returning false drops the request.
     */
    protected abstract boolean canStartRecord(RecordParams params);

    /**
     * Clears any deferred start before stopping, so a frame arriving after the stop cannot start a
     * new recording. doStopRecord runs whether or not isRecording is true.
     */
    public final void stopRecording() {
        cancelPendingStart();
        doStopRecord();
    }

    protected abstract void doStopRecord();

    public abstract boolean isRecording();

    public NodeGraph getActiveComponent() {
        return activeComponent;
    }

    @Override
    public void onZoomChanged(int zoom) {

    }

    @Override
    public void onAfterStartPreview() {

    }

    @Override
    public void onBeforeStopPreview() {

    }

    public void onCameraOpen() {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onAfterCameraStopPreview() {

    }

    public void onCaptureStart() {

    }

    @Override
    public void onAfterStopPreview() {

    }

    @Override
    public void onAfterSwitchCamera() {

    }

    /**
     * Flattens the outputs of all attached graphs into one new list, graph by graph in attach
     * order. The list is empty when no graph is attached.
     */
    protected ArrayList<BaseListener> collectVideoSources() {
        ArrayList<BaseListener> inputs = new ArrayList<>();
        for (NodeGraph component : components) {
            inputs.addAll(component.getOutputs());
        }
        return inputs;
    }

    /**
     * Same as the three-argument form, with the file also created.
     */
    protected String buildOutputPath(String savePath, String saveName) {
        return buildOutputPath(savePath, saveName, true);
    }

    /**
     * Joins a directory and a file name after trimming the last separator of the directory and one
     * leading separator of the name, then makes sure the directory exists and, when createFile is
     * true, the file too.
     */
    protected String buildOutputPath(String savePath, String saveName, boolean createFile) {
        // For example, "/data/rec/" and "/a.mp4" become "/data/rec/a.mp4".
        if (savePath.endsWith(File.separator)) {
            savePath = savePath.substring(0, savePath.lastIndexOf(File.separator));
        }
        if (!TextUtils.isEmpty(saveName) && saveName.startsWith(File.separator)) {
            saveName = saveName.substring(1, saveName.length());
        }
        String fileName;
        // A null or empty name gets the current time in milliseconds plus ".mp4" as its file name.
        if (TextUtils.isEmpty(saveName)) {
            fileName = savePath + File.separator + System.currentTimeMillis() + ".mp4";
        } else {
            fileName = savePath + File.separator + saveName;
        }
        // Failures while creating the directory or file are only printed; the joined path is
        // returned either way.
        try {
            File outputDir = new File(savePath);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            if (createFile) {
                File file = new File(fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    protected void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it.
     */
    protected void postToMainDelayed(Runnable runnable, int ms) {
        mainHandler.postDelayed(runnable, ms);
    }

    /**
     * Removes every post of this runnable that has not run yet, delayed or not.
     */
    protected void removeFromMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Gives the pending scene's size when both of its sides are positive, and the surface size
     * otherwise. For example, with no pending scene, or a pending scene of 0x0, a 1280x720 surface
     * gives 1280x720.
     */
    protected IntSize getOutputSize() {
        if (pendingInput == null) {
            return new IntSize(surfaceTextureSize.width, surfaceTextureSize.height);
        }
        return pendingInput.getParams().width > 0 && pendingInput.getParams().height > 0 ? new IntSize(pendingInput.getParams().width, pendingInput.getParams().height) : new IntSize(surfaceTextureSize.width, surfaceTextureSize.height);
    }

    /**
     * Searches only while nothing is cached. It takes the first CameraRenderInput in source order
     * and leaves the field null when there is none.
     */
    private void findCameraInput() {
        if (cameraInput == null) {
            ArrayList<BaseListener> inputs = collectVideoSources();
            for (int i = 0, n = inputs.size(); i < n; i++) {
                if (inputs.get(i) instanceof CameraRenderInput) {
                    this.cameraInput = (CameraRenderInput) inputs.get(i);
                    break;
                }
            }
        }
    }

    /**
     * Drops a waiting start but leaves pendingInput set; does nothing when no start is pending.
     */
    private void cancelPendingStart() {
        synchronized (lock) {
            if (pendingStart) {
                pendingStart = false;
                pendingParams = null;
            }
        }
    }

    /**
     * Self-typed builder: T is the concrete builder, so chained setters return the subclass type.
     * The unchecked cast in setRecordListener relies on subclasses passing themselves as T.
     */
    public static abstract class Builder<T extends Builder> {
        protected boolean enabled = true;
        protected RecordListener listener;
        protected RecordListenerAdapter adapter;

        public T setRecordListener(RecordListener listener) {
            this.listener = listener;
            return (T) this;
        }

        public abstract AbstractVideoRecorder build();
    }

    /**
     * Callbacks registered through Builder.setRecordListener; onRecordFinished carries a
     * RecordFileInfo describing the file.
     */
    public interface RecordListener {
        void onRecordStart();

        void onProgress(long duration);

        void onRecordFinished(RecordFileInfo info);

        void onRecordError(String msg);
    }

    /**
     * Supplies an empty onProgress, so subclasses only have to implement the start, finish and
     * error callbacks; notifyProgress also does nothing here.
     */
    public static abstract class RecordListenerAdapter implements RecordListener {
        @Override
        public void onProgress(long duration) {
        }

        protected void notifyProgress(long duration) {
        }
    }

    /**
     * Per-recording settings passed to startRecord and to the subclass hooks. The constructor
     * takes only videoDir, and the setters return this for chaining.
     */
    public static class RecordParams {
        private ShaderInfo recordScene;
        private int orientation = -1;
        private ArrayList<SkipTimeValue> skipTimeArray;
        private NormalizedRect timeStamper;
        private boolean audioSeparateSave;
        private String videoName;
        private String audioName;
        private long maxOutputVideoDuration = 10 * 60 * 1000;
        private int watermarkWidth = 0;
        private int watermarkHeight = 0;
        private int watermarkPosition = 3;
        private Bitmap watermark;
        private float recordSpeed = 1.0f;
        private float recordAudioPitch = 1.0f;
        private boolean recordAudio = true;
        private boolean muteWhenAudioDenied;
        private String videoDir;
        private boolean autoMirror = true;
        private int videoWidth;
        private int videoHeight;
        private int videoCodec = -1;
        private int videoBitrate;
        private long discardDelta = 0;
        private int audioBitrate;
        private int recordRendererCount;
        private boolean recordAudioTrackOnly;

        public RecordParams(String videoDir) {
            this.videoDir = videoDir;
        }

        /**
         * Static, package-visible accessor read by startRecord; a null scene makes startRecord
         * call doStartRecord directly.
         */
        static ShaderInfo getRecordScene(RecordParams recordParams) {
            return recordParams.recordScene;
        }

        public int getWatermarkWidth() {
            return watermarkWidth;
        }

        public RecordParams setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public RecordParams setMaxOutputVideoDuration(long maxOutputVideoDuration) {
            this.maxOutputVideoDuration = maxOutputVideoDuration;
            return this;
        }

        /**
         * Sets all four watermark values together; position is the second argument, before width
         * and height.
         */
        public RecordParams setWatermark(Bitmap watermark, int watermarkPosition, int watermarkWidth, int watermarkHeight) {
            this.watermark = watermark;
            this.watermarkWidth = watermarkWidth;
            this.watermarkHeight = watermarkHeight;
            this.watermarkPosition = watermarkPosition;
            return this;
        }

        public RecordParams setVideoName(String videoName) {
            this.videoName = videoName;
            return this;
        }

        public RecordParams setMuteWhenAudioDenied(boolean muteWhenAudioDenied) {
            this.muteWhenAudioDenied = muteWhenAudioDenied;
            return this;
        }

        public int getWatermarkHeight() {
            return watermarkHeight;
        }

        public RecordParams setRecordAudio(boolean recordAudio) {
            this.recordAudio = recordAudio;
            return this;
        }

        public RecordParams setRecordRendererCount(int audioBitrate) {
            this.recordRendererCount = audioBitrate;
            return this;
        }

        public int getWatermarkPosition() {
            return watermarkPosition;
        }

        public Bitmap getWatermark() {
            return watermark;
        }

        public String getVideoDir() {
            return videoDir;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getAudioName() {
            return audioName;
        }

        public boolean isAudioSeparateSave() {
            return audioSeparateSave;
        }

        public int getOrientation() {
            return orientation;
        }

        public long getMaxOutputVideoDuration() {
            return maxOutputVideoDuration;
        }

        public float getRecordSpeed() {
            return recordSpeed;
        }

        public float getRecordAudioPitch() {
            return recordAudioPitch;
        }

        public boolean isRecordAudio() {
            return recordAudio;
        }

        public boolean isMuteWhenAudioDenied() {
            return muteWhenAudioDenied;
        }

        public boolean isRecordAudioTrackOnly() {
            return recordAudioTrackOnly;
        }

        public boolean isAutoMirror() {
            return autoMirror;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoBitrate() {
            return videoBitrate;
        }

        protected int getAudioBitrate() {
            return recordRendererCount;
        }

        @Override
        public String toString() {
            // A null time stamper, skip array or scene prints as empty text rather than "null".
            return "RecordParams{" +
                    "mVideoDir='" + videoDir + '\'' +
                    ", mIsAudioSeparateSave=" + audioSeparateSave +
                    "', mVideoName='" + videoName + '\'' +
                    ", mAudioName='" + audioName + '\'' +
                    ", mOrientation=" + orientation +
                    ", mMaxOutputVideoDuration=" + maxOutputVideoDuration +
                    ", mWatermarkWidth=" + watermarkWidth +
                    ", mWatermarkHeight=" + watermarkHeight +
                    ", mWatermarkPosition=" + watermarkPosition +
                    ", mWatermark=" + watermark +
                    ", mRecordSpeed=" + recordSpeed +
                    ", mRecordAudioPitch=" + recordAudioPitch +
                    ", mRecordAudio=" + recordAudio +
                    ", mRecordMutelyWhenAudioPermissionDenied=" + muteWhenAudioDenied +
                    ", mRecordAudioTrackOnly=" + recordAudioTrackOnly +
                    ", mAutoMirror=" + autoMirror +
                    ", mVideoWidth=" + videoWidth +
                    ", mVideoHeight=" + videoHeight +
                    ", mVideoBitrate=" + videoBitrate +
                    ", mAudioBitrate=" + audioBitrate +
                    ", mRecordRendererCount=" + recordRendererCount +
                    ", mDiscardDelta=" + discardDelta +
                    ", mTimeStamper=" + (timeStamper != null ? timeStamper.toString() : "") +
                    ", mSkipTimeArray=" + (skipTimeArray != null ? skipTimeArray.toString() : "") +
                    ", mRecordScene=" + (recordScene != null ? recordScene.toString() : "") +
                    '}';
        }

        public int getVideoCodec() {
            return videoCodec;
        }

        public long getDiscardDelta() {
            return discardDelta;
        }

        public NormalizedRect getTimeStamper() {
            return timeStamper;
        }

        public ArrayList<SkipTimeValue> getSkipTimeArray() {
            return skipTimeArray;
        }
    }

    /**
     * Holds four float edges; toString prints them as x1, y1, x2, y2 in left, top, right, bottom
     * order.
     */
    public static class NormalizedRect {
        private float left;
        private float top;
        private float right;
        private float bottom;

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }

        @Override
        public String toString() {
            return "{" +
                    "x1:" + left +
                    " y1:" + top +
                    " x2:" + right +
                    " y2:" + bottom +
                    "}";
        }
    }

    /**
     * A start and end time pair, held in the list that RecordParams.getSkipTimeArray returns.
     */
    public static class SkipTimeValue {
        private float startTime;
        private float endTime;

        public float getStartTime() {
            return startTime;
        }

        public float getEndTime() {
            return endTime;
        }

        @Override
        public String toString() {
            return "SkipTimeValue{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }
}
