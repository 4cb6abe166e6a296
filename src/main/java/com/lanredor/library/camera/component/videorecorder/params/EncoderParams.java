/*
 * Declares the operations an encoder-parameter object offers, covering byte and vertex encoding,
 * sizes, durations, colour packing and a header, with release() to free it.
 */
package com.lanredor.library.camera.component.videorecorder.params;

public interface EncoderParams {

    int getSize();

    byte[] encodeBytes(byte[] bytes, int i);

    int encodeVertices(float[] vertices, int i);

    int toIndex(float value);

    int toPixels(float value);

    int getFrameCount();

    int getTextureSize(int textureSize);

    int getDuration(long time);

    int computeRegion(float x, float y, float width, float height, float rotation);

    int packColor(int red, int green, int blue);

    byte[] getHeader();

    void release();
}
