/*
 * Downloads every material a makeup concrete needs and keeps the concrete's download state,
 * progress and events in step. start registers the task with MakeupTaskRegistry, marks the
 * concrete DOWNLOADING at 0 and asks the API for its material list. On a reply, the list is synced
 * into configs, and each material that is not FINISH gets its own MaterialDownloadTask. Their
 * progress is averaged into one percent, and each one that ends is counted. When the count reaches
 * materialCount, the shared hasError flag picks failure (back to INIT) or success (FINISH plus
 * analytics). The concrete is then saved, the listener is told, and the registry entry is removed.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.network.download.DownloadListener;
import com.lanredor.makeupcore.network.download.DownloadTask;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.errorupload.MaterialErrorType;
import com.lanredor.makeupeditor.material.errorupload.MaterialErrorUploader;
import com.lanredor.makeupeditor.material.thememakeup.MakeupStatistics;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialApi;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMaterialSync;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupDownloadHelper;
import com.bratavel.app.event.ThemeCateTypeEvent;
import com.bratavel.app.event.ThemeConcreteEvent;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class ConcreteDownloadTask {

    /**
     * Gets the combined percent as a whole number passed as a double, then one of onFinished or
     * onFailed from notifyFinished, chosen by hasError.
     */
    public interface DownloadCallback {

        void onProgress(ConcreteDownloadTask task, double progress);

        void onFinished(ConcreteDownloadTask task);

        void onFailed(ConcreteDownloadTask task);
    }

    private static final String logTag = "Debug_c";

    private ThemeMakeupConcrete concrete;
    private DownloadCallback listener;
    private boolean skipCategoryUpdate;
    /**
     * Counts materials that ended by complete, cancel or error; the run ends when it equals
     * materialCount.
     */
    private AtomicInteger completedCount = new AtomicInteger(0);
    /**
     * Set by an API failure or by any material error or cancel; once true, the run ends through
     * onFailed and the concrete goes back to INIT.
     */
    private AtomicBoolean hasError = new AtomicBoolean(false);
    /**
     * Assigned in startMaterialDownloads before any download starts; it is both the averaging
     * divisor and the target for completedCount.
     */
    private int materialCount;
    /**
     * Only picks which analytics label completeDownload logs.
     */
    private boolean manualDownload;

    /**
     * A null concrete is accepted here; start then logs and returns without registering or
     * downloading.
     */
    public ConcreteDownloadTask(ThemeMakeupConcrete concrete, boolean manualDownload) {
        this.concrete = concrete;
        this.manualDownload = manualDownload;
    }


    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }
    //是否跳过通知分类更新状态（下载完成）
    public void setSkipCategoryUpdate(boolean skipCategoryUpdate) {
        this.skipCategoryUpdate = skipCategoryUpdate;
    }

    public String getMakeupId() {
        return concrete.getMakeupId();
    }

    @Override
    public String toString() {
        return "MakeupDownloadTask{" +
                "makeupId=" + concrete.getMakeupId() +
                ",name=" + concrete.getName() +
                "}";
    }

    public void start() {
        if (concrete == null) {
            Debug.info(logTag,"MakeupDownloadTask start()... mConcrete is null");
            return;
        }

        // Removed only in notifyFinished, so hasTasks for this category type stays true for the
        // whole run, including the wait for the API.
        MakeupTaskRegistry.getInstance().addTask(concrete.getCategoryType(),this);

        Debug.info(logTag,"MakeupDownloadTask start()... makeupId=" + concrete.getMakeupId() +
                ",name=" + concrete.getName());

        // The DOWNLOADING state at 0 is posted before the request, so observers show progress
        // before the material list arrives.
        DownloadStateHelper.setDownloadState(concrete, DownloadState.DOWNLOADING);
        DownloadStateHelper.setProgress(concrete, 0);  //进度为0
        postConcreteEvent();  //发送色号下载状态
        requestMaterials();
    }


    /**
     * The reply arrives through the callback; onComplete turns the list into configs with
     * ThemeMaterialSync and hands them to filterIncompleteMaterials.
     */
    private void requestMaterials() {
        new MakeupMaterialApi().loadMaterialById(concrete.getMakeupId(), new ApiDataCallback<MakeupMaterialBean>() {

            @Override
            public void onComplete(int totalCount, ArrayList<MakeupMaterialBean> list) {
                super.onComplete(totalCount, list);
                Debug.debug(logTag,"requestMakeupMaterial onComplete,makeupItem Id = " +
                        concrete.getMakeupId() + ",name=" + concrete.getName());

                List<ThemeMakeupConcreteConfig> concreteConfigs =
                        ThemeMaterialSync.syncConcreteMaterials(concrete, list);
                DownloadStateHelper.setDownloadState(concrete, DownloadState.DOWNLOADING);
                ConcreteDownloadTask.this.filterIncompleteMaterials(concreteConfigs);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                super.onFailure(code, msg, data);

                Debug.debug(logTag,"requestMakeupMaterial onFailure,makeupItem Id = " +
                        concrete.getMakeupId() + ",name=" + concrete.getName());
                // Set before notifyFinished so that it calls onFailed rather than onFinished.
                hasError.set(true);
                DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
                //上报错误
                MaterialErrorUploader.recordError(MaterialErrorType.ZIP_DOWNLOAD_FAILED,
                        "" , concrete.getMakeupId() ,"",code + "   " + msg + "   "
                         + data);
                ConcreteDownloadTask.this.notifyFinished();
            }
        });
    }

    /**
     * Only materials whose state is not FINISH are queued, so a concrete whose materials are all
     * present finishes without any network download.
     */
    private void filterIncompleteMaterials(List<ThemeMakeupConcreteConfig> concreteConfigs) {
        Debug.debug(logTag,"filterIncompleteMaterials,concreteConfigs = " + concreteConfigs.size());
        ArrayList<ThemeMakeupMaterial> materialDownloadList = new ArrayList<ThemeMakeupMaterial>();
        //筛选未下载完成的素材
        for (int i = 0; i < concreteConfigs.size(); i++){
            ThemeMakeupMaterial material = concreteConfigs.get(i).getThemeMakeupMaterial();
            if (DownloadStateHelper.getDownloadState(material) != DownloadState.FINISH){
                materialDownloadList.add(material);
                Debug.debug(logTag, "materialDownloadList add item,id=" + material.getMaterialId()
                        + ",downUrl=" + material.getDownUrl());
            }

        }

        // With nothing to download, progress is stepped 0, 3, …, 99 (34 steps) with a 36 ms sleep
        // each, about 1.2 s, on the calling thread; each step posts an event and calls onProgress.
        if (materialDownloadList.isEmpty()) {
            Debug.debug(logTag, "materialDownloadList isEmpty,mark finish" +
                    ",makeupItem Id = " + concrete.getMakeupId() + ",name=" + concrete.getName());
            int percent = 0;
            while (percent <= 100) {
                DownloadStateHelper.setProgress(concrete, percent);
                postConcreteEvent();
                DownloadCallback callback = listener;
                if (callback != null) {
                    callback.onProgress(ConcreteDownloadTask.this,percent);
                }
                percent+=3;
                try {
                    Thread.sleep(36);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The loop's last value is 99, so 100 is set here before completing.
            DownloadStateHelper.setProgress(concrete, 100);
            // hasError is still false on this path, so notifyFinished below calls onFinished.
            completeDownload();
            ThemeConcreteRepo.updateConcrete(concrete);
            notifyFinished();
            return;
        }
        Debug.debug(logTag,"start to download materialList size = " + materialDownloadList.size());
        startMaterialDownloads(materialDownloadList);
    }

    /**
     * Each material reports into progressMap, keyed by its download URL. The average divides by
     * materialCount, not by the map size, so materials that have not reported yet count as 0. For
     * example, with 4 materials at 50 and 100 and two not yet reporting, the total is 150 / 4 =
     * 37.5, which gives 37.
     */
    private void startMaterialDownloads(ArrayList<ThemeMakeupMaterial> materialList) {
        materialCount = materialList.size(); //一共下载数量
        final ConcurrentHashMap<String,Double> progressMap = new ConcurrentHashMap<>(materialCount);

        for (final ThemeMakeupMaterial material : materialList) {

            MaterialDownloadTask materialTask = new MaterialDownloadTask(material);
            materialTask.download(new DownloadListener() {
                @Override
                public void onProgress(DownloadTask task, double progress) {

                    progressMap.put(task.getUrl(),progress);
                    Enumeration<String> enumeration = progressMap.keys();

                    //按素材数量平均累加各素材进度
                    double total =0;
                    while (enumeration.hasMoreElements()){
                        String url = enumeration.nextElement();
                        double currentProgress = progressMap.get(url);

                        // Summed as a double and divided once, so materials all at 100 give
                        // exactly 100.
                        total += currentProgress;
                    }
                    int sum = (int) (total / materialCount);

                    // Events and listener calls happen only when the whole-number percent changes,
                    // not on every byte update.
                    if (sum != DownloadStateHelper.getProgress(concrete)) {
                        DownloadStateHelper.setProgress(concrete, sum);
                        postConcreteEvent();
                        //总进度
                        if (listener != null) {
                            listener.onProgress(ConcreteDownloadTask.this,sum);
                        }
                    }
                }

                @Override
                public void onComplete(DownloadTask task) {
                    onCountChanged(completedCount.incrementAndGet());
                }

                @Override
                public void onCancel(DownloadTask task) {
                    // A cancel is handled as an error: it sets hasError and still counts the
                    // material as ended.
                    onError(task);
                }

                @Override
                public void onError(DownloadTask task) {

                    // Set before the increment, so whichever callback makes the final increment
                    // already sees the flag.
                    hasError.set(true); //标记任意一个zip就错误了
                    onCountChanged(completedCount.incrementAndGet());
                }
            });
        }
    }

    /**
     * Runs once for each ended material. incrementAndGet gives each caller a distinct value, so
     * only one call matches materialCount and ends the run. Every earlier call just posts an
     * event. Both outcomes save the concrete through updateConcrete before notifyFinished.
     */
    private void onCountChanged(int completedCount) {

        //所有素材都处理完后结束任务，任意一个失败即为失败
        if (completedCount == getMaterialCount()) {
            if (hasError.get()) {
                //下载失败
                Debug.error(logTag,"MakeupDownloadTask makeupId=" + concrete.getMakeupId() + ",name=" + concrete.getName() + " finish,has error");
                DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
            } else {
                //下载成功
                Debug.info(logTag,"MakeupDownloadTask makeupId=" + concrete.getMakeupId() + ",name=" + concrete.getName() + " finish");
                completeDownload();
            }
            ThemeConcreteRepo.updateConcrete(concrete);
            notifyFinished();
        } else {
            postConcreteEvent();
        }
    }

    private int getMaterialCount() {
        return materialCount;
    }

    //发送色号状态事件
    private void postConcreteEvent() {
        EventBus.getDefault().post(new ThemeConcreteEvent(concrete));
    }

    /**
     * Logs analytics with a label chosen by manualDownload and tracks stats by the category type's
     * statistics value. It then marks the concrete FINISH, new, and stamped with the current time.
     * NORMAL concretes are recorded through ThemeMakeupDownloadHelper, INFLUENCER posts a
     * ThemeCateTypeEvent, and other types get neither.
     */
    private void completeDownload() {

        MakeupEvents.logMakeupDownload(
                manualDownload ?
                        "\u624b\u52a8\u4e0b\u8f7d\u5986\u5bb9" :
                        "\u81ea\u52a8\u4e0b\u8f7d\u5986\u5bb9",
                concrete.getMakeupId()
        );

        MakeupStatistics.PresetDownloadStats.trackDownload(
                concrete.getMakeupId(),
                concrete.getCategoryType().getStatisticsValue()
        );

        DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);
        concrete.setIsNew(true);
        concrete.setDownloadTime(System.currentTimeMillis());
        ThemeMakeupCategory.Type categoryType = concrete.getCategoryType();
        switch (categoryType) {
            case NORMAL:
                //写入下载完成记录
                ThemeMakeupDownloadHelper.markDownloaded(concrete);
                break;
            case INFLUENCER:
                //网红妆下载完成后，触发达人的下载完成更新
                EventBus.getDefault().post(new ThemeCateTypeEvent(categoryType));
                break;
        }
        //所属分类如果全部完成，更新一次
        if (!skipCategoryUpdate) {
            updateCategoryFinished(concrete);
        }


    }

    /**
     * Looks up the category by id. If every concrete in it is FINISH, it marks the category
     * FINISH, moves a finish animation state of 0 to 1 (other values stay), and posts a
     * CategoryEvent.
     */
    private void updateCategoryFinished(ThemeMakeupConcrete concrete){
        ThemeMakeupCategory category =
                ThemeCategoryRepo.findById(concrete.getCategoryId());

        if (category != null && category.getConcreteList() != null
                && isCategoryFinished(category)){
            category.setDownloadState(DownloadState.FINISH);
            //恢复完成动画状态
            if (category.getFinishAnimState() == 0){
                category.setFinishAnimState(1);
            }

            EventBus.getDefault().post(new CategoryEvent(category));
        }
    }

    /**
     * An empty concrete list counts as finished, since the loop never returns false.
     */
    private boolean isCategoryFinished(ThemeMakeupCategory category) {
        for (ThemeMakeupConcrete concrete : category.getConcreteList()) {
            if (DownloadStateHelper.getDownloadState(concrete) != DownloadState.FINISH) {
                return false;
            }
        }
        return true;
    }


    /**
     * Posts the final concrete state first, then calls the listener. The registry entry is removed
     * last, so hasTasks is still true while the callbacks run.
     */
    private void notifyFinished() {
        postConcreteEvent(); 
        if (hasError.get()) {
            DownloadCallback callback = listener;
            if (callback != null) {
                callback.onFailed(ConcreteDownloadTask.this);
            }
        } else {
            // 这里只有下成功下完所有东西
            DownloadCallback callback = listener;
            if (callback != null) {
                callback.onFinished(ConcreteDownloadTask.this);
            }
        }

        MakeupTaskRegistry.getInstance().removeTask(concrete.getCategoryType(),this);
    }

}
