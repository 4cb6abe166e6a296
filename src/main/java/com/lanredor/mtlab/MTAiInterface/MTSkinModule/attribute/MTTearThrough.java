/*
 * Tear trough result holder whose clone is a plain shallow field copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 泪沟
 */
public class MTTearThrough implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
