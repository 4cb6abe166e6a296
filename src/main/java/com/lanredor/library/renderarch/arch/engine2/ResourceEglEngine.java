/*
 * An EglThread whose thread name and getName both use the fixed string MTResourceEngine.
 */
package com.lanredor.library.renderarch.arch.engine2;

public class ResourceEglEngine extends EglThread {
    public ResourceEglEngine() {
        super("MTResourceEngine");
    }

    @Override // com.lanredor.library.renderarch.arch.engine2.EglThread
    public String getName() {
        return "MTResourceEngine";
    }
}
