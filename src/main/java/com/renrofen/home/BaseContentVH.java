/*
 * Base RecyclerView holder for BaseContentAdapter. Holders are built reflectively through the
 * (Context, ViewGroup) constructor. The adapter then sets the click callback and item-change
 * listener on them before binding. Subclasses inflate a layout by id, with 0 falling back to a
 * blank layout, and fill it in bindView.
 */
package com.renrofen.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;

/**
 * 基础的VH类
 *
 * @param <DATA> 绑定的数据类型
 */
public abstract  class BaseContentVH<DATA> extends RecyclerView.ViewHolder {
    protected Context context;
    protected Callback callback;
    protected NotifiItemChangeListener itemChangeListener;

    public BaseContentVH(Context context, ViewGroup parent) {
        // Layout id 0 selects the blank layout, so this constructor gives an empty row.
        this(context, parent, inflate(context, parent, (int) 0));
    }

    protected BaseContentVH(Context context, ViewGroup parent, int layoutId) {
        this(context, parent, inflate(context, parent, layoutId));
    }

    public BaseContentVH(Context context, ViewGroup viewgroup, View view) {
        super(view);
        this.context = context;
    }

    /**
     * view 加载，layoutId 为 0 时使用空白布局
     */
    public static View inflate(Context context, ViewGroup parent, int layoutId) {
        // Zero is read as "no layout" and replaced by the blank one.
        if (layoutId == 0) {
            layoutId = R.layout.blank;
        }
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public abstract void bindView(int position, AdapterItemWrapper<DATA> item);


    /**
     * 获取databinding
     */
    public <T extends ViewDataBinding> T getItemBinding() {
        // Works only if itemView came from a data-binding layout; the result is cast to whatever
        // binding type the caller expects.
        return DataBindingUtil.bind(itemView);
    }

    /**
     * item 视图反馈
     * 通知外部更新或删除item
     */
    public interface NotifiItemChangeListener {
        /**
         * item 数据变化
         * @param isRemove 是否要移除
         * @param position 监听到变化的position索引
         * @param item 需要处理的数据类型
         */
        void onItemChange(boolean isRemove, int position, AdapterItemWrapper<?> item);
    }

    /**
     * 获取变化监听器
     */
    public NotifiItemChangeListener getItemChangeListener() {
        return itemChangeListener;
    }

    /**
     * 设置变化监听
     */
    public void setItemChangeListener(NotifiItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * 设置事件回调
     */
    public interface Callback {

        /**
         * 对数据点击，不处理特殊化布局的事件
         */
        void onItemClick(int position, AdapterItemWrapper<?> itemData);

        /**
         * 对不同类型的点击的处理
         */
        void onItemClick(int position, AdapterItemWrapper<?> itemData, int targetViewId);

        /**
         * 对同一类型的数据进行特殊处理
         * 单独的view点击
         */
        void onItemClick(int position, AdapterItemWrapper<?> itemData, View targetView);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
