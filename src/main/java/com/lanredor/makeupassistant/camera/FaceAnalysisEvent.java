/*
 * Empty class: it declares no fields and no methods of its own.
 */
package com.lanredor.makeupassistant.camera;

public class FaceAnalysisEvent {

}
