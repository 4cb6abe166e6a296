package com.lanredor.library.renderarch.arch.detect;

/**
 * A frame producer that the input polls: whether it is still working on a frame, and its state.
 */
public interface FrameProducer {
    public boolean isBusy();

    public String getState();

}
