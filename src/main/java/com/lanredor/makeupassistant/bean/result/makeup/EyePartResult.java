/*
 * Eye part result that adds caution and recommend color lists plus two nested plan results, one
 * for eye shadow and one for eyeliner, on top of the inherited part fields.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupassistant.bean.result.makeup.plan.EyeShadowPlanResult;
import com.lanredor.makeupassistant.bean.result.makeup.plan.EyelinerPlanResult;

import java.util.List;

public class EyePartResult extends BasePartResult {
    /**
     * The accessors keep the underscore in their names, so bean introspection reports the property
     * as caution_color, and renaming a method changes that property name.
     */
    private List<String> caution_color;
    /**
     * Each nested plan result wraps its own entry list and summary; either may be null if never
     * set.
     */
    private EyeShadowPlanResult plan_eye_shadow;
    private EyelinerPlanResult plan_eyeliner;
    private List<String> recommend_color;

    public List<String> getCaution_color() {
        return this.caution_color;
    }

    public EyeShadowPlanResult getPlan_eye_shadow() {
        return this.plan_eye_shadow;
    }

    public EyelinerPlanResult getPlan_eyeliner() {
        return this.plan_eyeliner;
    }

    public List<String> getRecommend_color() {
        return this.recommend_color;
    }

    public void setCaution_color(List<String> caution_color) {
        this.caution_color = caution_color;
    }

    public void setPlan_eye_shadow(EyeShadowPlanResult plan_eye_shadow) {
        this.plan_eye_shadow = plan_eye_shadow;
    }

    public void setPlan_eyeliner(EyelinerPlanResult plan_eyeliner) {
        this.plan_eyeliner = plan_eyeliner;
    }

    public void setRecommend_color(List<String> recommend_color) {
        this.recommend_color = recommend_color;
    }
}
