/*
 * Holds a topic's id, sort value, title, picture and url as nullable fields, filled by the
 * five-argument constructor or the setters.
 */
package com.lanredor.makeupcore.bean;

/**
 * 试妆专题
 */
public class Subject extends BaseBean {

    private Long id;
    /**
     * Integer, so the sort value may be null; comparing or unboxing it without a check throws.
     */
    private Integer sort;
    private String title;
    private String pic;
    private String url;

    public Subject() {
    }

    /**
     * Arguments follow field order; title, pic and url are all Strings, so a swap still compiles.
     */
    public Subject(Long id, Integer sort, String title, String pic, String url) {
        this.id = id;
        this.sort = sort;
        this.title = title;
        this.pic = pic;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
