/*
 * Holds the outcome of looking up a material: the SelfiePart found and its index, and the material
 * found and its index, all filled in through setters. Both indexes start at -1, so an unset index
 * can be told apart from the first position, and the part and material start null.
 */
package com.lanredor.makeupselfie.camera.material.model;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;

public class MaterialFinderResult {
	private int partIndex = -1;
	public int getPartIndex() {
		return partIndex;
	}

	public void setPartIndex(int partIndex) {
		this.partIndex = partIndex;
	}

	private ThemeMakeupMaterial material;
	public void setMaterial(ThemeMakeupMaterial material) {
		this.material = material;
	}

	public void setPart(SelfiePart part) {
		this.part = part;
	}

	private int materialIndex = -1;

	public int getMaterialIndex() {
		return materialIndex;
	}

	public void setMaterialIndex(int materialIndex) {
		this.materialIndex = materialIndex;
	}

	private SelfiePart part;

	public SelfiePart getPart() {
		return part;
	}

	public ThemeMakeupMaterial getMaterial() {
		return material;
	}

    @Override
    public String toString() {
        return "MaterialFinderResult{" +
                "mPartIndex=" + partIndex +
                ", mMaterialIndex=" + materialIndex +
                ", mPart=" + part +
                ", mMaterial=" + material +
                '}';
    }
}
