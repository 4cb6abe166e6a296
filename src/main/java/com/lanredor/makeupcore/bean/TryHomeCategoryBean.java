/*
 * Holds a home category's Long id, String category id, name and sort value as nullable fields with
 * plain accessors.
 */
package com.lanredor.makeupcore.bean;

/**
 * 试妆首页分类
 */
public class TryHomeCategoryBean extends BaseBean {

    private Long id;
    /**
     * The String category id, kept apart from the Long id field.
     */
    private String categoryId;
    private String name;
    /**
     * Integer, so null until set; unboxing it unchecked throws.
     */
    private Integer sort;

    public TryHomeCategoryBean() {
    }

    public TryHomeCategoryBean(Long id, String categoryId, String name, Integer sort) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
