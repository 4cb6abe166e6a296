/*
 * Drives a horizontal RecyclerView of additional materials for one SelfieAdditionalPart, tracking
 * the selected wrapper and showing each theme material's download state in its cell.
 * setAdditionalPart replaces the list and then restores that part's selection. setSelectedMaterial
 * redraws both the old and the new selected cell. The constructor registers an EventBus subscriber
 * that refreshes the matching cell on each download event and passes downloaded materials to the
 * MaterialClickListener. release unregisters it and must be called when the panel is discarded.
 */
package com.lanredor.makeupselfie.camera.material;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupeditor.material.download.MaterialDownloadEvent;
import com.lanredor.makeupselfie.camera.helper.MakeupSelection;
import com.lanredor.makeupselfie.camera.material.model.MaterialWrapper;
import com.lanredor.makeupselfie.camera.material.model.SelfieAdditionalPart;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfieAdditionalMaterialPanel {

    private RecyclerView recyclerView;

    private MTLinearLayoutManager layoutManager;

    private MaterialAdapter adapter;

    private MaterialClickListener listener;

    private List<MaterialWrapper> materials = new ArrayList<>();

    private SelfieAdditionalPart additionalPart;

    private MaterialWrapper selectedMaterial;

    private MaterialUpdateSubscriber updateSubscriber = new MaterialUpdateSubscriber();

    public SelfieAdditionalMaterialPanel(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        layoutManager = new MTLinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200);

        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off just after this, so the frequent notifyItemChanged
        // calls for progress and selection redraw cells in place instead of crossfading.
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new MaterialAdapter(materials);
        recyclerView.setAdapter(adapter);

        // This stays registered until release is called.
        EventBus.getDefault().register(updateSubscriber);
    }

    public MaterialWrapper getSelectedMaterial() {
        return selectedMaterial;
    }

    /**
     * Returns null for any index outside the current list.
     */
    public MaterialWrapper getMaterial(int index) {
        return isValidIndex(index) ? materials.get(index) : null;
    }

    public void setItemCallback(BindingRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Nothing is refreshed before a part is set, or while the MOUTH_TYPE part is shown.
     */
    public void refreshMaterial(ThemeMakeupMaterial theme) {
        if (additionalPart == null
                || additionalPart == SelfieAdditionalPart.MOUTH_TYPE) {
            return;
        }

        int index = -1;
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).getMaterial().equals(theme)) {
                index = i;
                break;
            }
        }

        // While downloading, the UPDATE_PROGRESS payload routes to bindViewWithPayloads, which
        // only redraws progress. Any other state sends no payload, so the cell is bound fully and
        // picks up its new icon and selection mark.
        if (index != -1) {
            String condition = DownloadState.DOWNLOADING == DownloadStateHelper.getDownloadState(theme) ?
                    "UPDATE_PROGRESS" : null;
            adapter.notifyItemChanged(index, condition);
        }
    }

    public void setListener(MaterialClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is replaced before the selection, so the selected wrapper is looked up in the new
     * list.
     */
    public void setAdditionalPart(SelfieAdditionalPart part) {
        this.additionalPart = part;

        materials.clear();
        materials.addAll(part.getAdditionalMaterialWrappers());
        adapter.notifyDataSetChanged();

        setSelectedMaterial(part.getSelectedMaterialWrapper());
    }

    /**
     * Both the old and the new cell are redrawn; for example, an old selection at 2 and a new one
     * at 5 notify 2 and then 5. indexOf matches by equals. A selection that is null or not in the
     * list redraws only the old cell.
     */
    public void setSelectedMaterial(MaterialWrapper selectedMaterial) {
        if (this.selectedMaterial != null) {
            int index = materials.indexOf(this.selectedMaterial);
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }

        this.selectedMaterial = selectedMaterial;

        int index = materials.indexOf(selectedMaterial);
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    public void release() {
        EventBus.getDefault().unregister(updateSubscriber);
    }

    private boolean isValidIndex(int index) {
        return index >= 0 && index < materials.size();
    }

    private class MaterialAdapter extends BindingRecyclerAdapter<MaterialWrapper> {

        private com.lanredor.makeupcore.glide.ImageRequestOptions thumbOptions =
                PlaceholderOptions.placeholderSquare(BlinkHub.color.color_f7f7f7);

        /**
         * Shown for mouth types, for the BLUSHER part, and for any colour that fails to parse.
         */
        private int fallbackColor;

        MaterialAdapter(List<MaterialWrapper> items) {
            super(items);
            fallbackColor = recyclerView.getResources().getColor(BlinkHub.color.black60);
        }

        @Override
        public int getLayoutRes(int position) {
            return BlinkHub.layout.selfie_camera_additional_material_item;
        }

        @Override
        public void bindView(ItemViewCache viewCache, int position, MaterialWrapper wrapper) {
            ThemeMakeupMaterial theme = wrapper.getMaterial();
            // The item view is tagged with the mouth type's native type for mouth-type wrappers,
            // and with the material id otherwise.
            long materialId = wrapper.isMouthType() ? wrapper.getMouthType().getNativeType() : theme.getMaterialId();
            viewCache.getItemView().setTag(materialId);

            // 设置缩略图
            ImageView thumbIv = (ImageView) viewCache.findView(BlinkHub.id.thumb_iv);
            loadThumbnail(wrapper, thumbIv);

            // 设置选中态
            boolean selected = isSelectedAndReady(wrapper);

            ImageView selectedIv = (ImageView) viewCache.findView(BlinkHub.id.selected_iv);
            ImageView selectedColorIv = viewCache.getImageView(BlinkHub.id.selected_color_iv);
            selectedColorIv.setImageDrawable(colorOf(wrapper));

            selectedIv.setVisibility(selected ? View.VISIBLE : View.GONE);
            selectedColorIv.setVisibility(selected ? View.VISIBLE : View.GONE);

            // 设置下载状态
            RoundProgressBar downloadBar = (RoundProgressBar) viewCache.findView(BlinkHub.id.download_pb);
            ImageView downloadIv = (ImageView) viewCache.findView(BlinkHub.id.download_iv);
            // Both download views are hidden first because cells are recycled; a cell that showed
            // progress for another item would otherwise keep it.
            downloadIv.setVisibility(View.GONE);
            downloadBar.setVisibility(View.GONE);

            // Mouth types have no download state. INIT shows the download icon and DOWNLOADING
            // shows the progress bar; any other state leaves both hidden.
            if (!wrapper.isMouthType()) {
                DownloadState state = DownloadStateHelper.getDownloadState(theme);
                switch (state) {
                    case INIT:
                        downloadIv.setVisibility(View.VISIBLE);
                        break;

                    case DOWNLOADING:
                        downloadBar.setVisibility(View.VISIBLE);
                        downloadBar.setProgress(DownloadStateHelper.getProgress(theme));
                        break;
                }
            }
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache viewCache, int position, MaterialWrapper wrapper,
                                         List<Object> payloads) {
            // Only the UPDATE_PROGRESS payload is handled. It shows progress and hides the
            // download icon and selection marks, since a downloading item never counts as ready.
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PROGRESS")) {
                    if (wrapper.isMouthType()) {
                        return;
                    }

                    ImageView downloadIv = (ImageView) viewCache.findView(BlinkHub.id.download_iv);
                    downloadIv.setVisibility(View.GONE);

                    RoundProgressBar downloadBar = (RoundProgressBar) viewCache.findView(BlinkHub.id.download_pb);
                    downloadBar.setVisibility(View.VISIBLE);
                    downloadBar.setProgress(DownloadStateHelper.getProgress(wrapper.getMaterial()));

                    viewCache.findView(BlinkHub.id.selected_iv).setVisibility(View.GONE);
                    viewCache.findView(BlinkHub.id.selected_color_iv).setVisibility(View.GONE);
                }
            }
        }

        private void loadThumbnail(MaterialWrapper wrapper, ImageView thumbIv) {
            if (wrapper.isMouthType()) {
                thumbIv.setImageResource(wrapper.getMouthType().getIconRes());
                return;
            }

            ThemeMakeupMaterial material = wrapper.getMaterial();

            AppUtils.loadPhotoUri(material.getRealThumbnail(), thumbIv);
        }

        /**
         * Any exception while choosing or parsing the colour falls back to fallbackColor, so every
         * cell gets a drawable.
         */
        private Drawable colorOf(MaterialWrapper wrapper) {
            int color;
            try {
                color = wrapper.isMouthType() || SelfieAdditionalPart.BLUSHER == additionalPart ?
                        fallbackColor : Color.parseColor(wrapper.getMaterial().getColor());
            } catch (Exception e) {
                e.printStackTrace();
                color = fallbackColor;
            }

            return new ColorDrawable(color);
        }

        private boolean isSelectedAndReady(MaterialWrapper wrapper) {
            return wrapper.equals(selectedMaterial) && (wrapper.getMaterial() == null
                    || DownloadState.FINISH == DownloadStateHelper.getDownloadState(wrapper.getMaterial()));
        }
    }

    private class MaterialUpdateSubscriber {
        /**
         * Delivered on the main thread, so the adapter notifications below run on the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMaterialUpdate(MaterialDownloadEvent event) {
            ThemeMakeupMaterial material = event.getMaterial();

            refreshMaterial(material);

            // Once a material is downloaded, a matching wrapper in the current list is handed to
            // the listener as if it had been tapped. This does not happen for MOUTH_TYPE or when
            // no listener is set.
            if (MakeupSelection.getInstance().isThemeMaterialDownloaded(material)
                    && listener != null
                    && additionalPart != SelfieAdditionalPart.MOUTH_TYPE) {

                int index = -1;
                int count = materials.size();
                for (int i = 0; i < count; i++) {
                    if (materials.get(i).getMaterial().equals(material)) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    listener.onMaterialClick(materials.get(index));
                }
            }
        }
    }

    /**
     * Receives the wrapper to apply after its download completes.
     */
    public interface MaterialClickListener {
        void onMaterialClick(MaterialWrapper material);
    }
}
