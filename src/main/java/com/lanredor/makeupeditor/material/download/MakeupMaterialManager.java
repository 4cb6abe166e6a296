/*
 * Fetches the material list from the server and reconciles it with the local material table under
 * a shared lock, then starts a download for every new or newer entry. Flagged local materials are
 * unflagged first, and their unfinished downloads are reset to INIT. Server entries without a
 * download URL are skipped. Known entries whose local version is at least the server's are only
 * rewritten in place. The rest are stored with state INIT and handed to MaterialDownloadTask.
 */
package com.lanredor.makeupeditor.material.download;

import android.text.TextUtils;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialApi;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材管理器
 */
public class MakeupMaterialManager {

    private static final String TAG = "Debug_j";

    private static MakeupMaterialManager instance = new MakeupMaterialManager();

    /**
     * Public, so any code that locks on it is serialized with the reconciliation in onSuccess.
     */
    public static final Object LOCK = new Object();

    public static MakeupMaterialManager getInstance() {
        return instance;
    }

    /**
     * 拉取素材数据
     */
    public void fetchMaterials() {
        new MakeupMaterialApi().loadMaterialById("", new ApiDataCallback<MakeupMaterialBean>() {
            @Override
            public void onFailure(int code, String data, String requestUrl) {
                // Failure only logs; the local table and download states are left untouched.
                super.onFailure(code, data, requestUrl);
                Debug.warning(TAG, "MakeupMaterialApi requestMakeupMaterial onFailure");
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<MakeupMaterialBean> resultList) {
                super.onSuccess(statusCode, resultList);
                // The whole read-modify-write of the table, and the download starts, run while
                // holding LOCK.
                synchronized (LOCK) {
                    List<ThemeMakeupMaterial> materialList = ThemeMaterialRepo.listByFlag(true);
                    if (materialList != null && materialList.size() > 0) {//如果旧素材是推荐素材，且下载未完成，则需要状态重置为INIT
                        for (ThemeMakeupMaterial m : materialList) {
                            m.setIsRecommend(false);
                            if (DownloadStateHelper.getDownloadState(m) != DownloadState.FINISH) {
                                DownloadStateHelper.setDownloadState(m, DownloadState.INIT);
                            }
                        }
                        // Written back as one batch before the server entries are processed, so
                        // the lookups below see the cleared flags.
                        ThemeMaterialRepo.insertOrReplaceAll(materialList);
                    }

                    List<ThemeMakeupMaterial> changedMaterialList = new ArrayList<>();
                    for (MakeupMaterialBean materialBean : resultList) {
                        // Null entries in the response are skipped.
                        if (materialBean == null) {
                            continue;
                        }
                        // Entries with an empty or null download URL are neither stored nor
                        // downloaded.
                        if (!TextUtils.isEmpty(materialBean.getDown_url())) {

                            ThemeMakeupMaterial themeMaterial = ThemeMaterialRepo.findById(materialBean.getMaterial_id());//本地是否有该素材
                            if (themeMaterial == null) {//本地没有，正常插入
                                themeMaterial = materialBean.convertDBEntity();
                                // New rows get their native position through PartPosition and use
                                // the material id, as text, as their statistics id.
                                themeMaterial.setNativePosition(PartPosition.get(materialBean.getPosition()).getNativeValue());
                                themeMaterial.setStaticsId(String.valueOf(materialBean.getMaterial_id()));
                            } else {//素材已存在
                                // Read before updateDBEntity, which is given the local row and may
                                // overwrite its fields.
                                int oldVersion = themeMaterial.getUpdateVersion();
                                materialBean.updateDBEntity(themeMaterial);
                                // Example: local version 3 and server version 2 leaves the row
                                // saved, keeps its finished state and starts no download; local 2
                                // and server 3 resets the state to INIT and queues the material.
                                if (oldVersion >= materialBean.getUpdate_version()) {//本地素材版本>=服务器版本，覆盖一下数据
                                    if (DownloadStateHelper.getDownloadState(themeMaterial) != DownloadState.FINISH) {
                                        DownloadStateHelper.setDownloadState(themeMaterial, DownloadState.INIT);
                                    }
                                    ThemeMaterialRepo.updateMaterial(themeMaterial);
                                    continue;
                                } else {//本地素材版本<服务器版本，重置下载状态
                                    DownloadStateHelper.setDownloadState(themeMaterial, DownloadState.INIT);
                                }
                            }
                            changedMaterialList.add(themeMaterial);
                        }
                    }
                    // New and outdated rows are stored in one batch before any download starts.
                    ThemeMaterialRepo.insertOrReplaceAll(changedMaterialList);
                    //下载所有素材
                    for (ThemeMakeupMaterial material : changedMaterialList) {
                        // Each download is started without a listener, still inside the lock.
                        MaterialDownloadTask downloadTask = new MaterialDownloadTask(material);
                        downloadTask.download();
                    }
                }
            }
        });
    }
}
