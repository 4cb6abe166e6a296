/*
 * Converts an MTSkin result into the app's SkinAnalysis model one attribute at a time.
 * toSkinAnalysis reads each of twelve attribute fields of the source, passes it to a matching
 * private convert method and stores the result through the matching setter. Every converter
 * returns null for null input and otherwise builds a new holder, copying scalar fields by value.
 * Lists and arrays are assigned by reference, so the model shares them with the source object. The
 * panda-eye enum arrays are the only values that are transformed; typesToCodes and levelsToCodes
 * turn them into new int arrays.
 */
package com.lanredor.makeupassistant.skin;

import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkin;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTBlackHead;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTCrowFeet;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTEyeWrinkle;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTFlaw;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTForeheadWrinkle;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTNasolabialFold;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPandaEye;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPore;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTShinyFace;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinSensitivity;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinTone;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinType;

public class SkinAnalysisMapper {

    /**
     * Copies four flags, two area percents and both path lists field by field; the path lists are
     * the source's own objects, so changing one changes the other.
     */
    private static SkinAnalysis.EyeWrinkle convertEyeWrinkle(MTEyeWrinkle src) {
        if (src == null) return null;

        SkinAnalysis.EyeWrinkle dest = new SkinAnalysis.EyeWrinkle();
        dest.wrinkleLeft = src.wrinkle_left;
        dest.wrinkleRight = src.wrinkle_right;
        dest.finelineLeft = src.fineline_left;
        dest.finelineRight = src.fineline_right;
        dest.leftAreaPercent = src.left_area_percent;
        dest.rightAreaPercent = src.right_area_percent;
        dest.leftPathPoints = src.left_path_points;
        dest.rightPathPoints = src.right_path_points;
        return dest;
    }

    /**
     * Only isSensitive and sensitiveScore are read, so extraValue keeps its default of 0.
     */
    private static SkinAnalysis.SkinSensitivity convertSkinSensitivity(MTSkinSensitivity src) {
        if (src == null) return null;

        SkinAnalysis.SkinSensitivity dest = new SkinAnalysis.SkinSensitivity();
        dest.sensitive = src.isSensitive;
        dest.score = src.sensitiveScore;
        return dest;
    }

    /**
     * The three int fields pass through unchanged, with no range check.
     */
    private static SkinAnalysis.SkinTone convertSkinTone(MTSkinTone src) {
        if (src == null) return null;

        SkinAnalysis.SkinTone dest = new SkinAnalysis.SkinTone();
        dest.tone24 = src.skinTone24;
        dest.brightLevel = src.skinBrightLvl;
        dest.hueDelta = src.skinHueDelta;
        return dest;
    }

    /**
     * pathPoints becomes the same list object the source holds, not a copy.
     */
    private static SkinAnalysis.BlackHead convertBlackHead(MTBlackHead src) {
        if (src == null) return null;

        SkinAnalysis.BlackHead dest = new SkinAnalysis.BlackHead();
        dest.count = src.blackheads_count;
        dest.areaPercent = src.blackheads_area_percent;
        dest.pathPoints = src.path_points;
        return dest;
    }

    /**
     * Flags, area percents and path lists map one-to-one by side; the lists are shared with the
     * source.
     */
    private static SkinAnalysis.CrowFeet convertCrowFeet(MTCrowFeet src) {
        if (src == null) return null;

        SkinAnalysis.CrowFeet dest = new SkinAnalysis.CrowFeet();
        dest.left = src.crowfeet_left;
        dest.right = src.crowfeet_right;
        dest.leftAreaPercent = src.left_area_percent;
        dest.rightAreaPercent = src.right_area_percent;
        dest.leftPathPoints = src.left_path_points;
        dest.rightPathPoints = src.right_path_points;
        return dest;
    }

    /**
     * rects and types are the source arrays themselves; count is copied separately and is not
     * checked against their lengths.
     */
    private static SkinAnalysis.Flaw convertFlaw(MTFlaw src) {
        if (src == null) return null;

        SkinAnalysis.Flaw dest = new SkinAnalysis.Flaw();
        dest.count = src.skinFlawCount;
        dest.rects = src.skinFlawRect;
        dest.types = src.skinFlawType;
        return dest;
    }

    /**
     * forehead_wrinkle and wrinkle_area_percent feed wrinkle and areaPercent; the path list is
     * shared by reference.
     */
    private static SkinAnalysis.ForeheadWrinkle convertForeheadWrinkle(MTForeheadWrinkle src) {
        if (src == null) return null;

        SkinAnalysis.ForeheadWrinkle dest = new SkinAnalysis.ForeheadWrinkle();
        dest.wrinkle = src.forehead_wrinkle;
        dest.areaPercent = src.wrinkle_area_percent;
        dest.pathPoints = src.path_points;
        return dest;
    }

    /**
     * Same per-side mapping as convertCrowFeet, with the flags read from the nasolabialfold_
     * fields.
     */
    private static SkinAnalysis.NasolabialFold convertNasolabialFold(MTNasolabialFold src) {
        if (src == null) return null;

        SkinAnalysis.NasolabialFold dest = new SkinAnalysis.NasolabialFold();
        dest.left = src.nasolabialfold_left;
        dest.right = src.nasolabialfold_right;
        dest.leftAreaPercent = src.left_area_percent;
        dest.rightAreaPercent = src.right_area_percent;
        dest.leftPathPoints = src.left_path_points;
        dest.rightPathPoints = src.right_path_points;
        return dest;
    }

