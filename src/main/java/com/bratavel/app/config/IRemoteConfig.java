package com.bratavel.app.config;

/**
 * Interface define method for remote config.
 */
public interface IRemoteConfig {

    /**
     * Fetch config data.
     */
    void fetchData();

    /**
     * Store config data.
     */
    void storeData();

    boolean isEnablePlacementConfig();

    PlacementModel getPlacementConfig(String unitName);

}
