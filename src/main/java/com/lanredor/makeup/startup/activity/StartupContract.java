/*
 * Startup view contract: launch type, failure fallback, URL opening and launch-campaign start.
 */
package com.lanredor.makeup.startup.activity;

public interface StartupContract {

    interface StartupView {

        int getStartType();

        void onStartupFailed();

        void openUrl(String uri);

        void showLaunchCampaign();
    }

}
