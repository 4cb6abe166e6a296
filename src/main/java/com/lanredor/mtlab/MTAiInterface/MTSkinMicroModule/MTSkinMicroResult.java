/*
 * Wraps one micro skin detection: the MTSkinMicro result plus the input image's size, orientation,
 * normalization flag and run time. clone() rebuilds size and deep-copies the result through
 * MTSkinMicro.clone.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinMicroModule;

import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineSize;

/**
 * MTSkinMicro检测结果
 */

public class MTSkinMicroResult implements Cloneable{

    public MTSkinMicro skinMicro;//算法识别结果

    public MTAiEngineSize size; //检测图像的尺寸

    public int orientation; //检测图像的方向

    public boolean normalize; //检测图像坐标是否正则化

    public float runTime; //此次检测运行耗时

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTSkinMicroResult cloned = (MTSkinMicroResult) super.clone();

        if (cloned != null) {
            if (this.size != null) {
                // A new size is built from width and height, so resizing the copy does not change
                // the original's size.
                cloned.size = new MTAiEngineSize(this.size.width,this.size.height);
            }

            if (this.skinMicro != null) {
                // Defers to MTSkinMicro.clone, which copies some images and both path lists but
                // shares the other references.
                cloned.skinMicro = (MTSkinMicro) skinMicro.clone();
            }
        }

        return cloned;
    }
}
