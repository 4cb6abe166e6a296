/*
 * Poster item with no behaviour of its own: it passes its constructor arguments to BaseView and
 * keeps BaseView's show, hide and drawing.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.content.Context;
import android.util.AttributeSet;

public class PiecesView extends BaseView {
    public PiecesView(Context context) {
        super(context);
    }

    public PiecesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PiecesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
