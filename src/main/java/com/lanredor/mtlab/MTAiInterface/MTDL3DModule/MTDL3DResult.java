/*
 * Holds one DL3D run: source size, orientation, a normalization flag that defaults to true, the
 * per-face MTDL3D array and the run time. clone gives the copy its own MTAiEngineSize and, for a
 * non-empty array, a new array of MTDL3D.clone copies; a null or empty array stays shared.
 */
package com.lanredor.mtlab.MTAiInterface.MTDL3DModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineSize;

public class MTDL3DResult implements Cloneable {

    // 原始数据大小
    public MTAiEngineSize size;
    // 人脸旋转方式
    public int orientation;
    // 数据是否归一化，默认是归一化
    public boolean normalize = true;

    // MTDL3D结构
    public MTDL3D[] dl3ds;

    // 耗时
    public float runTime;

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTDL3DResult ret = (MTDL3DResult) super.clone();
        if (ret != null) {
            if (size != null) {
                ret.size = new MTAiEngineSize(size.width, size.height);
            }
            if (dl3ds != null && dl3ds.length > 0) {
                MTDL3D[] personDl3ds = new MTDL3D[dl3ds.length];
                for (int i = 0; i < dl3ds.length; i++) {
                    personDl3ds[i] = (MTDL3D) dl3ds[i].clone();
                }
                ret.dl3ds = personDl3ds;
            }
        }
        return ret;
    }
}
