/*
 * Pore segmentation result holder whose clone is a plain shallow copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 毛孔分割
 */
public class MTPoreSeg implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
