/*
 * An EglThread whose thread name and getName both use the fixed string MTRecordEglEngine.
 */
package com.lanredor.library.renderarch.arch.engine2;

public class RecordEglEngine extends EglThread {
    public RecordEglEngine() {
        super("MTRecordEglEngine");
    }

    @Override // com.lanredor.library.renderarch.arch.engine2.EglThread
    public String getName() {
        return "MTRecordEglEngine";
    }
}
