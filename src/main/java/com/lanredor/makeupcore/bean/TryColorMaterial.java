/*
 * Holds one color-try material: its own Long id, the product and color ids it belongs to, the url
 * of its zip and a download state. All are nullable fields with plain getters and setters.
 */
package com.lanredor.makeupcore.bean;

/**
 * 试色素材
 */
public class TryColorMaterial extends BaseBean {

    private Long id;
    private String productId;
    private String colorId;
    private String zipUrl;
    /**
     * Integer, so the state stays null until set, and unboxing it without a check would throw.
     */
    private Integer downloadState;

    public TryColorMaterial() {
    }

    /**
     * Arguments follow field order; productId, colorId and zipUrl are all Strings, so swapping
     * them still compiles.
     */
    public TryColorMaterial(Long id, String productId, String colorId, String zipUrl, Integer downloadState) {
        this.id = id;
        this.productId = productId;
        this.colorId = colorId;
        this.zipUrl = zipUrl;
        this.downloadState = downloadState;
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

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public Integer getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }
}
