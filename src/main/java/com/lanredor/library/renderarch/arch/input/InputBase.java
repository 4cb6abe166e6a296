/*
 * Abstract base for inputs that only passes the RenderThread on to RenderPartner's constructor and
 * adds no behaviour.
 */
package com.lanredor.library.renderarch.arch.input;

import com.lanredor.library.renderarch.arch.RenderPartner;
import com.lanredor.library.renderarch.arch.thread.RenderThread;

public abstract class InputBase extends RenderPartner {
    public InputBase(RenderThread thread) {
        super(thread);
    }
}
