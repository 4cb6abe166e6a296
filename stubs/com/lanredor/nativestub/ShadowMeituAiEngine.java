/*
 * Robolectric sends the engine class's native create, destroy and run calls here. The handles it
 * returns are placeholder objects kept in NativeObjects. A run looks up the frame, image and
 * option records held under their handles and builds its result from the image's width, height and
 * orientation and the enabled options alone, never from the pixels.
 */
package com.lanredor.nativestub;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTAge;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTCheek;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTEyelid;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTFaceAction;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTFacialFeatures;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTGender;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTGlasses;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTJaw;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute.MTRace;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPandaEye;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineSize;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the native AI engine (libMTAiInterface) under Robolectric. No model runs: a run
 * reports one frontal face placed by the image's own size (centred, 0.6 of its shorter side),
 * with 106 landmarks on a plain face layout and all angles 0, coordinates normalised to 0..1 as
 * the engine gives them; the attributes are there but undetermined (their "none" values), except
 * the facial-feature codes, which the engine always gives for a face: one fixed code each. Skin
 * analysis gives one skin per face with every field filled and nothing found (no wrinkles, flaws,
 * pores or dark circles, skin type unknown). Segmentation gives masks of the image's size (or the
 * asked mask size): the face ellipse for skin and body, a cap above it for hair, empty for sky.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.MeituAiEngine")
public class ShadowMeituAiEngine {

    @Implementation
    protected static long nativeCreateInstance(Context context, int engineMode, boolean multiThread) {
        return NativeObjects.add(new Object());
    }

    @Implementation
    protected static long nativeCreateConvertor() {
        return NativeObjects.add(new Object());
    }

