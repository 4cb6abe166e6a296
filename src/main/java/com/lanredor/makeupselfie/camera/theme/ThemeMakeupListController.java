/*
 * Drives a horizontal RecyclerView that shows the theme makeup concretes of one category at a
 * time, and tracks which concrete is selected. bindCategory fills the list backing the adapter,
 * with the none concrete at index 0 when hasNoneItem is set, so toAdapterPosition shifts category
 * indexes by one. The selected concrete lives in theme and is compared by reference while rows
 * bind. A favorite change edits both this list and the category's concrete lists, then writes the
 * concrete on a background executor. Download progress arrives as a payload that redraws only a
 * row's progress views.
 */
package com.lanredor.makeupselfie.camera.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.lanredor.makeupeditor.material.thememakeup.widget.FavoriteAnimationView;
import com.lanredor.makeupselfie.save.locker.ItemLocker;
import com.renrofen.ads.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeMakeupListController {
    private boolean editable;

    private final RecyclerView recyclerView;
    private final MTLinearLayoutManager mtLinearLayoutManager;
    private final boolean hasNoneItem;
    /**
     * Backing list shared with the adapter; every change to it is followed by the matching notify
     * call so RecyclerView positions stay in step.
     */
    private final List<ThemeMakeupConcrete> themeMakeupConcretes;
    private final SelfieItemAdapter selfieItemAdapter;
    private final boolean realMode;
    /**
     * Receives applyMakeupRequest and setEmptyVisible calls when the favorites list becomes empty
     * or stops being empty.
     */
    private final ThemeMakeupFragment selectListener;
    private final Context context;

    private ThemeMakeupCategory makeupCategory;
    /**
     * Currently selected concrete; it starts as the none concrete and is matched by reference, not
     * equals, when rows are bound.
     */
    private ThemeMakeupConcrete theme = ThemeMakeupManager.getInstance().getNoneConcrete();
    /**
     * Category that owned the selection when it was last bound or chosen; exposed through
     * getNewCategory.
     */
    private ThemeMakeupCategory themeMakeupCategoryNew;
    private FavoriteAnimationView favoriteAnimationView;
    private final int normalTextColor;
    private final int transparentTextColor;

    /**
     * Told about favorite changes made outside the favorites category; may stay null.
     */
    @Nullable
    private CategoryIndicatorController favoriteListener;
    private ViewGroup favoriteContainer;

    ThemeMakeupListController(ThemeMakeupFragment selectListener, RecyclerView recyclerView, boolean realMode, boolean hasNoneItem) {
        this.selectListener = selectListener;
        this.recyclerView = recyclerView;
        this.realMode = realMode;
        this.hasNoneItem = hasNoneItem;

        context = recyclerView.getContext();
        // Horizontal layout that is not reversed; the speed factor is handed to
        // MTLinearLayoutManager for its own scrolling.
        mtLinearLayoutManager = new MTLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mtLinearLayoutManager.setSpeedFactor(200);
        recyclerView.setLayoutManager(mtLinearLayoutManager);
        // Adapter changes do not resize the RecyclerView itself, so they avoid a relayout of its
        // parent.
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.theme_makeup_concrete_item_divider);
        // Keeps the default divider when the drawable resource cannot be resolved.
        if (drawable != null) {
            dividerDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerDecoration);

        themeMakeupConcretes = new ArrayList<>();
        selfieItemAdapter = new SelfieItemAdapter(themeMakeupConcretes);
        recyclerView.setAdapter(selfieItemAdapter);

        // animation
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Tuning is skipped when the RecyclerView has no item animator.
        if (itemAnimator != null) {
            // With change animations off, the frequent notifyItemChanged calls from progress
            // updates rebind rows in place instead of cross-fading them; moves and additions
            // animate over 360 ms.
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setMoveDuration(360);
            itemAnimator.setAddDuration(360);
        }

        normalTextColor = recyclerView.getResources().getColor(R.color.beauty_theme_makeup_normal_text);
        transparentTextColor = recyclerView.getResources().getColor(R.color.beauty_theme_makeup_transparent_text);
    }

    public void setFavoriteContainer(ViewGroup parent) {
        favoriteContainer = parent;
    }

    public void setOnItemClickListener(BindingRecyclerAdapter.OnItemClickListener listener) {
        selfieItemAdapter.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(BindingRecyclerAdapter.OnItemLongClickListener listener) {
        selfieItemAdapter.setOnItemLongClickListener(listener);
    }

    /**
     * Replaces the whole row list for a new category and fully refreshes the adapter; a null list
     * leaves only the none item, or no rows at all.
     */
    public void bindCategory(@NonNull ThemeMakeupCategory category, @Nullable List<ThemeMakeupConcrete> concreteList) {
        makeupCategory = category;
        themeMakeupConcretes.clear();
        if (hasNoneItem) {
            themeMakeupConcretes.add(ThemeMakeupManager.getInstance().getNoneConcrete());
        }
        if (concreteList != null) themeMakeupConcretes.addAll(concreteList);
        selfieItemAdapter.notifyDataSetChanged();
    }

    public void refreshDownloadState(ThemeMakeupConcrete concrete) {
        // Found by equals; a concrete that is not in the current category is ignored.
        int position = themeMakeupConcretes.indexOf(concrete);
        if (position != -1) {
            String payload = null;
            // A downloading concrete gets the UPDATE_PROGRESS payload, so only its progress views
            // are touched; any other state sends no payload.
            if (DownloadStateHelper.getDownloadState(concrete) == DownloadState.DOWNLOADING) {
                payload = "UPDATE_PROGRESS";
            }
            selfieItemAdapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * Marks a concrete as favorite or not and reflects it in the list. Outside the favorites
     * category the row is redrawn and the indicator controller informed. Inside it, unfavoriting
     * removes the row and favoriting inserts it at the front. The favorite time is set in both
     * cases.
     */
    public void setFavorite(final ThemeMakeupConcrete themeMakeupConcrete, boolean favorite) {
        if (themeMakeupConcrete == null) return;

        // Adapter position, or -1 if the concrete is not in the current list.
        int position = indexOfConcrete(themeMakeupConcrete);
        if (favorite) {
            playFavoriteAnimation();
            // Favoriting also clears the concrete's new flag.
            themeMakeupConcrete.setIsNew(false);
        }
        themeMakeupConcrete.setIsFavorite(favorite);
        themeMakeupConcrete.setFavoriteTime(System.currentTimeMillis());
        if (!isFavoriteCategory()) {
            if (favoriteListener != null) {
                favoriteListener.updateFavorite(themeMakeupConcrete);
            }

            selfieItemAdapter.notifyItemChanged(position);
        } else {
            // 收藏分类
            if (!favorite) {
                // remove
                removeAt(position);
                // When the last favorite is removed, the fragment is asked to re-apply the current
                // selection. When nothing or the none item is selected, it gets category 0 and a
                // null id instead.
                if (selectListener != null && isEmptyList()) {
                    long categoryId = 0;
                    String makeupId = null;
                    if (theme != null && !ThemeMakeupManager.isNoneMakeup(theme)) {
                        categoryId = theme.getCategoryId();
                        makeupId = theme.getMakeupId();
                    }

                    selectListener.applyMakeupRequest(categoryId, makeupId, categoryId);
                }
            } else {
                // add
                boolean wasEmpty = isEmptyList();
                addConcrete(themeMakeupConcrete);
                // wasEmpty was read before the insert, so the empty view is hidden only on the
                // change from empty to one item.
                if (wasEmpty) {
                    selectListener.setEmptyVisible(false);
                }
            }
        }

        if (favorite) LogUtils.logI(favorite + " " + themeMakeupConcrete.getMakeupId());
        else LogUtils.logI(favorite + " " + themeMakeupConcrete.getMakeupId());

        // update db
        ExecutorUtil.execute(() -> {
            // Runs on the executor after every in-memory change, so the stored concrete carries
            // the final favorite, new and time values.
            ThemeConcreteRepo.updateConcrete(themeMakeupConcrete);
        });
    }

    public void setFavoriteListener(@Nullable CategoryIndicatorController listener) {
        favoriteListener = listener;
    }

    /**
     * Rebinds every row only when the flag actually changes.
     */
    public void setEditable(boolean visibility) {
        if (editable != visibility) {
            editable = visibility;
            selfieItemAdapter.notifyDataSetChanged();
        }
    }

    public boolean isEmptyList() {
        // With the none item present, a size of 1 means only that placeholder is left; for example
        // [none] counts as empty and [none, A] does not.
        if (hasNoneItem) {
            return themeMakeupConcretes.size() == 1;
        }

        return themeMakeupConcretes.isEmpty();
    }

    /**
     * Inserts at the head of the category's list, and of its getConcreteList(true) list when the
     * concrete supports real, so the category data follows the adapter order.
     */
    private void addConcrete(ThemeMakeupConcrete concrete) {
        makeupCategory.getConcreteList().add(0, concrete);
        if (concrete.getIsSupportReal()) {
            makeupCategory.getConcreteList(true).add(0, concrete);
        }

        // Head of the real items: position 1 when the none item holds position 0, otherwise 0.
        int insertPosition = toAdapterPosition(0);
        themeMakeupConcretes.add(insertPosition, concrete);
        selfieItemAdapter.notifyItemInserted(insertPosition);
        // Every row after the insertion point has moved, so rows are refreshed from there to the
        // end.
        selfieItemAdapter.notifyItemRangeChanged(insertPosition, themeMakeupConcretes.size() - insertPosition);
    }

    private void playFavoriteAnimation() {
        // No animation is shown until a container is set through setFavoriteContainer.
        if (favoriteContainer == null) return;

        if (favoriteAnimationView == null) {
            favoriteAnimationView = new FavoriteAnimationView(recyclerView.getContext());
            // Created once and added to fill the container, since -1 is MATCH_PARENT for both
            // width and height.
            favoriteContainer.addView(favoriteAnimationView, new ViewGroup.LayoutParams(-1, -1));
        }
        // A running animation is cancelled so that a new favorite restarts it from the beginning.
        if (favoriteAnimationView.isRunning()) {
            favoriteAnimationView.cancel();
        }
        favoriteAnimationView.start();
    }

    private class SelfieItemAdapter extends BindingRecyclerAdapter<ThemeMakeupConcrete> {
        public SelfieItemAdapter(List<ThemeMakeupConcrete> list) {
            super(list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.selfie_theme_item;
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache holder, int position, ThemeMakeupConcrete themeMakeupConcrete, List<Object> payloads) {
            // Base binding runs first. Each UPDATE_PROGRESS payload then shows the progress bar
            // with the current progress and hides the state icon, the favorite mark and the
            // selection mark.
            super.bindViewWithPayloads(holder, position, themeMakeupConcrete, payloads);

            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PROGRESS")) {
                    try {
                        RoundProgressBar downloadProgressBar = (RoundProgressBar) holder.findView(R.id.download_pb);
                        downloadProgressBar.setVisibility(View.VISIBLE);
                        downloadProgressBar.setProgress(DownloadStateHelper.getProgress(themeMakeupConcrete));

                        ImageView tvState = (ImageView) holder.findView(R.id.state_iv);
                        tvState.setImageBitmap(null);

                        // favorite
                        View likeView = holder.findView(R.id.favorite_ifv);
                        likeView.setVisibility(View.GONE);

                        View selectedIv = holder.findView(R.id.selected_iv);
                        selectedIv.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private void applyThumbnail(ThemeMakeupConcrete concrete, ImageView view, boolean isSelected) {
            // Reset first because a recycled view may still carry the opaque background of an AR
            // item.
            view.setBackgroundColor(Color.TRANSPARENT);

            if (ThemeMakeupManager.isNoneMakeup(concrete)) {
                // The none item shows plain white when selected and the none shape otherwise, and
                // loads no image.
                view.setImageResource(isSelected ?
                        R.color.white :
                        R.drawable.selfie_part_material_none_shape);
                return;
            }

            if (concrete.getCategoryType() == ThemeMakeupCategory.Type.AR) {
                // AR thumbnails are drawn over an opaque white background.
                view.setBackgroundColor(0xFFFFFFFF);
            }

            ThemeMakeupImageLoader.loadConcreteThumbnail(concrete, view);
        }

        @Override
        public void bindView(ItemViewCache holder, int position, ThemeMakeupConcrete themeMakeupConcrete) {
            holder.getItemView().setTag(themeMakeupConcrete.getMakeupId());

            // Reference comparison with theme, so an equal but distinct instance is not shown as
            // selected.
            boolean selected = themeMakeupConcrete == theme;
            if (selected) {
                // Binding the selected row records the current category as the selection's
                // category and registers the concrete with ItemLocker.
                themeMakeupCategoryNew = makeupCategory;
                ItemLocker.getInstance().addItem(theme);
            }

            holder.getItemView().setVisibility(View.VISIBLE);
            View selectedIv = holder.findView(R.id.selected_iv);
            selectedIv.setVisibility(selected ? View.VISIBLE : View.GONE);

            ImageView thumbnailView = (ImageView) holder.findView(R.id.thumb_iv);
            applyThumbnail(themeMakeupConcrete, thumbnailView, selected);

            // name
            TextView tvName = holder.getTextView(R.id.name_tv);
            tvName.setSelected(selected);
            tvName.setText(themeMakeupConcrete.getName());

            // time limit label
            final View ivLabel = holder.findView(R.id.time_limit_iv);
            ivLabel.setVisibility(themeMakeupConcrete.getIsTimeLimit() ? View.VISIBLE : View.GONE);

            RoundProgressBar downloadProgressBar = (RoundProgressBar) holder.findView(R.id.download_pb);
            ImageView tvState = (ImageView) holder.findView(R.id.state_iv);
            IconFontView likeView = (IconFontView) holder.findView(R.id.favorite_ifv);
            DownloadState state = DownloadStateHelper.getDownloadState(themeMakeupConcrete);
            // INIT shows the download icon, DOWNLOADING shows the progress bar with its current
            // value, and FINISH hides both indicators.
            switch (state) {
                case INIT:
                    downloadProgressBar.setVisibility(View.GONE);
                    tvState.setImageResource(R.drawable.theme_makeup_download_ic);
                    break;

                case DOWNLOADING:
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    tvState.setImageBitmap(null);
                    downloadProgressBar.setProgress(DownloadStateHelper.getProgress(themeMakeupConcrete));
                    break;

                case FINISH:
                    downloadProgressBar.setVisibility(View.GONE);
                    tvState.setImageBitmap(null);
                    break;
            }

            likeView.setVisibility(themeMakeupConcrete.getIsFavorite() ? View.VISIBLE : View.GONE);
        }
    }

    public int toAdapterPosition(int originPos) {
        // Turns an index in the category's own list into an adapter index; for example 0 becomes 1
        // when the none item sits at 0.
        return hasNoneItem ? originPos + 1 : originPos;
    }

    private boolean isValidPosition(int position) {
        return 0 <= position && position < themeMakeupConcretes.size();
    }

    public int indexOfConcrete(ThemeMakeupConcrete concrete) {
        // Gives -1 for a concrete that is not in the current list.
        if (!themeMakeupConcretes.contains(concrete)) {
            return -1;
        }
        return themeMakeupConcretes.indexOf(concrete);
    }

    private void removeAt(int adapterPos) {
        // Removes the concrete from the adapter list and from the category's lists, including its
        // getConcreteList(true) list when it supports real. The rows after it then shift up and
        // are refreshed.
        ThemeMakeupConcrete concrete = themeMakeupConcretes.remove(adapterPos);
        makeupCategory.getConcreteList().remove(concrete);
        if (concrete.getIsSupportReal()) {
            makeupCategory.getConcreteList(true).remove(concrete);
        }
        selfieItemAdapter.notifyItemRemoved(adapterPos);
        selfieItemAdapter.notifyItemRangeChanged(adapterPos, themeMakeupConcretes.size() - adapterPos);
    }

    public ThemeMakeupConcrete getTheme() {
        return theme;
    }

    /**
     * Returns null for positions outside 0..size-1 instead of throwing.
     */
    public ThemeMakeupConcrete getConcreteAt(int position) {
        if (isValidPosition(position)) {
            return themeMakeupConcretes.get(position);
        } else {
            return null;
        }
    }

    public ThemeMakeupCategory getNewCategory() {
        return themeMakeupCategoryNew;
    }

    /**
     * Moves the selection to an adapter position, where -1 means the none concrete. The previously
     * selected row is redrawn first so its marker clears, then the new one. An out-of-range
     * position leaves theme null.
     */
    public void selectTheme(int position) {
        if (theme != null) {
            int lastPos = themeMakeupConcretes.indexOf(theme);
            if (lastPos != -1) {
                selfieItemAdapter.notifyItemChanged(lastPos);
            }
        }
        if (position == -1) {
            this.theme = ThemeMakeupManager.getInstance().getNoneConcrete();
            themeMakeupCategoryNew = makeupCategory;
            // Redrawn only when a none row actually exists at position 0.
            if (hasNoneItem) {
                selfieItemAdapter.notifyItemChanged(0);
            }
        } else {
            this.theme = getConcreteAt(position);
            themeMakeupCategoryNew = makeupCategory;

            // mark new item as not new
            if (theme != null) {
                // Choosing an item clears its new flag. The item is saved in the background
                // through a local copy of the reference, so a later change of selection does not
                // alter what gets stored.
                if (theme.getIsNew()) {
                    theme.setIsNew(false);
                    final ThemeMakeupConcrete newTheme = theme;
                    ExecutorUtil.execute(() -> {
                        ThemeConcreteRepo.updateConcrete(newTheme);
                    });
                }

                selfieItemAdapter.notifyItemChanged(position);
            }
        }
    }

    public void scrollToSelected() {
        // Jumps without animation, and does nothing if the selected concrete is not in this
        // category's list.
        int position = themeMakeupConcretes.indexOf(theme);
        if (position != -1) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int pos) {
        // Animated scroll, delegated to ScrollHelper together with the custom layout manager.
        ScrollHelper.scrollToPosition(mtLinearLayoutManager, recyclerView, pos);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    // -1001 is the id of the favorites category
    private boolean isFavoriteCategory() {
        // Needs bindCategory to have run first, since makeupCategory is unset until then.
        return makeupCategory.getCategoryId() == -1001L;
    }
}
