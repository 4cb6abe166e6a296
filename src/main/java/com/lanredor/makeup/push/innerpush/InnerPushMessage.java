package com.lanredor.makeup.push.innerpush;

/**
 * A message the app's server has for the user, shown inside the app: a text and the link it opens.
 */
public class InnerPushMessage {
    private long id;
    private String title;
    private String content;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
