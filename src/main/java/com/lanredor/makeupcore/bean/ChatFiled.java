/*
 * Stores one image prepared for a chat: the owning uid, its local imagePath, the token kept after
 * upload and an uploadState. All fields are boxed or String, so the no-argument constructor leaves
 * every one null until set.
 */
package com.lanredor.makeupcore.bean;

/**
 * 存储用户裁剪好的图片
 */
public class ChatFiled extends BaseBean{

    private Long id;
    private String uid;
    private String token;   //图片上传后的标记
    private String imagePath; //本地路径
    /**
     * Boxed Integer, so unboxing getUploadState() on an instance that never had it set throws
     * NullPointerException.
     */
    private Integer uploadState;

    public ChatFiled() {
    }

    /**
     * Assigns all five fields in declaration order; no value is checked or defaulted.
     */
    public ChatFiled(Long id, String uid, String token, String imagePath, Integer uploadState) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.imagePath = imagePath;
        this.uploadState = uploadState;
    }

    public Long getId() {
        return this.id;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return this.uid;
    }

    public Integer getUploadState() {
        return this.uploadState;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }
}
