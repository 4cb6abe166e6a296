/*
 * Downloads the concretes of a makeup category that are not yet finished and whose version range
 * is supported, and drives the category's download state, progress and finish animation flag from
 * the callbacks of each concrete. start sets the category to DOWNLOADING and filters the list. It
 * then either finishes at once or launches one ConcreteDownloadTask per concrete. Each callback
 * updates shared counters, and when the count of ended concretes equals the number launched, the
 * category becomes FINISH or INIT. Every change posts a CategoryEvent on the default EventBus.
 * setCallback must come before start for its listener to hear of the launched concretes.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.VersionUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 部位分类目录下的定制文件下载
 */

public class CategoryDownloadTask {

    private static final String TAG = "Debug_a";
    private int concreteCount; // 下载的定制数量
    /**
     * Number of launched concretes that have ended, by success or by failure; updateCategoryState
     * compares it with concreteCount.
     */
    private AtomicInteger completedCount = new AtomicInteger(0);
    /**
     * Set by any failure and never cleared, so one failed concrete leaves the category at INIT.
     */
    private AtomicBoolean hasFailed = new AtomicBoolean(false);
    private ThemeMakeupCategory category;
    private DownloadCallback listener;

    public interface DownloadCallback {
        void onConcreteDownloaded(ThemeMakeupConcrete concrete);
    }

    public CategoryDownloadTask(ThemeMakeupCategory category) {
        this.category = category;
    }

    /**
     * finished counts concretes that ended, failed or not, and the state resolves only when it
     * reaches concreteCount. Any failure gives INIT. So does any concrete of the category not in
     * FINISH, including ones filtered out in start. The finish animation state moves only from 0
     * to 1.
     */
    private void updateCategoryState(int finished) {
        if (finished == getConcreteCount()) { // 所有的定制下载都结束了
            //  只要失败过就算一次失败
            if (hasFailed.get() || !isCategoryFinished(category)) {
                category.setDownloadState(DownloadState.INIT);
            } else {
                category.setDownloadState(DownloadState.FINISH);
                if (category.getFinishAnimState() == 0) {
                    category.setFinishAnimState(1);
                }
            }
            postCategoryFinished();
        } else {
            postCategoryChanged();
        }
    }

    private void downloadConcretes(ArrayList<ThemeMakeupConcrete> concretes) {
        // Fixed before any task starts, because every callback divides by it and compares against
        // it.
        concreteCount = concretes.size();
        CategoryDownloadTask owner = this;
        // Latest percent per makeup id, shared by the callbacks of every task; a concrete that has
        // not reported yet counts as zero in the average.
        ConcurrentHashMap<String, Double> pMap = new ConcurrentHashMap<>(concreteCount);
        for (ThemeMakeupConcrete concrete : concretes) {
            ConcreteDownloadTask task = new ConcreteDownloadTask(concrete, true);
            task.setSkipCategoryUpdate(true);
            task.setListener(new ConcreteDownloadTask.DownloadCallback() {
                @Override
                public void onFailed(ConcreteDownloadTask task) {
                    Debug.error(TAG, "onException()... task = [" + task + "]");
                    hasFailed.set(true);
                    updateCategoryState(completedCount.incrementAndGet());
                }

                @Override
                public void onProgress(ConcreteDownloadTask task, double percent) {
                    pMap.put(task.getMakeupId(), percent);
                    // Averages over all launched concretes, not only the ones that have reported:
                    // with three concretes and reports of 40 and 80, the sum 120 divided by 3
                    // gives 40.
                    Enumeration<String> iterKey = pMap.keys();
                    double sum = 0;
                    String next;
                    while (iterKey.hasMoreElements()) {
                        next = iterKey.nextElement();
                        double p = pMap.get(next);
                        sum += p;
                    }
                    int total = (int) (sum / owner.getConcreteCount());
                    // Posts only when the integer average changes, so repeated reports of the same
                    // value send no event.
                    if (total != category.getProgress()) {
                        Debug.debug(TAG, "onProgress()... task = [" + task + "], percent = [" + percent + "]," + "makeupPercent=" + total);
                        category.setProgress(total);
                        postCategoryChanged();
                    }
                }

                @Override
                public void onFinished(ConcreteDownloadTask task) {
                    Debug.info(TAG, "onFinish()... task = [" + task + "]");
                    updateCategoryState(completedCount.incrementAndGet());
                }
            });
            task.start();
            // Runs right after the task starts, once per launched concrete, before that concrete's
            // download ends.
            if (listener != null) {
                listener.onConcreteDownloaded(concrete);
            }
        }
    }

    /**
     * 只有所有定制都处于finished状态时分类才算完成下载
     */
    private boolean isCategoryFinished(ThemeMakeupCategory category) {
        for (ThemeMakeupConcrete concrete : category.getConcreteList()) {
            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            if (state != DownloadState.FINISH) {
                return false;
            }
        }
        return true;
    }

    private int getConcreteCount() {
        return concreteCount;
    }

    /**
     * Both post helpers send the same event type carrying the category, so a change and a
     * completion look alike to subscribers.
     */
    private void postCategoryChanged() {
        EventBus.getDefault().post(new CategoryEvent(category));
    }

    private void postCategoryFinished() {
        EventBus.getDefault().post(new CategoryEvent(category));
    }

    public void setCallback(DownloadCallback listener) {
        this.listener = listener;
    }

    public void start() {
        if (category == null) {
            Debug.warning(TAG, "CategoryDownloadTask start()...mCategory = null");
            return;
        }
        Debug.info(TAG, "CategoryDownloadTask start()..." + "id=" + category.getCategoryId() + ",name=" + category.getName());
        // 改变分类的下载状态为下载中
        category.setDownloadState(DownloadState.DOWNLOADING);
        category.setProgress(0);
        postCategoryChanged();
        ArrayList<ThemeMakeupConcrete> canLoadList = new ArrayList<>(); // 符合条件的数据
        for (ThemeMakeupConcrete concrete : category.getConcreteList()) { // 过滤出需要下载的列表
            if (DownloadStateHelper.getDownloadState(concrete) == DownloadState.FINISH) {
                Debug.info(TAG, "CategoryDownloadTask makeupId id = " + concrete.getMakeupId() + " already download");
                continue;
            }
            if (VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) { // 版本符合
                canLoadList.add(concrete);
            } else { // 版本不符合
                Debug.info(TAG, "CategoryDownloadTask makeupId id = " + concrete.getMakeupId() + " version illegal");
            }
        }
        // With nothing left to download, because all concretes are already FINISH or unsupported,
        // the category is marked FINISH at once, even when some concretes were skipped for their
        // version.
        if (ListUtil.isEmpty(canLoadList)) {
            category.setDownloadState(DownloadState.FINISH);
            if (category.getFinishAnimState() == 0) {
                category.setFinishAnimState(1);
            }
            postCategoryFinished();
        } else {
            downloadConcretes(canLoadList);
        }
    }

}
