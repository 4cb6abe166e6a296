/*
 * Downloads every unfinished material of one recent makeup look and folds their outcomes into the
 * look's own download state and progress. start marks the look DOWNLOADING at 0, then selects
 * materials that are not FINISH and have a download URL; with none, progress is stepped to 100 and
 * the look finishes at once. Otherwise one MaterialDownloadTask runs per material, and its
 * callbacks update an averaged progress and an atomic completion count. When the count reaches the
 * number of materials, the look becomes FINISH, or INIT if any material failed or was cancelled.
 * The look is then saved through RecentMakeupRepo and a ConcreteUpdateEvent is posted.
 */
package com.lanredor.makeupeditor.material.download;

import android.text.TextUtils;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.network.download.DownloadTask;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 妆容整款下载任务，用于管理一整LOOK的材料下载
 */
public class RecentConcreteDownloadTask {

    private static final String TAG = "Debug_h";
    private RecentMakeupConcrete concrete;
    private DownloadListener listener;
    /**
     * totalCount is set before any download starts; finishedCount counts materials that ended by
     * completion, error or cancel; hasError records whether any of them did not complete.
     */
    private int totalCount;    private AtomicInteger finishedCount = new AtomicInteger(0);    private AtomicBoolean hasError = new AtomicBoolean(false);
    public RecentConcreteDownloadTask(RecentMakeupConcrete concrete) {
        this.concrete = concrete;
    }

    /**
     * Called once per ended material with its count. Example with 3 materials, the second failing:
     * counts 1 and 2 only post progress events; count 3 sets the look to INIT, saves it and
     * reports onError.
     */
    private void onDownloadCountChanged(int finishSize) {
        if (finishSize == getTotalCount()) {
            if (hasError.get()) {
                Debug.error(TAG, "CustomConcreteDownloadTask" + " concreteId=" + concrete.getConcreteId() + ",name=" + concrete.getName() + " finish,has error");
                DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
            } else {
                Debug.info(TAG, "CustomConcreteDownloadTask" + " concreteId=" + concrete.getConcreteId() + ",name=" + concrete.getName() + " finish");
                markConcreteFinished();
            }
            // Persisted in both outcomes, so a failed look is stored as INIT rather than left
            // DOWNLOADING.
            RecentMakeupRepo.updateRecent(concrete);
            notifyListenerFinished();
        } else {
            postProgressEvent();
        }
    }

    private int getTotalCount() {
        return totalCount;
    }

