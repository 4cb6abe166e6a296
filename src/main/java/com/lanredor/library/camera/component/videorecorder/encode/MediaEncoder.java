/*
 * Records video from an encoder input Surface and 16-bit PCM audio into an MPEG-4 file, with audio
 * optionally written to its own file. PCM pushed through writeAudioData lands in a ring buffer,
 * and mAudioRunnable feeds it to the AAC codec on the drain thread. drainCodec pulls encoded
 * output from either codec, adds muxer tracks once output formats are known, and hands frames to
 * writer queues that write on the muxer thread. The caller must run initThreads first, then the
 * setters, then prepareAndStart and stop. Once both required streams reach end of stream,
 * finishRecording releases everything and listeners get onStopped.
 */
package com.lanredor.library.camera.component.videorecorder.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.view.Surface;

import com.lanredor.library.camera.component.videorecorder.encode.queue.IOStreamEncodedFrameQueue;
import com.lanredor.library.camera.component.videorecorder.encode.queue.SampleWriter;
import com.lanredor.library.camera.component.videorecorder.encode.queue.MediaMuxerEncodedFrameQueue;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.gl.DeviceChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class MediaEncoder {
    private static final String TAG = "MTEncoder";

    /**
     * Selects which codec drainCodec works on; any other value, or a track that is switched off,
     * makes drainCodec throw.
     */
    private static final int TRACK_VIDEO=0;
    private static final int TRACK_AUDIO=1;

    /**
     * 0 takes progress from the audio encoder's output timestamps in drainCodec, and 1 from byte
     * counts in writeAudioData; setProgressMode accepts only these two.
     */
    private int mProgressMode=0;

    /**
     * When true, _onStop runs mPreLoadCodecRunnable on its own thread so fresh codec instances
     * exist and the next prepare only has to reset them.
     */
    private boolean mPreloadOnStop=false;

    /**
     * initThreads sets IDLE, prepare sets PREPARED, handleStart sets STARTED, the first written
     * frames set RECORDING, handleStop sets STOPPING, releaseEncoder returns to IDLE, and release
     * sets NEW.
     */
    private static final int NEW				=-1;//编码器已释放
    private static final int PREPARED			=0;//编码器已经准备好
    private static final int STARTED			=1;//已启动,等待第一帧数据
    private static final int RECORDING			=2;//已写入第一帧,正在录制
    private static final int STOPPING			=3;//输入流已经结束,正在处理剩余数据
    private static final int IDLE				=4;//线程已初始化,可以准备编码器
    private static final int RUNTIME_ERROR		=5;//运行时出错

    /**
     * Result codes handed to listeners: prepare results go to onPrepared, start results to
     * onStarted, and stop results, including NOTIFY_EXCEED_MAX_DURATION, to onStopped.
     */
    private static final int ERROR_NONE                                     =0;
    private static final int PREPARE_ERROR_PREVIOUS_TASK_NOT_COMPLETED      =1;
    private static final int STOP_ERROR_WAITTING_FIRST_FRAME_TIME_OUT       =2;
    private static final int STOP_ERROR_RECORD_NOT_YET_START                =3;
    private static final int PREPARE_ERROR_HARDWARE_ENCODE_UNSUPPORTED      =4;
    private static final int START_ERROR_ENCODER_NOT_YET_PREPARED           =5;
    private static final int PREPARE_ERROR_STORAGE_NOT_ENOUGH               =6;
    private static final int NOTIFY_EXCEED_MAX_DURATION                     =7;
    private static final int PREPARE_ERROR_ILLEGAL_OUTPUT_FILE_PATH         =8;
    private static final int ERROR_RUNTIME_EXCEPTION                        =9;

    /**
     * onPrepared gets ERROR_NONE on success as well as every prepare failure code, and onProgress
     * gets audioTimeUs and progressTimeUs.
     */
    public static interface RecordListener {
        public abstract void onVideoFileAvailable();
        public abstract void onPrepared(int code);
        public abstract void onProgress(long encodedPCMDuration, long pcmReadSeeked);
        public abstract void onStarted(int code);
        public abstract void onStopped(int code);
    }
    private ArrayList<RecordListener> listeners;

    /**
     * Presentation time given to each queued audio input buffer. It is reset to 0 by handleStart
     * and advanced by the duration of the bytes queued.
     */
    private long pts;

    private long audioTimeUs;//编码进度时间戳,单位为微秒

    private long progressTimeUs;//进度时间戳

    /**
     * Milliseconds that handleStop keeps retrying while no first frame has been written. At the
     * default 0 the first check times out at once, because waitedTimes 0 >= 0.
     */
    private long maxWaitTime=0;
    /**
     * Set by handleTimeout or once the last audio buffer is queued with the end-of-stream flag.
     * mAudioRunnable then returns early, and drainCodec keeps polling audio output until end of
     * stream.
     */
    private boolean timedout;

    /**
     * Open only when separate is true; the audio writer appends encoded audio to the file at
     * audioOutputPath through fc.
     */
    private FileOutputStream fos1;
    private FileChannel fc;
    /**
     * Start of the current wait slice (-1 means not started) and the total milliseconds handleStop
     * has waited for the first frame.
     */
    private long waitTimeSt;
    private long waitedTimes;

    /**
     * Input surface from createInputSurface; releaseEncoder releases it together with the video
     * codec.
     */
    private Surface surface;
    private MediaCodec encoder_v=null;//H.264
    private MediaCodec encoder_a=null;//AAC
    /**
     * The drain thread runs prepare, start, stop, audio feeding and draining in order, so codec
     * calls never overlap. The muxer thread only runs queued writes and exists from prepare to
     * releaseEncoder.
     */
    private HandlerThread thread;
    private Handler dHandler;
    private HandlerThread muxerThread;
    private Handler muxerHandler;
    private MediaMuxer muxer;

    private boolean mAudioToFile=false;
    /**
     * Recording limit in milliseconds (default 600000, ten minutes). It is used both for the
     * storage estimate and for the stop in notifyProgress.
     */
    private long maxDuration=600000;
    /**
     * Extra bytes (1 MiB) that prepare requires to be free beyond estimateOutputBytes.
     */
    private long rsvStrgSz =1048576;

    private MediaFormat app_videoFormat;
    private MediaFormat app_audioFormat;
    private String outputFilePath;
    private String audioOutputPath;
    private AudioSourceCallback callback;
    private ExternalAudioSource audSrc;
    /**
     * Volatile because setters may run on the caller thread while the drain thread reads the
     * flags.
     */
    private volatile boolean IsNeedVideoOut;
    private volatile boolean IsNeedAudioOut;
    /**
     * Set by handleStop under stopSignalLock. After that, writeAudioData no longer advances w, and
     * mAudioRunnable marks its final input buffer as end of stream.
     */
    private volatile boolean isSttngEnd;

    /**
     * True sends audio to its own file through IOStreamEncodedFrameQueue. False muxes audio as a
     * second track of the MPEG-4 file.
     */
    private boolean separate=true;

    /**
     * Set once the progress limit fires, so stop is requested only once, no further progress is
     * sent, and finishRecording reports NOTIFY_EXCEED_MAX_DURATION.
     */
    private boolean maxDurationed=false;

    /**
     * Both must be true, or the other track switched off, before state becomes RECORDING and
     * onVideoFileAvailable fires.
     */
    private boolean first_aud_encoded;
    private boolean first_vid_encoded;

    private int state= NEW;

    /**
     * The muxer can only be started after every required track's format is known. These flags hold
     * each codec's drain until that happens.
     */
    private boolean mVideoEncoderFormatAdded=false;
    private boolean mAudioEncoderFormatAdded=false;
    private boolean muxerStarted=false;

    /**
     * Last written presentation times, reset to -1 in releaseEncoder. An audio frame whose time
     * does not exceed last_a_pts is dropped.
     */
    private long last_v_pts=-1;
    private long last_a_pts=-1;

    /**
     * Set after the final video drain in handleStop and by handleTimeout, so later video drain
     * requests return without touching the codec.
     */
    private boolean inputEOS;

    /**
     * Each is set when its codec emits end of stream. The second one to arrive, or the only one
     * needed, triggers finishRecording.
     */
    private boolean audioEnded=false;
    private boolean videoEnded=false;

    //环形音频缓冲区及其读写位置
    byte[]samples;
    /**
     * Read and write byte offsets into samples. w == r means empty, and one byte is always left
     * free so a full buffer never looks empty. prepare and handleStart reset both to 0.
     */
    int r=-1;
    int w=-1;

    private int bytesPerSample=2;//因为要读pcm数据假设pcm为16bit

    /**
     * Tracks whether audSrc was started by this encoder, so stop and timeout paths stop it only in
     * that case.
     */
    private boolean externalAudioStarted;

    /**
     * _onStop sets recStpd and notifies stopLock, waking any thread waiting for a recording to
     * finish.
     */
    private final Object stopLock=new Object();
    /**
     * Set and notified after prepareAndStart's task finishes, whether prepare and start succeeded
     * or not.
     */
    private final Object startLock=new Object();
    private volatile boolean recStpd;
    private volatile boolean started;
    /**
     * Gates writeAudioData. It is true only between a successful handleStart with audio and the
     * next _onStop.
     */
    private boolean audioStarted=false;

    /**
     * writeAudioData waits on this when the ring buffer is full, and mAudioRunnable notifies it
     * after consuming bytes.
     */
    private Object audioBuffLock=new Object();
    private final long waitRate =100;//ms
    /**
     * Makes the end-of-input flag and the advance of w atomic with each other, so no bytes are
     * published after handleStop has decided the final audio buffer.
     */
    private Object stopSignalLock=new Object();

    /**
     * videoWriter is created once in initThreads (capacity 5). audioWriter is recreated by each
     * prepare to match separate and cleared by releaseEncoder.
     */
    private MediaMuxerEncodedFrameQueue videoWriter;
    private SampleWriter audioWriter;

    /**
     * Casts to long before multiplying by 1,000,000 so large byte counts don't overflow int.
     * Example: 88200 bytes at 2 bytes, 44100 Hz, 1 channel gives 88200*1000000/2/44100/1 =
     * 1,000,000 µs.
     */
    public static long bytesToMicros(int bytes, int bytesPerSample,int sampleRate,int numberOfChannels){

        return (long)bytes*1000000/bytesPerSample/sampleRate/numberOfChannels;
    }

    /**
     * Uses the sample rate and channel count currently set in app_audioFormat, so setSampleRate
     * and setChannelCount change the result.
     */
    private long bytesToUs(int bytes) {
        return bytesToMicros(bytes, bytesPerSample, app_audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), app_audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    }

    //对齐到16的倍数
    private int R16(int value) {
        // Rounds to the nearest multiple of 16, with remainders of 8 or more rounding up. For
        // example 1080 (remainder 8) becomes 1088, 1079 (remainder 7) becomes 1072, and 720 stays
        // 720.
        if (value % 16 != 0) {
            int a = value % 16;
            if (a > 7) {
                value=value + (16 - a);
            } else {
                value=value-a;
            }
        }
        return value;
    }
    /**
     * Reports through onPrepared, which is also the success path when prepare passes ERROR_NONE.
     */
    private void _onError(int code) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size();++i) {
                listeners.get(i).onPrepared(code);
            }
        }
    }
    private void _onStart(int code){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "_onStart:" + code);
        }
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); ++i) {
                listeners.get(i).onStarted(code);
            }
        }
    }
    /**
     * Runs on the drain thread after every stop outcome. It tells the audio callback to stop
     * before listeners hear onStopped, then wakes stopLock waiters.
     */
    private void _onStop(int code){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "_onStop:" + code);
        }
        if (audioStarted) {
            if (callback != null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "onAudioShouldStop");
                }
                callback.onAudioShouldStop();
            } else {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "audio should stop but callback not found");
                }
            }
            audioStarted = false;
        }
        if (listeners != null) {
            for (int i = 0; i < listeners.size();++i) {
                listeners.get(i).onStopped(code);
            }
        }
        synchronized (stopLock) {
            recStpd=true;
            stopLock.notify();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "notify record stopped lock");
            }
        }
        // Preloading is skipped once release has set NEW, so no codecs are created after the
        // encoder is torn down.
        if (state!=NEW&&mPreloadOnStop) {
            mPreLoadCodecRunnable.run();
        }
    }

    public MediaEncoder(){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "new Encoder");
        }
        app_videoFormat=new MediaFormat();
        app_audioFormat=new MediaFormat();

        initFormats();
    }
    /**
     * The string keys are the literal values of the MediaFormat constants read back elsewhere,
     * such as KEY_MIME and KEY_BIT_RATE. Width and height are set only by setSize.
     */
    private void initFormats(){
        app_videoFormat.setString("mime", MediaFormat.MIMETYPE_VIDEO_AVC);
        app_videoFormat.setInteger("color-format",MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);//因为传进来的是一个surface
        app_videoFormat.setInteger("bitrate",4000000);
        app_videoFormat.setInteger("frame-rate", 24);
        app_videoFormat.setInteger("i-frame-interval", 1);


        app_audioFormat.setString("mime", MediaFormat.MIMETYPE_AUDIO_AAC);
        app_audioFormat.setInteger("aac-profile",2);
        app_audioFormat.setInteger("sample-rate", 44100);
        app_audioFormat.setInteger("channel-count",1);
        app_audioFormat.setInteger("bitrate",128000);
        app_audioFormat.setInteger("max-input-size", 16384);

        IsNeedVideoOut=true;
        IsNeedAudioOut=true;
    }

    /**
     * Runs only on the drain thread, from the drain runnables, handleStop and its own recursion.
     * It loops with a zero dequeue timeout until the codec has nothing more to give, or until end
     * of stream while stopping.
     */
    private void drainCodec(int type){
        if (!isRecording()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "not in recording state:" + state);
            }
            return ;
        }
        MediaCodec encoder;
        // Audio output is held back while its format is known but the muxer has not started; the
        // frames stay inside the codec until the video format arrives.
        if (type== TRACK_AUDIO&&IsNeedAudioOut) {
            if(mAudioEncoderFormatAdded&&!muxerStarted){
                return;
            }
            encoder=encoder_a;
        } else if(type== TRACK_VIDEO&&IsNeedVideoOut){
            // After the final video drain, queued drain requests must not touch a codec that may
            // already be stopped.
            if(inputEOS){
                return;
            }
            encoder=encoder_v;
            if(mVideoEncoderFormatAdded&&!muxerStarted){
                return ;
            }
        }else{
            throw new RuntimeException("error data type:"+ Integer.toString(type));
        }
        // Uses the legacy buffer array API, so the array must be refetched whenever
        // INFO_OUTPUT_BUFFERS_CHANGED is returned.
        ByteBuffer[] encoderOutputBuffers;
        try {
            encoderOutputBuffers = encoder.getOutputBuffers();
        } catch (IllegalStateException e) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "getOutputBuffers throw exception");
            }
            e.printStackTrace();
            state=RUNTIME_ERROR;
            stop();
            return;
        }
        while (true) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int encoderStatus;
            try {
                encoderStatus = encoder.dequeueOutputBuffer(info, 0);
            } catch (IllegalStateException e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "dequeueOutputBuffer throw exception");
                }
                e.printStackTrace();
                state=RUNTIME_ERROR;
                stop();
                return;
            }
            if(encoderStatus== MediaCodec.INFO_TRY_AGAIN_LATER) {
                // While the input has ended, an empty poll does not break: the loop spins until
                // the end-of-stream buffer appears, so this drain blocks the drain thread for that
                // time.
                if(type== TRACK_VIDEO&&state== STOPPING || type== TRACK_AUDIO&&timedout) {
                    //输入已结束,继续等待编码器输出剩余数据
                } else {
                    break;
                }
            }else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The audio track is added to the muxer only when audio is muxed. The muxer is
                // started only when the video format is already known or video is off.
                if(type== TRACK_AUDIO){
                    mAudioEncoderFormatAdded=true;
                    if(!separate&&audioWriter instanceof MediaMuxerEncodedFrameQueue ){
                        MediaFormat newFormat=encoder.getOutputFormat();
                        int track = muxer.addTrack(newFormat);
                        ((MediaMuxerEncodedFrameQueue) audioWriter).setTrackIndex(track);
                    }
                    if ((!mVideoEncoderFormatAdded)&&IsNeedVideoOut) {
                        break;
                    }
                    if(CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "start muxer");
                    }
                    // With separate audio and no video, the muxer has no track and is not started.
                    // muxerStarted is still set so audio frames flow to the file.
                    if(!separate||IsNeedVideoOut) {
                        muxer.start();
                    }
                    muxerStarted=true;
                    if(IsNeedVideoOut) {
                        drainCodec(TRACK_VIDEO);
                    }
                }else{
                    // The video track is always added. If audio is needed and its format is still
                    // unknown, the loop stops here and waits for the audio drain to start the
                    // muxer.
                    MediaFormat newFormat=encoder.getOutputFormat();
                    int track = muxer.addTrack(newFormat);
                    videoWriter.setTrackIndex(track);
                    mVideoEncoderFormatAdded=true;
                    if ((!mAudioEncoderFormatAdded)&&IsNeedAudioOut) {
                        break;
                    }
                    if(CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "start muxer");
                    }
                    muxer.start();
                    muxerStarted=true;
                    if(IsNeedAudioOut) {
                        drainCodec(TRACK_AUDIO);
                    }
                }
            } else if (encoderStatus < 0) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG,"unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                }
            } else {
                ByteBuffer encodedData=encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }
                // Codec config data is not written as a frame, because the muxer already has it
                // from the output format passed to addTrack.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size=0;
                }
                if (info.size != 0) {
                    encodedData.position(info.offset);
                    encodedData.limit(info.offset + info.size);
                    boolean validTimestamp = true;
                    // Out-of-order video timestamps are only logged and still written, while
                    // out-of-order audio frames are dropped.
                    if (type == TRACK_AUDIO) {
                        if (info.presentationTimeUs > last_a_pts) {
                            last_a_pts = info.presentationTimeUs;
                        } else {
                            if (CameraLogger.isEnabled()) {
                                CameraLogger.logInfo(TAG, "wrong audio time stamp");
                            }
                            validTimestamp = false;
                        }
                    } else {
                        if (CameraLogger.isEnabled()) {
                            if (info.presentationTimeUs <= last_v_pts) {
                                CameraLogger.logInfo(TAG, "curr video time stamp is pre frame");
                            }
                        }
                        last_v_pts = info.presentationTimeUs;
                    }
                    //时间戳错误的音频帧不写入,但仍释放缓冲区
                    if (validTimestamp) {
                        // Each frame is queued and then a write is handed to the muxer thread, so
                        // the drain thread does not block on file I/O.
                        if (type == TRACK_VIDEO) {
                            videoWriter.enqueue(encodedData, info);

                            videoWriter.writeTo(muxer,muxerHandler);

                            if (!first_vid_encoded) {
                                if (CameraLogger.isEnabled()) {
                                    CameraLogger.log(TAG, "first video frame writted");
                                }
                                first_vid_encoded = true;
                                if(first_aud_encoded||!IsNeedAudioOut) {
                                    state = RECORDING;
                                    notifyVideoFileAvailable();
                                }
                            }
                        } else {
                            // In progress mode 0 with muxed audio, progress follows the encoded
                            // audio time. Listeners are told only after the first video frame is
                            // written.
                            if(!isAudioNotInMuxer()&&mProgressMode==0) {
                                audioTimeUs = info.presentationTimeUs;
                                if (first_vid_encoded) {
                                    notifyProgress();
                                }
                            }
                            audioWriter.enqueue(encodedData, info);
                            if(separate&&audioWriter instanceof IOStreamEncodedFrameQueue) {
                                ((IOStreamEncodedFrameQueue) audioWriter).writeTo(fc, muxerHandler);
                            }else if(!separate&&audioWriter instanceof MediaMuxerEncodedFrameQueue){
                                ((MediaMuxerEncodedFrameQueue) audioWriter).writeTo(muxer,muxerHandler);
                            }
                            if (!first_aud_encoded) {
                                if (CameraLogger.isEnabled()) {
                                    CameraLogger.log(TAG, "first audio frame writted");
                                }
                                first_aud_encoded = true;
                                if(first_vid_encoded||!IsNeedVideoOut) {
                                    state = RECORDING;
                                    notifyVideoFileAvailable();
                                }
                            }
                        }
                    }
                }
                // The buffer is released even for dropped or empty frames, or the codec would run
                // out of output buffers.
                encoder.releaseOutputBuffer(encoderStatus, false);

                // Each codec's end of stream removes its own pending drain request. The recording
                // is finished only when the other stream has also ended or is not needed.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {

                    if(state!= STOPPING) {
                        if(CameraLogger.isEnabled()) {
                            CameraLogger.logInfo(TAG, "reached end of stream unexpectedly");
                        }
                    }
                    if(type==TRACK_VIDEO){
                        if(CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "video stream finished");
                        }
                        videoEnded=true;
                        dHandler.removeCallbacks(mDrainVideoRunnable);
                        if(audioEnded||!IsNeedAudioOut) {
                            finishRecording();
                        }
                    }else{
                        if(CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "audio stream finished");
                        }
                        audioEnded=true;
                        dHandler.removeCallbacks(mDrainAudioRunnable);
                        if(videoEnded||!IsNeedVideoOut) {
                            finishRecording();
                        }
                    }
                    if(CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "break due to eof");
                    }

                    break;
                }
            }
        }
    }

    /**
     * Capacity of 10 frames for either writer type.
     */
    private void createAudioWriter() {
        audioWriter=separate?new IOStreamEncodedFrameQueue(10):new MediaMuxerEncodedFrameQueue(10);
    }

    /**
     * Runs on the drain thread. Every failure reports a code through onPrepared and leaves state
     * at IDLE, so prepare can be tried again.
     */
    private boolean prepare(){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "_prepare");
        }
        if(!DeviceChecker.isSupportedDevice()){
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "PREPARE_ERROR_HARDWARE_ENCODE_UNSUPPORTED");
            }
            _onError(PREPARE_ERROR_HARDWARE_ENCODE_UNSUPPORTED);
            return false;
        }

        if (state!= IDLE) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "PREPARE_ERROR_PREVIOUS_TASK_NOT_COMPLETED");
            }
            _onError(PREPARE_ERROR_PREVIOUS_TASK_NOT_COMPLETED);
            return false;
        }

        // Walks up to the nearest existing ancestor of the output path so StatFs can measure free
        // space before the file exists. If no ancestor exists, the path is rejected.
        File fl = new File(outputFilePath);
        while (fl!=null) {
            if (!fl.exists()) {
                fl = fl.getParentFile();
            } else {
                break;
            }
        }

        if (fl==null) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "PREPARE_ERROR_ILLEGAL_OUTPUT_FILE_PATH");
            }
            _onError(PREPARE_ERROR_ILLEGAL_OUTPUT_FILE_PATH);
            return false;
        }

        // With the defaults the estimate is 128000/8*600000/1000 = 9,600,000 audio bytes plus
        // 4000000/8*600000/1000 = 300,000,000 video bytes. Adding the 1 MiB reserve, prepare needs
        // about 310.6 MB free.
        long totalBytes=estimateOutputBytes();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "the output video would at most occupy about "+Float.toString((float)totalBytes/1024/1024)+" mb");
        }
        long usableSpace;
        try {
            StatFs stat = new StatFs(fl.getPath());
            usableSpace=stat.getAvailableBytes();
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "available storage for video out path is "+ Long.toString(usableSpace)+" bytes");
            }
        } catch(Exception e) {
            if(CameraLogger.isEnabled()){
                CameraLogger.logException(TAG, e.getMessage(), e);
            }
            _onError(PREPARE_ERROR_STORAGE_NOT_ENOUGH);
            return false;
        }

        if (totalBytes + rsvStrgSz>usableSpace) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "PREPARE_ERROR_STORAGE_NOT_ENOUGH");
            }
            _onError(PREPARE_ERROR_STORAGE_NOT_ENOUGH);
            return false;
        }

        if (IsNeedVideoOut) {
            try {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "create video encoder");
                }
                // A codec left by releasePreloadedCodecs-free paths or by mPreLoadCodecRunnable is
                // reused via reset instead of being created again.
                if(encoder_v==null) {
                    encoder_v = MediaCodec.createEncoderByType(app_videoFormat.getString(MediaFormat.KEY_MIME));
                } else {
                    encoder_v.reset();
                }
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG, "create video encoder throw exception");
                }
                e.printStackTrace();
                _onError(ERROR_RUNTIME_EXCEPTION);
                return false;
            }

            try {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "configure video codec");
                }
                // There is no surface here. createInputSurface must be called after this configure
                // and before handleStart starts the codec.
                encoder_v.configure(
                        app_videoFormat,
                        null,
                        null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG, "configure video codec throw exception");
                }
                e.printStackTrace();
                _onError(ERROR_RUNTIME_EXCEPTION);
                return false;
            }
        }
        if(IsNeedAudioOut){
            // Sizes the ring buffer to one second of PCM. With 2 bytes, 44100 Hz and 1 channel
            // that is 88200 bytes, about 1 s less one byte usable.
            int buffSize=bytesPerSample*app_audioFormat.getInteger("sample-rate")*app_audioFormat.getInteger("channel-count");
            if((samples==null||samples.length!=buffSize)){
                samples=new byte[buffSize];
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "audio buffer size:"+Integer.toString(buffSize));
                }
            }
            r=0;
            w=0;
            try {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "create audio encoder");
                }
                if(encoder_a==null) {
                    encoder_a = MediaCodec.createEncoderByType(app_audioFormat.getString(MediaFormat.KEY_MIME));
                } else {
                    encoder_a.reset();
                }
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG, "create audio encoder throw exception");
                }
                e.printStackTrace();
                _onError(ERROR_RUNTIME_EXCEPTION);
                return false;
            }

            try {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "configure audio codec");
                }
                encoder_a.configure(
                        app_audioFormat,
                        null,
                        null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG, "configure audio codec throw exception");
                }
                e.printStackTrace();
                _onError(ERROR_RUNTIME_EXCEPTION);
                return false;
            }
        }
        try {
            if(CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "create MediaMuxer:" + outputFilePath);
            }
            muxer = new MediaMuxer(
                    outputFilePath,
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The separate audio file is deleted and recreated so each recording starts from an
            // empty file.
            if(separate) {
                mAudioToFile=true;
                File f = new File(audioOutputPath);
                if(f.exists()) {
                    f.delete();
                }
                f.createNewFile();
                fos1 = new FileOutputStream(f);
                fc = fos1.getChannel();
            }else{
                mAudioToFile=false;
            }
            createAudioWriter();
        } catch (IOException e) {
            if(CameraLogger.isEnabled()){
                CameraLogger.logInfo(TAG, "create MediaMuxer throw exception");
            }
            e.printStackTrace();
            if (muxer != null) {
                muxer.release();
                muxer = null;
            }
            _onError(ERROR_RUNTIME_EXCEPTION);
            return false;
        }
        // The muxer thread is created only on success, because releaseEncoder assumes it exists
        // whenever a recording has been prepared.
        state= PREPARED;

        muxerThread = new HandlerThread("MuxerThread");
        muxerThread.start();
        muxerHandler = new Handler(muxerThread.getLooper());
        _onError(ERROR_NONE);
        return true;
    }
    /**
     * Runs on the drain thread, right after prepare in prepareAndStart. A codec start failure is
     * reported through onStarted.
     */
    private void handleStart(){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "_start");
        }
        if (state!=PREPARED ) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "START_ERROR_ENCODER_NOT_YET_PREPARED");
            }
            _onStart(START_ERROR_ENCODER_NOT_YET_PREPARED);
            return ;
        }

        // The external source is started here only for video-only recordings. When the encoder
        // encodes audio with video, mAudioRunnable starts it on its first run.
        externalAudioStarted=false;
        if(!IsNeedAudioOut&&IsNeedVideoOut&&audSrc!=null) {
            externalAudioStarted=true;
            audSrc.start();
        }

        state=STARTED;


        first_aud_encoded=false;
        first_vid_encoded=false;

        videoEnded=false;
        audioEnded=false;

        maxDurationed=false;

        try {
            if (IsNeedVideoOut) {
                inputEOS = false;
                encoder_v.start();
            }
            if (IsNeedAudioOut) {
                encoder_a.start();
                timedout=false;
                pts=0;
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            _onStart(ERROR_RUNTIME_EXCEPTION);
            if (externalAudioStarted) {
                externalAudioStarted = false;
                audSrc.stop();
                state= PREPARED;
            }
            return;
        }

        // Progress and first-frame wait counters are reset only after the codecs have started.
        audioTimeUs=0;
        progressTimeUs =0;
        waitTimeSt=-1;
        waitedTimes=0;
        isSttngEnd=false;

        _onStart(ERROR_NONE);
        // audioStarted is set after r and w are reset, so writeAudioData cannot write into a stale
        // buffer position.
        if(IsNeedAudioOut==true) {
            r=0;
            w=0;
            if(callback!=null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "onAudioShouldStart");
                }
                callback.onAudioShouldStart();
            }else{
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "audio should start but callback not found");
                }
            }
            audioStarted=true;
        }
    }
    /**
     * Runs on the drain thread from mStopRunnable, which both stop and its own retries post.
     */
    private void handleStop() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "_stop");
        }
        if (state==STARTED) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "waitting for first frame");
            }
            // While STARTED, the stop is retried every waitRate (100 ms) and the elapsed time is
            // summed. For example, with maxWaitTime 300 the first pass adds 0 and about three
            // retries later it times out. If a first frame arrives in the meantime, the next retry
            // takes the RECORDING branch.
            if(waitTimeSt<0) {
                waitTimeSt = System.currentTimeMillis();
            }
            long now=System.currentTimeMillis();
            waitedTimes+=(now- waitTimeSt);
            if(waitedTimes>= maxWaitTime){//为了防止数据还没来就结束
                handleTimeout();
                return;
            }else {
                waitTimeSt = now;
                dHandler.postDelayed(mStopRunnable, waitRate);
            }
        } else if (state==RECORDING) {
            if (externalAudioStarted) {
                if (audSrc != null) {
                    audSrc.stop();
                }
            }
            state=STOPPING;
            // The final audio pass is posted rather than run, so it happens after the video drain
            // below returns on this same thread.
            if(IsNeedAudioOut) {
                synchronized (stopSignalLock) {
                    isSttngEnd = true;
                    dHandler.removeCallbacks(mAudioRunnable);
                    dHandler.post(mAudioRunnable);
                }
            }
            // signalEndOfInputStream ends surface input. The following drain blocks until video
            // end of stream because state is now STOPPING.
            if(IsNeedVideoOut) {
                try {
                    encoder_v.signalEndOfInputStream();
                } catch (IllegalStateException e) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logException(TAG, "signalEndOfInputStream", e);
                    }
                }
                drainCodec(TRACK_VIDEO);
                inputEOS =true;//保证一旦之后有帧数据来不能再送入编码器
            }
        } else if(state==RUNTIME_ERROR) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "STOP_ERROR_RUNTIME_EXCEPTION");
            }
            if (externalAudioStarted) {
                if (audSrc != null) {
                    audSrc.stop();
                }
            }
            // Pending feeds and drains are dropped before release so none of them runs on released
            // codecs.
            dHandler.removeCallbacksAndMessages(null);
            releaseEncoder();
            _onStop(ERROR_RUNTIME_EXCEPTION);
        } else{
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "STOP_ERROR_RECORD_NOT_YET_START");
            }
            // Also reached for IDLE, PREPARED and STOPPING, so a second stop during STOPPING
            // reports this code.
            _onStop(STOP_ERROR_RECORD_NOT_YET_START);
        }
        if(CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "end _stop");
        }
    }
    /**
     * Used when no first frame came in time. It marks input as ended so queued audio feeds and
     * video drains return, waits 10 ms, then releases everything without draining.
     */
    private void handleTimeout(){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "handle timeout");
        }
        if (externalAudioStarted) {
            if (audSrc != null) {
                audSrc.stop();
            }
        }
        inputEOS =true;
        timedout=true;
        if(CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "sleep 10 milliseconds");
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "unsleep");
        }
        releaseEncoder();
        if(CameraLogger.isEnabled()){
            CameraLogger.log(TAG, "STOP_ERROR_WAITTING_FIRST_FRAME_TIME_OUT");
        }
        _onStop(STOP_ERROR_WAITTING_FIRST_FRAME_TIME_OUT);
    }
    /**
     * Called from drainCodec, mAudioRunnable, writeAudioData and onVideoProgress, depending on the
     * progress mode and whether audio is muxed.
     */
    private void notifyProgress() {
        if (!maxDurationed) {
            if(listeners!=null) {
                for(int i=0;i< listeners.size();++i) {
                    listeners.get(i).onProgress(audioTimeUs, progressTimeUs);
                }
            }
            // maxDuration is in ms and audioTimeUs in µs, so the default limit is 600,000,000 µs.
            // stop only posts a request, and the recording ends through the normal stop path.
            if (audioTimeUs>maxDuration*1000) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "exceed max duration");
                }
                maxDurationed = true;
                stop();
            }
        }
    }
    private void notifyVideoFileAvailable() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "_onVideoFileAvailable");
        }
        if(listeners!=null) {
            for(int i=0;i< listeners.size();++i) {
                listeners.get(i).onVideoFileAvailable();
            }
        }
    }
    /**
     * Runs on the drain thread, posted by writeAudioData for each chunk and by handleStop for the
     * final pass. Each run copies what is in the ring buffer into one codec input buffer.
     */
    private Runnable mAudioRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording()) {
                return;
            }
            if(!externalAudioStarted&&IsNeedAudioOut&&IsNeedVideoOut&&audSrc!=null) {
                audSrc.start();
                externalAudioStarted = true;
            }
            if(timedout) {
                return;
            }
            // w is read once so bytes written during this run are left for the next run.
            int wIdx=w;
            if (wIdx == r&&isSttngEnd ==false) {
                if(CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "empty audio buffer write to codec");
                }
                return;
            }

            ByteBuffer[] inputBuffers;
            try {
                inputBuffers = encoder_a.getInputBuffers();
            } catch (IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG, "getInputBuffers throw exception");
                }
                e.printStackTrace();
                state=RUNTIME_ERROR;
                stop();
                return;
            }
            // Requests an audio drain on every run, so encoded output is collected while new input
            // keeps coming.
            postAudioDrain();

            int index;
            try {
                index = encoder_a.dequeueInputBuffer(0);
            } catch (IllegalStateException e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "dequeueInputBuffer throw exception");
                }
                e.printStackTrace();
                state=RUNTIME_ERROR;
                stop();
                return;
            }
            // Counts the bytes between r and the snapshot, across the wrap. Example with length
            // 88200, r=88000 and w=400: curr = 400 + 200 = 600, toRight = 200, toLeft = 400, and r
            // becomes 400.
            if (index >= 0) {
                ByteBuffer buffer = inputBuffers[index];
                int size = buffer.remaining();
                int curr=0;
                if(wIdx>=r){
                    curr=wIdx-r;
                }else{
                    curr=wIdx+(samples.length-r);
                }
                boolean toReadMore=false;
                // When more bytes are waiting than the input buffer holds, only a full buffer is
                // sent and the runnable reposts itself for the rest.
                if(curr>size){
                    if(CameraLogger.isEnabled()){
                        CameraLogger.logInfo(TAG, "input buffer too small,"+Integer.toString(curr)+":"+Integer.toString(size));
                    }
                    toReadMore=true;
                    curr=size;
                }

                long n =bytesToMicros(curr, bytesPerSample, app_audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), app_audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));

                if(!isAudioNotInMuxer()&&mProgressMode==2) {
                    audioTimeUs += n;
                    notifyProgress();
                }
                if (curr != 0) {
                    int toRight;
                    int toLeft;
                    if(r+curr<=samples.length){
                        toRight=curr;
                        toLeft=0;
                    }else{
                        toRight=samples.length-r;
                        toLeft=curr-toRight;
                    }

                    if (toRight != 0) {
                        buffer.put(samples, r, toRight);
                    }
                    if (toLeft != 0) {
                        buffer.put(samples, 0, toLeft);
                    }
                }
                // r advances only here on the drain thread and w only in writeAudioData, so each
                // index has a single writer.
                r=(r+curr) % samples.length;

                try {
                    if (toReadMore) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "some audio data left");
                        }
                        encoder_a.queueInputBuffer(index, 0, curr, pts, 0);
                        dHandler.removeCallbacks(mAudioRunnable);
                        dHandler.post(mAudioRunnable);
                    } else {
                        // The end-of-stream flag goes only on the buffer that empties the ring
                        // after the end has been signalled. That buffer may carry zero bytes.
                        if (isSttngEnd ) {
                            timedout=true;
                            if(CameraLogger.isEnabled()) {
                                CameraLogger.log(TAG, "queue last audio buffer:" + Long.toString(pts));
                            }
                            encoder_a.queueInputBuffer(index, 0, curr, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            encoder_a.queueInputBuffer(index, 0, curr, pts, 0);
                        }
                    }
                    // pts moves by the duration of the bytes just queued. For example, 2048 bytes
                    // of mono 16-bit at 44100 Hz adds 23219 µs.
                    pts+=n;
                } catch (IllegalStateException e) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(TAG, "queueInputBuffer throw exception");
                    }
                    state=RUNTIME_ERROR;
                    stop();
                }
                // Wakes a writeAudioData call that is waiting for free space.
                synchronized (audioBuffLock) {
                    audioBuffLock.notify();
                }
            } else {
                // No free input buffer yet, so it tries again in 10 ms.
                dHandler.removeCallbacks(mAudioRunnable);
                dHandler.postDelayed(mAudioRunnable, 10);
            }
        }
    };
    /**
     * Removing first keeps at most one audio drain queued.
     */
    private void postAudioDrain(){
        dHandler.removeCallbacks(mDrainAudioRunnable);
        dHandler.post(mDrainAudioRunnable);
    }
    /**
     * Stops and releases only the codecs of enabled tracks, then closes the muxer and audio file
     * and returns state to IDLE.
     */
    private void releaseEncoder(){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "releaseEncoder");
        }
        if (IsNeedVideoOut) {
            if (encoder_v != null) {
                try {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "stop video encoder");
                    }
                    encoder_v.stop();
                } catch (IllegalStateException e) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(TAG, "stop video encoder throw exception");
                    }
                    e.printStackTrace();
                }
                if (encoder_v != null) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "release video encoder");
                    }
                    encoder_v.release();
                    encoder_v = null;
                }
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
        if (IsNeedAudioOut) {
            if (encoder_a != null) {
                try {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "stop audio encoder");
                    }
                    encoder_a.stop();
                } catch (IllegalStateException e) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(TAG, "stop audio encoder throw exception");
                    }
                    e.printStackTrace();
                }
                if (encoder_a != null) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "release audio encoder");
                    }
                    encoder_a.release();
                    encoder_a = null;
                }
            }
        }
        if(CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "join muxer thread");
        }
        // The muxer thread is quit safely and joined (up to 100 ms) before muxer.stop, so queued
        // frame writes get to run before the file is finalised.
        muxerThread.quitSafely();
        try {
            muxerThread.join(100);
        } catch (InterruptedException e1) {
            if(CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "join muxer thread timeout");
            }
            e1.printStackTrace();
        }
        muxerThread=null;
        if(CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "muxer thread joined");
        }
        if (muxer != null) {
            try {
                muxer.stop();
            } catch (IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.logInfo(TAG, "stop muxer throw exception");
                }
                e.printStackTrace();
            }
            try {
                muxer.release();
            } catch (IllegalStateException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "release muxer throw exception");
                }
                e.printStackTrace();
            }
            muxer = null;
        }
        if (fc != null) {
            try {
                fc.close();
            } catch (IOException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "close mAudioFileChannel throw exception");
                }
                e.printStackTrace();
            }
            fc = null;
        }
        if(fos1 != null){
            try {
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                if(CameraLogger.isEnabled()){
                    CameraLogger.log(TAG, "close mAudioFileOutputStream throw exception");
                }
                e.printStackTrace();
            }
        }
        fos1 =null;
        audioWriter=null;

        // Cleared so the next recording waits for fresh output formats and accepts timestamps from
        // zero.
        mAudioEncoderFormatAdded=false;
        mVideoEncoderFormatAdded=false;
        muxerStarted=false;
        last_a_pts=-1;
        last_v_pts=-1;

        state= IDLE;
    }

    /**
     * Reached from drainCodec when the last needed stream ends. Clearing the drain thread's queue
     * stops any remaining feed or drain from touching released codecs.
     */
    private void finishRecording() {
        if(CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "done");
        }
        dHandler.removeCallbacksAndMessages(null);
        releaseEncoder();
        _onStop(maxDurationed?NOTIFY_EXCEED_MAX_DURATION:ERROR_NONE);
    }
    /**
     * True when audio is off or goes to its own file. In those cases progress comes from
     * onVideoProgress and the progress-only calls of writeAudioData.
     */
    private boolean isAudioNotInMuxer(){
        return !IsNeedAudioOut||mAudioToFile;
    }
    public void setIFrameInterval(int fint){
        app_videoFormat.setInteger("i-frame-interval", fint);
    }
    /**
     * Each dimension is rounded to the nearest multiple of 16 via R16 before being stored for the
     * codec.
     */
    public void setSize(int w,int h){
        app_videoFormat.setInteger("width", R16(w));
        app_videoFormat.setInteger("height", R16(h));
    }


    /**
     * Posted at the front of the drain queue by onVideoProgress, so video output is collected
     * ahead of queued audio work.
     */
    private Runnable mDrainVideoRunnable=new Runnable() {

        @Override
        public void run() {
            drainCodec(TRACK_VIDEO);
        }
    };
    /**
     * Any audioTimeUs other than -1 requests a video drain. When audio is muxed, nothing else
     * happens, because progress comes from the audio path. Otherwise the given times become the
     * progress values and listeners are notified.
     */
    public void onVideoProgress(long audioTimeUs, long progressTimeUs) {
        if (audioTimeUs == -1) {
            if(!isAudioNotInMuxer()) {
                return;
            }
        }else {
            dHandler.removeCallbacks(mDrainVideoRunnable);
            dHandler.postAtFrontOfQueue(mDrainVideoRunnable);
            if(!isAudioNotInMuxer()) {
                return;
            }
            if(this.audioTimeUs<=0) {
                CameraLogger.log(TAG, "videoAvailableSoon encode progress begin");
            }
            this.audioTimeUs = audioTimeUs;
        }
        this.progressTimeUs =progressTimeUs;
        notifyProgress();
    }
    /**
     * Creates codec instances ahead of time and ignores creation failures; prepare then creates
     * any instance that is still missing.
     */
    private Runnable mPreLoadCodecRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (encoder_v == null) {
                    String mime=app_videoFormat.getString(MediaFormat.KEY_MIME);
                    if(CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "preLoad video codec:" + mime);
                    }
                    encoder_v = MediaCodec.createEncoderByType(mime);
                }
            } catch (IOException | IllegalArgumentException e) {
                if(CameraLogger.isEnabled()) {
                    CameraLogger.logException(TAG, "PreLoadCodecRunnable video encoder throw Exception exception", e);
                }
                e.printStackTrace();
            }
            try {
                if (encoder_a == null) {
                    String mime=app_audioFormat.getString(MediaFormat.KEY_MIME);
                    if(CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "preLoad audio codec:" + mime);
                    }
                    encoder_a = MediaCodec.createEncoderByType(mime);
                }
            } catch (IOException | IllegalArgumentException e) {
                if(CameraLogger.isEnabled()) {
                    CameraLogger.logException(TAG, "PreLoadCodecRunnable audio encoder throw Exception exception", e);
                }
                e.printStackTrace();
            }
        }
    };
    public void setAudioCallback(AudioSourceCallback callback) {
        this.callback=callback;
    }
    /**
     * listeners exists only between initThreads and release, so this must be called in that
     * window.
     */
    public void addListener(RecordListener listener) {
        listeners.add(listener);
    }
    public void setExternalAudioSrc(ExternalAudioSource audSrc){
        this.audSrc=audSrc;
    }
    /**
     * Value is in milliseconds; see handleStop.
     */
    public void setMaxWaitTime(long wtms) {
        this.maxWaitTime=wtms;
    }
    public void setOutputPath(String fileName) {
        this.outputFilePath=fileName;
    }
    public void setHasVideo(boolean hasVideo){
        IsNeedVideoOut=hasVideo;
    }
    //receive from local audio
    public void writeAudioData(byte[] buff, int sampleTime, int sz){
        // sampleTime is the byte count to queue, and sz only feeds progressTimeUs. A sampleTime of
        // -1 queues nothing and only advances progress. Calls made before handleStart has started audio
        // are ignored.
        if(!audioStarted){
            return;
        }
        // With sampleTime -1 only the progress time advances, and only when audio is not muxed.
        if(sampleTime==-1){
            if(isAudioNotInMuxer()) {
                progressTimeUs += bytesToUs(sz);
                notifyProgress();
            }
        }else {
            //sampleTime为本次写入的字节数
            if(sampleTime>samples.length) {
                if(CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "single buffer too large to queue in audio buffer");
                }
            }
            long st=System.currentTimeMillis();
            // Waits while free space is not strictly greater than the chunk. Each wait lasts at
            // most 2 s, and after 2 s overall from entry the chunk is dropped.
            synchronized (audioBuffLock){
                while(true) {
                    if (System.currentTimeMillis()-st>2000) {
                        if(CameraLogger.isEnabled()) {
                            CameraLogger.logInfo(TAG, "may discard some audio data");
                        }
                        return;
                    }
                    int wIdx=w;
                    int rIdx=r;
                    int left;
                    // Free space leaves one byte unused. For example, with length 88200 and r = w
                    // = 0, left is 88199, so a 4096-byte chunk fits.
                    if(wIdx>=rIdx){
                        left=rIdx+samples.length-wIdx-1;
                    }else{
                        left=rIdx-wIdx;
                    }
                    if(left>sampleTime) {
                        break;
                    }
                    if(CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(TAG, "audio buffer full,wait");
                    }

                    try {
                        audioBuffLock.wait(2000);//2s
                        continue;
                    } catch (InterruptedException e1) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logInfo(TAG, "watting for audio buffer lock interrupted");
                        }
                        e1.printStackTrace();
                    }
                    break;
                }
            }
            // The copy wraps at the end of samples the same way mAudioRunnable reads it back.
            int toRight;
            int toLeft;
            if(w+sampleTime<=samples.length){
                toRight=sampleTime;
                toLeft=0;
            }else{
                toRight=samples.length-w;
                toLeft=sampleTime-toRight;
            }

            if (toRight != 0) {
                System.arraycopy(buff,0,samples, w, toRight);
            }
            if (toLeft != 0) {
                System.arraycopy(buff, toRight,samples, 0, toLeft);
            }
            // Once the end has been signalled the bytes are copied but w is not advanced, so they
            // are never encoded.
            synchronized (stopSignalLock) {
                if (isSttngEnd) {
                    return;
                }
                w = (w + sampleTime) % samples.length;
                dHandler.removeCallbacks(mAudioRunnable);
                dHandler.post(mAudioRunnable);
            }
            // In progress mode 1 with muxed audio, progress is counted from the bytes accepted.
            if(mProgressMode==1&&!isAudioNotInMuxer()) {
                long ms = bytesToUs(sampleTime);
                if(audioTimeUs<=0) {
                    CameraLogger.log(TAG, "writeAudioData encode progress begin");
                }
                audioTimeUs+=ms;
                progressTimeUs +=bytesToUs(sz);
                notifyProgress();
            }
        }
    }
    /**
     * STOPPING counts as recording so the final drains and audio feed still run.
     */
    public boolean isRecording(){
        return state== STARTED ||state== RECORDING ||state== STOPPING;
    }
    /**
     * Must be called before anything that posts to dHandler, adds listeners or calls
     * prepareAndStart. It moves state from NEW to IDLE.
     */
    public void initThreads(){
        thread = new HandlerThread("DrainThread");
        thread.start();
        while(!thread.isAlive()){
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "waiting for thread to run");
            }
        }
        dHandler=new Handler(thread.getLooper());
        listeners=new ArrayList<RecordListener>();

        state= IDLE;


        videoWriter =new MediaMuxerEncodedFrameQueue(5);
    }
    public void setBytesPerSample(int bytesPerSample) {
        this.bytesPerSample=bytesPerSample;
    }
    public void setMaxDurationMillis(long ms) {
        this.maxDuration =ms;
    }

    public void setAudioOutputPath(String fileName) {
        this.audioOutputPath=fileName;
    }

    public void setHasAudio(boolean hasAudio) {
        this.IsNeedAudioOut=hasAudio;
    }

    /**
     * Divides the bitrate by 8 before multiplying by the duration, so a bitrate that is not a
     * multiple of 8 loses its remainder.
     */
    public long estimateOutputBytes() {
        long total=0;
        if(IsNeedAudioOut) {
            total += app_audioFormat.getInteger(MediaFormat.KEY_BIT_RATE) / 8L * maxDuration / 1000L;
        }
        if(IsNeedVideoOut) {
            total += app_videoFormat.getInteger(MediaFormat.KEY_BIT_RATE) / 8L * maxDuration / 1000L;
        }
        return total;
    }
    /**
     * Pending tasks are dropped and the codec release is posted, so it runs on the drain thread
     * before quitSafely lets the thread finish; join then waits for it.
     */
    public void release() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "release");
        }
        if(state== NEW||thread==null){
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "Encoder already released");
            }
        }else{
            dHandler.removeCallbacksAndMessages(null);
            dHandler.post(new Runnable() {
                @Override
                public void run() {
                    releasePreloadedCodecs();
                }
            });
            thread.quitSafely();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "drain thread quit safely");
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "drain thread joined");
            }
            thread=null;
            // After this, addListener cannot be used, and prepareAndStart and stop throw because
            // state is NEW.
            listeners=null;
            state= NEW;
        }
    }
    public void setChannelCount(int channel) {
        this.app_audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT,channel);
    }
    public void setSeparateAudioFile(boolean separate) {
        this.separate=separate;
    }
    public int getFrameRate() {
        return app_videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
    }
    public void setSampleRate(int sampleRate){
        this.app_audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE,sampleRate);
    }
    public void setPreloadOnStop(boolean preloadOnStop) {
        this.mPreloadOnStop=preloadOnStop;
    }

    public IntSize getVideoSize(){
        return new IntSize(app_videoFormat.getInteger(MediaFormat.KEY_WIDTH),app_videoFormat.getInteger(MediaFormat.KEY_HEIGHT));
    }

    public void setBitrate(int br){
        this.app_videoFormat.setInteger(MediaFormat.KEY_BIT_RATE,br);
    }
    /**
     * Releases whatever codec instances are held, whether preloaded or left after a recording
     * where that track was switched off.
     */
    public void releasePreloadedCodecs() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "tryReleasePreLoadedCodec");
        }
        if (encoder_v != null) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "release preLoaded video encoder");
            }
            encoder_v.release();
            encoder_v = null;
        }
        if (encoder_a != null) {
            if(CameraLogger.isEnabled()){
                CameraLogger.log(TAG, "release preLoaded audio encoder");
            }
            encoder_a.release();
            encoder_a = null;
        }
    }
    public void setProgressMode(int mode) {
        if(mode!=0&&mode!=1){
            throw new RuntimeException("invalid progress mode");
        }
        mProgressMode=mode;
    }
    /**
     * Runs on the drain thread, so it is ordered with prepare and release.
     */
    public void preloadCodecs() {
        dHandler.post(mPreLoadCodecRunnable);
    }
    /**
     * prepare and handleStart run in one drain-thread task, and handleStart is skipped when
     * prepare fails.
     */
    public void prepareAndStart() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "prepareAndStart");
        }
        if(state== NEW){
            throw new RuntimeException("encoder was released");
        }
        dHandler.post(new Runnable() {
            @Override
            public void run() {
                if(prepare()) {
                    handleStart();
                }
                synchronized (startLock) {
                    started=true;
                    startLock.notify();
                }
            }
        });
    }
    /**
     * Only posts the request, so it is safe to call from drainCodec and other drain-thread paths
     * without re-entering handleStop.
     */
    public void stop(){
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "stop");
        }
        if(state== NEW){
            throw new RuntimeException("encoder was released");
        }
        dHandler.post(mStopRunnable);
    }

    /**
     * Any previous surface is released first. On failure the state becomes RUNTIME_ERROR, a stop
     * is posted, and null is returned.
     */
    public Surface createInputSurface(){
        if (surface!=null) {
            surface.release();
            surface=null;
        }
        try {
            surface = encoder_v.createInputSurface();
        } catch (IllegalStateException e) {
            state=RUNTIME_ERROR;
            stop();
        } catch (IllegalArgumentException e) {
            state=RUNTIME_ERROR;
            stop();
        }
        return surface;
    }

    private Runnable mDrainAudioRunnable= new Runnable() {
        public void run() {
            drainCodec(TRACK_AUDIO);
        };
    };

    private Runnable mPrepareRunnable = new Runnable() {
        @Override
        public void run() {
            prepare();
        }
    };
    private Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            handleStart();
        }
    };
    /**
     * Posted by stop and reposted by handleStop itself while waiting for the first frame.
     */
    private Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            handleStop();
        }
    };

    /**
     * Started and stopped by the encoder itself around a recording; see handleStart and
     * mAudioRunnable.
     */
    public static interface ExternalAudioSource{
        void start();
        void stop();
    }
    /**
     * onAudioShouldStart is called after a successful start with audio enabled, and
     * onAudioShouldStop is called from _onStop.
     */
    public static interface AudioSourceCallback{
        void onAudioShouldStart();
        void onAudioShouldStop();
    }
}
