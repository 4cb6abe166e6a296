/*
 * Shows a horizontal, single-choice list of color materials and keeps the chosen one as
 * selectedMaterial, matched by material id. setMaterials refills the materials field in place and
 * preselects an entry by id. A row click moves the selection, rebinds the old and new rows,
 * scrolls to the row and then notifies the OnColorSelectListener. ColorAdapter decides each row's
 * selected look from selectedMaterial at bind time, so that field must be set before any notify
 * call.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.CircleImageView;
import com.lanredor.makeupcore.widget.CommonRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupsenior.processing.ColorDrawableFactory;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class PartColorRecyclerView extends CommonRecyclerView {

    private List<ThemeMakeupMaterial> materials = new ArrayList<>();

    private MTLinearLayoutManager layoutManager;

    private ImageRequestOptions defaultImageRequest;

    /**
     * Both indexes are -1 until the first selection; previousIndex only ever holds the index
     * selected before the latest click.
     */
    private int selectedIndex = -1, previousIndex = -1;

    /**
     * The source of truth for which row looks selected: bindMaterial compares each row's material
     * id against this, not against selectedIndex.
     */
    private ThemeMakeupMaterial selectedMaterial;

    private OnColorSelectListener colorSelectListener;


    public PartColorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        // In the layout-editor preview the placeholder options are not built, so this field stays
        // null there.
        if (!isInEditMode()) {
            defaultImageRequest =
                    PlaceholderOptions.placeholderSquare(BlinkHub.drawable.beauty_color_default_shape);
        }
        layoutManager = new MTLinearLayoutManager(getContext());
        layoutManager.setOrientation(MTLinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        adapter = new ColorAdapter(materials);
        adapter.setOnItemClickListener(itemClickListener);
        setAdapter(adapter);

        // Right after the decoration, change animations are turned off so the two
        // notifyItemChanged calls made on each selection redraw rows without the default change
        // animation; the cast requires the item animator to be a SimpleItemAnimator.
        addItemDecoration(
                new SpacingItemDecoration(
                        getResources()
                                .getDimensionPixelOffset(BlinkHub.dimen.beauty_part_color_space),
                        getResources()
                                .getDimensionPixelOffset(BlinkHub.dimen.beauty_part_color_space_top)));
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    BindingRecyclerAdapter.OnItemClickListener itemClickListener =
            new BindingRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks rejected by isDoubleClick(500) are dropped, as are positions outside
                    // the list, so a stale position from a row being removed cannot throw.
                    if (isDoubleClick(500)
                            || null == materials
                            || materials.size() <= position
                            || position < 0) {
                        return;
                    }
                    ThemeMakeupMaterial bean = materials.get(position);
                    if (null == bean) {
                        return;
                    }
                    // Tapping the material that is already selected only scrolls to it; the
                    // listener is not called again and no row is rebound.
                    if (null != selectedMaterial
                            && bean.getMaterialId() == selectedMaterial.getMaterialId()) {
                        centerItem(position);
                        return;
                    }
                    selectedMaterial = bean;
                    // previousIndex must be captured before selectedIndex is overwritten so both
                    // the old and new rows are rebound; selectedMaterial is set first because
                    // bindMaterial reads it during those rebinds.
                    previousIndex = selectedIndex;
                    selectedIndex = position;
                    adapter.notifyItemChanged(previousIndex);
                    adapter.notifyItemChanged(selectedIndex); //刷新变化
                    centerItem(position);
                    if (null != colorSelectListener) {
                        colorSelectListener.onColorSelect(bean);
                    }
                }
            };

    public void centerItem(int index) {
        if (null == layoutManager) {
            return;
        }
        ScrollHelper.scrollToPosition(layoutManager, this, index);
    }


    /**
     * Null or empty data returns early and keeps the previous list and selection. Otherwise the
     * first entry whose id equals id is selected, falling back to index 0: ids [5, 8, 9] with id 8
     * select index 1, and id 7 selects index 0. The listener is not called from here.
     */
    public void setMaterials(List<ThemeMakeupMaterial> data, long id) {
        if (ListUtil.isEmpty(data)) {
            return;
        }
        materials.clear();
        materials.addAll(data);

        int position = 0, length = materials.size();
        selectedMaterial = materials.get(position);

        for (int i = 0; i < length; i++) {
            ThemeMakeupMaterial bean = materials.get(i);
            if (NullSafeUtil.longOrZero(bean.getMaterialId()) == id) {
                selectedMaterial = bean;
                position = i;
                break;
            }
        }
        // All rows rebind against the selectedMaterial chosen above; scrolling uses
        // RecyclerView.scrollToPosition rather than centerItem.
        adapter.notifyDataSetChanged();
        selectedIndex = position;
        scrollToPosition(position);
    }



    /**
     * The listener only fires from a row click that changes the selection.
     */
    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.colorSelectListener = listener;
    }

    public interface OnColorSelectListener{
        void onColorSelect(ThemeMakeupMaterial materialBean);
    }

    /**
     * Single view type: every row inflates the same item layout and shows one ThemeMakeupMaterial.
     */
    private class ColorAdapter extends BindingRecyclerAdapter {


        private ColorAdapter(List<ThemeMakeupMaterial> data) {
            super(data);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.beauty_color_item_layout;
        }

        @Override
        public void bindView(ItemViewCache viewCache, int position, Object object) {
            bindMaterial(
                    viewCache, position, (ThemeMakeupMaterial) object);
        }

        public void bindMaterial(
                ItemViewCache holder,
                int position,
                ThemeMakeupMaterial materialBean) {
            if (null == materialBean) {
                return;
            }
            CircleImageView imageView =
                    (CircleImageView) holder.findView(BlinkHub.id.beauty_color_show_civ);
            loadThumbnail(imageView, materialBean);
            ImageView selectedView =
                    holder.getImageView(BlinkHub.id.beauty_color_select_iv);
            // The selection indicator replaces the thumbnail on the selected row, so exactly one
            // of the two views is visible per row. Matching by id means a different instance with
            // the same id also shows as selected.
            if (selectedMaterial != null && selectedMaterial.getMaterialId() == materialBean.getMaterialId()) {
                selectedView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
            } else {
                selectedView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
            }
            TextView nameView =
                    holder.getTextView(BlinkHub.id.beauty_color_name_tv);
            nameView.setText(materialBean.getTitle());
        }

        /**
         * An empty thumbnail shows the material's color as a swatch. A valid URL is loaded as
         * is. Anything else is a relative path, so "a.png" becomes "senior_materials/a.png".
         */
        private void loadThumbnail(
                ImageView imageView, ThemeMakeupMaterial bean) {
            String thumbnail = bean.getThumbnail();
            if (URLUtil.isValidUrl(thumbnail)) {
                AppUtils.loadPhotoUri(thumbnail, imageView);
            } else if (TextUtils.isEmpty(thumbnail)) {
                // Here the thumbnail is empty, so the row shows a swatch built from the material's
                // hex color string instead of loading an image.
                imageView.setImageDrawable(
                        ColorDrawableFactory.fromHexColor(bean.getColor()));
            } else {

                AppUtils.loadPhotoUri("senior_materials/" + thumbnail, imageView);
            }
        }
    }
}
