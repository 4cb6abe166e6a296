/*
 * ListView adapter that inflates a row only when no recycled view is passed in, picking the layout
 * by getItemViewType, then binds through the row's tagged ItemViewCache. A null list counts as
 * zero rows, and item ids equal positions.
 */
package com.lanredor.makeupcore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BindingAdapter<Type> extends BaseAdapter implements ItemBinder<Type> {
    protected List<Type> items;

    public BindingAdapter(List<Type> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Type getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int layoutRes = getLayoutRes(getItemViewType(position));
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        // A recycled row already carries its cache in the tag, so view lookups are not repeated.
        ItemViewCache views = ItemViewCache.getOrCreate(convertView);
        bindView(views, position, getItem(position));
        return views.getItemView();
    }
}
