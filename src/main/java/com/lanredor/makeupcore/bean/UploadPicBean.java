/*
 * Holds a picture to upload: its Long id, file path, token and upload state, as nullable fields
 * with plain accessors.
 */
package com.lanredor.makeupcore.bean;

/**
 * 待上传图片
 */
public class UploadPicBean extends BaseBean {

    private Long id;
    private String path;
    private String token;
    /**
     * Integer, so the state stays null until set.
     */
    private Integer uploadState;

    public UploadPicBean() {
    }

    /**
     * Arguments follow field order; path and token are both Strings, so a swap still compiles.
     */
    public UploadPicBean(Long id, String path, String token, Integer uploadState) {
        this.id = id;
        this.path = path;
        this.token = token;
        this.uploadState = uploadState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getUploadState() {
        return uploadState;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }
}
