/*
 * Runs the on-device face and skin engine on a bitmap and turns its output into per-feature
 * AnalysisNativeResult entries, stored in AnalysisManager under keys such as "eye", "acne" or
 * "wrinkle". Each public method wraps the bitmap in an engine image, creates a fresh engine,
 * registers its modules, runs a single frame, releases the image and frame, and unregisters the
 * modules in a finally block. Results are published only when exactly one face is found; the face
 * count is returned either way, and it is 0 when the image or a needed result is missing. Skin
 * output goes through SkinAnalysisMapper and is split into a drawable SkinAnalysisNativeResult
 * plus a set of coded per-feature results.
 */
package com.lanredor.makeupassistant.analysis2;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.AnalysisNativeResult;
import com.lanredor.makeupassistant.bean.NumberCountBean;
import com.lanredor.makeupassistant.bean.PandaEyeBean;
import com.lanredor.makeupassistant.bean.SensitiveBean;
import com.lanredor.makeupassistant.bean.SkinAnalysisNativeResult;
import com.lanredor.makeupassistant.bean.wrinkle.ServerWrikleBean;
import com.lanredor.makeupassistant.facialfeature.FacialFeatureCodes;
import com.lanredor.makeupassistant.facialfeature.FacialFeatureConverter;
import com.lanredor.makeupassistant.skin.SkinAnalysis;
import com.lanredor.makeupassistant.skin.SkinAnalysisMapper;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinOption;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * MTLAB分析
 */
public class FaceSkinAnalyzer {

