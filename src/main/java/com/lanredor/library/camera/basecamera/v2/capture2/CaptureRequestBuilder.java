/*
 * Builds a camera2 CaptureRequest.Builder from a chain of builders. The root builder asks the
 * CameraDevice for a template. Each child first builds through its parent, then runs its own
 * configureBuilder hook, then applies its stored key/value settings in insertion order, then adds
 * its target surfaces. Because child settings come after the parent's, a child overrides any key
 * the parent also set. Callbacks registered on a builder, plus the parent's composite callback
 * pulled in at build time, all reach the camera through one CompositeCaptureCallback.
 */
package com.lanredor.library.camera.basecamera.v2.capture2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CaptureRequestBuilder {
    private CaptureRequestBuilder parent;
    private CameraDevice device;
    private List<Surface> surfaces = new ArrayList<>();
    private Set<CameraCaptureSession.CaptureCallback> callbacks = new HashSet<>();
    /**
     * Wraps the live callbacks set, so callbacks added after construction are still reached
     * through this wrapper.
     */
    private CompositeCaptureCallback callbackWrapper = new CompositeCaptureCallback(callbacks);
    private final List<KeyValue<?>> entries = new ArrayList<>();

    public CaptureRequestBuilder(CameraDevice device) {
        this.device = device;
    }

    public CaptureRequestBuilder(CaptureRequestBuilder parent) {
        this.parent = parent;
    }

    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return callbackWrapper;
    }

    public CaptureRequest.Builder createRequest(int templateType) throws CameraAccessException {
        CaptureRequest.Builder builder;
        if (parent != null) {
            builder = parent.createRequest(templateType);
            // The parent's composite is the same object on every build, so the set keeps it only
            // once however often this runs.
            addCallback(parent.getCaptureCallback());
        } else {
            builder = device.createCaptureRequest(templateType);
        }
        // The hook runs before the stored entries, so a set() call on the same key wins over
        // anything configureBuilder wrote.
        configureBuilder(builder);
        for (KeyValue<?> entry : entries)
            entry.applyTo(builder);
        for (Surface surface : surfaces)
            builder.addTarget(surface);
        return builder;
    }

    public <T> CaptureRequestBuilder set(CaptureRequest.Key<T> key, T value) {
        entries.add(new KeyValue<>(key, value));
        return this;
    }

    public void addCallback(CameraCaptureSession.CaptureCallback callback) {
        this.callbacks.add(callback);
    }

    protected void configureBuilder(CaptureRequest.Builder builder) {

    }

    public void addSurface(Surface surface) {
        this.surfaces.add(surface);
    }

    private static class KeyValue<T> {
        private final CaptureRequest.Key<T> key;
        private final T value;

        private KeyValue(CaptureRequest.Key<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public void applyTo(CaptureRequest.Builder builder) {
            builder.set(key, value);
        }
    }
}
