/*
 * Rosacea result holder whose clone is a plain shallow field copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 玫瑰痤疮
 */
public class MTRosacea implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
