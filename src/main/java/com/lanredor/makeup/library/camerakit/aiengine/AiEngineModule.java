package com.lanredor.makeup.library.camerakit.aiengine;

/**
 * The main interface between engine provider and AI enabled node.
 * It defines a set of method to connect to engine provider.
 */
public interface AiEngineModule extends AiEngineListener{

}
