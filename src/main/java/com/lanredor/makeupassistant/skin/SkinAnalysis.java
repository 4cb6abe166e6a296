/*
 * Holds one face's skin analysis as twelve optional parts, each a nested holder class with public
 * fields. The parts are stored through setters and read back through getters. A fresh instance
 * starts with every part null, and the mapper also leaves a part null when the matching source
 * part is absent. The holders share no state with each other. Setters keep the exact object they
 * are given, so later changes to a holder's public fields show through the getters.
 */
package com.lanredor.makeupassistant.skin;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public class SkinAnalysis {

    /**
     * Each part stays null until its setter runs; toSkinAnalysis calls all twelve setters, passing
     * null for any part the source lacks, so every reader must null-check.
     */
    private ForeheadWrinkle foreheadWrinkle;
    private EyeWrinkle eyeWrinkle;
    private CrowFeet crowFeet;
    private NasolabialFold nasolabialFold;
    private PandaEye pandaEye;
    private Pore pore;
    private BlackHead blackHead;
    private Flaw flaw;

    /**
     * Set through setShinyFace even though the field itself is named shiny.
     */
    private ShinyFace shiny;
    private SkinTone skinTone;
    private SkinType skinType;
    private SkinSensitivity skinSensitivity;

    /**
     * Setters store the reference as given, with no copy and no null check; passing null clears
     * the part.
     */
    public void setBlackHead(BlackHead blackHead) {
        this.blackHead = blackHead;
    }

    public void setCrowFeet(CrowFeet crowFeet) {
        this.crowFeet = crowFeet;
    }

    public void setEyeWrinkle(EyeWrinkle eyeWrinkle) {
        this.eyeWrinkle = eyeWrinkle;
    }

    public void setFlaw(Flaw flaw) {
        this.flaw = flaw;
    }

    public void setForeheadWrinkle(ForeheadWrinkle foreheadWrinkle) {
        this.foreheadWrinkle = foreheadWrinkle;
    }

    public void setNasolabialFold(NasolabialFold nasolabialFold) {
        this.nasolabialFold = nasolabialFold;
    }

    public void setPandaEye(PandaEye pandaEye) {
        this.pandaEye = pandaEye;
    }

    public void setPore(Pore pore) {
        this.pore = pore;
    }

    public void setShinyFace(ShinyFace shiny) {
        this.shiny = shiny;
    }

    public void setSkinSensitivity(SkinSensitivity skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    public void setSkinTone(SkinTone skinTone) {
        this.skinTone = skinTone;
    }

    public void setSkinType(SkinType skinType) {
        this.skinType = skinType;
    }

    public CrowFeet getCrowFeet() {
        return crowFeet;
    }

    public NasolabialFold getNasolabialFold() {
        return nasolabialFold;
    }

    public ForeheadWrinkle getForeheadWrinkle() {
        return foreheadWrinkle;
    }

    public Pore getPore() {
        return pore;
    }

    public PandaEye getPandaEye() {
        return pandaEye;
    }

    public SkinTone getSkinTone() {
        return skinTone;
    }

    public Flaw getFlaw() {
        return flaw;
    }

    public BlackHead getBlackHead() {
        return blackHead;
    }

    public SkinType getSkinType() {
        return skinType;
    }

    public SkinSensitivity getSkinSensitivity() {
        return skinSensitivity;
    }

    public EyeWrinkle getEyeWrinkle() {
        return eyeWrinkle;
    }

    /**
     * pathPoints is an outer list of point lists, stored as received from the source; a bare
     * instance has wrinkle false, areaPercent 0 and pathPoints null.
     */
    public static class ForeheadWrinkle{
        public boolean wrinkle;
        public float areaPercent;
        public ArrayList<ArrayList<PointF>> pathPoints;
    }

    /**
     * Wrinkle and fineline flags are separate booleans per side, so this class allows a side to
     * carry both, either or neither; area percents and path lists are likewise kept per side.
     */
    public static class EyeWrinkle{
        public boolean wrinkleLeft;
        public boolean wrinkleRight;
        public boolean finelineLeft;
        public boolean finelineRight;
        public float leftAreaPercent;
        public float rightAreaPercent;
        public ArrayList<ArrayList<PointF>> leftPathPoints;
        public ArrayList<ArrayList<PointF>> rightPathPoints;
    }

    /**
     * Same left/right layout as NasolabialFold: a flag, an area percent and a path list for each
     * side.
     */
    public static class CrowFeet{
        public boolean left;
        public boolean right;
        public float leftAreaPercent;
        public float rightAreaPercent;
        public ArrayList<ArrayList<PointF>> leftPathPoints;
        public ArrayList<ArrayList<PointF>> rightPathPoints;
    }

    public static class NasolabialFold{
        public boolean left;
        public boolean right;
        public float leftAreaPercent;
        public float rightAreaPercent;
        public ArrayList<ArrayList<PointF>> leftPathPoints;
        public ArrayList<ArrayList<PointF>> rightPathPoints;
    }

    public static class PandaEye{
        public boolean left;
        public boolean right;
        // Type codes: 1 shadow, 2 pigment, 3 no shadow, 0 other
        public int[] leftType;
        // Level codes: 1 mild, 2 moderate, 3 serious, 0 other
        public int[] leftLevel;
        /**
         * The right-side arrays use the same codes as the left-side comments above, and any of the
         * four arrays may be null when the source array was null or empty, so check for null
         * rather than for length 0.
         */
        public int[] rightType;
        public int[] rightLevel;
        public ArrayList<ArrayList<PointF>> leftPathPoints;
        public ArrayList<ArrayList<PointF>> rightPathPoints;
    }

    /**
     * All four flags start false; convertPore overwrites each of them from the source.
     */
    public static class Pore{
        public boolean forehead = false;
        public boolean betweenBrows = false;
        public boolean leftCheek = false;
        public boolean rightCheek = false;
    }

    /**
     * count and areaPercent start at 0, and pathPoints starts null until the mapper fills it.
     */
    public static class BlackHead {
        public int count = 0;
        public float areaPercent = 0.f;
        public ArrayList<ArrayList<PointF>> pathPoints;
    }

    /**
     * count is copied from the source rather than computed from rects.length, so code should not
     * assume the two agree; rects and types start null.
     */
    public static class Flaw{
        public int count = 0;
        public RectF[] rects;
        public int[] types;
    }

    /**
     * All three values are plain ints copied unchanged, with no range applied here.
     */
    public static class SkinTone {
        public int tone24;
        public int brightLevel;
        public int hueDelta;
    }

    /**
     * type starts at -1; convertSkinType always overwrites it, so -1 remains only if the source
     * held it or the holder was built by other code.
     */
    public static class SkinType {
        public int type = -1;
        public float tregionShinyRatio = 0.f;
        public float cheekRedValue = 0.f;
    }

    /**
     * convertSkinSensitivity never assigns extraValue, so after mapping it stays 0.
     */
    public static class SkinSensitivity {
        public boolean sensitive = false;
        public float score = 0.f;
        public float extraValue = 0.f;
    }

    /**
     * No explicit defaults, so a bare instance has count 0, areaPercent 0 and rects null.
     */
    public static class ShinyFace {
        public int count;
        public float areaPercent;
        public RectF[] rects;
    }
}
