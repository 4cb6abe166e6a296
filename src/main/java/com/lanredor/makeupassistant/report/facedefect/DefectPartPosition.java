/*
 * Kinds of skin defect the report can show, each with a Chinese tab title and an integer code; the
 * codes run 0, 1, 2, 3, 5, 6, and enum order differs from code order.
 */
package com.lanredor.makeupassistant.report.facedefect;

/**
 * <p> 分析数据中瑕疵部位的分类 </p>
 */
public enum  DefectPartPosition {
    ACE("痘痘/痘印" , 0),
    BLACK_HEAD("黑头",1),
    BLACK_EYE("黑眼圈",2),
    WRINKLE("皱纹",3),
    SKIN_ORIGINAL("肤质原图",5),
    FLECK("色斑",6);

    private String name;
    private int defectPosition;

    DefectPartPosition(String name, int defectPosition) {
        this.name = name;
        this.defectPosition = defectPosition;
    }

    public int getDefectPosition() {
        return defectPosition;
    }

    public String getName() {
        return name;
    }
}
