/*
 * Records video through a hardware encoder that is fed camera textures and microphone audio, and
 * reports the recording's lifecycle to two optional listeners. An atomic state moves from IDLE to
 * STARTING in doStartRecord, to STARTED when the encoder reports a successful start, to STOPPED
 * when a stop is issued, and back to IDLE in onRecordFinish or onRecordError. onCreateWithState
 * must run before any recording, since it builds the encoder, copies the audio format into it and
 * registers the encoder callbacks that drive those transitions. Frames reach the encoder through
 * FrameCallback, registered on the first camera input, and audio reaches it through onAudioData. A
 * stop requested before the first video frame is held back until that frame is reported, with a
 * 300 ms fallback, and onDestroy during a recording defers the encoder release through
 * pendingDestroy until the recording ends.
 */
package com.lanredor.library.camera.component.videorecorder;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioFormat;
import android.os.Bundle;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.camera.component.videorecorder.encode.EncodeTextureOutputReceiver;
import com.lanredor.library.camera.component.videorecorder.encode.MediaEncoder;
import com.lanredor.library.camera.component.videorecorder.callback.MessageListener;
import com.lanredor.library.camera.component.videorecorder.timing.InterpolatedTimeStamper;
import com.lanredor.library.camera.component.videorecorder.timing.SkipTimeStamper;
import com.lanredor.library.camera.component.videorecorder.timing.TimeStamper;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.ArchDataListener;
import com.lanredor.library.camera.listener.IntListener;
import com.lanredor.library.camera.listener.StringEventListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.strategy.adapter.SimpleStrategyAdapter;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.consumer.CallbackHub;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.data.FrameHolder;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records video with the hardware encoder, receiving frames from camera inputs via {@link CallbackHub.Listener}.
 */
