/*
 * Carries a set of parameters: a typeName, a single materialID, a bagId and an array materialIDs,
 * each with a plain getter and setter. Fields are declared after their accessors, which Java
 * allows.
 */
package com.lanredor.makeupcore.bean;

/**
 * 传递参数
 */

public class H5Param extends BaseBean{
    private String typeName;
    public String getMaterialID() {
        return this.materialID;
    }
    public void setMaterialID(String materialID) {
        this.materialID = materialID;
    }
    private String materialID;

    public String getBagId() {
        return this.bagId;
    }
    public void setBagId(String bagId) {
        this.bagId = bagId;
    }
    private String bagId;

    public String getTypeName() {
        return this.typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String[] getMaterialIDs() {
        return this.materialIDs;
    }
    public void setMaterialIDs(String[] materialIDs) {
        this.materialIDs = materialIDs;
    }
    /**
     * The array is stored and returned by reference, so changing its elements through a caller's
     * copy changes what this object holds.
     */
    private String[] materialIDs;

}
