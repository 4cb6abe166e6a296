/*
 * Holds a banner's id, picture, url and sort value as nullable fields with plain accessors.
 */
package com.lanredor.makeupcore.bean;

/**
 * 试妆 banner
 */
public class TryMakeupBanner extends BaseBean {

    private Long id;
    private String pic;
    private String url;
    /**
     * Integer, so a banner built with the empty constructor has no sort value until one is set.
     */
    private Integer sort;

    public TryMakeupBanner() {
    }

    public TryMakeupBanner(Long id, String pic, String url, Integer sort) {
        this.id = id;
        this.pic = pic;
        this.url = url;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
