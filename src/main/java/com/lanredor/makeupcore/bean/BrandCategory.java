/*
 * Ties one category, by category_id and category_name, to a brand through brand_id, and can carry
 * that category's product list. Neither constructor sets pro_list, so it stays null until
 * setPro_list is called.
 */
package com.lanredor.makeupcore.bean;

import java.util.List;

/**
 * 品牌类目
 */
public class BrandCategory extends BaseBean{
    private Long id;
    private Integer category_id;
    private String category_name;
    private Long brand_id;

    /**
     * Kept outside the four-argument constructor; a caller that only uses that constructor sees
     * null from getPro_list.
     */
    private List<Product> pro_list;

    public BrandCategory() {
    }

    public BrandCategory(Long id, Integer category_id, String category_name, Long brand_id) {
        this.id = id;
        this.category_id = category_id;
        this.category_name = category_name;
        this.brand_id = brand_id;
    }

    public Long getBrand_id() {
        return this.brand_id;
    }

    public Integer getCategory_id() {
        return this.category_id;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public Long getId() {
        return this.id;
    }

    public List<Product> getPro_list() {
        // Returns the stored list reference itself, so edits made through it are visible on this
        // object, and it is null if never set.
        return pro_list;
    }

    public void setBrand_id(Long brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPro_list(List<Product> pro_list) {
        this.pro_list = pro_list;
    }
}
