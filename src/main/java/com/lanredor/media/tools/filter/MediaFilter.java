/*
 * Wraps one native filter object: the constructor asks MediaEditJNI for a pointer, each instance
 * method forwards it together with this object and its own arguments, and finalize hands the
 * pointer to delete_MediaFilter. No method checks or changes the pointer except finalize, and
 * results, including int codes, come back unchanged. getEditorHandle is the one static method; its
 * result is the editorHandle that open, combineMedia, concatVideo, generateThumb, remuxStripMedia
 * and stripVideo take.
 */
package com.lanredor.media.tools.filter;

import com.lanredor.media.tools.editor.VideoFilterEdit;

import java.nio.ByteBuffer;

/**
 * Proxy of the native media filter (open, cut, concat, remux, thumbnails, resample). Every call
 * goes to MediaEditJNI with this object's native pointer.
 */
public class MediaFilter {

    /**
     * External frame processing hook, handed to the native filter.
     */
    public interface FrameProcessCallback {
    }

    /**
     * Native pointer from new_MediaFilter; 0 once finalize has deleted it.
     */
    private long swigCPtr;

    /**
     * Each new instance asks for its own native object here rather than sharing one.
     */
    public MediaFilter() {
        swigCPtr = MediaEditJNI.new_MediaFilter();
    }

    /**
     * Runs only when the garbage collector collects this object, which may be late or not at all;
     * close does not call delete_MediaFilter, so the native object lives until then.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // A 0 pointer skips the delete; setting it to 0 afterwards means a method called later
            // passes 0, not the deleted value.
            if (swigCPtr != 0) {
                MediaEditJNI.delete_MediaFilter(swigCPtr);
                swigCPtr = 0;
            }
        } finally {
            // In finally so the superclass finalizer still runs if the native delete throws.
            super.finalize();
        }
    }

    /**
     * Native handle of the editor that receives this filter's progress (VideoFilterEdit.postInfo).
     */
    public static long getEditorHandle(VideoFilterEdit editor) {
        // Static because it needs no filter pointer; pass the result to the calls that take
        // editorHandle.
        return MediaEditJNI.MediaFilter_getEditorHandle(editor);
    }

    public void abort() {
        MediaEditJNI.MediaFilter_abort(swigCPtr, this);
    }

    public void abortCombineMedia() {
        MediaEditJNI.MediaFilter_abortCombineMedia(swigCPtr, this);
    }

    /**
     * Audio sources reach the filter only through this method; combineMedia takes just the video,
     * output and temp paths.
     */
    public void addCombineAudioSrcFile(String audioFile, boolean loop, float volume) {
        MediaEditJNI.MediaFilter_addCombineAudioSrcFile(swigCPtr, this, audioFile, loop, volume);
    }

    /**
     * concatVideo names no inputs; this is the only method that passes concat input files to the
     * native filter.
     */
    public void addConcatVideo(String videoFile) {
        MediaEditJNI.MediaFilter_addConcatVideo(swigCPtr, this, videoFile);
    }

    /**
     * Position and size are ints and the time window is two floats, a start and a duration rather
     * than an end.
     */
    public void addWatermark(String imageFile, int x, int y, int width, int height, float startTime, float duration) {
        MediaEditJNI.MediaFilter_addWatermark(swigCPtr, this, imageFile, x, y, width, height, startTime, duration);
    }

    /**
     * Forwards to MediaFilter_close only; the pointer is left as it was.
     */
    public void close() {
        MediaEditJNI.MediaFilter_close(swigCPtr, this);
    }

    /**
     * The int from native code is returned as is; this class gives its values no meaning.
     */
    public int combineMedia(String videoFile, String outFile, String tempDir, long editorHandle) {
        return MediaEditJNI.MediaFilter_combineMedia(swigCPtr, this, videoFile, outFile, tempDir, editorHandle);
    }

    public int concatVideo(String outFile, long editorHandle) {
        return MediaEditJNI.MediaFilter_concatVideo(swigCPtr, this, outFile, editorHandle);
    }

    public int convertAudio(String inFile, String outFile, int sampleFormat, int sampleRate, int channels) {
        return MediaEditJNI.MediaFilter_convertAudio(swigCPtr, this, inFile, outFile, sampleFormat, sampleRate, channels);
    }

    public int cut(float startTime, float endTime) {
        return MediaEditJNI.MediaFilter_cut(swigCPtr, this, startTime, endTime);
    }

    public int externalFrameProcess(String outFile) {
        return MediaEditJNI.MediaFilter_externalFrameProcess(swigCPtr, this, outFile);
    }

