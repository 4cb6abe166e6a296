/*
 * Shows one selfie part's materials in a horizontal RecyclerView, tracks which material and part
 * are selected, and redraws only the rows a change affects. The constructor builds materialList
 * and the inner adapter over that same list instance, and setMaterials later clears and refills it
 * rather than replacing it, so the adapter keeps reading current data. selectIndex and
 * selectMaterial update selectedMaterial and notify both the old and new rows, so bindMaterial can
 * redraw the check mark, color swatch and thumbnail. During a download, refreshMaterial sends an
 * "UPDATE_PROGRESS" payload so bindPayload touches only the progress views.
 */
package com.lanredor.makeupselfie.camera.material;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;
import com.lanredor.makeupcore.glide.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MaterialListView {
    
    private static final String logTag = "Debug_h";
    private Context context;
    private RecyclerView recyclerView;
    private MTLinearLayoutManager layoutManager;
    private MaterialAdapter adapter;
    private List<ThemeMakeupMaterial> materialList;
    /**
     * Starts as the "none" material, so before any selection the none row counts as selected once
     * its download state is FINISH.
     */
    private ThemeMakeupMaterial selectedMaterial =
            SelfieMaterialManager.getInstance().getNoneMaterial();
    /**
     * selectedPart records currentPart at the moment of the last selectIndex call; it drives
     * swatch colors and the additional-part icon even after currentPart moves to another part.
     */
    private SelfiePart selectedPart;
    private SelfiePart currentPart;
    
    public ThemeMakeupMaterial getSelectedMaterial() {
        return selectedMaterial;
    }
    
    private boolean isValidIndex(int index) {
        return index >= 0 && index < materialList.size();
    }
    
    public ThemeMakeupMaterial getMaterial(int index) {
        if (isValidIndex(index)) {
            return materialList.get(index);
        }
        return null;
    }
    
    public void setClickListener(BindingRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
    
    /**
     * indexOf uses equals, so a material not in the current list is ignored. A null payload makes
     * RecyclerView rebind the full row through bindMaterial. The "UPDATE_PROGRESS" payload is
     * delivered to bindViewWithPayloads, so only the progress bar is refreshed and the thumbnail
     * is not reloaded on each progress tick.
     */
    public void refreshMaterial(ThemeMakeupMaterial material) {
        int index = materialList.indexOf(material);
        if (index == -1) {
            return;
        }
        String payload = null;
        if (DownloadStateHelper.getDownloadState(material) == DownloadState.DOWNLOADING) {
            payload = "UPDATE_PROGRESS";
        }
        adapter.notifyItemChanged(index, payload);
    }
    
    /**
     * The selection is not reset here: if selectedMaterial is absent from the new list, no row
     * shows as selected until the next select call. A null list leaves the view empty.
     */
    public void setMaterials(SelfiePart part, List<ThemeMakeupMaterial> list) {
        currentPart = part;
        materialList.clear();
        if (list != null) {
            materialList.addAll(list);
            AppUtils.removeOnlineMakeup(materialList);
        }
        adapter.notifyDataSetChanged();
    }
    
    public SelfiePart getSelectedPart() {
        return selectedPart;
    }
    
    /**
     * The previously selected row is notified first so its marker is cleared. Index -1 clears the
     * selection but still records currentPart. An out-of-range index yields null from getMaterial,
     * so only the old row is redrawn. Example: moving from row 0 to row 2 rebinds rows 0 and 2.
     */
    public void selectIndex(int index) {
        if (selectedMaterial != null) {
            int oldSelectedIndex = materialList.indexOf(selectedMaterial);
            if (oldSelectedIndex != -1) {
                adapter.notifyItemChanged(oldSelectedIndex);
            }
        }
        if (index == -1) {
            selectedMaterial = null;
            selectedPart = currentPart;
            return;
        }
        selectedMaterial = getMaterial(index);
        selectedPart = currentPart;
        if (selectedMaterial != null) {
            adapter.notifyItemChanged(index);
        }
    }
    
    /**
     * selectedMaterial is assigned before selectIndex runs, so selectIndex's "old row" step points
     * at the new row's index, which is then notified again. If the material is not in the list, it
     * is still kept as selectedMaterial, but selectedPart is not updated and no row is redrawn for
     * it.
     */
    public void selectMaterial(ThemeMakeupMaterial selected) {
        if (selectedMaterial != null) {
            int oldSelectedIndex = materialList.indexOf(selectedMaterial);
            if (oldSelectedIndex != -1) {
                adapter.notifyItemChanged(oldSelectedIndex);
            }
        }
        selectedMaterial = selected;
        int index = materialList.indexOf(selected);
        if (index != -1) {
            selectIndex(index);
        }
    }
    
    /**
     * Jumps without animation, and does nothing when the selection is not found in the list.
     */
    public void scrollToSelected() {
        int selectIndex = materialList.indexOf(selectedMaterial);
        if (selectIndex != -1) {
            recyclerView.scrollToPosition(selectIndex);
        }
    }
    
    /**
     * Unlike scrollToPosition, this animates through ScrollHelper using the layout manager
     * configured in the constructor.
     */
    public void smoothScrollToPosition(int index) {
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, index);
    }
    
    public void scrollToPosition(int index) {
        recyclerView.scrollToPosition(index);
    }
    
    /**
     * context must be assigned before the adapter is created, because MaterialAdapter's field
     * initializers read it to resolve placeholderColor.
     */
    MaterialListView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        layoutManager = new MTLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200f);
        recyclerView.setLayoutManager(layoutManager);
        // Row changes never resize the RecyclerView itself, so it can skip a full relayout when
        // items change.
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration decor = new DividerItemDecoration(context, RecyclerView.HORIZONTAL);
        decor.setDivider(
                recyclerView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_concrete_item_divider));
        recyclerView.addItemDecoration(decor);
        materialList = new ArrayList<>();
        adapter = new MaterialAdapter(materialList);
        recyclerView.setAdapter(adapter);
        // The cast relies on the RecyclerView still using its default item animator.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // change动画会有淡入淡出的效果，关闭change动画
        animator.setSupportsChangeAnimations(false);
        animator.setMoveDuration(360);
    }
    
    /**
     * Reads selectedMaterial and selectedPart from the enclosing instance, so every bind reflects
     * the latest selection without the adapter holding its own state.
     */
    private class MaterialAdapter extends BindingRecyclerAdapter {
    
        private ImageRequestOptions placeholderRequest =
                PlaceholderOptions.placeholderSquare(BlinkHub.color.color_f7f7f7);
        
        MaterialAdapter(List<ThemeMakeupMaterial> dataList) {
            super(dataList);
        }
        
        @Override
        public int getLayoutRes(int position) {
            return BlinkHub.layout.selfie_part_material_item;
        }
        
        @Override
        public void bindView(ItemViewCache cache, int position, Object object) {
            bindMaterial(cache, position, (ThemeMakeupMaterial) object);
        }
        
        @Override
        public void bindViewWithPayloads(ItemViewCache cache, int position, Object object, List payloads) {
            bindPayload(cache, position, (ThemeMakeupMaterial) object, payloads);
        }
        
        /**
         * Compares by identity, not with equals as indexOf does. A selected material that is still
         * downloading is drawn as unselected.
         */
        private boolean isSelected(ThemeMakeupMaterial material) {
            if (material == selectedMaterial) {
                return DownloadStateHelper.getDownloadState(material) == DownloadState.FINISH;
            }
            return false;
        }
    
        private int placeholderColor =
                context.getResources().getColor(BlinkHub.color.black60);
    
        /**
         * Eyebrow, eyelash and eye-line parts, single-type materials and the none material get the
         * placeholder color. Other materials parse their color string, for example "#FF8080" gives
         * an opaque pink. Any parse failure, such as a null or malformed string, also falls back
         * to the placeholder.
         */
        private Drawable createColorDrawable(ThemeMakeupMaterial material) {
            int color;
            try {
                if (selectedPart == SelfiePart.EYEBROW || selectedPart == SelfiePart.EYELASH
                        || selectedPart == SelfiePart.EYE_LINE
                        || material.getSingleType() > 0
                        || SelfieMaterialManager.isNoneMaterial(material)) {
                    color = placeholderColor;
                } else {
                    color = Color.parseColor(material.getColor());
                }
            } catch (Exception e) {
                color = placeholderColor;
            }
            return new ColorDrawable(color);
        }
        
        /**
         * The item view is tagged with the material id. The selected marker and color swatch
         * appear together only for the selected, finished material. Its icon switches to the
         * additional-part icon when the selected part has an additional part and the material is
         * not "none".
         */
        public void bindMaterial(ItemViewCache cache, int position, ThemeMakeupMaterial material) {
            cache.getItemView().setTag(material.getMaterialId());
            boolean selected = isSelected(material);
            ImageView selectedView = cache.findView(BlinkHub.id.selected_iv);
            ImageView selectedColorView = cache.getImageView(BlinkHub.id.selected_color_iv);
            selectedColorView.setImageDrawable(createColorDrawable(material));
            selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (selected) {
                boolean showAdditionalIcon = !SelfieMaterialManager.isNoneMaterial(material)
                        && selectedPart != null && selectedPart.containsAdditionalPart();
                int resId = showAdditionalIcon ? BlinkHub.drawable.selfie_part_material_additional_ic
                        : BlinkHub.drawable.theme_makeup_select_ic;
                selectedView.setImageResource(resId);
            }
            selectedColorView.setVisibility(selected ? View.VISIBLE : View.GONE);
            bindThumbnail(material, cache.findView(BlinkHub.id.thumb_iv), selected);
            cache.setText(BlinkHub.id.material_name_tv,
                    SelfieMaterialManager.isNoneMaterial(material)
                            ? ResourceUtils.getString(BlinkHub.string.makeup_none)
                            : material.getTitle());
            RoundProgressBar prg = cache.findView(BlinkHub.id.download_pb);
            ImageView downloadIv = cache.findView(BlinkHub.id.download_iv);
            // Both indicators are hidden first because rows are recycled. The switch then shows
            // the progress bar for DOWNLOADING and the download icon for INIT. FINISH and any
            // other state leave both hidden.
            downloadIv.setVisibility(View.GONE);
            prg.setVisibility(View.GONE);
            DownloadState downloadState = DownloadStateHelper.getDownloadState(material);
            switch (downloadState) {
                case DOWNLOADING:
                    prg.setVisibility(View.VISIBLE);
                    prg.setProgress(DownloadStateHelper.getProgress(material));
                    break;
                case INIT:
                    downloadIv.setVisibility(View.VISIBLE);
                    break;
            }
        }
        
        /**
         * The background is cleared first so a recycled row does not keep the white background of
         * an earlier single-type material. The none material shows a plain white fill when
         * selected and the none shape otherwise. Single-type materials load getThumbnail over
         * white, while others load getRealThumbnail.
         */
        private void bindThumbnail(ThemeMakeupMaterial material, ImageView imageView,
                                   boolean selected) {
            imageView.setBackgroundColor(0);
            if (SelfieMaterialManager.isNoneMaterial(material)) {
                int res = selected ? BlinkHub.color.white : BlinkHub.drawable.selfie_part_material_none_shape;
                imageView.setImageResource(res);
                return;
            }
            boolean singleType = material.getSingleType() > 0;
            String url = singleType ? material.getThumbnail() : material.getRealThumbnail();
            if (singleType) {
                imageView.setBackgroundColor(Color.WHITE);
            }
            AppUtils.loadPhotoUri(url, imageView);
        }
        
        /**
         * Unrecognized payloads leave the row unchanged. While progress is shown, the selection
         * marker and swatch are hidden, which matches isSelected treating unfinished downloads as
         * unselected.
         */
        public void bindPayload(ItemViewCache cache, int position, ThemeMakeupMaterial material,
                                List<Object> payloads) {
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PROGRESS")) {
                    ImageView downloadIv = cache.findView(BlinkHub.id.download_iv);
                    downloadIv.setVisibility(View.GONE);
                    RoundProgressBar prg = cache.findView(BlinkHub.id.download_pb);
                    prg.setVisibility(View.VISIBLE);
                    prg.setProgress(DownloadStateHelper.getProgress(material));
                    cache.findView(BlinkHub.id.selected_iv).setVisibility(View.GONE);
                    cache.findView(BlinkHub.id.selected_color_iv).setVisibility(View.GONE);
                }
            }
        }
    }
}
