/*
 * Face part result holding two independent plan lists, blush and trimming, each paired with its
 * own summary string, plus a separate tag list for the nose.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;

import java.util.List;

public class FacePartResult extends BasePartResult {
  private List<CommonPlanBean> blush_plan;
    private String blush_summary;
    /**
     * Kept apart from the inherited tags list, so part-level tags and nose tags are set and read
     * independently.
     */
    private List<String> nose_tags;
    /**
     * Uses the same CommonPlanBean entry type as blush_plan, but the two lists are separate
     * references and may be null, empty or of different sizes.
     */
    private List<CommonPlanBean> trimming_plan;
    private String trimming_summary;

    public List<CommonPlanBean> getBlush_plan() {
        return this.blush_plan;
    }

    public String getBlush_summary() {
        return this.blush_summary;
    }

    public List<String> getNose_tags() {
        return this.nose_tags;
    }

    public List<CommonPlanBean> getTrimming_plan() {
        return this.trimming_plan;
    }

    public String getTrimming_summary() {
        return this.trimming_summary;
    }

    public void setBlush_plan(List<CommonPlanBean> blush_plan) {
        this.blush_plan = blush_plan;
    }

    public void setBlush_summary(String blush_summary) {
        this.blush_summary = blush_summary;
    }

    public void setNose_tags(List<String> nose_tags) {
        this.nose_tags = nose_tags;
    }

    public void setTrimming_plan(List<CommonPlanBean> trimming_plan) {
        this.trimming_plan = trimming_plan;
    }

    public void setTrimming_summary(String trimming_summary) {
        this.trimming_summary = trimming_summary;
    }
}
