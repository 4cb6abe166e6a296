// Stand-in for the vendor ad SDK's settings (not available): keeps the share
// targets the ads may offer.
package com.lanredor.business.ads.meitu;

public class MtbAdSetting {
    private static final MtbAdSetting INSTANCE = new MtbAdSetting();

    private Object shareNames;

    public static MtbAdSetting getInstance() {
        return INSTANCE;
    }

    /** The share platforms an ad's share button may offer. */
    public void setSharePlatforms(Object shareNames) {
        this.shareNames = shareNames;
    }
}
