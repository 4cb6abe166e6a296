/*
 * Carries the custom makeup concrete whose download state or progress changed, posted on the
 * EventBus.
 */
package com.lanredor.makeupselfie.camera.customconcrete.download;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;

public class ConcreteEvent {

    private CustomMakeupConcrete concrete;

    public ConcreteEvent(CustomMakeupConcrete concrete) {
        this.concrete = concrete;
    }

    public CustomMakeupConcrete getConcrete() {
        return concrete;
    }
}
