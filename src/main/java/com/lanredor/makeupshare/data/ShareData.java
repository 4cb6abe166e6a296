/*
 * Holds the four strings of a share request; they are set only through Factory.create and read
 * through the getters.
 */
package com.lanredor.makeupshare.data;

/**
 * A web page's share request: its title, text, link and picture address.
 */
public class ShareData {

    private String title;
    private String content;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * With no setters, create is the only place the fields get values; it stores each argument as
     * given, null included.
     */
    public static class Factory {
        public static ShareData create(String title, String content, String url, String imageUrl) {
            ShareData data = new ShareData();
            data.title = title;
            data.content = content;
            data.url = url;
            data.imageUrl = imageUrl;
            return data;
        }
    }
}
