/*
 * Draws the input FBO's texture onto the default framebuffer as a four-vertex quad, after clearing
 * it with a stored color. setScale, setOffset and setFilter position the quad. render recomputes
 * the vertices from these values, the texture size and the viewport size on every call that has a
 * viewport. The setters only store values, which take effect on the next render.
 */
package com.lanredor.makeup.library.arcorekit.render.impl;

import android.opengl.GLES20;

import com.lanredor.makeup.library.arcorekit.GLOffscreenRenderEngine;
import com.lanredor.makeup.library.arcorekit.render.Renderer;
import com.lanredor.makeup.library.opengl.render.Fbo;
import com.lanredor.makeup.library.opengl.render.TextureDrawer;
import com.lanredor.makeup.library.opengl.render.Viewport;
import com.lanredor.makeup.library.opengl.util.GlUtil;

import java.nio.FloatBuffer;

public class QuadRenderer implements Renderer {

    private static final String TAG = "b";

    private static final float[] VERTEX_COORDS    = new float[] {
            // 0 left top    1 left bottom      2 right top       3 right bottom
            -1F, 1F, -1F, -1F, 1F, 1F, 1F, -1F
    };
    /**
     * Texture coordinates follow the same vertex order, with v = 0 paired with the top vertices.
     */
    private static final float[] TEXTURE_COORDS   = new float[] {
            0, 0, 0, 1, 1, 0, 1, 1
    };

    private FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(VERTEX_COORDS);
    private FloatBuffer texCoordBuffer = GlUtil.createFloatBuffer(TEXTURE_COORDS);

    /**
     * Stored as alpha, red, green, blue, matching the parameter order of setClearColor.
     */
    private volatile float[] clearColor = new float[4];

    private Viewport filter;
    /**
     * Volatile, so values set from another thread are seen by the next render.
     */
    private volatile float scale = 1F;
    private volatile float offsetX = 0F;
    private volatile float offsetY = 0F;

    /**
     * Builds the quad in normalized device coordinates, anchored at its bottom-left corner.
     * Offsets are in viewport pixels, and the quad's size is the input size relative to the
     * viewport, times scale. Example: viewport 1080x1920, input 540x960, scale 1 and offset (270,
     * 480) give x and y from -0.5 to 0.5, a centred half-size quad. Scale 2 then gives x from -0.5
     * to 1.5, growing right and up from that corner.
     */
    private void updateVertices(int displayWidth, int displayHeight,
                                int inputWidth, int inputHeight) {
        float scaleX = (float) (scale);
        float scaleY = (float) (scale);
        float translateX = offsetX / displayWidth;
        float translateY = offsetY / displayHeight;

        float vertX1 = -1.0F + translateX * 2.0F;
        float vertY1 = -1.0F + translateY * 2.0F;
        float vertX2 = (1.0F * inputWidth / displayWidth) * 2.0F * scaleX + vertX1;
        float vertY2 = (1.0F * inputHeight / displayHeight) * 2.0F * scaleY + vertY1;

        // Slots are rewritten in VERTEX_COORDS order, so vertY2 becomes the top edge and vertY1
        // the bottom edge.
        vertexBuffer.position(0);
        vertexBuffer.put(VERTEX_COORDS);
        vertexBuffer.put(0, vertX1);
        vertexBuffer.put(1, vertY2);
        vertexBuffer.put(2, vertX1);
        vertexBuffer.put(3, vertY1);
        vertexBuffer.put(4, vertX2);
        vertexBuffer.put(5, vertY2);
        vertexBuffer.put(6, vertX2);
        vertexBuffer.put(7, vertY1);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setClearColor(float alpha, float red, float green, float blue) {
        clearColor[0] = alpha;
        clearColor[1] = red;
        clearColor[2] = green;
        clearColor[3] = blue;
    }

    public void setFilter(Viewport viewport) {
        this.filter = viewport;
    }

    @Override
    public void render(TextureDrawer drawer, GLOffscreenRenderEngine.TextureHolder input) {
        // Bind default frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // Clear display
            GLES20.glClearColor(clearColor[1], clearColor[2], clearColor[3], clearColor[0]);
            // glClearColor takes red, green, blue, alpha, hence the reordering from the
            // alpha-first array; the depth buffer is cleared along with color.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT |
                    GLES20.GL_DEPTH_BUFFER_BIT);

        Fbo resultFbo = input.getFbo();

        // The vertex math uses the FBO's texture size as the input size.
        int inputWidth = resultFbo.getTextureWidth();
        int inputHeight = resultFbo.getTextureHeight();

        // Without a viewport, the GL viewport is left unchanged and the quad keeps the vertices
        // from the last update, initially the full-screen VERTEX_COORDS.
        if (filter != null) {
            int displayWidth = filter.getWidth();
            int displayHeight = filter.getHeight();

            // Set display filter
            GLES20.glViewport(filter.getX(), filter.getY(), displayWidth, displayHeight);

            updateVertices(displayWidth, displayHeight, inputWidth, inputHeight);
        }

        // Draw texture to default frame buffer
        drawer.drawWithBuffers(resultFbo.getTexture().getId(),
                null,
                vertexBuffer,
                2,
                texCoordBuffer,
                2);
    }
}
