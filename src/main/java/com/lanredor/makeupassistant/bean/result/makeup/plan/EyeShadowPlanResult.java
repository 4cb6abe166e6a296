/*
 * Wraps the list of eye-shadow entries with one overall summary; EyePartResult holds one of these.
 */
package com.lanredor.makeupassistant.bean.result.makeup.plan;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class EyeShadowPlanResult extends BaseBean {
    /**
     * Each element is an EyeShadowPlanBean with its own colors. The list itself is stored without
     * copying.
     */
    private List<EyeShadowPlanBean> plan;
    private String summary;

    public List<EyeShadowPlanBean> getPlan() {
        return this.plan;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setPlan(List<EyeShadowPlanBean> plan) {
        this.plan = plan;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
