/*
 * Holds a viewport rectangle as an origin and a size. The no-argument constructor gives all zeros
 * and the two-argument one fixes the origin at (0,0). Only width and height have setters, so the
 * origin cannot change after construction.
 */
package com.lanredor.makeup.library.opengl.render;

/**
 * GLViewport
 */

public class Viewport {

    private int x;

    private int y;

    private int width;

    private int height;

    public Viewport() {
        this(0, 0);
    }

    public Viewport(int width, int height) {
        this(0, 0, width, height);
    }

    public Viewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getY() {
        return y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
