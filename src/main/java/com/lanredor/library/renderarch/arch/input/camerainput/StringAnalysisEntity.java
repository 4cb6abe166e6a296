/*
 * An AnalysisEntity that carries one string value. It counts as having data whenever that string
 * is non-empty, even with no samples.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.text.TextUtils;

public class StringAnalysisEntity extends FpsSampler.AnalysisEntity {

    private String strValue;

    @Override
    public void clearEntity() {
        super.clearEntity();
        this.strValue = null;
    }

    @Override
    public void copy(FpsSampler.AnalysisEntity an) {
        super.copy(an);
        // The string is copied only from another StringAnalysisEntity. The base statistics are
        // copied in every case.
        if (an instanceof StringAnalysisEntity) {
            this.strValue = ((StringAnalysisEntity) an).strValue;
        }
    }

    public String getStrValue() {
        return this.strValue;
    }

    @Override
    public boolean hasData() {
        return !TextUtils.isEmpty(this.strValue) || super.hasData();
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