    @Implementation
    protected static void nativeDestroyInstance(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected static void nativeDestroyConvertor(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected static MTAiEngineResult nativeRun(long engine, long convertor, long frameHandle, long enableOption, int slot) {
        ShadowMTAiEngineFrame.Frame frame = ShadowMTAiEngineFrame.get(frameHandle);
        ShadowMTAiEngineImage.Image image = frame == null ? null : ShadowMTAiEngineImage.get(frame.colorImage);
        ShadowMTAiEngineEnableOption.Options options = ShadowMTAiEngineEnableOption.get(enableOption);
        if (NativeObjects.get(engine, Object.class) == null || image == null || options == null
                || image.width <= 0 || image.height <= 0) {
            return null;
        }
        float side = 0.6f * Math.min(image.width, image.height);
        float centerY = 0.45f * image.height;
        RectF box = new RectF((image.width - side) / 2f / image.width, (centerY - side / 2f) / image.height,
                (image.width + side) / 2f / image.width, (centerY + side / 2f) / image.height);

        MTAiEngineResult result = new MTAiEngineResult();
        if (options.face != 0 && options.maxFaceNum > 0) {
            MTFaceResult faceResult = new MTFaceResult();
            faceResult.size = new MTAiEngineSize(image.width, image.height);
            faceResult.normalize = true;
            faceResult.orientation = image.orientation;
            faceResult.faces = new MTFace[]{face(box)};
            result.faceResult = faceResult;
        }
        if (options.skin != 0) {
            int count = options.facePoints != null && !options.facePoints.isEmpty() ? options.facePoints.size() : 1;
            MTSkinResult skinResult = new MTSkinResult();
            skinResult.skins = new MTSkin[count];
            for (int i = 0; i < count; i++) {
                skinResult.skins[i] = skin(i);
            }
            result.skinResult = skinResult;
        }
        if (options.segment != 0) {
            int width = options.maskWidth > 0 && options.maskHeight > 0 ? options.maskWidth : image.width;
            int height = options.maskWidth > 0 && options.maskHeight > 0 ? options.maskHeight : image.height;
            MTSegmentResult segmentResult = new MTSegmentResult();
            long bits = options.segment;
            segmentResult.halfBodySegment = (bits & 0x1) != 0 ? mask(width, height, box, BODY) : null;
            segmentResult.wholeBodySegment = (bits & 0x2) != 0 ? mask(width, height, box, BODY) : null;
            segmentResult.hairSegment = (bits & 0x4) != 0 ? mask(width, height, box, HAIR) : null;
            segmentResult.skinSegment = (bits & 0x8) != 0 ? mask(width, height, box, FACE) : null;
            segmentResult.skySegment = (bits & 0x10) != 0 ? mask(width, height, box, NONE) : null;
            segmentResult.faceContourSkinSegment = (bits & 0x40) != 0 ? mask(width, height, box, FACE) : null;
            segmentResult.headSegment = (bits & 0x40000) != 0 ? mask(width, height, box, FACE | HAIR) : null;
            result.segmentResult = segmentResult;
        }
        return result;
    }

    private static MTFace face(RectF box) {
        MTFace face = new MTFace();
        face.ID = 0;
        face.faceBounds = box;
        float[] layout = faceLayout();
        face.facePoints = new PointF[layout.length / 2];
        for (int i = 0; i < face.facePoints.length; i++) {
            face.facePoints[i] = new PointF(box.left + layout[2 * i] * box.width(), box.top + layout[2 * i + 1] * box.height());
        }
        face.gender = new MTGender();
        face.age = new MTAge();
        face.race = new MTRace();
        face.glasses = new MTGlasses();
        face.faceAction = new MTFaceAction();
        face.facialFeatures = new MTFacialFeatures();
        face.facialFeatures.eyebrowTypeCode = "aa02";
        face.facialFeatures.eyebrowThickCode = "ab01";
        face.facialFeatures.eyebrowDistributeCode = "ac01";
        face.facialFeatures.eyebrowSpacingCode = "ad01";
        face.facialFeatures.eyeSpacingCode = "cb02";
        face.facialFeatures.eyeAreaCode = "ca01";
        face.facialFeatures.noseWingCode = "ga01";
        face.facialFeatures.lipThickCode = "da02";
        face.facialFeatures.lipPeakCode = "db01";
        face.facialFeatures.faceTypeCode = "fb03";
        face.eyelid = new MTEyelid();
        face.jaw = new MTJaw();
        face.cheek = new MTCheek();
        return face;
    }

    /**
     * 106 points in the face box (0..1): contour 0-32, brows 33-42, nose bridge 43-46, nose base
     * 47-51, eyes 52-63, lower brows 64-71, eye lids and centres 72-77, nose sides 78-83, outer
     * lips 84-95, inner lips 96-103, pupils 104-105. Left and right sides mirror each other.
     */
    private static float[] faceLayout() {
        float[] p = new float[212];
        int n = 0;
        for (int i = 0; i <= 32; i++) {
            double a = Math.PI - i * Math.PI / 32;
            p[n++] = (float) (0.5 + 0.48 * Math.cos(a));
            p[n++] = (float) (0.45 + 0.53 * Math.sin(a));
        }
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 5; i++) {
                float u = 0.15f + 0.27f * i / 4f;
                p[n++] = side == 0 ? u : 1f - u;
                p[n++] = 0.22f - 0.03f * (float) Math.sin(Math.PI * i / 4);
            }
        }
        for (int i = 0; i < 4; i++) {
            p[n++] = 0.5f;
            p[n++] = 0.32f + 0.23f * i / 3f;
        }
        for (int i = 0; i < 5; i++) {
            p[n++] = 0.42f + 0.16f * i / 4f;
            p[n++] = 0.62f;
        }
        for (int side = 0; side < 2; side++) {
            float cx = side == 0 ? 0.32f : 0.68f;
            for (int k = 0; k < 6; k++) {
                double a = Math.PI - k * Math.PI / 3;
                p[n++] = (float) (cx + 0.09 * Math.cos(a));
                p[n++] = (float) (0.36 - 0.02 * Math.sin(a));
            }
        }
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 4; i++) {
                float u = 0.17f + 0.23f * i / 3f;
                p[n++] = side == 0 ? u : 1f - u;
                p[n++] = 0.26f;
            }
        }
        for (int side = 0; side < 2; side++) {
            float cx = side == 0 ? 0.32f : 0.68f;
            float[] lid = {0.34f, 0.38f, 0.36f};
            for (float y : lid) {
                p[n++] = cx;
                p[n++] = y;
            }
        }
        float[] noseSides = {0.40f, 0.45f, 0.60f, 0.45f, 0.38f, 0.56f, 0.62f, 0.56f, 0.44f, 0.60f, 0.56f, 0.60f};
        for (float v : noseSides) {
            p[n++] = v;
        }
        for (int ring = 0; ring < 2; ring++) {
            int count = ring == 0 ? 12 : 8;
            double rx = ring == 0 ? 0.16 : 0.11;
            double ry = ring == 0 ? 0.06 : 0.02;
            for (int k = 0; k < count; k++) {
                double a = Math.PI - k * 2 * Math.PI / count;
                p[n++] = (float) (0.5 + rx * Math.cos(a));
                p[n++] = (float) (0.78 - ry * Math.sin(a));
            }
        }
        p[n++] = 0.32f;
        p[n++] = 0.36f;
        p[n++] = 0.68f;
        p[n] = 0.36f;
        return p;
    }

    private static MTSkin skin(int faceId) {
        MTSkin skin = new MTSkin();
        skin.ID = faceId;
        skin.eyeWrinkle.left_path_points = new ArrayList<>();
        skin.eyeWrinkle.right_path_points = new ArrayList<>();
        skin.crowFeet.left_path_points = new ArrayList<>();
        skin.crowFeet.right_path_points = new ArrayList<>();
        skin.nasolabialFold.left_path_points = new ArrayList<>();
        skin.nasolabialFold.right_path_points = new ArrayList<>();
        skin.foreheadWrinkle.path_points = new ArrayList<>();
        skin.blackHead.path_points = new ArrayList<>();
        skin.flaw.skinFlawRect = new RectF[0];
        skin.flaw.skinFlawType = new int[0];
        skin.shiny.shiny_rects = new RectF[0];
        skin.nevus.nevus_rects = new RectF[0];
        skin.pandaEye.left_type = new MTPandaEye.MTPandaEyeType[0];
        skin.pandaEye.right_type = new MTPandaEye.MTPandaEyeType[0];
        skin.pandaEye.left_level = new MTPandaEye.MTPandaEyeLevel[0];
        skin.pandaEye.right_level = new MTPandaEye.MTPandaEyeLevel[0];
        skin.pandaEye.left_path_points = new ArrayList<>();
        skin.pandaEye.right_path_points = new ArrayList<>();
        skin.skinType.skinType = -1;
        return skin;
    }

    private static final int NONE = 0;
    private static final int FACE = 1;
    private static final int HAIR = 2;
    private static final int BODY = 4;

    /**
     * A mask of 0 and 255 over the normalised face box: FACE its inscribed ellipse, HAIR a cap
     * over the top of the face, BODY the face and everything below it.
     */
    private static MTSegment mask(int width, int height, RectF box, int parts) {
        byte[] data = new byte[width * height];
        float rx = box.width() / 2f;
        float ry = box.height() / 2f;
        for (int y = 0; y < height; y++) {
            float v = (y + 0.5f) / height;
            for (int x = 0; x < width; x++) {
                float u = (x + 0.5f) / width;
                float du = (u - box.centerX()) / rx;
                float dv = (v - box.centerY()) / ry;
                boolean inFace = du * du + dv * dv <= 1f;
                boolean in = ((parts & FACE) != 0 || (parts & BODY) != 0) && inFace
                        || (parts & HAIR) != 0 && !inFace && v < box.centerY() && v > box.top - 0.4f * ry
                        && Math.abs(du) < 1.3f
                        || (parts & BODY) != 0 && v > box.centerY() && Math.abs(du) < 1.6f;
                data[y * width + x] = in ? (byte) 255 : 0;
            }
        }
        MTSegment segment = new MTSegment();
        segment.width = width;
        segment.height = height;
        segment.stride = width;
        segment.maskData = data;
        return segment;
    }
}
