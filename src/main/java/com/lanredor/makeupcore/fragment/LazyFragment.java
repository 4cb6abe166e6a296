/*
 * Fragment base that inflates getLayoutId, runs initView once per instance and holds loadData back
 * until the view exists and the user-visible hint is true, whichever happens second. loadData gets
 * true only on its first call. Each later visible hint, or view creation while visible, calls it
 * again with false.
 */
package com.lanredor.makeupcore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends BaseDialogFragment{

    protected boolean userVisible = false;
    private boolean viewCreated = false;
    private boolean firstLoad = true;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // With caching on, the first inflated root is returned by every later onCreateView. With
        // caching off, a fresh view is inflated, but initView does not run on it again.
        if (isCacheViewEnabled()) {
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
            view = rootView;
        } else {
            view = inflater.inflate(getLayoutId(), container, false);;
        }
        if (!viewCreated) {
            initView(view);
            viewCreated = true;
        }
        if (userVisible) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before the view exists, lazyLoad does nothing here, and onCreateView
        // runs it later because userVisible stays true.
        if (isVisibleToUser) {
            this.userVisible = true;
            lazyLoad();
        } else {
            this.userVisible = false;
        }
    }

    private void lazyLoad() {
        if (viewCreated) {
            loadData(firstLoad);
            if (firstLoad) {
                firstLoad = false;
            }
        }
    }

    protected abstract void initView(View view);

    protected abstract void loadData(boolean isFirstLoad);

    protected boolean isCacheViewEnabled() {
        return true;
    }

    protected abstract int getLayoutId();

}
