/*
 * Holds the settings for one cut, reverse, concatenation or strip job; its package-private fields
 * are read directly by VideoFilterEdit.outParameterAssm, which skips zero or negative values for
 * most settings. clipEnd starts at Double.MAX_VALUE to mean the end of the video, and the
 * watermark and concat lists start empty.
 */
package com.lanredor.media.tools.editor;

import android.graphics.Bitmap;

import com.lanredor.media.tools.utils.debug.Logger;

import java.util.ArrayList;

public class VideoSetParam {
    /**
     * Each item is forwarded to VideoFilterEdit.addWatermark by outParameterAssm, where position
     * and size are truncated to int.
     */
    static class WatermarkItem {
        Bitmap bitmap;
        float x, y, width, height;
        double startTime;
        double duration;
    }

    private String inFile;
    String outFile;

    int clipWidth = 0;
    int clipHeight = 0;
    int clipX = 0;
    int clipY = 0;
    double clipStart = 0;
    /**
     * This default, like any value <= 0, is replaced with the video duration when the parameters
     * are applied.
     */
    double clipEnd = Double.MAX_VALUE;
    /**
     * Zero volume and a zero playback rate are skipped by outParameterAssm, so the filter keeps
     * its own values.
     */
    private float volume = 0;
    private int mode = 0;
    private int playbackRate;

    public void setClipRegion(int clipX, int clipY, int clipWidth, int clipHeight, double clipStart, double clipEnd) {
        this.clipX = clipX;
        this.clipY = clipY;
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;
        this.clipStart = clipStart;
        this.clipEnd = clipEnd;
        Logger.verbose("[" + logTag + "]Set clip region [" + clipX + "  " + clipY + "]" + "width " + clipWidth
                +"Height "+clipHeight+ "Start "+ clipStart+"end "+clipEnd);
    }
    public void setOutFile(String outFile, int outWidth, int outHeight) {
        // A null name leaves the previous file and output size unchanged; an output size of 0
        // makes outParameterAssm skip setOutputSize.
        if (null == outFile) {
            Logger.errorTagged(logTag, "Out file name is null");
            return;
        }
        this.outFile = outFile;

        this.outHeight = outHeight;
        this.outWidth = outWidth;

        Logger.verbose("[" + logTag + "]Set out file [" + outWidth + " × " + outHeight +" ]");
    }

    int outWidth;
    int outHeight;
    float rangeStart;
    float rangeEnd;

    int bgRed;
    int bgGreen;
    int bgBlue;

    long timeOffset;

    public VideoSetParam() {
    }

    ArrayList<WatermarkItem> watermarks = new ArrayList<>(2);
    ArrayList<String> concatFiles = new ArrayList<>(2);


    private final String logTag = "VideoSetParm";

    public String getInFile() {
        return inFile;
    }

    public final int modeNone = 0;
    public final int modeOne = 1;
    public final int zeroIndex = 0;
    public final int oneIndex = 1;

    public int stripType = 0;

    public void setStripInput(String inFile, String outFile, int stripType) {
        this.inFile = inFile;
        this.outFile = outFile;
        this.stripType = stripType;
        Logger.verbose("[" + logTag + "]Strip type infile " + inFile + " outfile " + outFile);
    }


    /**
     * This default of 1 is always sent to the filter, even when no background colour is set.
     */
    public int fillMode = 1;

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public float getVolume() {
        return volume;
    }

    public int getFillMode() {
        return fillMode;
    }

    public int getPlaybackRate() {
        return playbackRate;
    }

}
