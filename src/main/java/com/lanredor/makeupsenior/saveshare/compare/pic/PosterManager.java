/*
 * Singleton that fits the 640 by 640 layout from PosterLayoutData into a PosterLayout view and
 * fills it with one PosterItemView per picture block and one decoration view per decoration block.
 * The order is init, then loadData or refresh, after which the layout's size callback marks it
 * ready, scales the layout in resetPosterLayout and rebuilds the child views in refreshPosters.
 * Each child is registered with PosterItemManager so bitmap loading and dirty checks can walk
 * them, and the listener hears about refreshes and touches.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;

import java.util.ArrayList;

public class PosterManager {

    private static final String TAG = "i";

    private static PosterManager sInstance = new PosterManager();

    private PosterLayout layout = null;

    private PosterLayoutData data = null;

    private int layoutWidth = 0;
    private int layoutHeight = 0;

    private int resizedWidth = 0;
    private int resizedHeight = 0;

    /**
     * Canvas pixels per view pixel, handed to every picture item's meta info.
     */
    private float styleScale;

    /**
     * Set by the size callback and cleared by markNotReady; refresh lays out again only while it
     * is true.
     */
    private volatile boolean ready = false;

    private PosterListener listener = null;

    private boolean posterTouched = false;

    public static PosterManager getInstance() {
        return sInstance;
    }

    private void resetPosterLayout() {
        if (layout == null) {
            return;
        }

        // Target area is the layout's measured size minus its padding.
        RectF projectorViewRect = new RectF(layout.getPaddingLeft(), layout.getPaddingTop(),
                layoutWidth - layout.getPaddingRight(), layoutHeight - layout.getPaddingBottom());

        RectF projectorRect = new RectF(0, 0, data.getCanvasWidth(), data.getCanvasHeight());

        Matrix matrix = new Matrix();
        // CENTER keeps the canvas aspect: a 1080 by 900 layout without padding scales by 900/640,
        // so the poster becomes 900 by 900 and styleScale 640/900, about 0.711.
        matrix.setRectToRect(projectorRect, projectorViewRect, Matrix.ScaleToFit.CENTER);
        RectF originalRectF = new RectF(projectorRect);
        matrix.mapRect(originalRectF);

        resizedWidth = (int) originalRectF.width();
        resizedHeight = (int) originalRectF.height();

        Debug.debug("resetPosterLayout mPosterResizedWidth = " + resizedWidth);
        Debug.debug("resetPosterLayout mPosterResizedHeight = " + resizedHeight);

        // The cast requires the layout to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        params.width = resizedWidth;
        params.height = resizedHeight;

        styleScale = (float) data.getCanvasWidth() / resizedWidth;

        layout.setLayoutParams(params);

        refreshPosters(true);
    }

    public void init(PosterLayout l, PosterListener listener) {
        Debug.debug(TAG, "init");

        this.listener = listener;
        final PosterManager that = this;

        layout = l;

        // The callback marks the manager ready, stores the size and rebuilds, so data must already
        // be loaded when it fires, since resetPosterLayout reads it.
        layout.setPosterLayoutSizeChangedListener(new PosterLayout.SizeChangedListener() {
            @Override
            public void onLayoutSized(int width, int height) {
                ready = true;
                layoutWidth = width;
                layoutHeight = height;

                resetPosterLayout();

                if (that.listener != null) {
                    that.listener.onRefresh();
                }
            }
        });
    }

    /**
     * Rebuilds every child view from the current data and resized size; needs init and loaded
     * data, and first drops all previously registered items.
     */
    public void refreshPosters(boolean showAioCompareIcon) {
        removePosterViews();

        PosterItemManager.getInstance().clearItems();

        View parent = (View) layout.getParent();
        parent.requestLayout();

        final PosterManager that = this;

        // The listener only observes touches; returning false leaves the event to the layout's own
        // handling.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (that.listener != null) {
                    that.listener.onTouch();
                }

                return false;
            }
        });

        final ArrayList<GridBlock> blocks = data.getBlocks();

        if (blocks != null) {
            int gridBlockCount = blocks.size();

            Debug.debug("notifyLayout gridBlockCount = " + gridBlockCount);

            for (int i = 0; i < gridBlockCount; i++) {
                GridBlock block = blocks.get(i);

                PosterItemView posterItemView = new PosterItemView(BaseApplication.getAppContext());

                // Bounds are canvas fractions; scaling by the resized poster size gives view
                // pixels, and one extra pixel on the right and bottom edges offsets the later
                // truncation to int.
                RectF outerRect = block.getBounds();

                // With a 900 px poster, block 1 (0.50625, 0, 1.0, 0.7640625) maps to 455.625, 0,
                // 901, about 688.66, so its view is 445 by 688 at left margin 455.
                RectF localRect = new RectF(outerRect.left * resizedWidth, outerRect.top * resizedHeight,
                        outerRect.right * resizedWidth + 1, outerRect.bottom * resizedHeight + 1);

                // The block's inner rect, in fractions of the block, is scaled to pixels here and
                // offset by the block's origin below; with the unit rect from PosterLayoutData the
                // picture rect equals the block rect.
                RectF projectorViewRect = new RectF(block.getRect().left * localRect.width(),
                        block.getRect().top * localRect.height(), block.getRect().right * localRect.width(), block
                        .getRect().bottom * localRect.height());

                Debug.debug("notifyLayout block src = " + localRect + " " + projectorViewRect);

                RectF realRect = new RectF(
                        localRect.left + projectorViewRect.left,
                        localRect.top + projectorViewRect.top,
                        localRect.left + projectorViewRect.left + projectorViewRect.width(),
                        localRect.top + projectorViewRect.top + projectorViewRect.height());

                Debug.debug("notifyLayout picRect = " + realRect);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) realRect.width(), (int)
                        realRect.height());

                params.leftMargin = (int) realRect.left;
                params.topMargin = (int) realRect.top;

                final PosterManager posterManager = this;

                // A long press sets posterTouched only while a listener is attached; any move
                // change clears it.
                layout.setItemListener(posterItemView, new PosterItemView.ItemListener() {
                    @Override
                    public void onItemTouchDown(PosterItemView itemView) {

                    }

                    @Override
                    public void onMoveChanged(boolean down) {
                        try {
                            posterManager.posterTouched = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemLongPress(PosterItemView itemView) {
                        try {
                            if (posterManager.listener != null) {
                                posterManager.posterTouched = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                MetaInfo metaInfo = new MetaInfo();

                // Block 0 shows image type 0 and block 1 type 1; PosterBitmapLoader maps type 1 to
                // the second editor bitmap and others to the first.
                if (i == 0) {
                    metaInfo.imageType = 0;
                } else if (i == 1) {
                    metaInfo.imageType = 1;
                }

                metaInfo.mScreenRect = new RectF(realRect);
                metaInfo.mStyleScale = styleScale;
                // Marked dirty, so hasDirtyItems returns true until the flag is cleared.
                metaInfo.isDirty = true;

                posterItemView.setMetaInfo(metaInfo);

                posterItemView.setTag(i);

                posterItemView.setBackgroundColor(Color.parseColor("#f5f5f5"));

                PosterItemManager.getInstance().addItem(posterItemView);

                layout.addView(posterItemView, params);
            }

            // Decorations are built afresh from the tables on each refresh rather than taken from
            // the loaded data.
            final ArrayList<DecorationBlock> decorations = data.createDecorations();

            if (blocks != null) {
                int imageDecorationCount = decorations.size();

                Debug.debug("notifyLayout imageDecorationCount = " + imageDecorationCount);

                for (int i = 0; i < imageDecorationCount; i++) {
                    DecorationBlock imageDecoration = decorations.get(i);

                    RectF outerRect = imageDecoration.getBounds();
                    RectF localRect = new RectF(outerRect.left * resizedWidth, outerRect.top * resizedHeight,
                            outerRect.right * resizedWidth, outerRect.bottom * resizedHeight);

                    Debug.debug("notifyLayout decoration src = " + localRect);

                    // Decoration sizes get their extra pixel after scaling, whereas the picture
                    // rects widened their edges before.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (localRect.width() + 1),
                            (int) (localRect.height() + 1));

                    params.leftMargin = (int) localRect.left;
                    params.topMargin = (int) localRect.top;

                    BaseView decorationItemView = new PiecesView(BaseApplication.getAppContext());

                    Bitmap bitmap;

                    // Decoded on each refresh; SafeBitmapDrawable skips drawing once this bitmap
                    // is recycled.
                    bitmap = BitmapFactory.decodeResource(layout.getResources(), imageDecoration.getDecorationRes());

                    if (BitmapUtil.isAvailableBitmap(bitmap)) {
                        decorationItemView.setBackgroundDrawable(new SafeBitmapDrawable(bitmap));
                    }

                    PosterItemManager.getInstance().addItem(decorationItemView);

                    layout.addView(decorationItemView, params);
                }
            }

            layout.requestLayout();
        }
    }

    public void loadData() {
        data = PosterLayoutData.create();
    }

    /**
     * Unlike refreshPosters, this reloads the layout tables first and lays out only when the
     * layout has already reported a size; otherwise the next size callback does it.
     */
    public void refresh() {
        removePosterViews();
        loadData();

        if (ready) {
            resetPosterLayout();

            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    /**
     * Makes refresh skip layout until the layout reports a size again.
     */
    public void markNotReady() {
        ready = false;
    }

    /**
     * Calls hide on every registered item; an exception is logged and ends the loop.
     */
    public void loadItemBitmaps() {
        try {
            ArrayList<PosterItem> items = PosterItemManager.getInstance().getItems();

            int count = items.size();
            PosterItem item;

            for (int i = 0; i < count; i++) {
                item = items.get(i);
                item.hide();
            }
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    /**
     * True as soon as any item's meta info is dirty; items without meta info are ignored.
     */
    public boolean hasDirtyItems() {
        ArrayList<PosterItem> items = PosterItemManager.getInstance().getItems();

        PosterItem item;

        int count = items.size();

        for (int i = 0; i < count; i++) {
            item = items.get(i);

            MetaInfo metaInfo = item.getMetaInfo();

            if (metaInfo != null) {
                if (metaInfo.isDirty) {
                    return true;
                }
            }
        }

        return false;
    }

    public void removePosterViews() {
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    /**
     * Drops the listener and the layout after removing its children, so init must run again before
     * another refresh.
     */
    public void release() {
        listener = null;

        if (layout != null) {
            layout.removeAllViews();
            layout = null;
        }
    }

    public interface PosterListener {
        void onRefresh();

        void onTouch();
    }

}
