/*
 * Container for poster items. It reports its size to one listener, on the first size change seen
 * while a listener is set, and forwards item listeners to the items.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PosterLayout extends RelativeLayout {
    public interface SizeChangedListener {
        void onLayoutSized(int w, int h);
    }

    private boolean sizeNotified = false;
    private SizeChangedListener sizeListener = null;

    public PosterLayout(Context context) {
        super(context);
    }

    public PosterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PosterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only forwards the listener to the item; the layout keeps no reference to it.
     */
    public void setItemListener(PosterItemView itemView, PosterItemView.ItemListener listener) {
        itemView.setListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The flag makes this fire once per layout. A size change that happens before a listener
        // is set is not reported, and the next size change is.
        if (!sizeNotified && sizeListener != null) {
            sizeListener.onLayoutSized(w, h);
            sizeNotified = true;
        }
    }

    public void setPosterLayoutSizeChangedListener(SizeChangedListener listener) {
        sizeListener = listener;
    }
}
