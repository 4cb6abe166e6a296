/*
 * Pools framebuffers by exact size in FIFO queues keyed by strings such as "720x1280". acquire
 * takes the oldest pooled fbo of that size or builds a new one through FboFactory. recycle appends
 * an fbo to the queue for its size, and clear destroys everything pooled. Fbos currently handed
 * out are not tracked, so clear leaves them to whoever holds them.
 */
package com.lanredor.library.renderarch.gles.fbo.cache;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.FboFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FboTextureCache implements FboCache {

    // key为：width x height
    private final HashMap<String, ArrayDeque<Fbo>> pool = new HashMap<>(16);

    /**
     * Caches the key string for each size so keyFor does not rebuild it on every call; it grows by
     * one entry per new size until clear.
     */
    private ArrayList<SizeKey> sizeKeys = new ArrayList<>(16);

    public FboTextureCache() {

    }

    private static class SizeKey {
        private int width;
        private int height;
        private String key;

        private SizeKey(int width, int height) {
            this.width = width;
            this.height = height;

            key = "" + width + "x" + height;
        }

        static int getWidth(SizeKey key) {
            return key.width;
        }

        static int getHeight(SizeKey key) {
            return key.height;
        }

        static String getKey(SizeKey key) {
            return key.key;
        }
    }

    // 获取宽高对应的key
    private String keyFor(int width, int height) {
        SizeKey sizeKey;
        // Scans backward from the newest entry, so the most recently added sizes are found first.
        for (int i = sizeKeys.size() - 1; i >= 0; --i) {
            sizeKey = sizeKeys.get(i);
            if (SizeKey.getWidth(sizeKey) == width && SizeKey.getHeight(sizeKey) == height) {
                return SizeKey.getKey(sizeKey);
            }
        }

        sizeKey = new SizeKey(width, height);
        sizeKeys.add(sizeKey);
        return SizeKey.getKey(sizeKey);
    }

    @Override
    public Fbo acquire(int width, int height) {
        // Non-positive sizes return null instead of an fbo.
        if (width <= 0 || height <= 0) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTFboTextureCache", "getFboTexture error!"
                        + " width:" + width + " height:" + height);
            }
            return null;
        }

        String keyWH = keyFor(width, height);

        ArrayDeque<Fbo> fbos = pool.get(keyWH);
        // A missing queue is only a local placeholder and is not put into the pool; recycle is
        // what registers queues.
        if (fbos == null) {
            fbos = new ArrayDeque<>(6);
        }

        if (fbos.isEmpty()) {
            return FboFactory.create(width, height);
        } else {

            return fbos.removeFirst();
        }
    }

    @Override
    public void clear() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTFboTextureCache", "clear");
        }
        // The texture of each pooled fbo is released and detached before the fbo itself is
        // released, so Fbo.release does not release it a second time. The emptied queues stay in
        // the pool.
        for (Map.Entry<String, ArrayDeque<Fbo>> entry : pool.entrySet()) {
            ArrayDeque<Fbo> fbos = entry.getValue();
            if (fbos != null && !fbos.isEmpty()) {
                Iterator<Fbo> iterator = fbos.iterator();
                while (iterator.hasNext()) {
                    Fbo fbo = iterator.next();
                    fbo.getTexture().release();
                    fbo.detachTexture();
                    fbo.release();
                    iterator.remove();
                }
            }
        }

        sizeKeys.clear();
    }

    @Override
    public void recycle(Fbo fbo) {
        if (fbo == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTFboTextureCache", "recycle fbo is null!");
            }
            return;
        }

        // An fbo without a texture reports 0x0 and is filed under "0x0", a key that acquire never
        // asks for because it rejects non-positive sizes.
        String keyWH = keyFor(fbo.getWidth(), fbo.getHeight());

        ArrayDeque<Fbo> fbos = pool.get(keyWH);
        if (fbos == null) {
            fbos = new ArrayDeque<>();
            pool.put(keyWH, fbos);
        }

        fbos.addLast(fbo);
    }
}
