/*
 * Holds the micro-level skin analysis results, grouped by detection item. Each group pairs a
 * has-flag with scores and, for some items, image masks or contour paths. clone() first makes a
 * field-for-field shallow copy. It then replaces some references with fresh copies, so the copy
 * can be changed without touching the original.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinMicroModule;

import android.graphics.PointF;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.util.ArrayList;

/**
 * MTSkinMicro 微观肌肤属性集
 * 包含算法识别出的微观属性信息
 */

public class MTSkinMicro implements Cloneable {

    /**
     * @name 毛孔
     * @{
     */
    public boolean hasPore = false;
    //毛孔评分
    public float poreScore = 0;
    //毛孔等级
    public int poreRank = 0;
    //毛孔mask
    public MTAiEngineImage poreMask = null;
    //毛孔矢量图
    public ArrayList<ArrayList<PointF>> porePath = null;

    /**@} */

    /**
     * @name 色斑
     * @{
     */
    public boolean hasPigment = false;
    //白光评分
    public int pigmentWLScore = 0;
    //偏光评分
    public int pigmentPLScore = 0;
    //白光图
    public MTAiEngineImage pigmentWLImage = null;
    //偏光图
    public MTAiEngineImage pigmentPLImage = null;

    /**@} */

    /**
     * @name 黑头
     * @{
     */
    public boolean hasBlackHead = false;

    //黑头评分
    public int blackHeadScore = 0;
    //红色评分
    public int redHeadScore = 0;

    //mask图
    public MTAiEngineImage blackHeadImage = null;

    /**@} */


    public boolean hasComplexion = false;

    /**
     * @name 肤色色阶
     * @{
     */
    public int pantoneColorLevel = 0;
    public int pantoneLLevel = 0;

    //肤色分级评分
    public int  complexionScore = 0;
    //对应的肤色值 需要自行查找表
    public int[] pantoneIndices = null;
    //pantoneName结果
    public String pantoneName = null;
    /**@} */

    /**
     * @name 油水分布
     * @{
     */
    public boolean hasWaterOil = false;

    public int waterOilWaterScore = 0;

    public int waterOilOilScore = 0;

    /**@} */

    /**
     * @name 高清低清判定
     * @{
     */
    public boolean hasDefinition = false;

    //是否是清晰图
    public boolean isDefinition = false;

    /**
     * Plain float with a default of 0.0f; its range and unit are not set by this class.
     */
    public float defineValue = 0.0f;

    /**@} */

    /**
     * @name rbxred
     * @{
     */
    public boolean hasRBXRed = false;
    /**
     * clone() gives the copy its own instance of this image when it is non-null.
     */
    public MTAiEngineImage RBXRedImage = null;

    /**@} */

    /**
     * @name rbxbrown
     * @{
     */
    public boolean hasRBXBrown = false;
    /**
     * clone() gives the copy its own instance of this image when it is non-null.
     */
    public MTAiEngineImage RBXBrownImage = null;

    /**@} */


    /**
     * @name rbxgray
     * @{
     */
    public boolean hasRBXGray = false;
    /**
     * clone() gives the copy its own instance of this mask when it is non-null.
     */
    public MTAiEngineImage RBXGrayMask = null;
    /**@} */



    /**
     * @name 肌屑
     * @{
     */
    public boolean hasSkinCell = false;
    //肌屑评分
    public int skinCellScore = 0;
    //肌屑结果
    public MTAiEngineImage skinCellImage = null;
    /**@} */

    /**
     * @name 敏感
     * @{
     */
    public boolean hasSensitivity = false;
    //敏感评分
    public int sensitivityScore = 0;
    //敏感染色图
    public MTAiEngineImage sensitivityImage = null;
    /**@} */

    /**
     * @name 残留
     * @{
     */
    public boolean hasFiberResidue = false;
    /**
     * Score and image for the fiber residue group; clone() copies the image and shares nothing
     * else by reference.
     */
    public int fiberResidueScore = 0;
    public MTAiEngineImage fiberResidueImage = null;

    /**
     * Flag for the makeup residue group that follows; the field name is used exactly as spelled.
     */
    public boolean hasMakupResidue = false;
    public int makeupResidueScore = 0;
    /**
     * clone() gives the copy its own instance of this mask when it is non-null.
     */
    public MTAiEngineImage makeupResidueMask = null;
    /**@} */

