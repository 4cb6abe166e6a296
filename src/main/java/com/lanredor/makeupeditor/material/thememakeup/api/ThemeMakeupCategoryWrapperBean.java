/*
 * Holds a server payload of category beans plus a string flag; neither field is read or
 * transformed here, so callers take both through the getters.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class ThemeMakeupCategoryWrapperBean extends BaseBean {
    private List<ThemeMakeupCategoryBean> data;
    private String flag;

    public List<ThemeMakeupCategoryBean> getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public void setData(List<ThemeMakeupCategoryBean> data) {
        this.data = data;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
