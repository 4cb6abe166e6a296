/*
 * RecyclerView adapter that shows AdapterItemWrapper entries through holders chosen per item type.
 * setItems records each wrapper's type-to-holder-class pairing. It then replaces the list, with a
 * full refresh or a DiffUtil pass. onCreateViewHolder builds the holder for a type by reflection
 * and hands it the item callback and a change listener. That listener lets holders ask the adapter
 * to remove or redraw their row.
 */
package com.renrofen.home;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class BaseContentAdapter extends RecyclerView.Adapter<BaseContentVH<?>> {
    /**
     * View type reserved for null entries and for anything that cannot be built; it maps to
     * BlankHolder.
     */
    public static final int ITEM_BLANK = 0;
    private final Context context;
    private BaseContentVH.Callback itemCallback;


    // item type 到 ViewHolder 类的映射
    private final SparseArray<Class<? extends BaseContentVH>> viewHolderArray = new SparseArray<>();

    /**
     * Owned by the adapter; getItems exposes this live list, so outside changes bypass
     * notifications.
     */
    private final List<AdapterItemWrapper> items = new ArrayList<>();


    public BaseContentAdapter(Context context) {
        this.context = context;
    }

    public List<AdapterItemWrapper> getItems() {
        return items;
    }

    /**
     * 根据view type 更新列表
     * @param itemType 要刷新的 item 类型
     */
    public void notifiItemChangeByViewType(int itemType){
        if(isEmptyData()) return;

        int index = 0;
        for (AdapterItemWrapper item : items) {
            if(item != null && item.getItemType() == itemType){
                // Notifies every row of the type, not only the first.
                notifyItemChanged(index);
            }
            index++;
        }
    }

    /**
     * 绑定Recyclerview
     * 并设置默认的布局管理器 线性
     * @param rv 要绑定的列表
     */
    public void attachToRecyclerView(RecyclerView rv) {
        if (rv == null) return;

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(rv.getContext());
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(this);
    }

    /**
     * 绑定Recyclerview
     * 并设置布局管理器，为空时使用默认的线性布局管理器
     * @param rv 要绑定的列表
     */
    public void attachToRecyclerView(RecyclerView rv, RecyclerView.LayoutManager linearLayoutManager) {
        if (rv == null) return;

        // A null layout manager falls back to the linear default.
        if (linearLayoutManager == null) {
            attachToRecyclerView(rv);
            return;
        }

        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(this);
    }

    /**
     * 设置数据
     * diff 对比更新，或者完全刷新
     * @param items 加载项
     * @param completeRefresh 全部刷新：使用 notifyDataSetChanged 一次性刷新
     */
    public void setItems(List<AdapterItemWrapper> items, boolean completeRefresh) {
        if (items == null) return;

        // Registration runs before any notify call, so onCreateViewHolder can already resolve
        // every type in the new list.
        for (AdapterItemWrapper model : items) {
            if (model == null) {
                continue;
            }

            Class<? extends BaseContentVH> viewHolderClass = model.getViewHolderClass();
            if (viewHolderClass != null) {
                viewHolderArray.put(model.getItemType(), viewHolderClass);
            }
        }

        // A full refresh swaps the list and redraws everything with no animation.
        if (completeRefresh) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
            return;
        }

        // The diff is computed while this.items still holds the old entries, because DiffCallback
        // keeps the list reference, and clearing first would make the old list look empty.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, items));
        diffResult.dispatchUpdatesTo(this);
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * 设置数据
     * diff 对比更新
     * 使用自定义的比较
     * @param items 加载项
     */
    public void setItems(List<AdapterItemWrapper> items, DiffCallback transet) {
        if (items == null) return;

        for (AdapterItemWrapper model : items) {
            if (model == null) {
                continue;
            }

            Class<? extends BaseContentVH> viewHolderClass = model.getViewHolderClass();
            if (viewHolderClass != null) {
                viewHolderArray.put(model.getItemType(), viewHolderClass);
            }
        }

        // The caller's callback decides the diff; this list is only used to register holder
        // classes and becomes the new content.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(transet);
        diffResult.dispatchUpdatesTo(this);
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemCallback(BaseContentVH.Callback itemCallback) {
        this.itemCallback = itemCallback;
    }

    private boolean isEmptyData() {
        return items.isEmpty();
    }

    public void updateViewInPosition(int postion) {
        notifyItemChanged(postion);
    }

    public void removeItemPosition(int position) {
        if (isEmptyData()) return;

        // Removes by index; the caller must pass an index within the list.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 移出 position 的数据
     * 外部删除视图的时候一般是涉及到多个选中的item移除，使用此方法
     * 注意：删除的数据先转为数据，然后单独从数据列表中移除
     * 而不是索引倒叙的删除
     *
     * @see #removeItemPosition(int)
     */
    public void removeItemPosition(int[] position) {
        if (isEmptyData() || position == null) return;

        // 收集position位置的视图数据
        List<AdapterItemWrapper> removeItems = new ArrayList<>();
        for (int index : position) {
            // Out-of-range indices are skipped rather than thrown.
            if (index < 0 || index >= items.size()) {
                continue;
            }
            // Indices are turned into entries first so earlier removals cannot shift later
            // indices: removing 1 and 3 from five items drops the second and fourth.
            removeItems.add(items.get(index));
        }

        // 在副本上移除，以便和旧列表做 diff
        List<AdapterItemWrapper> remainItems = new ArrayList<>(items);
        // removeAll uses equals, and AdapterItemWrapper does not override it, so this removes by
        // reference, including every repeated reference to a chosen entry.
        remainItems.removeAll(removeItems);

        // A diff update animates the removals against the current list.
        setItems(remainItems, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries render as blank rows.
        if (items.get(position) == null) {
            return ITEM_BLANK;
        }
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseContentVH<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_BLANK) {
            return new BlankHolder(context, parent);
        }

        // A type with no registered class falls back to a blank row.
        Class<? extends BaseContentVH> baseVhClass = viewHolderArray.get(viewType);
        if (baseVhClass == null) {
            return new BlankHolder(context, parent);
        }

        try {
            // The holder class needs a public constructor taking Context and ViewGroup, since
            // getConstructor finds only public ones.
            Constructor<?> constructor = baseVhClass.getConstructor(Context.class, ViewGroup.class);
            BaseContentVH<?> baseContentVH = (BaseContentVH<?>) constructor.newInstance(context, parent);
            baseContentVH.setCallback(itemCallback);
            baseContentVH.setItemChangeListener(itemChangeListener);
            return baseContentVH;
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached when reflection fails, so a bad holder class shows a blank row instead of
        // crashing.
        return new BlankHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseContentVH<?> holder, int position) {
        // Guards the empty list; otherwise position must be in range.
        if (isEmptyData()) return;
        holder.bindView(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    /**
     * Routes a holder's change request: a removal drops that index, anything else redraws it.
     */
    private final BaseContentVH.NotifiItemChangeListener itemChangeListener = (isRemove, position, item) -> {
        if (isRemove) {
            removeItemPosition(position);
            return;
        }

        updateViewInPosition(position);
    };

    /**
     * Inflates the blank layout through the parent's default constructor and binds nothing.
     */
    public static class BlankHolder extends BaseContentVH<Object> {

        public BlankHolder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public void bindView(int position, AdapterItemWrapper<Object> item) {
        }
    }


    /**
     * Diff callback comparing two wrapper lists by areSameData.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private final List<AdapterItemWrapper> listPre;
        private final List<AdapterItemWrapper> listCur;

        public DiffCallback(List<AdapterItemWrapper> listPre, List<AdapterItemWrapper> listCur) {
            this.listPre = listPre;
            this.listCur = listCur;
        }

        @Override
        public int getOldListSize() {
            if (listPre == null) return 0;
            return listPre.size();
        }

        @Override
        public int getNewListSize() {
            if (listCur == null) return 0;
            return listCur.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if (listPre == null || listCur == null) return false;

            AdapterItemWrapper src = listPre.get(oldItemPosition);
            AdapterItemWrapper target = listCur.get(newItemPosition);
            return AdapterItemWrapper.areSameData(src, target);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents always count as unchanged, so matched rows get no change notification;
            // redraws need notifyItemChanged or a full refresh.
            return true;
        }

    }
}
