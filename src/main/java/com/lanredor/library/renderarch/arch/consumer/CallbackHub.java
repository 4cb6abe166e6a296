package com.lanredor.library.renderarch.arch.consumer;

import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the consumer's renderers over each frame, on the render thread, and lets listeners tap the
 * texture after each one (the video recorder records the frame after a given number of them).
 */
public class CallbackHub {

    /**
     * Called after the renderer at position index - 1 (1 is the first), with the texture that
     * holds the frame at that point.
     */
    public interface Listener {
        void onFrameAvailable(RenderTexturePrograms programs, int index, FrameRecord frame, int textureId, int width, int height);
    }

    private final List<RenderConsumer.Renderer> renderers = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private RenderTexturePrograms programs;

    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The programs of the current engine; listeners draw the tapped texture with them. */
    public synchronized void addTexturePrograms(RenderTexturePrograms programs) {
        this.programs = programs;
    }

    public synchronized void addAll(RenderConsumer.Renderer... entries) {
        renderers.addAll(Arrays.asList(entries));
    }

    public synchronized void start() {
        // Renderers and listeners stay registered across engine runs; nothing to set up.
    }

    /** The engine stopped: its programs went with its context. */
    public synchronized void stop() {
        programs = null;
    }

    /**
     * Draws fbo through every enabled renderer, each into a texture from cache of the same size,
     * and returns the fbo that holds the result. Textures left behind go back to cache.
     */
    public synchronized Fbo acquireFbo(FrameRecord frame, Fbo fbo, FboCache cache) {
        if (fbo == null) {
            return null;
        }
        Fbo current = fbo;
        int width = fbo.getWidth();
        int height = fbo.getHeight();
        for (int i = 0; i < renderers.size(); i++) {
            RenderConsumer.Renderer renderer = renderers.get(i);
            if (renderer.isEnabled() && cache != null) {
                Fbo out = cache.acquire(width, height);
                int result = renderer.render(current.getId(), out.getId(), current.getTexture().getId(),
                        out.getTexture().getId(), width, height);
                if (result == out.getTexture().getId()) {
                    cache.recycle(current);
                    current = out;
                } else {
                    cache.recycle(out);
                }
            }
            if (programs != null) {
                for (int j = 0; j < listeners.size(); j++) {
                    listeners.get(j).onFrameAvailable(programs, i + 1, frame, current.getTexture().getId(), width, height);
                }
            }
        }
        return current;
    }
}
