/*
 * Gives access to a StatsProvider: the instance field when it is set, otherwise a default created
 * lazily. The default provider's listeners ignore every call, report isEnabled as false and return
 * false from onCounter, so callers can report without null checks. The default shares one
 * NoopStats object between the plain and debug getters. It also has its own no-op camera listener
 * and its own no-op extended listener.
 */
package com.lanredor.library.renderarch.arch.stats;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.stats.listener.CameraStatsListener;
import com.lanredor.library.renderarch.arch.stats.listener.ExtendedStatsListener;
import com.lanredor.library.renderarch.arch.stats.listener.StatsListener;
import com.lanredor.library.renderarch.arch.stats.listener.StatsProvider;

public class StatsRegistry {
    private static StatsProvider defaultInstance = null;
    private static StatsProvider instance = null;

    /**
     * A set instance is returned first; otherwise defaultInstance is built on the first call and
     * the same object is returned on later calls.
     */
    public static StatsProvider getInstance() {
        StatsProvider provider = instance;
        if (provider == null) {
            if (defaultInstance == null) {
                defaultInstance = new DefaultStats();
            }
            provider = defaultInstance;
        }
        return provider;
    }

    /**
     * Provider whose four getters return listeners built once in the constructor; getStatsListener
     * and getDebugListener both return the same NoopStats object.
     */
    private static class DefaultStats implements StatsProvider {
        private CameraStatsListener noopCamera = null;
        private ExtendedStatsListener noopExtended = null;
        private NoopStats noopListener;

        @Override
        public StatsListener getStatsListener() {
            return this.noopListener;
        }

        @Override
        public StatsListener getDebugListener() {
            return this.noopListener;
        }

        @Override
        public CameraStatsListener getCameraListener() {
            return this.noopCamera;
        }

        @Override
        public ExtendedStatsListener getExtendedListener() {
            return this.noopExtended;
        }

        /**
         * All three listeners are created here, so the getters never return null after
         * construction.
         */
        public DefaultStats() {
            // Every callback does nothing, and isEnabled and onCounter return false, so callers
            // see this reporting as switched off.
            this.noopExtended = new ExtendedStatsListener() {
                @Override
                public void onToggle(boolean healthy) {
                }

                @Override
                public void onStateChange(boolean running, boolean recording) {
                }

                @Override
                public void onSize(int width, int height) {
                }

                @Override
                public void onTimer(String name) {
                }

                @Override
                public boolean onCounter(String name, int delta) {
                    return false;
                }

                @Override
                public void onEvent(String name) {
                }

                @Override
                public boolean isEnabled() {
                    return false;
                }
            };
            // Same no-op behaviour as the extended listener, including the aspect ratio callback.
            this.noopCamera = new CameraStatsListener() {
                @Override
                public boolean isEnabled() {
                    return false;
                }

                @Override
                public boolean onCounter(String name, int delta) {
                    return false;
                }

                @Override
                public void onTimer(String name) {
                }

                @Override
                public void onEvent(String name) {
                }

                @Override
                public void onAspectRatioChanged(MTCamera.AspectRatio next, MTCamera.AspectRatio last) {
                }
            };
            this.noopListener = new NoopStats();
        }
    }

    /**
     * The private constructor means only StatsRegistry's own classes create it; every call is
     * ignored and both boolean methods return false.
     */
    private static class NoopStats implements StatsListener {
        @Override
        public boolean isEnabled() {
            return false;
        }

        private NoopStats() {
        }

        @Override
        public void onTimer(String name) {
        }

        @Override
        public boolean onCounter(String name, int delta) {
            return false;
        }

        @Override
        public void onEvent(String name) {
        }
    }
}
