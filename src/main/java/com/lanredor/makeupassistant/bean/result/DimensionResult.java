/*
 * Holds six float scores, one per named skin dimension, each with a getter and setter and no range
 * enforced. A score never set reads as 0.0f, the float default, so a zero cannot be told apart
 * from a missing value.
 */
package com.lanredor.makeupassistant.bean.result;

import com.lanredor.makeupcore.bean.BaseBean;

public class DimensionResult extends BaseBean{
    /**
     * FacialReportBean keeps dimension scores in a string-keyed map instead, while this class
     * fixes the six dimensions as fields, so adding one here needs a new field and its accessors.
     */
    private float acne;
    private float actinic_force;
    private float blood_circulation;
    private float saccharification;
    private float sun_damage_resistance;
    private float water_retention;

    public float getAcne() {
        return acne;
    }

    public float getActinic_force() {
        return actinic_force;
    }

    public float getBlood_circulation() {
        return blood_circulation;
    }

    public float getSaccharification() {
        return saccharification;
    }

    public float getSun_damage_resistance() {
        return sun_damage_resistance;
    }

    public float getWater_retention() {
        return water_retention;
    }

    public void setAcne(float acne) {
        this.acne = acne;
    }

    public void setActinic_force(float actinic_force) {
        this.actinic_force = actinic_force;
    }

    public void setBlood_circulation(float blood_circulation) {
        this.blood_circulation = blood_circulation;
    }

    public void setSaccharification(float saccharification) {
        this.saccharification = saccharification;
    }

    public void setSun_damage_resistance(float sun_damage_resistance) {
        this.sun_damage_resistance = sun_damage_resistance;
    }

    public void setWater_retention(float water_retention) {
        this.water_retention = water_retention;
    }
}
