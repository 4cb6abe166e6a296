/*
 * Records audio with the platform AudioRecord on one shared background thread and hands each
 * filled buffer to a RecordCallback. startRecord queues the instance on a single-thread executor
 * and arms a timeout on the main looper. run then opens the device, applies per-model start-up
 * checks and reads buffers in a loop until a stop or an error ends it. The AtomicInteger state
 * carries the lifecycle across threads: 0 new, 1 queued, 2 opening, 3 recording, 4 stop requested,
 * 5 finished, 6 paused.
 */
package com.lanredor.library.audio;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AudioRecorder<Buffer> implements Handler.Callback, Runnable {

    public static final String TAG = "MTAudioRecorder";
    /**
     * Message code for the start timeout. run removes it as soon as it begins, so it fires only
     * while the task is still waiting in the executor.
     */
    private static final int MSG_START_RECORD_TIMEOUT = 135790;
    /**
     * Shared by pause, resume, stop and the paused read loop, so that a pause check and its wait
     * cannot miss a resume or stop notification.
     */
    private final Object lock = new Object();

    /**
     * Core size 0 and at most one thread, which ends after 5 idle seconds, plus a queue of one: at
     * most one recorder runs and one waits.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 1, 5L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "MTAudioRecorderThread");
                }
            },
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // Reached when one recorder runs and another waits. The waiting one is taken
                    // out, the new one takes its slot, and the one taken out is cancelled.
                    // Example: A runs, B waits, C starts, so B is cancelled and C waits behind A.
                    if (!executor.isShutdown()) {
                        final AudioRecorder lastRecorder = (AudioRecorder) executor.getQueue().poll();
                        executor.execute(r);
                        if (lastRecorder != null) {
                            cancelRecorder(lastRecorder);
                        }
                    }
                }
            });

    private final String tag = buildTag();
    private final RecordCallback<Buffer> callback;
    /**
     * Bound to the main looper, so the timeout and every lifecycle callback except onData run on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final AtomicInteger state = new AtomicInteger(0);
    private AudioRecord recorder;
    private int bufferSize;
    private int sampleRate;
    private int channelConfig;
    private int audioSource;
    private int audioFormat;
    private long startTime;
    private long stopTime;

    public AudioRecorder(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize, RecordCallback<Buffer> callback) {
        this.bufferSize = bufferSize;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioSource = audioSource;
        this.audioFormat = audioFormat;
        this.callback = callback;
    }

    public static AudioRecorder<byte[]> create(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize, RecordCallback<byte[]> callback) {
        return new AudioRecorder<byte[]>(audioSource, sampleRate, channelConfig, audioFormat, bufferSize, callback) {
            @Override
            protected int readBuffer(AudioRecord recorder, byte[] buffer, int size) {
                return recorder.read(buffer, 0, size);
            }

            @Override
            protected byte[] allocateBuffer(int size) {
                return new byte[size];
            }
        };
    }

    /**
     * getMinBufferSize may return a negative error code, and that code is passed on as the buffer
     * size. AudioRecord then rejects it inside run, and the recorder reports onError.
     */
    public static AudioRecorder<byte[]> createWithMinBuffer(int audioSource, int sampleRate, int channelConfig, int audioFormat, RecordCallback<byte[]> callback) {
        return create(audioSource, sampleRate, channelConfig, audioFormat, AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat), callback);
    }

    /**
     * The displaced recorder never runs. Its pending timeout message is ignored, because its state
     * is then 5.
     */
    static void cancelRecorder(AudioRecorder lastRecorder) {
        lastRecorder.onRecordCancel();
    }

    protected abstract int readBuffer(AudioRecord recorder, Buffer buffer, int size);

    protected abstract Buffer allocateBuffer(int size);

    private void dispatchBuffer(Buffer buffer, int bufferReadSize) {
        callback.onData(buffer, bufferReadSize);
    }

    /**
     * Returns true when the first len bytes are all zero. A len of 0, or a negative read error
     * code, also counts as silent, because the loop body never runs.
     */
    private boolean isSilent(byte[] bytes, int len) {
        for (int i = 0; i < len; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }
        return true;
    }

    static RecordCallback getCallback(AudioRecorder audioRecorder) {
        return audioRecorder.callback;
    }

    private String buildTag() {
        try {
            final String label = this.toString();
            // A toString of "X@1f2e" gives "Instance[1f2e]". With no '@', indexOf returns -1, so
            // index 0 keeps the whole string.
            int index = label.indexOf("@") + 1;
            return "Instance[" + label.substring(index) + "]";
        } catch (Exception e) {
            e.printStackTrace();
            return "UNKNOWN";
        }
    }

    public void stopRecord() {
        Log.d("MTAudioRecorder", tag + " stopRecord() called");

        stopTime = System.currentTimeMillis();
        int innerState = state.get();
        // While the recorder is opening, recording or paused, this only sets state 4; the read
        // loop then stops the device and reports onStop. In any other state, the task is pulled
        // from the queue and reported as cancelled.
        if (innerState == 2 || innerState == 3 || innerState == 6) {
            state.set(4);
        } else {
            state.set(5);
            executor.remove(this);
            handler.removeMessages(MSG_START_RECORD_TIMEOUT);
            onRecordCancel();
        }

        // Wakes a paused read loop so it sees the stop flag after its next read.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void startRecord(long timeoutMs) {
        Log.d("MTAudioRecorder", tag + " startRecord() called with: timeout = [" + timeoutMs + "]");
        // Only a new recorder starts, so an instance records at most once.
        if (state.get() == 0) {
            startTime = System.currentTimeMillis();
            state.set(1);
            executor.execute(this);
            Message msg = Message.obtain();
            msg.what = MSG_START_RECORD_TIMEOUT;
            handler.sendMessageDelayed(msg, timeoutMs);
        }
    }

    public void pauseRecord() {
        synchronized (lock) {
            int s = state.get();
            // Retries the compare-and-set until 6 is stored, unless state 4 or 5 is seen first.
            // Holding lock keeps this from slipping between the loop's check and its wait.
            while (s != 4 && s != 5 && !state.compareAndSet(s, 6)) {
                s = state.get();
            }
        }
    }

    public void resumeRecord() {
        synchronized (lock) {
            state.set(3);
            lock.notifyAll();
        }
    }

    private void onRecordStart() {
        Log.d(TAG, tag + " onAudioRecordStart() called: It takes " + (System.currentTimeMillis() - startTime) + "ms to start record audio.");
        // Only state 2 moves to 3, so a pause or stop that arrived while the device was opening is
        // kept.
        if (state.get() == 2) {
            state.set(3);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                AudioRecorder.getCallback(AudioRecorder.this).onStart();
            }
        });
    }

    private void onRecordTimeout() {
        Log.d(TAG, tag + " onAudioRecordTimeout() called");
        state.set(5);

        handler.post(new Runnable() {
            @Override
            public void run() {
                AudioRecorder.getCallback(AudioRecorder.this).onTimeout();
            }
        });
    }

    private void onRecordError() {
        Log.d(TAG, tag + " onAudioRecordError() called");
        state.set(5);

        handler.post(new Runnable() {
            @Override
            public void run() {
                AudioRecorder.getCallback(AudioRecorder.this).onError();
            }
        });
    }

    private void onRecordStop() {
        Log.d(TAG, tag + " onAudioRecordStop() called: It takes " + (System.currentTimeMillis() - stopTime) + "ms to stop record audio.");
        state.set(5);

        handler.post(new Runnable() {
            @Override
            public void run() {
                AudioRecorder.getCallback(AudioRecorder.this).onStop();
            }
        });
    }

    private void onRecordCancel() {
        Log.d("MTAudioRecorder", tag + " onAudioRecordCancel() called");
        state.set(5);

        handler.post(new Runnable() {
            @Override
            public void run() {
                AudioRecorder.getCallback(AudioRecorder.this).onCancel();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // State 1 means run has not begun, so removing the task keeps it from ever running.
        if ((msg.what == MSG_START_RECORD_TIMEOUT) && state.get() == 1) {
            executor.remove(this);
            onRecordTimeout();
        }
        return false;
    }

    @Override
    public void run() {
        handler.removeMessages(MSG_START_RECORD_TIMEOUT);
        try {
            // 若在启动录音之前就取消，不需要执行
            if (state.get() == 5) {
                return;
            }

            if (state.get() == 1) {
                state.set(2);
            }

            recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            // 1 is STATE_INITIALIZED, and below, 3 is RECORDSTATE_RECORDING. Any other value means
            // the device could not be used.
            if (recorder.getState() != 1) {
                onRecordError();
                return;
            }

            recorder.startRecording();
            if (recorder.getRecordingState() != 3) {
                onRecordError();
                return;
            }

            final byte[] audioData = new byte[bufferSize];
            recorder.read(audioData, 0, bufferSize);

            // Extra start-up checks by model. The first three models fail if a further read
            // returns nothing. The next two fail unless one of up to 10 reads holds a non-zero
            // byte. The last discards one more read.
            switch(Build.MODEL) {
                case "PLK-UL00":
                case "HUAWEI TAG-TL00":
                case "A0001":
                    if (recorder.read(audioData, 0, bufferSize) <= 0) {
                        onRecordError();
                        return;
                    }
                    break;
                case "Meitu M4":
                case "Meitu M4s": {
                    boolean available = false;
                    for (int i = 0; i < 10; ++i) {
                        int bufferReadSize = recorder.read(audioData, 0, bufferSize);
                        if (!isSilent(audioData, bufferReadSize)) {
                            available = true;
                            break;
                        }
                    }
                    if (!available) {
                        onRecordError();
                        return;
                    }
                    break;
                }
                case "A31":
                    recorder.read(audioData, 0, bufferSize);
                    break;
            }

            onRecordStart();
            // The buffer is allocated once and reused, so each read overwrites the data passed to
            // the previous onData.
            Buffer buffer = allocateBuffer(bufferSize);
            while (true) {
                // Loops while recording (3) or paused (6). A stop sets 4, and an error or cancel
                // sets 5; either one ends the loop.
                if (state.get() != 3 && state.get() != 6) {
                    break;
                }

                synchronized (lock) {
                    if (state.get() == 6) {
                        Log.d(TAG, "Pause audio record.");
                        // This is a single wait with no re-check. After resume or stop wakes it,
                        // one more buffer is read and dispatched before the state is checked
                        // again.
                        lock.wait();
                    }
                }

                int bufferReadSize = readBuffer(recorder, buffer, bufferSize);
                // Runs on the recorder thread. The read size may be a negative error code, which
                // is passed on unchanged.
                dispatchBuffer(buffer, bufferReadSize);
            }

            recorder.stop();
            onRecordStop();
        } catch (Exception e) {
            e.printStackTrace();
            onRecordError();
        } finally {
            if (recorder != null) {
                recorder.release();
            }
        }
    }

    public interface RecordCallback<Buffer> {
        void onStart();

        void onData(Buffer buffer, int bufferReadSize);

        void onError();

        void onStop();

        void onCancel();

        void onTimeout();
    }
}
