/*
 * One eyeliner plan entry holding a pic, summary and title. It has the same fields as
 * CommonPlanBean but is a distinct type, and unlike the eye-shadow entry it has no colors list.
 */
package com.lanredor.makeupassistant.bean.result.makeup.plan;

import com.lanredor.makeupcore.bean.BaseBean;

public class EyelinerPlanBean extends BaseBean {
    private String pic;
    private String summary;
    private String title;

    public String getPic() {
        return this.pic;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
