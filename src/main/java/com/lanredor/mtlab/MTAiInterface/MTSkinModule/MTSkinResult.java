/*
 * Holds the per-face skin results in one array and produces copies whose array and elements are
 * separate from this one's.
 */
package com.lanredor.mtlab.MTAiInterface.MTSkinModule;

/**
 * MTSkin检测结果，每张人脸一个MTSkin
 */
public class MTSkinResult implements Cloneable {

    public MTSkin[] skins; //算法识别结果

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTSkinResult cloned = (MTSkinResult) super.clone();
        // A null or empty array stays as super.clone left it, because there is nothing in it to
        // copy.
        if (cloned != null && skins != null && skins.length > 0) {
            MTSkin[] skinList = new MTSkin[skins.length];
            for (int i = 0; i < skins.length; i++) {
                // Each MTSkin is copied through its own clone, so how deep the copy goes below
                // that point depends on MTSkin; a null element throws NullPointerException.
                skinList[i] = (MTSkin) skins[i].clone();
            }
            cloned.skins = skinList;
        }
        return cloned;
    }
}
