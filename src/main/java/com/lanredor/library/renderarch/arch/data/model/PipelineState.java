/*
 * Groups a flag record, byte and image buffer states, an enabled switch and a size. The three
 * nested states are final and created with the object, and this class has no reset.
 */
package com.lanredor.library.renderarch.arch.data.model;

public class PipelineState {
    public final FlagRecord flags;
    public final ByteArrayState byteState;
    public final ImageBufferState bufferState;
    public boolean enabled;
    public int width;
    public int height;

    public PipelineState() {
        flags = new FlagRecord();
        byteState = new ByteArrayState();
        bufferState = new ImageBufferState();
    }
}
