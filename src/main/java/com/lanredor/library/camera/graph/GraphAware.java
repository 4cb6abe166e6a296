/*
 * Lets a node receive a reference to the graph it is added to.
 */
package com.lanredor.library.camera.graph;

public interface GraphAware {
    void attachGraph(NodeGraph graph);
}
