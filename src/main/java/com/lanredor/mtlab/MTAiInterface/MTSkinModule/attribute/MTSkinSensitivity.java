/*
 * Skin sensitivity flag and score; clone copies both primitive fields directly.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 肤质敏感性
 */
public class MTSkinSensitivity implements Cloneable {

    /**是否敏感*/
    public boolean isSensitive;

    /**敏感得分*/
    public float sensitiveScore;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
