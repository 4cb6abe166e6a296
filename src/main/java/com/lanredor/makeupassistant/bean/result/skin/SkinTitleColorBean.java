package com.lanredor.makeupassistant.bean.result.skin;

import com.lanredor.makeupcore.bean.BaseBean;

/**
 * A titled colour of the skin quality item, e.g. the skin type and its swatch.
 */
public class SkinTitleColorBean extends BaseBean {
    private String title;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
