/*
 * Draws a frame either through a camera input listener or directly with the default GL program.
 * apply gets the NodeGraph's input listeners and offers the frame to each FrameBooleanListener in
 * turn, passing the flipped flag. If none takes it, the frame is drawn through the FrameBuffer
 * into the target Fbo. setCameraSource and setRenderer must both be called before apply, because
 * apply and drawFrame use those fields directly. getRotationMatrix is separate from this path and
 * maps a rotation angle to one of the fixed matrix constants.
 */
package com.lanredor.library.renderarch.arch.draw;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.FrameBooleanListener;
import com.lanredor.library.camera.listener.base.BaseFrameListener;
import com.lanredor.library.renderarch.arch.FrameBuffer;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.Viewport;
import com.lanredor.library.renderarch.gles.fbo.Fbo;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class RenderDrawFilter implements DrawFilter {
    private NodeGraph cameraSource;
    private FrameBuffer renderer;

    /**
     * The viewport resources are applied before the draw so that the draw uses them; texMatrix
     * receives data.texCoords and glMatrix receives data.matrix.
     */
    private void drawFrame(Viewport resources, int[] drawIndices, int indexCount, Fbo output, FloatBuffer vertices, float[] texMatrix, float[] glMatrix) {
        resources.apply();
        this.renderer.draw(GlConstants.DEFAULT_PROGRAM, vertices, drawIndices, indexCount, output.getId(), texMatrix, glMatrix);
    }

    public void setCameraSource(NodeGraph cameraSource) {
        this.cameraSource = cameraSource;
    }

    public void setRenderer(FrameBuffer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean apply(DrawData data, FrameTarget target) {
        ArrayList<BaseFrameListener> inputs = this.cameraSource.getInputs();
        // When the graph has no input list, nothing is drawn and false is returned.
        if (inputs == null) {
            return false;
        }
        // The first listener that accepts the frame draws it; otherwise it is drawn here.
        for (int i = 0; i < inputs.size(); i++) {
            if (inputs.get(i) instanceof FrameBooleanListener && ((FrameBooleanListener) inputs.get(i)).onEnabledChanged(data.flipped)) {
                return ((FrameBooleanListener) inputs.get(i)).apply(data, target);
            }
        }
        // This line runs when the list is empty or no listener accepts the frame, and this
        // fallback draw always returns false.
        drawFrame(data.resources, data.indices, data.indexCount, target.texture, data.vertices, data.texCoords, data.matrix);
        return false;
    }

    /**
     * Only the exact values 0, 90, 180 and 270 have their own matrix; any other angle, for example
     * 45 or -90, gets MATRIX_DEFAULT.
     */
    public final float[] getRotationMatrix(int rotation) {
        if (rotation == 0) {
            return GlConstants.MATRIX_ROTATE_0;
        }
        if (rotation == 90) {
            return GlConstants.MATRIX_ROTATE_90;
        }
        if (rotation == 180) {
            return GlConstants.MATRIX_ROTATE_180;
        }
        if (rotation != 270) {
            return GlConstants.MATRIX_DEFAULT;
        }
        return GlConstants.MATRIX_ROTATE_270;
    }
}
