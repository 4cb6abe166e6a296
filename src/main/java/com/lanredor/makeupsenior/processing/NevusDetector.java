/*
 * Finds nevus rectangles on detected faces with the AI engine's skin module, and can rasterize
 * such rectangles into a native-order byte mask. detectNevusRects needs a face result; it passes
 * each face's landmarks to the engine and runs one frame. After releasing the image, frame and
 * module, it gathers the rects from every skin entry. buildMaskBuffer takes rectangles in
 * normalized coordinates and scales them by the target width and height. It then clears them out
 * of a fully filled ALPHA_8 bitmap. The two methods share no state.
 */
package com.lanredor.makeupsenior.processing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NevusDetector {

    /**
     * Returns null for a null or empty list, and also when bitmap creation or copying throws, e.g.
     * for a zero width or height. Otherwise it returns a direct buffer with the ALPHA_8 bytes: 0
     * inside the rectangles and 255 elsewhere.
     */
    public static ByteBuffer buildMaskBuffer(List<RectF> nevusRects, int w, int h) {
        if (ListUtil.isEmpty(nevusRects)) {
            return null;
        }

        ByteBuffer buffer = null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Opaque mask with the normalized nevus rectangles cleared out
            canvas.drawColor(Color.WHITE);
            // CLEAR sets covered pixels to alpha 0 rather than drawing over them; anti-aliasing
            // leaves partial values along the edges.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            RectF rect = new RectF();
            for (RectF nevusRect : nevusRects) {
                // Example: with w=100 and h=50, a rect (0.1, 0.2, 0.3, 0.4) clears pixels from
                // (10,10) to (30,20).
                rect.set(nevusRect.left * w, nevusRect.top * h, nevusRect.right * w, nevusRect.bottom * h);
                canvas.drawRect(rect, paint);
            }

            // Sized from the bitmap's allocation rather than w*h, so copyPixelsToBuffer, which
            // throws when the remaining space is too small, has room for every byte.
            buffer = ByteBuffer.allocateDirect(bitmap.getAllocationByteCount()).order(ByteOrder.nativeOrder());
            bitmap.copyPixelsToBuffer(buffer);
            // The bitmap only served as a drawing surface; its bytes now live in the buffer, so it
            // is recycled before returning.
            BitmapUtil.recycle(bitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return buffer;
    }

    public static List<RectF> detectNevusRects(Bitmap bitmap, FaceDetectionResult faceResult) {
        // Null is returned when there is no face result, no faces array, an invalid bitmap or a
        // failed image conversion.
        if (faceResult == null || faceResult.getFaces() == null) {
            return null;
        }
        if (!BitmapUtil.isValid(bitmap)) {
            return null;
        }
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(bitmap);
        if (image == null) {
            return null;
        }

        MeituAiEngine aiEngine = new MeituAiEngine(BaseApplication.getApplication(), 0);
        MTSkinOption skinOption = new MTSkinOption();
        skinOption.option = 67108866L;
        aiEngine.registerModule(skinOption.detectorType(), skinOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.skinOption = skinOption;

        // One landmark entry per detected face, in the same order as getFaces; an empty faces
        // array still runs the engine, with an empty list.
        ArrayList faceList = new ArrayList<>();
        for (int i = 0; i < faceResult.getFaces().length; i++) {
            faceList.add(faceResult.getFaces()[i].getLandmarks());
        }
        option.facePointsList = faceList;
        MTAiEngineResult result = aiEngine.run(frame, option);

        aiEngine.unregisterModule(skinOption.detectorType());

        image.release();
        frame.clearFrame();

        // A null result or missing skin result gives null, while skins that carry no nevus rects
        // give an empty list, so callers can tell a failed run from an image without nevi.
        if (result != null && result.skinResult != null) {
            List<RectF> rects = new ArrayList<>();
            for (MTSkin skin : result.skinResult.skins) {
                if (skin.nevus != null && skin.nevus.nevus_rects != null) {
                    rects.addAll(Arrays.asList(skin.nevus.nevus_rects));
                }
            }
            return rects;
        } else {
            return null;
        }
    }
}
