/*
 * Holds one face's skin attribute results. Each attribute is its own object, and ID links this set
 * to the face it belongs to. The constructor fills every attribute field with a fresh default
 * instance, so a field is null only if a caller sets it so. clone() copies the set by cloning each
 * attribute object it handles and skipping null fields.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule;

import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTAcne;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTAcneMark;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTBlackHead;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTBlackHeadDL;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTCrowFeet;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTEyeBag;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTEyeWrinkle;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTFlaw;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTForeheadWrinkle;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTNasolabialFold;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTNevus;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPandaEye;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPore;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTPoreSeg;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTRosacea;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTShinyFace;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinRuntime;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinSensitivity;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinSensitivityFront;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinTone;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTSkinType;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTTearThrough;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute.MTWrinkleLYHPort;

/**
 * MTSkin肤质属性集 包含算法识别出的肤质属性信息
 */

public class MTSkin implements Cloneable {

    /**
     * @brief 唯一标识符 与人脸数据对应
     */
    public int ID = -1;

    /**
     * Like the fields that follow, this one is set to a new instance by the constructor. A caller
     * may still overwrite it, or set it to null.
     */
    public MTEyeWrinkle eyeWrinkle = null;

    public MTCrowFeet crowFeet = null;

    public MTNasolabialFold nasolabialFold = null;

    public MTNevus nevus = null;

    public MTForeheadWrinkle foreheadWrinkle = null;

    public MTPore pore = null;

    public MTPandaEye pandaEye = null;

    public MTSkinTone skinTone = null;

    public MTRosacea rosacea = null;

    public MTFlaw flaw = null;

    public MTBlackHead blackHead = null;

    public MTAcne acne = null;

    public MTAcneMark acneMark = null;

    public MTShinyFace shiny = null;

    public MTTearThrough tearThrough = null;

    public MTEyeBag eyeBag = null;

    public MTSkinType skinType = null;

    public MTSkinSensitivity skinSensitivity = null; //(后摄)肤质敏感性检测

    public MTSkinSensitivityFront skinSensitivityFront = null;//(前摄) 肤质敏感性检测

    public MTWrinkleLYHPort wrinkleLYHPort = null;

    public MTPoreSeg poreSeg = null;

    /**
     * Uses the same MTSkinTone type as skinTone, but it is a separate instance, so writing one
     * does not affect the other.
     */
    public MTSkinTone skinToneSampler = null; //肤色采样器

    /**
     * A third MTSkinTone instance, separate from both skinTone and skinToneSampler.
     */
    public MTSkinTone lipColorSampler = null; //唇彩采样器

    public MTBlackHeadDL blackHeadDL = null;

    public MTSkinRuntime skinRuntime = null;

    /**
     * Allocates all 25 attribute fields, so code that reads a fresh MTSkin finds non-null objects.
     * ID stays -1 until it is assigned.
     */
    public MTSkin(){

        eyeWrinkle = new MTEyeWrinkle();
        crowFeet = new MTCrowFeet();
        nasolabialFold = new MTNasolabialFold();
        nevus = new MTNevus();
        foreheadWrinkle = new MTForeheadWrinkle();
        pore = new MTPore();
        pandaEye = new MTPandaEye();
        skinTone = new MTSkinTone();
        rosacea = new MTRosacea();
        flaw = new MTFlaw();
        blackHead = new MTBlackHead();
        blackHeadDL = new MTBlackHeadDL();
        acne = new MTAcne();
        acneMark = new MTAcneMark();
        shiny = new MTShinyFace();
        tearThrough = new MTTearThrough();
        eyeBag = new MTEyeBag();
        skinType = new MTSkinType();
        skinSensitivity = new MTSkinSensitivity();
        skinSensitivityFront = new MTSkinSensitivityFront();
        wrinkleLYHPort = new MTWrinkleLYHPort();
        poreSeg = new MTPoreSeg();
        // Both samplers get their own MTSkinTone, not a reference to skinTone, so clone() later
        // copies three independent objects.
        skinToneSampler = new MTSkinTone();
        lipColorSampler = new MTSkinTone();
        skinRuntime = new MTSkinRuntime();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // ID is copied by value. skinSensitivityFront and blackHeadDL, which hold no fields, are
        // not cloned below, so the clone shares those objects with this one.
        MTSkin cloned = (MTSkin) super.clone();

        // The null checks below let a caller null out an attribute and still clone the set; that
        // field just stays null in the copy.
        if (cloned != null) {
            if (this.eyeWrinkle != null) {
                // Each attribute type's own clone sets how deep its copy goes. The result is cast
                // because clone returns Object.
                cloned.eyeWrinkle = (MTEyeWrinkle) eyeWrinkle.clone();
            }
            if (this.crowFeet != null) {
                cloned.crowFeet = (MTCrowFeet) crowFeet.clone();
            }

            if (this.nasolabialFold != null) {
                cloned.nasolabialFold = (MTNasolabialFold) nasolabialFold.clone();
            }

            if (this.nevus != null) {
                cloned.nevus = (MTNevus) nevus.clone();
            }

            if (this.foreheadWrinkle != null) {
                cloned.foreheadWrinkle = (MTForeheadWrinkle) foreheadWrinkle.clone();
            }

            if (this.pore != null) {
                cloned.pore = (MTPore) pore.clone();
            }

            if (this.pandaEye != null) {
                cloned.pandaEye = (MTPandaEye) pandaEye.clone();
            }

            if (this.skinTone != null) {
                cloned.skinTone = (MTSkinTone) skinTone.clone();
            }

            if (this.rosacea != null) {
                cloned.rosacea = (MTRosacea) rosacea.clone();
            }

            if (this.flaw != null) {
                cloned.flaw = (MTFlaw) flaw.clone();
            }

            if (this.blackHead != null) {
                cloned.blackHead = (MTBlackHead) blackHead.clone();
            }

            if (this.acne != null) {
                cloned.acne = (MTAcne) acne.clone();
            }

            if (this.acneMark != null) {
                cloned.acneMark = (MTAcneMark) acneMark.clone();
            }

            if (this.shiny != null) {
                cloned.shiny = (MTShinyFace) shiny.clone();
            }

            if (this.tearThrough != null) {
                cloned.tearThrough = (MTTearThrough) tearThrough.clone();
            }

            if (this.eyeBag != null) {
                cloned.eyeBag = (MTEyeBag) eyeBag.clone();
            }

            if (this.skinType != null) {
                cloned.skinType = (MTSkinType) skinType.clone();
            }

            if (this.skinSensitivity != null) {
                cloned.skinSensitivity = (MTSkinSensitivity) skinSensitivity.clone();
            }

            if (this.wrinkleLYHPort != null) {
                cloned.wrinkleLYHPort = (MTWrinkleLYHPort) wrinkleLYHPort.clone();
            }

            if (this.poreSeg != null) {
                cloned.poreSeg = (MTPoreSeg) poreSeg.clone();
            }

            if (this.skinRuntime != null) {
                // skinRuntime gets its own copy like the other attributes, so timing data edited
                // on the clone stays separate.
                cloned.skinRuntime = (MTSkinRuntime) skinRuntime.clone();
            }

            // The samplers are cloned separately from skinTone, which keeps their separate
            // instances apart in the copy.
            if (this.skinToneSampler != null) {
                cloned.skinToneSampler = (MTSkinTone) skinToneSampler.clone();
            }

            if (this.lipColorSampler != null) {
                cloned.lipColorSampler = (MTSkinTone) lipColorSampler.clone();
            }
        }

        // ID is a primitive already copied by super.clone, so the copy keeps the same face
        // identifier.
        return cloned;
    }
}
