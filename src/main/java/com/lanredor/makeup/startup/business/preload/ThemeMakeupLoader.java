/*
 * Loads makeup materials at startup. Local materials are parsed on a background thread, then
 * remote selfie, AR, normal theme and special theme categories are requested, and each result is
 * synced into the editor's stores under a lock. fetchMissing only repeats requests whose success
 * flag in ThemeMakeupPrefs is unset, while loadAll requests everything. Requests that go through
 * shouldSkipLoad wait for local parsing and a network connection, and theme responses are dropped
 * while MakeupTaskRegistry has tasks for that category type. A same-named class in the editor
 * package supplies the local loading, which is why it is written out in full.
 */
package com.lanredor.makeup.startup.business.preload;

import android.content.Context;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.net.APIException;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApiCallback;
import com.lanredor.makeupcore.net.BaseResponse;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupeditor.material.download.MakeupMaterialManager;
import com.lanredor.makeupeditor.material.download.MakeupTaskRegistry;
import com.lanredor.makeupeditor.material.local.part.LocalMaterialParseUtil;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialApi;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupApi;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryWrapperBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMaterialSync;
import com.lanredor.makeupeditor.material.thememakeup.util.RegionChecker;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPreloader;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.lanredor.makeupselfie.camera.ar.model.ArCategory;

import java.util.ArrayList;
import java.util.List;

public class ThemeMakeupLoader {
    private static final String logTag = "Debug_a";

