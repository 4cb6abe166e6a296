/*
 * Base presenter that holds its view through a WeakReference, so getView returns null once the
 * view is collected.
 */
package com.lanredor.makeupcore.presenter;

import java.lang.ref.WeakReference;

/**
 * @param <MvpView> 依赖的视图
 */

public abstract class BasePresenter<MvpView> {
    private WeakReference<MvpView> view;

    public BasePresenter(MvpView view) {
        this.view = new WeakReference<MvpView>(view);
    }

    public MvpView getView() {
        return this.view.get();
    }
}
