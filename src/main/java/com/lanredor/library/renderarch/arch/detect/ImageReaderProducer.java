/*
 * Receives frames from an ImageReader whose surface is drawn through a SurfaceRenderer, converts
 * each frame's first plane from RGBA to grayscale, fills a shared FrameState and runs the
 * configured Detector on it. createSurface sizes and opens the reader and configure supplies the
 * detector and state, so frames are dropped until both have run, and again after stop. Each
 * frame's Image and gray buffer go out through the FrameState and come back through recycleBuffer;
 * one ImageCache per reader closes that reader only after all its images are recycled. The
 * detection result is reported to the RegionListener on every callback.
 */
package com.lanredor.library.renderarch.arch.detect;

import android.graphics.RectF;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.ExifOrientationUtils;
import com.lanredor.library.camera.util.ObjectPool;
import com.lanredor.library.camera.yuvutil.YuvUtils;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.ByteArrayState;
import com.lanredor.library.renderarch.arch.data.model.FrameState;
import com.lanredor.library.renderarch.arch.listener.ExceptionListener;
import com.lanredor.library.renderarch.arch.listener.RegionListener;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.gl.Trace;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.GlesSurface;
import com.lanredor.library.renderarch.gles.SurfaceRenderer;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public class ImageReaderProducer implements ImageReader.OnImageAvailableListener, ImageProducer {
    private int imageFormat;
    private Detector detector = null;
    private FrameState context = null;
    /**
     * rotation and orientation hold configure's frameWidth and frameHeight arguments; processFrame
     * writes them into the context's width and height fields.
     */
    private int rotation = 90;
    private int orientation = 90;
    private RegionListener detectionListener = null;
    private Surface surface;
    private SurfaceRenderer surfaceRenderer;
    private volatile boolean stopping;
    /**
     * Last detection result, read by onImageAvailable after processFrame; a skipped frame leaves
     * it unchanged, so listeners can receive the previous frame's result.
     */
    private volatile DetectResult result;
    private ExceptionListener listener;
    private TimeController tracer;
    private final int maxSize = 640;
    private int width = 480;
    private int height = 640;
    /**
     * Ratio of requested height to reader height, or 1 when there is no downscale.
     */
    private float scale;
    private ImageCache imageCache;
    /**
     * Gray buffers returned through recycleBuffer; processFrame reuses one only if its length
     * matches frameSize.
     */
    private ObjectPool<byte[]> bufferPool = new ObjectPool<>(4);
    private int frameSize = 0;
    /**
     * Bytes per row of the RGBA plane, which can exceed width times four, so the gray conversion
     * needs it.
     */
    private int rowStride = 0;

    /**
     * Set when acquireNextImage is unsupported and an exception listener is present; cleared only
     * by createSurface.
     */
    private boolean failed = false;
    /**
     * False until configure runs after each createSurface; frames arriving in between are dropped.
     */
    private boolean inited = false;
    private boolean mirrored;
    /**
     * Full normalized frame, given to the listener and copied into context.bounds.
     */
    private final RectF cropRect = new RectF(0, 0, 1f, 1f);

    public ImageReaderProducer(int imageFormat) {
        this.scale = 1.0f;
        this.imageFormat = imageFormat;
    }

    /**
     * Rounds odd sizes up by one, e.g. 479 becomes 480, keeping reader dimensions even.
     */
    private int makeEven(int size) {
        return size % 2 != 0 ? size + 1 : size;
    }

    /**
     * Heights under 640 keep their size, only made even. Otherwise the height is fixed at 640 and
     * the width divided by the same ratio: 1080x1920 gives ratio 3.0, width 360, height 640 and
     * scale 3.0.
     */
    private IntSize computeSize(int inputWidth, int inputHeight) {
        IntSize size = new IntSize();
        if (inputHeight < maxSize) {
            size.width = makeEven(inputWidth);
            size.height = makeEven(inputHeight);
            this.scale = 1.0f;
        } else {
            float scaleValue = ((float)inputHeight) / (float)maxSize;
            size.width = makeEven((int)(((float)inputWidth) / scaleValue));
            size.height = maxSize;
            this.scale = scaleValue;
        }
        return size;
    }

    /**
     * The context is marked dirty even without a detector, in which case result becomes null.
     */
    private void processFrame(ByteBuffer buffer) {
        context.dirty = true;

        DetectResult localResult = null;
        if (detector != null) {
            byte[] grayPixels = bufferPool.acquire();
            // A pooled array of the wrong length, left from a different reader size, is replaced
            // rather than reused.
            if (grayPixels == null || grayPixels.length != frameSize) {
                grayPixels = new byte[frameSize];
            }

            Trace.beginTrace("MTArgbToGray");

            if (tracer != null) {
                tracer.startProcess("primary_rgba_to_gray");
            }

            YuvUtils.rgbaToGray(buffer, rowStride, grayPixels, width, height);

            if (tracer != null) {
                tracer.endProcess("primary_rgba_to_gray");
            }

            Trace.endTrace();

            // The gray buffer travels in context.byteState so the consumer can hand it back
            // through recycleBuffer; offset and length carry width and height here.
            context.byteState.bytes = grayPixels;
            context.byteState.offset = width;
            context.byteState.length = height;

            context.height = orientation;
            context.byteState.compressed = true;
            // Adding 360 before the modulo keeps the angle in 0..359: orientation 90 gives 0 when
            // not mirrored and 270 when mirrored; orientation 0 mirrored gives 180.
            if (mirrored){
                context.byteState.format = (orientation - 180 + 360) % 360;
            } else {
                context.byteState.format = (orientation - 90 + 360) % 360;
            }

            context.bufferState.buffer = buffer;
            context.bufferState.width = width;
            context.bufferState.height = height;
            context.bufferState.format = context.byteState.format;
            // Both states carry the Exif form of that angle.
            context.bufferState.rotation = ExifOrientationUtils.toExifOrientation(context.bufferState.format);
            context.byteState.rotation = context.bufferState.rotation;
            context.bufferState.rowBytes = rowStride;



            context.width = rotation;
            context.timer = tracer;

            context.bounds.set(cropRect);

            // Checked after the context is filled but before detecting; returning here leaves
            // result at the previous frame's value.
            if (stopping) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("ImageReaderProducer", "onImageAvailable processDetectData onData begin, return .the curr state is stopping");
                }
                return;
            }

            if (context.flipped) {
                // stage markers for frame statistics
                StatsRegistry.getInstance().getStatsListener().onCounter("prepare_detect", 7);
            }

            localResult = detector.detect(context);

            if (context.flipped) {
                StatsRegistry.getInstance().getStatsListener().onCounter("detected_ext", 8);
            }

            if (localResult != null) {
                localResult.rotation = rotation;
            }

        }

        result = localResult;
    }

    @Override
    public void setTracer(TimeController tracer) {
        this.tracer = tracer;
    }

    @Override
    public void setDetectionListener(RegionListener regionListener) {
        this.detectionListener = regionListener;
    }

    public void setListener(ExceptionListener listener) {
        this.listener = listener;
    }

    private void closeImageCache() {
        if (imageCache != null) {
            imageCache.forceClose();
            imageCache = null;
        }
    }

    /**
     * Call before configure. The old cache is only marked closed, so its reader stays open until
     * every image it handed out is recycled. The new reader allows one acquired image, so the
     * previous frame must be recycled before acquireNextImage succeeds again; otherwise it throws
     * IllegalStateException, which is logged and handled as a null image.
     */
    public GlesSurface createSurface(EglCore core, Handler handler, int requestedWidth, int requestedHeight) {
        inited = false;
        failed = false;
        IntSize size = computeSize(requestedWidth, requestedHeight);
        this.width = size.width;
        this.height = size.height;
        ImageReader reader = ImageReader.newInstance(width, height, 1, imageFormat);

        if (imageCache != null) {
            imageCache.markClosed();
        }
        imageCache = new ImageCache(reader);

        surface = reader.getSurface();
        reader.setOnImageAvailableListener(this, handler);
        // One gray byte per pixel, e.g. 360x640 gives 230400.
        frameSize = width * height;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("ImageReaderProducer", "image reader width,height:" + width + "," + height);
        }
        surfaceRenderer = new SurfaceRenderer(core, surface, false);
        return surfaceRenderer;
    }

    float getScale() {
        return scale;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {

        Trace.beginTrace("MTReader");

        if (tracer != null) {
            tracer.endProcess("primary_imr_image_available");
        }

        Image image = null;
        Image.Plane[] planes = null;
        try {
            // detectionListener is called on every path without a null check, so
            // setDetectionListener must come before the first frame; here a null result marks a
            // dropped frame.
            if (stopping || !inited) {
                detectionListener.onBoundsChanged(null, cropRect);

                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ImageReaderProducer", "onImageAvailable begin，" +
                            " return .the curr state is stopping" +
                            " mIsInited：" + inited + " mIsStop:" + stopping);
                }

                return;
            }


            try {
                if (tracer != null) {
                    tracer.startProcess("primary_acquire_next_image");
                }

                image = imageReader.acquireNextImage();

                if (tracer != null) {
                    tracer.endProcess("primary_acquire_next_image");
                }

                // The holder is registered with the current cache and stored as context.userData;
                // recycleBuffer later closes the image through the cache that created it.
                ImageHolder holder = new ImageHolder(imageCache, image);
                imageCache.addImage(holder);
                context.userData = holder;
            } catch (IllegalStateException e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logException("ImageReaderProducer", "acquireNextImage IllegalStateException:" + e.toString(), e);
                }
            } catch (UnsupportedOperationException e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logException("ImageReaderProducer", "acquireNextImage UnsupportedOperationException:" + e.toString(), e);
                }
                if (listener != null) {
                    listener.onException(e);
                    detectionListener.onBoundsChanged(result, cropRect);
                    failed = true;
                    return;
                }
            }
            if (image == null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ImageReaderProducer", "onImageAvailable image is null");
                }
                detectionListener.onBoundsChanged(result, cropRect);
                return;
            }

            try {
                planes = image.getPlanes();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (planes == null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ImageReaderProducer", "onImageAvailable planes is null");
                }
                detectionListener.onBoundsChanged(result, cropRect);
                return;
            }

            // processFrame treats this first plane as RGBA.
            rowStride = planes[0].getRowStride();
            ByteBuffer buffer = planes[0].getBuffer();

            // Checked again because stop can be set from another thread while the image is being
            // acquired.
            if (stopping) {
                detectionListener.onBoundsChanged(result, cropRect);

                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("ImageReaderProducer", "onImageAvailable processDetectData begin, return .the curr state is stopping");
                }

                return;
            }

            processFrame(buffer);

            detectionListener.onBoundsChanged(result, cropRect);
        } finally {
            // failed stays set until createSurface, so every later callback releases again.
            if (failed) {
                this.release();
            }
            Trace.endTrace();

        }
    }

    @Override
    public void stop() {
        stopping = true;
    }


    /**
     * Returns the gray array to the pool and resets the state. If owner is an ImageHolder, its
     * image is closed through holder.owner, the cache of the reader that produced it, even if
     * createSurface has replaced it since; that may let an old reader close once drained.
     */
    public void recycleBuffer(ByteArrayState state, Object owner) {
        if (state.bytes != null) {
            bufferPool.release(state.bytes);
        }
        state.reset();
        if (owner instanceof ImageHolder) {
            ImageHolder holder = (ImageHolder) owner;
            holder.owner.recycleImage(holder);
        }

    }

    @Override
    public void configure(Detector detector, FrameState context, IntSize detectSize, IntSize previewSize, boolean gpuDetect, int frameWidth, int frameHeight, RectF bounds, boolean flipped, boolean mirrored) {
        this.detector = detector;
        this.context = context;

        this.rotation = frameWidth;
        this.orientation = frameHeight;

        inited = true;
        stopping = false;

        context.height = orientation;
        context.width = rotation;
        context.flipped = flipped;
        this.mirrored = mirrored;
    }

    @Override
    public void release() {
        // forceClose drops any unrecycled holders without closing their images and closes the
        // reader at once.
        closeImageCache();
        if (surfaceRenderer != null) {
            surfaceRenderer.release();
            surfaceRenderer = null;
        }
    }

    /**
     * Ties an image to the cache that was current when it was acquired.
     */
    private static class ImageHolder {
        private final ImageCache owner;
        private Image image;

        private ImageHolder(ImageCache owner, Image image) {
            this.owner = owner;
            this.image = image;
        }
    }

    /**
     * Tracks a reader's images that are out for use. The reader closes when markClosed has been
     * called and the set is empty, or at once through forceClose. Every method locks on the
     * instance, so adds, recycles and closes are serialized.
     */
    private static class ImageCache {
        private Set<ImageHolder> pendingImages = new HashSet<>();
        private ImageReader reader;
        private boolean closed;

        private ImageCache(ImageReader reader) {
            this.reader = reader;
        }

        private void markClosed() {
            synchronized (this) {
                closed = true;
                closeIfDone();
            }
        }

        private void addImage(ImageHolder holder) {
            synchronized (this) {
                pendingImages.add(holder);
            }
        }

        //final force close
        private void forceClose() {
            synchronized (this) {
                if (!pendingImages.isEmpty()) {
                    CameraLogger.log("ImageReaderProducer", "forceClose mUnClosedImage is not empty!");
                    pendingImages.clear();
                }
                if (reader != null) {
                    reader.close();
                    reader = null;
                }
            }
        }

        private void recycleImage(ImageHolder holder) {
            synchronized (this) {
                // remove fails for a holder already recycled or cleared by forceClose, so the
                // image is not closed twice.
                if (pendingImages.remove(holder)) {
                    if (holder.image != null) {
                        try {
                            holder.image.close();
                        } catch (Exception e) {
                            if (CameraLogger.isEnabled()) {
                                CameraLogger.logException("ImageReaderProducer", "close image error!" + e.getMessage(), e);
                            }
                        }
                    }
                } else {
                    CameraLogger.log("ImageReaderProducer", "recycleImage cancel,the object is no longer in the mUnClosedImage cache");
                }
                // Each recycle rechecks whether a cache marked closed can now close its reader.
                closeIfDone();
            }

        }

        private void closeIfDone() {
            synchronized (this) {
                if (closed && pendingImages.isEmpty()) {
                    CameraLogger.log("ImageReaderProducer", "recycle all image, close imageReader");
                    if (reader != null) {
                        reader.close();
                        reader = null;
                    }
                }
            }
        }

    }
}
