/*
 * Prepares AR watermarks for camera output: one path paints a watermark onto a given bitmap, and
 * the other renders one and passes it to video record parameters with a corner code and a size
 * scaled by the preview width. Both paths use the locale-based language helper.
 */
package com.lanredor.makeupselfie.camera;

import android.graphics.Bitmap;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.component.videorecorder.AbstractVideoRecorder;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.LocaleHelper;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;

public class VideoWatermarker {

    private static final String LOG_TAG = "Debug_e";

    /**
     * Converts a 1000-based size to a factor, e.g. 720 gives 0.72.
     */
    private float toScale(int size1000) {
        return size1000 * 1.0f / 1000;
    }

    /**
     * Unlisted alignments fall back to 2, the left-bottom code.
     */
    private int locationCode(ARWatermark watermark) {
        switch(watermark.getLocation()) {
            case ALIGN_LEFT_TOP: return 0;
            case ALIGN_RIGHT_TOP: return 1;
            case ALIGN_LEFT_BOTTOM: return 2;
            case ALIGN_RIGHT_BOTTOM: return 3;
        }

        return 2;
    }

    /**
     * Simplified Chinese is tested first so it wins over the general Chinese check; every other
     * locale gets English.
     */
    private ARWatermark.SpecificLanguage currentLanguage() {
        if(LocaleHelper.isSimplifiedChinese()) {
            return ARWatermark.SpecificLanguage.ZH_CN;

        } else if(LocaleHelper.isChinese()) {
            return ARWatermark.SpecificLanguage.ZH;

        }

        return ARWatermark.SpecificLanguage.EN;
    }

    public Bitmap drawWatermark(ARWatermark watermark, Bitmap canvas) {
        ARWatermark.WatermarkRenderer.DEFAULT.draw(watermark, currentLanguage(), canvas);
        return canvas;
    }

    public void setVideoWatermark(AbstractVideoRecorder.RecordParams param, ARWatermark watermark, MTCamera.Size cameraPreviewSize) {
        if(watermark != null && watermark.isValid()) {
            final Bitmap renderImage = watermark.render(currentLanguage());
            int width = watermark.getBound().width();
            int height = watermark.getBound().height();
            // Without a preview size or with a zero bound width, the raw bound size is used.
            if(cameraPreviewSize != null && width != 0) {
                // the watermark bound is drawn for a frame 1000 wide
                final float watermarkScale = toScale(cameraPreviewSize.width);
                // Compound assignment truncates to int: a 720-wide preview turns a 333x100 bound
                // into 239x72.
                width *= watermarkScale;
                height *= watermarkScale;
            }

            Debug.info(LOG_TAG, "setVideoWatermark()...size=" +
                    width + "*" + height);

            param.setWatermark(renderImage, locationCode(watermark), width, height);

        } else {
            Debug.info(LOG_TAG, "setVideoWatermark()...无水印或水印配置异常");
        }
    }
}
