/*
 * Skin detection timing holder whose clone is a plain shallow copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 肤质检测耗时
 */
public class MTSkinRuntime implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
