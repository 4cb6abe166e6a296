/*
 * Collects skin detection output for one face: point paths for blackheads and for each wrinkle,
 * dark circle and fold region, rectangles for acne and fleck marks, and a face rectangle. Each
 * path region pairs a list of polylines with a boolean flag, and the class keeps no link between
 * the two, so a flag can be true while its list is null or empty. Every field is filled by a
 * setter that stores the given object without copying, so the lists stay shared with whoever
 * supplied them.
 */
package com.lanredor.makeupassistant.bean;

import android.graphics.PointF;
import android.graphics.RectF;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.ArrayList;

public class SkinAnalysisNativeResult extends BaseBean {
    /**
     * Each inner list is one polyline of points, so the outer size is the number of paths found.
     */
    private ArrayList<ArrayList<PointF>> blackHeadPathPoints; //黑头数据
    /**
     * Stored separately from blackHeadPathPoints and never derived from its size, so the count and
     * the path list can disagree.
     */
    private int blackHeadCount;
    /**
     * Null until setAcneAcneMarkRects is called, like every reference field here that no setter
     * has yet filled.
     */
    private ArrayList<RectF> acneAcneMarkRects; //点痘疤数据
    private ArrayList<RectF> fleckMarkRects;
    /**
     * Nothing in this class ties the coordinates of the other fields to this rectangle; any
     * relation between them is up to the code that fills them.
     */
    private RectF faceRect; //人脸框数据
    //眼部检测
    private ArrayList<ArrayList<PointF>> rightEyeWrinklePathPoints; //眼部皱纹
    /**
     * Set independently of rightEyeWrinklePathPoints, so a caller reading the paths still has to
     * check them for null.
     */
    private boolean hasWrinkleRight;//眼部皱纹左右
    private ArrayList<ArrayList<PointF>> leftEyeWrinklePathPoints; //眼部皱纹
    private boolean hasWrinkleLeft;//眼部皱纹左右
    private ArrayList<ArrayList<PointF>> leftBlackEyePathPoints; //黑眼圈
    private boolean hasBlackEyeLeft;//黑眼圈左右
    private ArrayList<ArrayList<PointF>> rightBlackEyePathPoints; //黑眼圈
    private boolean hasBlackEyeRight;//黑眼圈左右
    private ArrayList<ArrayList<PointF>> foreHeadWrinklePathPoints; //前额皱纹
    /**
     * The forehead has a single path list and flag, unlike the eye, dark circle, crow's feet and
     * fold regions, which each come as a left and right pair.
     */
    private boolean hasForeHeadWrinkle;
    private ArrayList<ArrayList<PointF>> rightCrowFeedPathPoints; //鱼尾纹
    private boolean hasCrowFeedRight;//鱼尾纹左右
    private ArrayList<ArrayList<PointF>> leftCrowFeedPathPoints; //鱼尾纹
    private boolean hasCrowFeedLeft;//鱼尾纹左右
    //法令纹
    private boolean hasNasolabialFoldsLeft;
    /**
     * The explicit null matches the default of every other reference field here, so an unset fold
     * path reads as null just like the rest.
     */
    private ArrayList<ArrayList<PointF>> leftNasolabialFoldsPath = null; //法令纹

    private boolean hasNasolabialFoldsRight;
    private ArrayList<ArrayList<PointF>> rightNasolabialFoldsPath = null; //法令纹

    /**
     * Getters hand back the stored list itself, so a caller that adds or removes entries changes
     * this result for every other reader.
     */
    public ArrayList<RectF> getAcneAcneMarkRects() {
        return acneAcneMarkRects;
    }

    public int getBlackHeadCount() {
        return blackHeadCount;
    }

    public ArrayList<ArrayList<PointF>> getBlackHeadPathPoints() {
        return blackHeadPathPoints;
    }

    public RectF getFaceRect() {
        return faceRect;
    }

    public ArrayList<RectF> getFleckMarkRects() {
        return fleckMarkRects;
    }

    public ArrayList<ArrayList<PointF>> getForeHeadWrinklePathPoints() {
        return foreHeadWrinklePathPoints;
    }

    public ArrayList<ArrayList<PointF>> getLeftBlackEyePathPoints() {
        return leftBlackEyePathPoints;
    }

    public ArrayList<ArrayList<PointF>> getLeftCrowFeedPathPoints() {
        return leftCrowFeedPathPoints;
    }

    public ArrayList<ArrayList<PointF>> getLeftEyeWrinklePathPoints() {
        return leftEyeWrinklePathPoints;
    }

    public ArrayList<ArrayList<PointF>> getLeftNasolabialFoldsPath() {
        return leftNasolabialFoldsPath;
    }

    public ArrayList<ArrayList<PointF>> getRightBlackEyePathPoints() {
        return rightBlackEyePathPoints;
    }

    public ArrayList<ArrayList<PointF>> getRightCrowFeedPathPoints() {
        return rightCrowFeedPathPoints;
    }

    public ArrayList<ArrayList<PointF>> getRightEyeWrinklePathPoints() {
        return rightEyeWrinklePathPoints;
    }

    public ArrayList<ArrayList<PointF>> getRightNasolabialFoldsPath() {
        return rightNasolabialFoldsPath;
    }

