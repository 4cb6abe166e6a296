/*
 * Carries one recent makeup look through the event bus, so subscribers can refresh its download
 * state and progress.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;

public class ConcreteUpdateEvent {
    private RecentMakeupConcrete concrete;

    public ConcreteUpdateEvent(RecentMakeupConcrete concrete) {
        this.concrete = concrete;
    }

    public RecentMakeupConcrete getConcrete() {
        return concrete;
    }
}
