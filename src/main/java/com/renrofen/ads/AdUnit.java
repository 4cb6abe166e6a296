/*
 * Fallback ad unit ids grouped by format. Five private constants each hold one format's id. The
 * public fields are named per placement, such as Home_Native or Makeup_Interstitial, and each one
 * aliases one of those five, so placements of the same format share a single unit.
 */
package com.renrofen.ads;

/**
 * Ad unit ids used when remote config gives a placement no id of its own. These are the Google
 * Mobile Ads sample units, one per ad format.
 */
public final class AdUnit {
    private AdUnit() {
    }

    public static final class AdMob {
        /**
         * Changing one of these five changes every placement that aliases it.
         */
        private static final String APP_OPEN = "ca-app-pub-3940256099942544/9257395921";
        private static final String BANNER = "ca-app-pub-3940256099942544/9214589741";
        private static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
        private static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";
        private static final String REWARDED = "ca-app-pub-3940256099942544/5224354917";

        /**
         * The app-open format has a single placement.
         */
        public static final String Return_OpenApp = APP_OPEN;

        /**
         * Six interstitial placements share one id.
         */
        public static final String Splash_Interstitial = INTERSTITIAL;
        public static final String Onboard_Interstitial = INTERSTITIAL;
        public static final String Camera_Interstitial = INTERSTITIAL;
        public static final String Makeup_Interstitial = INTERSTITIAL;
        public static final String Collage_Interstitial = INTERSTITIAL;
        public static final String Result_Interstitial = INTERSTITIAL;

        /**
         * Six native placements share one id.
         */
        public static final String Splash_Native = NATIVE;
        public static final String Home_Native = NATIVE;
        public static final String Theme_Native = NATIVE;
        public static final String Result_Native = NATIVE;
        public static final String Language_Native = NATIVE;
        public static final String Store_Native = NATIVE;

        /**
         * Five banner placements share one id.
         */
        public static final String Edit_Banner = BANNER;
        public static final String Filter_Banner = BANNER;
        public static final String Filter_Me_Banner = BANNER;
        public static final String Notify_Banner = BANNER;
        public static final String Select_Photo_Banner = BANNER;

        /**
         * The rewarded format has only this placement.
         */
        public static final String Vip_Reward = REWARDED;

        private AdMob() {
        }
    }
}
