/*
 * Caches child view lookups for one item view and stores itself in that view's tag, so later
 * getOrCreate calls return the same cache.
 */
package com.lanredor.makeupcore.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewCache {
    private View itemView;
    private SparseArray<View> views = new SparseArray<>();

    public ItemViewCache(View itemView) {
        this.itemView = itemView;
        this.itemView.setTag(this);
    }

    public static ItemViewCache getOrCreate(View parent) {
        // A tag that holds any other type makes this cast fail.
        ItemViewCache views = (ItemViewCache) parent.getTag();
        if (views == null) {
            views = new ItemViewCache(parent);
        }
        return views;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Searches once per id and stores the result; a stored null reads as a miss, so ids that found
     * nothing are searched again. The cast is unchecked, so a wrong type fails where the caller
     * uses the view.
     */
    public <T extends View> T findView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public void setImageResource(int id, int resId) {
        getImageView(id).setImageResource(resId);
    }

    public void setText(int id, String text) {
        getTextView(id).setText(text);
    }

    public TextView getTextView(int id) {
        return findView(id);
    }

    public ImageView getImageView(int id) {
        return findView(id);
    }

}
