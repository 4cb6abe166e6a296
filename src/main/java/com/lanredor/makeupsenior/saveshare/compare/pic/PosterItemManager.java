/*
 * Process-wide holder of the poster's items and of the CachedBitmap list built by
 * PosterBitmapLoader. PosterManager registers each view it adds as an item, and the release
 * methods recycle bitmaps held by item views or by the stored list, leaving shared bitmaps alone.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import com.lanredor.library.util.Debug.Debug;

import java.util.ArrayList;

public class PosterItemManager {
    private static PosterItemManager sInstance = new PosterItemManager();

    private ArrayList<PosterItem> items = new ArrayList<>();

    private ArrayList<CachedBitmap> bitmaps = new ArrayList<>();

    public static PosterItemManager getInstance() {
        return sInstance;
    }

    public void addItem(PosterItem item) {
        items.add(item);
    }

    /**
     * Keeps the given list itself; PosterBitmapLoader removes reused entries from the list
     * returned by getBitmaps before storing its new one here.
     */
    public void setBitmaps(ArrayList<CachedBitmap> bitmapList) {
        bitmaps = bitmapList;
    }

    public ArrayList<CachedBitmap> getBitmaps() {
        return bitmaps;
    }

    public void showItems(ArrayList<PosterItem> list) {
        if (list == null) {
            return;
        }

        int count = list.size();

        PosterItem item;

        for (int i = 0; i < count; i++) {
            item = list.get(i);
            item.show();
        }
    }

    public ArrayList<PosterItem> getItems() {
        return items;
    }

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier from getItems keeps its
     * old contents.
     */
    public void clearItems() {
        items = new ArrayList<>();
    }

    /**
     * 释放画布上所有可显式处理的PosterItemView类中的Bitmap
     */
    public void releaseItemBitmaps() {
        if (items != null) {
            PosterItem item;
            int count = items.size();

            for (int i = 0; i < count; i++) {
                item = items.get(i);

                // Only PosterItemView entries carry a CachedBitmap here; other item kinds are
                // skipped.
                if (item instanceof PosterItemView) {
                    PosterItemView pi = (PosterItemView) item;
                    CachedBitmap bitmap = pi.getPosterBitmap();

                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    public void releaseBitmaps() {
        try {
            CachedBitmap posterBitmap;
            int count = bitmaps.size();

            for (int i = 0; i < count; i++) {
                posterBitmap = bitmaps.get(i);
                if (posterBitmap != null) {
                    posterBitmap.recycle();
                }
            }

            if (bitmaps != null) {
                bitmaps.clear();
            }

            // A fresh list follows, so the next load finds no cached entries to reuse.
            bitmaps = new ArrayList<>();
        } catch (Exception e) {
            Debug.error(e);
        }
    }

}
