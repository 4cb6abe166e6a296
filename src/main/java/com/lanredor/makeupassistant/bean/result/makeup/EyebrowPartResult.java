/*
 * Eyebrow part result with a caution text, a list of CommonPlanBean plan entries and a summary. It
 * declares the same plan and summary fields as BaseMakeupResult itself rather than inheriting
 * them, since it extends BasePartResult directly.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;

import java.util.List;

public class EyebrowPartResult extends BasePartResult {
    private String caution_txt;
    private List<CommonPlanBean> plan;
    private String summary;

    public String getCaution_txt() {
        return this.caution_txt;
    }

    public List<CommonPlanBean> getPlan() {
        return this.plan;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setCaution_txt(String caution_txt) {
        this.caution_txt = caution_txt;
    }

    public void setPlan(List<CommonPlanBean> plan) {
        this.plan = plan;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
