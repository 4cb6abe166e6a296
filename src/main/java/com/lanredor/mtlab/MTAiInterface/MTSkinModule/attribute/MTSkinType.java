/*
 * Skin type, T-zone shine ratio and cheek redness; clone copies all three directly.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 肤质分类
 */
public class MTSkinType implements Cloneable {

    /**肤质类型*/
    public int skinType;

    /**T区油光比例*/
    public float tregionShinyRatio;

    /**脸颊泛红值*/
    public float cheekRedValue;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
