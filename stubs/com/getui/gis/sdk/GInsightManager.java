// Stand-in for the Getui GInsight SDK (com.getui.gis.sdk), which no registry here serves: an
// analytics SDK, so it records nothing; it keeps the data config it is given.
package com.getui.gis.sdk;

import android.content.Context;

import com.getui.gis.sdk.core.DataControllerConfig;

public final class GInsightManager {

    private static final GInsightManager INSTANCE = new GInsightManager();
    private DataControllerConfig dataControllerConfig;

    public static GInsightManager getInstance() {
        return INSTANCE;
    }

    public void setDataControllerConfig(Context context, DataControllerConfig config) {
        this.dataControllerConfig = config;
    }

    public DataControllerConfig getDataControllerConfig() {
        return dataControllerConfig;
    }
}
