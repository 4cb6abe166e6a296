/*
 * RecyclerView adapter whose holders are BindingViewHolder instances wrapping an ItemViewCache;
 * subclasses supply layouts and binding through ItemBinder. A full bind reattaches the optional
 * click and long-click listeners and calls bindView. Non-empty payloads go to
 * bindViewWithPayloads, which does nothing unless overridden.
 */
package com.lanredor.makeupcore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BindingRecyclerAdapter<Type> extends RecyclerView.Adapter implements ItemBinder<Type> {
    protected List<Type> items;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public BindingRecyclerAdapter(List<Type> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void bindViewWithPayloads(ItemViewCache views, int position, Type data, List<Object> payloads) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The casts hold because onCreateViewHolder creates each holder through
     * createBindingViewHolder, which returns a BindingViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder((BindingViewHolder) holder, position, payloads);
    }

    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        // Leaves the holder unbound when the position is at or past getItemCount, e.g. position 5
        // with 5 items.
        if (position >= getItemCount()) return;
        bindClickListeners(holder);
        bindView(holder.viewCache, position, items.get(position));
    }

    public void onBindViewHolder(final BindingViewHolder holder, int position, List<Object> payloads) {
        // A null or empty payload list falls back to the full bind; the payload path skips
        // listener setup and leaves any earlier listeners in place.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        bindViewWithPayloads(holder.viewCache, position, items.get(position), payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        int itemLayoutId = getLayoutRes(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        // Fails fast, with the view type and layout id in the message, when inflation yields no
        // view.
        if (itemView == null) throw new RuntimeException("itemView inflate failed, viewType=" + viewType +
                ",itemLayoutId=" + itemLayoutId);
        return new BindingViewHolder(itemView);
    }

    /**
     * Listeners are set only when non-null. They read holder.getLayoutPosition() at click time, so
     * a moved row reports its current position rather than the one it was bound at.
     */
    private void bindClickListeners(final BindingViewHolder holder) {
        final View itemView = holder.itemView;
        if (clickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(itemView, holder.getLayoutPosition());
                }
            });
        }

        if (longClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener.onItemLongClick(holder, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Takes the ItemViewCache from the item view's tag at construction, or creates one, so lookups
     * are shared across rebinds.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        private ItemViewCache viewCache;

        public ItemViewCache getViewCache() {
            return viewCache;
        }

        public BindingViewHolder(View itemView) {
            super(itemView);
            viewCache = ItemViewCache.getOrCreate(itemView);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * The returned boolean is passed back as the view's long-click result.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BindingViewHolder itemHolder, int position);
    }

}
