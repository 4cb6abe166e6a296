/*
 * Runs on the thread pool while AudioProcessor records and, while the processor is muted, posts
 * one zero-filled buffer to its listeners for each frame duration of wall-clock time, so a muted
 * recording still gets audio at the real-time rate. It works on the processor's state through
 * package accessors: it blocks on pauseLock while paused, restarts its timeline after each pause,
 * and exits once stopRecord clears emptyTrackRunning. Start, stop and error events are posted to
 * the processor's handler only while muted.
 */
package com.lanredor.library.camera.component.videorecorder;

import android.media.AudioRecord;

import com.lanredor.library.camera.component.videorecorder.encode.MediaEncoder;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.thread.NamedRunnable;

class EmptyTrackRunnable extends NamedRunnable {
   final AudioProcessor processor;

   EmptyTrackRunnable(AudioProcessor processor, String name) {
      super(name);
      this.processor = processor;
   }

   @Override
   public void runTask() {
      if(CameraLogger.isEnabled()) {
         CameraLogger.log("MTAudioProcessor", "EmptyTrackRecord run." + this);
      }

      try {
         // The silence buffer matches the minimum record buffer for the processor's rate, channel
         // config and format, and its frame duration comes from MediaEncoder.bytesToMicros.
         int minBufferSize = AudioRecord.getMinBufferSize(AudioProcessor.SAMPLE_RATE, AudioProcessor.getChannelConfigOf(this.processor), AudioProcessor.getAudioFormatOf(this.processor));
         AudioProcessor.setSilenceBuffer(this.processor, new byte[minBufferSize]);
         AudioProcessor.setFrameDurationUs(this.processor, MediaEncoder.bytesToMicros(minBufferSize, 2, AudioProcessor.SAMPLE_RATE, 1));
         if(AudioProcessor.isMuted(this.processor)) {
            AudioProcessor.getMainHandler(this.processor).post(new Runnable() {
               @Override
               public void run() {
                  AudioProcessor.notifyRecordStart(EmptyTrackRunnable.this.processor);
               }
            });
         }

         while(AudioProcessor.isEmptyTrackRunning(this.processor)) {
            synchronized(AudioProcessor.getPauseLock(this.processor)) {
               if(AudioProcessor.isPaused(this.processor)) {
                  AudioProcessor.getPauseLock(this.processor).wait();
                  // After waking, offset and start are reset so the paused interval produces no
                  // silence.
                  AudioProcessor.setFrameOffsetUs(this.processor, 0L);
                  AudioProcessor.setStartTimeMillis(this.processor, -1L);
               }
            }

            long elapsedUs;
            // A start of -1 marks a fresh timeline: stamp now and emit nothing this pass.
            if(AudioProcessor.getStartTimeMillis(this.processor) < 0L) {
               AudioProcessor.setStartTimeMillis(this.processor, System.currentTimeMillis());
               AudioProcessor.setFrameOffsetUs(this.processor, 0L);
               elapsedUs = 0L;
            } else {
               elapsedUs = (System.currentTimeMillis() - AudioProcessor.getStartTimeMillis(this.processor)) * 1000L;
            }

            long remainingUs;

            // 按帧时长补齐静音数据
            for(remainingUs = elapsedUs - AudioProcessor.getFrameOffsetUs(this.processor); remainingUs >= AudioProcessor.getFrameDurationUs(this.processor); AudioProcessor.setFrameOffsetUs(this.processor, AudioProcessor.getFrameOffsetUs(this.processor) + AudioProcessor.getFrameDurationUs(this.processor))) {
               // Only the muted state posts data, but the offset advances either way.
               if(AudioProcessor.isMuted(this.processor)) {
                  AudioProcessor.getMainHandler(this.processor).post(new Runnable() {
                     @Override
                     public void run() {
                        AudioProcessor.dispatchAudioData(EmptyTrackRunnable.this.processor, AudioProcessor.getSilenceBuffer(EmptyTrackRunnable.this.processor), AudioProcessor.getSilenceBuffer(EmptyTrackRunnable.this.processor).length, AudioProcessor.getSilenceBuffer(EmptyTrackRunnable.this.processor).length);
                     }
                  });
               }

               remainingUs -= AudioProcessor.getFrameDurationUs(this.processor);
            }

            // Sleeps until the next frame is due; in the example above, 20000 − 10000 = 10000 µs,
            // i.e. 10 ms.
            long sleepUs = AudioProcessor.getFrameDurationUs(this.processor) - remainingUs;

            try {
               Thread.sleep(sleepUs / 1000L);
            } catch (InterruptedException interruptedException) {
               interruptedException.printStackTrace();
            }
         }

         // Reset so the next run starts a fresh timeline.
         AudioProcessor.setFrameOffsetUs(this.processor, 0L);
         AudioProcessor.setStartTimeMillis(this.processor, -1L);
         if(AudioProcessor.isMuted(this.processor)) {
            AudioProcessor.getMainHandler(this.processor).post(new Runnable() {
               @Override
               public void run() {
                  AudioProcessor.notifyRecordStop(EmptyTrackRunnable.this.processor);
               }
            });
         }
      } catch (Exception exception) {
         // Any failure, including an interrupted pause wait, ends the thread and reports an error
         // while muted.
         CameraLogger.logException("MTAudioProcessor", exception);
         if(AudioProcessor.isMuted(this.processor)) {
            AudioProcessor.getMainHandler(this.processor).post(new Runnable() {
               @Override
               public void run() {
                  AudioProcessor.notifyRecordError(EmptyTrackRunnable.this.processor);
               }
            });
         }
      }

      if(CameraLogger.isEnabled()) {
         CameraLogger.log("MTAudioProcessor", "EmptyTrackRecord exit." + this);
      }

   }
}
