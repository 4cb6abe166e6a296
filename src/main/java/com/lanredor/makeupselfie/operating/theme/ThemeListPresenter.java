/*
 * Connects a ThemeListContract.Callback view to a ThemeBagLoader. The constructor wraps the view
 * in a ThemeBagLoader.Callback and creates one loader with it. loadTheme then starts a load whose
 * error or concrete list reaches whichever view getView returns at delivery time.
 */
package com.lanredor.makeupselfie.operating.theme;

import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupselfie.operating.loader.ThemeBagLoader;

import java.util.List;

public class ThemeListPresenter extends BasePresenter<ThemeListContract.Callback> {
    private ThemeBagLoader.Callback callbackAdapter;
    private ThemeBagLoader loader;

    public ThemeListPresenter(ThemeListContract.Callback callback) {
        super(callback);
        final ThemeListPresenter presenter = this;

        // Forwards loader results to the view. Results are dropped while no view is attached.
        callbackAdapter = new ThemeBagLoader.Callback() {
            @Override
            public void onError(String msg) {
                ThemeListContract.Callback view = presenter.getView();
                if (view == null) {
                    return;
                }
                view.onError(msg);
            }

            @Override
            public void onConcretesLoaded(List<ThemeMakeupConcrete> concreates) {
                ThemeListContract.Callback view = presenter.getView();
                if (view == null) {
                    return;
                }
                view.onConcretesLoaded(concreates);
            }
        };
        loader = new ThemeBagLoader(callbackAdapter);
    }

    public void loadTheme(H5Param param) {
        // Each call starts a separate request through the same loader, and each request delivers
        // its own result through callbackAdapter.
        loader.load(param);
    }
}
