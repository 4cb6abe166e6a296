/*
 * Marks a graph node that NodeGraph files into its source list.
 */
package com.lanredor.library.camera.graph;

public interface SourceNode extends GraphAware {
}
