/*
 * Implements the MTMVVideoEditor operations by forwarding each one to a single MediaFilter owned
 * by the editor. doOpen has to succeed first: it sets isOpened and caches size, rotation, bitrates
 * and stream durations, which the plain getters later return without asking the filter again. Cut
 * and reverse jobs turn a VideoSetParam into filter settings through outParameterAssm before
 * process() runs. Watermarks are first written as PNG files into the app's external cache
 * directory, which combining also uses for a temporary working folder. Listener events flow
 * through postInfo, and frame extraction keeps its size between startGetFrame and stopGetFrame.
 */
package com.lanredor.media.tools.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanredor.media.tools.NativeLoader;
import com.lanredor.media.tools.filter.MediaFilter;
import com.lanredor.media.tools.utils.debug.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 视频滤镜
 */
public class VideoFilterEdit extends MTMVVideoEditor {
    public enum MTVideoImportSizeMode {
        MT_IMPORT_MAX_SIZE,
        MT_IMPORT_MIN_SIZE,
        MT_IMPORT_MIN_SIZE_MULTIPLE_16,
        MT_IMPORT_FREE
    }

    public enum MeiPaiWaterMarkType {
        WATERMARK_NONE,
        WATERMARK_TOP_LEFT,
        WATERMARK_TOP_RIGHT,
        WATERMARK_BOTTOM_LEFT,
        WATERMARK_BOTTOM_RIGHT
    }

    private static final String TAG = "VideoFilterEdit";
    /**
     * When true, postInfo drops every notification; because the field is static, it would silence
     * all instances at once.
     */
    private static boolean noNotifyInfo = false;

    static {
        // Runs once when the class is initialized, so the libraries are loaded before any
        // constructor or static member of this class is used.
        NativeLoader.loadNativeLibraries();
    }

    /**
     * Set from the filter's open result in doOpen and cleared by doClose; cutting, reversing to a
     * file, closing and getFrameAmount refuse to work while it is false.
     */
    private boolean isOpened = false;
    private MediaFilter mediaFilter;
    /**
     * Captured once in the constructor and null when shared storage is unavailable; addWatermark
     * and doCombineMedia throw IllegalStateException if it is null or not a directory.
     */
    private final File mCacheDir;
    /**
     * Metadata filled by a successful doOpen; the getters return these copies, so they keep the
     * values of the last file that opened successfully.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mShowWidth;
    private int mShowHeight;
    private int mRotation;
    private long mVideoBitrate;
    private long mAudioBitrate;
    private int mWatermarkNum = 0;

    private long mVideoStreamDuration;
    private long mAudioStreamDuration;

    //getFrame相关
    private int mGetFrameW = 0;
    /**
     * Frame size recorded by a successful startGetFrame and reset to 0 by stopGetFrame; getFrame
     * returns null while either side is 0, and a negative side makes it fall back to the show
     * size.
     */
    private int mGetFrameH = 0;

