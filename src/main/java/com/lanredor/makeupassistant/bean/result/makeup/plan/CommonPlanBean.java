/*
 * Generic plan entry with a pic, summary and title. It is the element type of the plan lists in
 * the base makeup, eyebrow and face results.
 */
package com.lanredor.makeupassistant.bean.result.makeup.plan;

import com.lanredor.makeupcore.bean.BaseBean;

public class CommonPlanBean extends BaseBean {
    /**
     * Plain text, stored without validation.
     */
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