    /**
     * timePoints goes over whole with no count, so its length is the number of points the native
     * side receives.
     */
    public int generateThumb(String inFile, String outDir, double[] timePoints, int width, long editorHandle) {
        return MediaEditJNI.MediaFilter_generateThumb(swigCPtr, this, inFile, outDir, timePoints, width, editorHandle);
    }

    public long getAudioBitrate() {
        return MediaEditJNI.MediaFilter_getAudioBitrate(swigCPtr, this);
    }

    public long getAudioStreamDuration() {
        return MediaEditJNI.MediaFilter_getAudioStreamDuration(swigCPtr, this);
    }

    public float getAverFramerate() {
        return MediaEditJNI.MediaFilter_getAverFramerate(swigCPtr, this);
    }

    public String getCodecName(int profile) {
        return MediaEditJNI.MediaFilter_getCodecName(swigCPtr, this, profile);
    }

    public float[] getConcatSegmentDuration() {
        return MediaEditJNI.MediaFilter_getConcatSegmentDuration(swigCPtr, this);
    }

    /**
     * buffer is the caller's; getVideoFrame is the variant that also passes a width and height.
     */
    public int getFrame(float atTime, ByteBuffer buffer) {
        return MediaEditJNI.MediaFilter_getFrame(swigCPtr, this, atTime, buffer);
    }

    public int getFrameAmount() {
        return MediaEditJNI.MediaFilter_getFrameAmount(swigCPtr, this);
    }

    public int getNextResampleOutBufferSizeWithNextInputSamples(int inputSamples) {
        return MediaEditJNI.MediaFilter_getNextResampleOutBufferSizeWithNextInputSamples(swigCPtr, this, inputSamples);
    }

    public int getNextResampleOutBufferSizeWithNextInputSize(int inputBytes) {
        return MediaEditJNI.MediaFilter_getNextResampleOutBufferSizeWithNextInputSize(swigCPtr, this, inputBytes);
    }

    public int getShowHeight() {
        return MediaEditJNI.MediaFilter_getShowHeight(swigCPtr, this);
    }

    public int getShowWidth() {
        return MediaEditJNI.MediaFilter_getShowWidth(swigCPtr, this);
    }

    public int getStreamNum() {
        return MediaEditJNI.MediaFilter_getStreamNum(swigCPtr, this);
    }

    public long getVideoBitrate() {
        return MediaEditJNI.MediaFilter_getVideoBitrate(swigCPtr, this);
    }

    public double getVideoDuration() {
        return MediaEditJNI.MediaFilter_getVideoDuration(swigCPtr, this);
    }

    public int getVideoFrame(float atTime, ByteBuffer buffer, int width, int height) {
        return MediaEditJNI.MediaFilter_getVideoFrame(swigCPtr, this, atTime, buffer, width, height);
    }

    public int getVideoHeight() {
        return MediaEditJNI.MediaFilter_getVideoHeight(swigCPtr, this);
    }

    /**
     * Results come through the width and height arrays, which the caller must create before the
     * call.
     */
    public int getVideoRGBAFrameSize(int[] width, int[] height) {
        return MediaEditJNI.MediaFilter_getVideoRGBAFrameSize(swigCPtr, this, width, height);
    }

    public int getVideoRotation() {
        return MediaEditJNI.MediaFilter_getVideoRotation(swigCPtr, this);
    }

    public long getVideoStreamDuration() {
        return MediaEditJNI.MediaFilter_getVideoStreamDuration(swigCPtr, this);
    }

    public int getVideoWidth() {
        return MediaEditJNI.MediaFilter_getVideoWidth(swigCPtr, this);
    }

    public void init() {
        MediaEditJNI.MediaFilter_init(swigCPtr, this);
    }

    /**
     * Takes six ints in two matching groups of three; swapping the in and out groups changes the
     * call without a compile error.
     */
    public void initResample(int inCodecId, int inChannels, int inSampleSizeInBits, int outCodecId, int outChannels, int outSampleSizeInBits) {
        MediaEditJNI.MediaFilter_initResample(swigCPtr, this, inCodecId, inChannels, inSampleSizeInBits, outCodecId, outChannels, outSampleSizeInBits);
    }

    /**
     * Asks the native side through the same pointer abort uses; nothing on the Java side records
     * an abort.
     */
    public boolean isAborted() {
        return MediaEditJNI.MediaFilter_isAborted(swigCPtr, this);
    }

    /**
     * Reports with a boolean, unlike the int results of the other file operations here.
     */
    public boolean open(String file, long editorHandle) {
        return MediaEditJNI.MediaFilter_open(swigCPtr, this, file, editorHandle);
    }

