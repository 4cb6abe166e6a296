/*
 * Shadows the AI engine so the app's analyzer sees fixed findings in any photo. Creating and
 * destroying the engine and convertor are passed straight to ShadowMeituAiEngine. nativeRun takes
 * the base result and overwrites fields on its first face and first skin in place before returning
 * it. The static faces field, set by a test before the analysis runs, sets how many faces the face
 * result holds.
 */
package com.lanredor.makeupassistant;

import android.content.Context;
import android.graphics.RectF;

import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPandaEye;
import com.lanredor.nativestub.ShadowMeituAiEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native stand-in's engine (ShadowMeituAiEngine) seeing what the tests' photos show: a face
 * with single eyelids, a pointed jaw and high cheekbones (the codes of its other features are the
 * stand-in's own), and skin with acne, a spot, blackheads, dark circles, pores, lines and oily
 * skin; each run reports {@link #faces} faces.
 */
@Implements(className = "com.lanredor.mtlab.MTAiInterface.MeituAiEngine")
public class ShadowEngineWithFindings extends ShadowMeituAiEngine {

    /**
     * Static, so it holds across tests; each test class sets it back to 1 in its setUp.
     */
    public static int faces = 1;

    @Implementation
    protected static long nativeCreateInstance(Context context, int engineMode, boolean multiThread) {
        return ShadowMeituAiEngine.nativeCreateInstance(context, engineMode, multiThread);
    }

    @Implementation
    protected static long nativeCreateConvertor() {
        return ShadowMeituAiEngine.nativeCreateConvertor();
    }

    @Implementation
    protected static void nativeDestroyInstance(long instance) {
        ShadowMeituAiEngine.nativeDestroyInstance(instance);
    }

    @Implementation
    protected static void nativeDestroyConvertor(long instance) {
        ShadowMeituAiEngine.nativeDestroyConvertor(instance);
    }

    @Implementation
    protected static MTAiEngineResult nativeRun(long engine, long convertor, long frameHandle, long enableOption, int slot) {
        // A null base result is returned unchanged, since there is nothing in it to change.
        MTAiEngineResult result = ShadowMeituAiEngine.nativeRun(engine, convertor, frameHandle, enableOption, slot);
        if (result == null) {
            return null;
        }
        if (result.faceResult != null) {
            // Only the first face is changed, and that same object fills every slot of the new
            // array: with faces = 2 both entries are one object, with 0 the array is empty.
            MTFace face = result.faceResult.faces[0];
            face.eyelid.left.top = 0;
            face.eyelid.right.top = 0;
            face.jaw.top = 0;
            face.cheek.top = 1;
            MTFace[] found = new MTFace[faces];
            for (int i = 0; i < faces; i++) {
                found[i] = result.faceResult.faces[0];
            }
            result.faceResult.faces = found;
        }
        if (result.skinResult != null) {
            MTSkin skin = result.skinResult.skins[0];
            // The count is set to match the four rects below, and the rects are fractions of the
            // photo's width and height.
            skin.flaw.skinFlawCount = 4;
            skin.flaw.skinFlawRect = new RectF[]{new RectF(0.40f, 0.50f, 0.42f, 0.52f), new RectF(0.55f, 0.52f, 0.57f, 0.54f),
                    new RectF(0.45f, 0.60f, 0.46f, 0.61f), new RectF(0.50f, 0.40f, 0.51f, 0.41f)};
            // One type per rect, in the same order as the rects.
            skin.flaw.skinFlawType = new int[]{4, 7, 2, 1};
            skin.blackHead.blackheads_count = 12;
            skin.pandaEye.left_panda_eye = true;
            skin.pandaEye.left_type = new MTPandaEye.MTPandaEyeType[]{MTPandaEye.MTPandaEyeType.MTEyePigment};
            skin.pandaEye.left_level = new MTPandaEye.MTPandaEyeLevel[]{MTPandaEye.MTPandaEyeLevel.MTPandaEyeLevelModerate};
            skin.pandaEye.right_panda_eye = true;
            // Each eye's type and level arrays have the same length and go together by index: the
            // left eye has one entry, the right eye two.
            skin.pandaEye.right_type = new MTPandaEye.MTPandaEyeType[]{MTPandaEye.MTPandaEyeType.MTEyePigment, MTPandaEye.MTPandaEyeType.MTEyeShadow};
            skin.pandaEye.right_level = new MTPandaEye.MTPandaEyeLevel[]{MTPandaEye.MTPandaEyeLevel.MTPandaEyeSerious, MTPandaEye.MTPandaEyeLevel.MTPandaEyeLevelMild};
            skin.pore.leftCheek = true;
            skin.pore.forehead = true;
            skin.eyeWrinkle.fineline_right = true;
            skin.crowFeet.crowfeet_left = true;
            skin.skinType.skinType = 1;
            skin.skinSensitivity.isSensitive = false;
            skin.skinSensitivity.sensitiveScore = 0.7f;
        }
        return result;
    }
}
