/*
 * Loads a theme bag and narrows it to the requested materials for a single Callback. load checks
 * connectivity first and then requests the bag. On success the response is parsed through
 * ThemeBagParser and filtered by the param's material IDs, and the filtered list is delivered from
 * onResult. Offline, API and business errors all report the same localized network-error text, and
 * a null callback simply drops every result.
 */
package com.lanredor.makeupselfie.operating.loader;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.net.APIException;
import com.lanredor.makeupcore.net.BaseApiCallback;
import com.lanredor.makeupcore.net.BaseResponse;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryBean;
import com.lanredor.makeupselfie.operating.api.ThemeBagParser;
import com.lanredor.makeupselfie.operating.api.ThemeBagRequest;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class ThemeBagLoader {
    private Callback callback;

    public ThemeBagLoader(Callback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the order of IDs, not of concretes, and adds a concrete once for each matching ID: IDs
     * ["b","a","b"] over [a,b,c] gives [b,a,b]. A null IDs array copies every concrete, an empty
     * concretes list gives an empty list, and each ID must be non-null because equals is called on
     * it.
     */
    private List<ThemeMakeupConcrete> filterConcretes(List<ThemeMakeupConcrete> concretes, String[] IDs) {
        List<ThemeMakeupConcrete> filteredList = new ArrayList<>();
        if (!ListUtil.isEmpty(concretes)) {
            if (IDs == null) {
                filteredList.addAll(concretes);
                return filteredList;
            }

            for (String id : IDs) {
                for (ThemeMakeupConcrete concrete : concretes) {
                    if (id.equals(concrete.getMakeupId())) {
                        filteredList.add(concrete);
                    }
                }
            }
        }
        return filteredList;
    }

    public void load(H5Param param) {
        // Fails fast without sending a request when offline, with the same message used for server
        // errors.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getApplication())) {
            if (callback != null) {
                callback.onError(errorMessage);
            }
            return;
        }

        final ThemeBagLoader loader = this;

        new ThemeBagRequest().requestBag(param.getBagId(), new BaseApiCallback<BaseResponse<ThemeMakeupCategoryBean>>() {
            // Stays null until onSuccess assigns it, so if onResult runs without a preceding
            // onSuccess, null is passed on to the callback.
            private List<ThemeMakeupConcrete> concretes;

            @Override
            public void onSuccess(int statusCode, BaseResponse<ThemeMakeupCategoryBean> response) {
                super.onSuccess(statusCode, response);
                List<ThemeMakeupConcrete> list = ThemeBagParser.parseConcretes(response.getData());
                concretes = loader.filterConcretes(list, param.getMaterialIDs());
            }

            @Override
            public void onResult(int statusCode, BaseResponse<ThemeMakeupCategoryBean> response) {
                super.onResult(statusCode, response);
                if (loader.callback != null) {
                    loader.callback.onConcretesLoaded(concretes);
                }
            }

            @Override
            public void onErrorReceived(APIException e) {
                super.onErrorReceived(e);
                if (loader.callback != null) {
                    loader.callback.onError(loader.errorMessage);
                }
            }

            @Override
            public void onBusinessError(int businessCode, String msg) {
                super.onBusinessError(businessCode, msg);
                if (loader.callback != null) {
                    loader.callback.onError(loader.errorMessage);
                }
            }
        });
    }

    /**
     * Field initializers run during construction wherever they appear, so the string resource is
     * resolved when the loader is built.
     */
    private String errorMessage = BaseApplication.getApplication().getString(BlinkHub.string.error_network);

    public interface Callback {
        void onError(String msg);
        void onConcretesLoaded(List<ThemeMakeupConcrete> concreates);
    }
}
