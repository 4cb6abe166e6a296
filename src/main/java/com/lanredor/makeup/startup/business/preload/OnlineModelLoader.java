/*
 * Starts two background network requests that run only when a location is already cached. One
 * fetches pop-up text and only logs it. The other picks the online model whose version range fits
 * this app and saves its URL to EditorConfig.
 */
package com.lanredor.makeup.startup.business.preload;

import android.content.Context;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeup.api.OnlineModelApi;
import com.lanredor.makeup.api.PopTextApi;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupcore.bean.ModelBean;
import com.lanredor.makeupcore.bean.ResultModelBean;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupeditor.config.EditorConfig;

import java.util.List;

public class OnlineModelLoader {

    public static void loadPopText() {
        Context context = MakeupApplication.getAppContext();
        if (!NetworkUtils.isNetworkAvailable(context)
                || !LocationCache.hasGotLocation()) {
            return;
        }

        new PopTextApi().request(new ApiDataCallback() {
            @Override
            public void onFailure(int statusCode, String text) {
                super.onFailure(statusCode, text);
                Debug.info("hsl", "loadMainPop=====text====" + text);
            }

            @Override
            public void onResponse(int statusCode, Object result) {
                // Every response, successful or not, is cast to String and passed through
                // onFailure, so both paths end in the same log line and nothing is stored.
                onFailure(statusCode, (String) result);
            }
        });
    }

    /**
     * Unlike loadPopText this requires Wi-Fi, not just any connection.
     */
    public static void loadOnlineModels() {
        // WiFi连接且已获取定位时请求；模式为2时还需开启在线模型开关
        Context context = MakeupApplication.getAppContext();
        if (!NetworkUtils.isConnectedWifi(context)
                || !LocationCache.hasGotLocation()
                || (EditorConfig.getMode() == 2 &&
                !EditorConfig.isFlagSet(EditorConfig.ONLINE_MODEL_FLAG))) {
            return;
        }

        OnlineModelApi api = new OnlineModelApi();
        api.request(new ApiDataCallback<ResultModelBean>() {
            @Override
            public void onSuccess(int statusCode, ResultModelBean result) {
                // Only a code of 1 counts as success; any other code is dropped without a log, and
                // a null or empty list saves nothing.
                if (result.getCode() == 1) {
                    Debug.info("Debug_", "OnlineModelApi  success===" + result);
                    List<ModelBean> datas = result.getData();
                    if (datas == null) {
                        return;
                    }

                    // The first model for which VersionUtil.isVersionSupported(max, min) is true has its URL
                    // saved. Later matches are ignored.
                    for (ModelBean data : datas) {
                        if (VersionUtil.isVersionSupported(data.getMaxversion(), data.getMinversion())) {
                            EditorConfig.saveModelUrl(data.getUrl());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onException(int code, String json, String errorMsg) {
                super.onException(code, json, errorMsg);
                Debug.info("Debug_", "OnlineModelApi  failure===statusCode==" + code + "=text=" + json);
            }
        });
    }
}
