/*
 * Deep-learning blackhead result holder whose clone is a plain shallow copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 黑头(DL)
 */
public class MTBlackHeadDL implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
