package com.lanredor.makeupshare.platform;

import com.lanredor.app.R;

/**
 * A share target. Each one is reached through Android's own share intent: a platform with a
 * package goes straight to that app when it is installed; MORE (and any app that is not
 * installed) opens the system share sheet.
 */
public enum SharePlatform {
    INSTAGRAM("Instagram", "com.instagram.android", R.drawable.share_platform_instagram, false),
    FACEBOOK("Facebook", "com.facebook.katana", R.drawable.share_platform_facebook, true),
    WHATSAPP("WhatsApp", "com.whatsapp", R.drawable.share_platform_whatsapp, true),
    MORE("More", null, R.drawable.share_platform_more, true);

    private final String platformName;
    private final String packageName;
    private final int icon;
    private final boolean sharesLink;

    SharePlatform(String platformName, String packageName, int icon, boolean sharesLink) {
        this.platformName = platformName;
        this.packageName = packageName;
        this.icon = icon;
        this.sharesLink = sharesLink;
    }

    public String getPlatformName() {
        return platformName;
    }

    /**
     * The app that receives the share, or null for the system share sheet.
     */
    public String getPackageName() {
        return packageName;
    }

    public int getTryShareIcon() {
        return icon;
    }

    /**
     * False for apps that take only pictures, so they are left out of link shares.
     */
    public boolean sharesLink() {
        return sharesLink;
    }
}
