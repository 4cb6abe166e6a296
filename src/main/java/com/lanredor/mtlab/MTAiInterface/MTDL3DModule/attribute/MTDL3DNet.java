/*
 * Face network output holder whose clone is a plain field-by-field shallow copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTDL3DModule.attribute;

/**
 * 人脸网络输出结果
 */
public class MTDL3DNet implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
