// Stand-in for the vendor ad SDK's settings (not available; its calls carry shrunk names): keeps the
// share targets the ads may offer.
package com.lanredor.business.ads.meitu;

public class MtbAdSetting {
    private static final MtbAdSetting INSTANCE = new MtbAdSetting();

    private Object shareNames;

    public static MtbAdSetting a() {
        return INSTANCE;
    }

    /** The share platforms an ad's share button may offer. */
    public void a(Object shareNames) {
        this.shareNames = shareNames;
    }
}
