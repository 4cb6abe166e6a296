// Stand-in for the vendor ad SDK's shown-ad data (not available).
package com.lanredor.hwbusinesskit.core.bean;

public class AdData {
    private final String adType;
    private final int showTimeSecond;
    private final String url;
    private String adId;

    public AdData(String adType, int showTimeSecond, String url) {
        this.adType = adType;
        this.showTimeSecond = showTimeSecond;
        this.url = url;
    }

    public AdData(String adType, int showTimeSecond, String url, String adId) {
        this(adType, showTimeSecond, url);
        this.adId = adId;
    }

    /** The ad slot the ad was shown in. */
    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public int getShowTimeSecond() {
        return showTimeSecond;
    }

    /** The link the ad opens when clicked. */
    public String getUrl() {
        return url;
    }
}
