/*
 * Stores four values for one share platform entry (platform, content, area type and area) with
 * plain accessors; the full constructor fills all four, and the empty one leaves them null.
 */
package com.lanredor.makeupcore.bean;

public class SharePlatformBean extends BaseBean {

    private String plat;
    private String content;
    /**
     * Boxed Integer, so an absent value stays null instead of becoming 0.
     */
    private Integer areatype;
    private String area;

    public SharePlatformBean() {
    }

    public SharePlatformBean(String plat, String content, Integer areatype, String area) {
        this.plat = plat;
        this.content = content;
        this.areatype = areatype;
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public Integer getAreatype() {
        return areatype;
    }

    public String getContent() {
        return content;
    }

    public String getPlat() {
        return plat;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreatype(Integer areatype) {
        this.areatype = areatype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }
}
