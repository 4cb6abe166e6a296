/*
 * Single entry point that begins showing a guide.
 */
package com.lanredor.makeupcore.userguide.base;

/**
 * 指导启动器
 */

public interface GuideStarter {

    void start();

}
