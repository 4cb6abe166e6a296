/*
 * Runs file downloads in a started service, with one worker thread per URL and a matching ongoing
 * notification whose two buttons send intents back to this same service. The static startDownload
 * and sendDownloadIntent methods check their input and the network, then start the service.
 * onStartCommand separates new downloads from button presses by looking for the
 * EXTRA_MSG_BTN_CLICK extra. Each DownloadTask holds a state object that each toggle press
 * advances: reset to ready (thread starts), ready to running (request cancelled, paused icon),
 * running to retry (the task is replaced by a fresh one). The tasks map and the downloadingUrls
 * set are shared by the service and all tasks.
 */
package com.lanredor.makeup.service.download;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeup.prefs.SoftwareInfo;
import com.lanredor.makeupcore.widget.toast.ToastUtils;

import java.util.HashSet;

public class DownloadService extends Service {

    /**
     * Extra keys shared by the static senders, the notification button PendingIntents and
     * onStartCommand. A key changed on only one side breaks that path.
     */
    private static final String EXTRA_MSG_BTN_CLICK = "EXTRA_MSG_BTN_CLICK";
    private static final String EXTRA_KEY_NOTIFICATION_ID = "EXTRA_KEY_NOTIFICATION_ID";
    private static final String EXTRA_KEY_DOWNLOAD_URL = "EXTRA_KEY_DOWNLOAD_URL";
    private static final String EXTRA_KEY_SAVE_DIRECTORY = "EXTRA_KEY_SAVE_DIRECTORY";
    private static final String EXTRA_KEY_SHOW_TOAST = "EXTRA_KEY_SHOW_TOAST";
    private static final String EXTRA_KEY_VERSION = "EXTRA_KEY_VERSION";
    private static final String EXTRA_KEY_DOWNLOAD_PATH = "EXTRA_KEY_DOWNLOAD_PATH";
    /**
     * Default when an intent carries no button extra, which is how onStartCommand recognizes a
     * fresh download request.
     */
    private static final int BTN_UNKNOWN_ID = 0;
    private static final int BTN_NOTIFICATION_TOGGLE_DOWNLOAD_STATE_ID = 1;
    private static final int BTN_NOTIFICATION_CANCEL_DOWNLOAD_ID = 2;
    /**
     * Static, so ids keep rising across service instances in the same process. Each task uses the
     * current value as both its notification id and its tasks key, after which handleIntent
     * increments it.
     */
    private static int nextNotificationId = 6000;

    private NotificationManager notificationManager;
    /**
     * Live tasks keyed by notification id. restartTask swaps in a new task under the same id, so
     * button intents already bound to that id reach the replacement.
     */
    private SparseArray<DownloadTask> tasks;
    /**
     * Incremented for every PendingIntent. PendingIntents that differ only in their extras count
     * as the same one. Without distinct request codes, FLAG_UPDATE_CURRENT would make every button
     * carry the extras of the last one created.
     */
    private int requestCode = 1;
    /**
     * URLs that currently have a task. handleIntent refuses a URL already in the set, and
     * cancelTask stops the service once the set is empty.
     */
    private HashSet<String> downloadingUrls = new HashSet<>();

