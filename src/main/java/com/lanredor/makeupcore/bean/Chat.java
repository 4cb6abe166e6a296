/*
 * Holds one chat message: sender uid, content, role, a time string, an optional image with its
 * hasimg marker, a chatFail flag and an uploadState. Every field is a boxed type or String, so a
 * default-constructed message has all values null. The full constructor lists chatFail, image and
 * hasimg in a different order from the field declarations.
 */
package com.lanredor.makeupcore.bean;

/**
 * 聊天消息
 */
public class Chat extends BaseBean{

    /**
     * id is a boxed Float, so it is null until assigned.
     */
    private Float id;
    private String uid;
    private String content;
    private Integer role;
    private String time;
    private Integer hasimg;   //是否含有图片
    private String image;
    private Boolean chatFail;
    private Integer uploadState;

    public Chat() {
    }

    /**
     * Positional arguments follow this signature, not the field order: after time come chatFail,
     * image, hasimg and uploadState, so swapping image and hasimg here would not compile only
     * because their types differ.
     */
    public Chat(Float id, String uid, String content, Integer role, String time,
            Boolean chatFail, String image, Integer hasimg, Integer uploadState) {
        this.id = id;
        this.uid = uid;
        this.content = content;
        this.role = role;
        this.time = time;
        this.chatFail = chatFail;
        this.image = image;
        this.hasimg = hasimg;
        this.uploadState = uploadState;
    }

    /**
     * Returns the boxed value as stored; a caller unboxing it with if (getChatFail()) gets
     * NullPointerException when it was never set.
     */
    public Boolean getChatFail() {
        return this.chatFail;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getHasimg() {
        return this.hasimg;
    }

    public Float getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public Integer getRole() {
        return this.role;
    }

    public String getTime() {
        return this.time;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * May be null for the same reason, so compare with equals or check for null before unboxing.
     */
    public Integer getUploadState() {
        return this.uploadState;
    }

    public void setChatFail(Boolean chatFail) {
        this.chatFail = chatFail;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasimg(Integer hasimg) {
        this.hasimg = hasimg;
    }

    public void setId(Float id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }

}
