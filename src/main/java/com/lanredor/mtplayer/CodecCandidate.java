package com.lanredor.mtplayer;

import android.media.MediaCodecInfo;

import java.util.Locale;

/**
 * A decoder that can play a MIME type, ranked: hardware codecs 800, software codecs 200 (below the
 * 600 a player accepts).
 */
public class CodecCandidate {

    public MediaCodecInfo codecInfo;
    public int rank;
    public String mimeType;

    /**
     * Null when the codec has no name.
     */
    public static CodecCandidate create(MediaCodecInfo codecInfo, String mimeType) {
        String name = codecInfo.getName();
        if (name == null || name.isEmpty()) {
            return null;
        }
        name = name.toLowerCase(Locale.US);
        CodecCandidate candidate = new CodecCandidate();
        candidate.codecInfo = codecInfo;
        candidate.mimeType = mimeType;
        boolean software = name.startsWith("omx.google.") || name.startsWith("c2.android.")
                || name.startsWith("omx.ffmpeg.") || name.contains(".sw.");
        candidate.rank = software ? 200 : 800;
        return candidate;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
