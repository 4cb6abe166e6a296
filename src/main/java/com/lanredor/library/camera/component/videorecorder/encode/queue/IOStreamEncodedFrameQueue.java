/*
 * Writes encoded audio samples to a FileChannel as a raw ADTS stream, putting a 7-byte header
 * built from the sample size before each sample. SampleWriter calls writeSample with an output
 * object, which is cast to FileChannel. A sample is skipped when it is empty or when its
 * presentation time does not exceed the last one written.
 */
package com.lanredor.library.camera.component.videorecorder.encode.queue;

import android.media.MediaCodec;

import com.lanredor.library.camera.component.videorecorder.adts.AdtsHeaderWriter;
import com.lanredor.library.camera.util.CameraLogger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class IOStreamEncodedFrameQueue extends SampleWriter {

    // ADTS 头长度为 7 字节
    private final byte[] header = new byte[7];
    private final ByteBuffer headerBuffer = ByteBuffer.wrap(header);
    /**
     * Starts at 0, so only samples with a positive timestamp pass the first check.
     */
    private long lastPresentationTimeUs;

    public IOStreamEncodedFrameQueue(int initialOutputQueueBufferCount) {
        super(initialOutputQueueBufferCount);
    }

    private void writeFrameIfNewer(FileChannel writer, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (bufferInfo.size == 0 || lastPresentationTimeUs >= bufferInfo.presentationTimeUs) {
            return;
        }

        // The previous write left headerBuffer at its limit, so it is rewound to cover all 7 bytes
        // again before the header is rebuilt.
        final int dataSize = bufferInfo.size;
        ((Buffer) headerBuffer).rewind();
        ((Buffer) headerBuffer).position(0);
        ((Buffer) headerBuffer).limit(header.length);

        // The length passed includes the header itself, so a 200-byte sample gives 207; the
        // remaining arguments are fixed values.
        AdtsHeaderWriter.writeAdtsHeader(header, dataSize + 7, 2, 4, 1);

        try {
            writer.write(headerBuffer);

            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);

            // Only the sample's slice from offset to offset plus size is written; the buffer is
            // cleared afterwards.
            writer.write(outputBuffer);
            ((Buffer) outputBuffer).clear();

            // Updated only after both writes succeed, so a failed write does not advance the
            // timestamp.
            lastPresentationTimeUs = bufferInfo.presentationTimeUs;
        } catch (IOException e) {
            CameraLogger.logException("IOStreamEncodedFrameQueue", e.getMessage(), e);
            e.printStackTrace();
        }
    }

    @Override
    protected void writeSample(Object output, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo) {
        writeFrame((FileChannel) output, outputBuffer, bufferInfo);
    }

    protected void writeFrame(FileChannel writer, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo) {
        writeFrameIfNewer(writer, outputBuffer, bufferInfo);
    }
}
