/*
 * Binds the shared language list to RecyclerView rows, colouring and ticking the active one, and
 * reports taps to a single listener. The list is held by reference, so the activity changes
 * isActive flags on its own list and only needs to ask for a redraw.
 */
package com.renrofen.language.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemLanguageBinding;
import com.renrofen.language.model.LanguageModel;

import java.util.List;

import kt.Ext;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LanguageModel> listItem;
    private LanguageListener listener;

    public void setData(List<LanguageModel> listData) {
        // Keeps the caller's list itself, not a copy; later edits to it show up on the next
        // redraw.
        listItem = listData;
        notifyDataSetChanged();
    }

    public LanguageAdapter setListener(LanguageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder is ever created, so this cast always applies.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        // Zero before setData is called.
        return listItem == null ? 0 : listItem.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemLanguageBinding binding;

        public ItemViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            final LanguageModel item = listItem.get(position);
            if (item == null) return;
            binding.tvLanguage.setText(item.language);
            final int colorTextID = item.isActive ? R.color.colorPrimary: R.color.main_text_color;
            final int color = ContextCompat.getColor(binding.getRoot().getContext(), colorTextID);
            binding.tvLanguage.setTextColor(color);
            binding.ivSelect.setImageResource(item.isActive ? R.drawable.ic_tick_check :R.drawable.ic_tick_un_check);
            // The click handler is reset on every bind and captures this position's model, so a
            // recycled row reports the item it now shows; taps before a listener is set are
            // ignored.
            Ext.setSafeClick(binding.itemBackround, () -> {
                if(listener == null) return;
                listener.onClickMore(item);
            });
        }
    }
}
