/*
 * Represents one entry in the list of a color-switchable part: a material, a mouth type or a none
 * marker, each made by its own factory because the constructor is private. equals and hashCode
 * both cover all four fields, so two wrappers built from the same inputs match, for example when a
 * selected wrapper is looked up in a list.
 */
package com.lanredor.makeupselfie.camera.material.model;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MouthType;

public class MaterialWrapper {
    private ThemeMakeupMaterial material;
    private MouthType mouthType;
    private boolean hasMouthType;
    private boolean isNone;

    private MaterialWrapper() {
    }

    /**
     * Leaves material and mouth type null, so only isNone tells this apart from ofMaterial(null),
     * and the two are not equal.
     */
    public static MaterialWrapper createNone() {
        MaterialWrapper wrapper = new MaterialWrapper();
        wrapper.isNone = true;
        return wrapper;
    }

    public static MaterialWrapper ofMaterial(ThemeMakeupMaterial material) {
        MaterialWrapper wrapper = new MaterialWrapper();
        wrapper.material = material;
        return wrapper;
    }

    public static MaterialWrapper ofMouthType(MouthType mouthType) {
        MaterialWrapper wrapper = new MaterialWrapper();
        wrapper.hasMouthType = true;
        wrapper.mouthType = mouthType;
        return wrapper;
    }

    public ThemeMakeupMaterial getMaterial() {
        return material;
    }

    public boolean isMouthType() {
        return hasMouthType;
    }

    public MouthType getMouthType() {
        return mouthType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MaterialWrapper that = (MaterialWrapper) o;

        if (hasMouthType != that.hasMouthType) {
            return false;
        }
        if (isNone != that.isNone) {
            return false;
        }
        // Mouth types are compared by reference, not with equals.
        if (mouthType != that.mouthType) {
            return false;
        }
        return material != null ? material.equals(that.material) : that.material == null;

    }

    @Override
    public int hashCode() {
        int result = material != null ? material.hashCode() : 0;
        result = 31 * result + (hasMouthType ? 1 : 0);
        result = 31 * result + (mouthType != null ? mouthType.hashCode() : 0);
        result = 31 * result + (isNone ? 1 : 0);
        return result;
    }
}