    /**
     * @name 防晒
     * @{
     */
    public boolean hasSunScreen = false;
    /// 防晒值
    public int sunScreenScore = 0;
    /**
     * clone() gives the copy its own instance of this mask when it is non-null.
     */
    public MTAiEngineImage sunScreenMask = null;
    /**@} */

    /**
     * @name 油分
     * @{
     */
    public boolean hasOil = false;
    //油分评分
    public float oilScore = 0;
    //油多等级
    public int oilRank = 0;
    //油多mask图
    public MTAiEngineImage oilMask = null;
    //油多矢量图
    public ArrayList<ArrayList<PointF>> oilPath = null;
    /**@} */

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every primitive and reference as-is, so until the steps below run,
        // the copy shares every image, list and array with this object. pigmentWLImage,
        // pigmentPLImage, blackHeadImage, pantoneIndices and pantoneName are not replaced later,
        // so the copy keeps those same references.
        MTSkinMicro cloned = (MTSkinMicro) super.clone();

        // A null mask stays null in the copy, because the shallow copy already holds null there.
        if (poreMask != null) {
            // MTAiEngineImage.clone is declared to return Object, so the result has to be cast
            // back.
            cloned.poreMask = (MTAiEngineImage) poreMask.clone();
        }

        // Rebuilds both list levels and creates a new PointF for every point, so moving a point in
        // the copy cannot move the original's. For example, 2 contours of 3 points each give 1 new
        // outer list, 2 new inner lists and 6 new points. A null inner list would make
        // oldPath.size() throw a NullPointerException.
        if (porePath != null) {
            ArrayList<ArrayList<PointF>> newporePath = new ArrayList<>();
            for (int i = 0 ; i < porePath.size();i++) {
                ArrayList<PointF> newPath = new ArrayList<PointF>();
                ArrayList<PointF> oldPath = porePath.get(i);
                for (int j = 0 ; j < oldPath.size();j++) {
                    // Copies x and y by value instead of reusing the PointF, because PointF fields
                    // are mutable.
                    PointF newPointF = new PointF(oldPath.get(j).x,oldPath.get(j).y);
                    newPath.add(newPointF);
                }
                newporePath.add(newPath);
            }

            // Assigned only after the whole copy is built, so a failure partway leaves
            // cloned.porePath as the shared original list.
            cloned.porePath = newporePath;
        }

        if (RBXRedImage != null) {
            cloned.RBXRedImage = (MTAiEngineImage) RBXRedImage.clone();
        }

        if (RBXBrownImage != null) {
            cloned.RBXBrownImage = (MTAiEngineImage) RBXBrownImage.clone();
        }

        if (RBXGrayMask != null) {
            cloned.RBXGrayMask = (MTAiEngineImage) RBXGrayMask.clone();
        }

        if (skinCellImage != null) {
            cloned.skinCellImage = (MTAiEngineImage) skinCellImage.clone();
        }

        if (sensitivityImage != null) {
            cloned.sensitivityImage = (MTAiEngineImage) sensitivityImage.clone();
        }

        if (fiberResidueImage != null) {
            cloned.fiberResidueImage = (MTAiEngineImage) fiberResidueImage.clone();
        }

        if (makeupResidueMask != null) {
            cloned.makeupResidueMask = (MTAiEngineImage) makeupResidueMask.clone();
        }

        if (sunScreenMask != null) {
            cloned.sunScreenMask = (MTAiEngineImage) sunScreenMask.clone();
        }

        if (oilMask != null) {
            cloned.oilMask = (MTAiEngineImage) oilMask.clone();
        }

        // Same deep copy as for porePath. Contour and point order are kept, and an empty outer
        // list becomes a new empty list.
        if (oilPath != null) {
            ArrayList<ArrayList<PointF>> newoilPath = new ArrayList<>();
            for (int i = 0 ; i < oilPath.size();i++) {
                ArrayList<PointF> newPath = new ArrayList<PointF>();
                ArrayList<PointF> oldPath = oilPath.get(i);
                for (int j = 0 ; j < oldPath.size();j++) {
                    PointF newPointF = new PointF(oldPath.get(j).x,oldPath.get(j).y);
                    newPath.add(newPointF);
                }
                newoilPath.add(newPath);
            }

            cloned.oilPath = newoilPath;
        }

        // Returned as Object to match the Cloneable contract, so callers cast it back to
        // MTSkinMicro.
        return cloned;
    }
}
