package com.lanredor.library.camera.component.videorecorder.encode.queue;

import android.media.MediaCodec;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Keeps encoded samples in copies until they are written to the output (a MediaMuxer or a file)
 * on the writer's thread, so the encoder can have its buffer back at once.
 */
public abstract class SampleWriter {
    private final ArrayDeque<Sample> queued = new ArrayDeque<>();
    private final ArrayDeque<Sample> free = new ArrayDeque<>();

    private static class Sample {
        ByteBuffer data;
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    }

    protected SampleWriter(int initialOutputQueueBufferCount) {
        for (int i = 0; i < initialOutputQueueBufferCount; i++) {
            free.add(new Sample());
        }
    }

    protected abstract void writeSample(Object output, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo);

    /** Copies the sample's bytes (offset..offset+size of buffer) to the queue. */
    public void enqueue(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        Sample sample;
        synchronized (this) {
            sample = free.isEmpty() ? new Sample() : free.poll();
        }
        if (sample.data == null || sample.data.capacity() < info.size) {
            sample.data = ByteBuffer.allocateDirect(Math.max(info.size, 1));
        }
        sample.data.clear();
        ByteBuffer source = buffer.duplicate();
        source.position(info.offset);
        source.limit(info.offset + info.size);
        sample.data.put(source);
        sample.data.flip();
        sample.info.set(0, info.size, info.presentationTimeUs, info.flags);
        synchronized (this) {
            queued.add(sample);
        }
    }

    /** Writes every queued sample to output on handler's thread (or at once without one). */
    public void writeTo(final Object output, Handler handler) {
        Runnable drain = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Sample sample;
                    synchronized (SampleWriter.this) {
                        sample = queued.poll();
                    }
                    if (sample == null) {
                        return;
                    }
                    writeSample(output, sample.data, sample.info);
                    synchronized (SampleWriter.this) {
                        free.add(sample);
                    }
                }
            }
        };
        if (handler == null) {
            drain.run();
        } else {
            handler.post(drain);
        }
    }
}
