/*
 * Wraps the eyeliner entries with one overall summary; it is the eyeliner counterpart of
 * EyeShadowPlanResult inside EyePartResult.
 */
package com.lanredor.makeupassistant.bean.result.makeup.plan;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class EyelinerPlanResult extends BaseBean {
      /**
       * Stored by reference and null until setPlan is called.
       */
      private List<EyelinerPlanBean> plan;
    private String summary;

    public List<EyelinerPlanBean> getPlan() {
        return this.plan;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setPlan(List<EyelinerPlanBean> plan) {
        this.plan = plan;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