    /**
     * Path lists are shared with the source, but each enum array becomes a new int array, so the
     * code arrays do not track later changes to the source arrays; any of the four results may be
     * null (see typesToCodes).
     */
    private static SkinAnalysis.PandaEye convertPandaEye(MTPandaEye src) {
        if (src == null) return null;

        SkinAnalysis.PandaEye dest = new SkinAnalysis.PandaEye();
        dest.left = src.left_panda_eye;
        dest.right = src.right_panda_eye;
        dest.leftType = typesToCodes(src.left_type);
        dest.leftLevel = levelsToCodes(src.left_level);
        dest.rightType = typesToCodes(src.right_type);
        dest.rightLevel = levelsToCodes(src.right_level);
        dest.leftPathPoints = src.left_path_points;
        dest.rightPathPoints = src.right_path_points;
        return dest;
    }

    /**
     * Field names differ slightly (betweenBrow becomes betweenBrows); each line sets a different
     * field, so their order carries no meaning.
     */
    private static SkinAnalysis.Pore convertPore(MTPore src) {
        if (src == null) return null;

        SkinAnalysis.Pore dest = new SkinAnalysis.Pore();
        dest.forehead = src.forehead;
        dest.betweenBrows = src.betweenBrow;
        dest.rightCheek = src.rightCheek;
        dest.leftCheek = src.leftCheek;
        return dest;
    }

    /**
     * The source area field is named skiny_area_percent, and it feeds areaPercent; rects is the
     * source array itself.
     */
    private static SkinAnalysis.ShinyFace convertShinyFace(MTShinyFace src) {
        if (src == null) return null;

        SkinAnalysis.ShinyFace dest = new SkinAnalysis.ShinyFace();
        dest.count = src.shiny_count;
        dest.areaPercent = src.skiny_area_percent;
        dest.rects = src.shiny_rects;
        return dest;
    }

    /**
     * Overwrites the -1 default of type with whatever skinType the source holds.
     */
    private static SkinAnalysis.SkinType convertSkinType(MTSkinType src) {
        if (src == null) return null;

        SkinAnalysis.SkinType dest = new SkinAnalysis.SkinType();
        dest.type = src.skinType;
        dest.tregionShinyRatio = src.tregionShinyRatio;
        dest.cheekRedValue = src.cheekRedValue;
        return dest;
    }

    /**
     * analysis must not be null, because reading analysis.eyeWrinkle would throw
     * NullPointerException. The twelve conversions are independent of each other, so their order
     * has no effect. A missing attribute yields a null part rather than an empty holder.
     */
    public static SkinAnalysis toSkinAnalysis(MTSkin analysis) {
        SkinAnalysis skinAnalysis = new SkinAnalysis();
        skinAnalysis.setEyeWrinkle(convertEyeWrinkle(analysis.eyeWrinkle));
        skinAnalysis.setCrowFeet(convertCrowFeet(analysis.crowFeet));
        skinAnalysis.setNasolabialFold(convertNasolabialFold(analysis.nasolabialFold));
        skinAnalysis.setForeheadWrinkle(convertForeheadWrinkle(analysis.foreheadWrinkle));
        skinAnalysis.setFlaw(convertFlaw(analysis.flaw));
        skinAnalysis.setPore(convertPore(analysis.pore));
        skinAnalysis.setSkinTone(convertSkinTone(analysis.skinTone));
        skinAnalysis.setSkinType(convertSkinType(analysis.skinType));
        skinAnalysis.setSkinSensitivity(convertSkinSensitivity(analysis.skinSensitivity));
        skinAnalysis.setShinyFace(convertShinyFace(analysis.shiny));
        skinAnalysis.setPandaEye(convertPandaEye(analysis.pandaEye));
        skinAnalysis.setBlackHead(convertBlackHead(analysis.blackHead));
        return skinAnalysis;
    }

    /**
     * Each element gets its own code: MTEyeShadow gives 1, MTEyePigment 2 and MTEyeNoneShadow 3,
     * and any other constant keeps the starting 0. For example, [MTEyePigment, MTEyeShadow] gives
     * [2, 1]. Null or empty input returns null, not an empty array. A null element makes the enum
     * switch throw NullPointerException.
     */
    private static int[] typesToCodes(MTPandaEye.MTPandaEyeType[] types) {
        if (types == null || types.length == 0) {
            return null;
        }
        int[] codes = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            // 0 is the fallback for any constant without a case, because the switch has no default
            // branch.
            int code = 0;
            switch (types[i]) {
                case MTEyeShadow:
                    code = 1;
                    break;
                case MTEyePigment:
                    code = 2;
                    break;
                case MTEyeNoneShadow:
                    code = 3;
                    break;
            }
            codes[i] = code;
        }
        return codes;
    }

    /**
     * Works the same way as typesToCodes: MTPandaEyeLevelMild gives 1, MTPandaEyeLevelModerate 2,
     * MTPandaEyeSerious 3 and anything else 0. For example, [MTPandaEyeSerious,
     * MTPandaEyeLevelMild] gives [3, 1]. Null or empty input returns null, and a null element
     * throws NullPointerException in the switch.
     */
    private static int[] levelsToCodes(MTPandaEye.MTPandaEyeLevel[] levels) {
        if (levels == null || levels.length == 0) {
            return null;
        }
        int[] codes = new int[levels.length];
        for (int i = 0; i < levels.length; i++) {
            // Starts at 0 so that a level without a case is stored as 0.
            int code = 0;
            switch (levels[i]) {
                case MTPandaEyeLevelMild:
                    code = 1;
                    break;
                case MTPandaEyeLevelModerate:
                    code = 2;
                    break;
                case MTPandaEyeSerious:
                    code = 3;
                    break;
            }
            codes[i] = code;
        }
        return codes;
    }
}
