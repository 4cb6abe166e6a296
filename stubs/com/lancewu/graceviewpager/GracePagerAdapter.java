// Stand-in for GraceViewPager (com.lancewu.graceviewpager), which no registry serves: a pager that
// shows the neighbouring pages beside the current one.
package com.lancewu.graceviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One page per item of a list; pages are rebuilt when the data changes. */
public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> dataList;
    private final Map<View, Integer> positions = new HashMap<>();
    private int currentItem;

    public GracePagerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    protected abstract View instantiateItemView(ViewGroup container, T data, int position);

    protected abstract void bindItemView(View pageView, T data, int position, boolean currentItem);

    /** The data position of a page, or -1 for a view that is no page. */
    public int getDataPosition(View page) {
        Integer position = positions.get(page);
        return position == null ? -1 : position;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T data = dataList.get(position);
        View view = instantiateItemView(container, data, position);
        bindItemView(view, data, position, position == currentItem);
        positions.put(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentItem = position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        positions.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
