/*
 * Captures microphone audio and passes each buffer to RecordListener callbacks, optionally sending
 * it first through an EncoderParams object for speed/pitch, time-curve or skip-time processing.
 * startRecord runs two sources together: an AudioRecorder whose callbacks act only while not
 * muted, and an EmptyTrackRunnable on the thread pool that posts silent buffers only while muted,
 * so setMuted switches the stream between real and silent audio. The camera lifecycle drives it:
 * onCreateWithState must supply the Context before onCreate or a permission grant calls
 * startRecord, and onPause stops everything. pauseLock and the volatile flags coordinate the
 * calling thread with the silence thread, while processLock keeps the shared EncoderParams from
 * being released during processing.
 */
package com.lanredor.library.camera.component.videorecorder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.lanredor.library.audio.AudioRecorder;
import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.PermissionResultListener;
import com.lanredor.library.camera.component.videorecorder.params.EncoderParams;
import com.lanredor.library.camera.component.videorecorder.params.EncoderParamsProvider;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.thread.ThreadPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class AudioProcessor implements PermissionResultListener, CameraStateListener {
   /**
    * Capture rate in Hz, read by EmptyTrackRunnable; startSystemRecord and getSampleRate repeat
    * the literal 44100 rather than reading this constant.
    */
   static final int SAMPLE_RATE = 44100;
   /**
    * When true, every recorder callback returns early and EmptyTrackRunnable posts silence and
    * lifecycle events instead.
    */
   private boolean muted;
   private Context context;
   private NodeGraph componentGraph;
   private AudioRecorder audioRecorder;
   /**
    * Set by startSystemRecord once permission holds, cleared by stopRecord and by a recorder
    * error; isRecording also rechecks the permission.
    */
   private boolean recording;
   private Handler mainHandler;
   /**
    * Builder listeners are copied in as they are; later additions through addListener skip null
    * and duplicates.
    */
   private final List<RecordListener> listeners;
   private List<AudioProcessor.PermissionDeniedListener> denialListeners;
   private int audioSource;
   private int channelConfig;
   private int audioFormat;
   /**
    * Loop condition of EmptyTrackRunnable; volatile so the pool thread sees stopRecord clear it.
    */
   private volatile boolean emptyTrackRunning;
   /**
    * Read by the silence thread under pauseLock; pauseRecord sets it, and resumeRecord clears it
    * and wakes that thread.
    */
   private volatile boolean paused;

   private EncoderParamsProvider processorFactory;
   /**
    * Held while EncoderParams encodes, flushes or is released, so release never runs in the middle
    * of encodeBytes.
    */
   private final Object processLock;
   private int trackMode;
   private float speed;
   private float pitch;
   /** 是否已设置时间曲线 */
   private boolean timeStamperEnabled;
   /** 是否标记了跳过时间 */
   private boolean timeSkipped;
   /** 是否已设置跳过的时间段 */
   private boolean skipTimesEnabled;
   private final Object pauseLock;
   /**
    * Playback length in microseconds of one silence buffer, set by EmptyTrackRunnable.
    */
   private long frameDurationUs;
   /**
    * Wall-clock start of the current silent timeline, -1 meaning not started; reset after each
    * pause so paused time produces no silence.
    */
   private long startTimeMillis;
   /**
    * Microseconds of silence already accounted for since startTimeMillis.
    */
   private long frameOffsetUs;
   /**
    * Active processor; swapped by replaceParams, nulled by releaseSpeedProcessor, and read inside
    * processLock by onData.
    */
   private volatile EncoderParams segmentMergeAlgorithm;
   /**
    * Output of the latest encodeBytes or getHeader call, handed to listeners.
    */
   private byte[] processedData;
   /**
    * Zero-filled buffer of the recorder's minimum size, allocated by EmptyTrackRunnable.
    */
   private byte[] silenceBuffer;

   private AudioProcessor(AudioProcessor.Builder builder) {
      this.muted = false;
      // The no-argument Handler binds to the constructing thread's Looper, so build() needs a
      // thread with one, and silence events are delivered on it.
      this.mainHandler = new Handler();
      this.listeners = new ArrayList<>();
      this.denialListeners = new ArrayList<>();
      this.audioSource = 1;
      this.channelConfig = 16;
      this.audioFormat = 2;
      this.processLock = new Object();
      this.trackMode = 1;
      this.speed = 1.0F;
      this.pitch = 1.0F;
      this.timeStamperEnabled = false;
      this.timeSkipped = false;
      this.skipTimesEnabled = false;
      this.pauseLock = new Object();
      this.startTimeMillis = -1L;
      this.frameOffsetUs = 0L;
      // Defaults above are overwritten from the builder; audioFormat is never taken from it and
      // stays 2.
      this.channelConfig = builder.channelConfig;
      this.audioSource = builder.audioSource;
      this.trackMode = builder.trackMode;
      this.listeners.addAll(builder.listeners);
      this.processorFactory = builder.processorFactory;
      this.addDenialListener(builder.denialListener);
   }

   /**
    * The new EncoderParams is installed before the old one is released, and that release happens
    * under processLock so an onData call still holding the old instance finishes encodeBytes
    * first; callers check that processorFactory is non-null.
    */
   private void replaceParams() {
      EncoderParams previous = this.segmentMergeAlgorithm;
      this.segmentMergeAlgorithm = this.processorFactory.getParams();
      if(previous != null) {
         synchronized(this.processLock) {
            previous.release();
         }
      }
   }

   /**
    * Null and duplicates are ignored, so a builder without a denial listener adds nothing.
    */
   private void addDenialListener(AudioProcessor.PermissionDeniedListener listener) {
      if(listener != null && !this.denialListeners.contains(listener)) {
         this.denialListeners.add(listener);
      }

   }

   /**
    * Calls every listener synchronously on whatever thread invokes it, in list order.
    */
   private void dispatchAudioData(byte[] data, int length, int readSize) {
      for(int index = 0; index < this.listeners.size(); ++index) {
         this.listeners.get(index).onAudioData(data, length, readSize);
      }

   }

   private boolean hasRecordPermission() {
      // 0 is PackageManager.PERMISSION_GRANTED; needs the context set in onCreateWithState.
      return ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
   }

   /**
    * Reached from the recorder's onError; it clears recording so isRecording reports false, then
    * tells every denial listener.
    */
   private void notifyPermissionDenied() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.logVerbose("MTAudioProcessor", "Audio permission denied by the fucking permission manager!");
      }

      this.recording = false;
      Iterator<AudioProcessor.PermissionDeniedListener> iterator = this.denialListeners.iterator();

      while(iterator.hasNext()) {
         AudioProcessor.PermissionDeniedListener listener = iterator.next();
         listener.onPermissionDenied();
      }

   }

   private void notifyRecordStart() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.log("MTAudioProcessor", "On audio record start.");
      }

      for(int index = 0; index < this.listeners.size(); ++index) {
         this.listeners.get(index).onAudioRecordStart();
      }

   }

   private void notifyRecordError() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.logInfo("MTAudioProcessor", "On audio record error.");
      }

      for(int index = 0; index < this.listeners.size(); ++index) {
         this.listeners.get(index).onAudioRecordError();
      }

   }

   private void notifyRecordStop() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.log("MTAudioProcessor", "On audio record stop.");
      }

      for(int index = 0; index < this.listeners.size(); ++index) {
         this.listeners.get(index).onRecordStop();
      }

   }

   private void startSystemRecord() {
      // Without permission it returns leaving recording unchanged; a later grant through
      // onPermissionResult retries.
      if(!this.hasRecordPermission()) {
         if(CameraLogger.isEnabled()) {
            CameraLogger.logInfo("MTAudioProcessor", "Failed to start record as audio permission denied at runtime.");
         }

      } else {
         this.recording = true;
         // While a recorder is alive only the flag is set, so repeated startRecord calls never
         // create a second recorder.
         if(this.audioRecorder != null) {
            CameraLogger.log("MTAudioProcessor", "initStartSystemRecordAudio has initialized, return");
         } else {
            this.audioRecorder = AudioRecorder.createWithMinBuffer(this.audioSource, 44100, this.channelConfig, this.audioFormat, new AudioRecorder.RecordCallback<byte[]>() {
               @Override
               public void onStart() {
                  // Every callback returns early while muted, since the silence thread supplies
                  // events then.
                  if(!AudioProcessor.this.muted) {
                     AudioProcessor.this.notifyRecordStart();
                  }

               }

               @Override
               public void onData(byte[] data, int size) {
                  // Read sizes of -2 and -3 are dropped without notifying anyone.
                  if(!AudioProcessor.this.muted && size != -2 && size != -3) {
                     // Processing runs only when params exist and a transform is active: speed or
                     // pitch other than 1, a time curve together with a marked skip, or skip
                     // times. Example: speed 1.5 with pitch 1 goes through encodeBytes, while
                     // speed 1, pitch 1 and no curve pass data straight through with length equal
                     // to size.
                     if(AudioProcessor.this.segmentMergeAlgorithm != null && (AudioProcessor.this.speed != 1.0F || AudioProcessor.this.pitch != 1.0F || AudioProcessor.this.timeStamperEnabled && AudioProcessor.this.timeSkipped || AudioProcessor.this.skipTimesEnabled)) {
                        synchronized(AudioProcessor.this.processLock) {
                           // The volatile field is read again inside the lock because
                           // releaseSpeedProcessor may null it between the check above and here.
                           EncoderParams params = AudioProcessor.this.segmentMergeAlgorithm;
                           AudioProcessor.this.processedData = params != null ? params.encodeBytes(data, size) : null;
                        }

                        // With no processed output the raw buffer is sent instead, with length -1
                        // and the read size.
                        if(AudioProcessor.this.processedData == null || AudioProcessor.this.processedData.length == 0) {
                           AudioProcessor.this.dispatchAudioData(data, -1, size);
                           return;
                        }

                        // Processed length can differ from the bytes read, so listeners get both.
                        AudioProcessor.this.dispatchAudioData(AudioProcessor.this.processedData, AudioProcessor.this.processedData.length, size);
                     } else {
                        AudioProcessor.this.dispatchAudioData(data, size, size);
                     }

                  }
               }

               @Override
               public void onError() {
                  if(!AudioProcessor.this.muted) {
                     // Recorder errors are reported as permission denial, which also clears
                     // recording.
                     AudioProcessor.this.notifyPermissionDenied();
                  }

               }

               @Override
               public void onStop() {
                  if(!AudioProcessor.this.muted) {
                     AudioProcessor.this.notifyRecordStop();
                  }

               }

               @Override
               public void onCancel() {
                  if(!AudioProcessor.this.muted) {
                     AudioProcessor.this.notifyRecordError();
                  }

               }

               @Override
               public void onTimeout() {
                  if(!AudioProcessor.this.muted) {
                     AudioProcessor.this.notifyRecordError();
                  }

               }
            });
            this.audioRecorder.startRecord(3000L);
            if(CameraLogger.isEnabled()) {
               CameraLogger.log("MTAudioProcessor", "initStartSystemRecordAudio is completely");
            }

         }
      }
   }

   private void startEmptyTrackRecord() {
      // Starts the silence thread at most once per run; the flag is set before submitting so a
      // second startRecord cannot start another.
      if(this.emptyTrackRunning) {
         if(!CameraLogger.isEnabled()) {
            return;
         }

         CameraLogger.log("MTAudioProcessor", "initStartEmptyTrackRecord is recording. return.");
      } else {
         this.emptyTrackRunning = true;
         ThreadPool.execute(new EmptyTrackRunnable(this, "MTRecordAudioTrackThread"));
         if(!CameraLogger.isEnabled()) {
            return;
         }

         CameraLogger.log("MTAudioProcessor", "initStartEmptyTrackRecord is completely");
      }

   }

   private int getChannelCount(AudioProcessor processor) {
      // Config 12 counts as two channels, any other value as one; the count goes to packColor with
      // rate and format.
      return processor.getChannelConfig() == 12?2:1;
   }

   /**
    * Package-level accessors through which EmptyTrackRunnable reads and updates private state;
    * they add no locking of their own.
    */
   static int getChannelConfigOf(AudioProcessor processor) {
      return processor.channelConfig;
   }

   static int getAudioFormatOf(AudioProcessor processor) {
      return processor.audioFormat;
   }

   static void setSilenceBuffer(AudioProcessor processor, byte[] buffer) {
      processor.silenceBuffer = buffer;
   }

   static byte[] getSilenceBuffer(AudioProcessor processor) {
      return processor.silenceBuffer;
   }

   static void setFrameDurationUs(AudioProcessor processor, long durationUs) {
      processor.frameDurationUs = durationUs;
   }

   static long getFrameDurationUs(AudioProcessor processor) {
      return processor.frameDurationUs;
   }

   static void setFrameOffsetUs(AudioProcessor processor, long offsetUs) {
      processor.frameOffsetUs = offsetUs;
   }

   static long getFrameOffsetUs(AudioProcessor processor) {
      return processor.frameOffsetUs;
   }

   static void setStartTimeMillis(AudioProcessor processor, long timeMillis) {
      processor.startTimeMillis = timeMillis;
   }

   static long getStartTimeMillis(AudioProcessor processor) {
      return processor.startTimeMillis;
   }

   static boolean isMuted(AudioProcessor processor) {
      return processor.muted;
   }

   static Handler getMainHandler(AudioProcessor processor) {
      return processor.mainHandler;
   }

   static boolean isEmptyTrackRunning(AudioProcessor processor) {
      return processor.emptyTrackRunning;
   }

   static Object getPauseLock(AudioProcessor processor) {
      return processor.pauseLock;
   }

   static boolean isPaused(AudioProcessor processor) {
      return processor.paused;
   }

   static void notifyRecordStart(AudioProcessor processor) {
      processor.notifyRecordStart();
   }

   static void notifyRecordStop(AudioProcessor processor) {
      processor.notifyRecordStop();
   }

   static void notifyRecordError(AudioProcessor processor) {
      processor.notifyRecordError();
   }

   static void dispatchAudioData(AudioProcessor processor, byte[] data, int length, int readSize) {
      processor.dispatchAudioData(data, length, readSize);
   }

   public int getChannelConfig() {
      return this.channelConfig;
   }

   public int getSampleRate() {
      // Always 44100, the same literal used when creating the recorder.
      return 44100;
   }

   public int getAudioFormat() {
      return this.audioFormat;
   }

   /**
    * 设置录制的时间曲线，控制点为 (x1, y1) 和 (x2, y2)
    */
   public void setTimeStamper(long time, float x1, float y1, float x2, float y2) {
      // An all-zero call is ignored, leaving any earlier curve in place.
      if(time != 0.0F || x1 != 0.0F || y1 != 0.0F || x2 != 0.0F || y2 != 0.0F) {
         if(CameraLogger.isEnabled()) {
            CameraLogger.log("MTAudioProcessor", "start record time stamper.");
            CameraLogger.log("MTAudioProcessor", "x1:" + x1 + " y1:" + y1 + " x2:" + x2 + " y2:" + y2);
         }

         // Without a provider nothing is set up and the flag stays false; with one, a fresh
         // EncoderParams gets packColor, the curve settings, then getFrameCount and getTextureSize
         // with trackMode.
         if(this.processorFactory != null) {
            this.replaceParams();
            this.segmentMergeAlgorithm.packColor(this.getChannelCount(this), this.getSampleRate(), this.getAudioFormat());
            this.segmentMergeAlgorithm.getDuration(time);
            this.segmentMergeAlgorithm.computeRegion(x1, y1, x2, y2, 0.002F);
            this.segmentMergeAlgorithm.getFrameCount();
            this.segmentMergeAlgorithm.getTextureSize(this.trackMode);
            this.timeStamperEnabled = true;
         }

      }
   }

   /**
    * 设置需要跳过的时间段
    */
   public void applySkipTimes(ArrayList<AbstractVideoRecorder.SkipTimeValue> skipTimes) {
      // A null or empty list does nothing.
      if(skipTimes != null && skipTimes.size() != 0) {
         if(CameraLogger.isEnabled()) {
            CameraLogger.log("MTAudioProcessor", "start record skip time stamper.");
         }

         // Ranges are flattened into start/end pairs divided by 1000; e.g. ranges (1500, 3000) and
         // (5000, 6000) give [1.5, 3.0, 5.0, 6.0].
         float[] times = new float[skipTimes.size() * 2];
         int index = 0;

         // Each pass fills one pair; once index passes the end the processor is configured and the
         // method returns.
         while(true) {
            if(index >= skipTimes.size()) {
               if(CameraLogger.isEnabled()) {
                  CameraLogger.log("MTAudioProcessor", "skip time:" + Arrays.toString(times));
               }
               // 初始化跳帧算法
               if(this.processorFactory != null) {
                  this.replaceParams();
                  this.segmentMergeAlgorithm.packColor(this.getChannelCount(this), this.getSampleRate(), this.getAudioFormat());
                  this.segmentMergeAlgorithm.encodeVertices(times, times.length);
                  this.segmentMergeAlgorithm.getFrameCount();
                  this.segmentMergeAlgorithm.getTextureSize(this.trackMode);
                  this.skipTimesEnabled = true;
               }

               return;
            }

            AbstractVideoRecorder.SkipTimeValue skipTime = skipTimes.get(index);
            times[index * 2] = skipTime.getStartTime() / 1000.0F;
            times[index * 2 + 1] = skipTime.getEndTime() / 1000.0F;
            ++index;
         }
      }
   }

   /**
    *
    * @param speed 速度
    * @param pitch 音高
    */
   public void setSpeedAndPitch(float speed, float pitch) {
      // Unity speed and pitch is a no-op, not a reset; only releaseSpeedProcessor restores 1.0.
      if(speed != 1.0F || pitch != 1.0F) {
         if(CameraLogger.isEnabled()) {
            CameraLogger.log("MTAudioProcessor", "start record speed. speed:" + speed + " pitch:" + pitch);
         }

         if(this.processorFactory != null) {
            this.replaceParams();
            this.segmentMergeAlgorithm.packColor(this.getChannelCount(this), this.getSampleRate(), this.getAudioFormat());
            this.segmentMergeAlgorithm.toPixels(speed);
            this.segmentMergeAlgorithm.toIndex(pitch);
            this.segmentMergeAlgorithm.getFrameCount();
            this.segmentMergeAlgorithm.getTextureSize(this.trackMode);
            // Stored only when a provider exists and setup has run, so onData never sees a
            // non-unity speed without params in place.
            this.speed = speed;
            this.pitch = pitch;
         }

      }
   }

   public void setMuted(boolean muted) {
      // Takes effect on the next recorder callback or silence-loop pass; both sources keep
      // running.
      this.muted = muted;
   }

   public void addListener(AudioProcessor.RecordListener listener) {
      if(listener != null && !this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public boolean isRecording() {
      // Requires both the flag and a currently granted permission, so a permission revoked at
      // runtime reads as not recording.
      return this.recording && this.hasRecordPermission();
   }

   public void startRecord() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.log("MTAudioProcessor", "startRecord");
      }

      // The silence thread starts first and regardless of permission; the recorder starts only if
      // permission is granted.
      this.startEmptyTrackRecord();
      this.startSystemRecord();
   }

   public void stopRecord() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.log("MTAudioProcessor", "Stop record audio.");
      }

      // The recorder is stopped and dropped, the flags cleared, and then notifyAll wakes a silence
      // thread parked in pause so it sees emptyTrackRunning false and exits; finally any processor
      // is flushed and released.
      AudioRecorder recorder = this.audioRecorder;
      if(recorder != null) {
         recorder.stopRecord();
         this.audioRecorder = null;
      }

      this.emptyTrackRunning = false;
      this.recording = false;
      synchronized(this.pauseLock) {
         this.pauseLock.notifyAll();
      }

      this.releaseSpeedProcessor();
   }

   public void pauseRecord() {
      // Setting paused under pauseLock makes the silence thread's check and wait atomic with it;
      // with no recorder only the silence side pauses.
      synchronized(this.pauseLock) {
         AudioRecorder recorder = this.audioRecorder;
         if(recorder != null) {
            recorder.pauseRecord();
            if(CameraLogger.isEnabled()) {
               CameraLogger.log("MTAudioProcessor", "pauseRecord AudioRecorder");
            }
         } else if(CameraLogger.isEnabled()) {
            CameraLogger.logInfo("MTAudioProcessor", "pauseRecord AudioRecorder is null");
         }

         this.paused = true;
      }
   }

   public void resumeRecord() {
      // Clears paused and wakes the silence thread, which then restarts its timeline from zero.
      synchronized(this.pauseLock) {
         AudioRecorder recorder = this.audioRecorder;
         if(recorder != null) {
            recorder.resumeRecord();
            if(CameraLogger.isEnabled()) {
               CameraLogger.log("MTAudioProcessor", "resumeRecord AudioRecorder");
            }
         } else if(CameraLogger.isEnabled()) {
            CameraLogger.logInfo("MTAudioProcessor", "resumeRecord AudioRecorder is null");
         }

         this.paused = false;
         this.pauseLock.notifyAll();
      }
   }

   public void markTimeSkipped() {
      // Enables time-curve processing in onData; stays set until releaseSpeedProcessor.
      this.timeSkipped = true;
   }

   @Override
   public void onCreate(CameraHost camera) {
      // Starts recording; the context must already be set by onCreateWithState.
      this.startRecord();
   }

   @Override
   public void onCreateWithState(CameraHost camera, Bundle state) {
      // The only place context is assigned.
      this.context = camera.getContext();
   }

   @Override
   public void onStart(CameraHost camera) {
   }

   @Override
   public void onStartWithState(CameraHost camera, Bundle state) {
   }

   @Override
   public void onResume(CameraHost camera) {
   }

   @Override
   public void onResumeWithState(CameraHost camera, Bundle state) {
   }

   @Override
   public void onPause(CameraHost camera) {
      // Pausing the camera stops audio and releases the processor; onResume does not restart it.
      this.stopRecord();
   }

   @Override
   public void onDestroy(CameraHost camera) {
   }

   @Override
   public void attachGraph(NodeGraph graph) {
      this.componentGraph = graph;
   }

   @Override
   public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
      int audioIndex = -1;

      int index;
      // Scans every entry; if RECORD_AUDIO appears more than once, the last index wins.
      for(index = 0; index < permissions.length; ++index) {
         if(permissions[index].equals("android.permission.RECORD_AUDIO")) {
            audioIndex = index;
         }
      }

      // 0 is PackageManager.PERMISSION_GRANTED; a grant starts both sources again.
      if(audioIndex != -1 && grantResults[audioIndex] == 0) {
         CameraLogger.log("MTAudioProcessor", "onRequestPermissionResult PERMISSION_GRANTED");
         this.startRecord();
      }

   }

   protected void releaseSpeedProcessor() {
      // Transform state returns to defaults even when no processor exists.
      this.speed = 1.0F;
      this.pitch = 1.0F;
      this.timeStamperEnabled = false;
      this.timeSkipped = false;
      this.skipTimesEnabled = false;
      if(this.segmentMergeAlgorithm != null) {
         if(CameraLogger.isEnabled()) {
            CameraLogger.log("MTAudioProcessor", "try release record speed.");
         }

         // Rechecked under the lock; any getHeader bytes go to listeners with readSize 0 before
         // the processor is released and cleared.
         synchronized(this.processLock) {
            if(this.segmentMergeAlgorithm != null) {
               if(CameraLogger.isEnabled()) {
                  CameraLogger.log("MTAudioProcessor", "release record speed in a sync block.");
               }

               this.processedData = this.segmentMergeAlgorithm.getHeader();
               if(this.processedData != null && this.processedData.length > 0) {
                  this.dispatchAudioData(this.processedData, this.processedData.length, 0);
               }

               this.segmentMergeAlgorithm.release();
               this.segmentMergeAlgorithm = null;
            }
         }
      }

   }

   public interface PermissionDeniedListener {
      void onPermissionDenied();
   }

   /**
    * In onAudioData, length is the byte count to use, or -1 when raw data was passed because
    * processing gave nothing; readSize is the bytes read from the source, 0 for the final flush.
    */
   public interface RecordListener {
      void onAudioData(byte[] data, int length, int readSize);

      void onAudioRecordStart();

      void onAudioRecordError();

      void onRecordStop();
   }

   /**
    * Defaults match the constructor's; build() hands this builder to the private constructor,
    * which copies its values.
    */
   public static final class Builder {
      private AudioProcessor.PermissionDeniedListener denialListener;
      private EncoderParamsProvider processorFactory;
      private int channelConfig = 16;
      private int audioSource = 1;
      private int trackMode = 1;
      private ArrayList<AudioProcessor.RecordListener> listeners = new ArrayList<>();

      public Builder() {
      }

      public AudioProcessor build() {
         return new AudioProcessor(this);
      }
   }

}
