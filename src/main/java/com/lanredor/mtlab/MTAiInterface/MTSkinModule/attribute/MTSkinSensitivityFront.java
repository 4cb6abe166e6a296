/*
 * Front-camera skin sensitivity holder whose clone is a plain shallow copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * (前摄)肤质敏感性
 */
public class MTSkinSensitivityFront implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
