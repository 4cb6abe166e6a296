/*
 * Forwards each analytics call to a list of registered trackers, and is itself reached as one
 * shared instance through a holder class. Callers register backends with addListener and then call
 * init, setUserId and logEvent. Each of those calls is passed to every listener in the order the
 * listeners were added.
 */
package com.lanredor.makeupcore.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行为统计组成者，代理对外，同时代理各种埋点统计的组建。
 */
public class CompositeAnalyticsTracker implements AnalyticsTracker {
    /**
     * Plain ArrayList with no synchronization; a listener added after init is called never
     * receives init.
     */
    private List<AnalyticsTracker> listeners;

    private CompositeAnalyticsTracker() {
        listeners = new ArrayList<>();
    }

    public static CompositeAnalyticsTracker getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void init() {
        for (AnalyticsTracker l : listeners) {
            l.init();
        }
    }

    /**
     * Duplicates are kept, so adding the same tracker twice makes it receive every call twice.
     */
    public void addListener(AnalyticsTracker listener) {
        listeners.add(listener);
    }

    @Override
    public void setUserId(String id) {
        for (AnalyticsTracker l : listeners) {
            l.setUserId(id);
        }
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        for (AnalyticsTracker l : listeners) {
            l.logEvent(name, params);
        }
    }

    /**
     * Initialization-on-demand holder: the instance is created on the first get call, and class
     * initialization guarantees that happens once.
     */
    private static final class InstanceHolder {
        private static final CompositeAnalyticsTracker instance = new CompositeAnalyticsTracker();
        static CompositeAnalyticsTracker get() {
            return instance;
        }
    }
}
