/*
 * Checks that MediaEncoder, set up for audio only with the audio saved to its own file, still
 * reports progress. Every audio write passes -1, and at least one onProgress call must report a
 * non-zero pcmReadSeeked before the encoder is stopped.
 */
package com.lanredor.library.camera.component.videorecorder.encode;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class MediaEncoderTest {

    @Test
    public void audioSavedToItsOwnFileStillReportsProgress() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Registers StatFs figures for the cache directory in which total, free and available
        // block counts are all 100000.
        ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
        final AtomicLong progress = new AtomicLong();
        MediaEncoder encoder = new MediaEncoder();
        // The threads are started before any listener or setting is applied, and before
        // prepareAndStart.
        encoder.initThreads();
        encoder.addListener(new MediaEncoder.RecordListener() {
            public void onVideoFileAvailable() {
            }

            public void onPrepared(int code) {
            }

            public void onProgress(long encodedPCMDuration, long pcmReadSeeked) {
                // Only pcmReadSeeked is kept. It is the value the test expects to move.
                progress.set(pcmReadSeeked);
            }

            public void onStarted(int code) {
            }

            public void onStopped(int code) {
            }
        });
        // An audio-only recording whose audio goes to a file of its own, as HardwareVideoRecorder
        // sets it up for a separate audio save.
        encoder.setHasVideo(false);
        encoder.setProgressMode(1);
        encoder.setOutputPath(new File(dir, "v.mp4").getPath());
        encoder.setAudioOutputPath(new File(dir, "a.aac").getPath());
        encoder.setSeparateAudioFile(true);
        encoder.prepareAndStart();

        // The audio source reports each read it could not process as -1: only progress moves.
        byte[] read = new byte[4410];
        // Writes a zero-filled 4410-byte buffer up to 300 times, 10 ms apart, and stops as soon as
        // progress is non-zero.
        for (int i = 0; i < 300 && progress.get() == 0; i++) {
            encoder.writeAudioData(read, -1, read.length);
            Thread.sleep(10);
        }
        // Stop and release run before the assertion, so the encoder is shut down even when the
        // check fails.
        encoder.stop();
        encoder.release();
        assertTrue(progress.get() > 0);
    }
}
