/*
 * Public fields for one entry of the array SegmentMuxer.initMuxer takes; path and segment length
 * have explicit defaults.
 */
package com.lanredor.media.encoder;

public class SegmentMuxerConfig {
    public String mStream_file_path = null;
    public float mSegment_length_s = 1.0f;
    public int mWidth;
    public int mHeight;
    public int[] mFPS;
    public int mType;
    public int mSample_rate;
    public int mCodec;
    public int[] mTimebase;
}
