/*
 * Runs the AI engine's segmentation module on a bitmap to get a hair mask and converts it into an
 * ARGB_8888 bitmap. segmentHair creates a fresh engine for each call and registers the segment
 * module. It then runs one frame, releases the image and clears the frame, unregisters the module
 * and returns the converted mask. Null comes back for an invalid input bitmap, a failed image
 * conversion, or a result without a hair segment.
 */
package com.lanredor.makeupsenior.processing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class HairSegmenter {
    public static Bitmap segmentHair(Bitmap bitmap) {
        if (!BitmapUtil.isValid(bitmap)) {
            return null;
        }
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(bitmap);
        if (image == null) {
            return null;
        }

        MeituAiEngine aiEngine = new MeituAiEngine(BaseApplication.getApplication(), 0);
        MTSegmentOption segmentOption = new MTSegmentOption();
        segmentOption.mode = 0;
        segmentOption.option = 4L;
        aiEngine.registerModule(segmentOption.detectorType(), segmentOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.segmentOption = segmentOption;

        MTAiEngineResult result = aiEngine.run(frame, option);
        // The mask is converted before the image is released and the frame cleared, so its data is
        // read while the run's inputs are still held.
        Bitmap mask = maskToBitmap(result);

        image.release();
        frame.clearFrame();

        aiEngine.unregisterModule(segmentOption.detectorType());

        return mask;
    }

    private static Bitmap maskToBitmap(MTAiEngineResult result) {
        // Each level of the result is checked so a partial result yields null instead of throwing.
        if (result != null && result.segmentResult != null && result.segmentResult.hairSegment != null) {
            MTSegment segment = result.segmentResult.hairSegment;
            // The bitmap is sized from the segment's width and height, and copyPixelsFromBuffer
            // needs maskData to hold at least width*height entries, one int per pixel.
            Bitmap bitmap = Bitmap.createBitmap(segment.width, segment.height, Bitmap.Config.ARGB_8888);
            IntBuffer buffer = IntBuffer.allocate(segment.maskData.length);
            for (int i = 0; i < segment.maskData.length; i++) {
                // Masking with 0xff reads each signed byte as 0..255, e.g. byte -1 becomes 255,
                // not -1; the same value fills alpha and all three color channels.
                int value = segment.maskData[i] & 0xff;
                buffer.put(Color.argb(value, value, value, value));
            }
            ((Buffer) buffer).rewind();
            bitmap.copyPixelsFromBuffer(buffer);
            return bitmap;
        } else {
            return null;
        }
    }

}
