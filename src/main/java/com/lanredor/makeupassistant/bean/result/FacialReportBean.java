/*
 * Bundles a report id, a skin type string, an integer skin level, a list of facial part names and
 * a map of string-keyed float scores, all passed in and out by setters and getters without
 * copying.
 */
package com.lanredor.makeupassistant.bean.result;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;
import java.util.Map;

public class FacialReportBean extends BaseBean {
    /**
     * Values are boxed Float, so looking up a key that is absent yields null, and unboxing that
     * result to a float throws NullPointerException.
     */
    private Map<String,Float> dimensionData;
    private List<String> facialPart;
    private String       reportId;
    /**
     * Reads as 0 when never set, which cannot be told apart from a level of 0 set on purpose.
     */
    private int          skinLevel;
    private String       skinType;

    public Map<String, Float> getDimensionData() {
        return dimensionData;
    }

    public List<String> getFacialPart() {
        return facialPart;
    }

    public String getReportId() {
        return reportId;
    }

    public int getSkinLevel() {
        return skinLevel;
    }

    public String getSkinType() {
        return skinType;
    }

    public void setDimensionData(Map<String, Float> dimensionData) {
        this.dimensionData = dimensionData;
    }

    public void setFacialPart(List<String> facialPart) {
        this.facialPart = facialPart;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSkinLevel(int skinLevel) {
        this.skinLevel = skinLevel;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }
}