    /**
     * Builds the intent that a notification button fires. It restarts this service with the button
     * code and the notification id that onStartCommand uses to look up the task.
     */
    private PendingIntent createActionPendingIntent(int btnId, int notificationId) {
        Intent actionIntent = new Intent(getApplicationContext(), DownloadService.class);
        actionIntent.putExtra(EXTRA_MSG_BTN_CLICK, btnId);
        actionIntent.putExtra(EXTRA_KEY_NOTIFICATION_ID, notificationId);
        return PendingIntent.getService(getApplicationContext(), requestCode++, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    /**
     * Same as the five-argument form, with toasts enabled.
     */
    public static void startDownload(Context context, String url, int version, String saveDirectory) {
        startDownload(context, url, version, saveDirectory, true);
    }

    /**
     * Checks only the context and the directory here. An empty URL gets past this point and is
     * dropped silently in handleIntent. A version of -1 means no completion broadcast is sent.
     */
    public static void startDownload(Context context, String url, int version, String saveDirectory, boolean showToast) {
        if (context == null) {
            Debug.debug("startDownload context is null");
            return;
        }
        if (TextUtils.isEmpty(saveDirectory)) {
            ToastUtils.showToast(R.string.download_failed_no_path);
            return;
        }
        sendDownloadIntent(context, url, version, saveDirectory, showToast);
    }

    /**
     * Defaults to version -1 and showToast true.
     */
    public static void startDownload(Context context, String url, String saveDirectory) {
        startDownload(context, url, -1, saveDirectory, true);
    }

    /**
     * Registers one new download. It does nothing when the URL or directory is missing, or when
     * the URL is already downloading. Otherwise it prepares a two-button notification, stores the
     * task, and calls dispatchState, which moves the task from reset to ready and starts its
     * thread.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String downloadUrl = intent.getStringExtra(EXTRA_KEY_DOWNLOAD_URL);
        String saveDirectory = intent.getStringExtra(EXTRA_KEY_SAVE_DIRECTORY);
        int version = intent.getIntExtra(EXTRA_KEY_VERSION, -1);
        boolean showToast = intent.getBooleanExtra(EXTRA_KEY_SHOW_TOAST, false);
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(saveDirectory)) {
            return;
        }
        if (downloadingUrls.contains(downloadUrl)) {
            if (showToast) {
                ToastUtils.showToast(R.string.download_toast_downloading);
            }
            return;
        }
        // Notification channels exist from API 26 on. Creating an existing channel id again adds
        // no second channel, so this runs before every download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "download";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    MakeupApplication.getInstance().getResources().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(MakeupApplication.getInstance().getResources().getString(R.string.notification_channel_desc));
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download");
        builder.setTicker(getString(R.string.notification_download_running));
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.download_notification_icon);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.download_notification);
        // Both buttons are bound to nextNotificationId before the increment below, so they carry
        // the same id the task is stored under.
        remoteView.setOnClickPendingIntent(R.id.collage_4_18, createActionPendingIntent(BTN_NOTIFICATION_TOGGLE_DOWNLOAD_STATE_ID, nextNotificationId));
        remoteView.setOnClickPendingIntent(R.id.collage_4_17, createActionPendingIntent(BTN_NOTIFICATION_CANCEL_DOWNLOAD_ID, nextNotificationId));
        builder.setChannelId("download");
        Notification notification = builder.build();
        // The custom layout replaces the builder's default content. FLAG_NO_CLEAR stops the user
        // from swiping the notification away while the download runs.
        notification.contentView = remoteView;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        DownloadTask task = new DownloadTask(nextNotificationId, notification, downloadUrl, saveDirectory, version);
        tasks.put(nextNotificationId, task);
        downloadingUrls.add(downloadUrl);
        // Incremented only after the id has been used for the buttons, the task and the tasks key.
        nextNotificationId++;
        task.dispatchState();
    }

    /**
     * Matches the running services by class name. Returns false when none of the listed services
     * is this class.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadService.class.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The network is checked before the service starts, so an offline request never reaches
     * handleIntent. The caller's showToast does not silence this toast.
     */
    public static void sendDownloadIntent(Context context, String downloadUrl, int version, String saveDirectory, boolean showToast) {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(R.string.download_toast_net_err);
            return ;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_KEY_DOWNLOAD_URL, downloadUrl);
        intent.putExtra(EXTRA_KEY_SAVE_DIRECTORY, saveDirectory);
        intent.putExtra(EXTRA_KEY_SHOW_TOAST, showToast);
        intent.putExtra(EXTRA_KEY_VERSION, version);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.tasks = new SparseArray<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Button presses act on the task with the given notification id and ignore ids no longer in
     * tasks, such as after a cancel or completion. Any other intent is treated as a new download,
     * and a null intent does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int actionCode = intent.getIntExtra(EXTRA_MSG_BTN_CLICK, BTN_UNKNOWN_ID);
            if (actionCode == BTN_NOTIFICATION_TOGGLE_DOWNLOAD_STATE_ID) {
                int notificationId = intent.getIntExtra(EXTRA_KEY_NOTIFICATION_ID, -1);
                DownloadTask task = tasks.get(notificationId);
                if (task != null) {
                    task.dispatchState();
                }
            } else if (actionCode == BTN_NOTIFICATION_CANCEL_DOWNLOAD_ID) {
                int notificationId = intent.getIntExtra(EXTRA_KEY_NOTIFICATION_ID, -1);
                DownloadTask task = tasks.get(notificationId);
                if (task != null) {
                    task.cancelTask();
                }
            } else {
                handleIntent(intent);
            }
        }
        // Keeps Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A step of the download's state machine; each press of the toggle button advances it.
     */
    abstract class DownloadState {
        final DownloadTask task;

        private DownloadState(DownloadTask task) {
            this.task = task;
        }

        public abstract void advance();
    }

    /**
     * Reached only from ResetState on a task's first dispatch, where dispatchState starts the
     * thread. Each task object therefore starts its thread at most once.
     */
    private class ReadyState extends DownloadState {

        private ReadyState(DownloadTask task) {
            super(task);
        }

        @Override
        public void advance() {
            task.setState(new RunningState(task));
        }
    }

    /**
     * Entering this state pauses the download: setState switches the button to the paused drawable
     * and dispatchState cancels the request. onFailure also lands here, so the next toggle press
     * retries.
     */
    class RunningState extends DownloadState {

        private RunningState(DownloadTask task) {
            super(task);
        }

        @Override
        public void advance() {
            task.setState(new RetryState(task));
        }

    }

    /**
     * One download running on its own thread. A retry builds a replacement task with the same
     * notification, URL, directory and version rather than restarting this one, because a Java
     * Thread can be started only once.
     */
    class DownloadTask extends Thread {

        private boolean cancelled;
        private int notificationId;
        private Notification notification;
        private DownloadState state;
        private String savePath;
        private String fileName;
        private ProgressUpdater progressUpdater;
        private DownloadService service = DownloadService.this;
        /**
         * Main-thread handler. Notification and toast updates coming from the download callbacks
         * are posted through it.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private String url;
        private String saveDirectory;
        private int version;
        private com.lanredor.grace.http.DownloadTask request;

        DownloadTask(int notificationId, Notification notification, String url, String saveDirectory, int version) {
            this.notificationId = notificationId;
            this.notification = notification;
            this.progressUpdater = new ProgressUpdater(this);
            // Every task starts in ResetState, so its first dispatchState advances it to
            // ReadyState and starts the thread.
            this.state = new ResetState(this);
            this.url = url;
            this.saveDirectory = saveDirectory;
            this.version = version;
        }

        @Override
        public void run() {
            super.run();
            request = new com.lanredor.grace.http.DownloadTask();
            request.url(url);
            request.setRequestSupportFileResumeFromBreakPoint(MakeupApplication.getInstance());
            HttpManager manager = HttpManager.getInstance();
            // The file name is guessed from the URL, with a fixed name used when the guess is
            // empty. Every ".bin" in a guessed name becomes ".apk", for example "pkg.bin" becomes
            // "pkg.apk".
            String guessFileName = URLUtil.guessFileName(url, null, null);
            boolean emptyFileName = TextUtils.isEmpty(guessFileName);
            if (emptyFileName) {
                fileName = "makeup_download.apk";
            } else {
                fileName = guessFileName.replace(".bin", ".apk");
            }
            // Plain concatenation, so saveDirectory must end with a separator. "/dl/" plus "a.apk"
            // gives "/dl/a.apk", but "/dl" would give "/dla.apk".
            savePath = saveDirectory + fileName;
            FileUtils.getOrCreateDir(saveDirectory);
            // The first notify happens here on the main thread, once the file name is known. The
            // notification built in handleIntent is not shown before this point.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (service.notificationManager != null && notification != null) {
                        RemoteViews remoteViews = notification.contentView;
                        if (remoteViews != null) {
                            remoteViews.setTextViewText(R.id.collage_4_21, getString(R.string.notification_default_name) + fileName);
                        }
                        notification.contentView = remoteViews;
                        service.notificationManager.notify(notificationId, notification);
                        ToastUtils.showToast(String.format(ResourceUtils.getString(R.string.common_tips_download_size_header_description), fileName));
                    }
                }
            });
            manager.execute(request, new FileCallback(savePath) {

                @Override
                public void onStart(long totalLength, long remainingLength) {
                    // Percent already on disk when the transfer starts. For example, total 1000
                    // and remaining 400 give (1000-400)/1000*100 = 60.
                    int percent = (int) ((totalLength - remainingLength) * 1f / totalLength * 100);
                    progressUpdater.percent = percent;
                    handler.post(progressUpdater);
                }

                @Override
                public void onFailure(com.lanredor.grace.http.DownloadTask task, int errCode, Exception exception) {
                    // A failure moves the task to RunningState, which shows the paused icon. The
                    // next toggle press then advances it to RetryState and restarts the download.
                    setState(new RunningState(DownloadTask.this));
                }

                @Override
                public void onProgress(long totalLength, long remainingLength, long currLength) {
                    // Adds this session's bytes to those present at the start. For example, total
                    // 1000, remaining 400 and current 100 give 70. Only an increase posts an
                    // update, which limits refreshes to about one per percent. The shifted
                    // previous values feed the remaining-time estimate.
                    int percent = (int) ((totalLength - remainingLength + currLength) * 1f / totalLength * 100);
                    if (percent > progressUpdater.percent) {
                        progressUpdater.previousPercent = progressUpdater.percent;
                        progressUpdater.percent = percent;
                        progressUpdater.previousTime = progressUpdater.time;
                        progressUpdater.time = System.currentTimeMillis();
                        handler.post(progressUpdater);
                    }
                }

                @Override
                public void onComplete(long totalLength, long remainingLength, long currLength) {
                    // Runs on the main thread. The task, its notification and its URL are removed
                    // first. A broadcast with version and path follows only when the version is
                    // not -1, and the file is then handed to SoftwareInfo.openFile.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeTask();
                            if (version != -1) {
                                Intent intent = new Intent("DownloadFinishBroadcastReceiver.ACTION_DOWNLOAD_FINISH");
                                intent.putExtra(EXTRA_KEY_VERSION, version);
                                intent.putExtra(EXTRA_KEY_DOWNLOAD_PATH, savePath);
                                service.sendBroadcast(intent);
                            }
                            SoftwareInfo.openFile(savePath);
                        }
                    });
                }

            });
        }

        /**
         * Estimates remaining time from the last two progress samples, in percent per millisecond.
         * For example, 20% at 10000 ms and 30% at 15000 ms give 0.002 per ms, so 70 points take
         * 35000 ms, shown as 35 seconds. Returns empty until two samples exist, so early updates
         * show no time.
         */
        private String formatRemainingTime(int percent, int previousPercent, long time, long previousTime) {
            if (previousPercent == 0 || previousTime == 0) {
                return "";
            }
            float v = (float)(percent - previousPercent) / (time - previousTime);
            long second = (long) ((100 - percent) / v) / 1000;
            int minute = (int) second / 60;
            if (minute > 0) {
                return service.getString(R.string.download_toast_remaining_minute, minute);
            }
            return service.getString(R.string.download_toast_remaining_second, second);
        }

        /**
         * The task's first start and every toggle press pass through here. When offline, the state
         * is left unchanged. Otherwise the state advances first and the action follows the new
         * state: ReadyState starts the thread, RunningState cancels the request, and RetryState
         * replaces the task.
         */
        private void dispatchState() {
            if(!NetworkUtils.isNetworkAvailable(service.getApplicationContext())){
                ToastUtils.showToast(R.string.download_toast_net_err);
                return;
            }
            state.advance();
            if (state instanceof ReadyState) {
                start();
            } else if (state instanceof RunningState) {
                cancelRequest();
            } else if (state instanceof RetryState) {
                restartTask();
            }
        }

        /**
         * Ignored after cancelTask, so a late post cannot bring back a removed notification. An
         * empty message leaves the previous remaining-time text in place.
         */
        private void updateProgress(int percent, String msg) {
            if (cancelled) {
                return;
            }
            if (notification != null && service.notificationManager != null) {
                RemoteViews remoteViews = notification.contentView;
                remoteViews.setProgressBar(R.id.collage_4_2, 100, percent, false);
                remoteViews.setTextViewText(R.id.collage_4_20, percent + "%");
                if (!TextUtils.isEmpty(msg)) {
                    remoteViews.setTextViewText(R.id.collage_4_22, msg);
                }
                service.notificationManager.notify(notificationId, notification);
            }
        }

        /**
         * The state is always stored, but after cancellation the notification is left alone. Only
         * the toggle button's background changes: the paused drawable for RunningState and the
         * running drawable for RetryState.
         */
        private void setState(DownloadState state) {
            this.state = state;
            if (cancelled) {
                return;
            }
            if (state instanceof RunningState) {
                if (notification != null && service.notificationManager != null) {
                    RemoteViews remoteViews = notification.contentView;
                    remoteViews.setInt(R.id.collage_4_18, "setBackgroundResource", R.drawable.download_notification_paused);
                    service.notificationManager.notify(notificationId, notification);
                }
            } else if (state instanceof RetryState) {
                if (notification != null && service.notificationManager != null) {
                    RemoteViews remoteViews = notification.contentView;
                    remoteViews.setInt(R.id.collage_4_18, "setBackgroundResource", R.drawable.download_notification_running);
                    service.notificationManager.notify(notificationId, notification);
                }
            }
        }

        private void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        private void cancelRequest() {
            if (request != null) {
                request.cancel();
            }
        }

        private void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Replaces this task in tasks under the same notification id, so the buttons already in
         * the notification reach the new task. The notification is reused, and the URL, directory
         * and version carry over. downloadingUrls is left as is because the URL is still in
         * progress. The new task's dispatchState starts its thread.
         */
        private void restartTask() {
            if(!NetworkUtils.isNetworkAvailable(service.getApplicationContext())){
                ToastUtils.showToast(R.string.download_toast_net_err);
                return;
            }
            service.tasks.remove(notificationId);
            DownloadTask newTask = service.new DownloadTask(notificationId, notification, url, saveDirectory, version);
            newTask.setSavePath(savePath);
            newTask.setFileName(fileName);
            service.tasks.put(notificationId, newTask);
            newTask.dispatchState();
        }

        /**
         * The order matters here. cancelled is set first so that callbacks still running make no
         * notification changes. Pending progress posts are then dropped, and the request is
         * cancelled before the partial file is deleted. Only after that are the task, notification
         * and URL removed, and the service stops once no URL is still downloading.
         */
        private void cancelTask() {
            this.cancelled = true;
            handler.removeCallbacks(progressUpdater);
            cancelRequest();
            FileUtils.deleteFileByPath(savePath);
            removeTask();
            if (service.downloadingUrls.isEmpty()) {
                service.stopSelf();
            }
        }

        /**
         * Undoes the three registrations made in handleIntent: the tasks entry, the shown
         * notification and the URL in downloadingUrls.
         */
        private void removeTask() {
            service.tasks.remove(notificationId);
            service.notificationManager.cancel(notificationId);
            service.downloadingUrls.remove(url);
        }

    }

    /**
     * One reusable Runnable per task. The callback thread writes the latest percent and sample
     * times into it and posts it. The main thread reads these fields when it runs, so several
     * posts queued before it runs all show the newest values.
     */
    class ProgressUpdater implements Runnable {

        private int percent;
        private int previousPercent;
        private long time;
        private long previousTime;
        private final DownloadTask task;

        private ProgressUpdater(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            String msg = task.formatRemainingTime(percent, previousPercent, time, previousTime);
            task.updateProgress(percent, msg);
        }
    }

    /**
     * Reached from RunningState. dispatchState replaces the task on entering this state, so this
     * advance only runs if restartTask returned early while offline.
     */
    private class RetryState extends DownloadState {

        private RetryState(DownloadTask task) {
            super(task);
        }

        @Override
        public void advance() {
            task.setState(new RunningState(task));
        }
    }

    /**
     * The initial state of every task. Its only transition is to ReadyState.
     */
    private class ResetState extends DownloadState {

        private ResetState(DownloadTask task) {
            super(task);
        }

        @Override
        public void advance() {
            task.setState(new ReadyState(task));
        }
    }
}
