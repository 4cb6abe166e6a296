/*
 * Runs the AI engine's segmentation module once on a bitmap and returns the raw skin segment,
 * leaving conversion of its mask to the caller. Like segmentHair, it builds a fresh engine for
 * each call and registers the module. It then runs a single frame, releases the image, clears the
 * frame and unregisters the module. Null means the bitmap was invalid, the image could not be
 * created, or the result lacked a skin segment.
 */
package com.lanredor.makeupsenior.processing;

import android.graphics.Bitmap;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

public class SkinSegmenter {

    public static MTSegment segmentSkin(Bitmap bitmap) {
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
        // This option value is the only setup difference from HairSegmenter, whose result is read
        // as hairSegment instead of skinSegment.
        segmentOption.option = 8L;
        aiEngine.registerModule(segmentOption.detectorType(), segmentOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.segmentOption = segmentOption;

        MTAiEngineResult result = aiEngine.run(frame, option);

        image.release();
        frame.clearFrame();

        aiEngine.unregisterModule(segmentOption.detectorType());

        // Each level of the result is checked in turn, so a partial result yields null instead of
        // throwing.
        if (result != null && result.segmentResult != null && result.segmentResult.skinSegment != null) {
            return result.segmentResult.skinSegment;
        } else {
            return null;
        }
    }
}
