/*
 * Pairs a base makeup result with a skin result in one object. It is itself a part result, so it
 * also has its own name, title name, suggest text and tags.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

public class SkinPartBean extends BasePartResult {
     private BaseMakeupResult baseMakeupPart;
    private SkinPartResult skinPart;

    public BaseMakeupResult getBaseMakeupPart() {
        return this.baseMakeupPart;
    }

    public SkinPartResult getSkinPart() {
        return this.skinPart;
    }

    public void setBaseMakeupPart(BaseMakeupResult baseMakeupPart) {
        this.baseMakeupPart = baseMakeupPart;
    }

    public void setSkinPart(SkinPartResult skinPart) {
        this.skinPart = skinPart;
    }
}
