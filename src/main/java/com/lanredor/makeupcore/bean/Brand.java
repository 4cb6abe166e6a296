/*
 * Holds one brand's record: a nullable Long id next to a primitive brand_id, display strings
 * (name, logo, banner, descript), pinyin and sortLetter, and a nullable type. syncFromServer
 * refreshes only the four display strings from another Brand. Identity, sorting and type fields
 * keep their local values across that refresh.
 */
package com.lanredor.makeupcore.bean;

/**
 * 品牌bean
 */
public class Brand extends BaseBean{

    /**
     * id is boxed and stays null until set, while brand_id is a primitive that reads 0 until a
     * value is given.
     */
    private Long id;
    private long brand_id;
    private String name;
    private String logo;
    private String banner;
    private String descript;
    private String pinyin;
    private String sortLetter;

    /**
     * type is boxed, so a Brand built with the no-argument constructor returns null from getType
     * and unboxing it to int throws NullPointerException.
     */
    private Integer type;

    /**
     * 更新自服务器
     */
    public void syncFromServer(Brand brand) {
        // Copies name, logo, banner and descript from the argument, including nulls, so a server
        // value of null clears the local one; a null brand throws NullPointerException here before
        // any field changes.
        setName(brand.getName());
        setLogo(brand.getLogo());
        setBanner(brand.getBanner());
        setDescript(brand.getDescript());
    }

    public Brand() {
    }

    public Brand(Long id, long brand_id, String name, String logo, String banner,
            String descript, String pinyin, String sortLetter, Integer type) {
        this.id = id;
        this.brand_id = brand_id;
        this.name = name;
        this.logo = logo;
        this.banner = banner;
        this.descript = descript;
        this.pinyin = pinyin;
        this.sortLetter = sortLetter;
        this.type = type;
    }

    public String getBanner() {
        return this.banner;
    }

    public long getBrand_id() {
        return this.brand_id;
    }

    public String getDescript() {
        return this.descript;
    }

    public Long getId() {
        return this.id;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public String getSortLetter() {
        return this.sortLetter;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
