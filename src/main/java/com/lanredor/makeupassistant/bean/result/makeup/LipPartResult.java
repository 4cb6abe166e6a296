/*
 * Lip part result with caution colors, a summary and a plan list whose entries are LipPlanResult
 * objects, each carrying its own colors, pic, summary and title.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupassistant.bean.result.makeup.plan.LipPlanResult;

import java.util.List;

public class LipPartResult extends BasePartResult {
  private List<String> caution_color;
    /**
     * Unlike BaseMakeupResult and EyebrowPartResult, this plan list holds LipPlanResult rather
     * than CommonPlanBean.
     */
    private List<LipPlanResult> plan;
    private String summary;

    public List<String> getCaution_color() {
        return this.caution_color;
    }

    public List<LipPlanResult> getPlan() {
        return this.plan;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setCaution_color(List<String> caution_color) {
        this.caution_color = caution_color;
    }

    public void setPlan(List<LipPlanResult> plan) {
        this.plan = plan;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
