/*
 * Wraps an Android MediaCodec video decoder that renders into an external OES GL texture through a
 * SurfaceTexture and Surface. Callers go through configure (reserve a slot under a process-wide
 * cap, prove the format, create the codec), then codecOpen (build texture and surface, configure,
 * start), then loop over dequeueInputBuffer, setInputBuffer, queueInputBuffer, dequeueOutputBuffer
 * and releaeOutputBuffer, and finish with codecClose. Rendered frames are handed from a handler
 * thread to the caller through a flag and monitor that awaitNewImage waits on. A static counter
 * guarded by mCodecCntLck is shared by all instances and limits how many decoders exist at once.
 * Every public step reports an MM_ status code instead of throwing.
 */
package com.lanredor.media.decoder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.lanredor.media.encoder.AndroidMediaEncoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AndroidMediaDecoder implements SurfaceTexture.OnFrameAvailableListener{
    private static final String TAG = "MTMV_AndroidMediaDecoder";
    private static final boolean VERBOSE = true;
    /**
     * Status codes returned to callers; MM_EAGAIN means nothing is ready yet and the call can be
     * retried.
     */
    private static final int MM_ERROR = -1;
    private static final int MM_OK = 0;
    private static final int MM_EAGAIN = -11;
    private static final int MM_END_OF_STREAM = -12;
    private static final int MM_DECODER_CHANGED = -15;
    private static final int MM_DECODER_NOT_OPENED = -13;
    private static final int DEFAULT_MAX_CODEC_NB = 6;
    /**
     * -1 means the cap has not been queried yet; configure fills both caps lazily under
     * mCodecCntLck.
     */
    private static int MAX_AVC_CODEC_NB = -1;
    private static int MAX_HEVC_CODEC_NB = -1;
    /**
     * Timeouts are in microseconds: 10 ms for an input slot and 0.1 ms for output.
     */
    private static final long DEQUEUQ_INPUT_TIMEOUT_US = 10000;
    private static final long DEQUEUQ_OUTPUT_TIMEOUT_US = 100;
    private MediaCodec mDecoder = null;
    private MediaFormat mMediaFormat = null;
    private MediaCodec.BufferInfo mBufferInfo = null;
    private ByteBuffer[] mInputBuffers = null;
    private ByteBuffer[] mOutputBuffers = null;
    private boolean mCodecOpened = false;
    private boolean mOutputFirstFrame = false;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mColorFormat = -1;

    /**
     * -1 means no input slot is held; dequeueInputBuffer sets it and queueInputBuffer resets it.
     */
    private int mInputBufferId = -1;
    private ByteBuffer mInputBuffer = null;
    private int mInputBufferOffset = 0;
    private int mInputBufferSize = 0;
    private long mInputBufferTimeUs = 0;
    private int mInputBufferFlags = 0;

    private static final int INVALID_VALUE = -1000;
    /**
     * -1000 lies outside the codec's negative info codes (-1, -2, -3), so "no output buffer held"
     * cannot be confused with them.
     */
    private int mOutputBufferId = INVALID_VALUE;
    private ByteBuffer mOutputBuffer = null;
    private int mOutputBufferOffset = 0;
    private int mOutputBufferSize = 0;
    private long mOutputBufferTimeUs = 0;
    private int mOutputBufferFlags = 0;

    /**
     * 4x4 texture transform that awaitNewImage copies from the SurfaceTexture after each latched
     * frame.
     */
    private float[] mOutputMatrix=new float[16];
    private int[] mCreateTexture = new int[1];
    private int mOutputTexture = 0;
    private Surface mSurface = null;
    private SurfaceTexture mSurfaceTexture = null;
    private HandlerThread mHandlerThread = null;
    /**
     * The handler thread sets mFrameAvailable and awaitNewImage clears it, both under this
     * monitor.
     */
    private Object mFrameSyncObject = new Object();
    private boolean mFrameAvailable = false;

    /**
     * Number of decoders reserved across all instances; every change goes through codecCntAdd or
     * codecCntSubtract.
     */
    private static int mCodecCnt = 0;
    private static final Object mCodecCntLck = new Object();
    private static boolean mbDebug;
    private static String mHardware = null;

    /**
     * Implemented in native code; codecOpen calls it with the codec name, MIME type and format
     * after a successful start.
     */
    private native static void callNativeOpaque(String codecName, String mimeType, MediaFormat format);

    /**
     * Only logs the pending EGL error; it does not throw or change the return path.
     */
    private void checkEglError(String msg) {
        int error;
        if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
            Log.e(TAG, msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Returns the codec's maximum concurrent instances, or -1 when codec info or capabilities are
     * missing; configure falls back to DEFAULT_MAX_CODEC_NB on -1.
     */
    public static int getMaxDecoderSize(String mimeType) {
        MediaCodecInfo codecInfo = AndroidMediaEncoder.getMediaCodecInfo(mimeType, false);
        if (codecInfo == null) {
            Log.e(TAG, "MediaCodecInfo is null!");
            return -1;
        }
        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mimeType);
        if (codecCapabilities == null) {
            Log.e(TAG, "codecCapabilities is null!");
            return -1;
        }
        int maxNb = codecCapabilities.getMaxSupportedInstances();
        Log.w(TAG, mimeType + " MaxSupportedInstances: " + maxNb);
        return maxNb;
    }

    /**
     * Any missing piece of codec information counts as unsupported.
     */
    public static boolean isSizeSupported(String mimeType, int width, int height) {
        MediaCodecInfo codecInfo = AndroidMediaEncoder.getMediaCodecInfo(mimeType, false);
        if (codecInfo == null) {
            Log.e(TAG, "MediaCodecInfo is null!");
            return false;
        }
        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mimeType);
        if (codecCapabilities == null) {
            Log.e(TAG, "codecCapabilities is null!");
            return false;
        }
        MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
        if (videoCapabilities != null) {
            return videoCapabilities.isSizeSupported(width, height);
        } else {
            Log.e(TAG, "videoCapabilities is null!");
            return false;
        }
    }

    /**
     * release sits in finally so the codec is freed even when flush or stop throws; the exception
     * still reaches codecClose.
     */
    private static void mediaCodecRelease(MediaCodec codec) {
        try {
            codec.flush();
            codec.stop();
        } finally {
            codec.release();
        }
    }

    /**
     * Creates the OES texture, so it needs a current GL context on the calling thread. Frame
     * callbacks go to a dedicated HandlerThread, so they do not depend on the caller's looper. The
     * Surface built here is what codecOpen hands to the decoder. Always returns MM_OK.
     */
    private int setup() {
        createTex(mCreateTexture, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_CLAMP_TO_EDGE, GLES30.GL_LINEAR);
        mOutputTexture = mCreateTexture[0];
        Log.d(TAG, "createExternalOESTex " + mOutputTexture);
        mHandlerThread = new HandlerThread("android decoder surface callback handle thread");
        mHandlerThread.start();
        Handler handler = new Handler(mHandlerThread.getLooper());
        mSurfaceTexture = new SurfaceTexture(mOutputTexture);
        mSurfaceTexture.setOnFrameAvailableListener(this, handler);
        checkEglError("new SurfaceTexture");
        mSurface = new Surface(mSurfaceTexture);
        return MM_OK;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (mFrameSyncObject) {
            if (mFrameAvailable) {
                Log.d(TAG, "mFrameAvailable already set, frame could be dropped");
            }
            mFrameAvailable = true;
            mFrameSyncObject.notifyAll();
        }
    }

    /**
     * Waits once for about 33 ms and returns MM_EAGAIN if no frame arrived. Otherwise it clears
     * the flag, latches the newest image into the texture and copies its transform. updateTexImage
     * must run on the thread that owns the GL context. An interrupt becomes a RuntimeException.
     */
    public int awaitNewImage() {
        final int TIMEOUT_MS = 33;

        synchronized (mFrameSyncObject) {
            while (!mFrameAvailable) {
                try {
                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                    // stalling if it doesn't arrive.
                    mFrameSyncObject.wait(TIMEOUT_MS);
                    if (!mFrameAvailable) {
                        return MM_EAGAIN;
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            mFrameAvailable = false;
        }

        checkEglError("before updateTexImage");
        try {
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mOutputMatrix);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(TAG, "AndroidMediaDecoder::updateTexImage---ERROR:" + e.toString());
            return MM_ERROR;
        }
        return MM_OK;
    }

    /**
     * On success this gives back the counted slot, frees surface and texture resources, and clears
     * the format and buffer info. If releasing the codec throws, the slot and resources are still
     * given back in the catch and finally blocks, and MM_ERROR is returned.
     */
    public int codecClose() {
        Log.d(TAG, "codecClose");
        if (mDecoder == null) {
            return MM_DECODER_NOT_OPENED;
        }
        try {
            mediaCodecRelease(mDecoder);
            mDecoder = null;
        } catch (Throwable e) {
            try {
                release();
                mCodecOpened = false;
                e.printStackTrace();
                Log.e(TAG, "AndroidMediaDecoder::codecClose----ERROR:" + e.toString());
            } finally {
                codecCntSubtract();
            }
            return MM_ERROR;
        }
        codecCntSubtract();
        release();
        mMediaFormat = null;
        mBufferInfo = null;
        mCodecOpened = false;
        Log.d(TAG, "AndroidMediaDecoder::codecClose---END");
        return MM_OK;
    }


    /**
     * Needs configure to have created mDecoder first. If configure fails, only the surface and
     * texture are freed. If start fails, the codec is released and its counted slot is given back.
     * mCodecOpened gates every buffer method.
     */
    public int codecOpen() {
        Log.d(TAG, "codecOpen");
        if (mDecoder == null) {
            return MM_DECODER_NOT_OPENED;
        }
        if (setup() != MM_OK) {
            return MM_ERROR;
        }
        try {
            mDecoder.configure(mMediaFormat, mSurface, null, 0);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "AndroidMediaDecoder::configure---ERROR:" + e.toString());
            release();
            return MM_ERROR;
        }
        // Created before start so dequeueOutputBuffer always has a BufferInfo to fill once the
        // codec is open.
        mBufferInfo = new MediaCodec.BufferInfo();
        try {
            mDecoder.start();
            mCodecOpened = true;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "AndroidMediaDecoder::codecOpen---ERROR:" + e.toString());
            mDecoder.release();
            mDecoder = null;
            codecCntSubtract();
            mCodecOpened = false;
            release();
            return MM_ERROR;
        }
        // The native call runs under the count lock. Its exceptions are logged and ignored, so the
        // open still reports MM_OK.
        synchronized (mCodecCntLck) {
            try {
                callNativeOpaque(mDecoder.getName(), mMediaFormat.getString(MediaFormat.KEY_MIME), mMediaFormat);
            } catch (Throwable e) {
                Log.e(TAG, "callNativeOpaque: " + e.getMessage());
                e.printStackTrace();
            }
            return MM_OK;
        }
    }

    /**
     * Rejects the format when the instance cap is exceeded or the size is unsupported. It then
     * proves the format with a throwaway decoder before creating the real one, and a failure
     * gives back the count reserved under the cap check.
     */
    public int configure(MediaFormat format) {
        if (format == null) {
            return MM_ERROR;
        }
        mMediaFormat = format;
        String mimeType = mMediaFormat.getString(MediaFormat.KEY_MIME);
        if (mimeType == null) {
            return MM_ERROR;
        }
        int maxCodecs = -1;
        synchronized (mCodecCntLck) {
            // The hardware string is fetched and lowercased once per process under the lock.
            if (mHardware == null) {
                mHardware = AndroidMediaEncoder.getHardware();
                if (mbDebug) Log.e(TAG, "Hardware:" + mHardware);
                mHardware = mHardware.toLowerCase();
            }
            // Example: if the capabilities query returns -1, the AVC cap becomes 6.
            if (MAX_AVC_CODEC_NB < 0) {
                MAX_AVC_CODEC_NB = getMaxDecoderSize("video/avc");
                if (MAX_AVC_CODEC_NB < 0) {
                    MAX_AVC_CODEC_NB = DEFAULT_MAX_CODEC_NB;
                }
            }
            if (MAX_HEVC_CODEC_NB < 0) {
                MAX_HEVC_CODEC_NB = getMaxDecoderSize("video/hevc");
                if (MAX_HEVC_CODEC_NB < 0) {
                    MAX_HEVC_CODEC_NB = DEFAULT_MAX_CODEC_NB;
                }
            }
            if (mimeType.equals("video/avc")) {
                maxCodecs = MAX_AVC_CODEC_NB;
            } else if (mimeType.equals("video/hevc")) {
                maxCodecs = MAX_HEVC_CODEC_NB;
            } else {
                // Other MIME types get the smaller cap, e.g. AVC 16 and HEVC 8 give 8.
                maxCodecs = Math.min(MAX_AVC_CODEC_NB, MAX_HEVC_CODEC_NB);
            }
            // The check and the increment share one lock, so two threads cannot both pass at a
            // count of max minus one. From here on, every failure path must call codecCntSubtract.
            if (mCodecCnt >= maxCodecs) {
                Log.e(TAG, "MediaCodec number:" + mCodecCnt + "|" + mimeType + " max number:" + maxCodecs + "| AVC Max:" + MAX_AVC_CODEC_NB + "| HEVC Max:" + MAX_HEVC_CODEC_NB);
                return MM_ERROR;
            }
            codecCntAdd();
        }

        mWidth = mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        mHeight = mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // Rounds down to even, e.g. 1081 becomes 540 after the shift and 1080 after shifting back;
        // only the size check and the fields use this value, not the format.
        mWidth = (mWidth >> 1) << 1;
        mHeight = (mHeight >> 1) << 1;
        if (!isSizeSupported(mimeType, mWidth, mHeight)) {
            Log.e(TAG, ":" + mWidth + "x" + mHeight + ": isn't supported");
            codecCntSubtract();
            return MM_ERROR;
        }
        // Trial decoder: checks that the format can be configured before creating the real one
        MediaCodec testDecoder;
        try {
            testDecoder = MediaCodec.createDecoderByType(mimeType);
        } catch (IOException e) {
            e.printStackTrace();
            codecCntSubtract();
            return MM_ERROR;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            codecCntSubtract();
            return MM_ERROR;
        }
        try {
            // The trial runs without a surface, and the trial codec is released on both the
            // success and the failure path.
            testDecoder.configure(mMediaFormat, null, null, 0);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "AndroidMediaDecoder::tryConfigDecoder---ERROR:" + e.toString());
            testDecoder.release();
            codecCntSubtract();
            return MM_ERROR;
        }
        testDecoder.release();
        try {
            mDecoder = MediaCodec.createDecoderByType(mimeType);
        } catch (IOException e) {
            e.printStackTrace();
            codecCntSubtract();
            return MM_ERROR;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            codecCntSubtract();
            return MM_ERROR;
        }
        return MM_OK;
    }


    public int dequeueInputBuffer() {
        if (!mCodecOpened) {
            return MM_DECODER_NOT_OPENED;
        }
        try {
            // Before the first decoded frame it waits up to 100 ms for a slot, and after that 10
            // ms.
            if (!mOutputFirstFrame) {
                mInputBufferId = mDecoder.dequeueInputBuffer(100000);
            } else {
                mInputBufferId = mDecoder.dequeueInputBuffer(DEQUEUQ_INPUT_TIMEOUT_US);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.d(TAG, "AndroidMediaDecoder::dequeueInputBuffer---ERROR:" + e.toString());
            return MM_ERROR;
        }
        // A negative id nulls mInputBuffer, so a following setInputBuffer returns MM_EAGAIN
        // instead of writing.
        if (mInputBufferId >= 0) {
            mInputBuffer = mDecoder.getInputBuffer(mInputBufferId);
            mInputBuffer.clear();
        } else {
            Log.d(TAG, "AndroidMediaDecoder dequeueInputBuffer error");
            mInputBuffer = null;
            return MM_EAGAIN;
        }
        return MM_OK;
    }

    /**
     * Copies the source's remaining bytes into the codec buffer, which advances the source's
     * position; put throws BufferOverflowException if they do not fit. offset and size are only
     * stored, to describe the region that queueInputBuffer submits.
     */
    public int setInputBuffer(ByteBuffer byteBuffer, int offset, int size, long timeUs, int flags) {
        if (!mCodecOpened) {
            return MM_DECODER_NOT_OPENED;
        }
        if (mInputBuffer == null) {
            return MM_EAGAIN;
        }
        mInputBuffer.clear();
        mInputBuffer.put(byteBuffer);
        mInputBufferOffset = offset;
        mInputBufferSize = size;
        mInputBufferTimeUs = timeUs;
        mInputBufferFlags = flags;
        return MM_OK;
    }

    public int queueInputBuffer() {
        if (!mCodecOpened) {
            return MM_DECODER_NOT_OPENED;
        }
        // With no slot held nothing is queued and MM_OK is still returned. Resetting the id
        // afterwards keeps one slot from being queued twice.
        if (mInputBufferId >= 0) {
            try {
                mDecoder.queueInputBuffer(mInputBufferId, mInputBufferOffset, mInputBufferSize, mInputBufferTimeUs, mInputBufferFlags);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.d(TAG, "AndroidMediaDecoder::queueInputBuffer---ERROR:" + e.toString());
                return MM_ERROR;
            }
        }
        mInputBufferId = -1;
        return MM_OK;
    }

    public int dequeueOutputBuffer() {
        if (!mCodecOpened) {
            return MM_DECODER_NOT_OPENED;
        }
        try {
            // Cleared first so a stale end-of-stream flag from an earlier call cannot trigger.
            mBufferInfo.flags = 0;
            mOutputBufferId = mDecoder.dequeueOutputBuffer(mBufferInfo, DEQUEUQ_OUTPUT_TIMEOUT_US);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.d(TAG, "AndroidMediaDecoder::dequeueOutputBuffer---ERROR:" + e.toString());
            return MM_ERROR;
        }
        // 4 is MediaCodec's end-of-stream buffer flag. It is checked before the index, so
        // mOutputBufferId keeps whatever the codec returned.
        if ((mBufferInfo.flags & 4) != 0) {
            return MM_END_OF_STREAM;
        }
        switch (mOutputBufferId) {
            // -3, -2 and -1 are the codec's "output buffers changed", "output format changed" and
            // "try again later" codes; none of them holds a buffer, so the id is marked invalid.
            case -3 /* -3 */:
                mOutputBuffer = null;
                mOutputBufferId = INVALID_VALUE;
                return MM_EAGAIN;
            case -2 /* -2 */:
                // From here on mMediaFormat holds the output format, replacing the one passed to
                // configure.
                mMediaFormat = mDecoder.getOutputFormat();
                mColorFormat = mMediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                mOutputBuffer = null;
                mOutputBufferId = INVALID_VALUE;
                return MM_DECODER_CHANGED;
            case -1 /* -1 */:
                mOutputBuffer = null;
                mOutputBufferId = INVALID_VALUE;
                return MM_EAGAIN;
            default:
                // A zero-size buffer returns MM_EAGAIN but keeps its index, so releaeOutputBuffer
                // can still hand it back.
                if (mBufferInfo.size > 0) {
                    mOutputBufferOffset = mBufferInfo.offset;
                    mOutputBufferSize = mBufferInfo.size;
                    mOutputBufferTimeUs = mBufferInfo.presentationTimeUs;
                    mOutputBufferFlags = mBufferInfo.flags;
                    // Once set, this switches dequeueInputBuffer to the short timeout and lets
                    // flushBuffer act.
                    mOutputFirstFrame = true;
                } else {
                    return MM_EAGAIN;
                }
        }
        return MM_OK;
    }


    /**
     * With render true the frame goes to the Surface, and the result is that of awaitNewImage, so
     * MM_EAGAIN is possible if the frame takes longer than about 33 ms. With no buffer held it
     * returns MM_OK.
     */
    public int releaeOutputBuffer(boolean render) {
        if (mOutputBufferId != INVALID_VALUE) {
            try {
                mDecoder.releaseOutputBuffer(mOutputBufferId, render);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.d(TAG, "AndroidMediaDecoder::releaseOutputBuffer---ERROR:" + e.toString());
                return MM_ERROR;
            }
            mOutputBufferId = INVALID_VALUE;
            if (render) {
                return awaitNewImage();
            }
        }
        return MM_OK;
    }

    public void flushBuffer() {
        if (mDecoder != null) {
            // Skipped until a frame has been decoded; a failed flush is logged and ignored.
            if (mOutputFirstFrame) {
                try {
                    mDecoder.flush();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.d(TAG, "AndroidMediaDecoder::flushBuffer---ERROR:" + e.toString());
                }
                Log.d(TAG, "flushBuffer");
            }
        }
    }

    /**
     * The handler thread is quit and joined first, so no frame callback runs against a released
     * SurfaceTexture. Each field is nulled or zeroed, so repeat calls do nothing. Deleting the
     * texture needs the GL context current.
     */
    public void release() {
        if (mHandlerThread != null) {
            if (mHandlerThread.quit()) {
                try {
                    mHandlerThread.join();
                } catch (InterruptedException e) {
                    Log.e(TAG, "android decoder surface callback handle thread join failed");
                    e.printStackTrace();
                }
            }
            mHandlerThread = null;
        }

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mCreateTexture[0] != 0) {
            Log.d(TAG, "glDeleteTextures " + mOutputTexture);
            GLES20.glDeleteTextures(1, mCreateTexture, 0);
            mCreateTexture[0] = 0;
            mOutputTexture = 0;
        }
    }

    private static void codecCntAdd() {
        synchronized (mCodecCntLck) {
            mCodecCnt++;
        }
        // The debug log reads the counter outside the lock, so the printed value can already be
        // stale.
        if (mbDebug)
            Log.e(TAG, "codecCntAdd:" + mCodecCnt);
    }

    private static void codecCntSubtract() {
        synchronized (mCodecCntLck) {
            mCodecCnt--;
            if (mbDebug)
                Log.e(TAG, "codecCntSubtract:" + mCodecCnt);
            // Clamps at zero, so an extra subtract logs an error instead of leaving a negative
            // count.
            if (mCodecCnt < 0) {
                Log.e(TAG, "codecCntSubtract error:" + mCodecCnt);
                mCodecCnt = 0;
            }
        }
    }

    /**
     * Generates one texture per array slot and sets the wrap and filter parameters on each; the
     * last one stays bound.
     */
    private static void createTex(int[] textureId, int target, int warpParam, int zoomType) {
        GLES20.glGenTextures(textureId.length, textureId, 0);
        for (int j : textureId) {
            GLES20.glBindTexture(target, j);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, warpParam);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, warpParam);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, zoomType);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, zoomType);
        }
    }
}
