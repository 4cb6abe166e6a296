/*
 * Downloads one material's zip through DownloadManager into MATERIAL_DIR under the material id,
 * then unzips it into the external files root and deletes the zip. Along the way it keeps the
 * material's DownloadState and progress in step, posts a MaterialDownloadEvent on each change, and
 * forwards results to an optional DownloadListener. A failed unzip goes back to INIT and reaches
 * the listener as onError. The task stays in MaterialDownloadRegistry from download until its
 * final callback.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.network.download.DownloadListener;
import com.lanredor.makeupcore.network.download.DownloadManager;
import com.lanredor.makeupcore.network.download.DownloadTask;
import com.lanredor.makeupcore.util.ZipUtil;
import com.lanredor.makeupeditor.configuration.MaterialStorage;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MaterialDownloadTask {

    /**
     * Built once at class load from the external files root.
     */
    private static final String MATERIAL_DIR = MaterialStorage.EXTERNAL_FILES.getRootPath() + "materials/download/";
    private static final String TAG = "Debug_e";

    private ThemeMakeupMaterial material;
    private DownloadTask downloadTask;

    public MaterialDownloadTask(ThemeMakeupMaterial material) {
        this.material = material;
    }

    private boolean ensureDownloadDir() {
        File file = new File(MATERIAL_DIR);
        return file.exists() || file.mkdirs();
    }

    /**
     * Without a listener, only the material state and the events are updated.
     */
    public void download() {
        download( null);
    }

    /**
     * The task registers before the manager call, but cancel has no effect until downloadTask is
     * assigned by that call.
     */
    public void download(final DownloadListener listener) {
        ensureDownloadDir();

        MaterialDownloadRegistry.getInstance().register(this);

        String fromUrl = material.getDownUrl();
        // The save path is the directory plus the material id, so materialId m1 is saved as
        // materials/download/m1 under the root.
        String toPath = MATERIAL_DIR + material.getMaterialId();

        // Only a material in INIT is reset to DOWNLOADING at 0 and posted; any other state keeps
        // its progress.
        if (DownloadStateHelper.getDownloadState(material) == DownloadState.INIT) {
            DownloadStateHelper.setDownloadState(material,DownloadState.DOWNLOADING);
            DownloadStateHelper.setProgress(material,0);  //先设置进度为0
            EventBus.getDefault().post(new MaterialDownloadEvent(material)); //先抛一次，UI刷新为灵动数字进度0%
        }

        downloadTask = DownloadManager.getInstance().download(fromUrl, toPath, new DownloadListener() {

            @Override
            public void onProgress(DownloadTask task, double progress) {
                // The progress is cut to a whole number, so 42.9 is stored as 42.
                DownloadStateHelper.setProgress(material, (int) progress);  //保存进度
                EventBus.getDefault().post(new MaterialDownloadEvent(material));
                DownloadListener callback = listener;
                if (callback != null) {
                    callback.onProgress(task, progress);
                }
            }

            @Override
            public void onError(DownloadTask task) {
                Debug.error(TAG, "onException()" +
                        "... materialId=" + material.getMaterialId() +
                        ",title=" + material.getTitle() +
                        ",task = [" + task + "]");

                // The material is reset to INIT at 0 so observers and the next download start
                // over. The registry entry goes last, after the listener is called.
                DownloadStateHelper.setDownloadState(material,DownloadState.INIT);
                DownloadStateHelper.setProgress(material,0);
                EventBus.getDefault().post(new MaterialDownloadEvent(material));

                DownloadListener callback = listener;
                if (callback != null) {
                    callback.onError(task);
                }
                MaterialDownloadRegistry.getInstance().unregister(MaterialDownloadTask.this);
            }

            @Override
            public void onCancel(DownloadTask task) {
                Debug.warning(TAG, "onCancel()" +
                        "... materialId=" + material.getMaterialId() +
                        ",title=" + material.getTitle() +
                        ",task = [" + task + "]");

                DownloadStateHelper.setDownloadState(material,DownloadState.INIT);
                DownloadStateHelper.setProgress(material,0);
                EventBus.getDefault().post(new MaterialDownloadEvent(material));

                DownloadListener callback = listener;
                if (callback != null) {
                    callback.onCancel(task);
                }
                MaterialDownloadRegistry.getInstance().unregister(MaterialDownloadTask.this);
            }

            @Override
            public void onComplete(DownloadTask task) {
                String logInfo = "onFinish()... " +
                        "materialId=" + material.getMaterialId() +
                        ",title=" + material.getTitle() +
                        ",task = [" + task + "]. ";

                boolean success;

                // A non-null tag means this DownloadTask was already unzipped (the tag is set
                // below), so the material is marked FINISH without unzipping again.
                if (task.getTag() != null) {  //解压过
                    Debug.warning(TAG, logInfo + "material already mark finished.");
                    success = true;
                    DownloadStateHelper.setDownloadState(material,DownloadState.FINISH);
                    if (!material.getIsLocal()) {    //从网络获取重新下载打标
                        material.setIsNew(true);
                        material.setInsertOrder(System.currentTimeMillis());    //插入排序id
                    }
                } else {
                    //下载后解压并删除
                    String zipPath = task.getSavePath();
                    // Extracts into the external files root; where the files land depends on the
                    // paths stored inside the zip.
                    boolean unzipSuccess = ZipUtil.unzipFile(zipPath, MaterialStorage.EXTERNAL_FILES.getRootPath());
                    if (unzipSuccess) {
                        Debug.info(TAG, logInfo + "unZip success!");
                        FileUtils.deleteFileByPath(zipPath);
                        // The tag is set after a successful unzip, so a later onComplete for the
                        // same DownloadTask takes the first branch.
                        task.setTag(true);  //打标签
                        DownloadStateHelper.setDownloadState(material,DownloadState.FINISH);
                        if (!material.getIsLocal()) {    //从网络获取重新下载打标
                            material.setIsNew(true);
                            material.setInsertOrder(System.currentTimeMillis());    //插入排序id
                        }
                        // Saves the material after FINISH and the new/order flags are set, so the
                        // stored record matches the event posted below.
                        ThemeMaterialRepo.updateMaterial(material);
                        success = true;
                        EventBus.getDefault().post(new MaterialDownloadEvent(material));

                    } else {
                        Debug.warning(TAG, logInfo + "unZip failed!");
                        // The listener gets onError for a failed unzip. The material goes back to
                        // INIT with 0, as in onError.
                        FileUtils.deleteFileByPath(zipPath);
                        DownloadStateHelper.setDownloadState(material,DownloadState.INIT);
                        DownloadStateHelper.setProgress(material,0);
                        EventBus.getDefault().post(new MaterialDownloadEvent(material));
                        success = false;
                    }
                }

                DownloadListener callback = listener;
                if (callback != null) {
                    // A failed unzip reaches the listener as onError, so ConcreteDownloadTask
                    // counts it as a failure.
                    if (success) callback.onComplete(task);
                    else callback.onError(task);
                }
                MaterialDownloadRegistry.getInstance().unregister(MaterialDownloadTask.this);
            }
        });
    }

    /**
     * Does nothing before download has assigned downloadTask.
     */
    public void cancel() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

}
