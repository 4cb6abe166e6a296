/*
 * Turns skin detection results into lighting values for AR makeup data. It adds a FaceFilter to a
 * FaceResultDispatcher that lets skin requests go ahead only for the widest face whose race.top
 * equals 2, storing that face's index. It also adds a skin listener that reads the skin at that
 * index. SkinMetrics maps the lip brightness level and the skinTone24 code to fractions between 0
 * and 1. These are written into the editor's MouthPlistData and ParamPlistData entries, and each
 * entry is then refreshed.
 */
package com.lanredor.makeup.library.camerakit.components.skin;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.MouthPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;

import java.util.List;

public class SkinToneAnalyzer {
    private ARSceneEditor plistHolder;
    /**
     * Written by the face filter and read by applySkinResult; it starts at 0.
     */
    private int targetSkinIndex;


    public SkinToneAnalyzer(FaceResultDispatcher dispatcher, ARSceneEditor plistHolder) {
        this.plistHolder = plistHolder;

        dispatcher.addFaceFilter(createFaceFilter());
        dispatcher.addSkinListener(new FaceResultDispatcher.SkinResultListener() {
            @Override
            public void onSkinResult(MTSkinResult skinResult) {
                applySkinResult(skinResult);
            }
        });
    }

    private FaceFilter createFaceFilter() {
        return new FaceFilter() {
            @Override
            public boolean accept(MTFaceResult faceResult, MTFace face) {
                // 选择占比最大的人脸返回肤色信息
                MTFace maxFace = face;
                // Because of >=, ties go to the later face. Example: with widths 100, 80 and 120
                // and face at index 0, maxFace ends at index 2, so the filter accepts and face 0
                // does not trigger a skin request.
                int targetFaceIndex = 0;
                for (int index = 0; index < faceResult.faces.length; index++) {
                    MTFace foundFace = faceResult.faces[index];
                    if (foundFace.faceBounds.width() >= maxFace.faceBounds.width()) {
                        targetFaceIndex = index;
                        maxFace = foundFace;
                    }
                }

                // Accepting a face that is not the widest keeps it from setting faceMatched.
                if (maxFace != face) {
                    return true;
                }

                boolean isBeatyMode = face.race.top == 2;

                // Only the widest face with race.top 2 records its index and returns false, which
                // makes the dispatcher request skin data.
                if (isBeatyMode) {
                    targetSkinIndex = targetFaceIndex;
                }

                return !isBeatyMode;
            }
        };
    }

    private void applySkinResult(MTSkinResult skinResult) {
        List<PlistDataBase> list = plistHolder.getPlistDataList();
        // Both stay 0 when there is no result or the index is out of range, and the data is still
        // refreshed with zeros.
        float lightenValue = 0;
        float brightValue = 0;

        // 监听当前肤色信息
        if (skinResult != null && skinResult.skins != null) {
            // Same as reading skins[targetSkinIndex] when it is in range, with no risk of an index
            // error.
            for (int index = 0; index < skinResult.skins.length; index++) {
                if (targetSkinIndex == index) {
                    MTSkin skin = skinResult.skins[index];

                    lightenValue = SkinMetrics.brightnessLevel(skin);
                    brightValue = SkinMetrics.toneValue(skin);
                    break;
                }
            }
        }

        for (PlistDataBase plistDataBase : list) {
            if (plistDataBase instanceof MouthPlistData) {
                MouthPlistData mouthData = (MouthPlistData) plistDataBase;
                // Mouth data receives the lip brightness fraction, and param data receives the
                // tone fraction.
                mouthData.setLightenValue(lightenValue);
            } else if (plistDataBase instanceof ParamPlistData) {
                ParamPlistData paramPlistData = (ParamPlistData) plistDataBase;
                paramPlistData.setLightenValue(brightValue);
            } else {
                // Other data types are skipped without a refresh.
                continue;
            }

            plistDataBase.refresh();
        }
    }

    static class SkinMetrics {
        static float brightnessLevel(MTSkin skin) {
            // 唇色亮度值离散化，百分比化
            int lvl = skin.lipColorSampler.skinBrightLvl;
            // Levels 0 to 10 map to tenths, so 7 gives 0.7; any other level gives 0.
            if (lvl >= 0 && lvl <= 10) {
                return lvl / 10f;
            }
            return 0;
        }

        static float toneValue(MTSkin skin) {
            // 肤色色号
            switch (skin.skinToneSampler.skinTone24) {
                case 0:
                case 1:
                case 2:
                case 8: {
                    return 0.1f;
                }
                case 3:
                case 9:
                case 16:
                case 24: {
                    return 0.2f;
                }
                case 4:
                case 10:
                case 25: {
                    return 0.3f;
                }
                case 5:
                case 11:
                case 17:
                case 32: {
                    return 0.4f;
                }
                case 6:
                case 12:
                case 18:
                case 26:
                case 33: {
                    return 0.5f;
                }
                case 7:
                case 13:
                case 19:
                case 27:
                case 34: {
                    return 0.6f;
                }
                case 14:
                case 20:
                case 28:
                case 35: {
                    return 0.7f;
                }
                case 15:
                case 21:
                case 29:
                case 36: {
                    return 0.8f;
                }
                case 22:
                case 30:
                case 37: {
                    return 0.9f;
                }
                case 23:
                case 31:
                case 38:
                case 39: {
                    return 1.0f;
                }
            }

            // Codes outside 0 to 39 give 0.
            return 0;
        }
    }
}
