/*
 * Holds a single visible flag that copyFrom transfers, while reset leaves it unchanged.
 */
package com.lanredor.library.renderarch.arch.data.model;

public class FlagRecord extends RecordBase<FlagRecord> {
    public boolean visible;

    public FlagRecord() {

    }

    public void reset() {
    }

    public void copyFrom(FlagRecord other) {
        this.visible = other.visible;
    }

}
