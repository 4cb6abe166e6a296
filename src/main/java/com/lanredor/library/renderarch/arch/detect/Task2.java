package com.lanredor.library.renderarch.arch.detect;

/**
 * A named unit of work that can be polled for completion.
 */
public interface Task2 {
    public boolean isDone();

    public String getName();

}
