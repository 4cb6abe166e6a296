/*
 * Drives a chat-style progress feed for a face analysis flow. showStep builds a list of
 * ProgressLabelBean messages for a step, and enqueueMessages appends it to a shared queue that a
 * main-thread handler drains into the view one message per second. startAnalysis runs
 * AnalysisManager.analyze on a background executor. On local success it sends the server request,
 * whose AnalysisResultCallback stores the result and reports progress 100. Every failure goes
 * through onAnalysisError, which reports status -1 and queues failure messages. The queue is
 * guarded by the presenter's monitor because callbacks can arrive on worker threads.
 */
package com.lanredor.makeupassistant;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.analysis2.AssistantPreferences;
import com.lanredor.makeupassistant.analysis2.AssistantStatisticsUtils;
import com.lanredor.makeupassistant.analysis2.GreetingMessages;
import com.lanredor.makeupassistant.api.AssistantAnalysisApi;
import com.lanredor.makeupassistant.bean.AnalysisMaterialProduct;
import com.lanredor.makeupassistant.bean.ProgressLabelBean;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.net.callback.ErrorResponseBean;
import com.lanredor.makeupcore.net.callback.JsonResponseCallback;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FacialAnalysisPresenter extends BasePresenter<AssistantCallbacks.Listener> {

    /**
     * Changed only through setAnalysisRunning and read by isAnalysisRunning; startAnalysis and the
     * callbacks never touch it.
     */
    private boolean analysisRunning = false;
    /**
     * Bound to the main looper, so the queue drain and progress updates run on the UI thread
     * whichever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True when a stored analysis result existed at construction; it selects the short greeting in
     * step 0 and is cleared by step 1 and by setAnalysisRunning(false).
     */
    private boolean hasProduct = false;
    /**
     * Messages still waiting to be shown, oldest first; read and changed only inside
     * synchronized(this) blocks.
     */
    private List<ProgressLabelBean> pendingMessages = new ArrayList<>();
    /**
     * One shared Runnable, so removeCallbacks can cancel the scheduled drain before it is posted
     * again.
     */
    private Runnable dispatchTask = new Runnable() {
        @Override
        public void run() {
            showNextMessage();
        }
    };

    FacialAnalysisPresenter(AssistantCallbacks.Listener view) {
        super(view);
        Debug.debug(AccountManager.getUserInfo());
        // A saved result here marks the returning-user case that step 0 checks.
        if (AnalysisManager.getInstance().getAnalysisResult() != null) {
            hasProduct = true;
        }
    }

    /**
     * Returns null, not an empty list, when there is no result or no skus, so callers such as
     * showStep(2) must check both null and empty.
     */
    public static List<AnalysisMaterialProduct> getRecommendedProducts() {
        if (AnalysisManager.getInstance().getAnalysisResult() != null) {
            if (AnalysisManager.getInstance().getAnalysisResult().getSkus() != null) {
                return AnalysisManager.getInstance().getAnalysisResult().getSkus();
            }
        }
        return null;
    }

    /**
     * Receives the server's analysis result.
     */
    private static class AnalysisResultCallback extends JsonResponseCallback<AssistantAnalysisResult> {

        /**
         * Weak, so an in-flight request does not keep a discarded presenter alive; each callback
         * checks for null before using it.
         */
        private WeakReference<FacialAnalysisPresenter> presenterRef;

        public AnalysisResultCallback(FacialAnalysisPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onResponse(int code, Map headers, String body) {
            super.onResponse(code, headers, body);
        }

        @Override
        public void onSuccess(AssistantAnalysisResult data) {
            super.onSuccess(data);
            Debug.debug("Debug_Facial_Feature", "" + data);
            if (data != null) {
                // Saves the server data, then loads the saved skin result and report path into the
                // manager's current fields before progress is reported.
                AnalysisManager.getInstance().saveAnalysisResult(data);
                AnalysisManager.getInstance().setSkinResult(AnalysisManager.getInstance().getSavedSkinResult());
                AnalysisManager.getInstance().setReportPath(AnalysisManager.getInstance().getSavedPath());
                if (presenterRef != null) {
                    FacialAnalysisPresenter presenter = presenterRef.get();
                    if (presenter != null) {
                        presenter.showStatus(100);
                    }
                }
            } else {
                // A successful response with null data goes through the same error path as a
                // transport failure, but with code 5 instead of 4.
                if (presenterRef != null) {
                    FacialAnalysisPresenter presenter = presenterRef.get();
                    if (presenter != null) {
                        presenter.onAnalysisError(5);
                    }
                }
            }
        }

        @Override
        public void onFailure(ErrorResponseBean error) {
            super.onFailure(error);
            Debug.debug("Debug_Facial_Feature", error.toString());
            if (presenterRef != null) {
                FacialAnalysisPresenter presenter = presenterRef.get();
                if (presenter != null) {
                    presenter.onAnalysisError(4);
                }
            }
        }
    }

    private void enqueueMessages(List<ProgressLabelBean> messages) {
        // Cancelling the scheduled drain and posting it again makes the next message appear at
        // once. Because new messages are appended, older queued ones still come first. For
        // example, with 2 messages left and 3 added, all 5 are shown in order, the first
        // immediately and the rest one second apart.
        synchronized (this) {
            mainHandler.removeCallbacks(dispatchTask);
            pendingMessages.addAll(messages);
            mainHandler.post(dispatchTask);
        }
    }

    /**
     * No status is shown on success here, because the server callback reports the final outcome.
     */
    private void handleAnalysisResult(boolean success, int errorCode) {
        if (success) {
            AssistantAnalysisApi api = new AssistantAnalysisApi();
            api.requestAnalysis(new AnalysisResultCallback(this));
        } else {
            onAnalysisError(errorCode);
        }
    }

    /**
     * May run on the executor thread or in the network callback, which is why showStatus posts and
     * enqueueMessages locks.
     */
    private void onAnalysisError(int errorCode) {
        AssistantStatisticsUtils.logFailure();
        Debug.debug("Debug_Facial_Feature", "ERROR CODE = " + errorCode);
        showStatus(-1);
        enqueueMessages(buildFailureMessages());
    }

    private void showNextMessage() {
        synchronized (this) {
            // An empty queue ends the chain, and no further post is made until enqueueMessages
            // restarts it.
            if (!pendingMessages.isEmpty()) {
                ProgressLabelBean message = pendingMessages.remove(0);
                AssistantCallbacks.Listener listener = getView();
                if (listener != null) {
                    listener.appendMessage(message);
                }
                // Each shown message schedules the next one second later, so a list of three
                // finishes two seconds after its first message appears.
                mainHandler.postDelayed(dispatchTask, 1000L);
            }
        }
    }

    private List<ProgressLabelBean> buildFinishedMessages() {
        List<ProgressLabelBean> messages = new ArrayList<>();
        messages.add(new ProgressLabelBean(0, "好啦~你已经完成了所有检测"));
        messages.add(new ProgressLabelBean(0, "正在努力的分析你的面部数据…", true));
        messages.add(new ProgressLabelBean(998, ""));
        return messages;
    }

    private List<ProgressLabelBean> buildUpgradeMessages() {
        List<ProgressLabelBean> messages = new ArrayList<>();
        messages.add(new ProgressLabelBean(0, "报告全面升级啦！请再测一次吧~"));
        return messages;
    }

    private List<ProgressLabelBean> buildGreetingMessages() {
        List<ProgressLabelBean> messages = new ArrayList<>();
        messages.add(new ProgressLabelBean(0, "Hi~👏我是你的智能美妆管家"));
        messages.add(new ProgressLabelBean(0, "左手化妆品，右手护肤品，保持美貌需要不断努力～"));
        messages.add(new ProgressLabelBean(0, "开启分析，让我帮你管理颜值吧！"));
        messages.add(new ProgressLabelBean(999, ""));
        return messages;
    }

    /**
     * Picks a random entry from the greeting array for the current local hour: 5–11 morning, 12–18
     * afternoon (hour 18 included), 19–20 evening, 21–23 bedtime and 0–4 late night. For example,
     * at 18:30 the hour is 18, so the afternoon array is used. Each index is floor(random ×
     * length), which stays below length.
     */
    private String pickGreeting() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        //早上5:00至12:00
        if (hour >= 5 && hour < 12) {
            int length = GreetingMessages.morningMessages.length;
            int index = (int) (Math.random() * length);
            return GreetingMessages.morningMessages[index];
        } else
            //下午12:00至18:00
            if (hour >= 12 && hour <= 18) {
                int length = GreetingMessages.afternoonMessages.length;
                int index = (int) (Math.random() * length);
                return GreetingMessages.afternoonMessages[index];
            } else
                //傍晚18:00至21:00
                if (hour > 18 && hour < 21) {
                    int length = GreetingMessages.eveningMessages.length;
                    int index = (int) (Math.random() * length);
                    return GreetingMessages.eveningMessages[index];
                } else
                    //晚上21:00至凌晨23:00
                    if (hour >= 21 && hour <= 23) {
                        int length = GreetingMessages.bedtimeMessages.length;
                        int index = (int) (Math.random() * length);
                        return GreetingMessages.bedtimeMessages[index];
                    }
                    // 凌晨0:00至凌晨5:00
                    else {
                        int length = GreetingMessages.lateNightMessages.length;
                        int index = (int) (Math.random() * length);
                        return GreetingMessages.lateNightMessages[index];
                    }
    }

    private String formatToday() {
        // A new formatter is created on each call. The result has year, month and day without
        // leading zeros, followed by the trailing space in the pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 ", Locale.getDefault());
        return format.format(new Date(System.currentTimeMillis()));
    }

    private List<ProgressLabelBean> buildReportReadyMessages() {
        List<ProgressLabelBean> messages = new ArrayList<>();
        messages.add(new ProgressLabelBean(0, "已完成分析"));
        messages.add(new ProgressLabelBean(0, "点开下图，查看你的面部检测报告"));
        // Its text is the drawable resource id written as a decimal string, not readable text.
        messages.add(new ProgressLabelBean(2, String.valueOf(BlinkHub.drawable.assistant_home_fake_report)));
        return messages;
    }

    private List<ProgressLabelBean> buildFailureMessages() {
        List<ProgressLabelBean> messages = new ArrayList<>();
        messages.add(new ProgressLabelBean(0, "呜呜，分析失败"));
        messages.add(new ProgressLabelBean(0, "请重新检测"));
        messages.add(new ProgressLabelBean(999, ""));
        return messages;
    }

    /**
     * Maps steps 0–4 to message lists, and any other step does nothing. Step 2 is different: it
     * sends one product message straight to the view, skipping the queue and its delay, and shows
     * a toast and returns when there are no products.
     */
    public void showStep(int step) {
        List<ProgressLabelBean> messages = null;
        switch (step) {
            case 0: {
                if (hasProduct) {
                    AssistantCallbacks.Listener listener = getView();
                    if (listener != null) {
                        listener.showBottomMenu();
                    }
                    messages = new ArrayList<>();
                    messages.add(new ProgressLabelBean(0, pickGreeting()));
                } else {
                    messages = buildGreetingMessages();
                }
                break;
            }
            case 1: {
                // Clearing it here makes a later step 0 show the full greeting list instead of the
                // single-line greeting.
                hasProduct = false;
                AssistantCallbacks.Listener listener = getView();
                if (listener != null) {
                    listener.setBusy(true);
                }

                messages = buildFinishedMessages();
                break;
            }
            case 2: {
                ProgressLabelBean message = new ProgressLabelBean(3, "");
                List<AnalysisMaterialProduct> products = getRecommendedProducts();
                if (products == null || products.isEmpty()) {
                    ToastUtils.show(ResourceUtils.getString(BlinkHub.string.assistant_home_no_recommend_product));
                    return;
                }
                message.setProducts(products);
                AssistantCallbacks.Listener listener = getView();
                if (listener != null) {
                    listener.appendMessage(message);
                }
                break;
            }
            case 3: {
                messages = new ArrayList<>();
                messages.add(new ProgressLabelBean(5, formatToday()));
                break;
            }
            case 4:
                messages = buildUpgradeMessages();
                break;
        }
        // Step 2 and unknown steps leave messages null, so nothing is queued.
        if (messages == null) return;
        enqueueMessages(messages);
    }

    public void setAnalysisRunning(boolean yes) {
        analysisRunning = yes;
        // Turning it off also clears hasProduct, so the next step 0 shows the full greeting list.
        if (!yes) {
            hasProduct = false;
        }
    }

    public void showStatus(final int status) {
        // Always posts, because callers include the executor thread and the network callback. The
        // view is looked up when the post runs, so if it has been detached by then the update is
        // skipped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AssistantCallbacks.Listener listener = getView();
                if (listener != null) {
                    listener.updateProgress(status);
                }
            }
        });
    }

    public boolean isAnalysisRunning() {
        return analysisRunning;
    }

    public void startAnalysis() {
        // Both bitmaps are read on the executor thread. The analysis outcome is passed to
        // handleAnalysisResult, with error code 0 on success.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                showStatus(1);
                AnalysisManager.analyze(ImageCache.getInstance().getSourceBitmap(), ImageCache.getInstance().getTargetBitmap(), new AnalysisManager.AnalysisCallback() {
                    @Override
                    public void onSuccess() {
                        handleAnalysisResult(true, 0);
                    }

                    @Override
                    public void onFailure(int errorType) {
                        handleAnalysisResult(false, errorType);
                    }
                });
            }
        });
    }

    public void clearMessages() {
        synchronized (this) {
            pendingMessages.clear();
        }
        // Passing null removes everything queued on this handler, including pending showStatus
        // posts as well as the drain task.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isFaceDataReady() {
        return AnalysisManager.getInstance().hasNoSkinReport();
    }

    public void showCompletedReport() {
        AssistantStatisticsUtils.logSuccess();
        AssistantStatisticsUtils.logMakeupResult();
        AssistantStatisticsUtils.logSkinResult();
        // The share keyword index is stored as -1 before the report-ready messages are queued.
        AssistantPreferences.saveShareKeywordIndex(-1);
        enqueueMessages(buildReportReadyMessages());
    }
}
