/*
 * Pairs a makeup id with an int weight, filled by the constructor or the setters.
 */
package com.lanredor.makeupcore.bean;

/**
 * 主题妆随机权重，id 为妆容 makeupId
 */
public class ThemeMakeupWeight extends BaseBean {

    private String id;
    /**
     * A primitive int, so it is 0 after the no-argument constructor.
     */
    private int weight;

    public ThemeMakeupWeight() {
    }

    public ThemeMakeupWeight(String id, int weight) {
        this.id = id;
        this.weight = weight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