    private void markConcreteFinished() {
        DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);
    }

    /**
     * Always posts one last update event before the listener callback, so subscribers see the
     * final state even when no listener is set.
     */
    private void notifyListenerFinished() {
        postProgressEvent();
        if (hasError.get()) {
            if (listener != null) {
                listener.onError(this);
            }
        } else {
            if (listener != null) {
                listener.onFinish(this);
            }
        }
    }

    /**
     * Expects each config to have a material; a material counts as pending when its state is not
     * FINISH and its download URL is non-empty.
     */
    private void filterIncompleteMaterials(List<ThemeMakeupConcreteConfig> concreteConfigList) {
        Debug.debug(TAG, "filterIncompleteMaterials,concreteConfigs = " + concreteConfigList.size());
        ArrayList<ThemeMakeupMaterial> materialDownloadList = new ArrayList<>();
        for (int i = 0; i < concreteConfigList.size(); i++) {
            ThemeMakeupConcreteConfig concreteConfig = concreteConfigList.get(i);
            ThemeMakeupMaterial releaseMakeupMaterial = concreteConfig.getThemeMakeupMaterial();
            if (DownloadStateHelper.getDownloadState(releaseMakeupMaterial) != DownloadState.FINISH
                    && !TextUtils.isEmpty(releaseMakeupMaterial.getDownUrl())) {
                materialDownloadList.add(releaseMakeupMaterial);
                Debug.debug(TAG, "materialDownloadList add item,id=" + releaseMakeupMaterial.getMaterialId() + ",downUrl=" + releaseMakeupMaterial.getDownUrl());
            }
        }
        if (materialDownloadList.isEmpty()) {
            Debug.debug(TAG, "materialDownloadList isEmpty,mark finish,makeupItem Id = " + concrete.getConcreteId() + ",name=" + concrete.getName());
            // When nothing needs downloading, progress is faked: i runs 0, 3, ..., 99 (34 steps,
            // 36 ms each, about 1.2 s). The sleeps block the thread that called start.
            for (int i = 0; i <= 100; i += 3) {
                DownloadStateHelper.setProgress(concrete, i);
                postProgressEvent();
                if (listener != null) {
                    listener.onProgress(this, i);
                }
                // An interrupt is printed and the loop carries on, so the stepped progress always
                // runs to the end.
                try {
                    Thread.sleep(36);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Forces the final value to 100, which the stepped loop never reaches.
            DownloadStateHelper.setProgress(concrete, 100);
            markConcreteFinished();
            RecentMakeupRepo.updateRecent(concrete);
            notifyListenerFinished();
        } else {
            Debug.debug(TAG, "start to download materialList size = " + materialDownloadList.size());
            downloadMaterials(materialDownloadList);
        }
    }

    private void downloadMaterials(ArrayList<ThemeMakeupMaterial> materialDownloadList) {
        // Assigned before the first download starts, so the completion check compares against the
        // right total.
        totalCount = materialDownloadList.size();
        // Latest progress per material, keyed by download URL and shared by all callbacks of this
        // look.
        ConcurrentHashMap<String, Double> progressMap = new ConcurrentHashMap<>(totalCount);
        for (ThemeMakeupMaterial material : materialDownloadList) {
            MaterialDownloadTask materialDownloadTask = new MaterialDownloadTask(material);
            materialDownloadTask.download(new com.lanredor.makeupcore.network.download.DownloadListener() {
                @Override
                public void onCancel(DownloadTask task) {
                    // A cancel is counted exactly like an error.
                    onError(task);
                }                @Override
                public void onError(DownloadTask task) {
                    hasError.set(true);
                    // incrementAndGet gives each ending callback a distinct count, so only one of
                    // them sees the total and finalizes the look.
                    int count = finishedCount.incrementAndGet();
                    onDownloadCountChanged(count);
                }

                @Override
                public void onProgress(DownloadTask task, double progress) {
                    progressMap.put(task.getUrl(), progress);
                    // Progress is summed as double, divided once and truncated to int at the end.
                    double progressSum = 0;//取所有材料的平均进度作为整数妆容的进度
                    Enumeration<String> keys = progressMap.keys();
                    while (keys.hasMoreElements()) {
                        String key = keys.nextElement();
                        double progressElement = progressMap.get(key);
                        progressSum += progressElement;
                    }
                    // Materials that have not reported yet count as 0: two materials at 50 and 75
                    // give 125 / 2 = 62, while a lone report of 80 out of two gives 40.
                    int taskProgress = (int) (progressSum / getTotalCount());
                    int oldProgress = DownloadStateHelper.getProgress(concrete);
                    // Events and listener calls happen only when the integer value changes, not on
                    // every callback.
                    if (taskProgress != oldProgress) {
                        DownloadStateHelper.setProgress(concrete, taskProgress);
                        postProgressEvent();
                        if (listener != null) {
                            listener.onProgress(RecentConcreteDownloadTask.this, taskProgress);
                        }
                    }
                }
                @Override
                public void onComplete(DownloadTask task) {
                    // Completion increments the same counter as an error but leaves hasError
                    // alone.
                    int count = finishedCount.incrementAndGet();
                    onDownloadCountChanged(count);
                }
            });
        }
    }

    private void postProgressEvent() {
        EventBus.getDefault().post(new ConcreteUpdateEvent(concrete));
    }

    /**
     * A null look returns with no event or callback. Material selection runs on the caller's
     * thread; when nothing needs downloading, that includes the roughly 1.2 s of sleeps and the
     * final callbacks.
     */
    public void start() {
        if (concrete == null) {
            Debug.info(TAG, "CustomConcreteDownloadTask" + " start()... mConcrete is null");
            return;
        }
        Debug.info(TAG, "CustomConcreteDownloadTask" + " start()... concreteId=" + concrete.getConcreteId() + ",name=" + concrete.getName());
        DownloadStateHelper.setDownloadState(concrete, DownloadState.DOWNLOADING);
        DownloadStateHelper.setProgress(concrete, 0);
        postProgressEvent();
        List<ThemeMakeupConcreteConfig> concreteConfigList = concrete.getConfigList();
        filterIncompleteMaterials(concreteConfigList);
    }

    @Override
    public String toString() {
        return "CustomConcreteDownloadTask{"
                + "concreteId=" + concrete.getConcreteId()
                + ",name=" + concrete.getName()
                + '}';
    }

    public interface DownloadListener {
        /**
         * Progress arrives as whole percentages widened to double.
         */
        void onProgress(RecentConcreteDownloadTask concreteDownloadTask, double progress);

        void onError(RecentConcreteDownloadTask concreteDownloadTask);

        void onFinish(RecentConcreteDownloadTask concreteDownloadTask);
    }
}
