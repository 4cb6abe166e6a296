/*
 * An EglThread whose thread name and getName both use the fixed string MTPrimaryEglEngine.
 */
package com.lanredor.library.renderarch.arch.engine2;

public class PrimaryEglEngine extends EglThread {
    public PrimaryEglEngine() {
        super("MTPrimaryEglEngine");
    }

    @Override // com.lanredor.library.renderarch.arch.engine2.EglThread
    public String getName() {
        return "MTPrimaryEglEngine";
    }
}