    public int openOutFile(String outFile) {
        return MediaEditJNI.MediaFilter_openOutFile(swigCPtr, this, outFile);
    }

    public void pause() {
        MediaEditJNI.MediaFilter_pause(swigCPtr, this);
    }

    public int process() {
        return MediaEditJNI.MediaFilter_process(swigCPtr, this);
    }

    public int remuxStripMedia(String inFile, String outFile, int stripType, long editorHandle) {
        return MediaEditJNI.MediaFilter_remuxStripMedia(swigCPtr, this, inFile, outFile, stripType, editorHandle);
    }

    /**
     * inPCMSize can be smaller than inPCMBytes; the output size comes back in outPCMSize rather
     * than as the return value.
     */
    public int resample(byte[] inPCMBytes, int inPCMSize, byte[] outPCMBytes, int[] outPCMSize) {
        return MediaEditJNI.MediaFilter_resample(swigCPtr, this, inPCMBytes, inPCMSize, outPCMBytes, outPCMSize);
    }

    public void resume() {
        MediaEditJNI.MediaFilter_resume(swigCPtr, this);
    }

    public void setClipPosition(int x, int y) {
        MediaEditJNI.MediaFilter_setClipPosition(swigCPtr, this, x, y);
    }

    public void setClipSize(int width, int height) {
        MediaEditJNI.MediaFilter_setClipSize(swigCPtr, this, width, height);
    }

    public void setEnableHardwareDecoder(boolean enable) {
        MediaEditJNI.MediaFilter_setEnableHardwareDecoder(swigCPtr, this, enable);
    }

    public void setEnableHardwareEncoder(boolean enable) {
        MediaEditJNI.MediaFilter_setEnableHardwareEncoder(swigCPtr, this, enable);
    }

    public int setEncodeCodecId(int codecId) {
        return MediaEditJNI.MediaFilter_setEncodeCodecId(swigCPtr, this, codecId);
    }

    public int setExternalFrameProcessFPS(int fps) {
        return MediaEditJNI.MediaFilter_setExternalFrameProcessFPS(swigCPtr, this, fps);
    }

    public void setFillMode(int fillMode, int red, int green, int blue) {
        MediaEditJNI.MediaFilter_setFillMode(swigCPtr, this, fillMode, red, green, blue);
    }

    /**
     * The callback object goes to native code as is; FrameProcessCallback declares no methods, so
     * any implementing instance type-checks.
     */
    public int setFrameExternalProcessCallback(FrameProcessCallback callback) {
        return MediaEditJNI.MediaFilter_setFrameExternalProcessCallback(swigCPtr, this, callback);
    }

    public void setMode(int mode) {
        MediaEditJNI.MediaFilter_setMode(swigCPtr, this, mode);
    }

    public void setNeedFillAudioTrack(boolean needFill) {
        MediaEditJNI.MediaFilter_setNeedFillAudioTrack(swigCPtr, this, needFill);
    }

    public int setOutputSize(int width, int height) {
        return MediaEditJNI.MediaFilter_setOutputSize(swigCPtr, this, width, height);
    }

    public void setPlaybackRate(int rate) {
        MediaEditJNI.MediaFilter_setPlaybackRate(swigCPtr, this, rate);
    }

    /**
     * start and end are floats while setTimeOffset takes a long, so time values are not all the
     * same type here.
     */
    public void setRange(float start, float end) {
        MediaEditJNI.MediaFilter_setRange(swigCPtr, this, start, end);
    }

    public void setTimeOffset(long offset) {
        MediaEditJNI.MediaFilter_setTimeOffset(swigCPtr, this, offset);
    }

    public void setVolume(float volume) {
        MediaEditJNI.MediaFilter_setVolume(swigCPtr, this, volume);
    }

    /**
     * Takes the frame size once up front; stopGetFrame takes nothing beyond the pointer.
     */
    public int startGetFrame(int width, int height) {
        return MediaEditJNI.MediaFilter_startGetFrame(swigCPtr, this, width, height);
    }

    public int stopGetFrame() {
        return MediaEditJNI.MediaFilter_stopGetFrame(swigCPtr, this);
    }

    /**
     * Input and output are named here rather than through open or openOutFile, and the range is a
     * start and an end time.
     */
    public int stripVideo(String inFile, String outFile, float startTime, float endTime, long editorHandle) {
        return MediaEditJNI.MediaFilter_stripVideo(swigCPtr, this, inFile, outFile, startTime, endTime, editorHandle);
    }
}