    /**
     * 检测人脸个数
     */
    public static int detectFaceCount(Bitmap bitmap) {
        // If the bitmap cannot be wrapped, 0 is returned before any engine or module is created,
        // so there is nothing to unregister.
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(bitmap);
        if (image == null) {
            return 0;
        }

        // A new engine is built on every call, so calls share no engine state.
        MeituAiEngine engine = new MeituAiEngine(BaseApplication.getApplication(), 0);
        // 人脸检测
        MTFaceOption faceOption = new MTFaceOption();
        faceOption.option = 13656321L;
        faceOption.mode = 2;
        // Capping detection at 2 faces still lets the caller tell a single face from more than
        // one.
        faceOption.maxFaceNum = 2;
        engine.registerModule(faceOption.detectorType(), faceOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.faceOption =faceOption;
        // 运算mtlb
        MTAiEngineResult result = engine.run(frame, option);

        // The image and frame are released right after run and before the result is read; only the
        // result object is used after this point.
        image.release();
        frame.clearFrame();

        int faceCount =0;

        try {
            // A null result at any level counts as 0 faces, and the finally block still
            // unregisters the module.
            if (result == null || result.faceResult == null || result.faceResult.faces == null) {
                return faceCount;
            }
            faceCount = result.faceResult.faces.length;
            // Feature codes are published only for a single face; with two faces the count is
            // returned and AnalysisManager is left unchanged.
            if (faceCount ==1 ){
                FacialFeatureCodes codes = FacialFeatureConverter.convertFacialFeatures(result.faceResult.faces[0]);
                if (codes != null) {
                    // A null conversion publishes nothing, but the count of 1 is still returned.
                    publishFaceResults(codes);
                }
            }
        }finally {
            engine.unregisterModule(faceOption.detectorType());
        }

        return faceCount;
    }

    // 五官信息
    private static void publishFaceResults(FacialFeatureCodes faceInfo) {
        // Each feature becomes one AnalysisNativeResult whose position equals the key it is stored
        // under. Its result is a list of code strings in a fixed order: eyebrow is type,
        // thickness, distribution, spacing; eyelids are left then right; lip is thickness then
        // peak.
        AnalysisNativeResult eyebrowType = new AnalysisNativeResult();
        eyebrowType.setPosition("eyebrow");
        List<String> eyebrowTypeResult = new ArrayList<>();
        eyebrowTypeResult.add(faceInfo.getEyebrowType());
        eyebrowTypeResult.add(faceInfo.getEyebrowThick());
        eyebrowTypeResult.add(faceInfo.getEyebrowDistribute());
        eyebrowTypeResult.add(faceInfo.getEyebrowSpacing());

        eyebrowType.setResult(eyebrowTypeResult);

        AnalysisNativeResult eyeType = new AnalysisNativeResult();
        eyeType.setPosition("eye");
        List<String> eyeTypeResult = new ArrayList<>();
        eyeTypeResult.add(faceInfo.getEyeArea());
        eyeType.setResult(eyeTypeResult);

        AnalysisNativeResult eyeSpacingType = new AnalysisNativeResult();
        eyeSpacingType.setPosition("eye_distance");
        List<String> eyeSpacingTypeResult = new ArrayList<>();
        eyeSpacingTypeResult.add(faceInfo.getEyeSpacing());
        eyeSpacingType.setResult(eyeSpacingTypeResult);

        AnalysisNativeResult eyelidsType = new AnalysisNativeResult();
        eyelidsType.setPosition("eyelids");
        List<String> eyelidsTypeResult = new ArrayList<>();
        eyelidsTypeResult.add(faceInfo.getLeftEyelid());
        eyelidsTypeResult.add(faceInfo.getRightEyelid());
        eyelidsType.setResult(eyelidsTypeResult);

        AnalysisNativeResult lipType = new AnalysisNativeResult();
        lipType.setPosition("lip_type");
        List<String> lipTpeResult = new ArrayList<>();
        lipTpeResult.add(faceInfo.getLipThick());
        lipTpeResult.add(faceInfo.getLipPeak());
        lipType.setResult(lipTpeResult);

        AnalysisNativeResult noseTypeType = new AnalysisNativeResult();
        noseTypeType.setPosition("nose_type");
        List<String> noseTypeTpeResult = new ArrayList<>();
        noseTypeTpeResult.add(faceInfo.getNoseWing());
        noseTypeType.setResult(noseTypeTpeResult);

        AnalysisNativeResult cheekBonesType = new AnalysisNativeResult();
        cheekBonesType.setPosition("cheek_bones");
        List<String> cheekBonesTpeResult = new ArrayList<>();
        cheekBonesTpeResult.add(faceInfo.getCheek());
        cheekBonesType.setResult(cheekBonesTpeResult);

        AnalysisNativeResult chinType = new AnalysisNativeResult();
        chinType.setPosition("chin");
        List<String> chinTpeResult = new ArrayList<>();
        chinTpeResult.add(faceInfo.getJaw());
        chinType.setResult(chinTpeResult);

        AnalysisNativeResult foreType = new AnalysisNativeResult();
        foreType.setPosition("face");
        List<String> foreTpeResult = new ArrayList<>();
        foreTpeResult.add(faceInfo.getFaceType());
        foreType.setResult(foreTpeResult);

        // All nine entries use distinct keys, so the order of these puts does not matter.
        AnalysisManager.getInstance().putResult("eye_distance", eyeSpacingType);
        AnalysisManager.getInstance().putResult("eyebrow", eyebrowType);
        AnalysisManager.getInstance().putResult("eye", eyeType);
        AnalysisManager.getInstance().putResult("eyelids", eyelidsType);
        AnalysisManager.getInstance().putResult("lip_type", lipType);
        AnalysisManager.getInstance().putResult("nose_type", noseTypeType);
        AnalysisManager.getInstance().putResult("cheek_bones", cheekBonesType);
        AnalysisManager.getInstance().putResult("chin", chinType);
        AnalysisManager.getInstance().putResult("face", foreType);

    }


    // 解析数据

    /**
     * @return 检测人脸个数
     */
    public static int detectSkinAnalysis(Bitmap bitmap) {
        // Same flow as detectFaceCount, but a skin module is registered beside the face module,
        // and the face module uses its own option mask.
        MTAiEngineImage image = MTAiEngineImage.createImageFromBitmap(bitmap);
        if (image == null) {
            return 0;
        }

        MeituAiEngine engine = new MeituAiEngine(BaseApplication.getApplication(), 0);
        // 人脸检测
        MTFaceOption faceOption = new MTFaceOption();
        faceOption.option = 12582937L;

        faceOption.mode = 2;
        faceOption.maxFaceNum = 2;
        // 皮肤检测
        MTSkinOption skinOption = new MTSkinOption();
        skinOption.option = 10660597L;

        // Both modules registered here are unregistered together in the finally block below.
        engine.registerModule(faceOption.detectorType(), faceOption);
        engine.registerModule(skinOption.detectorType(), skinOption);

        MTAiEngineFrame frame = new MTAiEngineFrame();
        frame.colorImage = image;

        MTAiEngineEnableOption option = new MTAiEngineEnableOption();
        option.faceOption = faceOption;
        option.skinOption = skinOption;
        // 运算mtlb
        MTAiEngineResult result = engine.run(frame, option);

        image.release();
        frame.clearFrame();

        int faceCount = 0;

        try {
            // Missing skin output returns 0 even when faces were found, so face data alone
            // publishes nothing from this method.
            if (result == null || result.faceResult == null || result.faceResult.faces == null || result.skinResult == null || result.skinResult.skins == null) {
                return faceCount;
            }
            faceCount = result.faceResult.faces.length;
            // The first skin entry is paired with the only face and mapped into a SkinAnalysis
            // before publishing.
            if (faceCount == 1) { // 仅保存单脸的数据
                MTFace mtFace = result.faceResult.faces[0];
                SkinAnalysis sa = SkinAnalysisMapper.toSkinAnalysis(result.skinResult.skins[0]);
                publishSkinResults(mtFace, sa);
            }

        } finally {
            engine.unregisterModule(faceOption.detectorType());
            engine.unregisterModule(skinOption.detectorType());
        }

        return faceCount;
    }

    /**
     * Maps the engine's skin type to a skin-quality code: 0 gives ha01, 1 gives ha02, 2 gives
     * ha03, and any other value, negatives included, gives ha04.
     */
    private static String toHaCode(int skinType) {
        String type;
        switch (skinType) {
            case 0:
                type = "ha01";
                break;
            case 1:
                type = "ha02";
                break;
            case 2:
                type = "ha03";
                break;
            default:
                type = "ha04";
                break;
        }
        return type;
    }

    private static void publishSkinResults(MTFace mtFace, SkinAnalysis skinAnalysis) {
        // Flaw rectangles are sorted by type into two lists: types 4, 6 and 7 go to acne, type 2
        // goes to blemish, and every other type is dropped. Both lists are drawn through sk and
        // are also counted for the acne and spot results below.
        ArrayList<RectF> acneRectFS = new ArrayList<>();
        ArrayList<RectF> blemishRectFS = new ArrayList<>();

        SkinAnalysis.Flaw skin_flaw = skinAnalysis.getFlaw();
        if (skin_flaw != null) {
            RectF[] rects = skin_flaw.rects;
            int[] type = skin_flaw.types;
            if (rects != null && type != null) {
                // The loop walks the types array and reads rects at the same index, so the two
                // arrays are paired by position.
                for (int i = 0; i < type.length; i++) {
                    int t = type[i];
                    switch (t) {
                        case 4:
                        case 6:
                        case 7:
                            acneRectFS.add(rects[i]);
                            break;
                        case 2:
                            blemishRectFS.add(rects[i]);
                            break;
                    }
                }
            }
        }
        // sk collects the geometry for drawing (path points, rects and face bounds) and is saved
        // as one object through saveSkinAnalysis, separately from the coded results put
        // afterwards.
        SkinAnalysisNativeResult sk = new SkinAnalysisNativeResult();
        //黑头检测
        SkinAnalysis.BlackHead blackHead = skinAnalysis.getBlackHead();
        if (blackHead != null) {
            // Each block below copies a feature into sk only when the mapper produced it; a null
            // feature leaves those fields of sk at their defaults.
            sk.setBlackHeadCount(blackHead.count);
            sk.setBlackHeadPathPoints(blackHead.pathPoints);
        }
        // 黑眼圈
        SkinAnalysis.PandaEye pandaEye = skinAnalysis.getPandaEye();
        if (pandaEye != null) {
            sk.setHasBlackEyeLeft(pandaEye.left);
            sk.setHasBlackEyeRight(pandaEye.right);
            sk.setLeftBlackEyePathPoints(pandaEye.leftPathPoints);
            sk.setRightBlackEyePathPoints(pandaEye.rightPathPoints);

        }
        // 鱼尾纹
        SkinAnalysis.CrowFeet crowFeet = skinAnalysis.getCrowFeet();
        if (crowFeet != null) {
            sk.setHasCrowFeedLeft(crowFeet.left);
            sk.setHasCrowFeedRight(crowFeet.right);
            sk.setLeftCrowFeedPathPoints(crowFeet.leftPathPoints);
            sk.setRightCrowFeedPathPoints(crowFeet.rightPathPoints);
        }
        // 眼纹检测/纹路
        SkinAnalysis.EyeWrinkle eyeWrinkle = skinAnalysis.getEyeWrinkle();
        if (eyeWrinkle != null) {
            sk.setHasWrinkleLeft(eyeWrinkle.wrinkleLeft);
            sk.setHasWrinkleRight(eyeWrinkle.wrinkleRight);
            sk.setLeftEyeWrinklePathPoints(eyeWrinkle.leftPathPoints);
            sk.setRightEyeWrinklePathPoints(eyeWrinkle.rightPathPoints);
        }
        // The acne and blemish lists are set even when empty, so missing flaw data still gives two
        // empty lists rather than nulls.
        sk.setAcneAcneMarkRects(acneRectFS);
        sk.setFleckMarkRects(blemishRectFS);
        // 法令纹
        SkinAnalysis.NasolabialFold nasolabialFold = skinAnalysis.getNasolabialFold();
        if (nasolabialFold != null) {
            sk.setHasNasolabialFoldsLeft(nasolabialFold.left);
            sk.setHasNasolabialFoldsRight(nasolabialFold.right);
            sk.setLeftNasolabialFoldsPath(nasolabialFold.leftPathPoints);
            sk.setRightNasolabialFoldsPath(nasolabialFold.rightPathPoints);
        }
        // 抬头纹
        SkinAnalysis.ForeheadWrinkle foreheadWrinkle = skinAnalysis.getForeheadWrinkle();
        if (foreheadWrinkle != null) {
            sk.setHasForeHeadWrinkle(foreheadWrinkle.wrinkle);
            sk.setForeHeadWrinklePathPoints(foreheadWrinkle.pathPoints);
        }
        // The face bounds come from the face module's result, not from the skin result.
        sk.setFaceRect(mtFace.faceBounds);
        AnalysisManager.getInstance().saveSkinAnalysis(sk);

        // sex
        AnalysisNativeResult sex = new AnalysisNativeResult();
        sex.setPosition("sex");
        // A top gender value of 1 is stored as 1; any other value is stored as 2.
        sex.setResult(mtFace.gender.top == 1 ? 1 : 2);
        AnalysisManager.getInstance().putResult("sex", sex);

        if (pandaEye != null) {
            // Left and right eye findings are merged into one PandaEyeBean per code. Left entries
            // come first with position {1,0}. A right entry with the same code sets position[1] to
            // 1 and keeps the higher level; otherwise it is added with {0,1}. For example, left
            // type 0 at level 2 and right type 0 at level 3 give one ja03 bean with level 3 and
            // position {1,1}.
            AnalysisNativeResult darkCircles = new AnalysisNativeResult();
            darkCircles.setPosition("dark_circles");
            HashMap<String, PandaEyeBean> darkCirclesResult = new HashMap<>(3);
            String left = "0";
            int leftLevel = 0;

            int rightLevel = 0;
            if (pandaEye.left) {
                // A side's type and level arrays are read only when both exist and have equal
                // length; otherwise that side adds nothing.
                if (pandaEye.leftType != null && pandaEye.leftLevel != null && pandaEye.leftType.length == pandaEye.leftLevel.length) {
                    for (int i = 0; i < pandaEye.leftType.length; i++) {
                        left = toJaCode(pandaEye.leftType[i]);
                        leftLevel = pandaEye.leftLevel[i];
                        // Within the left side, a repeated code replaces the earlier bean, so the
                        // last level wins.
                        darkCirclesResult.put(left, new PandaEyeBean(left, leftLevel, new int[]{1, 0}));
                    }
                }
            }
            if (pandaEye.right) {
                if (pandaEye.rightType != null && pandaEye.rightLevel != null && pandaEye.rightType.length == pandaEye.rightLevel.length) {
                    for (int i = 0; i < pandaEye.rightLevel.length; i++) {
                        left = toJaCode(pandaEye.rightType[i]);
                        rightLevel = pandaEye.rightLevel[i];
                        PandaEyeBean pe = darkCirclesResult.get(left);
                        if (pe != null) {
                            if (rightLevel > pe.getLevel()) {
                                pe.setLevel(rightLevel);
                            }
                            // The position array of the stored bean is changed in place, so the
                            // left flag it already holds is kept.
                            pe.getPosition()[1] = 1;
                        } else {
                            darkCirclesResult.put(left, new PandaEyeBean(left, rightLevel, new int[]{0, 1}));
                        }
                    }
                }
            }
            ArrayList<PandaEyeBean> pandaEyeBeans = new ArrayList<>();
            // Beans are copied in HashMap key order, so their order in the list is not fixed.
            Set<String> darkCirclesResultKeys = darkCirclesResult.keySet();
            for (String key : darkCirclesResultKeys) {
                pandaEyeBeans.add(darkCirclesResult.get(key));
            }
            // With nothing from either side, one ja04 bean with level 0 and position {0,0} is
            // reported, so the list is never empty.
            if (pandaEyeBeans.size() == 0) {
                pandaEyeBeans.add(new PandaEyeBean("ja04", 0, new int[]{0, 0}));
            }
            darkCircles.setResult(pandaEyeBeans);
            AnalysisManager.getInstance().putResult("dark_circles", darkCircles);
        }

        SkinAnalysis.SkinType skinType = skinAnalysis.getSkinType();
        if (skinType != null) {
            // skin_quality
            AnalysisNativeResult skin_quality = new AnalysisNativeResult();
            skin_quality.setPosition("skin_quality");
            ArrayList<String> skin_qualityResult = new ArrayList<>();
            // The result is a list holding the single code from toHaCode.
            skin_qualityResult.add(toHaCode(skinType.type));
            skin_quality.setResult(skin_qualityResult);
            AnalysisManager.getInstance().putResult("skin_quality", skin_quality);
        }

        // acne
        AnalysisNativeResult acne = new AnalysisNativeResult();
        acne.setPosition("acne");
        // The acne count is the number of type 4, 6 and 7 flaw rects; it is published even without
        // flaw data, as a count of 0.
        NumberCountBean acneRes = new NumberCountBean(acneRectFS.size());
        acne.setResult(acneRes);
        AnalysisManager.getInstance().putResult("acne", acne);

        //wrinkle
        AnalysisNativeResult wrinkle = new AnalysisNativeResult();
        wrinkle.setPosition("wrinkle");
        // A wrinkle kind stays unset when neither side has a finding. Kinds that are set use
        // {left,right} 0/1 flags, so fine lines on the right only give {0,1}.
        ServerWrikleBean wrinkleRes = new ServerWrikleBean();

        if(eyeWrinkle != null) {
            if (eyeWrinkle.finelineLeft || eyeWrinkle.finelineRight) {
                int[] xw = new int[2];
                if (eyeWrinkle.finelineLeft) {
                    xw[0] = 1;
                }
                if (eyeWrinkle.finelineRight) {
                    xw[1] = 1;
                }
                wrinkleRes.setXiwen(xw);
            }
            // These are the same wrinkle flags already copied into sk above, now recorded as 0/1
            // flags.
            if (eyeWrinkle.wrinkleLeft || eyeWrinkle.wrinkleRight) {
                int[] zw = new int[2];
                if (eyeWrinkle.wrinkleLeft) {
                    zw[0] = 1;
                }
                if (eyeWrinkle.wrinkleRight) {
                    zw[1] = 1;
                }
                wrinkleRes.setZhouwen(zw);
            }

        }

        if (nasolabialFold != null) {
            if (nasolabialFold.left || nasolabialFold.right) {
                int[] fl = new int[2];
                if (nasolabialFold.left) {
                    fl[0] = 1;
                }
                if (nasolabialFold.right) {
                    fl[1] = 1;
                }
                wrinkleRes.setFalingwen(fl);
            }

        }

        if (crowFeet != null) {
            if (crowFeet.left || crowFeet.right) {
                int[] yw = new int[2];
                if (crowFeet.left) {
                    yw[0] = 1;
                }
                if (crowFeet.right) {
                    yw[1] = 1;
                }
                wrinkleRes.setYuweiwen(yw);
            }
        }

        if (foreheadWrinkle != null) {
            if (foreheadWrinkle.wrinkle) {
                // The forehead has no sides, so its flag array has a single element.
                int[] tw = new int[1];
                tw[0] = 1;
                wrinkleRes.setTaitouwen(tw);
            }

        }

        // The wrinkle entry is always published, even when every field is unset.
        wrinkle.setResult(wrinkleRes);
        AnalysisManager.getInstance().putResult("wrinkle", wrinkle);


        // blackhead
        if (blackHead != null) {
            AnalysisNativeResult blackhead = new AnalysisNativeResult();
            blackhead.setPosition("blackhead");
            // The blackhead count is taken directly from the engine and published only when
            // blackhead data exists.
            NumberCountBean blackHeadRes = new NumberCountBean(blackHead.count);
            blackhead.setResult(blackHeadRes);
            AnalysisManager.getInstance().putResult("blackhead", blackhead);
        }

        // skinAge
        AnalysisNativeResult skinAge = new AnalysisNativeResult();
        skinAge.setPosition("skin_age");
        // Skin age is the face module's age estimate, not an output of the skin module.
        skinAge.setResult(mtFace.age.value);
        AnalysisManager.getInstance().putResult("skin_age", skinAge);

        // skinBright==brightLevel ||skinTone==hueDelta
        SkinAnalysis.SkinTone skinTone = skinAnalysis.getSkinTone();
        if (skinTone != null) {
            // Brightness and hue are published under two separate keys, and only when tone data
            // exists.
            AnalysisNativeResult skinBright = new AnalysisNativeResult();
            skinBright.setPosition("skin_bright");
            skinBright.setResult(skinTone.brightLevel);
            AnalysisManager.getInstance().putResult("skin_bright", skinBright);

            AnalysisNativeResult skinToneAn = new AnalysisNativeResult();
            skinToneAn.setPosition("skin_tone");
            skinToneAn.setResult(skinTone.hueDelta);
            AnalysisManager.getInstance().putResult("skin_tone", skinToneAn);
        }

        SkinAnalysis.SkinSensitivity skinSensitivity = skinAnalysis.getSkinSensitivity();
        if (skinSensitivity != null) {
            AnalysisNativeResult skinSensitive = new AnalysisNativeResult();
            skinSensitive.setPosition("sensitive_muscle");
            // A non-sensitive result is reported as flag 0 with score 0.0, so the engine's score
            // is not passed on in that case.
            if(skinSensitivity.sensitive){
                skinSensitive.setResult(new SensitiveBean(1,skinSensitivity.score));
            }else {
                skinSensitive.setResult(new SensitiveBean(0,0.0F));
            }
            AnalysisManager.getInstance().putResult("sensitive_muscle", skinSensitive);
        }

        // pore
        SkinAnalysis.Pore pore = skinAnalysis.getPore();
        if (pore != null) {
            AnalysisNativeResult poreAn = new AnalysisNativeResult();
            poreAn.setPosition("pore");
            // Pore flags become 0/1 values in the fixed order left cheek, right cheek, forehead,
            // between brows; forehead pores alone give [0,0,1,0].
            int leftcheek = pore.leftCheek ? 1 : 0;
            int rightcheek = pore.rightCheek ? 1 : 0;
            int forehead = pore.forehead ? 1 : 0;
            int betweenBrows = pore.betweenBrows ? 1 : 0;
            List<Integer> poreArray =new ArrayList<>();
            poreArray.add(leftcheek);
            poreArray.add(rightcheek);
            poreArray.add(forehead);
            poreArray.add(betweenBrows);
            poreAn.setResult(poreArray);
            AnalysisManager.getInstance().putResult("pore", poreAn);
        }

        // spot
        AnalysisNativeResult spot = new AnalysisNativeResult();
        spot.setPosition("spot");
        // The spot count is the number of type 2 flaw rects, so it is 0 when there is no flaw
        // data.
        NumberCountBean spotRes = new NumberCountBean(blemishRectFS.size());
        spot.setResult(spotRes);
        AnalysisManager.getInstance().putResult("spot", spot);
    }

    /**
     * Maps the dark-circle type in reverse order: 0 gives ja03, 1 gives ja02, 2 gives ja01, and
     * any other value gives ja04, the same code the empty placeholder above uses.
     */
    private static String toJaCode(int type) {
        String code;
        switch (type) {
            case 0:
                code = "ja03";
                break;
            case 1:
                code = "ja02";
                break;
            case 2:
                code = "ja01";
                break;
            default:
                code = "ja04";
                break;
        }
        return code;
    }
}
