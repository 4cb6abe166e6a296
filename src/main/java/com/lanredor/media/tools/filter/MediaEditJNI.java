/*
 * Declares the native functions behind MediaFilter as static methods. new_MediaFilter,
 * delete_MediaFilter, MediaFilter_getEditorHandle and the two log setters take no MediaFilter;
 * every other one takes the filter's pointer and the filter itself first, then its own arguments.
 * Results come back as return values or are written into array parameters the caller passes in. A
 * call whose native symbol is not bound fails with UnsatisfiedLinkError.
 */
package com.lanredor.media.tools.filter;

import com.lanredor.media.tools.editor.MTMVVideoEditor;
import com.lanredor.media.tools.editor.VideoFilterEdit;

import java.nio.ByteBuffer;

/**
 * Native entry points of the media filter; MediaFilter passes its pointer and itself first.
 */
public class MediaEditJNI {

    /**
     * Its result is what MediaFilter keeps in swigCPtr and passes back as cPtr on every later
     * call.
     */
    public final static native long new_MediaFilter();

    /**
     * Takes the pointer alone; MediaFilter calls it from finalize and then sets its own copy to 0.
     */
    public final static native void delete_MediaFilter(long cPtr);

    /**
     * Takes the editor object, not a pointer; the returned long is the editorHandle that
     * combineMedia, concatVideo, generateThumb, open, remuxStripMedia and stripVideo take.
     */
    public final static native long MediaFilter_getEditorHandle(VideoFilterEdit editor);

    /**
     * Static and without a pointer, so the callback is not bound to any one MediaFilter instance.
     */
    public final static native void MediaFilter_setLogCallback(MTMVVideoEditor.LogCallback callback);

    public final static native void MediaFilter_setLogCallbackLevel(int level);

    /**
     * MediaFilter_isAborted takes the same pointer and returns a boolean for this filter.
     */
    public final static native void MediaFilter_abort(long cPtr, MediaFilter self);

    public final static native void MediaFilter_abortCombineMedia(long cPtr, MediaFilter self);

    /**
     * One audio file per call, each with its own loop flag and volume; MediaFilter_combineMedia
     * itself takes only the video file.
     */
    public final static native void MediaFilter_addCombineAudioSrcFile(long cPtr, MediaFilter self, String audioFile, boolean loop, float volume);

    /**
     * One video file per call; MediaFilter_concatVideo takes only the output file, so this is the
     * only concat entry that names inputs.
     */
    public final static native void MediaFilter_addConcatVideo(long cPtr, MediaFilter self, String videoFile);

    public final static native void MediaFilter_addWatermark(long cPtr, MediaFilter self, String imageFile, int x, int y, int width, int height, float startTime, float duration);

    public final static native void MediaFilter_close(long cPtr, MediaFilter self);

    public final static native int MediaFilter_combineMedia(long cPtr, MediaFilter self, String videoFile, String outFile, String tempDir, long editorHandle);

    public final static native int MediaFilter_concatVideo(long cPtr, MediaFilter self, String outFile, long editorHandle);

    public final static native int MediaFilter_convertAudio(long cPtr, MediaFilter self, String inFile, String outFile, int sampleFormat, int sampleRate, int channels);

    public final static native int MediaFilter_cut(long cPtr, MediaFilter self, float startTime, float endTime);

    public final static native int MediaFilter_externalFrameProcess(long cPtr, MediaFilter self, String outFile);

    /**
     * No count goes with timePoints, so the array's own length is the only size the native side
     * receives.
     */
    public final static native int MediaFilter_generateThumb(long cPtr, MediaFilter self, String inFile, String outDir, double[] timePoints, int width, long editorHandle);

    public final static native long MediaFilter_getAudioBitrate(long cPtr, MediaFilter self);

    public final static native long MediaFilter_getAudioStreamDuration(long cPtr, MediaFilter self);

    public final static native float MediaFilter_getAverFramerate(long cPtr, MediaFilter self);

    public final static native String MediaFilter_getCodecName(long cPtr, MediaFilter self, int profile);

    public final static native float[] MediaFilter_getConcatSegmentDuration(long cPtr, MediaFilter self);

    /**
     * The caller supplies buffer; nothing in this class allocates or sizes it.
     */
    public final static native int MediaFilter_getFrame(long cPtr, MediaFilter self, float atTime, ByteBuffer buffer);

    public final static native int MediaFilter_getFrameAmount(long cPtr, MediaFilter self);

    public final static native int MediaFilter_getNextResampleOutBufferSizeWithNextInputSamples(long cPtr, MediaFilter self, int inputSamples);

    public final static native int MediaFilter_getNextResampleOutBufferSizeWithNextInputSize(long cPtr, MediaFilter self, int inputBytes);

    public final static native int MediaFilter_getShowHeight(long cPtr, MediaFilter self);

    public final static native int MediaFilter_getShowWidth(long cPtr, MediaFilter self);

