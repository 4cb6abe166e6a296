package com.lanredor.makeupassistant.bean.result.makeup.plan;

import com.lanredor.makeupcore.bean.BaseBean;

/**
 * One colour of a plan: a colour string for Color.parseColor and its name.
 */
public class ColorNamePlanBean extends BaseBean {
    private String color;
    private String name;

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
