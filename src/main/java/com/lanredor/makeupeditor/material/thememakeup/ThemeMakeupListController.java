/*
 * Drives a horizontal RecyclerView of theme makeup items for one category. setData fills a backing
 * list that the adapter binds. The selected item is tracked by reference and marked on its row,
 * and download progress refreshes only the progress part of a row through a payload. Long-press
 * drag goes through DragCallback. Dragging an unfavorited, downloaded item favorites it. Dragging
 * a favorited one shows a floating window copy that follows the finger; dropping it on the cancel
 * view unfavorites the item, and inside the favorites category dragging reorders items by swapping
 * them. Favorite, favorite-time and new-flag changes are handed to ThemeConcreteRepo through
 * ExecutorUtil.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ScreenshotUtil;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.lanredor.makeupeditor.material.thememakeup.widget.FavoriteAnimationView;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主题妆列表控制器
 */
public class ThemeMakeupListController {

    private static final String LOG_TAG = "Debug_c";
    private RecyclerView recyclerView;
    private DragCallback dragCallback;
    private MTLinearLayoutManager layoutManager;
    /**
     * Created once in the constructor and passed to the adapter. setData, swapItems and removeItem
     * change this same list in place and then notify the adapter, so indexes here are adapter
     * positions.
     */
    private List<ThemeMakeupConcrete> concreteList;
    private ConcreteAdapter adapter;
    /**
     * Told about favorite changes that do not remove a row, so the tab side can update its own
     * display of that item.
     */
    private CategoryTabController selectListener; // 选择监听器
    /**
     * Used only when unfavoriting empties the favorites category, to ask for a fallback selection.
     */
    private ThemeMakeupFragment callback;
    private ThemeMakeupCategory category; // 当前分类
    private Context context;
    /**
     * Written by selectPosition and also by bindView each time the selected row is bound.
     */
    private ThemeMakeupCategory lastCategory; // 记录最后一次选中妆容时的分类
    private int normalTextColor;
    private int transparentTextColor;
    /**
     * When true, every bound name uses transparentTextColor instead of normalTextColor.
     */
    private boolean selectMode;
    /**
     * Chooses which of the category's lists swapItems mirrors its swaps into, through
     * getConcreteList(favoriteOnly).
     */
    private boolean favoriteOnly;
    /**
     * Starts as the manager's none-makeup item rather than null. bindView compares it by
     * reference, while the selection methods look it up with indexOf.
     */
    private ThemeMakeupConcrete selectedConcrete = ThemeMakeupManager.getInstance().getNoneConcrete();
    /**
     * Parent that receives the lazily created FavoriteAnimationView; while null,
     * playFavoriteAnimation does nothing.
     */
    private ViewGroup container;
    private FavoriteAnimationView favoriteAnimationView;
    /**
     * Drop target shown during a drag of a favorited item; every use in FavoriteCancelControl is
     * skipped while it is null.
     */
    private View favoriteCancelView;