    public final static native int MediaFilter_getStreamNum(long cPtr, MediaFilter self);

    public final static native long MediaFilter_getVideoBitrate(long cPtr, MediaFilter self);

    public final static native double MediaFilter_getVideoDuration(long cPtr, MediaFilter self);

    /**
     * Like MediaFilter_getFrame but also passes a width and height alongside buffer.
     */
    public final static native int MediaFilter_getVideoFrame(long cPtr, MediaFilter self, float atTime, ByteBuffer buffer, int width, int height);

    public final static native int MediaFilter_getVideoHeight(long cPtr, MediaFilter self);

    /**
     * width and height are arrays because a Java int parameter cannot be written back; values come
     * back through their elements.
     */
    public final static native int MediaFilter_getVideoRGBAFrameSize(long cPtr, MediaFilter self, int[] width, int[] height);

    public final static native int MediaFilter_getVideoRotation(long cPtr, MediaFilter self);

    public final static native long MediaFilter_getVideoStreamDuration(long cPtr, MediaFilter self);

    public final static native int MediaFilter_getVideoWidth(long cPtr, MediaFilter self);

    public final static native void MediaFilter_init(long cPtr, MediaFilter self);

    /**
     * The in and out groups list the same three ints in the same order: codec id, channels, sample
     * size in bits.
     */
    public final static native void MediaFilter_initResample(long cPtr, MediaFilter self, int inCodecId, int inChannels, int inSampleSizeInBits, int outCodecId, int outChannels, int outSampleSizeInBits);

    public final static native boolean MediaFilter_isAborted(long cPtr, MediaFilter self);

    /**
     * Returns a boolean, where most other operations here return an int.
     */
    public final static native boolean MediaFilter_open(long cPtr, MediaFilter self, String file, long editorHandle);

    public final static native int MediaFilter_openOutFile(long cPtr, MediaFilter self, String outFile);

    public final static native void MediaFilter_pause(long cPtr, MediaFilter self);

    public final static native int MediaFilter_process(long cPtr, MediaFilter self);

    public final static native int MediaFilter_remuxStripMedia(long cPtr, MediaFilter self, String inFile, String outFile, int stripType, long editorHandle);

    /**
     * inPCMSize is passed apart from inPCMBytes, so it need not equal the array length; outPCMSize
     * is an array so a size can be written back.
     */
    public final static native int MediaFilter_resample(long cPtr, MediaFilter self, byte[] inPCMBytes, int inPCMSize, byte[] outPCMBytes, int[] outPCMSize);

    public final static native void MediaFilter_resume(long cPtr, MediaFilter self);

    public final static native void MediaFilter_setClipPosition(long cPtr, MediaFilter self, int x, int y);

    public final static native void MediaFilter_setClipSize(long cPtr, MediaFilter self, int width, int height);

    public final static native void MediaFilter_setEnableHardwareDecoder(long cPtr, MediaFilter self, boolean enable);

    public final static native void MediaFilter_setEnableHardwareEncoder(long cPtr, MediaFilter self, boolean enable);

    public final static native int MediaFilter_setEncodeCodecId(long cPtr, MediaFilter self, int codecId);

    public final static native int MediaFilter_setExternalFrameProcessFPS(long cPtr, MediaFilter self, int fps);

    public final static native void MediaFilter_setFillMode(long cPtr, MediaFilter self, int fillMode, int red, int green, int blue);

    /**
     * Passes the callback object to native code and returns an int, unlike the log callback
     * setter, which returns nothing.
     */
    public final static native int MediaFilter_setFrameExternalProcessCallback(long cPtr, MediaFilter self, MediaFilter.FrameProcessCallback callback);

    public final static native void MediaFilter_setMode(long cPtr, MediaFilter self, int mode);

    public final static native void MediaFilter_setNeedFillAudioTrack(long cPtr, MediaFilter self, boolean needFill);

    public final static native int MediaFilter_setOutputSize(long cPtr, MediaFilter self, int width, int height);

    public final static native void MediaFilter_setPlaybackRate(long cPtr, MediaFilter self, int rate);

    public final static native void MediaFilter_setRange(long cPtr, MediaFilter self, float start, float end);

    public final static native void MediaFilter_setTimeOffset(long cPtr, MediaFilter self, long offset);

    public final static native void MediaFilter_setVolume(long cPtr, MediaFilter self, float volume);

    public final static native int MediaFilter_startGetFrame(long cPtr, MediaFilter self, int width, int height);

    public final static native int MediaFilter_stopGetFrame(long cPtr, MediaFilter self);

    /**
     * Like MediaFilter_remuxStripMedia, takes input and output files plus the editor handle; the
     * range is given as two floats.
     */
    public final static native int MediaFilter_stripVideo(long cPtr, MediaFilter self, String inFile, String outFile, float startTime, float endTime, long editorHandle);
}