    /**
     * The boolean getters read only their own flag and never look at the matching path list.
     */
    public boolean isHasBlackEyeLeft() {
        return hasBlackEyeLeft;
    }

    public boolean isHasBlackEyeRight() {
        return hasBlackEyeRight;
    }

    public boolean isHasCrowFeedLeft() {
        return hasCrowFeedLeft;
    }

    public boolean isHasCrowFeedRight() {
        return hasCrowFeedRight;
    }

    public boolean isHasForeHeadWrinkle() {
        return hasForeHeadWrinkle;
    }

    public boolean isHasNasolabialFoldsLeft() {
        return hasNasolabialFoldsLeft;
    }

    public boolean isHasNasolabialFoldsRight() {
        return hasNasolabialFoldsRight;
    }

    public boolean isHasWrinkleLeft() {
        return hasWrinkleLeft;
    }

    public boolean isHasWrinkleRight() {
        return hasWrinkleRight;
    }

    /**
     * Setters keep the given list by reference and accept null, which later getters return as is.
     */
    public void setAcneAcneMarkRects(ArrayList<RectF> acneAcneMarkRects) {
        this.acneAcneMarkRects = acneAcneMarkRects;
    }

    /**
     * No check against blackHeadPathPoints is made here, so a count can be set before, after or
     * without the paths.
     */
    public void setBlackHeadCount(int blackHeadCount) {
        this.blackHeadCount = blackHeadCount;
    }

    public void setBlackHeadPathPoints(ArrayList<ArrayList<PointF>> blackHeadPathPoints) {
        this.blackHeadPathPoints = blackHeadPathPoints;
    }

    public void setFaceRect(RectF faceRect) {
        this.faceRect = faceRect;
    }

    public void setFleckMarkRects(ArrayList<RectF> fleckMarkRects) {
        this.fleckMarkRects = fleckMarkRects;
    }

    public void setForeHeadWrinklePathPoints(ArrayList<ArrayList<PointF>> foreHeadWrinklePathPoints) {
        this.foreHeadWrinklePathPoints = foreHeadWrinklePathPoints;
    }

    public void setHasBlackEyeLeft(boolean hasBlackEyeLeft) {
        this.hasBlackEyeLeft = hasBlackEyeLeft;
    }

    public void setHasBlackEyeRight(boolean hasBlackEyeRight) {
        this.hasBlackEyeRight = hasBlackEyeRight;
    }

    public void setHasCrowFeedLeft(boolean hasCrowFeedLeft) {
        this.hasCrowFeedLeft = hasCrowFeedLeft;
    }

    public void setHasCrowFeedRight(boolean hasCrowFeedRight) {
        this.hasCrowFeedRight = hasCrowFeedRight;
    }

    public void setHasForeHeadWrinkle(boolean hasForeHeadWrinkle) {
        this.hasForeHeadWrinkle = hasForeHeadWrinkle;
    }

    public void setHasNasolabialFoldsLeft(boolean hasNasolabialFoldsLeft) {
        this.hasNasolabialFoldsLeft = hasNasolabialFoldsLeft;
    }

    public void setHasNasolabialFoldsRight(boolean hasNasolabialFoldsRight) {
        this.hasNasolabialFoldsRight = hasNasolabialFoldsRight;
    }

    public void setHasWrinkleLeft(boolean hasWrinkleLeft) {
        this.hasWrinkleLeft = hasWrinkleLeft;
    }

    public void setHasWrinkleRight(boolean hasWrinkleRight) {
        this.hasWrinkleRight = hasWrinkleRight;
    }

    public void setLeftBlackEyePathPoints(ArrayList<ArrayList<PointF>> leftBlackEyePathPoints) {
        this.leftBlackEyePathPoints = leftBlackEyePathPoints;
    }

    public void setLeftCrowFeedPathPoints(ArrayList<ArrayList<PointF>> leftCrowFeedPathPoints) {
        this.leftCrowFeedPathPoints = leftCrowFeedPathPoints;
    }

    public void setLeftEyeWrinklePathPoints(ArrayList<ArrayList<PointF>> leftEyeWrinklePathPoints) {
        this.leftEyeWrinklePathPoints = leftEyeWrinklePathPoints;
    }

    public void setLeftNasolabialFoldsPath(ArrayList<ArrayList<PointF>> leftNasolabialFoldsPath) {
        this.leftNasolabialFoldsPath = leftNasolabialFoldsPath;
    }

    public void setRightBlackEyePathPoints(ArrayList<ArrayList<PointF>> rightBlackEyePathPoints) {
        this.rightBlackEyePathPoints = rightBlackEyePathPoints;
    }

    public void setRightCrowFeedPathPoints(ArrayList<ArrayList<PointF>> rightCrowFeedPathPoints) {
        this.rightCrowFeedPathPoints = rightCrowFeedPathPoints;
    }

    public void setRightEyeWrinklePathPoints(ArrayList<ArrayList<PointF>> rightEyeWrinklePathPoints) {
        this.rightEyeWrinklePathPoints = rightEyeWrinklePathPoints;
    }

    public void setRightNasolabialFoldsPath(ArrayList<ArrayList<PointF>> rightNasolabialFoldsPath) {
        this.rightNasolabialFoldsPath = rightNasolabialFoldsPath;
    }
}
