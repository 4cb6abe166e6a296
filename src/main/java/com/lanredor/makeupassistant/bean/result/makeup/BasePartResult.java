/*
 * Base holder that the part results in this package extend, carrying a part name, a title name, a
 * suggest text and a tag list. It only stores values and applies no validation.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class BasePartResult extends BaseBean {
    private String partName;
    private String partTitleName;
    private String suggest;
    /**
     * The list reference is stored and returned unchanged, so the caller and this object share one
     * mutable list. It is null until set.
     */
    private List<String> tags;

    public String getPartName() {
        return this.partName;
    }

    public String getPartTitleName() {
        return this.partTitleName;
    }

    public String getSuggest() {
        return this.suggest;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartTitleName(String partTitleName) {
        this.partTitleName = partTitleName;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
