/*
 * One lip plan entry, an element of LipPartResult's plan list, with a list of ColorNamePlanBean
 * colors, a pic, summary and title. Its fields match EyeShadowPlanBean, but the two types are
 * related only through BaseBean.
 */
package com.lanredor.makeupassistant.bean.result.makeup.plan;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class LipPlanResult extends BaseBean {
   /**
    * Held by reference, so a caller that edits the list afterward changes this entry too.
    */
   private List<ColorNamePlanBean> colors;
    private String pic;
    private String summary;
    private String title;

    public List<ColorNamePlanBean> getColors() {
        return this.colors;
    }

    public String getPic() {
        return this.pic;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public void setColors(List<ColorNamePlanBean> colors) {
        this.colors = colors;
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
