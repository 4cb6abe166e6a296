/*
 * Collects the per-call inputs for the native engine in a Java-side mirror. These are the
 * sub-module option objects plus face landmarks, ids, image size and orientation, face rectangles
 * and head angles, ages and genders, segmentation and mouth masks, mask matrices, an inpainting
 * mask and a watermark rectangle. The constructor creates a native counterpart, and its handle is
 * passed both to each sub-option's syncOption and to the static setters. Callers fill the public
 * fields and then call syncOption to push them to the native side. clearOption restores the Java
 * defaults and also clears the native instance.
 */
package com.lanredor.mtlab.MTAiInterface.common;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.MTBodyModule.MTBodyOption;
import com.lanredor.mtlab.MTAiInterface.MTDL3DModule.MTDL3DOption;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinMicroModule.MTSkinMicroOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption;

import java.util.ArrayList;

public class MTAiEngineEnableOption extends MTAiEngineNativeBase {
    /**
     * The sub-option objects keep their own state and write it into this same native instance
     * through mNativeInstance during syncOption.
     */
    public MTFaceOption faceOption = new MTFaceOption();
    public MTBodyOption bodyOption = new MTBodyOption();
    // 分割
    public MTSegmentOption segmentOption = new MTSegmentOption();
    // 皮肤检测
    public MTSkinOption skinOption = new MTSkinOption();
    // 皮肤微观结构
    public MTSkinMicroOption skinMicroOption = new MTSkinMicroOption();
    public MTDL3DOption dl3dOption = new MTDL3DOption();

    /**
     * One PointF array per face; null by default, and passed to native exactly as held, null
     * included, by syncOption.
     */
    public ArrayList<PointF[]> facePointsList = null;
    public int[] faceIds = null;
    public int nImageWidth = 0;
    public int nImageHeight = 0;
    /**
     * Orientation defaults to 1, which is the same default MTAiEngineImage uses, and clearOption
     * restores it.
     */
    public int nImageOrientation = 1;

    public RectF[] faceRects = null;
    public float[] pitchAngles = null;
    public float[] rollAngles = null;
    public float[] yawAngles = null;

    public int[] faceAges = null;
    public int[] faceGenders = null;

    public MTAiEngineImage hairMask = null;
    public MTAiEngineImage halfBodyMask = null;
    public MTAiEngineImage skinMask = null;
    public MTAiEngineImage faceContourMask = null;
    public MTAiEngineImage[] mouthMasks = null;
    /**
     * Sent unchanged to nativeSetMaskMatrixs; null is passed through as well.
     */
    public ArrayList<float[]> maskMatrixs = null;

    // 局部修补
    public MTAiEngineImage inpaintingMask = null;

    private static native long nativeCreateInstance();
    private static native void nativeDestroyInstance(long instance);
    private static native void nativeClearOption(long instance);

    private static native void nativeSetFacePointsList(long instance, ArrayList<PointF[]> faces);
    private static native void nativeSetFaceIdList(long instance, int[] ids);
    private static native void nativeSetImageWidthHeight(long instance, int width, int height);
    private static native void nativeSetImageOrientation(long instance, int orientation);

    private static native void nativeSetFaceRects(long instance, RectF[] faceRects);
    private static native void nativeSetPitchAngles(long instance, float[] pitches);
    private static native void nativeSetRollAngles(long instance, float[] rolls);
    private static native void nativeSetYawAngles(long instance, float[] yaws);

    // 年龄、性别
    private static native void nativeSetFaceAges(long instance, int[] age);
    private static native void nativeSetFaceGenders(long instance, int[] gender);

    private static native void nativeSetSegmentMask(long instance,
                                                    MTAiEngineImage hairMask,
                                                    MTAiEngineImage halfBodyMask,
                                                    MTAiEngineImage skinMask,
                                                    MTAiEngineImage faceContourMask);
    private static native void nativeSetMouthMasks(long instance,
                                                   MTAiEngineImage[] inputMasks);

