/*
 * Gathers one run's output: the run time, one optional MTSegment per segmentation target and an
 * array of MTBrowSegment entries. clone builds a deep copy by cloning each non-null segment and
 * each brow entry. The copy shares no mask storage beyond what the nested clone methods leave
 * shared.
 */
package com.lanredor.mtlab.MTAiInterface.MTSegmentModule;

public class MTSegmentResult implements Cloneable{

    /* 基础属性*/
    public float runTime;

    /* optional */
    public MTSegment halfBodySegment;
    public MTSegment wholeBodySegment;
    public MTSegment hairSegment;
    public MTSegment skinSegment;
    public MTSegment skySegment;
    public MTSegment cwSegment;
    public MTSegment faceContourSkinSegment;
    public MTSegment faceContourBackgroudSegment;
    public MTSegment facialBackgroundSegment;
    public MTSegment facialFaceSkinSegment;
    public MTSegment facialEyeSegment;
    public MTSegment facialNoseSegment;
    public MTSegment facialLipSegment;
    public MTSegment facialTeethSegment;
    public MTSegment facialPupillaSegment;
    public MTSegment facialGlassesSegment;
    public MTSegment facialBeardSegment;
    public MTSegment facialBrowSegment;
    public MTSegment headSegment;

    public MTBrowSegment[] browSegments;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies runTime and leaves every segment reference pointing at the original's
        // objects until it is replaced below. A null field stays null.
        MTSegmentResult obj =  (MTSegmentResult) super.clone();
        if (obj == null) return obj;
        if (halfBodySegment != null) {
            obj.halfBodySegment = (MTSegment)halfBodySegment.clone();
        }
        if (wholeBodySegment != null) {
            obj.wholeBodySegment = (MTSegment)wholeBodySegment.clone();
        }
        if (hairSegment != null) {
            obj.hairSegment = (MTSegment)hairSegment.clone();
        }
        if (skinSegment != null) {
            obj.skinSegment = (MTSegment)skinSegment.clone();
        }
        if (skySegment != null) {
            obj.skySegment = (MTSegment)skySegment.clone();
        }
        if (cwSegment != null) {
            obj.cwSegment = (MTSegment)cwSegment.clone();
        }
        if (faceContourSkinSegment != null) {
            obj.faceContourSkinSegment = (MTSegment)faceContourSkinSegment.clone();
        }
        if (faceContourBackgroudSegment != null) {
            obj.faceContourBackgroudSegment = (MTSegment)faceContourBackgroudSegment.clone();
        }
        if (facialBackgroundSegment != null) {
            obj.facialBackgroundSegment = (MTSegment)facialBackgroundSegment.clone();
        }
        if (facialFaceSkinSegment != null) {
            obj.facialFaceSkinSegment = (MTSegment)facialFaceSkinSegment.clone();
        }
        if (facialBrowSegment != null) {
            obj.facialBrowSegment = (MTSegment)facialBrowSegment.clone();
        }
        if (facialEyeSegment != null) {
            obj.facialEyeSegment = (MTSegment)facialEyeSegment.clone();
        }
        if (facialNoseSegment != null) {
            obj.facialNoseSegment = (MTSegment)facialNoseSegment.clone();
        }
        if (facialLipSegment != null) {
            obj.facialLipSegment = (MTSegment)facialLipSegment.clone();
        }
        if (facialTeethSegment != null) {
            obj.facialTeethSegment = (MTSegment)facialTeethSegment.clone();
        }
        if (facialPupillaSegment != null) {
            obj.facialPupillaSegment = (MTSegment)facialPupillaSegment.clone();
        }
        if (facialGlassesSegment != null) {
            obj.facialGlassesSegment = (MTSegment)facialGlassesSegment.clone();
        }
        if (facialBeardSegment != null) {
            obj.facialBeardSegment = (MTSegment)facialBeardSegment.clone();
        }
        if (headSegment != null) {
            obj.headSegment = (MTSegment)headSegment.clone();
        }
        // A new array is built so the copy does not share it. Each element must be non-null,
        // because clone is called on every one. A 0-length array is not replaced and stays shared
        // with the original.
        if (browSegments != null && browSegments.length > 0) {
            MTBrowSegment[] copyArray = new MTBrowSegment[browSegments.length];
            for (int i = 0; i < browSegments.length; i++) {
                // MTBrowSegment.clone rewinds each source mask buffer, so cloning moves the
                // original entries' buffer positions to 0.
                copyArray[i] = (MTBrowSegment)browSegments[i].clone();
            }
            obj.browSegments = copyArray;
        }
        return obj;
    }
}
