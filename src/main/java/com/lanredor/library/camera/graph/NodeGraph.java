/*
 * Holds the nodes registered for one camera mode, filing each into typed lists by the interfaces
 * it implements, so one node can land in several lists at once. addNode hands the graph to the
 * node before filing it. The lists and categories are returned directly, so callers see and can
 * change the live lists. A graph is built through NodeBuilder, and its node list is added in order
 * when the graph is constructed.
 */
package com.lanredor.library.camera.graph;

import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.LayoutListener;
import com.lanredor.library.camera.listener.base.BaseFrameListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类型分类保存已注册的节点
 */
public class NodeGraph {
    private final ArrayList<SourceNode> sources;
    private final ArrayList<NodeProcessor> processors;
    private final ArrayList<ValueNode> valueNodes;
    private final ArrayList<BaseListener> outputs;
    private final ArrayList<BaseFrameListener> inputs;
    private final String mode;
    private NodeCategories categories;

    private NodeGraph(NodeBuilder builder, String mode) {
        this.sources = new ArrayList<>();
        this.processors = new ArrayList<>();
        this.valueNodes = new ArrayList<>();
        this.outputs = new ArrayList<>();
        this.inputs = new ArrayList<>();
        this.categories = new NodeCategories();

        this.mode = mode;
        for (int i = 0, l = builder.nodes.size(); i < l; i++) {
            addNode(builder.nodes.get(i));
        }
    }

    private void categorize(GraphAware node) {
        // Listener categories skip duplicates, unlike the typed lists filled in addNode, which
        // append a node again each time it is added.
        if (node instanceof CameraStateListener && !this.categories.stateListeners.contains(node)) {
            this.categories.stateListeners.add((CameraStateListener) node);
        }
        if (node instanceof LayoutListener && !this.categories.layoutListeners.contains(node)) {
            this.categories.layoutListeners.add((LayoutListener) node);
        }
    }

    public ArrayList<SourceNode> getSources() {
        return this.sources;
    }

    public void addNode(GraphAware node) {
        if (node == null) {
            CameraLogger.logInfo("NodesServer", "add node is NULL!!");
            return;
        }
        // The node gets the graph before it is filed, so its attachGraph runs even for a node that
        // matches no list.
        node.attachGraph(this);
        this.categorize(node);
        if (node instanceof NodeProcessor) {
            NodeProcessor met = (NodeProcessor) node;
            this.processors.add(met);
        }
        if (node instanceof ValueNode) {
            ValueNode met = (ValueNode) node;
            this.valueNodes.add(met);
        }
        if (node instanceof SourceNode) {
            this.sources.add((SourceNode) node);
        }
        if (node instanceof BaseFrameListener) {
            this.inputs.add((BaseFrameListener) node);
        }
        if (node instanceof BaseListener) {
            this.outputs.add((BaseListener) node);
        }
    }

    public ArrayList<NodeProcessor> getProcessors() {
        return this.processors;
    }

    public ArrayList<ValueNode> getValueNodes() {
        return this.valueNodes;
    }

    public ArrayList<BaseListener> getOutputs() {
        return this.outputs;
    }

    public ArrayList<BaseFrameListener> getInputs() {
        return this.inputs;
    }

    public NodeCategories getCategories() {
        return this.categories;
    }

    /**
     * Only the exact string NORMAL counts; a null mode gives false.
     */
    public boolean isNormal() {
        return "NORMAL".equals(mode);
    }

    public static class NodeBuilder {
        private final ArrayList<GraphAware> nodes;

        public NodeBuilder() {
            this.nodes = new ArrayList<>();
        }

        /**
         * Each call creates a separate graph and re-adds every node, so each node's attachGraph is
         * called again with the newer graph.
         */
        public NodeGraph build(String mode) {
            return new NodeGraph(this, mode);
        }
    }

    /**
     * Holds the listener lists that categorize fills without duplicates; the fields are public and
     * can be changed by any caller.
     */
    public static class NodeCategories {
        public List<CameraStateListener> stateListeners = new ArrayList<>();
        public List<LayoutListener> layoutListeners = new ArrayList<>();

        public NodeCategories() {
        }
    }
}
