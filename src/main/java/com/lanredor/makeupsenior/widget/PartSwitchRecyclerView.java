/*
 * Shows the makeup parts as a horizontal strip of tabs with one highlighted part. The highlight is
 * keyed on selectedPartId rather than on a row, so it carries over when the list is replaced;
 * selectedPosition and previousPosition only name the rows to rebind. A tap moves the highlight,
 * scrolls the tab into view and reports to PartItemClickListener, while setPartId and
 * clearSelection change the highlight without a callback.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.widget.CommonRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupsenior.configuration.PartEntity;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class PartSwitchRecyclerView extends CommonRecyclerView {

    private MTLinearLayoutManager layoutManager;

    private List<PartEntity> parts = new ArrayList<>();

    /**
     * -1 means no part is highlighted; bindView compares each row's id with this value.
     */
    private int selectedPartId = -1;

    private int selectedPosition = -1;
    private int previousPosition = -1;

    public PartSwitchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 设置布局
        layoutManager = new MTLinearLayoutManager(getContext());
        layoutManager.setOrientation(MTLinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        // 初始化分隔线
        int itemSpace = getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_switch_item_padding);
        int itemSpaceTop = getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_switch_item_padding_left);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(itemSpace, itemSpaceTop);
        addItemDecoration(itemDecoration);

        // 初始化适配器
        adapter = new PartSwitchAdapter(parts);
        adapter.setOnItemClickListener(adapterClickListener);
        setAdapter(adapter);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * selectedPartId is reset before the notify so the rebind draws the old row without the
     * highlight. selectedPosition is cleared only after it has been used to name that row.
     */
    public void clearSelection() {
        selectedPartId = -1;
        adapter.notifyItemChanged(selectedPosition);
        selectedPosition = -1;
        previousPosition = -1;
    }

    public void scrollToPart(int position) {
        if (layoutManager == null) {
            return;
        }
        ScrollHelper.scrollToPosition(layoutManager, this, position);
    }

    /**
     * Rebinds the row that holds the given part id, and ignores ids that are not in the list.
     */
    public void refreshPart(int partId) {
        if (adapter != null) {
            int position = findPartIndex(partId);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Does a linear search that returns the first row with that id, or -1 when none matches, which
     * includes an empty list.
     */
    public int findPartIndex(int partId) {
        int result = -1;
        for (int i = 0; i < parts.size(); i++) {
            PartEntity part = parts.get(i);
            if (part.getId() == partId) {
                result = i;
                break;
            }
        }
        return result;
    }

    public int getCurrentPartId() {
        return selectedPartId;
    }

    /**
     * The id is stored even when no row has it, so a later setPartItemData highlights that part
     * once it arrives. When the part is found, every row is rebound and the strip scrolls to it;
     * otherwise nothing is redrawn.
     */
    public void setPartId(int partId) {
        // 记录当前的partId
        selectedPartId = partId;

        int position = findPartIndex(partId);
        if (position != -1) {
            if(adapter != null){
                previousPosition = selectedPosition;
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
            scrollToPosition(position);
        }
    }

    public void setPartItemClick(PartItemClickListener itemClick) {
        itemClickListener = itemClick;
    }

    private PartItemClickListener itemClickListener;

    public interface PartItemClickListener {
        void onPartClick(PartEntity part, int position);
    }

    /**
     * Tapping a different part moves the highlight, rebinds the old and new rows, scrolls and
     * calls onPartClick. Tapping the highlighted part only scrolls it and sends no callback. Taps
     * that isDoubleClick(500) reports, out-of-range positions and null parts are dropped.
     */
    BindingRecyclerAdapter.OnItemClickListener adapterClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            if (isDoubleClick(500)) {
                return;
            }
            if (parts != null && parts.size() > position && position >= 0) {
                PartEntity part = parts.get(position);
                if (part != null) {
                    if (selectedPartId != part.getId()) {
                        // Clearing isSelect hides this part's new badge on its rebind; the
                        // highlight itself follows selectedPartId, not this flag.
                        part.setIsSelect(false);
                        // 记录之前的选中位置
                        selectedPartId = part.getId();
                        previousPosition = selectedPosition;
                        selectedPosition = position;
                        adapter.notifyItemChanged(previousPosition);
                        adapter.notifyItemChanged(selectedPosition);

                        scrollToPart(position);
                        if (null != itemClickListener) {
                            itemClickListener.onPartClick(part, position);
                        }
                    } else {
                        scrollToPart(position);
                    }

                }
            }
        }
    };

    /**
     * Null is ignored. The selected id is kept, so the highlight follows that part into the new
     * list, and selectedPosition is recomputed to that part's new row.
     */
    public void setPartItemData(List<PartEntity> data) {
        if (null == data) {
            return;
        }

        this.parts.clear();
        this.parts.addAll(data);
        selectedPosition = findPartIndex(selectedPartId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Every row uses one layout and view type 0.
     */
    public class PartSwitchAdapter extends BindingRecyclerAdapter<PartEntity> {
        private PartSwitchAdapter(List<PartEntity> items) {
            super(items);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.v3_beauty_item_switch_layout;
        }

        @Override
        public void bindView(final ItemViewCache holder, final int position, final PartEntity data) {

            if (data == null){
                return;
            }

            TextView partTv = holder.getTextView(BlinkHub.id.v3_beauty_switch_tv);
            ImageView partIv = holder.getImageView(BlinkHub.id.v3_beauty_switch_iv);
            ImageView newIv = holder.getImageView(BlinkHub.id.v3_beauty_switch_new_iv);

            // The text view and the badge are null-checked in case the layout lacks them; partIv
            // is used without a check.
            if (null != partTv) {
                partTv.setText(data.getPartName());
            }

            // The background resource (pressed or normal) and the text color both come from
            // comparing the row's id with selectedPartId.
            if (selectedPartId == data.getId()) {
                partIv.setBackgroundResource(data.getPress());
                if (null != partTv) {
                    partTv.setTextColor(getResources().getColor(BlinkHub.color.color9782ff));
                }
            } else {
                partIv.setBackgroundResource(data.getNormal());
                if (null != partTv) {
                    partTv.setTextColor(getResources().getColor(BlinkHub.color.color262626));
                }
            }

            if (newIv != null) {
                newIv.setVisibility(data.getIsSelect() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }
}
