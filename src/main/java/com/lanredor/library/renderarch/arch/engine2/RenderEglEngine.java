/*
 * An EglThread whose thread name and getName both use the fixed string MTRenderEglEngine.
 */
package com.lanredor.library.renderarch.arch.engine2;

public class RenderEglEngine extends EglThread {
    public RenderEglEngine() {
        super("MTRenderEglEngine");
    }

    @Override // com.lanredor.library.renderarch.arch.engine2.EglThread
    public String getName() {
        return "MTRenderEglEngine";
    }
}
