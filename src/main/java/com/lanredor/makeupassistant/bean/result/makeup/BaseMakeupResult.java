/*
 * Part result that adds a list of CommonPlanBean plan entries and a summary string to the
 * inherited part fields. Both are stored as given, with no checks.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;

import java.util.List;

public class BaseMakeupResult extends BasePartResult {
   /**
    * Null until setPlan is called; the caller's list reference is kept, not copied.
    */
   private List<CommonPlanBean> plan;
    private String summary;

    public List<CommonPlanBean> getPlan() {
        return this.plan;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setPlan(List<CommonPlanBean> plan) {
        this.plan = plan;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
