/*
 * Pairs two FBOs for ping-pong rendering and tracks which one holds the latest output.
 * selectResult matches a texture id to one of the pair and swaps so that the matched FBO ends up
 * as front; release frees both.
 */
package com.lanredor.makeup.library.opengl.render;

import com.lanredor.makeup.library.opengl.util.GlLog;

public class DoubleFbo {

    private Fbo front;

    private Fbo back;

    private Fbo result;

    public DoubleFbo(Fbo front, Fbo back) {
        this.front = front;
        this.back = back;
        this.result = front;
    }

    public Fbo getFront() {
        return front;
    }

    /**
     * If back's texture id is passed, result becomes back and the swap then makes it front, so
     * after any match result equals front. An unknown id only logs and changes nothing.
     */
    public void selectResult(int resultTexture) {
        if (resultTexture == front.getTexture().getId()) {
            result = front;
        } else if (resultTexture == back.getTexture().getId()) {
            result = back;
            swap();
        } else {
            GlLog.warn("GLDoubleFbo", "invalidate resultTexture:" + resultTexture);
        }
    }

    public Fbo getBack() {
        return back;
    }

    public Fbo getResult() {
        return result;
    }

    public void swap() {
        Fbo temp = front;
        front = back;
        back = temp;
    }

    public void release() {
        if (front != null) {
            front.release();
            front = null;
        }
        if (back != null) {
            back.release();
            back = null;
        }
    }
}
