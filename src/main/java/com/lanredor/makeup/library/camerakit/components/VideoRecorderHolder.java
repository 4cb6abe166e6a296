/*
 * Sets up hardware video recording for a camera. It creates a HardwareVideoRecorder that reports
 * to a RecordListener, plus an AudioProcessor. Both are registered as camera components and then
 * linked through onArchData. Start, stop and isRecording forward to the recorder. RecorderCallback
 * is a RecordListener that moves each recorder event onto a BackgroundExecutor and into a no-op
 * hook that a subclass can override.
 */
package com.lanredor.makeup.library.camerakit.components;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.component.videorecorder.AbstractVideoRecorder;
import com.lanredor.library.camera.component.videorecorder.AudioProcessor;
import com.lanredor.library.camera.component.videorecorder.HardwareVideoRecorder;
import com.lanredor.library.camera.component.videorecorder.RecordFileInfo;
import com.lanredor.makeup.library.camerakit.media.BackgroundExecutor;

public class VideoRecorderHolder {
    private AbstractVideoRecorder recorder;

    public VideoRecorderHolder(MTCamera.Builder camera, AbstractVideoRecorder.RecordListener recordListener) {
        recorder = new HardwareVideoRecorder.Builder()
                .setRecordListener(recordListener)
                .build();

        AudioProcessor audioProcessor = new AudioProcessor.Builder().build();

        // The audio processor is added before the recorder, and the two are linked only after both
        // are registered.
        camera.addComponent(audioProcessor);
        camera.addComponent(recorder);

        recorder.onArchData(audioProcessor);
    }

    public void stopRecording() {
        recorder.stopRecording();
    }

    public void startRecording(AbstractVideoRecorder.RecordParams params) {
        recorder.startRecord(params);
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    /**
     * Event-to-hook mapping: onRecordStart goes to onStarted, onProgress to onProgressUpdate,
     * onRecordFinished to onStateChanged, and onRecordError to onFileSaved.
     */
    public static class RecorderCallback implements AbstractVideoRecorder.RecordListener {
        private BackgroundExecutor executor = new BackgroundExecutor();

        @Override
        public void onRecordStart() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onStarted();
                }
            });
        }

        @Override
        public void onProgress(final long duration) {
            // duration is a final primitive, so the queued task sees the value passed with this
            // event.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(duration);
                }
            });
        }

        @Override
        public void onRecordFinished(final RecordFileInfo recordFileInfo) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onStateChanged(recordFileInfo);
                }
            });
        }

        @Override
        public void onRecordError(final String error) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The error string is what onFileSaved receives, so override that hook to see
                    // failures.
                    onFileSaved(error);
                }
            });
        }

        public void onStarted() {

        }

        public void onProgressUpdate(long duration) {

        }

        /**
         * Gets the finished file info; empty by default.
         */
        public void onStateChanged(RecordFileInfo recordFileInfo) {

        }

        public void onFileSaved(String error) {

        }
    }
}
