/*
 * Shows one CategoryGroup as a section of a sectioned RecyclerView: a header row with the category
 * name and a check-all toggle, followed by one cell per SelectableConcrete. Each cell shows the
 * name, thumbnail, favorite and time-limit markers and a selection state. Clicks change the
 * selection flags on the SelectableConcrete or CategoryGroup objects directly, then report to the
 * SectionItemListener so the owner can refresh counts and rebind. The listener is optional and is
 * set after construction with setSectionListener.
 */
package com.lanredor.makeupmaterialcenter.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupcore.widget.text.MagicTextView;
import com.bratavel.app.BlinkHub;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class ManagerSection extends Section {

    /**
     * Taken from the group once, in the constructor; each cell's position indexes straight into
     * this list.
     */
    private final List<SelectableConcrete> items;
    private final CategoryGroup storeData;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private SectionItemListener sectionItemListener;
    private final Context context;

    public interface SectionItemListener {
        void onSelectCate(boolean isChecked);

        void onSelectItem(boolean isChecked);
    }

    /**
     * Inflates header rows from material_manager_group_item and item cells from
     * material_manager_child_item.
     */
    public ManagerSection(Context context, CategoryGroup data) {
        super(SectionParameters.builder().itemResourceId(R.layout.material_manager_child_item)
                .headerResourceId(R.layout.material_manager_group_item)
                .build());
        this.storeData = data;
        this.items = data.getItems();
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        // A null item list gives an empty section, so only the header is drawn.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ManagerHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderHolder(view);
    }

    /**
     * The holder's click listeners are created once per holder and reused across rebinds. Binding
     * therefore stores the current SelectableConcrete as the thumbnail's tag, and the listener
     * reads that tag instead of a captured position.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
        ManagerHolder itemHolder = (ManagerHolder) holder;
        SelectableConcrete selectableConcrete = items.get(position);
        ThemeMakeupConcrete themeMakeupConcrete = selectableConcrete.getConcrete();
        boolean selected = selectableConcrete.isSelected();

        itemHolder.itemName.setText(themeMakeupConcrete.getName());
        itemHolder.itemName.setSelected(selected);

        itemHolder.ivState.setVisibility(themeMakeupConcrete.getIsFavorite() ? View.VISIBLE : View.GONE);
        itemHolder.itemThumb.setTag(selectableConcrete);
        itemHolder.limitTime.setVisibility(themeMakeupConcrete.getIsTimeLimit() ? View.VISIBLE : View.GONE);

        itemHolder.ivSelected.setSelected(selected); 
        BlinkHub.loadImage(context, themeMakeupConcrete.getThumbnail(), itemHolder.itemThumb);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        if (storeData != null) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.tvCateName.setText(storeData.getCategory().getName());
            storeData.isAllChecked();
            headerHolder.cbCheckAllCate.isSelected();
            // The toggle's selected state mirrors the group's all-checked flag on every bind, so a
            // change made elsewhere, such as the activity's global checkbox, shows up here after
            // notifyDataSetChanged.
            headerHolder.cbCheckAllCate.setSelected(storeData.isAllChecked());
            // When the toggle is selected, the label offers "uncheck all"; otherwise it offers
            // "check all".
            headerHolder.cbCheckAllCate.setText(holder.itemView.getResources()
                    .getString(headerHolder.cbCheckAllCate.isSelected() ? R.string.material_manage_uncheck_all : R.string.material_manage_check_all));
        }
    }

    public void setSectionListener(SectionItemListener itemListener) {
        this.sectionItemListener = itemListener;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView tvCateName;
        private final TextView cbCheckAllCate;

        HeaderHolder(View view) {
            super(view);
            tvCateName = view.findViewById(BlinkHub.id.manager_category_name_tv);
            cbCheckAllCate = view.findViewById(BlinkHub.id.manager_category_cb);

            // Flips the toggle, writes the new flag into the group, and pushes it down to every
            // item with applyCheckedToItems. The listener is told last, so the activity's refresh
            // sees the updated items.
            cbCheckAllCate.setOnClickListener(v -> {
                cbCheckAllCate.setSelected(!cbCheckAllCate.isSelected());
                cbCheckAllCate.setText(view.getResources().getString(cbCheckAllCate.isSelected() ? R.string.material_manage_uncheck_all : R.string.material_manage_check_all));
                if (storeData != null) {
                    storeData.setAllChecked(cbCheckAllCate.isSelected());
                    storeData.applyCheckedToItems();
                }
                if (sectionItemListener != null) {
                    sectionItemListener.onSelectCate(cbCheckAllCate.isSelected());
                }
            });
        }
    }

    private class ManagerHolder extends RecyclerView.ViewHolder {
        private final MagicTextView itemName;
        private final ImageView itemThumb;
        private final ImageView ivSelected;
        private final View limitTime;
        private final IconFontView ivState;

        ManagerHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.material_item_name);
            itemThumb = view.findViewById(R.id.thumb_iv);
            ivSelected = view.findViewById(R.id.selected_iv);
            ivState = view.findViewById(R.id.state_iv);
            limitTime = view.findViewById(R.id.time_limit_iv);
            // Tapping the selection mark runs the same toggle as tapping the thumbnail.
            ivSelected.setOnClickListener(v -> itemThumb.callOnClick());
            itemThumb.setOnClickListener(view1 -> {
                // The tag set in onBindItemViewHolder identifies the item now bound to this
                // holder. Flipping its flag updates the model and both views without a full
                // rebind.
                SelectableConcrete item = (SelectableConcrete) view1.getTag();
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                ivSelected.setSelected(selected);
                itemName.setSelected(selected);
                if (sectionItemListener != null) {
                    sectionItemListener.onSelectItem(selected);
                }
            });
        }
    }
}
