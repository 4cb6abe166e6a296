// Stand-in for the Getui GInsight SDK (com.getui.gis.sdk): which device data it may collect.
package com.getui.gis.sdk.core;

public final class DataControllerConfig {
    private boolean imeiEnable;
    private boolean imsiEnable;
    private boolean macEnable;
    private boolean locationEnable;
    private boolean applistEnable;
    private boolean androidIdEnable;
    private boolean closeAll;

    public static DataControllerConfig defaultConfig() {
        return new DataControllerConfig();
    }

    public void setImeiEnable(boolean enable) {
        imeiEnable = enable;
    }

    public void setImsiEnable(boolean enable) {
        imsiEnable = enable;
    }

    public void setMacEnable(boolean enable) {
        macEnable = enable;
    }

    public void setLocationEnable(boolean enable) {
        locationEnable = enable;
    }

    public void setApplistEnable(boolean enable) {
        applistEnable = enable;
    }

    public void setAndroidIdEnable(boolean enable) {
        androidIdEnable = enable;
    }

    public void setCloseAll(boolean closeAll) {
        this.closeAll = closeAll;
    }

    public boolean isCloseAll() {
        return closeAll;
    }
}
