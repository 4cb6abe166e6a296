/*
 * Shows one makeup part's materials as a horizontal strip and tracks which one is applied. The
 * view and its inner PartMakeupAdapter share the materials list, currentMaterial and
 * currentPosition. The selection methods and the click listener update these fields and then
 * notify rows, and bindView reads them back to draw the selection frame, download progress and new
 * badge. A tap passes version and download checks before it changes the selection and reports to
 * the PartMakeupItemClickListener, while the part's color swatches are held apart in
 * colorMaterials and currentColorMaterial.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.widget.CommonRecyclerView;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupsenior.model.MaterialUpdateChecker;
import com.lanredor.makeupsenior.processing.ColorDrawableFactory;
import com.lanredor.makeupsenior.vipconfig.VipHelper;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class PartMakeupRecyclerView extends CommonRecyclerView {

    private MTLinearLayoutManager layoutManager;

    /**
     * 加载图片的参数
     */
    private ImageRequestOptions displayOptions;

    /**
     * Built over the same materials list object as the view uses, so setMaterials refills that
     * list in place; a new adapter is created only if the list field has become null.
     */
    private PartMakeupAdapter adapter2;

    private List<ThemeMakeupMaterial> materials = new ArrayList<>();
    private List<ThemeMakeupMaterial> colorMaterials = new ArrayList<>();

    private ThemeMakeupMaterial currentMaterial;
    private ThemeMakeupMaterial currentColorMaterial;

    private int partId;

    /**
     * Set by setSelectedType, and read by bindView to pick the cover background, the selection
     * drawing and the text color.
     */
    private boolean isColorPart = false;

    /**
     * Chooses between the thumbnail view and the full-cover view whenever a material image is
     * loaded in bindView.
     */
    private boolean showThumbnail = true;

    /**
     * -1 means no row has been selected yet. previousPosition keeps the row selected before the
     * last change, so that both rows can be rebound.
     */
    private int currentPosition = -1;
    private int previousPosition = -1;

    public PartMakeupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 初始化默认图片
        if (!isInEditMode()) {
            // isInEditMode is true in the layout preview, where displayOptions stays null.
            displayOptions = PlaceholderOptions.placeholderSquare(BlinkHub.drawable.v3_beauty_senior_part_default_drawable);
        }

        // 设置布局
        layoutManager = new MTLinearLayoutManager(getContext());
        layoutManager.setOrientation(MTLinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        adapter2 = new PartMakeupAdapter(materials);

        adapter2.setOnItemClickListener(adapterClickListener);
        setAdapter(adapter2);
        // 初始化分隔线
        int itemSpace = getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_part_space);
        int itemSpaceTop = getResources().getDimensionPixelOffset(BlinkHub.dimen.beauty_part_space_top);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(itemSpace, itemSpaceTop);
        addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void loadMaterialImage(ImageView imageView, ThemeMakeupMaterial material) {
        AppUtils.loadThumbMakeupMaterial(imageView, material);
    }

    /**
     * Returns currentColorMaterial only for a color request on part 3 or 601. Every other part id,
     * or isColor false, gets currentMaterial; for example, getSelectedMaterial(true) with partId 5
     * returns currentMaterial.
     */
    public ThemeMakeupMaterial getSelectedMaterial(boolean isColor) {
        if (isColor && (partId == 3 || partId == 601)) {
            return currentColorMaterial;
        } else {
            return currentMaterial;
        }
    }

    /**
     * Does nothing until initView has created the layout manager; after that it delegates to
     * ScrollHelper for this view.
     */
    public void scrollToPart(int position) {
        if (layoutManager == null) {
            return;
        }
        ScrollHelper.scrollToPosition(layoutManager, this, position);
    }

    /**
     * A null list is ignored and leaves partId as it was. Otherwise the part id is stored,
     * isColorPart is recomputed and the shared list is refilled and filtered by
     * AppUtils.removeOnlineMakeup. No adapter notify happens here, so rows are redrawn only by a
     * later call such as selectMaterialById, which calls notifyDataSetChanged.
     */
    public void setMaterials(int partId, List<ThemeMakeupMaterial> materials) {

        if (null == materials) {
            return;
        }

        this.partId = partId;

        setSelectedType(partId);

        if (null == this.materials) {
            this.materials = new ArrayList<>();
            adapter2 = new PartMakeupAdapter(this.materials);
            adapter2.setOnItemClickListener(adapterClickListener);
            setAdapter(adapter2);
        }
        // clear and addAll keep the same list object that the adapter was built over.
        this.materials.clear();
        this.materials.addAll(materials);
        AppUtils.removeOnlineMakeup(this.materials);
    }


    /**
     * Does a linear search by id, and the first match becomes currentMaterial. With no match,
     * currentMaterial becomes null and position falls back to 0, so row 0 is recorded as current
     * and is scrolled to when needScroll is set.
     */
    public void selectMaterialById(long materialId, boolean needScroll) {
        currentMaterial = null;
        int position = 0;
        int count = materials.size();
        for (int i = 0; i < count; i++) {
            ThemeMakeupMaterial material = materials.get(i);
            if (NullSafeUtil.longOrZero(material.getMaterialId()) == materialId) {
                currentMaterial = material;
                position = i;
                break;
            }
        }
        // 记录之前选中的位置
        previousPosition = currentPosition;

        currentPosition = position;
        // Rebinds every row, which covers list contents changed by a preceding setMaterials.
        adapter2.notifyDataSetChanged();

        if (needScroll) {
            scrollToPosition(position);
        }
    }

    /**
     * 刷新某个具体的美妆
     */
    public void refreshMaterial(ThemeMakeupMaterial material) {
        // indexOf finds the row through ThemeMakeupMaterial.equals; a material that is not in the
        // list gives -1 and is ignored.
        int position = materials.indexOf(material);
        if (position != -1) {
            Object payload = null;
            DownloadState downloadState = DownloadStateHelper.getDownloadState(material);
            // While a download is running, the payload routes the rebind to bindViewWithPayloads, which
            // touches only the progress views. Any other state passes a null payload and gets a
            // full bindView.
            if (downloadState == DownloadState.DOWNLOADING) {
                payload = "UPDATE_PROGRESS";
            }
            adapter2.notifyItemChanged(position, payload);
        }
    }

    /**
     * A null list leaves the swatches and currentColorMaterial unchanged. Otherwise the list is
     * replaced, and currentColorMaterial becomes the first swatch whose id equals
     * selectMaterialId, or null if none does. No rows are notified here.
     */
    public void setColorMaterials(List<ThemeMakeupMaterial> materials, long selectMaterialId) {

        if (null != materials) {
            currentColorMaterial = null;
            colorMaterials.clear();
            colorMaterials.addAll(materials);
            int count = colorMaterials.size();
            for (int i = 0; i < count; i++) {
                // Reads the argument list, which holds the same items in the same order as
                // colorMaterials just filled from it.
                ThemeMakeupMaterial material = materials.get(i);
                if (NullSafeUtil.longOrZero(material.getMaterialId()) == selectMaterialId) {
                    currentColorMaterial = material;
                    break;
                }
            }
        }
    }

    /**
     * 选中某一个素材
     */
    public void selectMaterialNotifyItems(long materialId, boolean needScroll) {
        // Uses the same lookup as selectMaterialById, with the same fallback to position 0. Only
        // the new row and the previous row are rebound, so it fits a selection change on a list
        // whose contents have not changed. If both positions are equal, that row is notified
        // twice.
        currentMaterial = null;

        int position = 0;
        int count = materials.size();
        for (int i = 0; i < count; i++) {
            ThemeMakeupMaterial material = materials.get(i);
            if (NullSafeUtil.longOrZero(material.getMaterialId()) == materialId) {
                currentMaterial = material;
                position = i;
                break;
            }
        }

        previousPosition = currentPosition;
        currentPosition = position;
        adapter2.notifyItemChanged(currentPosition);
        adapter2.notifyItemChanged(previousPosition);
        if (needScroll) {
            scrollToPosition(position);
        }
    }

    public ThemeMakeupMaterial getCurrentColorMaterial() {
        return currentColorMaterial;
    }

    public int getCurrentPartId() {
        return partId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentColorMaterial(ThemeMakeupMaterial material) {
        currentColorMaterial = material;
    }

    public void setCurrentPartId(int partId) {
        this.partId = partId;
    }

    public void setPartMakeupItemClick(PartMakeupItemClickListener itemClick) {
        partClickListener = itemClick;
    }

    /**
     * isColorPart is false for types 3, 4, 6, 7, 8, 9, 10 and 11 and true for any other type. For
     * example, type 5 gives true and type 3 gives false.
     */
    public void setSelectedType(int type) {
        isColorPart = type != 6 && type != 9
                && type != 8 && type != 7
                && type != 3 && type != 4
                && type != 10 && type != 11;
    }

    private PartMakeupItemClickListener partClickListener;

    public interface PartMakeupItemClickListener {
        void onMaterialSelected(ThemeMakeupMaterial material, int position, boolean fromHotCache);

        void onDownloadRequired(ThemeMakeupMaterial material);

        void onVersionUnsupported();
    }

    /**
     * Each early return below ends the tap with no selection change and no onMaterialSelected
     * callback.
     */
    BindingRecyclerAdapter.OnItemClickListener adapterClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // A tap that isDoubleClick(500) reports as repeated is dropped.
            if (isDoubleClick(500)){
                return;
            }

            // Positions outside the list and null items are ignored.
            if (materials == null || materials.size() <= position || position < 0) {
                return;
            }
            ThemeMakeupMaterial material = materials.get(position);
            if (material == null) {
                return;
            }

            // A material outside the supported version range only triggers onVersionUnsupported,
            // and the current selection stays.
            if (!VersionUtil.isVersionSupported(material.getMaxVersion(), material.getMinVersion())) {
                if (partClickListener != null) {
                    partClickListener.onVersionUnsupported();
                }
                return;
            }

            long id = material.getMaterialId();
            // The -1 entry skips these checks. For other ids, a DOWNLOADING item ignores the tap
            // and an INIT item asks the listener to download it instead of selecting it. Any other
            // state goes on to selection.
            if (id != -1) {
                DownloadState downloadState = DownloadStateHelper.getDownloadState(material);
                if (downloadState == DownloadState.DOWNLOADING) {
                    return;
                }

                if (downloadState == DownloadState.INIT) {
                    if (partClickListener != null) {
                        partClickListener.onDownloadRequired(material);
                    }
                    return;
                }
            }

            // 根据materialId来判断是否相同
            if (currentMaterial != null && currentMaterial.getMaterialId() == id) {
                // 选中相同的素材, 就把它放到第一位
                scrollToPart(position);
                // A re-tap of the already selected material ends here after the scroll, so
                // onMaterialSelected is not sent again.
                return;
            }

            // Assigned before the notifies so that bindView draws the tapped row as selected.
            currentMaterial = material;
            // The update flag and new-sign fields change before the rebind below, so bindView
            // reads the changed fields when it decides on the new badge.
            if(MaterialUpdateChecker.needsUpdate(material)){
                material.setUpdateFlag("-1");
                material.setNeedClearNewSign(true);
            }
            // 记录之前的选中刷新
            previousPosition = currentPosition;
            currentPosition = position;

            // Rebinding only the two affected rows moves the selection frame. For example, moving
            // from row 2 to row 5 rebinds rows 5 and 2.
            adapter2.notifyItemChanged(currentPosition);
            adapter2.notifyItemChanged(previousPosition);

            scrollToPart(position);

            if (partClickListener != null) {
                // fromHotCache is always false on this path.
                partClickListener.onMaterialSelected(material, position, false);
            }
        }
    };

    /**
     * Binds each material row from the outer view's shared selection state, with one layout for
     * every row.
     */
    public class PartMakeupAdapter extends BindingRecyclerAdapter<ThemeMakeupMaterial> {
        private PartMakeupAdapter(List<ThemeMakeupMaterial> items) {
            super(items);
        }

        @Override
        public int getLayoutRes(int position) {
            return BlinkHub.layout.beauty_part_makeup_item;
        }

        @Override
        public void bindView(ItemViewCache holder, final int position, final ThemeMakeupMaterial data) {

            // A null item leaves the recycled row as it was.
            if (data == null){
                return;
            }

            // Each bind sets the visibility of all these views, since a recycled row still carries
            // the previous item's views and images.
            ImageView photoIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_cover_iv);
            TextView materialTv = holder.getTextView(BlinkHub.id.beauty_part_makeup_tv);
            ImageView selectIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_select_iv);
            ImageView materialIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_iv);
            ImageView fullIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_full_iv);
            ImageView clickIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_click_iv);
            ImageView vipIv = holder.getImageView(BlinkHub.id.itemVipFunction);
            VipHelper.get().setVipView(data, vipIv);
            ImageView downIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_download_iv);
            RoundProgressBar roundProgressBar = (RoundProgressBar) holder.findView(BlinkHub.id.beauty_part_makeup_download_pb);
            ImageView newIv = holder.getImageView(BlinkHub.id.beauty_part_makeup_new_iv);

            long dataId = data.getMaterialId();
            // 设置封面的背景颜色
            String backgroundColor = "#e8e8e8";
            // Color parts use the item's own color string. Other parts use white for ids above 0
            // and the grey default otherwise; for example, a non-color part with id -1 gets
            // "#e8e8e8" and one with id 12 gets "#ffffff".
            if (isColorPart) {
                backgroundColor = data.getColor();
            } else {
                if (dataId > 0) {
                    backgroundColor = "#ffffff";
                }
            }
            Drawable backgroundDrawable = ColorDrawableFactory.fromHexColor(backgroundColor);
            photoIv.setImageDrawable(backgroundDrawable);

            holder.getItemView().setTag(dataId);

            // 设置显示
            int iconId;

            int itemColor = 0;
            if (!isColorPart) {
                itemColor = getResources().getColor(BlinkHub.color.color98969c);
            } else {
                itemColor = getResources().getColor(BlinkHub.color.white);
            }

            String itemText = "";
            if (!TextUtils.isEmpty(data.getTitle())) {
                itemText = data.getTitle();
            }
            materialTv.setText(itemText);

            // 当前选中的素材
            if (currentMaterial != null && currentMaterial.getMaterialId() == dataId && (dataId == -1 || DownloadStateHelper.getDownloadState(currentMaterial) == DownloadState.FINISH)) {
                // A row is drawn as selected only if its id matches currentMaterial and it is
                // either the -1 entry or fully downloaded; a matching material that is still
                // downloading is drawn as unselected. A selected color swatch shows the check icon
                // instead of its image. A selected non-color material keeps its image and adds the
                // click overlay, and the -1 entry shows the none icon with the overlay.
                if (dataId != -1) {
                    if (isColorPart) {
                        clickIv.setVisibility(View.GONE);
                        materialIv.setVisibility(View.GONE);
                        fullIv.setVisibility(View.GONE);
                        selectIv.setVisibility(View.VISIBLE);
                        iconId = BlinkHub.drawable.v3_beauty_makeup_select_ic;
                        selectIv.setImageResource(iconId);
                    } else {
                        clickIv.setVisibility(View.VISIBLE);
                        selectIv.setVisibility(View.GONE);
                        if (showThumbnail) {
                            materialIv.setVisibility(View.VISIBLE);
                            fullIv.setVisibility(View.GONE);
                            loadMaterialImage(materialIv, data);
                        } else {
                            materialIv.setVisibility(View.GONE);
                            fullIv.setVisibility(View.VISIBLE);
                            loadMaterialImage(fullIv, data);
                        }
                    }
                } else { // 选中原图
                    clickIv.setVisibility(View.VISIBLE);
                    materialIv.setVisibility(View.GONE);
                    fullIv.setVisibility(View.GONE);
                    selectIv.setVisibility(View.VISIBLE);
                    iconId = BlinkHub.drawable.v3_beauty_senior_none_ic;
                    selectIv.setImageResource(iconId);
                }
            } else {
                // Unselected materials show their image with no overlay or icon, and the
                // unselected -1 entry shows only the none icon.
                if (dataId != -1) {
                    selectIv.setVisibility(View.GONE);
                    if (showThumbnail) {
                        materialIv.setVisibility(View.VISIBLE);
                        fullIv.setVisibility(View.GONE);
                        loadMaterialImage(materialIv, data);
                    } else {
                        materialIv.setVisibility(View.GONE);
                        fullIv.setVisibility(View.VISIBLE);
                        loadMaterialImage(fullIv, data);
                    }
                    clickIv.setVisibility(View.GONE);

                } else { // 原图
                    clickIv.setVisibility(View.GONE);
                    materialIv.setVisibility(View.GONE);
                    fullIv.setVisibility(View.GONE);
                    selectIv.setVisibility(View.VISIBLE);
                    iconId = BlinkHub.drawable.v3_beauty_senior_none_ic;
                    selectIv.setImageResource(iconId);
                }
            }

            // 设置下载标志
            if (dataId != -1) {
                // A local material with no download URL is promoted to FINISH here and stored back
                // through DownloadStateHelper before the indicators are chosen.
                DownloadState downloadState = DownloadStateHelper.getDownloadState(data);
                if (downloadState != DownloadState.FINISH && data.getIsLocal() && TextUtils.isEmpty(data.getDownUrl())) {
                    downloadState = DownloadState.FINISH;
                    DownloadStateHelper.setDownloadState(data, downloadState);
                }

                // DOWNLOADING shows the progress ring with the current progress, INIT shows the
                // download icon, and any other state hides both.
                switch (downloadState) {
                    case DOWNLOADING:
                        roundProgressBar.setVisibility(View.VISIBLE);
                        int progress = DownloadStateHelper.getProgress(data);
                        roundProgressBar.setProgress(progress);
                        downIv.setVisibility(View.GONE);
                        break;
                    default:
                        roundProgressBar.setVisibility(View.GONE);
                        if (downloadState == DownloadState.INIT) {
                            downIv.setVisibility(View.VISIBLE);
                        } else {
                            downIv.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                roundProgressBar.setVisibility(View.GONE);
                downIv.setVisibility(View.GONE);
            }

            // The new badge is decided on every full bind for all ids, including -1.
            if (MaterialUpdateChecker.needsUpdate(data)) {
                newIv.setVisibility(View.VISIBLE);
            } else {
                newIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache holder, int position, ThemeMakeupMaterial data, List<Object> payloads) {
            // Only the "UPDATE_PROGRESS" payload does anything here: it refreshes the ring and
            // hides the download icon without reloading images or redrawing the selection.
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PROGRESS")) {
                    RoundProgressBar roundProgressBar = (RoundProgressBar) holder.findView(BlinkHub.id.beauty_part_makeup_download_pb);
                    ImageView downIv = (ImageView) holder.findView(BlinkHub.id.beauty_part_makeup_download_iv);
                    roundProgressBar.setVisibility(View.VISIBLE);
                    int progress = DownloadStateHelper.getProgress(data);
                    roundProgressBar.setProgress(progress);
                    downIv.setVisibility(View.GONE);
                }
            }
        }
    }
}
