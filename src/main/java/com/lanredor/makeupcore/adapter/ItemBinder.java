/*
 * Per-view-type layout choice and row binding, used by both adapters.
 */
package com.lanredor.makeupcore.adapter;

public interface ItemBinder<Type> {
    int getLayoutRes(int viewType);
    void bindView(ItemViewCache views, int position, Type data);
}
