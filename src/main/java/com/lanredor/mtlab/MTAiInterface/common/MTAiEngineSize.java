/*
 * Mutable width and height pair with an empty constructor, a value constructor and a copy
 * constructor.
 */
package com.lanredor.mtlab.MTAiInterface.common;

public class MTAiEngineSize {
    public int width;
    public int height;

    public MTAiEngineSize() {
    }

    public MTAiEngineSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the two values, so later changes to the source do not affect this size; a null
     * argument throws NullPointerException.
     */
    public MTAiEngineSize(MTAiEngineSize size) {
        this.width = size.width;
        this.height = size.height;
    }
}
