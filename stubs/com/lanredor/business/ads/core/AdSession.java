// Stand-in for the vendor ad SDK's session (an ad service, not available): no page asks it to skip
// the ad layout's resume or stop.
package com.lanredor.business.ads.core;

public class AdSession {
    public static class PageFlags {
        public static boolean shouldSkipResume(String pageName) {
            return false;
        }

        public static boolean shouldSkipStop(String pageName) {
            return false;
        }
    }
}
