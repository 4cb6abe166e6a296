/*
 * Links a product id to its display name and picture, next to a separate Long id, all as nullable
 * fields with plain accessors.
 */
package com.lanredor.makeupcore.bean;

/**
 * 试色素材所属商品
 */
public class TryColorMaterialProduct extends BaseBean {

    private Long id;
    /**
     * A String product id, distinct from the Long id field above.
     */
    private String productId;
    private String name;
    private String pic;

    public TryColorMaterialProduct() {
    }

    /**
     * Arguments follow field order; productId, name and pic are all Strings, so a swap compiles
     * unnoticed.
     */
    public TryColorMaterialProduct(Long id, String productId, String name, String pic) {
        this.id = id;
        this.productId = productId;
        this.name = name;
        this.pic = pic;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
