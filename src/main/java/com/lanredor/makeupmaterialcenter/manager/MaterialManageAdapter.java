/*
 * Binds one category group as a section of a sectioned RecyclerView. The section has a header row
 * with the category name and an all-check box, then one row per selectable item showing its name,
 * thumbnail, favorite mark and selection mark. Toggling the header checks or unchecks every item
 * through the group model, and tapping a thumbnail flips one item; both report to the
 * SelectionListener. The header toggle changes only the model, and this class does not refresh the
 * item rows itself.
 */
package com.lanredor.makeupmaterialcenter.manager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupcore.widget.text.MagicTextView;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.bratavel.app.BlinkHub;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.List;

public class MaterialManageAdapter extends Section {
    /**
     * This is the list the group held at construction; a later setItems on the group is not seen
     * here.
     */
    private List<SelectableConcrete> items;
    private CategoryGroup group;
    private SelectionListener listener;
    /**
     * Shared by every header holder. It sets the group flag and then applies it to each item,
     * whose setSelected calls move checkedCount, before telling the listener.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
            if (group != null) {
                group.setAllChecked(checked);
                group.applyCheckedToItems();
            }
            if (listener != null) {
                listener.onGroupCheckedChanged(checked);
            }
        }
    };

    interface SelectionListener {
        void onGroupCheckedChanged(boolean checked);
        void onItemCheckedChanged(boolean checked);
    }

    /**
     * The first layout is the header row and the second is the item row. group must be non-null,
     * since getItems is called on it.
     */
    public MaterialManageAdapter(CategoryGroup group) {
        super(BlinkHub.layout.material_manager_group_item, BlinkHub.layout.material_manager_child_item);
        this.group = group;
        items = group.getItems();
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The item count comes from the list captured at construction.
        if (group != null) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            ThemeMakeupCategory category = group.getCategory();
            groupViewHolder.nameView.setText(category.getName());
            //不同的值才需要设置
            if (group.isAllChecked() != groupViewHolder.checkBox.isChecked()) {
                groupViewHolder.checkBox.setOnCheckedChangeListener(null);
                groupViewHolder.checkBox.setChecked(group.isAllChecked());
                groupViewHolder.checkBox.setOnCheckedChangeListener(checkChangeListener);
            }
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        SelectableConcrete selectableConcrete = items.get(position);
        ThemeMakeupConcrete concrete = selectableConcrete.getConcrete();
        boolean selected = selectableConcrete.isSelected();
        itemViewHolder.nameView.setText(concrete.getName());
        itemViewHolder.nameView.setSelected(selected);
        itemViewHolder.stateView.setVisibility(concrete.getIsFavorite() ? View.VISIBLE : View.GONE);
        // The tag carries the current item, so the click listener, created once per holder, acts
        // on whatever item the recycled row now shows.
        itemViewHolder.thumbView.setTag(selectableConcrete);
        // INVISIBLE keeps the mark's space in the layout, unlike the favorite icon, which uses
        // GONE.
        itemViewHolder.selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        ThemeMakeupImageLoader.loadConcreteThumbnail(concrete, itemViewHolder.thumbView);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private MagicTextView nameView;
        private ImageView thumbView;
        private ImageView selectedView;
        private IconFontView stateView;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(BlinkHub.id.material_item_name);
            thumbView = itemView.findViewById(BlinkHub.id.thumb_iv);
            selectedView = itemView.findViewById(BlinkHub.id.selected_iv);
            stateView = itemView.findViewById(BlinkHub.id.state_iv);
            final ItemViewHolder itemViewHolder = this;
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the item and updates this row's views directly, without a rebind.
                    // setSelected also moves the group's count and flag, but the header checkbox
                    // is not redrawn here.
                    SelectableConcrete selectableConcrete = (SelectableConcrete) v.getTag();
                    boolean selected = selectableConcrete.isSelected();
                    selectableConcrete.setSelected(!selected);
                    itemViewHolder.selectedView.setVisibility(!selected ? View.VISIBLE : View.INVISIBLE);
                    itemViewHolder.nameView.setSelected(!selected);
                    if (listener != null) {
                        listener.onItemCheckedChanged(!selected);
                    }
                }
            });
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;

        GroupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(BlinkHub.id.manager_category_name_tv);
            checkBox = itemView.findViewById(BlinkHub.id.manager_category_cb);
            // The same listener instance is reattached in onBindHeaderViewHolder after each
            // programmatic change.
            checkBox.setOnCheckedChangeListener(checkChangeListener);
        }
    }
}
