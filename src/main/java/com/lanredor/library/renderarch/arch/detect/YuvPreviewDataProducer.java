package com.lanredor.library.renderarch.arch.detect;

import android.graphics.RectF;

import com.lanredor.library.camera.graph.BitMask;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.ExifOrientationUtils;
import com.lanredor.library.camera.yuvutil.YuvUtils;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.ByteArrayState;
import com.lanredor.library.renderarch.arch.data.model.FrameState;
import com.lanredor.library.renderarch.arch.data.model.ImageBufferState;
import com.lanredor.library.renderarch.arch.listener.RegionListener;
import com.lanredor.library.renderarch.gl.ImageConverter;
import com.lanredor.library.renderarch.gl.Trace;

import java.nio.ByteBuffer;

/**
 * Receives raw YUV preview frames, prepares them and hands them to the
 * detector. A front/back buffer pair passes frames from the camera callback
 * thread to the render thread.
 */
public class YuvPreviewDataProducer implements ImageProducer {

    private static final String TAG = "YUVPreviewDataProducer";

    /**
     * Guards the buffer swap, frameReady and size changes between the camera thread and the render
     * thread.
     */
    private final Object lock = new Object();

    private Detector processor = null;
    private FrameState frameData = null;

    private boolean mirrored = false;
    /**
     * Default until configure sets it.
     */
    private int orientation = 90;
    private int rotation = 90;
    private final RectF cropRect = new RectF();

    private RegionListener outputListener = null;

    // Whether a preview frame size has been received.
    private volatile boolean sizeReady = false;
    // Size currently cached by the producer (stored by reference).
    private IntSize cachedSize = null;
    // Most recent camera preview size (set by onYuvData with a new instance).
    private volatile IntSize previewSize = new IntSize();
    // Target preview size requested by the caller (copied).
    private final IntSize targetSize = new IntSize();
    /**
     * Reused for every frame and returned to the caller, so its contents change on the next
     * conversion.
     */
    private final ImageBufferState frameWrapper = new ImageBufferState();
    private volatile DetectResult outputFrame;

    // Double buffer used to hand YUV data between camera and render threads
    private volatile byte[] frontBuffer;
    private volatile byte[] backBuffer;
    /**
     * Set by onYuvData and cleared by processFrame after the swap.
     */
    private volatile boolean frameReady;

    private byte[] rgbaBuffer;
    private int outputWidth;
    private int outputHeight;
    private byte[] yuvScratch;
    private final IntSize inputSize = new IntSize();

    private final RectF fullRect = new RectF(0, 0, 1, 1);
    private volatile boolean stopped;
    private TimeController dataSource;
    /**
     * Reused for crop output while the cropped size stays the same.
     */
    private byte[] detectBuffer;

    @Override
    public void setTracer(TimeController t) {
        dataSource = t;
    }

    @Override
    public void release() {

    }

    /**
     * Stop delivering frames and wake the render thread if it is waiting.
     */
    @Override
    public void stop() {
        // The flags are set before notifying, so a woken processFrame sees them and returns.
        sizeReady = false;
        stopped = true;
        notifyWaiter();
    }

    @Override
    public void setDetectionListener(RegionListener listener) {
        outputListener = listener;
    }

    /**
     * Configure the producer with consumer expectations for the next frame.
     *
     * @param detector          Detection processor that will receive YUV frames.
     * @param frame             Shared frame state that receives cropped buffers.
     * @param input             Current camera preview size.
     * @param output            Target preview size requested by the renderer.
     * @param mirror            Whether horizontal mirroring should be applied.
     * @param outputOrientation Frame orientation.
     * @param inputRotation     Frame rotation.
     * @param rect              Crop rectangle used when the aspect ratios differ.
     */
    @Override
    public void configure(Detector detector, FrameState frame, IntSize input, IntSize output,
                          boolean mirror, int outputOrientation, int inputRotation, RectF rect, boolean isSharder, boolean swapCoords) {
        // Called per frame before processFrame. input is kept by reference, so the caller's later
        // changes are visible here. output is copied. It also clears stopped, so a stop lasts only
        // until the next configure.
        processor = detector;
        frameData = frame;
        cachedSize = input;
        targetSize.copyFrom(output);
        stopped = false;
        mirrored = mirror;
        orientation = outputOrientation;
        rotation = inputRotation;
        // Store rotation and orientation in the shared frame state.
        frameData.height = inputRotation;
        frameData.width = outputOrientation;
        frameData.flipped = isSharder;
        cropRect.set(rect);
    }