    /**
     * The Context is used only to find the external cache directory; the filter is created here,
     * so every later call on this editor reaches the same MediaFilter.
     */
    public VideoFilterEdit(Context appContext) {
        super();
        mediaFilter = new MediaFilter();
        mCacheDir = appContext.getExternalCacheDir();
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies a VideoSetParam onto the filter in a fixed order: clip position and size, range,
     * output size, time cut, fill, playback rate, volume, then watermarks. Each setting passes
     * only if its guard accepts the value, so a default param leaves clip size, range, output
     * size, rate and volume untouched.
     */
    private void outParameterAssm(VideoSetParam parm) {
        // Zero counts as a valid position, so a default VideoSetParam still sets the clip origin
        // to (0, 0).
        if (parm.clipX >= 0 && parm.clipY >= 0) {
            mediaFilter.setClipPosition(parm.clipX, parm.clipY);
        }
        if (parm.clipWidth > 0 && parm.clipHeight > 0) {
            mediaFilter.setClipSize(parm.clipWidth, parm.clipHeight);
        }

        // A positive rangeEnd switches the filter to mode 2 with that range; for example
        // rangeStart 1.5 and rangeEnd 4.0 give setMode(2) and setRange(1.5, 4.0).
        if (0 < parm.rangeEnd) {
            mediaFilter.setMode(2);
            mediaFilter.setRange(parm.rangeStart, parm.rangeEnd);
        }

        if (0 < parm.outWidth && 0 < parm.outHeight) {
            mediaFilter.setOutputSize(parm.outWidth, parm.outHeight);
        }

        // A non-positive end or the Double.MAX_VALUE default means "up to the end" and is replaced
        // by the filter's duration, which also rewrites the caller's param. Example: clipStart 2
        // with the default end on a reported duration of 10.0 cuts from 2 to 10.
        if (parm.clipEnd <= 0 || parm.clipEnd == Double.MAX_VALUE) {
            parm.clipEnd = mediaFilter.getVideoDuration();
        }

        if (parm.clipStart >= 0 && parm.clipEnd > 0) {
            // The doubles are narrowed to float for the filter's cut call.
            mediaFilter.cut((float) parm.clipStart, (float) parm.clipEnd);
        }

        // This call happens only when at least one colour channel is positive.
        if ((parm.bgRed > 0) || (parm.bgGreen > 0) || (parm.bgBlue > 0)) {
            mediaFilter.setFillMode(parm.getFillMode(), parm.bgRed, parm.bgGreen, parm.bgBlue);
        }

        // Applied regardless of colour, so the filter always receives the param's fill mode; with
        // all channels at 0 this is the only fill call.
        mediaFilter.setFillMode(parm.fillMode, parm.bgRed, parm.bgGreen, parm.bgBlue);

        if (parm.rangeStart >= 0 && parm.rangeEnd > 0) {
            mediaFilter.setMode(2);
            mediaFilter.setRange(parm.rangeStart, parm.rangeEnd);
        }

        // A playback rate or volume of 0, the VideoSetParam default, is skipped, and the filter
        // keeps its own setting.
        if (parm.getPlaybackRate() > 0) {
            mediaFilter.setPlaybackRate(parm.getPlaybackRate());
        }
        if (parm.getVolume() > 0) {
            mediaFilter.setVolume(parm.getVolume());
        }
        // Each watermark goes through addWatermark, which writes its bitmap to a numbered PNG in
        // the cache directory before passing the path on; items with a null bitmap are logged and
        // skipped.
        for (VideoSetParam.WatermarkItem item : parm.watermarks) {
            this.addWatermark(item.bitmap, item.x, item.y, item.width, item.height, item.startTime, item.duration);
        }
    }

    /**
     * Deletes depth-first: files directly, directories only after all their children, because
     * File.delete removes only empty directories. A null listFiles result, which signals an I/O
     * error, is treated as having no children, and a missing path is a no-op.
     */
    private final void removeFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    removeFile(childFile);
                }
            }
            file.delete();
        }
    }

    @Override
    protected void addCombineAudioSrcFile(String imagePath, boolean loop, float v) {
        // A null path is logged and ignored instead of being passed to the filter.
        if (null == imagePath) {
            Logger.error("[VideoFilterEdit]audio source file name is null");
            return;
        }

        mediaFilter.addCombineAudioSrcFile(imagePath, loop, v);
    }

    @Override
    public int externalFrameProcess(String path) {
        return mediaFilter.externalFrameProcess(path);
    }

    @Override
    protected int addConcatVideo(String filePath) {
        // Returns -1 for a null path without touching the filter; otherwise it queues the file and
        // returns 0.
        if (null == filePath) {
            Logger.error("[VideoFilterEdit]file name  null");
            return -1;
        }

        mediaFilter.addConcatVideo(filePath);
        return 0;
    }

    @Override
    protected void doAbort() {
        // An unopened editor is only logged here; the abort is still forwarded to the filter.
        if (!isOpened) {
            Logger.error("[VideoFilterEdit]video not opened, abort");
        }
        mediaFilter.abort();
    }

    @Override
    public void abortCombineMedia() {
        mediaFilter.abortCombineMedia();
    }

    @Override
    protected int doCombineMedia(String videoFile, String outFile) {
        long i = MediaFilter.getEditorHandle(this);
        // A usable cache directory is required; the temporary folder name is "mmts" followed by
        // the current millisecond clock.
        if (mCacheDir == null || !mCacheDir.isDirectory()) {
            throw new IllegalStateException("doCombineMedia try to use cache dir but it can use for now.");
        }
        File tempDir = new File(mCacheDir, "mmts" + System.currentTimeMillis());
        // Clears any leftover folder with the same name so the filter starts from an empty
        // directory; if the folder cannot be created, the method returns -1 before any filter
        // call.
        removeFile(tempDir);
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            Logger.error("[VideoFilterEdit]make temp file dir failed");
            return -1;
        }
        String tempPath = tempDir.getAbsolutePath() + File.separator;
        int ret = mediaFilter.combineMedia(videoFile, outFile, tempPath, i);
        // The folder is deleted after the filter returns, whatever its result; an exception from
        // combineMedia would skip this cleanup.
        removeFile(tempDir);
        return ret;
    }

    @Override
    protected void doClose() {
        // Closing an unopened editor only logs; after a real close isOpened is false, so doOpen
        // must run again before any further cutting.
        if (!isOpened) {
            Logger.error("[VideoFilterEdit]Cut video err, open file first!");
            return;
        }

        mediaFilter.close();
        Logger.info("[VideoFilterEdit]video close");
        isOpened = false;
    }

    @Override
    protected boolean doCutVideo(VideoSetParam edit) {
        if ( !isOpened ) {
            Logger.error("[VideoFilterEdit]Cut video err, open file first!");
            return false;
        }

        String outFile = edit.outFile;
        Logger.debug("[VideoFilterEdit]Set out file name: " + outFile);
        // The time offset is set before the output file is opened, and all other parameters are
        // applied after it opens and before process() runs; only a process() result of 0 counts as
        // success.
        long offset = edit.timeOffset;
        mediaFilter.setTimeOffset(offset);

        if (mediaFilter.openOutFile(outFile) < 0) {
            Logger.error("[VideoFilterEdit]Open out file err!");
            return false;
        }

        outParameterAssm(edit);
        int ret = mediaFilter.process();
        return (ret == 0);
    }

    /*
    * @return value : negative on error
    */
    @Override
    protected int doReverseVideo(VideoSetParam edit) {
        // This overload does not check isOpened or open an output file; it applies the parameters
        // and returns process()'s result, logging negative values.
        int success = -1;
        outParameterAssm(edit);
        success = mediaFilter.process();
        if (success < 0) {
            Logger.error("[VideoFilterEdit]Reverse err!");
        }
        return success;
    }

    @Override
    protected int doReverseVideo(String outFile, int channel) {
        int success = -1;
        // Requires an open video; the channel value is handed to setMode, so it selects the filter
        // mode for this run.
        if ( !isOpened ) {
            Logger.error("[VideoFilterEdit]video not opened");
            return success;
        }
        mediaFilter.openOutFile(outFile);
        mediaFilter.setMode(channel);
        success = mediaFilter.process();
        return success;
    }

    @Override
    protected int doconcatVideo(VideoSetParam parm) {
        // Null entries are skipped; every other file is queued on the filter before concatVideo
        // writes parm.outFile.
        for (String file : parm.concatFiles) {
            if (file != null) {
                Logger.error("[VideoFilterEdit]concatFile " + file);
                mediaFilter.addConcatVideo(file);
            }
        }

        long i = MediaFilter.getEditorHandle(this);
        return mediaFilter.concatVideo(parm.outFile, i);
    }

    /**
     * Bitrates, stream durations, show size, video size and rotation are returned from the fields
     * cached at the last successful doOpen.
     */
    @Override
    protected long _getAudioBitrate() {
        return mAudioBitrate;
    }

    @Override
    protected long _getVideoBitrate() {
        return mVideoBitrate;
    }

    @Override
    protected int doGenerateThumb(String inputFilePath, String outputDir, double[] timePoints, int w) {
        // Thumbnail generation passes the same editor handle that open, combine, concat, remux and
        // strip use.
        long i = MediaFilter.getEditorHandle(this);
        return mediaFilter.generateThumb(inputFilePath, outputDir, timePoints, w, i);
    }

    @Override
    protected long doGetAudioStreamDuration() {
        return mAudioStreamDuration;
    }

    /**
     * Frame rate, codec name, segment durations, stream count and total duration are asked from
     * the filter on every call instead of being cached.
     */
    @Override
    protected float doGetAverFramerate() {
        return mediaFilter.getAverFramerate();
    }

    @Override
    protected String doGetCodecName(int u16sector_profile) {
        return mediaFilter.getCodecName(u16sector_profile);
    }

    @Override
    protected float[] doGetConcatSegmentDuration() {
        return mediaFilter.getConcatSegmentDuration();
    }

    @Override
    protected int doGetShowHeight() {
        return mShowHeight;
    }

    @Override
    protected int doGetShowWidth() {
        return mShowWidth;
    }

    @Override
    protected int doGetStreamNum() {
        return mediaFilter.getStreamNum();
    }

    @Override
    protected double doGetVideoDuration() {
        return mediaFilter.getVideoDuration();
    }

    @Override
    protected Bitmap doGetVideoFrame(float del_time, int w, int h) {
        int[] iw = new int[1];
        int[] ih = new int[1];
        int size = -1;

        // When either requested side is not positive, the filter supplies the frame's own size and
        // byte count; otherwise the size is w*h*4, since ARGB_8888 uses four bytes per pixel, e.g.
        // 640 × 360 gives 921600 bytes.
        if ((w <= 0) || (h <= 0)) {
            size = mediaFilter.getVideoRGBAFrameSize(iw, ih);
            if (size <= 0) {
                Logger.error("[VideoFilterEdit]size is <= 0");
                return null;
            }
            w = iw[0];
            h = ih[0];
        } else {
            size = w * h * 4;
        }

        // The filter fills this direct buffer, and its contents are then copied into a new bitmap
        // of the same width and height.
        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
        Logger.info("[VideoFilterEdit]w " + w + "h " + h + " size " + size);

        int get_frame_ret = mediaFilter.getVideoFrame(del_time, buffer, w, h);
        if (get_frame_ret < 0) {
            Logger.error("[VideoFilterEdit]Get frame data 2 Bimap null");
            return null;
        }

        Bitmap bmp;
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buffer);
        return bmp;
    }

    @Override
    protected int doGetVideoHeight() {
        return mVideoHeight;
    }

    @Override
    protected int doGetVideoRotation() {
        return mRotation;
    }

    @Override
    protected long doGetVideoStreamDuration() {
        return mVideoStreamDuration;
    }

    @Override
    protected int doGetVideoWidth() {
        return mVideoWidth;
    }

    public void addWatermark(Bitmap bitmap, float x, float y, float width, float height, double startTime, double endTime) {
        if (bitmap == null) {
            Logger.error("[VideoFilterEdit]WatermarkFile bitmap is null");
            return;
        }
        // A missing cache directory throws IllegalStateException, unlike a null bitmap, which is
        // only logged.
        if (mCacheDir == null || !mCacheDir.isDirectory()) {
            throw new IllegalStateException("Water mark try to use cache dir but it can use for now.");
        }
        // Each call takes the next counter value, so the first watermark becomes watermark_0.png
        // and the second watermark_1.png; the counter advances even when writing fails, so names
        // do not repeat within one editor.
        String tempName = "watermark_" + String.valueOf(mWatermarkNum) + ".png";
        mWatermarkNum++;
        File waterFile = new File(mCacheDir, tempName);
        // Points to the same file as waterFile, built as a string for the stream and the filter
        // call.
        String filePath = mCacheDir + "/" + tempName;
        // Write errors are only printed. The watermark is forwarded only if the PNG was written
        // completely and the file exists afterwards, with coordinates truncated to int.
        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            written = false;
            e.printStackTrace();
        }
        Logger.debug("[VideoFilterEdit]WatermarkFile  " + filePath + " x:" + x + "y:" + y + "w:" + width + "h:" + height + "start:" + startTime + "duration " + endTime);
        if (written && waterFile.exists()) {
            // For example x 10.7 and width 120.9 reach the filter as 10 and 120.
            mediaFilter.addWatermark(filePath, (int) x, (int) y, (int) width, (int) height, (float) startTime, (float) endTime);
        }
    }

    @Override
    protected boolean doIsAborted() {
        return mediaFilter.isAborted();
    }

    @Override
    public int scale(float ratio) {
        // Scales the filter's current show size and truncates each side: a show size of 1279 × 720
        // with ratio 0.5 gives an output size of 639 × 360.
        return mediaFilter.setOutputSize((int) (mediaFilter.getShowWidth() * ratio), (int) (ratio * mediaFilter.getShowHeight()));
    }

    @Override
    protected boolean doOpen(String file) {
        // Reopening first closes the current file on the filter; init() then runs before every
        // open attempt, including attempts that fail.
        if (isOpened) {
            mediaFilter.close();
        }

        Logger.debug("[VideoFilterEdit]init");
        long i = MediaFilter.getEditorHandle(this);
        mediaFilter.init();
        // The filter's open is skipped when the path does not exist.
        if (!new File(file).exists()) {
            return isOpened;
        }
        try {
            // On success every cached metadata field is refreshed from the filter; any Throwable
            // from the filter is printed and reported as false.
            isOpened = mediaFilter.open(file, i);
            if (isOpened) {
                mVideoWidth = mediaFilter.getVideoWidth();
                mVideoHeight = mediaFilter.getVideoHeight();
                mShowWidth = mediaFilter.getShowWidth();
                mShowHeight = mediaFilter.getShowHeight();
                mRotation = mediaFilter.getVideoRotation();
                mVideoBitrate = mediaFilter.getVideoBitrate();
                mAudioBitrate = mediaFilter.getAudioBitrate();
                mVideoStreamDuration = mediaFilter.getVideoStreamDuration();
                mAudioStreamDuration = mediaFilter.getAudioStreamDuration();
                Logger.debug("[VideoFilterEdit]mVideoWidth " + mVideoWidth + " mVideoHeight " + mVideoHeight + "mRotation" + mRotation
                        + "mVideoBitrate" + mVideoBitrate + "mAudioBitrate" + mAudioBitrate + "mediaduration " + mediaFilter.getVideoDuration());
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void pause() {
        mediaFilter.pause();
    }

    /**
     * Turns a numeric event code into a listener callback: 1 began, 2 progress, 3 ended, 4
     * canceled, and other codes do nothing. The listener is read under the class-wide lock, which
     * serializes this read across all instances, and callbacks run on the calling thread, not
     * through sHandler.
     */
    public void postInfo(int what, double current, double total) {
        if (noNotifyInfo) {
            return;
        }
        WeakReference<VideoEditorListener> listenerWR;
        synchronized (VideoFilterEdit.class) {
            if (getListener() == null) {
                Logger.warning("[VideoFilterEdit]_postInfo getListener() == null return");
                return;
            }
            listenerWR = new WeakReference<>(getListener());
        }

        if (what == 1) {
            if (listenerWR.get() != null) {
                VideoEditorListener listener = listenerWR.get();
                if (listener != null)
                    listener.onBegan(VideoFilterEdit.this);
            }
        } else if (what == 2) {
            // For example postInfo(2, 30, 120) calls onProgressChanged(this, 30.0, 120.0).
            if (listenerWR.get() != null) {
                VideoEditorListener listener = listenerWR.get();
                if (listener != null)
                    listener.onProgressChanged(VideoFilterEdit.this, current, total);
            }
        } else if (what == 3) {
            if (listenerWR.get() != null) {
                VideoEditorListener listener = listenerWR.get();
                if (listener != null)
                    listener.onEnded(VideoFilterEdit.this);
            }
        } else if (4 == what) {
            if (listenerWR.get() != null) {
                VideoEditorListener listener = listenerWR.get();
                if (listener != null)
                    listener.onCanceled(VideoFilterEdit.this);
            }
        }
    }

    /**
     * The hardware decoder and encoder flags and the codec id go straight to the filter without
     * any state kept here.
     */
    @Override
    public void setEnableHardwareDecoder(boolean isSurface) {
        mediaFilter.setEnableHardwareDecoder(isSurface);
    }

    @Override
    public void setEnableHardwareEncoder(boolean isSurface) {
        mediaFilter.setEnableHardwareEncoder(isSurface);
    }

    @Override
    public int setEncodeCodecId(int parm) {
        return mediaFilter.setEncodeCodecId(parm);
    }

    @Override
    public void release() {

    }

    @Override
    public void resume() {
        mediaFilter.resume();
    }

    @Override
    public int cut(float del_begin_time, float del_end_time) {
        return mediaFilter.cut(del_begin_time, del_end_time);
    }

    /**
     * Convenience path: opens input_file, then cuts the given span with fill mode 1, clipping and
     * encoding at the full show size; returns 0 on success and -1 when opening or cutting fails.
     */
    @Override
    public int cutVideo(String input_file, String output_file, float del_begin_time, float del_end_time) {
        Log.d("VideoFilterEdit", "Deprecated cutVideo start");

        if (!open(input_file)) {
            Log.e("VideoFilterEdit", "cutVideo open file failed " + input_file);
            return -1;
        }
        VideoSetParam cutParm = new VideoSetParam();
        cutParm.setFillMode(1);
        cutParm.setClipRegion(0, 0, this.getShowWidth(), this.getShowHeight(), del_begin_time, del_end_time);
        cutParm.setOutFile(output_file, this.getShowWidth(), this.getShowHeight());
        if (cutVideo(cutParm)) {
            return 0;
        }
        return -1;
    }

    @Override
    public int convertAudio(String inFilePath, String outFilePath, int sample_fmt, int sample_rate, int channels) {
        // Returns -99 when there is no filter; the resample helpers return -1 in that case.
        if (null != mediaFilter) {
            return mediaFilter.convertAudio(inFilePath, outFilePath, sample_fmt, sample_rate, channels);
        } else {
            return -99;
        }
    }

    @Override
    public void initResample(int incodecId, int inChannels, int inSampleSizeInBits, int outcodecId, int outChannels, int outSampleSizeInBits) {
        if (null != mediaFilter) {
            mediaFilter.initResample(incodecId, inChannels, inSampleSizeInBits, outcodecId, outChannels, outSampleSizeInBits);
        }
    }

    @Override
    protected int doremuxStripMedia(String infile, String outfile, int type) {
        long i = MediaFilter.getEditorHandle(this);
        int ret = mediaFilter.remuxStripMedia(infile, outfile, type, i);
        return ret;
    }

    @Override
    public int getFrameAmount() {
        // Returns -1 unless a video is open.
        if (isOpened) {
            return mediaFilter.getFrameAmount();
        } else {
            Logger.errorTagged("VideoFilterEdit", "video not opened(getFrameAmount)");
            return -1;
        }
    }

    @Override
    public Bitmap getFrame(float atTime) {
        // Returns null until startGetFrame succeeds and again after stopGetFrame, since the size
        // is 0 in both cases.
        if (mGetFrameW == 0 || mGetFrameH == 0) {
            Logger.errorTagged("VideoFilterEdit", "getFrame w " + mGetFrameW + ", h + " + mGetFrameH + " is invalid");
            return null;
        }

        // A negative size stored by startGetFrame is replaced by the show size on first use and
        // kept for later calls; e.g. startGetFrame(-1, -1) with a 1280 × 720 show size gives
        // 3686400-byte frames.
        if (mGetFrameW < 0 || mGetFrameH < 0) {
            mGetFrameW = this.getShowWidth();
            mGetFrameH = this.getShowHeight();
        }

        int size = 0;
        size = mGetFrameW * mGetFrameH * 4;

        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
        Logger.info("[VideoFilterEdit]w " + mGetFrameW + "h " + mGetFrameH + " size " + size);

        // The filter fills the buffer at the size fixed by startGetFrame, and the bitmap uses the
        // same stored width and height.
        int get_frame_ret = mediaFilter.getFrame(atTime, buffer);
        if (get_frame_ret < 0) {
            Logger.error("[VideoFilterEdit]getFrame failed");
            return null;
        }

        Bitmap bmp;
        bmp = Bitmap.createBitmap(mGetFrameW, mGetFrameH, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buffer);
        return bmp;
    }

    @Override
    public int startGetFrame(int w, int h) {
        // The size is recorded only when the filter accepts it (ret >= 0), so a rejected call
        // leaves the previous size in place.
        int ret = mediaFilter.startGetFrame(w, h);
        if (ret >= 0) {
            mGetFrameW = w;
            mGetFrameH = h;
        }
        return ret;
    }

    @Override
    public int stopGetFrame() {
        // The size is cleared before the filter stops, so getFrame returns null from now on even
        // if stopGetFrame fails.
        mGetFrameW = 0;
        mGetFrameH = 0;
        return mediaFilter.stopGetFrame();
    }

    @Override
    public int getVideoRGBAFrameSize() {
        int[] iw = new int[1];
        int[] ih = new int[1];
        int size = -1;
        // Only the byte count is returned; the width and height the filter writes into the arrays
        // are discarded.
        size = mediaFilter.getVideoRGBAFrameSize(iw, ih);
        return size;
    }

    @Override
    public int getNextResampleOutBufferSizeWithNextInputSamples(int inputSamples) {
        if (null != mediaFilter) {
            return mediaFilter.getNextResampleOutBufferSizeWithNextInputSamples(inputSamples);
        }
        return -1;
    }

    @Override
    public int getNextResampleOutBufferSizeWithNextInputSize(int inputBytes) {
        if (null != mediaFilter) {
            return mediaFilter.getNextResampleOutBufferSizeWithNextInputSize(inputBytes);
        }
        return -1;
    }

    @Override
    public byte[] resample(byte[] inPCMBytes, int inPCMSize, int[] outPCMSize) {
        if (null != mediaFilter) {
            // Asks the filter how many output bytes the next inPCMSize input bytes will produce,
            // allocates exactly that, and accepts the result only when resample succeeds with a
            // reported size in 1..outBytes; a forecast of 4096 with a reported 0 or 5000 gives
            // null.
            final int outBytes = mediaFilter.getNextResampleOutBufferSizeWithNextInputSize(inPCMSize);
            if (outBytes <= 0) {
                Logger.error("[VideoFilterEdit]getNextResampleOutBufferSizeWithNextInputSize failed");
                return null;
            }
            byte[] outPCMBytes = new byte[outBytes];
            if (mediaFilter.resample(inPCMBytes, inPCMSize, outPCMBytes, outPCMSize) >= 0 && outPCMSize[0] > 0 && outPCMSize[0] <= outBytes) {
                return outPCMBytes;
            }
            Logger.error("[VideoFilterEdit]resample failed");
        }
        return null;
    }

    @Override
    public int resample(byte[] inPCMBytes, int inPCMSize, byte[] outPCMBytes, int[] outPCMSize) {
        // This form leaves buffer sizing to the caller and returns the filter's code, or -1
        // without a filter.
        if (null != mediaFilter) {
            return mediaFilter.resample(inPCMBytes, inPCMSize, outPCMBytes, outPCMSize);
        }
        return -1;
    }

    @Override
    public int setExternalFrameProcessFPS(int FPS) {
        return mediaFilter.setExternalFrameProcessFPS(FPS);
    }

    @Override
    public int setFrameExternalProcessCallback(MediaFilter.FrameProcessCallback cb) {
        return mediaFilter.setFrameExternalProcessCallback(cb);
    }

    @Override
    public void setNeedFillAudioTrack(boolean bAdd) {
        mediaFilter.setNeedFillAudioTrack(bAdd);
    }

    @Override
    public int stripVideo(String infile, String outfile, float del_begin_time, float m_del_last_time) {
        // Stripping passes the editor handle with the input, output and the two times straight to
        // the filter.
        long i = MediaFilter.getEditorHandle(this);
        return mediaFilter.stripVideo(infile, outfile, del_begin_time, m_del_last_time, i);
    }
}
