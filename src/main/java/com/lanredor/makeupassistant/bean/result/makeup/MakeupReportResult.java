/*
 * Top-level report that gathers one result per area: base makeup, concealer, eye, eyebrow, face
 * and lip, plus an integer skin level. Each part is a separate object set on its own, so a report
 * can be partly filled, and any part never set reads back as null.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupcore.bean.BaseBean;

public class MakeupReportResult extends BaseBean {
    private BaseMakeupResult base_makeup;
    /**
     * The concealer slot is typed as SkinPartResult, so skin age, color and quality travel under
     * this name.
     */
    private SkinPartResult concealer;
    private EyePartResult eye;
    private EyebrowPartResult eyebrow;
    private FacePartResult face;
    private LipPartResult lip;
    /**
     * A primitive int, so an unset level reads as 0 and cannot be told apart from an explicit 0.
     */
    private int skin_level;

    public BaseMakeupResult getBase_makeup() {
        return this.base_makeup;
    }

    public SkinPartResult getConcealer() {
        return this.concealer;
    }

    public EyePartResult getEye() {
        return this.eye;
    }

    public EyebrowPartResult getEyebrow() {
        return this.eyebrow;
    }

    public FacePartResult getFace() {
        return this.face;
    }

    public LipPartResult getLip() {
        return this.lip;
    }

    public int getSkin_level() {
        return this.skin_level;
    }

    public void setBase_makeup(BaseMakeupResult base_makeup) {
        this.base_makeup = base_makeup;
    }

    public void setConcealer(SkinPartResult concealer) {
        this.concealer = concealer;
    }

    public void setEye(EyePartResult eye) {
        this.eye = eye;
    }

    public void setEyebrow(EyebrowPartResult eyebrow) {
        this.eyebrow = eyebrow;
    }

    public void setFace(FacePartResult face) {
        this.face = face;
    }

    public void setLip(LipPartResult lip) {
        this.lip = lip;
    }

    public void setSkin_level(int skin_level) {
        this.skin_level = skin_level;
    }
}
