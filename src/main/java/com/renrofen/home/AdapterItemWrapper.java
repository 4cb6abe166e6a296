/*
 * Generic list entry that pairs a data value with an item type and the view-holder class used to
 * show it. The adapter reads the type and class to register holders. The static comparison decides
 * whether two entries stand for the same row during a diff.
 */
package com.renrofen.home;

import android.text.TextUtils;

public class AdapterItemWrapper<DATA> {
    public AdapterItemWrapper() {
    }

    public AdapterItemWrapper(DATA data) {
        this.data = data;
    }

    protected DATA data;

    /**
     * Also the adapter's view type; type 0 is the adapter's blank type, so an entry of type 0
     * always gets a blank holder.
     */
    private int itemType;
    private Class<? extends BaseContentVH> viewHolder;

    /**
     * 判断是不是同一个数据
     * 不同类型的数据判定不同
     * 同类型的数据 按照业务处理
     * @param oldOne 旧数据
     * @param newOne 新数据
     * @return 是否为同一个数据
     */
    public static boolean areSameData(AdapterItemWrapper oldOne, AdapterItemWrapper newOne) {
        // Two nulls count as the same row; a single null never does.
        if (oldOne == null && newOne == null) {
            return true;
        }

        if (oldOne == null || newOne == null) {
            return false;
        }

        if (oldOne.getItemType() != newOne.getItemType()) {
            return false;
        }

        // An entry without a view-holder class never matches anything, even itself.
        if (oldOne.getViewHolderClass() == null || newOne.getViewHolderClass() == null) {
            return false;
        }

        // With no data on either side, entries match by view-holder class name alone.
        if (oldOne.getData() == null && newOne.getData() == null) {
            return TextUtils.equals(oldOne.getViewHolderClass().getName(), newOne.getViewHolderClass().getName());
        }

        if (oldOne.getData() == null) {
            return false;
        }

        if (newOne.getData() == null) {
            return false;
        }


        // Both entries carry data, so they match only if their holder class names are equal and
        // the old data's equals accepts the new data.
        return TextUtils.equals(oldOne.getViewHolderClass().getName(), newOne.getViewHolderClass().getName()) && oldOne.getData().equals(newOne.getData());
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public Class<? extends BaseContentVH> getViewHolderClass() {
        return viewHolder;
    }

    public void setViewHolder(Class<? extends BaseContentVH> viewHolder) {
        this.viewHolder = viewHolder;
    }
}
