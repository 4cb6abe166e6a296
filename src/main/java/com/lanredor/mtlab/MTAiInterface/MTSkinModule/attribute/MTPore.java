/*
 * Pore flags for four face regions; clone is a plain copy of the four booleans.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 毛孔
 */
public class MTPore implements Cloneable {

    /**额头*/
    public boolean forehead;

    /**眉间*/
    public boolean betweenBrow;

    /**左脸颊*/
    public boolean leftCheek;

    /**右脸颊*/
    public boolean rightCheek;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
