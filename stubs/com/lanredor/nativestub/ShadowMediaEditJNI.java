package com.lanredor.nativestub;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.lanredor.media.tools.editor.VideoFilterEdit;
import com.lanredor.media.tools.filter.MediaFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the media editing library (libmmtools, ffmpeg) under Robolectric, for remuxing:
 * MediaExtractor reads the input and MediaMuxer writes an MP4 of its tracks, leaving out the audio
 * (strip type 0) or the video (strip type 1), and the editor hears began and ended. Other edits
 * (cut, concat, thumbnails, resample) are not done.
 */
@Implements(className = "com.lanredor.media.tools.filter.MediaEditJNI")
public class ShadowMediaEditJNI {

    @Implementation
    protected static long new_MediaFilter() {
        return NativeObjects.add(new Object());
    }

    @Implementation
    protected static void delete_MediaFilter(long cPtr) {
        NativeObjects.remove(cPtr);
    }

    @Implementation
    protected static long MediaFilter_getEditorHandle(VideoFilterEdit editor) {
        return NativeObjects.add(editor);
    }

    @Implementation
    protected static int MediaFilter_remuxStripMedia(long cPtr, MediaFilter self, String inFile, String outFile, int stripType, long editorHandle) {
        VideoFilterEdit editor = NativeObjects.get(editorHandle, VideoFilterEdit.class);
        NativeObjects.remove(editorHandle);
        String dropped = stripType == 0 ? "audio/" : stripType == 1 ? "video/" : null;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inFile);
            muxer = new MediaMuxer(outFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] outTracks = new int[extractor.getTrackCount()];
            int kept = 0;
            for (int i = 0; i < outTracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime != null && (dropped == null || !mime.startsWith(dropped))) {
                    extractor.selectTrack(i);
                    outTracks[i] = muxer.addTrack(format);
                    kept++;
                }
            }
            if (kept == 0) {
                return -1;
            }
            if (editor != null) {
                editor.postInfo(1, 0, 0);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            if (editor != null) {
                editor.postInfo(3, 0, 0);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
