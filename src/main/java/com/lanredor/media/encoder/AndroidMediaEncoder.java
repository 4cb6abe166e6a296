/*
 * Wraps an Android MediaCodec encoder that is fed through an input Surface and reports through int
 * status codes. Calls go in order: configure creates the codec and its Surface, codecOpen starts
 * it, then dequeueOutputBuffer and releaseOutputBuffer alternate. Between those two calls the held
 * buffer's index, offset, size, flags and timestamp live in fields. signalEndOfInputStream ends
 * input and codecClose stops and frees everything. Static helpers read the device hardware name
 * and find a codec by MIME type.
 */
package com.lanredor.media.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AndroidMediaEncoder {
    /**
     * Sentinel in mOutputBufferId meaning no output buffer is held; real indexes are zero or more.
     */
    private static final int INVALID_VALUE = -1000;
    public static final int MM_OK = 0;
    public static final int MM_ERROR = -1;
    public static final int MM_EAGAIN = -11;
    public static final int MM_END_OF_STREAM = -12;
    public static final int MM_CODEC_NOT_OPENED = -13;
    public static final int MM_CODEC_CHANGED = -15;
    public static final int MM_CODEC_CONFIG = -17;

    /**
     * One second in microseconds, the wait dequeueOutputBuffer uses at first and after an empty
     * result.
     */
    private static final long DEQUEUE_OUTPUT_TIMEOUT_US = 1000000L;
    private static final boolean VERBOSE = true;
    private static final String TAG = "MTMV_" + AndroidMediaEncoder.class.getSimpleName();

    /**
     * Process-wide cache; once non-null, getHardware returns it without reading /proc/cpuinfo
     * again.
     */
    private static String mHardware = null;

    /**
     * Every dequeue sets this to 0 so the next call polls; it goes back to one second when nothing
     * usable came out.
     */
    private long mDequeueTimeOut = DEQUEUE_OUTPUT_TIMEOUT_US;
    private boolean mCodecOpened = false;
    private boolean mbEndOfStream = false;
    private MediaFormat mMediaFormat = null;
    private MediaCodec mCodec = null;
    private Surface mSurface = null;
    private MediaCodec.BufferInfo mBufferInfo = null;

    /**
     * Describe the buffer last returned by dequeueOutputBuffer; meaningful only while
     * mOutputBufferId is not INVALID_VALUE.
     */
    private int mOutputBufferId = INVALID_VALUE;
    private int mBufFlags = 0;
    private ByteBuffer mOutputBuffer = null;
    private int mOutputBufferPos = 0;
    private int mOutputBufferSize = 0;
    private long mOutputBufferPts = 0;

    /**
     * Byte counts from the latest output format change; each keeps its old value when its entry is
     * absent.
     */
    private int mCSD0BufferSize = 0;
    private int mCSD1BufferSize = 0;

    /**
     * Returns the text after the colon and whitespace of the first /proc/cpuinfo line containing
     * "Hardware", for example "Hardware\t: Foo" gives "Foo"; otherwise it returns Build.HARDWARE.
     */
    public static String getHardware(){
        if (mHardware != null) {
            return mHardware;
        }

        // Kept when /proc/cpuinfo can't be read or has no "Hardware" line.
        mHardware = Build.HARDWARE;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            // Starting empty makes the check below false when no line matched.
            String hardware = "";
            String line = null;
            // Only the first "Hardware" line of /proc/cpuinfo is inspected
            while((line = reader.readLine())!= null){
                if(line.contains("Hardware")){
                    hardware = line;
                    break;
                }
            }
            if(hardware.contains("Hardware")){
                // The limit of 2 keeps any later colons inside the value.
                String[] infoValue = hardware.split(":\\s+", 2);
                mHardware = infoValue[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return mHardware;
        } catch (IOException e) {
            e.printStackTrace();
            return mHardware;
        }
        return mHardware;
    }

    /**
     * Returns null when no codec in the list matches.
     */
    public static MediaCodecInfo getMediaCodecInfo(String mimeType, boolean isEncoder){
        return getMediaCodecInfo21(mimeType, isEncoder);
    }

    /**
     * Gives the first codec in list order whose direction equals isEncoder, whose name passes the
     * filter below, and which lists mimeType, compared ignoring case.
     */
    private static MediaCodecInfo getMediaCodecInfo21(String mimeType, boolean isEncoder){
        MediaCodecInfo mediaCodecInfo = null;
        MediaCodecList mediaCodecList = new MediaCodecList(0x00000001);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        if(codecInfos == null || codecInfos.length == 0){
            return null;
        }
        for(MediaCodecInfo codecInfo : codecInfos){
            if(null == codecInfo){
                continue;
            }
            // True when both are decoders or both are encoders.
            if(!codecInfo.isEncoder() && !isEncoder
                || codecInfo.isEncoder() && isEncoder){
                String name = codecInfo.getName();
                //Filter some codecs. we should hide those soft codecs.
                if(name.startsWith("OMX.google.")
                        || name.startsWith("OMX.Nvidia.")
                        || name.equals("OMX.TI.DUCATI1.VIDEO.H264E")){
                    continue;
                }
                String[] supportTypes = codecInfo.getSupportedTypes();
                for(String type : supportTypes){
                    if(type.equalsIgnoreCase(mimeType)){
                        mediaCodecInfo = codecInfo;
                        return mediaCodecInfo;
                    }
                }
            }
        }
        return mediaCodecInfo;
    }

    /**
     * True when at least one encoder that passes the name filter supports mimeType.
     */
    private static boolean isSupportMime(String mimeType){
        MediaCodecInfo mediaCodecInfo = getMediaCodecInfo(mimeType, true);
        return mediaCodecInfo != null;
    }

    /**
     * Frees the input Surface and clears the format and buffer info; mCodec is left for callers to
     * release.
     */
    private void release() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mMediaFormat = null;
        mBufferInfo = null;
    }

    /**
     * An unopened codec is left alone and MM_OK is returned; an open one is flushed, stopped and
     * released.
     */
    public int codecClose() {
        if (VERBOSE) Log.v(TAG, "codecClose");
        if (!mCodecOpened) {
            Log.d(TAG, "AndroidMediaEncoder::codecClose---did't opened");
            return MM_OK;
        }
        if (mCodec == null) {
            Log.e(TAG, "AndroidMediaEncoder::codecClose---no open:");
            return MM_CODEC_NOT_OPENED;
        }

        try {
            mCodec.flush();
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "AndroidMediaEncoder::codecClose----ERROR:" + e.toString());
            return MM_ERROR;
        } finally {
            // Runs even after the catch's return. If flush or stop threw, mCodec is still set and
            // is released here; the open flag and Surface are reset on every path.
            if (mCodec != null) {
                mCodec.release();
                mCodec = null;
            }
            mCodecOpened = false;
            release();
        }

        if (VERBOSE) Log.v(TAG, "AndroidMediaEncoder::codecClose---END");
        return MM_OK;
    }

    /**
     * Needs a prior successful configure to set mCodec; calling it again while open just returns
     * MM_OK.
     */
    public int codecOpen() {
        if (VERBOSE) Log.v(TAG, "codecOpen");
        if (mCodecOpened) {
            Log.d(TAG, "AndroidMediaEncoder::codecOpen---has opened");
            return MM_OK;
        }
        if (mCodec == null) {
            Log.e(TAG, "AndroidMediaEncoder::codecOpen---no configure:");
            return MM_CODEC_NOT_OPENED;
        }

        try {
            // On failure the codec is released, so configure must run again before another open.
            mCodec.start();
        } catch (Throwable e) {
            Log.e(TAG, "AndroidMediaEncoder::codecOpen---ERROR:" + e.toString());
            e.printStackTrace();
            mCodec.release();
            mCodec = null;
            mCodecOpened = false;
            release();
            return MM_ERROR;
        }

        mCodecOpened = true;
        // Forgets any end of stream seen in an earlier session.
        mbEndOfStream = false;
        if (VERBOSE) Log.v(TAG, "codecOpen end");

        return MM_OK;
    }

    /**
     * Creates an encoder for the format's MIME type and configures it for encoding with no output
     * surface or crypto. Any failure returns MM_ERROR.
     */
    public int configure(MediaFormat format) {
        if (format != null) {
            if (VERBOSE) Log.v(TAG, "configure");
        } else {
            return MM_ERROR;
        }
        mMediaFormat = format;
        String mimeType = mMediaFormat.getString(MediaFormat.KEY_MIME);
        if (mimeType == null) {
            Log.e(TAG, "configure get MediaFormat's mimeType failed");
            return MM_ERROR;
        }

        try {
            mCodec = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            Log.e(TAG, "configure createEncoderByType failed:IOException");
            e.printStackTrace();
            return MM_ERROR;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "configure createEncoderByType failed:IllegalArgumentException");
            e.printStackTrace();
            return MM_ERROR;
        }

        try {
            mCodec.configure(mMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Throwable e) {
            Log.e(TAG, "AndroidMediaEncoder::configure---ERROR:" + e.toString());
            e.printStackTrace();
            mCodec.release();
            mCodec = null;
            release();
            return MM_ERROR;
        }

        // Must come after configure and before start, which is codecOpen, so frames are fed
        // through mSurface rather than through input buffers.
        mSurface = mCodec.createInputSurface();
        mBufferInfo = new MediaCodec.BufferInfo();
        if (VERBOSE) Log.v(TAG, "configure end");

        return MM_OK;
    }

    /**
     * MM_CODEC_CHANGED after a format change; MM_EAGAIN when nothing is ready. MM_END_OF_STREAM or
     * MM_ERROR for an empty result. MM_CODEC_CONFIG or MM_OK when a buffer is now held and must be
     * returned through releaseOutputBuffer.
     */
    public int dequeueOutputBuffer() {
        if (!mCodecOpened) {
            Log.e(TAG, "AndroidMediaEncoder::dequeueOutputBuffer---no open:");
            return MM_CODEC_NOT_OPENED;
        }
        try {
            // Cleared so the previous buffer's flags are not read again on this pass.
            mBufferInfo.flags = 0;
            int index = mCodec.dequeueOutputBuffer(mBufferInfo, mDequeueTimeOut);
            // Example: the first call waits up to 1,000,000 us. If a buffer came, the next call
            // polls with 0; if that finds nothing, the call after it waits a full second again.
            mDequeueTimeOut = 0;
            switch (index) {
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    MediaFormat mft = mCodec.getOutputFormat();
                    // csd-0 and csd-1 are optional. Only their sizes are kept.
                    ByteBuffer configBuff = mft.getByteBuffer("csd-0");
                    if (configBuff != null) {
                        mCSD0BufferSize = configBuff.remaining();
                    }

                    configBuff = mft.getByteBuffer("csd-1");
                    if (configBuff != null) {
                        mCSD1BufferSize = configBuff.remaining();
                    }
                    return MM_CODEC_CHANGED;
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    mDequeueTimeOut = DEQUEUE_OUTPUT_TIMEOUT_US;
                    break;
                default:
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        mbEndOfStream = true;
                    }
                    // An end-of-stream flag from any earlier buffer still makes an empty result
                    // report MM_END_OF_STREAM. A real but empty buffer is given back at once, so
                    // none is held.
                    if ((index < 0) || (mBufferInfo.size <= 0)) {
                        int ret;
                        if (mbEndOfStream) {
                            ret = MM_END_OF_STREAM;
                        } else {
                            ret = MM_ERROR;
                        }
                        if (index >= 0) {
                            mCodec.releaseOutputBuffer(index, false);
                        }
                        mDequeueTimeOut = DEQUEUE_OUTPUT_TIMEOUT_US;
                        return ret;
                    } else {
                        mBufFlags = mBufferInfo.flags;
                        mOutputBuffer = mCodec.getOutputBuffer(index);
                        // When null, no index is recorded and the method ends with MM_EAGAIN.
                        if (mOutputBuffer == null) {
                            Log.e(TAG, "Android Encoder get buffer is null");
                            break;
                        }
                        mOutputBufferId = index;
                        mOutputBufferPos = mBufferInfo.offset;
                        mOutputBufferSize = mBufferInfo.size;
                        mOutputBufferPts = mBufferInfo.presentationTimeUs;
                        // Config data is reported apart from MM_OK, but its buffer is held the
                        // same way until it is released.
                        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            return MM_CODEC_CONFIG;
                        }
                        return MM_OK;
                    }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.d(TAG, "AndroidMediaEncoder::dequeueOutputBuffer---ERROR:" + e.toString());
            return MM_ERROR;
        }
        // Reached after buffers-changed, try-again-later or a null output buffer.
        return MM_EAGAIN;
    }

    /**
     * Returns the held buffer without rendering; with none held it just returns MM_OK.
     */
    public int releaseOutputBuffer() {
        if (!mCodecOpened) {
            Log.e(TAG, "AndroidMediaEncoder::releaseOutputBuffer---no open:");
            return MM_CODEC_NOT_OPENED;
        }
        if (mOutputBufferId != INVALID_VALUE) {
            try {
                mCodec.releaseOutputBuffer(mOutputBufferId, false);
            } catch (IllegalStateException e) {
                Log.d(TAG, "AndroidMediaEncoder::releaseOutputBuffer---ERROR:" + e.toString());
                e.printStackTrace();
                return MM_ERROR;
            } finally {
                // Cleared even when the release throws, so the same index is not released twice.
                mOutputBufferId = INVALID_VALUE;
            }
        }
        return MM_OK;
    }

    /**
     * After this, dequeueOutputBuffer reports MM_END_OF_STREAM once an empty buffer arrives after
     * the codec's end-of-stream flag.
     */
    public int signalEndOfInputStream() {
        if (!mCodecOpened) {
            Log.e(TAG, "AndroidMediaEncoder::signalEndOfInputStream---no open:");
            return MM_CODEC_NOT_OPENED;
        }
        mCodec.signalEndOfInputStream();
        return MM_OK;
    }
}
