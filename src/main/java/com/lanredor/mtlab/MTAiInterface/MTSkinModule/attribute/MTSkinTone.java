/*
 * Skin tone, brightness level and hue offset as ints; clone copies all three directly.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule.attribute;

/**
 * 肤色
 */
public class MTSkinTone implements Cloneable {

    /**24色卡肤色*/
    public int skinTone24;

    /**亮度等级*/
    public int skinBrightLvl;

    /**色调偏差*/
    public int skinHueDelta;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