    public ThemeMakeupListController(ThemeMakeupFragment themeMakeupFragment, RecyclerView recyclerView, boolean favoriteOnly) {
        callback = themeMakeupFragment;
        this.recyclerView = recyclerView;
        this.favoriteOnly = favoriteOnly;
        context = this.recyclerView.getContext();

        // 设置LinearLayoutManager
        layoutManager = new MTLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200.0F);
        this.recyclerView.setLayoutManager(layoutManager);
        // 保存固定大小
        this.recyclerView.setHasFixedSize(true);
        // 添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(context, RecyclerView.HORIZONTAL);
        divider.setDivider(this.recyclerView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_concrete_item_divider));
        this.recyclerView.addItemDecoration(divider);
        // 添加触摸监听器
        dragCallback = new DragCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(this.recyclerView);
        // 设置适配器
        this.concreteList = new ArrayList<>();
        adapter = new ConcreteAdapter(concreteList);
        this.recyclerView.setAdapter(adapter);
        // 设置默认的动画效果
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) this.recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(360);

        Resources res = this.recyclerView.getResources();
        normalTextColor = res.getColor(BlinkHub.color.beauty_theme_makeup_normal_text);
        transparentTextColor = res.getColor(BlinkHub.color.beauty_theme_makeup_transparent_text);
    }

    /**
     * Removes the floating drag window at once. This only acts after a drag has created the window
     * through FloatingDragView.show.
     */
    public void clearDragView() {
        dragCallback.floatingView.remove();
    }

    /**
     * 设置收藏取消视图
     *
     * @param favoriteCancelView
     */
    public void setFavoriteCancelView(View favoriteCancelView) {
        this.favoriteCancelView = favoriteCancelView;
    }

    /**
     * 设置Container视图
     *
     * @param container 容器
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public void setItemClickListener(BindingRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setItemLongClickListener(BindingRecyclerAdapter.OnItemLongClickListener listener) {
        adapter.setOnItemLongClickListener(listener);
    }

    /**
     * A null list leaves the view empty. Both paths end in a full rebind, because the whole
     * backing list is replaced.
     */
    public void setData(ThemeMakeupCategory category, List<ThemeMakeupConcrete> list) {
        this.category = category;
        concreteList.clear();
        if (list != null) {
            concreteList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新下载的进度
     */
    public void updateDownloadProgress(ThemeMakeupConcrete concrete) {
        // Looks the item up with indexOf, so items not shown in this category are ignored. While
        // the state is DOWNLOADING, the "UPDATE_PROGRESS" payload sends the row to
        // bindViewWithPayloads, which only moves the progress bar. Any other state passes a null
        // payload, so the whole row is bound again and its state icon is refreshed.
        int position = concreteList.indexOf(concrete);
        if (position != -1) {
            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            Object payload = state == DownloadState.DOWNLOADING ? "UPDATE_PROGRESS" : null;
            adapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setSelectListener(CategoryTabController listener) {
        this.selectListener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        // Skipping the same value avoids a needless full rebind of every row.
        if (this.selectMode == selectMode) { // 避免重新刷新
            return;
        }
        this.selectMode = selectMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回指定的Concrete
     *
     * @param position
     * @return
     */
    public ThemeMakeupConcrete getConcreteAt(int position) {
        // Returns null for any out-of-range index, including RecyclerView.NO_POSITION (-1), which
        // callers check before using the result.
        if (isValidPosition(position)) {
            return concreteList.get(position);
        } else {
            return null;
        }
    }

    /**
     * 设置被选择的Concrete
     *
     * @param concrete
     */
    public void setSelectedConcrete(ThemeMakeupConcrete concrete) {
        // Refreshes the old row first. The new item is then stored even if it is not in this list,
        // for example one from another category; lastCategory changes only when the item is found
        // and selectPosition runs. Inside selectPosition, the "previous" refresh then hits the new
        // row, because selectedConcrete has already been replaced.
        if (selectedConcrete != null) { // 取消之前的选择
            int position = concreteList.indexOf(selectedConcrete);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
        selectedConcrete = concrete;
        // 选择新的妆容
        int position = concreteList.indexOf(concrete);
        if (position != -1) {
            selectPosition(position);
        }
    }

    /**
     * 是否在拖拽中
     *
     * @return
     */
    public boolean isDragging() {
        return dragCallback.dragging;
    }

    /**
     * 返回选中的妆容
     *
     * @return
     */
    public ThemeMakeupConcrete getSelectedConcrete() {
        return selectedConcrete;
    }

    /**
     * 选择位置
     *
     * @param position
     */
    public void selectPosition(int position) {
        // Example: with the old selection at index 1 and position 3, row 1 is rebound to drop its
        // marker, the item at 3 is stored, and row 3 is rebound to show it. Passing -1 falls back
        // to the none-makeup item. Both paths record the current category as lastCategory.
        if (selectedConcrete != null) { // 取消之前的选择
            int preSelectPosition = concreteList.indexOf(selectedConcrete);
            if (preSelectPosition != -1) {
                adapter.notifyItemChanged(preSelectPosition);
            }
        }
        if (position == -1) {
            selectedConcrete = ThemeMakeupManager.getInstance().getNoneConcrete();
            lastCategory = category;
            return;
        }
        // 选择新的妆容
        selectedConcrete = getConcreteAt(position);
        lastCategory = category;
        if (selectedConcrete != null) {
            // The new flag is cleared in memory at once so the rebind below already shows the item
            // as seen; writing it to ThemeConcreteRepo is queued through ExecutorUtil.
            if (selectedConcrete.getIsNew()) { // 更新为已经点击
                selectedConcrete.setIsNew(false);
                final ThemeMakeupConcrete clickedConcrete = selectedConcrete;
                ExecutorUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        ThemeConcreteRepo.updateConcrete(clickedConcrete);
                    }
                });
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 返回最后一次选择的分类
     *
     * @return
     */
    public ThemeMakeupCategory getLastCategory() {
        return lastCategory;
    }

    /**
     * 滚动到最中间
     *
     * @param position 位置
     */
    public void smoothScrollToCenter(int position) {
        // Hands the scroll to ScrollHelper with this controller's layout manager, rather than
        // calling RecyclerView's own smooth scroll.
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, position);
    }

    /**
     * 滚动到选中的妆容
     */
    public void scrollToSelected() {
        // Does nothing when the current selection, such as the none-makeup item, is not in the
        // list.
        int position = concreteList.indexOf(selectedConcrete);
        if (position != -1) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param position 位置
     */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * 检查位置
     *
     * @param position
     * @return
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < concreteList.size();
    }

    /**
     * 交换两个妆容的位置及收藏时间
     */
    private void swapItems(int from, int to) {
        // Favorite times are exchanged together with positions, so each slot keeps its time.
        // Example: A at 0 with time 500 and B at 1 with time 400 become B at 0 with 500 and A at 1
        // with 400. The same swap is made on the category's list, which assumes that list has the
        // same order as concreteList. Only the two changed items are written back.
        final ThemeMakeupConcrete fromConcrete = concreteList.get(from);
        final ThemeMakeupConcrete toConcrete = concreteList.get(to);
        long favoriteTime = toConcrete.getFavoriteTime();
        toConcrete.setFavoriteTime(fromConcrete.getFavoriteTime());
        fromConcrete.setFavoriteTime(favoriteTime);
        Collections.swap(concreteList, from, to);
        Collections.swap(category.getConcreteList(favoriteOnly), from, to);
        adapter.notifyItemMoved(from, to);
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                ThemeConcreteRepo.updateAllVarargs(fromConcrete, toConcrete);
            }
        });
    }

    /**
     * 设置指定位置妆容的收藏状态
     */
    private void setFavorite(int position, boolean favorite) {
        // An out-of-range position does nothing. Both favoriting and unfavoriting stamp the
        // current time as the favorite time.
        final ThemeMakeupConcrete concrete = getConcreteAt(position);
        if (concrete == null) {
            return;
        }
        if (favorite) {
            playFavoriteAnimation();
            concrete.setIsNew(false);
        }
        concrete.setIsFavorite(favorite);
        concrete.setFavoriteTime(System.currentTimeMillis());
        // In the favorites category, unfavoriting removes the row. If that empties the list, the
        // fragment is asked to select again using the selected item's category and makeup id, or 0
        // and null when nothing real is selected; the category id is passed both as the target and
        // as the fallback.
        if (!favorite && isFavoriteCategory()) { // 收藏分类中取消收藏则移除
            removeItem(position);
            if (callback != null && concreteList.isEmpty()) {
                String selectedMakeupId;
                long selectedCategoryId;
                if (selectedConcrete != null && !ThemeMakeupManager.isNoneMakeup(selectedConcrete)) {
                    selectedCategoryId = selectedConcrete.getCategoryId();
                    selectedMakeupId = selectedConcrete.getMakeupId();
                } else {
                    selectedCategoryId = 0L;
                    selectedMakeupId = null;
                }
                callback.selectMakeupWithFallback(selectedCategoryId, selectedMakeupId, selectedCategoryId);
            }
        } else {
            // Everywhere else the row stays in place and is rebound so its state icon follows the
            // new flag, and the tab controller is told.
            adapter.notifyItemChanged(position);
            if (selectListener != null) {
                selectListener.updateFavorite(concrete);
            }
        }
        String makeupId = concrete.getMakeupId();
        if (favorite) {
            MakeupEvents.logFavoriteConfirm(makeupId);
        } else {
            MakeupEvents.logFavoriteDiscard(makeupId);
        }
        // The in-memory item is already updated, so the repository write can run after this method
        // returns.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                ThemeConcreteRepo.updateConcrete(concrete);
            }
        });
    }

    /**
     * 播放收藏动画
     */
    private void playFavoriteAnimation() {
        // The animation view fills the container, is added once and is reused for every later
        // favorite.
        if (container == null) {
            return;
        }
        if (favoriteAnimationView == null) {
            favoriteAnimationView = new FavoriteAnimationView(recyclerView.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(favoriteAnimationView, params);
        }
        favoriteAnimationView.start();
    }

    /**
     * 移除指定位置的妆容
     */
    private void removeItem(int position) {
        // The item is also removed from the category's full list, and from its real-support list
        // only when it supports real mode. The range change makes the rows after it rebind with
        // their new positions; for example, removing index 2 from five items rebinds indexes 2 and
        // 3.
        ThemeMakeupConcrete concrete = concreteList.remove(position);
        category.getConcreteList().remove(concrete);
        if (concrete.getIsSupportReal()) {
            category.getConcreteList(true).remove(concrete);
        }
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, concreteList.size() - position);
    }

    /**
     * 当前是否为收藏分类
     */
    private boolean isFavoriteCategory() {
        // Needs category to be set by setData first. It is an exact id comparison that decides
        // whether reordering and removal on unfavorite apply.
        return category.getCategoryId() == -1001L;
    }

    /**
     * 下载完成的妆容可以拖拽
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        /**
         * True from the first drag callback in onSelectedChanged until clearView, so the setup
         * there runs once per drag.
         */
        private boolean dragging; // 正在拖拽中
        private FloatingDragView floatingView;
        /**
         * Row being dragged, kept so clearView can make it visible again and the delayed fade
         * knows which row to hide.
         */
        private RecyclerView.ViewHolder draggedHolder;
        /**
         * False during a drag that began by favoriting the item, which keeps onMove from
         * reordering until clearView sets it back to true.
         */
        private boolean dragReady;
        private FavoriteCancelControl favoriteControl;
        /**
         * Buffers reused by isInsideRecyclerView on every scroll check so it does not allocate
         * objects while dragging.
         */
        private int[] location = new int[2];
        private Rect bounds = new Rect();

        /**
         * 初始化
         */
        DragCallback() {
            floatingView = new FloatingDragView();
            favoriteControl = new FavoriteCancelControl();
        }

        /**
         * 为Item设置是否隐藏
         *
         * @param hidden     是否隐藏Item
         * @param viewHolder
         */
        private void setItemFaded(boolean hidden, RecyclerView.ViewHolder viewHolder) {
            // INVISIBLE rather than GONE keeps the row's space, so neighbouring items do not shift
            // while the floating copy stands in for it.
            if (viewHolder == null) {
                return;
            }
            BindingRecyclerAdapter.BindingViewHolder holder = (BindingRecyclerAdapter.BindingViewHolder) viewHolder;
            ItemViewCache cache = holder.getViewCache();
            int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
            cache.findView(BlinkHub.id.thumb_rl).setVisibility(visibility);
            cache.findView(BlinkHub.id.name_tv).setVisibility(visibility);
        }

        /**
         * 是否是已经删除的Item
         *
         * @param viewHolder
         * @return
         */
        private boolean isItemRemoved(RecyclerView.ViewHolder viewHolder) {
            // A holder with no adapter position has been removed, for example by unfavoriting
            // inside the favorites category during the drag.
            return viewHolder == null || viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Debug.info(LOG_TAG, "onMove() called with: viewHolder = [" + viewHolder + "], target = [" + target + "]");
            // Reordering is allowed only in the favorites category and only for drags that started
            // on an already favorited item. While the floating copy is over the cancel view, false
            // is returned and nothing is swapped, so hovering over the drop target does not
            // shuffle the list.
            if (!dragReady || !isFavoriteCategory()) { // 是否可以交换
                return false;
            }
            // 记录移动位置
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            boolean moved = !favoriteControl.isVisible();
            // 交换数据位置
            if (moved) { // 正常交换数据
                swapItems(from, to);
            }
            return moved;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Items that are not finished downloading, or whose position is gone, get no flags, so
            // a long press on them does not start a drag. Drag may go in all four directions, and
            // swipe is 0.
            int position = viewHolder.getAdapterPosition();
            ThemeMakeupConcrete concrete = getConcreteAt(position);
            if (concrete == null) { // 没有Item对象
                return 0;
            }
            if (!isDownloaded(concrete)) { // 未下载的不能拖拽
                return 0;
            }
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0); // 滑动方向为0（不响应滑动）
        }

        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
            // Automatic edge scrolling runs only in the favorites category, while the floating
            // copy overlaps the list and is not over the cancel view. Returning 0 stops scrolling
            // when the finger moves up toward the drop target.
            if (isInsideRecyclerView(recyclerView)) {
                return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
            }
            return 0;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Debug.info(LOG_TAG, "onSelectedChanged() called with: viewHolder = [" + viewHolder + "], actionState = [" + actionState + "]");
            if (isItemRemoved(viewHolder)) { // 拖拽时删除元素
                return;
            }
            // An unfavorited item is simply favorited, and dragReady stays false for the rest of
            // the drag. A favorited item shows the cancel view and the floating copy, and its row
            // is faded.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !dragging) { // 开始拖拽
                dragging = true; // 正在拖拽
                int position = viewHolder.getAdapterPosition(); // 获取位置
                ThemeMakeupConcrete concrete = getConcreteAt(position);
                if (!concrete.getIsFavorite()) { // 未收藏
                    dragReady = false; // 设置为不可拖拽状态
                    setFavorite(position, true); // 设置为收藏
                } else { // 已收藏
                    dragReady = true; // 设置为可拖拽状态
                    favoriteControl.show(); // 显示收藏取消视图
                    draggedHolder = viewHolder;
                    // 延迟隐藏被拖拽的Item
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setItemFaded(true, draggedHolder);
                        }
                    }, 32);
                    floatingView.show((BindingRecyclerAdapter.BindingViewHolder) viewHolder); // 初始化拖拽视图
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Debug.info(LOG_TAG, "clearView() called with: viewHolder = [" + viewHolder + "]");
            // The cancel view is hidden on every drag end. This also clears its activated state,
            // which is what FavoriteCancelControl.isVisible checks.
            super.clearView(recyclerView, viewHolder);
            // 隐藏收藏取消视图
            favoriteControl.hide();
            // 隐藏拖拽视图
            if (!isItemRemoved(viewHolder) || floatingView.isVisible()) {
                Debug.info(LOG_TAG, "!isItemRemoved(viewHolder)=" + !isItemRemoved(viewHolder) + " || mMirrorControl.isMirrorVisible()=" + floatingView.isVisible());
                ThemeMakeupListController.this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        floatingView.hide();
                    }
                }, 32);
            }
            // 设置为可拖拽状态
            dragReady = true;
            // 拖拽结束
            dragging = false;
            // 恢复Item显示
            setItemFaded(false, draggedHolder);
            // 清理
            draggedHolder = null;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Debug.info(LOG_TAG, "onChildDraw() called with: viewHolder = [" + viewHolder + "], dX = [" + dX + "], dY = [" + dY + "], actionState = [" + actionState + "], isCurrentlyActive = [" + isCurrentlyActive + "]");
            if (isItemRemoved(viewHolder)) { // 已删除的Item
                Debug.info(LOG_TAG, "isItemRemoved=true,viewHolder = [" + viewHolder + "]");
                // A removed row is kept out of view so its release animation is not drawn, and the
                // floating copy is hidden with it.
                viewHolder.itemView.setVisibility(View.GONE);
                floatingView.hide();
                return;
            }
            // While the finger is down, the cancel view is highlighted whenever the floating
            // copy's screen bounds overlap it.
            if (isCurrentlyActive) {
                boolean activated = floatingView.intersects(favoriteControl.getBounds());
                favoriteControl.setActivated(activated);
            } else {
                int position = viewHolder.getAdapterPosition();
                ThemeMakeupConcrete concrete = getConcreteAt(position);
                // After release, the item is unfavorited while the cancel view is still activated.
                // The favorite flag is false afterwards, so later frames do not repeat this. The
                // state icon then flies to the cancel icon over the same time the drag recover
                // animation uses.
                if (favoriteControl.isVisible() && concrete.getIsFavorite()) { // 释放取消收藏
                    setFavorite(position, false); // 取消收藏
                    floatingView.animateBackTo(favoriteControl.getCancelIconLocation(), getAnimationDuration(recyclerView, ItemTouchHelper.ANIMATION_TYPE_DRAG, dX, dY));
                }
            }
            // Runs on every frame, including the recover animation after release, so the copy
            // tracks the row as it settles.
            floatingView.follow((BindingRecyclerAdapter.BindingViewHolder) viewHolder, dX, dY);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }

        /**
         * 是否在RecyclerView以内
         *
         * @param recyclerView
         * @return
         */
        private boolean isInsideRecyclerView(RecyclerView recyclerView) {
            if (!isFavoriteCategory()) { // 不是收藏分类
                return false;
            }
            // The list's screen rectangle is built from getLocationOnScreen so it can be compared
            // with the floating copy's bounds, which are also in screen coordinates.
            recyclerView.getLocationOnScreen(location);
            bounds.set(location[0], location[1], location[0] + recyclerView.getWidth(), location[1] + recyclerView.getHeight());
            return floatingView.intersects(bounds) && !favoriteControl.isVisible();
        }

        private boolean isDownloaded(ThemeMakeupConcrete dragConcrete) {
            // Only the FINISH state counts as downloaded; INIT, DOWNLOADING and every other state
            // block dragging.
            DownloadState state = DownloadStateHelper.getDownloadState(dragConcrete);
            return state == DownloadState.FINISH;
        }

    }

    /**
     * 收藏取消控制类
     */
    private class FavoriteCancelControl {

        /**
         * Screen rectangle of the cancel view, recomputed on each getBounds call. If the view is
         * null, the last value, or the initial empty rectangle, is returned.
         */
        private Rect bounds = new Rect();
        private int[] windowLocation = new int[2];
        private int[] cancelIconLocation = new int[2];
        private View cancelIconView;

        /**
         * 获取区域
         *
         * @return
         */
        Rect getBounds() {
            if (favoriteCancelView != null) {
                favoriteCancelView.getLocationOnScreen(windowLocation);
                bounds.set(
                        windowLocation[0],
                        windowLocation[1],
                        windowLocation[0] + favoriteCancelView.getWidth(),
                        windowLocation[1] + favoriteCancelView.getHeight()
                );
            }
            return bounds;
        }

        /**
         * 返回取消图标位置
         *
         * @return
         */
        int[] getCancelIconLocation() {
            // The icon lookup is done once and cached. It is reached only from onChildDraw while
            // isVisible is true, which requires favoriteCancelView to be set.
            if (cancelIconView == null) { // 未初始化
                cancelIconView = favoriteCancelView.findViewById(BlinkHub.id.favorite_cancel_ic_iv);
            }
            cancelIconView.getLocationOnScreen(cancelIconLocation);
            return cancelIconLocation;
        }

        /**
         * 显示
         */
        void show() {
            if (favoriteCancelView != null) { // 有收藏视图
                favoriteCancelView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 隐藏
         */
        void hide() {
            if (favoriteCancelView != null) { // 有收藏视图
                favoriteCancelView.setVisibility(View.GONE);
                favoriteCancelView.setActivated(false);
            }
        }

        /**
         * 设置状态
         *
         * @param activated 是否激活
         */
        void setActivated(boolean activated) {
            if (favoriteCancelView != null) { // 有收藏视图
                favoriteCancelView.setActivated(activated);
            }
        }

        /**
         * 收藏视图是否可见
         *
         * @return
         */
        boolean isVisible() {
            // True only when the cancel view is shown and activated, that is, while the floating
            // copy is over it. Every caller uses this as "the item is over the drop target".
            return favoriteCancelView != null
                    && favoriteCancelView.getVisibility() == View.VISIBLE
                    && favoriteCancelView.isActivated();
        }

    }

    /**
     * 悬浮视图
     */
    private class FloatingDragView {

        /**
         * Floating copy shown in its own window above the app. dragRoot holds a screenshot of the
         * row thumbnail plus a screenshot of the state icon aligned to its right edge. bounds is
         * its screen rectangle, used for the overlap tests.
         */
        private WindowManager windowManager;
        private RelativeLayout dragRoot;
        private ImageView thumbImage;
        private ImageView dragImage;
        private ThemeMakeupConcrete dragConcrete;
        private Bitmap dragBitmap;
        private boolean animating;
        private View stateView;
        private int[] location = new int[2];
        private Rect bounds = new Rect();
        private int touchOffset = 0;
        private View sourceThumbView;
        /**
         * Single point reused by the animation evaluator, so each frame overwrites the previous
         * value instead of allocating a new one.
         */
        private PointF position = new PointF();

        /**
         * 判断是否有交集
         *
         * @param other 相对于屏幕的绝对坐标
         * @return
         */
        boolean intersects(Rect other) {
            return Rect.intersects(bounds, other);
        }

        /**
         * 更新视图为隐藏状态
         */
        void hide() {
            // Only the window alpha is set to 0; the window stays attached, so the next show
            // reuses it with updateViewLayout instead of adding it again.
            if (dragRoot != null) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dragRoot.getLayoutParams();
                lp.alpha = 0f;
                getWindowManager().updateViewLayout(dragRoot, lp);
            }
        }

        /**
         * 移除视图
         */
        void remove() {
            if (dragRoot != null) {
                getWindowManager().removeViewImmediate(dragRoot);
            }
        }

        /**
         * 视图是否可见
         *
         * @return
         */
        boolean isVisible() {
            // Checks the view's visibility flag only. hide changes the window alpha and leaves
            // this flag as it is.
            return dragRoot != null && dragRoot.getVisibility() == View.VISIBLE;
        }

        /**
         * 显示拖拽视图
         *
         * @param holder
         */
        void show(BindingRecyclerAdapter.BindingViewHolder holder) {
            ItemViewCache cache = holder.getViewCache();
            boolean dragRootExisted = true;
            // The root, thumbnail view, state icon bitmap and layout params are created on the
            // first drag and reused afterwards. The thumbnail is captured again only when a
            // different item is dragged. The state icon bitmap comes from the first dragged row
            // and is kept for later drags.
            if (dragRoot == null) { // 未初始化
                dragRoot = new RelativeLayout(context);
                dragRootExisted = false;
            }
            sourceThumbView = cache.findView(BlinkHub.id.thumb_iv);
            if (thumbImage == null) { // 未初始化，使用Item作为样品
                thumbImage = new ImageView(context);
                dragRoot.addView(thumbImage);
            }
            // 替换当前拖拽对应的妆容
            int position = holder.getAdapterPosition();
            ThemeMakeupConcrete concrete = getConcreteAt(position);
            if (dragConcrete != concrete) { // 不相等，使用对应的ItemView替换图片
                dragConcrete = concrete;
                // 选择不同了，则需要重新屏幕截图
                Bitmap bitmap = ScreenshotUtil.captureView(sourceThumbView);
                thumbImage.setImageBitmap(bitmap);
            }
            stateView = cache.findView(BlinkHub.id.state_iv);
            if (dragBitmap == null) { // 还未初始化, 截图状态图标
                dragBitmap = ScreenshotUtil.captureView(stateView);
            }
            if (dragImage == null) { // 未初始化，使用真正的拖拽图片
                dragImage = new ImageView(context);
            }
            // dragImage has no parent the first time, and again after animateBackTo has moved it
            // into its own window, so this re-attaches it to the root in both cases.
            if (dragImage.getParent() == null) { // 未添加到父容器中, 设置布局规则
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(dragBitmap.getWidth(), dragBitmap.getHeight());
                lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                dragImage.setImageBitmap(dragBitmap); // 重新设置图片
                dragRoot.addView(dragImage, lps);
            }
            // 获取起始位置
            sourceThumbView.getLocationOnScreen(location);
            // 复用已有的布局参数
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dragRoot.getLayoutParams();
            // Size is taken from the source thumbnail when the params are first made. Later drags
            // keep that size and only move the window.
            if (lp == null) { // 未创建
                lp = createLayoutParams();
                lp.width = sourceThumbView.getWidth();
                if (touchOffset < 0) { // 触摸偏移偏左
                    lp.width -= touchOffset;
                }
                lp.height = sourceThumbView.getHeight();
            }
            // Placing the window exactly over the source thumbnail makes the copy start where the
            // row is, with full opacity undoing a previous hide.
            lp.x = location[0];
            lp.y = location[1];
            lp.alpha = 1f;
            setBounds(lp.x, lp.y);
            WindowManager manager = getWindowManager();
            if (dragRootExisted) {
                manager.updateViewLayout(dragRoot, lp);
            } else {
                manager.addView(dragRoot, lp);
            }
        }

        /**
         * 拖拽视图跟随
         *
         * @param holder
         * @param dX     距离左边的位移
         * @param dY     距离top的位移
         */
        void follow(BindingRecyclerAdapter.BindingViewHolder holder, float dX, float dY) {
            // 兼容放下动画位移
            float x = holder.itemView.getTranslationX();
            float y = holder.itemView.getTranslationY();
            if (Math.abs(x) > 0 || Math.abs(y) > 0) {
                dX -= x;
                dY -= y;
            }
            if (sourceThumbView == null || dragRoot == null) {
                return;
            }
            moveTo(dragRoot, sourceThumbView, dX, dY, location);
        }

        private void moveTo(View parent, View source, float dX, float dY, int[] location) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) parent.getLayoutParams();
            source.getLocationOnScreen(location);
            // Screen position of the source plus the remaining offset gives the window's top-left,
            // because createLayoutParams uses START|TOP gravity.
            lp.x = (int) (location[0] + dX);
            lp.y = (int) (location[1] + dY);
            setBounds(lp.x, lp.y);
            getWindowManager().updateViewLayout(parent, lp);
        }

        /**
         * 带动画的返回
         *
         * @param location       回到指定位置
         * @param animationDuration 动画时间
         */
        void animateBackTo(final int[] location, long animationDuration) {
            // A second release while one flight is running is ignored. The state icon is detached
            // from the root and added as a separate window at its current screen spot, so it can
            // move while the rest of the copy is hidden. It is then moved along a straight line to
            // the target; for example, from (100, 800) to (300, 200) at fraction 0.5 it sits at
            // (200, 500).
            if (animating) {
                return;
            }
            dragImage.getLocationOnScreen(this.location);
            final WindowManager.LayoutParams lp = createLayoutParams();
            lp.x = this.location[0];
            lp.y = this.location[1];
            lp.width = dragImage.getWidth();
            lp.height = dragImage.getHeight();
            dragRoot.removeView(dragImage); // 需要移除原来的父容器
            getWindowManager().addView(dragImage, lp);
            ValueAnimator animator = ValueAnimator.ofObject(
                    new TypeEvaluator<PointF>() {
                        @Override
                        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                            position.set(
                                    startValue.x + (endValue.x - startValue.x) * fraction,
                                    startValue.y + (endValue.y - startValue.y) * fraction
                            );
                            return position;
                        }
                    },
                    new PointF(lp.x, lp.y),
                    new PointF(location[0], location[1])
            );
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    PointF point = (PointF) valueAnimator.getAnimatedValue();
                    WindowManager.LayoutParams lParams = (WindowManager.LayoutParams) dragImage.getLayoutParams();
                    lParams.x = (int) point.x;
                    lParams.y = (int) point.y;
                    getWindowManager().updateViewLayout(dragImage, lParams);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both end and cancel remove the icon's window and clear the flag, so a later
                    // animateBackTo can run and show can re-attach the icon.
                    animating = false;
                    getWindowManager().removeView(dragImage);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                    getWindowManager().removeView(dragImage);
                }

            });
            animator.setDuration(animationDuration);
            animator.start();
        }

        /**
         * Uses the root's current laid-out size; before the first layout pass that size is 0,
         * which gives an empty rectangle.
         */
        private void setBounds(int x, int y) {
            if (dragRoot != null) {
                bounds.set(
                        x,
                        y,
                        x + dragRoot.getWidth(),
                        y + dragRoot.getHeight()
                );
            }
        }

        private WindowManager.LayoutParams createLayoutParams() {
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Full-screen flags and short-edge cutout mode let window coordinates match
            // getLocationOnScreen values, including under a notch on Android P and later. Not
            // focusable and not touchable, so touches still reach the app window and the drag
            // continues.
            layoutParams.systemUiVisibility |=
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | // 不可聚焦
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE; // 不可触摸
            layoutParams.format = PixelFormat.TRANSLUCENT; // 半透明
            layoutParams.gravity = Gravity.START | Gravity.TOP; // 重力位置在左上角
            return layoutParams;
        }

        private WindowManager getWindowManager() {
            // Fetched once from the controller's context and cached for all window adds, updates
            // and removals.
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            return windowManager;
        }

    }

    private class ConcreteAdapter extends BindingRecyclerAdapter<ThemeMakeupConcrete> {

        /**
         * 构造函数
         *
         * @param list 列表
         */
        ConcreteAdapter(List<ThemeMakeupConcrete> list) {
            super(list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.theme_makeup_concrete_item;
        }

        @Override
        public void bindView(ItemViewCache cache, int position, ThemeMakeupConcrete concrete) {
            // Reference comparison with selectedConcrete. Binding the selected row also records
            // the current category as lastCategory.
            boolean isSelected = concrete == selectedConcrete;
            if (isSelected) { // 选择妆容时候的分类
                lastCategory = category;
            }
            // Undoes the GONE set in onChildDraw on a removed row, in case the view is recycled
            // for another item.
            cache.getItemView().setVisibility(View.VISIBLE);
            ((ImageView) cache.findView(BlinkHub.id.selected_iv)).setVisibility(isSelected ? View.VISIBLE : View.GONE);
            ImageView thumbImage = (ImageView) cache.findView(BlinkHub.id.thumb_iv);
            ThemeMakeupImageLoader.loadConcreteThumbnail(concrete, thumbImage);
            // 设置内容
            TextView nameTextView = cache.getTextView(BlinkHub.id.name_tv);
            nameTextView.setSelected(isSelected);
            nameTextView.setText(concrete.getName());
            nameTextView.setTextColor(selectMode ? transparentTextColor : normalTextColor);
            // 设置标签
            cache.getItemView().setTag(concrete.getMakeupId());
            // 设置可见性
            cache.getImageView(BlinkHub.id.time_limit_iv).setVisibility(concrete.getIsTimeLimit() ? View.VISIBLE : View.GONE);
            // 下载状态
            final RoundProgressBar downloadProgressBar = (RoundProgressBar) cache.findView(BlinkHub.id.download_pb);
            ImageView stateImage = (ImageView) cache.findView(BlinkHub.id.state_iv);
            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            // Icon rules: while downloading, the progress bar shows and there is no icon; INIT
            // shows the download icon; any other state shows the favorite icon if the item is
            // favorited and no icon otherwise.
            switch (state) {
                case DOWNLOADING: // 下载中
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    downloadProgressBar.setProgress(DownloadStateHelper.getProgress(concrete));
                    stateImage.setImageBitmap(null);
                    break;
                default: // 其他状态
                    downloadProgressBar.setVisibility(View.GONE);
                    if (state == DownloadState.INIT) { // 未下载
                        stateImage.setImageResource(BlinkHub.drawable.theme_makeup_download_ic);
                    } else if (concrete.getIsFavorite()) { // 已经收藏
                        stateImage.setImageResource(BlinkHub.drawable.theme_makeup_favorite_ic);
                    } else { // 否则不显示任何图标
                        stateImage.setImageBitmap(null);
                    }
                    break;
            }
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache cache, int position, ThemeMakeupConcrete concrete, List<Object> payloads) {
            // Only the "UPDATE_PROGRESS" payload is acted on; other payloads leave the row as it
            // is. During progress updates the selected marker is hidden, so a selected row shows
            // only its progress until it is fully bound again.
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PROGRESS")) { // 更新进度条
                    final RoundProgressBar downloadProgressBar = (RoundProgressBar) cache.findView(BlinkHub.id.download_pb);
                    ImageView stateImage = (ImageView) cache.findView(BlinkHub.id.state_iv);
                    // 当前的下载进度
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    downloadProgressBar.setProgress(DownloadStateHelper.getProgress(concrete));
                    stateImage.setImageBitmap(null);
                    View selectImage = cache.findView(BlinkHub.id.selected_iv);
                    selectImage.setVisibility(View.GONE); // 隐藏选择图标
                }
            }
        }

    }


}
