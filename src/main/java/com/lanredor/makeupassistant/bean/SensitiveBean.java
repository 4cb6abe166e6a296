/*
 * Pairs an integer has with a float number, both set in the constructor and replaceable through
 * setters, with no range enforced on either value.
 */
package com.lanredor.makeupassistant.bean;

import com.lanredor.makeupcore.bean.BaseBean;

public class SensitiveBean extends BaseBean {
    private int has;
    private float number;

    public SensitiveBean(int has, float number) {
        this.has = has;
        this.number = number;
    }

    public int getHas() {
        return has;
    }

    public float getNumber() {
        return number;
    }

    public void setHas(int has) {
        this.has = has;
    }

    public void setNumber(float number) {
        this.number = number;
    }
}
