/*
 * Face mesh result holder whose clone is a plain field-by-field shallow copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTDL3DModule.attribute;

/**
 * 人脸网格结果
 */
public class MTDL3DMesh implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
