/*
 * Acne mark result holder whose clone is a plain shallow field copy.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 痘印
 */
public class MTAcneMark implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
