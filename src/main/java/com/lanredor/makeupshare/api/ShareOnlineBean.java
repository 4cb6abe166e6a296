package com.lanredor.makeupshare.api;

import com.lanredor.makeupshare.platform.SharePlatform;

import java.util.List;

/**
 * The share targets named in the app's online settings.
 */
public class ShareOnlineBean {

    private final List<SharePlatform> platforms;

    public ShareOnlineBean(List<SharePlatform> platforms) {
        this.platforms = platforms;
    }

    public List<SharePlatform> getPlatforms() {
        return platforms;
    }
}
