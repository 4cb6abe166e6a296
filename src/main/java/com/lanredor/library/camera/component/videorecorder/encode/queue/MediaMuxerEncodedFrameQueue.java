/*
 * Passes encoded samples to a MediaMuxer on the track given by setTrackIndex, which should be
 * called with the muxer's track index before samples arrive. SampleWriter calls writeSample with
 * an output object, which is cast to MediaMuxer. An IllegalStateException from the muxer drops
 * that sample and logs it instead of stopping the writer.
 */
package com.lanredor.library.camera.component.videorecorder.encode.queue;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import com.lanredor.library.camera.util.CameraLogger;

import java.nio.ByteBuffer;

public class MediaMuxerEncodedFrameQueue extends SampleWriter {

    /**
     * Stays 0 until setTrackIndex is called.
     */
    private int trackIndex;

    public MediaMuxerEncodedFrameQueue(int initialOutputQueueBufferCount) {
        super(initialOutputQueueBufferCount);
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    protected void writeFrame(MediaMuxer output, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo) {
        try {
            output.writeSampleData(trackIndex, outputBuffer, bufferInfo);
        } catch (IllegalStateException e) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MediaMuxerEncodedFrameQueue", "discard some encoded packet");
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void writeSample(Object output, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo) {
        writeFrame((MediaMuxer) output, outputBuffer, bufferInfo);
    }

}
