/*
 * Gives a graph node a name and the key under which its output is stored.
 */
package com.lanredor.library.camera.graph;

public interface NamedNode extends GraphAware {

    String getName();

    String getOutputKey();
}
