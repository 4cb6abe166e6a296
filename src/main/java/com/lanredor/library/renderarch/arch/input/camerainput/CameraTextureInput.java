/*
 * Owns an external OES texture and the SurfaceTexture that receives camera frames: both are
 * created in onPrepare and released in onStop. Each frame-available callback posts
 * onFrameAvailable to the render thread. When a buffer is taken, FrameConsumer listeners receive
 * the SessionState first, and then the newest image and its transform matrix are latched.
 * packRenderParams writes the texture id, the transform matrix, the frame timestamp and an
 * orientation flag into the layer mesh. SurfaceTextureListeners are told when the texture is
 * created or released, and a listener added later is told about an existing texture at once.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.RenderPartner;
import com.lanredor.library.renderarch.arch.data.model.layer.LayerState;
import com.lanredor.library.renderarch.arch.data.model.layer.MeshBuffer;
import com.lanredor.library.renderarch.arch.data.model.layer.SessionState;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.input.CameraFrameInput;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.gl.MTGLUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraTextureInput extends CameraFrameInput {

    /**
     * Any listener from getListeners that implements this receives onFrame for every buffer taken,
     * before the texture image is updated.
     */
    public interface FrameConsumer extends RenderPartner.LifecycleListener {
        void onFrame(SessionState sessionState);
    }

    /**
     * A new instance is attached to each SurfaceTexture that is created, so the "start_preview"
     * event is sent once per created texture. Every frame after that is forwarded to
     * dispatchAlreadyPrepared.
     */
    private final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
        private boolean notified;
        final CameraTextureInput owner = CameraTextureInput.this;

        private FrameListener() {
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (!notified) {
                StatsRegistry.getInstance().getStatsListener().onEvent("start_preview");
                this.notified = true;
            }
            this.owner.dispatchAlreadyPrepared();
        }
    }

    public interface SurfaceTextureListener {
        void onSurfaceTextureReleased();

        void onSurfaceTextureCreated(SurfaceTexture surfaceTexture);
    }

    private final List<SurfaceTextureListener> listeners2 = new ArrayList<>();
    /**
     * Filled by getTransformMatrix in updateTexImageIfNeeded. packRenderParams assigns this same
     * array to the mesh, so the mesh sees later updates without being packed again.
     */
    private float[] transformMatrix = new float[16];
    /**
     * Holds a single texture name, allocated in initSurfaceTexture and deleted in
     * deleteSurfaceTexture.
     */
    private int[] textureIds;
    private volatile SurfaceTexture surfaceTexture;

    public CameraTextureInput(RenderThread renderThread, int priority) {
        super(renderThread, priority);
    }

    @Override
    protected void packRenderParams(SessionState sessionState) {
        super.packRenderParams(sessionState);
        MeshBuffer mesh = sessionState.layer.mesh;
        // Vertices and normals both refer to the transformMatrix array.
        mesh.vertices = this.transformMatrix;
        mesh.normals = mesh.vertices;
        // GL_TEXTURE_EXTERNAL_OES
        mesh.indexCount = 36197;
        mesh.indices = this.textureIds;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The SurfaceTexture timestamp is in nanoseconds. With no texture, lastUpdate keeps its
        // previous value.
        if (surfaceTexture != null) {
            mesh.lastUpdate = surfaceTexture.getTimestamp();
        }

        // A negative timestamp is replaced by the wall clock scaled to nanoseconds, for example
        // 1,500 ms becomes 1,500,000,000.
        if (mesh.lastUpdate < 0) {
            mesh.lastUpdate = System.currentTimeMillis() * 1000000;
        }

        LayerState layerState = sessionState.layer;
        // When layer.height is 0 or 180, visible is true for a taller-than-wide output; otherwise
        // it is true for a wider-than-tall output. For example, a 720x1280 output gives true with
        // height 0 and false with height 90. The flag then chooses the flipped or default matrix.
        if (layerState.height == 180 || layerState.height == 0) {
            mesh.visible = layerState.mesh.outputMatrix.width < layerState.mesh.outputMatrix.height;
        } else {
            mesh.visible = layerState.mesh.outputMatrix.width > layerState.mesh.outputMatrix.height;
        }

        layerState.mesh.matrix = this.selectMatrix(mesh.visible);
    }

    @Override
    protected void onBufferTaken(SessionState sessionState) {
        // Iterates by index up to the size read before the loop, and the type is tested on each
        // entry.
        List<RenderPartner.LifecycleListener> listeners = this.getListeners();
        int size = listeners.size();

        for (int i = 0; i < size; ++i) {
            if (listeners.get(i) instanceof FrameConsumer) {
                ((FrameConsumer) listeners.get(i)).onFrame(sessionState);
            }
        }

        // Consumers run first, and only then is the texture image latched for this buffer.
        this.updateTexImageIfNeeded();
    }

    private void initSurfaceTexture() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraInputEngine", "[LifeCycle] initSurfaceTexture");
        }

        // The cached size is reset on every prepare, even when a texture already exists.
        this.getRenderProxy().setCachedSize(0, 0);
        // A repeated prepare without a stop keeps the existing texture and does not notify
        // listeners again.
        if (this.surfaceTexture == null) {
            this.textureIds = new int[1];
            MTGLUtils.generateExternalTextures(this.textureIds);
            this.surfaceTexture = new SurfaceTexture(this.textureIds[0]);
            this.surfaceTexture.setOnFrameAvailableListener(new FrameListener());
            // Listeners are notified under the list lock, on the thread that runs onPrepare.
            synchronized (this.listeners2) {
                if (!this.listeners2.isEmpty()) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("MTCameraInputEngine", "surfaceTextureCreated");
                    }

                    int i = 0;

                    for (int size = this.listeners2.size(); i < size; ++i) {
                        (this.listeners2.get(i)).onSurfaceTextureCreated(this.surfaceTexture);
                    }
                }
            }
        }

    }

    /**
     * Returns one of two shared constant matrices: the flipped one when the argument is true.
     */
    public float[] selectMatrix(boolean useFlipped) {
        return useFlipped ? GlConstants.FLIPPED_MATRIX : GlConstants.DEFAULT_MATRIX;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        this.initSurfaceTexture();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.deleteSurfaceTexture();
    }

    /**
     * Listeners are told before release so they can stop using the texture. The SurfaceTexture is
     * then released and nulled, and the GL texture is deleted in the context current on the
     * calling thread. With no texture this only logs.
     */
    private void deleteSurfaceTexture() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraInputEngine", "deleteSurfaceTexture");
        }

        if (this.surfaceTexture != null) {
            synchronized (this.listeners2) {
                if (!this.listeners2.isEmpty()) {
                    int i = 0;

                    for (int size = this.listeners2.size(); i < size; ++i) {
                        (this.listeners2.get(i)).onSurfaceTextureReleased();
                    }
                }
            }

            this.surfaceTexture.release();
            this.surfaceTexture = null;
            GLES20.glDeleteTextures(1, this.textureIds, 0);
        }

    }

    /**
     * A duplicate registration is ignored. A new listener is told about an existing texture
     * immediately, while the lock is still held.
     */
    public void addSurfaceTextureListener(SurfaceTextureListener listener) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraInputEngine", "addSurfaceTextureListener");
        }

        synchronized (this.listeners2) {
            if (this.listeners2.contains(listener)) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MTCameraInputEngine", "stListener is exist, ignore.");
                }
            } else {
                this.listeners2.add(listener);
                if (this.surfaceTexture != null) {
                    listener.onSurfaceTextureCreated(this.surfaceTexture);
                }
            }
        }

    }

    /**
     * A registered listener receives onSurfaceTextureReleased only if a texture currently exists,
     * and is removed after that call.
     */
    public void removeSurfaceTextureListener(SurfaceTextureListener listener) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraInputEngine", "removeSurfaceTextureListener");
        }

        synchronized (this.listeners2) {
            if (!this.listeners2.contains(listener)) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("MTCameraInputEngine", "stListener is not exist, ignore.");
                }
            } else {
                if (this.surfaceTexture != null) {
                    listener.onSurfaceTextureReleased();
                }

                this.listeners2.remove(listener);
            }
        }

    }

    @Override
    public String getTag() {
        return "MTCameraInputEngine";
    }

    public void updateTexImageIfNeeded() {
        if (this.surfaceTexture != null) {
            // A runtime exception from updateTexImage is printed and swallowed, and the transform
            // matrix is still read afterwards.
            try {
                this.surfaceTexture.updateTexImage();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            this.surfaceTexture.getTransformMatrix(this.transformMatrix);
        }

    }

    /**
     * Posts the update to the engine thread rather than running it on the caller's thread.
     */
    public void requestTexImageUpdate() {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                updateTexImageIfNeeded();
            }
        });
    }

    @Override
    public void prepareWithCallback(Runnable callback) {
        super.prepareWithCallback(callback);
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public void dispatchAlreadyPrepared() {
        // Posts to the render thread, because the frame-available callback can arrive on a
        // different thread.
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                getRenderProxy().onFrameAvailable();
            }
        });
    }

    @Override
    public void stopWithCallback(Runnable callback) {
        super.stopWithCallback(callback);
    }

    @Override
    public void stop() {
        super.stop();
    }
}
