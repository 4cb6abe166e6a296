/*
 * Declares three startup hooks for data setup, SDK setup and the startup sequence.
 */
package com.lanredor.makeup.app.startup;

public interface AppInitializer {
    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化Sdk
     */
    void initSdk();

    /**
     * 启动时的初始化流程
     */
    void startUp();
}