    private static native void nativeSetMaskMatrixs(long instance,
                            ArrayList<float[]> maskMatrixs);

    // 局部修补
    private static native void nativeSetInpaintingMask(long instance,
                                                       MTAiEngineImage inpaintingMask);
    private static native void nativeSetWatermarkRect(long instance,
                                                     Rect rect);

    /**
     * Handle of the native option object; it stays 0 if nativeCreateInstance never returns.
     */
    private long mNativeInstance = 0;

    public long getNativeInstance() {
        return mNativeInstance;
    }

    /**
     * Creation runs through handleUnsatisfiedLinkError, so a failed first native call reloads the
     * libraries and retries once.
     */
    public MTAiEngineEnableOption() {
        handleUnsatisfiedLinkError(new Runnable() {
            @Override
            public void run() {
                mNativeInstance = nativeCreateInstance();
            }
        });
    }

    /**
     * This class has no explicit release method, so the native option object lives until the
     * garbage collector finalizes this Java object.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            nativeDestroyInstance(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    /**
     * Resets the sub-options first and then every Java field to its constructor default: sizes
     * become 0, orientation becomes 1, and arrays and masks become null. Native state is cleared
     * last, so a later syncOption pushes only these defaults.
     */
    public void clearOption() {
        faceOption.clearOption();
        bodyOption.clearOption();;
        segmentOption.clearOption();
        skinOption.clearOption();
        skinMicroOption.clearOption();
        dl3dOption.clearOption();

        facePointsList = null;
        faceIds = null;
        nImageWidth = 0;
        nImageHeight = 0;
        nImageOrientation = 1;

        faceRects = null;
        pitchAngles = null;
        rollAngles = null;
        yawAngles = null;

        faceAges = null;
        faceGenders = null;

        hairMask = null;
        halfBodyMask = null;
        skinMask = null;
        faceContourMask = null;
        mouthMasks = null;
        maskMatrixs = null;

        inpaintingMask = null;
        watermark_rect = null;

        nativeClearOption(mNativeInstance);
    }

    /**
     * Sub-options are synced first, then every top-level field is sent unconditionally, so null
     * fields reach the native setters as null. This differs from MTAiEngineFrame.syncFrame, which
     * skips null images. Masks go over as Java objects, not as native handles.
     */
    public void syncOption() {
        faceOption.syncOption(mNativeInstance);
        bodyOption.syncOption(mNativeInstance);
        segmentOption.syncOption(mNativeInstance);
        skinOption.syncOption(mNativeInstance);
        skinMicroOption.syncOption(mNativeInstance);
        dl3dOption.syncOption(mNativeInstance);

        nativeSetFacePointsList(mNativeInstance, facePointsList);
        nativeSetFaceIdList(mNativeInstance, faceIds);
        nativeSetImageWidthHeight(mNativeInstance, nImageWidth, nImageHeight);
        nativeSetImageOrientation(mNativeInstance, nImageOrientation);

        nativeSetFaceRects(mNativeInstance, faceRects);
        nativeSetPitchAngles(mNativeInstance, pitchAngles);
        nativeSetRollAngles(mNativeInstance, rollAngles);
        nativeSetYawAngles(mNativeInstance, yawAngles);

        nativeSetFaceAges(mNativeInstance, faceAges);
        nativeSetFaceGenders(mNativeInstance, faceGenders);

        // The hair, half-body, skin and face-contour masks travel together in one native call.
        nativeSetSegmentMask(mNativeInstance, hairMask, halfBodyMask, skinMask, faceContourMask);
        nativeSetMouthMasks(mNativeInstance, mouthMasks);
        nativeSetMaskMatrixs(mNativeInstance, maskMatrixs);

        nativeSetInpaintingMask(mNativeInstance, inpaintingMask);
        // The watermark rectangle is sent last, even when it is null.
        nativeSetWatermarkRect(mNativeInstance, watermark_rect);
    }
    /**
     * Declared after the methods, but it is reset in clearOption and sent in syncOption just like
     * the other fields.
     */
    public Rect watermark_rect = null;
}