public class HardwareVideoRecorder extends AbstractVideoRecorder implements ArchDataListener, IntListener,
        AudioProcessor.RecordListener {

    /**
     * Because this is true, the null check on the camera layout in computeCropRect is skipped and
     * never throws.
     */
    static final boolean assertionsDisabled = true;
    private static final String TAG = "MTVideoRecorderHardware";

    /**
     * Only STATE_IDLE counts as not recording in isRecording, so STARTING, STARTED and STOPPED all
     * block a new start.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTING = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_STOPPED = 3;

    /**
     * Read and written from the encoder callbacks, the main-thread runnables and the public start
     * and stop calls; doStartRecord, onRecordStart and onRecordError change it inside
     * synchronized(this), while onRecordFinish and stopRecordNow set it without the lock.
     */
    private final AtomicInteger state = new AtomicInteger(STATE_IDLE);
    /**
     * Created once in initEncoder and kept for the life of the component; getRecorder on it
     * supplies the encoder field.
     */
    private EncodeTextureOutputReceiver hardwareEncoder;
    /**
     * Null until onCreateWithState and set back to null by releaseEncoder, so audio forwarding,
     * start and stop all check it first.
     */
    private MediaEncoder encoder;
    /**
     * Replaced by a fresh object at each start, so each finish reports the paths of its own
     * recording.
     */
    private RecordFileInfo recordInfo;
    private RecordListener progressListener;
    /**
     * Both listeners get the same start, progress, finish and error events, always posted to the
     * main thread.
     */
    private RecordListenerAdapter statusListener;
    /**
     * One instance is kept so that the registration in initEncoder and the unregistration in
     * onDestroy refer to the same object.
     */
    private FrameCallback frameListener = new FrameCallback();
    /**
     * Last duration from onRecordProgress, already divided by 1000; reset to 0 at each start.
     */
    private long durationMs;
    /**
     * Set only on the main thread by onFirstVideoFrameAvailable and cleared at start, finish and
     * error; doStopRecord stops at once only when it is true.
     */
    private boolean firstFrameAvailable;
    /**
     * Set when a stop arrives before the first frame; the first-frame handler then issues the stop
     * itself.
     */
    private boolean pendingStop;
    /**
     * Copied from builder.enabled; when true, onCreateWithState asks the encoder to preload its
     * codecs.
     */
    private boolean startPaused;
    /**
     * Set by onDestroy while a recording is running; whichever of stopRecordNow, onRecordFinish or
     * onRecordError runs next releases the encoder and clears it.
     */
    private boolean pendingDestroy;
    /**
     * Focus mode captured when the recording starts, so restoreFocusMode can put it back
     * afterwards.
     */
    private String savedFocusMode;

    private long currentTimeMs;
    /**
     * Holds params.getAudioBitrate() from the last start; FrameCallback only encodes frames whose
     * index equals this value, and it starts at 0.
     */
    private int recordSetting;

    // following defines the presented area of video frame, in aspect of panel from MTCameraLayout.
    // before recording, the area may have to rotate too.
    private int displayRotation = 1;
    /**
     * Fractions of the frame, used as multipliers in doStartRecord; the full (0,0,1,1) rectangle
     * leaves every size unscaled.
     */
    private RectF normalizedViewport = new RectF(0, 0, 1, 1);

    /**
     * Handed to the EncodeTextureOutputReceiver constructor; onArchData later gives it the
     * reporter.
     */
    private EventReporter frameDispatcher = new EventReporter();

    /**
     * Captures only the builder's listeners and preload flag; encoder setup waits for
     * onCreateWithState.
     */
    HardwareVideoRecorder(Builder builder) {
        recordInfo = new RecordFileInfo();
        progressListener = builder.listener;
        statusListener = builder.adapter;
        startPaused = builder.enabled;
    }

    /**
     * Stereo output config gives 2 channels, and every other config gives 1.
     */
    private int getChannelCount(AudioProcessor recorder) {
        return recorder.getChannelConfig() != AudioFormat.CHANNEL_OUT_STEREO ? 1 : 2;
    }

    private int getSampleRate(AudioProcessor recorder) {
        return recorder.getSampleRate();
    }

    /**
     * Posted with a 300 ms delay by doStopRecord and removed in the encoder's onStopped callback,
     * so it only acts when the encoder has not stopped by then.
     */
    private Runnable delayedStopTask = new Runnable() {
        @Override
        public void run() {
            // if first frame not available for a threshold, stop recording directly.
            if (isRecording()) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "stop record error: FirstFrameAvailable:" + firstFrameAvailable + " State:" + state.get() + " PendingStop:" + pendingStop);
                }
                stopRecordNow();
            }
        }
    };

    @Override
    public void onAudioRecordStart() {

    }

    /**
     * Stored for computeCropRect, where only the value 2 changes the result, by swapping the
     * preview sides and adding 90 to the rotation.
     */
    @Override
    public void onIntValue(int value) {
        displayRotation = value;
    }

    /**
     * Returns {x, y, width, height} in texture pixels, or all zeros when there is no output size.
     * Example with displayRotation 1, source width 720 and height 1280, full display rect: left 0,
     * top 0, right 1280, bottom 720; rotate 90 gives {0, 0, 1280, 720}, while rotate 0 gives {0,
     * 0, 720, 1280}.
     */
    private int[] computeCropRect(int rotate) {
        int[] textureRect = new int[4];
        IntSize srcSize = getOutputSize();
        if (srcSize != null) {
            MTCameraLayout layout = cameraLayout;
            if (!assertionsDisabled && layout == null) {
                throw new AssertionError("Camera layout must not be null.");
            }
            IntSize previewSize = srcSize;
            // A preview rect from the superclass, when set, takes the place of the normalized
            // viewport.
            RectF displayRect = previewRect != null ? previewRect : normalizedViewport;
            if (displayRotation == 2) {
                previewSize = new IntSize(srcSize.height, srcSize.width);
            }
            int previewCropLeft = (int) (previewSize.height * displayRect.left);
            int previewCropTop = (int) (previewSize.width * displayRect.top);
            int previewCropRight = (int) (previewSize.height * displayRect.right);
            int previewCropBottom = (int) (previewSize.width * displayRect.bottom);

            // Adding 90 moves 0 and 180 into the branch used for 90 and 270, while 90 becomes 180
            // and 270 becomes 360, which both fall to the else branch.
            if (displayRotation == 2) {
                rotate += 90;
            }
            // For 90 and 270 the crop keeps left/top order; otherwise x and y, and width and
            // height, are swapped.
            if (rotate == 90 || rotate == 270) {
                textureRect[0] = previewCropLeft;
                textureRect[1] = previewCropTop;
                textureRect[2] = previewCropRight - previewCropLeft;
                textureRect[3] = previewCropBottom - previewCropTop;
            } else {
                textureRect[0] = previewCropTop;
                textureRect[1] = previewCropLeft;
                textureRect[2] = previewCropBottom - previewCropTop;
                textureRect[3] = previewCropRight - previewCropLeft;
            }
        }
        return textureRect;
    }

    /**
     * The format is read, but the method returns 2 in every case.
     */
    private int getBytesPerSample(AudioProcessor recorder) {
        recorder.getAudioFormat();
        return 2;
    }

    /**
     * The mapper is cleared first, so a curve or skip list from the previous recording does not
     * carry over. When both a curve and a skip array are given, the skip mapper is set last and
     * replaces the curve.
     */
    private void configureEncoder(RecordParams params) {
        hardwareEncoder.setRecordSpeed(params.getRecordSpeed());
        hardwareEncoder.setTimestampMapper((TimeStamper) null);
        TimeStamper timeStamper;
        if (params.getTimeStamper() != null) {
            timeStamper = new InterpolatedTimeStamper(params.getMaxOutputVideoDuration());
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "x1:" + params.getTimeStamper().getLeft() + " y1:" + params.getTimeStamper().getTop()
                        + " x2:" + params.getTimeStamper().getRight() + " y2:" + params.getTimeStamper().getBottom());
            }
            ((InterpolatedTimeStamper) timeStamper).setCurve(params.getTimeStamper().getLeft(),
                    params.getTimeStamper().getTop(),
                    params.getTimeStamper().getRight(),
                    params.getTimeStamper().getBottom());
            hardwareEncoder.setTimestampMapper(timeStamper);
        }
        if (params.getSkipTimeArray() != null) {
            timeStamper = new SkipTimeStamper(params.getSkipTimeArray());
            hardwareEncoder.setTimestampMapper(timeStamper);
        }
    }

    /**
     * Audio-side twin of configureEncoder, giving the audio processor the same speed, curve and
     * skip times as the video. It is called only when live audio is being recorded.
     */
    private void beginRecord(RecordParams params) {
        audioProcessor.setSpeedAndPitch(params.getRecordSpeed(), params.getRecordAudioPitch());
        if (params.getTimeStamper() != null) {
            audioProcessor.setTimeStamper(params.getMaxOutputVideoDuration(),
                    params.getTimeStamper().getLeft(),
                    params.getTimeStamper().getTop(),
                    params.getTimeStamper().getRight(),
                    params.getTimeStamper().getBottom());
            // When the encoder says audio should start, the processor is told to mark the skipped
            // time; the stop callback does nothing.
            encoder.setAudioCallback(new MediaEncoder.AudioSourceCallback() {
                @Override
                public void onAudioShouldStart() {
                    audioProcessor.markTimeSkipped();
                }

                @Override
                public void onAudioShouldStop() {

                }
            });
        }
        if (params.getSkipTimeArray() != null) {
            audioProcessor.applySkipTimes(params.getSkipTimeArray());
        }
    }

    /**
     * The current mode is saved before switching to continuous-video, and only when the camera
     * reports focus support.
     */
    private void enableContinuousFocus() {
        MTCamera camera = this.camera;
        MTCamera.CameraInfo parameters = this.cameraParams;
        if (camera != null && parameters != null && parameters.isFocusSupported()) {
            savedFocusMode = parameters.getFocusMode();
            camera.setFocusMode("continuous-video");
        }
    }

    /**
     * Restores only if a mode was saved; the saved value is not cleared afterwards.
     */
    private void restoreFocusMode() {
        MTCamera camera = this.camera;
        if (camera != null && cameraParams != null && cameraParams.isFocusSupported() && savedFocusMode != null) {
            camera.setFocusMode(savedFocusMode);
        }
    }

    private void stopRecordNow() {
        // The state is set to STOPPED before the encoder is told to stop. This keeps isRecording
        // true and blocks a new start until the encoder's onStop callback returns the state to
        // IDLE. A RuntimeException from stop is printed and reported through onRecordError.
        state.set(STATE_STOPPED);
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
                onRecordError(-1);
            }
        }
        // Release here covers a destroy that arrived mid-recording, once the stop has been issued.
        if (pendingDestroy) {
            releaseEncoder();
            pendingDestroy = false;
        }
    }

    /**
     * Nulling the field makes the later audio, start and stop paths skip the encoder.
     */
    private void releaseEncoder() {
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
    }

    /**
     * Tells every StringEventListener among the video sources that encoding began; it is wired to
     * the receiver's ExternalAudioSource start in initEncoder.
     */
    private void notifyEncodeStart() {
        ArrayList<BaseListener> listeners = collectVideoSources();
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) instanceof StringEventListener) {
                StringEventListener listener = (StringEventListener) listeners.get(i);
                listener.onNameChanged("EncodeTextureOutputReceiver");
            }
        }
    }

    /**
     * Same loop as notifyEncodeStart, calling onWarning; wired to the ExternalAudioSource stop.
     */
    private void notifyEncodeStop() {
        ArrayList<BaseListener> listeners = collectVideoSources();
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) instanceof StringEventListener) {
                StringEventListener listener = (StringEventListener) listeners.get(i);
                listener.onWarning("EncodeTextureOutputReceiver");
            }
        }
    }

    /**
     * Same loop again, passing the receiver's status message to onMessage.
     */
    private void notifyEncoderError(String errorMsg) {
        ArrayList<BaseListener> listeners = collectVideoSources();
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) instanceof StringEventListener) {
                StringEventListener listener = (StringEventListener) listeners.get(i);
                listener.onMessage(errorMsg);
            }
        }
    }

    @Override
    public void onAudioRecordError() {

    }

    @Override
    public void onZoomApplied(int orientation) {
        // Stored for doStartRecord, which uses it to derive the rotation when the params give -1.
        this.orientation = orientation;
    }

    @Override
    protected boolean canStartRecord(RecordParams params) {
        // Same condition that doStartRecord checks before it does any work.
        return encoder != null && hardwareEncoder != null && state.get() == STATE_IDLE;
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo parameters) {
        // Kept for the preview check at start and for the focus changes; onCameraClosed clears
        // both.
        this.camera = camera;
        this.cameraParams = parameters;
    }

    @Override
    public void onError(String encodeInfo) {

    }

    @Override
    public void onPictureSize(MTCamera.PictureSize size) {

    }

    @Override
    public void onPreviewSize(MTCamera.PreviewSize size) {

    }

    @Override
    public void onLayoutChanged(MTCameraLayout layout) {
        super.onLayoutChanged(layout);
        // Stored after the superclass update; computeCropRect reads this layout.
        cameraLayout = layout;
    }

    @Override
    public void onLayoutRects(MTCameraLayout layout, Rect visibleRect, Rect maxVisibleRect) {
    }

    @Override
    public void onCreate(CameraHost activity) {
        // Pauses audio capture until a recording starts; doStartRecord resumes it.
        if (audioProcessor != null) {
            audioProcessor.pauseRecord();
        }
    }

    /**
     * Builds the receiver and its callbacks once, then registers frameListener on the first
     * AbstractCameraInput among the video sources. Any error is logged and reported as
     * HARDWARE_ENCODE_INIT_FAILED to both listeners rather than thrown; if the receiver
     * constructor fails, hardwareEncoder stays null and onCreateWithState then throws.
     */
    private void initEncoder(NodeGraph graphNode) {
        try {
            if (hardwareEncoder == null) {
                hardwareEncoder = new EncodeTextureOutputReceiver(frameDispatcher);
                hardwareEncoder.setFrameListener(new MediaEncoder.ExternalAudioSource() {
                    @Override
                    public void start() {
                        notifyEncodeStart();
                    }

                    @Override
                    public void stop() {
                        notifyEncodeStop();
                    }
                });
                hardwareEncoder.setStatusListener(new MessageListener() {
                    @Override
                    public void onMessage(String msg) {
                        notifyEncoderError(msg);
                    }
                });
            }
            // register the frame listener on the first camera input only
            boolean isNew = true;
            // Later camera inputs are passed over, so only the first one delivers frames to
            // FrameCallback.
            ArrayList<BaseListener> listeners = collectVideoSources();
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof AbstractCameraInput) {
                    AbstractCameraInput input = (AbstractCameraInput) listeners.get(i);
                    if (isNew) {
                        isNew = false;
                        input.getCaptureHelper().registerCallback(frameListener);
                    }
                }
            }
        } catch (NoClassDefFoundError error) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logException(TAG, "hardcode initialization failure! NoClassDefFoundError", error);
            }
            if (progressListener != null) {
                progressListener.onRecordError("HARDWARE_ENCODE_INIT_FAILED");
            }
            if (statusListener != null) {
                statusListener.onRecordError("HARDWARE_ENCODE_INIT_FAILED");
            }
        } catch (Throwable error) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logException(TAG, "hardcode initialization failure! Throwable", error);
            }
            if (progressListener != null) {
                progressListener.onRecordError("HARDWARE_ENCODE_INIT_FAILED");
            }
            if (statusListener != null) {
                statusListener.onRecordError("HARDWARE_ENCODE_INIT_FAILED");
            }
        }
    }

    @Override
    public void onCreateWithState(CameraHost activity, Bundle savedInstanceState) {
        // audioProcessor must already be set, or the start throws. A failure inside initEncoder is
        // reported to the listeners as HARDWARE_ENCODE_INIT_FAILED.
        initEncoder(getActiveComponent());

        // A failed initEncoder leaves this null, so setup stops here instead of failing later on a
        // null encoder.
        if (hardwareEncoder == null) {
            throw new RuntimeException("CameraPreviewView must not be null.");
        }
        encoder = hardwareEncoder.getRecorder();
        if (audioProcessor == null) {
            throw new RuntimeException("You must add MTAudioRecorder component to camera.");
        }
        audioProcessor.addListener(this);
        // The encoder's audio format is taken from the audio processor, so onAudioData can pass
        // buffers through unchanged.
        encoder.setChannelCount(getChannelCount(audioProcessor));
        encoder.setSampleRate(getSampleRate(audioProcessor));
        encoder.setBytesPerSample(getBytesPerSample(audioProcessor));
        encoder.setMaxWaitTime(500);
        encoder.setProgressMode(1);
        // Preloading is tied to the builder flag, with stop set to preload again so the next start
        // reuses codecs.
        if (startPaused) {
            encoder.setPreloadOnStop(true);
            encoder.preloadCodecs();
        }
        // Default interval; doStartRecord replaces it when params.getVideoCodec() is not -1.
        encoder.setIFrameInterval(1);

        // register encoder state callbacks.
        encoder.addListener(new MediaEncoder.RecordListener() {
            @Override
            public void onVideoFileAvailable() {
                onFirstVideoFrameAvailable();
            }

            @Override
            public void onPrepared(int status) {
                // Status 0 means the prepare step succeeded; any other value goes to
                // onRecordError, where unlisted codes become UNKNOWN.
                if (status != 0) {
                    onRecordError(status);
                }
            }

            @Override
            public void onProgress(long progress, long duration) {
                // Both values are divided by 1000 before use; for example a progress of 2500000
                // becomes 2500.
                onRecordProgress(progress / 1000, duration / 1000);
            }

            @Override
            public void onStarted(int ix) {
                // 0 promotes STARTING to STARTED; any other code ends the recording through
                // onRecordError.
                if (ix == 0) {
                    onRecordStart();
                } else {
                    onRecordError(ix);
                }
            }

            @Override
            public void onStopped(int ix) {
                // proxy to this.onRecordFinish
                removeFromMain(delayedStopTask);
                // Code 7 completes with true passed to recordInfo.setCompleted, code 0 with false;
                // any other code, for example 6, goes to onRecordError and becomes STORAGE_FULL.
                switch (ix) {
                    case 7:
                        onRecordFinish(true);
                        break;
                    case 0:
                        onRecordFinish(false);
                        break;
                    default:
                        onRecordError(ix);
                }
            }
        });
    }

    @Override
    public void onStartWithState(CameraHost activity, Bundle savedInstanceState) {

    }

    @Override
    public void onArchData(StatsReporter data) {
        // The reporter goes to the dispatcher that was given to the receiver at construction.
        frameDispatcher.setReporter(data);
    }

    /**
     * Values are stored on the calling thread and then posted to the main thread; only the status
     * listener also receives the duration.
     */
    protected void onRecordProgress(final long progress, final long duration) {
        currentTimeMs = progress;
        durationMs = duration;
        if (progressListener != null) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    progressListener.onProgress(progress);
                }
            });
        }

        if (statusListener != null) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    statusListener.onProgress(progress);
                    statusListener.notifyProgress(duration);
                }
            });
        }
    }

    /**
     * State returns to IDLE at once on the callback thread, so a new start can pass its guard.
     * Focus restore, deferred release and listener calls run on the main thread, in that order.
     */
    protected void onRecordFinish(final boolean ixMaxRecordTime) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onRecordFinish() called with: videoFile = [" + recordInfo.getDirectory() + "], ixMaxRecordTime = [" + ixMaxRecordTime + "]");
        }
        state.set(STATE_IDLE);
        firstFrameAvailable = false;
        audioProcessor.pauseRecord();
        audioProcessor.releaseSpeedProcessor();
        recordInfo.setCompleted(ixMaxRecordTime);
        postToMain(new Runnable() {
            @Override
            public void run() {
                restoreFocusMode();
                if (pendingDestroy) {
                    releaseEncoder();
                    pendingDestroy = false;
                }
                if (progressListener != null) {
                    progressListener.onRecordFinished(recordInfo);
                }
                if (statusListener != null) {
                    statusListener.onRecordFinished(recordInfo);
                }
            }
        });
    }

    /**
     * Runs under the same lock as start and stop, so a failing start cannot interleave with
     * another start. The code is mapped to a text only inside the posted runnable.
     */
    protected void onRecordError(final int status) {
        synchronized (this) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "onRecordError() called with: error = [" + status + "]");
            }
            state.set(STATE_IDLE);
            firstFrameAvailable = false;
            audioProcessor.pauseRecord();
            postToMain(new Runnable() {
                @Override
                public void run() {
                    restoreFocusMode();
                    if (pendingDestroy) {
                        releaseEncoder();
                        pendingDestroy = false;
                    }
                    String info;
                    // -2 comes from doStartRecord when audio is required but not being recorded.
                    // -1 comes from stopRecordNow when the encoder stop throws. The other codes
                    // come from the encoder's start and stop callbacks.
                    switch (status) {
                        case 3:
                            info = "STOP_ERROR_RECORD_NOT_START";
                            break;
                        case 6:
                            info = "STORAGE_FULL";
                            break;
                        case 2:
                            info = "STOP_RECORD_WHEN_FIRST_FRAME_NOT_YET_AVAILABLE";
                            break;
                        case -2:
                            info = "AUDIO_PERMISSION_DENIED";
                            break;
                        default:
                            info = "UNKNOWN";
                    }
                    if (progressListener != null) {
                        progressListener.onRecordError(info);
                    }
                    if (statusListener != null) {
                        statusListener.onRecordError(info);
                    }
                }
            });
        }
    }

    @Override
    public void onAudioData(byte[] data, int bufferSize, int maxVolume) {
        if (encoder != null) {
            encoder.writeAudioData(data, bufferSize, maxVolume);
        }
    }

    @Override
    protected void doStartRecord(final RecordParams params) {
        synchronized (this) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "startRecord call");
            }
            if (encoder != null && hardwareEncoder != null && state.get() == STATE_IDLE) {
                if (camera != null && !camera.isPreviewActive()) {
                    CameraLogger.log(TAG, "startRecord() called but camera isPreviewing false ");
                    return;
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "startRecord() called with: videoDir = [" + params.getVideoDir()
                            + "], videoName = [" + params.getVideoName() + "], orientation = [" + params.getOrientation() + "]");
                }

                // Each strategy value is applied only when non-null; otherwise the receiver keeps
                // its earlier setting.
                Boolean asyncEnabled = SimpleStrategyAdapter.getInstance().isEnabled();
                if (asyncEnabled != null) {
                    hardwareEncoder.setAsyncEnabled(asyncEnabled);
                }

                Boolean fenceEnabled = SimpleStrategyAdapter.getInstance().isPreviewEnabled();
                if (fenceEnabled != null) {
                    hardwareEncoder.setFenceEnabled(fenceEnabled);
                }

                Long maxPendingCount = SimpleStrategyAdapter.getInstance().getThreshold();
                if (maxPendingCount != null) {
                    hardwareEncoder.setMaxPendingCount(maxPendingCount);
                }

                // Every EGL-enabled camera input is set in turn, so the last one in the list is
                // the one kept.
                ArrayList<BaseListener> listeners = collectVideoSources();
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) instanceof AbstractCameraInput) {
                        AbstractCameraInput input = (AbstractCameraInput) listeners.get(i);
                        if (input.isEglCoreEnabled()) {
                            hardwareEncoder.setCameraInput(input);
                        }
                    }
                }

                // Four outcomes: no audio track; track only, with the processor muted; live audio
                // with speed and curve applied; or, when capture is not running, either a silent
                // video or error -2.
                if (!params.isRecordAudio()) {
                    encoder.setHasAudio(false);
                } else {
                    if (params.isRecordAudioTrackOnly()) {
                        encoder.setHasAudio(true);
                        audioProcessor.setMuted(true);
                    } else {
                        if (audioProcessor.isRecording()) {
                            encoder.setHasAudio(true);
                            audioProcessor.setMuted(false);
                            beginRecord(params);
                        } else {
                            if (params.isMuteWhenAudioDenied()) {
                                if (CameraLogger.isEnabled()) {
                                    CameraLogger.logVerbose(TAG, "Record video mutely for audio permission denied.");
                                }
                                encoder.setHasAudio(false);
                            } else {
                                onRecordError(-2);
                                return;
                            }
                        }
                    }
                }

                // STARTING is set before prepareAndStart so that onStarted with code 0 can move it
                // to STARTED.
                state.set(STATE_STARTING);
                currentTimeMs = 0;
                durationMs = 0;
                int orientationHint = params.getOrientation();
                // -1 means derive from the stored orientation: 0 gives 90, 90 gives 180, 180 gives
                // 270, 270 gives 0; any other orientation leaves the hint at -1.
                if (orientationHint == -1) {
                    switch (orientation) {
                        case 0:
                            orientationHint = 90;
                            break;
                        case 90:
                            orientationHint = 180;
                            break;
                        case 180:
                            orientationHint = 270;
                            break;
                        case 270:
                            orientationHint = 0;
                            break;
                        default:
                            break;
                    }
                }
                hardwareEncoder.setRotation(orientationHint);

                int[] cropRect = computeCropRect(orientationHint);
                int videoWidth = cropRect[2];
                int videoHeight = cropRect[3];
                // Fallback size when the params give no width or height: the crop scaled by the
                // viewport fractions, for example 1280 × 720 with a full viewport stays 1280 ×
                // 720.
                int width = Math.round(videoWidth * normalizedViewport.width());
                int height = Math.round(videoHeight * normalizedViewport.height());
                hardwareEncoder.setMirror(!params.isAutoMirror());

                int recordWidth = Math.round(params.getVideoWidth() * normalizedViewport.width());
                int recordHeight = Math.round(params.getVideoHeight() * normalizedViewport.height());
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "start record video size and recordViewPort is " + recordWidth + " " + recordHeight + " " + videoWidth + " " + videoHeight + " " + width + " " + height + " " + normalizedViewport);
                }
                // With a requested size, the rotation decides which side is longer: 1280 by 720
                // with hint 90 becomes 720 wide and 1280 high, and with hint 0 it stays 1280 by
                // 720.
                if (recordWidth != 0 && recordHeight != 0) {
                    final int processedWidth;
                    final int processedHeight;
                    if (orientationHint == 90 || orientationHint == 270) {
                        processedWidth = Math.min(recordWidth, recordHeight);
                        processedHeight = Math.max(recordWidth, recordHeight);
                    } else {
                        processedWidth = Math.max(recordWidth, recordHeight);
                        processedHeight = Math.min(recordWidth, recordHeight);
                    }
                    encoder.setSize(processedWidth, processedHeight);
                    hardwareEncoder.setCropRect(normalizedViewport, processedWidth, processedHeight);
                    // Without an explicit bitrate it is 6.5 times the pixel count, for example 6.5
                    // × 1280 × 720 = 5990400.
                    encoder.setBitrate((params.getVideoBitrate() != 0) ? params.getVideoBitrate() : ((int) (6.5 * recordWidth * recordHeight)));
                } else {
                    encoder.setSize(width, height);
                    hardwareEncoder.setCropRect(normalizedViewport, videoWidth, videoHeight);
                    encoder.setBitrate((params.getVideoBitrate() != 0) ? params.getVideoBitrate() : ((int) (6.5 * width * height)));
                }
                encoder.setMaxDurationMillis(params.getMaxOutputVideoDuration());

                // The video path uses the two-argument buildOutputPath, while the audio path
                // passes false as a third argument.
                String outputVideoPath = buildOutputPath(params.getVideoDir(), params.getVideoName());

                String audioOutputPath = buildOutputPath(params.getVideoDir(), params.getAudioName(), false);
                encoder.setOutputPath(outputVideoPath);
                encoder.setAudioOutputPath(audioOutputPath);
                encoder.setSeparateAudioFile(params.isAudioSeparateSave());
                recordInfo = new RecordFileInfo();
                recordInfo.setDirectory(outputVideoPath);
                recordInfo.setSeparateAudio(params.isAudioSeparateSave());
                // The audio output path goes into the file-name field of the record info.
                recordInfo.setFileName(audioOutputPath);

                // The value from getVideoCodec is used as the I-frame interval whenever it is not
                // -1.
                if (params.getVideoCodec() != -1) {
                    encoder.setIFrameInterval(params.getVideoCodec());
                }

                Bitmap watermarkBitmap = params.getWatermark();
                int watermarkWidth = params.getWatermarkWidth();
                int watermarkHeight = params.getWatermarkHeight();
                int watermarkPosition = params.getWatermarkPosition();
                // The watermark is used only when the bitmap exists and has not been recycled;
                // otherwise watermarking is switched off, so a previous watermark does not
                // persist.
                if (watermarkBitmap != null && !watermarkBitmap.isRecycled()) {
                    IntSize wmState = new IntSize(watermarkWidth, watermarkHeight);
                    FrameHolder holder = new FrameHolder();
                    holder.setIndex(watermarkPosition);
                    holder.setState(wmState);
                    holder.setBitmap(watermarkBitmap);
                    hardwareEncoder.setWatermark(holder);
                    hardwareEncoder.setWatermarkEnabled(true);
                } else {
                    hardwareEncoder.setWatermarkEnabled(false);
                }
                recordSetting = params.getAudioBitrate();
                // The discard delta from the params becomes the receiver's time offset in
                // milliseconds.
                hardwareEncoder.setTimeOffsetMs(params.getDiscardDelta());
                configureEncoder(params);

                // Flags are reset before the start, so a stop or destroy left over from an earlier
                // recording cannot act on this one.
                firstFrameAvailable = false;
                pendingStop = false;
                pendingDestroy = false;
                // Audio resumes before the encoder starts, so audio data is already arriving when
                // encoding begins.
                audioProcessor.resumeRecord();
                encoder.prepareAndStart();
            }
        }
    }

    /**
     * Only a STARTING state is promoted; if an error has already returned the state to IDLE, a
     * late start callback changes nothing. Focus and listener work happen on the main thread.
     */
    protected void onRecordStart() {
        synchronized (this) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "onRecordStart() called");
            }
            if (state.get() == STATE_STARTING) {
                state.set(STATE_STARTED);
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        enableContinuousFocus();
                        if (progressListener != null) {
                            progressListener.onRecordStart();
                        }
                        if (statusListener != null) {
                            statusListener.onRecordStart();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isRecording() {
        return state.get() != STATE_IDLE;
    }

    @Override
    protected void doStopRecord() {
        synchronized (this) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "stopRecord call");
            }
            if (encoder != null) {
                if (firstFrameAvailable && state.get() == STATE_STARTED) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "stopRecord() called: pendingStop = " + pendingStop);
                    }
                    stopRecordNow();
                } else {
                    // first frame not available yet: defer the stop until it is, or until the delayed task fires.
                    if (state.get() == STATE_STARTING || (state.get() == STATE_STARTED && !pendingStop)) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logVerbose(TAG,
                                    "Wait first frame available to stop record.");
                        }
                        pendingStop = true;
                        postToMainDelayed(delayedStopTask, 300);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy(CameraHost activity) {
        if (isRecording()) {
            pendingDestroy = true;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "MTEncoder onDestroy set PendingDestroy");
            }
        } else {
            releaseEncoder();
        }
        // Unregisters from every camera input, although only the first was registered in
        // initEncoder.
        if (hardwareEncoder != null) {
            ArrayList<BaseListener> listeners = collectVideoSources();
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof AbstractCameraInput) {
                    AbstractCameraInput input = (AbstractCameraInput) listeners.get(i);
                    input.getCaptureHelper().unregisterCallback(frameListener);
                }
            }
        }
    }

    @Override
    public void onCameraClosed() {
        super.onCameraClosed();
        // With the camera gone, the preview check in doStartRecord and both focus methods skip
        // their camera calls.
        camera = null;
        cameraParams = null;
    }

    /**
     * Receives rendered textures from the camera input's capture helper and forwards only the
     * frame whose index matches recordSetting, once the receiver exists.
     */
    private class FrameCallback implements CallbackHub.Listener {
        @Override
        public void onFrameAvailable(RenderTexturePrograms textureProgram, int index,
                                     FrameRecord frame, int textureLeft, int textureTop, int texturePadding) {
            if (recordSetting == index && hardwareEncoder != null) {
                hardwareEncoder.encodeFrame(textureProgram, textureLeft, textureTop, texturePadding);
            }
        }
    }

    /**
     * Runs on the main thread under the recorder's lock, so it cannot interleave with
     * doStopRecord. A stop held back by doStopRecord is issued here, and pendingStop is cleared
     * afterwards.
     */
    protected void onFirstVideoFrameAvailable() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                synchronized (HardwareVideoRecorder.this) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "On first video frame available.");
                    }
                    firstFrameAvailable = true;
                    if (pendingStop) {
                        stopRecording();
                        pendingStop = false;
                    }
                }
            }
        });
    }

    /**
     * Builds the hardware recorder from the shared builder settings; the listener, adapter and
     * enabled flag are read by the constructor.
     */
    public static class Builder extends AbstractVideoRecorder.Builder<Builder> {
        @Override
        public AbstractVideoRecorder build() {
            return new HardwareVideoRecorder(this);
        }
    }
}
