/*
 * Keeps a mutable item list behind a RecyclerView adapter and sends the matching insert or
 * full-change notification for every insert or replacement; subclasses read items directly and
 * supply their own view holders.
 */
package com.lanredor.makeupassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected LayoutInflater inflater;
    protected Context context;

    protected ArrayList<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<T> getItems() {
        return items;
    }

    public void add(T item) {
        insertItem(item, -1);
    }

    public void insertItem(T item, int position) {
        if (item == null) {
            return;
        }

        synchronized (this) {
            // An in-range position inserts there. Anything else appends: with 3 items, position 5
            // or -1 adds at index 3, and that index is what gets notified.
            if (position >= 0 && position <= items.size()) {
                items.add(position, item);
            } else {
                items.add(item);
                position = items.size() - 1;
            }
            notifyItemInserted(position);
        }
    }

    public void setItems(List<T> its) {
        synchronized (this) {
            items.clear();
            if (its != null && !its.isEmpty()) {
                items.addAll(its);
            }
            // Notifies even when the new list is null or empty, so the view clears.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
