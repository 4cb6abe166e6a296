/*
 * Downloads the materials of one custom makeup concrete and tracks the concrete's download state
 * and progress. start marks the concrete DOWNLOADING at 0 and posts an event, then
 * filterIncompleteMaterials runs. If every material is already finished it simulates progress;
 * otherwise it starts one MaterialDownloadTask per remaining material. The per-material callbacks
 * share an atomic finished count and an error flag. When the count reaches materialCount, the
 * concrete is marked FINISH or reset to INIT, saved to CustomMakeupStore, and the listener is
 * told. Each state change is announced as a ConcreteEvent on the default EventBus.
 */
package com.lanredor.makeupselfie.camera.customconcrete.download;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.network.download.DownloadListener;
import com.lanredor.makeupcore.network.download.DownloadTask;
import com.lanredor.makeupeditor.material.download.MaterialDownloadTask;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class CustomConcreteDownloadTask {

    private static final String TAG = "Debug_a";

    private CustomMakeupConcrete concrete;

    /**
     * 总共下载的素材数
     */
    private int materialCount;

    /**
     * 已下载的素材数
     */
    private AtomicInteger finishedCount = new AtomicInteger(0);

    /**
     * 是否存在错误
     */
    private AtomicBoolean hasError = new AtomicBoolean(false);

    /**
     * Receives progress and the final outcome; each call site checks it for null first.
     */
    private Listener listener;

    public CustomConcreteDownloadTask(CustomMakeupConcrete concrete) {
        this.concrete = concrete;
    }

    /**
     * 素材下载数目改变
     */
    private void onCountChanged(int count) {
        // The atomic increment delivers each count value once, so only the callback that brings
        // the count to materialCount finalizes. A single error or cancel among the materials
        // resets the concrete to INIT instead of marking it finished.
        if (count == getMaterialCount()) {
            if (hasError.get()) {
                Debug.error(TAG, "CustomConcreteDownloadTask concreteId=" + concrete.getConcreteId() + ",name=" + concrete.getName() + " finish,has error");
                DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
            } else {
                Debug.info(TAG, "CustomConcreteDownloadTask concreteId=" + concrete.getConcreteId() + ",name=" + concrete.getName() + " finish");
                markFinished();
            }
            CustomMakeupStore.update(concrete);

            notifyResult();
        } else {
            // Intermediate completions only post an event; percentages are reported from
            // onProgress.
            postEvent();
        }
    }

    /**
     * 下载素材
     */
    private void downloadMaterials(ArrayList<ThemeMakeupMaterial> materialDownloadList) {
        // Set before any download starts, so getMaterialCount is ready for the first callback.
        materialCount = materialDownloadList.size();

        // Keyed by download URL. The concurrent map allows one callback to iterate while others
        // put values.
        final ConcurrentHashMap<String, Double> progressMap = new ConcurrentHashMap<>(materialCount);

        final CustomConcreteDownloadTask task = this;

        for (ThemeMakeupMaterial material : materialDownloadList) {
            new MaterialDownloadTask(material).download(new DownloadListener() {

                @Override
                public void onComplete(DownloadTask t) {
                    int count = finishedCount.incrementAndGet();
                    onCountChanged(count);
                }

                @Override
                public void onError(DownloadTask t) {
                    hasError.set(true);

                    int count = finishedCount.incrementAndGet();
                    onCountChanged(count);
                }

                @Override
                public void onCancel(DownloadTask t) {
                    // A cancel is handled as an error: it sets hasError and still counts toward
                    // completion.
                    onError(t);
                }

                @Override
                public void onProgress(DownloadTask t, double percent) {
                    progressMap.put(t.getUrl(), percent);

                    Enumeration<String> keyEnum = progressMap.keys();

                    double progressSum = 0;

                    while (keyEnum.hasMoreElements()) {
                        String key = keyEnum.nextElement();
                        double progress = progressMap.get(key);
                        // The shares are summed as doubles and truncated once at the end. For
                        // example, three materials at 50 give 50.
                        progressSum += progress;
                    }

                    // Divides by materialCount, not by the number of entries reported so far, so
                    // materials with no progress yet count as 0. For example, two of three
                    // materials at 50 give 100 / 3 = 33.
                    int totalProgress = (int) (progressSum / getMaterialCount());

                    // Events and listener calls go out only when the whole-number percent changes.
                    if (totalProgress != DownloadStateHelper.getProgress(concrete)) {
                        DownloadStateHelper.setProgress(concrete, totalProgress);
                        postEvent();

                        if (listener != null) {
                            listener.onProgress(task, totalProgress);
                        }
                    }
                }
            });
        }
    }

    /**
     * 过滤掉已经下载完成的素材,下载剩余的素材
     */
    private void filterIncompleteMaterials(List<ThemeMakeupConcreteConfig> concreteConfigs) {
        Debug.debug(TAG, "filterIncompleteMaterials,concreteConfigs = " + concreteConfigs.size());

        // Only materials whose state is not FINISH are queued for download.
        ArrayList<ThemeMakeupMaterial> materialDownloadList = new ArrayList<>();

        //1.过滤出来需要下载的素材
        for (int i = 0; i < concreteConfigs.size(); i++) {
            ThemeMakeupMaterial themeMakeupMaterial = concreteConfigs.get(i).getThemeMakeupMaterial();
            if (DownloadStateHelper.getDownloadState(themeMakeupMaterial) != DownloadState.FINISH) {
                materialDownloadList.add(themeMakeupMaterial);
                Debug.debug(TAG, "materialDownloadList add item,id=" + themeMakeupMaterial.getMaterialId() + ",downUrl=" + themeMakeupMaterial.getDownUrl());
            }
        }

        //2.没有要下载的素材
        if (materialDownloadList.isEmpty()) {

            // With nothing to download, progress steps through 0, 3, ..., 99 with a 36 ms sleep
            // per step on the calling thread, about 1.2 seconds in all. Progress is then set to
            // 100 and the concrete is finished directly.
            Debug.debug(TAG, "materialDownloadList isEmpty,mark finish,makeupItem Id = " + concrete.getConcreteId() + ",name=" + concrete.getName());
            //模拟下载进度
            for (int i = 0; i <= 100; i += 3) {
                DownloadStateHelper.setProgress(concrete, i);
                postEvent();

                if (listener != null) {
                    listener.onProgress(this, i);
                }

                try {
                    Thread.sleep(36);
                } catch (InterruptedException ex) {
                    // An interrupt is only printed, and the loop continues.
                    ex.printStackTrace();
                }
            }
            DownloadStateHelper.setProgress(concrete, 100);

            markFinished();
            CustomMakeupStore.update(concrete);

            notifyResult();

            return;
        }

        //3.开始下载
        Debug.debug(TAG, "start to download materialList size = " + materialDownloadList.size());

        downloadMaterials(materialDownloadList);
    }

    /**
     * 获取素材个数
     */
    private int getMaterialCount() {
        return materialCount;
    }

    private void postEvent() {
        EventBus.getDefault().post(new ConcreteEvent(concrete));
    }

    /**
     * 标记下载结束
     */
    private void markFinished() {
        DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);
    }

    /**
     * Posts the final state first, then calls onError if any material failed, otherwise
     * onComplete.
     */
    private void notifyResult() {
        postEvent();

        if (hasError.get()) {
            if (listener != null) {
                listener.onError(this);
            }
        } else {
            if (listener != null) {
                listener.onComplete(this);
            }
        }
    }

    /**
     * The only public entry point. It resets state and progress before filtering, and a null
     * concrete makes it a logged no-op.
     */
    public void start() {
        if (concrete == null) {
            Debug.info(TAG, "CustomConcreteDownloadTask start()... mConcrete is null");
            return;
        }

        Debug.info(TAG, "CustomConcreteDownloadTask start()... concreteId=" + concrete.getConcreteId() + ",name=" + concrete.getName());

        // 重置包裹状态
        DownloadStateHelper.setDownloadState(concrete, DownloadState.DOWNLOADING);
        DownloadStateHelper.setProgress(concrete, 0);

        postEvent();

        filterIncompleteMaterials(concrete.getConfigList());
    }

    @Override
    public String toString() {
        // Null-safe, so a task without a concrete still prints.
        return "CustomConcreteDownloadTask{" +
                "concreteId=" + (concrete == null ? null : concrete.getConcreteId()) +
                ",name=" + (concrete == null ? null : concrete.getName()) +
                '}';
    }

    public interface Listener {
        void onError(CustomConcreteDownloadTask task);

        void onProgress(CustomConcreteDownloadTask task, double percent);

        void onComplete(CustomConcreteDownloadTask task);
    }
}