    /**
     * Camera thread. yuvData must hold at least w*h*3/2 bytes, or the copy throws; 1280x720 needs
     * 1382400.
     */
    public void onYuvData(byte[] yuvData, int w, int h) {
        if (stopped) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "receiver ignore, is stopped!");
            }
            return;
        }

        synchronized (lock) {
            // Compared with the last received size, not with the size passed to configure.
            if (!sizeReady || previewSize.width != w || previewSize.height != h) {
                CameraLogger.log(TAG, "receive size changed");
                updateBuffers(w, h);
            }

            System.arraycopy(yuvData, 0, frontBuffer, 0, frontBuffer.length);
            // A frame not yet consumed is overwritten, so only the latest one is kept.
            frameReady = true;
            lock.notify();
        }
    }

    /**
     * offset holds the frame width and length its height, and rect is applied rotated. With
     * 1280x720 and rect (0.25, 0.1, 0.75, 0.9), start is 128,180 and size is 1024x360.
     */
    private ByteArrayState cropYuvFrame(ByteArrayState frame, RectF rect) {
        int startW = Math.round(frame.offset * rect.top);
        int startH = Math.round(frame.length * (1.0f - rect.right));
        int sizeW = Math.round(frame.offset * rect.height());
        int sizeH = Math.round(frame.length * rect.width());
        // Sizes are forced even because NV21 chroma covers 2x2 pixel blocks.
        if (sizeW % 2 != 0) {
            sizeW--;
        }
        if (sizeH % 2 != 0) {
            sizeH--;
        }

        int len = sizeW * sizeH * 3 / 2;
        if (detectBuffer == null || detectBuffer.length != len) {
            detectBuffer = new byte[len];
            CameraLogger.log(TAG, "detectFace allocate y w:h " + sizeW + ":" + sizeH + " len:" + len);
        }

        YuvUtils.cropNv21(frame.bytes, frame.offset, frame.length, detectBuffer, startW, startH, sizeW, sizeH);

        // The frame is changed in place and now points at detectBuffer, which the next crop
        // overwrites.
        frame.bytes = detectBuffer;
        frame.offset = sizeW;
        frame.length = sizeH;

        return frame;
    }

    /**
     * Called under lock. A new IntSize is published so a reader gets width and height from one
     * object.
     */
    private void updateBuffers(int w, int h) {
        previewSize = new IntSize(w, h);

        sizeReady = true;

        // A 640x480 preview needs 460800 bytes per buffer.
        int len = w * h * 3 / 2;
        if (frontBuffer == null || frontBuffer.length != len) {
            frontBuffer = new byte[len];
        }
        if (backBuffer == null || backBuffer.length != len) {
            backBuffer = new byte[len];
        }
    }

    /**
     * Returns an empty wrapper unless BitMask.hasFlag reports flag 2 in the detect flags.
     */
    private ImageBufferState convertToRgba(byte[] input, int width, int height) {
        if (!BitMask.hasFlag(processor.getDetectFlags(), 2)) {
            frameWrapper.reset();
            return frameWrapper;
        }

        boolean flipH = mirrored;
        int focusRot = rotation;
        boolean useFocusRot = false;
        // When the two differ, orientation 90 or 270 inverts the mirror and sets the converter's
        // rotate mode. Any other orientation replaces the rotation.
        if (orientation != rotation) {
            if (orientation == 90 || orientation == 270) {
                flipH = !flipH;
                useFocusRot = true;
            } else {
                focusRot = orientation;
            }
        }

        // Buffers are reallocated only when the input size changes.
        if (inputSize.width != width || inputSize.height != height) {
            int[] size = computeScaledSize(width, height);
            allocateRgbaBuffers(size[0], size[1]);
            inputSize.set(width, height);
        }

        byte[] temp = yuvScratch;
        byte[] output = rgbaBuffer;
        Trace.beginTrace("MTNv21ToRGBA");
        ImageConverter.convertNv21(input, output, width, height, outputWidth, outputHeight, focusRot, flipH, useFocusRot, temp);
        Trace.endTrace();

        int stride;
        int bufWidth;
        int bufHeight;
        // For 90 and 270 the output width and height swap. A 640x480 output becomes 480x640 with
        // rowBytes 1920, at 4 bytes per RGBA pixel.
        if (rotation == 0 || rotation == 180) {
            stride = outputWidth;
            bufWidth = outputWidth;
            bufHeight = outputHeight;
        } else {
            stride = outputHeight;
            bufWidth = outputHeight;
            bufHeight = outputWidth;
        }

        frameWrapper.buffer = ByteBuffer.wrap(output);
        frameWrapper.rowBytes = stride * 4;
        frameWrapper.width = bufWidth;
        frameWrapper.height = bufHeight;
        frameWrapper.rotation = 1;
        frameWrapper.format = orientation;
        return frameWrapper;
    }

    /**
     * Odd sizes are trimmed to even. 853x480 becomes 852x480, needing 1635840 RGBA bytes and
     * 613440 scratch bytes.
     */
    private void allocateRgbaBuffers(int width, int height) {
        if (width % 2 != 0) {
            width--;
        }

        if (height % 2 != 0) {
            height--;
        }

        outputWidth = width;
        outputHeight = height;

        int bufSize = width * height * 4;
        if (rgbaBuffer == null || rgbaBuffer.length != bufSize) {
            rgbaBuffer = new byte[bufSize];
        }

        int tmpSize = width * height * 3 / 2;
        if (yuvScratch == null || yuvScratch.length != tmpSize) {
            yuvScratch = new byte[tmpSize];
        }
    }

    /**
     * Caps the shorter edge at 480, keeping the aspect and truncating. 1920x1080 gives 853x480,
     * and anything at or below 480 is returned unchanged.
     */
    private int[] computeScaledSize(int w, int h) {
        int min = Math.min(w, h);
        if (min <= 480) {
            return new int[]{w, h};
        }

        int[] size = new int[2];
        float scale = 480.0f / min;
        size[0] = (int) (w * scale);
        size[1] = (int) (h * scale);
        return size;
    }

    /**
     * Render thread. Waits for a frame, rechecking every 50 ms. Every path that returns ends in
     * one onBoundsChanged call with fullRect.
     */
    public void processFrame() {
        DetectResult frame = null;
        // Swap the double buffer and wait for the camera thread if needed.
        byte[] yuvData;
        synchronized (lock) {
            while (!frameReady || cachedSize.width != previewSize.width || cachedSize.height != previewSize.height) {
                // Wait for the next frame while the producer is still valid.
                if (stopped || !sizeReady || (cachedSize.width != previewSize.width || cachedSize.height != previewSize.height)) {
                    // Stopped, no size yet or size mismatch: report an empty result.
                    if (!stopped && sizeReady) {
                        CameraLogger.logInfo(TAG, "camera yuv preview data size does not equal to cached frame");
                    }
                    // A null result with full bounds lets the consumer dispatch the frame without
                    // detection.
                    outputListener.onBoundsChanged(null, fullRect);
                    return;
                }

                Trace.beginTrace("MTFrameLock");
                try {
                    // The timed wait rechecks the size condition even when no notify arrives.
                    lock.wait(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Trace.endTrace();
            }

            // Swap front/back buffers so the freshest data lands in backBuffer.
            byte[] temp = frontBuffer;
            frontBuffer = backBuffer;
            backBuffer = temp;
            yuvData = backBuffer;

            // Reset the signal so the next frame can be published.
            frameReady = false;
        }

        // offset carries the width and length the height, as cropYuvFrame expects.
        ByteArrayState preview = frameData.byteState;
        preview.bytes = yuvData;
        preview.offset = cachedSize.width;
        preview.length = cachedSize.height;
        preview.format = orientation;
        preview.compressed = false;
        preview.rotation = ExifOrientationUtils.toExifOrientationWithFlip(!mirrored, frameData.byteState.format);

        // Ratios are compared exactly. A 720x1280 target and a 1280x720 preview at rotation 90
        // both give 0.5625, so no crop.
        float targetRatio = (float) targetSize.width / (float) targetSize.height;
        float previewRatio;

        if (rotation == 90 || rotation == 270) { // Rotated dimensions
            previewRatio = (float) preview.length / (float) preview.offset;
        } else {
            previewRatio = (float) preview.offset / (float) preview.length;
        }

        if (targetRatio != previewRatio) {
            cropYuvFrame(preview, cropRect);
        }

        // With no processor the result stays null, but the listener is still called.
        if (processor != null) {
            ImageBufferState args = convertToRgba(preview.bytes, preview.offset, preview.length);
            frameData.bufferState.copyFrom(args);
            frameData.dirty = false;
            frameData.timer = dataSource;
            frameData.height = rotation;
            frameData.width = orientation;
            frameData.bounds.set(fullRect);

            // Detection is skipped when the buffer is shorter than width*height*3/2 for the
            // possibly cropped size.
            if (frameData.byteState.bytes != null && frameData.byteState.bytes.length < frameData.byteState.offset * frameData.byteState.length * 3 / 2) {
                CameraLogger.logInfo(TAG, "yuvData is width height illegal");
            } else {
                frame = processor.detect(frameData);
                if (frame != null) {
                    frame.rotation = orientation;
                }
            }
        }
        // Written here only; this class never reads it.
        outputFrame = frame;

        // Report the detection result.
        outputListener.onBoundsChanged(frame, fullRect);
    }

    /**
     * Wakes any thread waiting on the frame lock.
     */
    private void notifyWaiter() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
