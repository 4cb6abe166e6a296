/*
 * Gathers the defect geometry from the skin analysis result held by AnalysisManager and decides
 * which defect tabs the face defect page lists. The constructor reads that result once and caches
 * each kind of geometry in fields; getDefectParts tests those cached fields, while the public
 * getters read the same result again on every call. Acne and fleck marks are rectangles. Black
 * heads, dark circles and wrinkles are lists of point paths, and the dark circle and wrinkle
 * getters merge several face regions into one list each. With no result available, every getter
 * returns null.
 */
package com.lanredor.makeupassistant.report.facedefect;

import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.SkinAnalysisNativeResult;
import com.lanredor.makeupcore.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 瑕疵数据的收集器,用于统一管理瑕疵数据对象的重要参数的收集 </p>
 *
 */
public class DefectDataCollector {

    private SkinAnalysisNativeResult result;
    private List<RectF> acneRects;
    private List<RectF> fleckRects;
    private ArrayList<ArrayList<PointF>> blackEyePaths;
    private ArrayList<ArrayList<PointF>> blackHeadPaths;
    private ArrayList<ArrayList<PointF>> wrinklePaths;

    /**
     * Filled by getDefectParts, which appends to this same list on each call instead of building a
     * new one.
     */
    List<DefectPartPosition> positions;

    public DefectDataCollector() {
        positions = new ArrayList<>();
        // The result must be assigned before the getters below run, because each of them reads it.
        this.result = AnalysisManager.getInstance().getSkinResult();
        acneRects = getAcneRects();
        fleckRects = getFleckRects();
        blackEyePaths = getBlackEyePaths();
        blackHeadPaths = getBlackHeadPaths();
        wrinklePaths = getWrinklePaths();
    }

    /**
     * Returns the result's list as it is, or null when there is no analysis result.
     */
    public List<RectF> getAcneRects() {
        if (result == null) {
            return null;
        }
        return result.getAcneAcneMarkRects();
    }

    public List<RectF> getFleckRects() {
        if (result == null) {
            return null;
        }
        return result.getFleckMarkRects();
    }

    public ArrayList<ArrayList<PointF>> getBlackHeadPaths() {
        if (result == null) {
            return null;
        }
        return result.getBlackHeadPathPoints();
    }

    /**
     * Merges the left and right dark circle paths into one new list, left side first. A side is
     * included only when its has-flag is set and its path list is non-empty. When a result exists
     * but neither side qualifies, the method returns an empty list, not null.
     */
    public ArrayList<ArrayList<PointF>> getBlackEyePaths() {
        if (result == null) {
            return null;
        }
        ArrayList<ArrayList<PointF>> wrinkePaths = new ArrayList<>();
        ArrayList<ArrayList<PointF>> blackEyeLeftPaths = null;
        ArrayList<ArrayList<PointF>> blackEyeRightPaths = null;
        if (result.isHasBlackEyeLeft()) {
            blackEyeLeftPaths = result.getLeftBlackEyePathPoints();
        }
        if (result.isHasBlackEyeRight()) {
            blackEyeRightPaths = result.getRightBlackEyePathPoints();
        }
        if (!ListUtil.isEmpty(blackEyeLeftPaths)) {
            wrinkePaths.addAll(blackEyeLeftPaths);
        }
        if (!ListUtil.isEmpty(blackEyeRightPaths)) {
            wrinkePaths.addAll(blackEyeRightPaths);
        }

        return wrinkePaths;
    }

    /**
     * Concatenates wrinkle paths in a fixed order: forehead, left eye, right eye, left and right
     * nasolabial folds, then left and right crow's feet. A region contributes only when its list
     * is non-empty and its has-flag is true. For example, forehead paths are dropped while
     * isHasForeHeadWrinkle is false.
     */
    public ArrayList<ArrayList<PointF>> getWrinklePaths() {
        if (result == null) {
            return null;
        }
        ArrayList<ArrayList<PointF>> wrinkePaths = new ArrayList<>();
        ArrayList<ArrayList<PointF>> foreadWinkinePaths = result.getForeHeadWrinklePathPoints();
        ArrayList<ArrayList<PointF>> leftWinkinePaths = result.getLeftEyeWrinklePathPoints();
        ArrayList<ArrayList<PointF>> rightWinkinePaths = result.getRightEyeWrinklePathPoints();
        ArrayList<ArrayList<PointF>> leftNasolabialFoldsPath = result.getLeftNasolabialFoldsPath();
        ArrayList<ArrayList<PointF>> rightNasolabialFoldsPath = result.getRightNasolabialFoldsPath();
        ArrayList<ArrayList<PointF>> leftCrowFeedPathPoints = result.getLeftCrowFeedPathPoints();
        ArrayList<ArrayList<PointF>> rightCrowFeedPathPoints = result.getRightCrowFeedPathPoints();
        if (!ListUtil.isEmpty(foreadWinkinePaths) && result.isHasForeHeadWrinkle()) {
            wrinkePaths.addAll(foreadWinkinePaths);
        }
        if (!ListUtil.isEmpty(leftWinkinePaths) && result.isHasWrinkleLeft()) {
            wrinkePaths.addAll(leftWinkinePaths);
        }
        if (!ListUtil.isEmpty(rightWinkinePaths) && result.isHasWrinkleRight()) {
            wrinkePaths.addAll(rightWinkinePaths);
        }
        if (!ListUtil.isEmpty(leftNasolabialFoldsPath) && result.isHasNasolabialFoldsLeft()) {
            wrinkePaths.addAll(leftNasolabialFoldsPath);
        }
        if (!ListUtil.isEmpty(rightNasolabialFoldsPath) && result.isHasNasolabialFoldsRight()) {
            wrinkePaths.addAll(rightNasolabialFoldsPath);
        }
        if (!ListUtil.isEmpty(leftCrowFeedPathPoints) && result.isHasCrowFeedLeft()) {
            wrinkePaths.addAll(leftCrowFeedPathPoints);
        }
        if (!ListUtil.isEmpty(rightCrowFeedPathPoints) && result.isHasCrowFeedRight()) {
            wrinkePaths.addAll(rightCrowFeedPathPoints);
        }
        return wrinkePaths;
    }

    /**
     * Tabs are added in the order dark circles, black heads, acne, fleck, wrinkles, with
     * SKIN_ORIGINAL always added last. For example, detecting only acne and wrinkles gives [ACE,
     * WRINKLE, SKIN_ORIGINAL].
     */
    public List<DefectPartPosition> getDefectParts() {
        if (!ListUtil.isEmpty(blackEyePaths)) {
            positions.add(DefectPartPosition.BLACK_EYE);
        }
        if (!ListUtil.isEmpty(blackHeadPaths)) {
            positions.add(DefectPartPosition.BLACK_HEAD);
        }
        if (!ListUtil.isEmpty(acneRects)) {
            positions.add(DefectPartPosition.ACE);
        }
        if (!ListUtil.isEmpty(fleckRects)) {
            positions.add(DefectPartPosition.FLECK);
        }
        if (!ListUtil.isEmpty(wrinklePaths)) {
            positions.add(DefectPartPosition.WRINKLE);
        }

        positions.add(DefectPartPosition.SKIN_ORIGINAL);
        return positions;
    }
}
