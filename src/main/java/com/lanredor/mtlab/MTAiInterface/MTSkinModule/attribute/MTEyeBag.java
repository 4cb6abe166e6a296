/*
 * Eye bag result holder whose clone is a plain shallow field copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 眼袋
 */
public class MTEyeBag implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
