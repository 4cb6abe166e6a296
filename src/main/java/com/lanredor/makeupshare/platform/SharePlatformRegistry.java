package com.lanredor.makeupshare.platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share targets offered by the share panels, in display order.
 */
public class SharePlatformRegistry {

    private static final SharePlatformRegistry INSTANCE = new SharePlatformRegistry();

    public static SharePlatformRegistry getInstance() {
        return INSTANCE;
    }

    public List<SharePlatform> getAllPlatforms() {
        return new ArrayList<>(Arrays.asList(SharePlatform.values()));
    }

    /**
     * withMore adds the system share sheet as the last target.
     */
    public List<SharePlatform> getPlatforms(boolean withMore) {
        return getPlatforms(false, withMore);
    }

    /**
     * With forLink only the targets that take a link are listed.
     */
    public List<SharePlatform> getPlatforms(boolean forLink, boolean withMore) {
        List<SharePlatform> platforms = new ArrayList<>();
        for (SharePlatform platform : SharePlatform.values()) {
            if ((forLink && !platform.sharesLink()) || (!withMore && platform == SharePlatform.MORE)) {
                continue;
            }
            platforms.add(platform);
        }
        return platforms;
    }
}
