/*
 * Plain holder of string codes for facial attributes, filled by FacialFeatureConverter.
 */
package com.lanredor.makeupassistant.facialfeature;

/**
 * Every field is a String code. A field the converter cannot fill stays null, except the two
 * eyelid fields, which can become an empty string.
 */
public class FacialFeatureCodes {
    /**
     * This field and the nine after it, apart from the two eyelid fields, are copied unchanged
     * from the detector's facial-features object.
     */
    private String eyebrowType; // 眉毛形状
    private String eyebrowThick; // 眉毛粗细
    private String eyebrowDistribute; // 眉毛疏密度
    private String eyebrowSpacing; // 眉毛间距
    private String eyeSpacing; // 眼距
    /**
     * Left and right come from convertEyelidType: an empty string when that side is absent or its
     * index is not 0 to 2, and null when the face has no eyelid data at all.
     */
    private String leftEyelid; // 左眼眼睑类型
    private String rightEyelid; // 右眼眼睑类型
    private String eyeArea; // 眼型
    private String noseWing; // 鼻翼
    private String lipThick; // 嘴唇厚薄
    private String lipPeak; // 嘴形
    private String faceType; // 脸型
    /**
     * Stays null when the face has no jaw data or its index is outside 0 to 2.
     */
    private String jaw; // 下颚轮廓
    /**
     * Stays null when the face has no cheek data or its index is outside 0 and 1.
     */
    private String cheek; // 脸颊类型


    public String getEyebrowType() {
        return eyebrowType;
    }

    public void setEyebrowType(String eyebrowType) {
        this.eyebrowType = eyebrowType;
    }

    public String getEyebrowThick() {
        return eyebrowThick;
    }

    public void setEyebrowThick(String eyebrowThick) {
        this.eyebrowThick = eyebrowThick;
    }

    public String getEyebrowDistribute() {
        return eyebrowDistribute;
    }

    public void setEyebrowDistribute(String eyebrowDistribute) {
        this.eyebrowDistribute = eyebrowDistribute;
    }

    public String getEyebrowSpacing() {
        return eyebrowSpacing;
    }

    public void setEyebrowSpacing(String eyebrowSpacing) {
        this.eyebrowSpacing = eyebrowSpacing;
    }

    public String getEyeSpacing() {
        return eyeSpacing;
    }

    public void setEyeSpacing(String eyeSpacing) {
        this.eyeSpacing = eyeSpacing;
    }

    public String getEyeArea() {
        return eyeArea;
    }

    public void setEyeArea(String eyeArea) {
        this.eyeArea = eyeArea;
    }

    public String getNoseWing() {
        return noseWing;
    }

    public void setNoseWing(String noseWing) {
        this.noseWing = noseWing;
    }

    public String getLipThick() {
        return lipThick;
    }

    public void setLipThick(String lipThick) {
        this.lipThick = lipThick;
    }

    public String getLipPeak() {
        return lipPeak;
    }

    public void setLipPeak(String lipPeak) {
        this.lipPeak = lipPeak;
    }

    public String getFaceType() {
        return faceType;
    }

    public void setFaceType(String faceType) {
        this.faceType = faceType;
    }

    public String getLeftEyelid() {
        return leftEyelid;
    }

    public void setLeftEyelid(String leftEyelid) {
        this.leftEyelid = leftEyelid;
    }

    public String getRightEyelid() {
        return rightEyelid;
    }

    public void setRightEyelid(String rightEyelid) {
        this.rightEyelid = rightEyelid;
    }

    public String getJaw() {
        return jaw;
    }

    public void setJaw(String jaw) {
        this.jaw = jaw;
    }


    public String getCheek() {
        return cheek;
    }

    public void setCheek(String cheek) {
        this.cheek = cheek;
    }
}
