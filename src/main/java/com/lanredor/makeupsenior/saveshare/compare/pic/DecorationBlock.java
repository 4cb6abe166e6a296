/*
 * Block for a fixed decorative image; PosterLayoutData fills its drawable resource id and rect,
 * and PosterManager draws that resource inside the rect.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

public class DecorationBlock extends BlockBase {
    private int decorationRes;
    private int slot = 0;
    private float scale = 0.0f;
    public String label = null;

    public DecorationBlock() {
        super(0);
    }

    public void setDecorationRes(int res) {
        decorationRes = res;
    }

    public int getDecorationRes() {
        return decorationRes;
    }
}
