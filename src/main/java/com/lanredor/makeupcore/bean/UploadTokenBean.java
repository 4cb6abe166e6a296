package com.lanredor.makeupcore.bean;

/**
 * Upload credential handed out by the server.
 */
public class UploadTokenBean extends BaseBean {
    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
