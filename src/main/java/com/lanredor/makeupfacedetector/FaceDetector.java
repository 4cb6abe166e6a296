/*
 * Runs face detection on a bitmap by wrapping it as an engine image, building a face option,
 * registering it on a newly constructed engine, running one frame and converting the engine's face
 * result into a FaceDetectionResult. Each call creates its own engine, unregisters module 0 and
 * releases the image and frame before converting, so calls share no engine state. detectFaces caps
 * detection at five faces through detectFacesLimited, while detectFaceInBounds runs on one
 * caller-supplied face rectangle. Both paths return null when the bitmap cannot be wrapped or the
 * engine gives no result.
 */
package com.lanredor.makeupfacedetector;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.util.ArrayList;

public class FaceDetector {

    /**
     * ORs the fixed default bits into the caller's flags, so callers can add bits but never clear
     * these; for example, flags 0 yields 0xc00001.
     */
    private static long addDefaultFlags(long flags) {
        return flags | 0xc00001L;
    }

    /**
     * 检测人脸
     * @param bitmap 图片
     * @param flags 检测选项标志
     * @return 检测结果
     */
    public static FaceDetectionResult detectFaces(Bitmap bitmap, long flags) {
        // Fixes the face cap at 5; use detectFacesLimited for any other limit.
        return detectFacesLimited(bitmap, flags, 5);
    }

    /**
     * 检测人脸
     * @param bitmap 图片
     * @param flags 检测选项标志
     * @param maxFaceNum 最大人脸个数
     * @return 人脸检测结果
     */
    public static FaceDetectionResult detectFacesLimited(Bitmap bitmap, long flags, int maxFaceNum) {
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(bitmap);
        // A bitmap the engine cannot wrap ends the call before any engine is created, so nothing
        // needs releasing here.
        if (image == null) {
            return null;
        }

        MeituAiEngine engine = new MeituAiEngine(BaseApplication.getApplication(), 0);

        MTFaceOption faceOption = new MTFaceOption();
        // Caller flags are combined with the defaults rather than replacing them.
        faceOption.option = addDefaultFlags(flags);
        faceOption.mode = 2;
        faceOption.maxFaceNum = maxFaceNum;

        // Registration must happen before run, and it uses the same module id 0 that is
        // unregistered after the run.
        engine.registerModule(0, faceOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption enableOption = new MTAiEngineEnableOption();
        // The enable option points at the same option object that was registered, so the run uses
        // exactly these settings.
        enableOption.faceOption = faceOption;

        MTAiEngineResult engineResult = engine.run(frame, enableOption);

        // Cleanup happens before the null check so that the module, image and frame are released
        // even when the engine returns nothing.
        engine.unregisterModule(0);

        // Release resources.
        image.release();
        frame.clearFrame();

        if (engineResult == null) {
            return null;
        }
        MTFaceResult faceResult = engineResult.faceResult;
        // The converter itself returns null when the face result or its faces array is null, so
        // callers must handle null from both paths.
        return FaceResultConverter.fromFaceResult(faceResult);
    }

    /**
     * 获取指定人脸区域的检测结果
     * @param bitmap 图片
     * @param faceRect 人脸区域
     * @return 人脸检测结果
     */
    public static FaceDetectionResult detectFaceInBounds(Bitmap bitmap, RectF faceRect) {
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(bitmap);
        if (image == null) {
            return null;
        }

        // Unlike detectFacesLimited, the engine is built with 1 as its second argument.
        MeituAiEngine engine = new MeituAiEngine(BaseApplication.getApplication(), 1);

        MTFaceOption faceOption = new MTFaceOption();
        // No caller flags here; only the default bits are set.
        faceOption.option = addDefaultFlags(0L);
        faceOption.mode = 5;
        faceOption.maxFaceNum = 1;
        // These settings make the run analyse just the supplied rectangle: one face, a near-zero
        // kill threshold, synchronous detection and quality filter mode 0.
        faceOption.killThreshold = 1e-10f;
        faceOption.asyncFd = false;
        faceOption.faceQualityFilterMode = 0;

        // The rectangle becomes the only face-data entry, which matches maxFaceNum of 1.
        ArrayList<MTFaceOption.MTFdFaFaceData> faceData = new ArrayList<>();
        MTFaceOption.MTFdFaFaceData faceDataItem = new MTFaceOption.MTFdFaFaceData();
        faceDataItem.faceBounds = faceRect;
        faceData.add(faceDataItem);
        faceOption.fdfaFaceDatas = faceData;

        engine.registerModule(0, faceOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption enableOption = new MTAiEngineEnableOption();
        enableOption.faceOption = faceOption;

        MTAiEngineResult engineResult = engine.run(frame, enableOption);

        // The same cleanup order as in detectFacesLimited applies, so resources are released
        // whether or not a result came back.
        engine.unregisterModule(0);

        // Release resources.
        image.release();
        frame.clearFrame();

        if (engineResult == null) {
            return null;
        }
        MTFaceResult faceResult = engineResult.faceResult;
        return FaceResultConverter.fromFaceResult(faceResult);
    }

}
