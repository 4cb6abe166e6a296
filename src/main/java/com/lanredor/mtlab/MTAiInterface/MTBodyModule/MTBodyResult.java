/*
 * Holds one body-detection result: source size, orientation, normalization flag, MTBody arrays for
 * the pose, contour and human outputs, and run time. clone gives the copy its own MTAiEngineSize
 * and replaces each non-empty array with a new one whose elements are MTBody.clone copies, so
 * cloned bodies share no point, score or rectangle objects with the source.
 */
package com.lanredor.mtlab.MTAiInterface.MTBodyModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineSize;

public class MTBodyResult implements Cloneable {
    // 原始数据大小
    public MTAiEngineSize size;
    // 旋转方式
    public int orientation;
    // 数据是否归一化
    public boolean normalize;

    // 人体骨骼轮廓点数据
    public MTBody[] poseBodys;
    // 人体轮廓数据
    public MTBody[]  contourBodys;

    // 人体模型检测到的轮廓边界框数据
    public MTBody[] humanBodys;

    // 耗时
    public float runTime;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares every array; null or empty arrays stay shared because the branches
        // below skip them.
        MTBodyResult ret = (MTBodyResult) super.clone();
        if (ret != null) {
            if (size != null) {
                ret.size = new MTAiEngineSize(size.width, size.height);
            }
            if (poseBodys != null && poseBodys.length > 0) {
                MTBody[] bodys = new MTBody[poseBodys.length];
                for (int i = 0; i < poseBodys.length; i++) {
                    bodys[i] = (MTBody) poseBodys[i].clone();
                }
                ret.poseBodys = bodys;
            }

            // After super.clone, ret.contourBodys is the same reference as contourBodys, so this
            // tests the source array.
            if (ret.contourBodys != null && contourBodys.length > 0) {
                MTBody[] bodys = new MTBody[contourBodys.length];
                for (int i = 0; i < contourBodys.length; i++) {
                    bodys[i] = (MTBody) contourBodys[i].clone();
                }
                ret.contourBodys = bodys;
            }

            //human
                if (ret.humanBodys != null && humanBodys.length > 0) {
                    MTBody[] bodys = new MTBody[humanBodys.length];
                    for (int i = 0; i < humanBodys.length; i++) {
                        bodys[i] = (MTBody) humanBodys[i].clone();
                    }
                    ret.humanBodys = bodys;
                }
        }
        return ret;
    }
}
