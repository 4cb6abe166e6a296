/*
 * Contract for one step that draws DrawData into a FrameTarget and returns a boolean.
 */
package com.lanredor.library.renderarch.arch.draw;

public interface DrawFilter {
    boolean apply(DrawData data, FrameTarget target);
}