    public void preload() {
        // All steps run in this one background task, so fetchMissing starts only after both local
        // loads return, and the requests that check shouldSkipLoad see the result of the local
        // parse.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                LocalMaterialParseUtil.loadLocalMaterials();
                com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader.loadLocalData();
                fetchMissing();
            }
        });
    }

    /**
     * 获取因为某些原因未成功获取到的数据，
     * 方法更倾向于请求失败后重新请求，结合ThemeMakeupPrefs来判断是否需要重新进行拉取
     */
    public void fetchMissing() {
        // Called on every pass, with no success flag checked first.
        MakeupMaterialManager.getInstance().fetchMaterials();

        if (!ThemeMakeupPrefs.isSelfieMaterialSuccess()) {
            Debug.info(logTag, "getRequestSelfieMaterialSuccess=false...requestSelfieMaterial");
            requestSelfieMaterial();
        }

        ArCategory[] categories = ArCategory.values();

        // Only single-type AR categories get their own request; requestArMaterial has no
        // shouldSkipLoad check, so these go out even before local data is parsed or without a
        // network.
        for (ArCategory category : categories) {
            if (category.isSingleType()) {
                int type = category.getType();
                if (!ThemeMakeupPrefs.isArCategorySuccess(type)) {
                    requestArMaterial(type);
                }
            }
        }

        if (!ThemeMakeupPrefs.isCategorySuccess()) {
            Debug.info(logTag, "getRequestCategorySuccess=false...requestThemeMakeup");
            requestThemeMakeup();
        }

        ThemeMakeupCategory.Type[] types = ThemeMakeupCategory.Type.values();

        // Only AR and INFLUENCER are special here; requestSpecialThemeMakeup also skips the
        // shouldSkipLoad check, and for INFLUENCER outside North America it returns without any
        // request.
        for (ThemeMakeupCategory.Type type : types) {
            if (type == ThemeMakeupCategory.Type.AR || type == ThemeMakeupCategory.Type.INFLUENCER) {
                if (!ThemeMakeupPrefs.isSpecialCategorySuccess(type.getValue())) {
                    Debug.info(logTag, "getRequestSpecialCategorySuccess=false...requestSpecialThemeMakeup:" + type);
                    requestSpecialThemeMakeup(type);
                }
            }
        }
    }


    /**
     * 强制加载所有数据
     */
    public void loadAll() {
        // Ignores ThemeMakeupPrefs; the AR and special groups are each gated once by
        // shouldSkipLoad before their loops.
        requestSelfieMaterial();
        requestArCategories();
        requestThemeMakeup();
        requestSpecialThemeMakeups();
    }


    /**
     * 加载自拍素材
     */
    private void requestSelfieMaterial() {
        if (shouldSkipLoad()) return;

        new MakeupMaterialApi().loadSelfieMaterials(
                new BaseApiCallback<BaseResponse<List<MakeupMaterialBean>>>() {
                    @Override
                    public void onSuccess(int responseCode, BaseResponse<List<MakeupMaterialBean>> response) {
                        super.onSuccess(responseCode, response);
                        // Holding MakeupMaterialManager.LOCK keeps this sync from running
                        // alongside other code that takes the same lock.
                        synchronized (MakeupMaterialManager.LOCK) {
                            final List<MakeupMaterialBean> beanList = response.getData();
                            ThemeMaterialSync.syncSelfieMaterials(beanList);
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        super.onFailure(status, msg);
                        Debug.error(logTag, "onAPIError()... code = [" + status + "], msg = [" + msg + "]");
                    }

                    @Override
                    public void onApiError(APIException exception) {
                        super.onApiError(exception);
                        Debug.error(logTag, "requestSelfieMaterial,onException()..." + exception);
                    }
                });
    }

    /**
     * 加载全部ar相关类别的素材
     */
    private void requestArCategories() {
        if (shouldSkipLoad()) return;

        for (ArCategory category : ArCategory.values()) {
            if (category.isSingleType()) {
                requestArMaterial(category.getType());
            }
        }
    }

    /**
     * 通过接口获取某个具体ar类型的素材
     *
     * @param type ar类型
     */
    private void requestArMaterial(final int type) {
        // The success override receives the whole list, which is synced for this one type only.
        new MakeupMaterialApi().loadSingleMaterial(type, new ApiDataCallback<MakeupMaterialBean>() {
            @Override
            public void onSuccess(int responseCode, ArrayList<MakeupMaterialBean> beanList) {
                super.onSuccess(responseCode, beanList);
                ThemeMaterialSync.syncTypeMaterials(type, beanList);
            }

            @Override
            public void onApiError(APIException exception) {
                super.onApiError(exception);
                Debug.error(logTag, "requestArSingleItem,onException()..." + exception);
            }
        });
    }

    /**
     * 获取普通ThemeMakeup分类并预加载
     */
    private void requestThemeMakeup() {
        if (shouldSkipLoad()) return;

        new ThemeMakeupApi().getMakeupBag(new ApiDataCallback<ThemeMakeupCategoryWrapperBean>() {
            @Override
            public void onSuccess(int responseCode, ThemeMakeupCategoryWrapperBean result) {
                super.onSuccess(responseCode, result);

                synchronized (ThemeMakeupCategorySync.normalLock) {
                    // While tasks for NORMAL are registered the whole response is dropped: nothing
                    // is synced or preloaded and no retry is made here.
                    if (MakeupTaskRegistry.getInstance().hasTasks(ThemeMakeupCategory.Type.NORMAL)) {
                        return;
                    }

                    ThemeMakeupCategorySync.syncNormalCategories(result);
                    ThemeMakeupPreloader.preloadNormalCategory();
                }
            }

            @Override
            public void onApiError(APIException exception) {
                super.onApiError(exception);
                Debug.error(logTag, "requestThemeMakeup,onException()..." + exception);
            }
        });
    }

    /**
     * 请求所有特殊化妆分类（AR和网红）
     */
    private void requestSpecialThemeMakeups() {
        if (shouldSkipLoad()) return;

        for (ThemeMakeupCategory.Type type : ThemeMakeupCategory.Type.values()) {
            // Special types are exactly AR and INFLUENCER, the same test fetchMissing uses.
            boolean isSpecial = (type == ThemeMakeupCategory.Type.AR || type == ThemeMakeupCategory.Type.INFLUENCER);
            if (isSpecial) requestSpecialThemeMakeup(type);
        }
    }

    /**
     * 获取某一个特殊化妆分类，网红分类会预加载具体素材
     */
    private void requestSpecialThemeMakeup(final ThemeMakeupCategory.Type type) {
        final boolean isInfluencer = type == ThemeMakeupCategory.Type.INFLUENCER;
        // INFLUENCER is requested only inside North America as judged by RegionChecker; AR has no
        // region limit.
        if (isInfluencer && !RegionChecker.isNorthAmerica()) {
            final String logIdent = "[" + type + "]";
            Debug.warning(logTag, "requestSpecialThemeMakeup..." + logIdent + " return");
            return;
        }

        ThemeMakeupApi api = new ThemeMakeupApi();
        api.getSpecialMakeup(type.getValue(), new ApiDataCallback<ThemeMakeupCategoryWrapperBean>() {
            @Override
            public void onSuccess(int responseCode, ThemeMakeupCategoryWrapperBean result) {
                super.onSuccess(responseCode, result);
                synchronized (ThemeMakeupCategorySync.typeLock) {
                    // A registered task for this type drops the response; typeLock is one lock
                    // shared by both special types, so their syncs never overlap.
                    if (MakeupTaskRegistry.getInstance().hasTasks(type)) {
                        return;
                    }

                    List<ThemeMakeupCategory> categories =
                            ThemeMakeupCategorySync.syncCategoriesByType(type, result);

                    // Only influencer categories have their concrete lists preloaded; AR
                    // categories are synced and left as they are.
                    if (isInfluencer) {
                        for (ThemeMakeupCategory category : categories) {
                            ThemeMakeupPreloader.preloadConcreteList(category.getConcreteList());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onApiError(APIException exception) {
                super.onApiError(exception);
                Debug.error(logTag, "requestSpecialThemeMakeup:" + type + ",onException()..." + exception);
            }
        });
    }

    /**
     * True when an online request must wait; used by the selfie, normal theme and bulk AR and
     * special loaders, not by the single-item requests.
     */
    private boolean shouldSkipLoad() {
        // Local parsing is checked before the network, so with neither ready only the parsing
        // warning is logged.
        if (!com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupLoader.isLocalDataParsed()) {
            Debug.warning(logTag, "inner theme makeup is parsing...loadOnlineThemeMakeup wait");
            return true;
        }

        Context context = MakeupApplication.getAppContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Debug.warning(logTag, "loadOnlineThemeMakeup...net connection error");
            return true;
        }

        return false;
    }
}
