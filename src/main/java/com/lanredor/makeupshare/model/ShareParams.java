/*
 * Immutable pair of share text and file path, built only through the static Builder methods
 * because the constructor is private.
 */
package com.lanredor.makeupshare.model;

/**
 * What a share sends: a saved file and, optionally, a text.
 */
public class ShareParams {

    private final String text;
    private final String filePath;

    private ShareParams(String text, String filePath) {
        this.text = text;
        this.filePath = filePath;
    }

    public String getText() {
        return text;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        /**
         * Leaves text null, so getText returns null for a file-only share.
         */
        public static ShareParams of(String filePath) {
            return new ShareParams(null, filePath);
        }

        public static ShareParams of(String text, String filePath) {
            return new ShareParams(text, filePath);
        }
    }
}
