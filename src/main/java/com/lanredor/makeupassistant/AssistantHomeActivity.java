/*
 * Runs the assistant's chat-style face analysis screen: a FacialAnalysisPresenter built with this
 * activity as its listener advances numbered steps, and results reach the screen through
 * appendMessage, updateProgress, showBottomMenu and setBusy. The camera is opened with request
 * code 5 and the facial report with code 6, and both results return through onActivityResult to
 * move the flow on. Login runs through an EventBus receiver that restarts the analysis once the
 * user signs in. The busy flag, the lazily built progress animator and the progressPending flag
 * are the state shared between clicks, progress updates and teardown.
 */
package com.lanredor.makeupassistant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupaccount.login.LoginListenerBase;
import com.lanredor.makeupaccount.event.LoginSuccessEvent;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.adapter.AssistantChatAdapter;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.analysis2.AssistantPreferences;
import com.lanredor.makeupassistant.analysis2.AssistantStatisticsUtils;
import com.lanredor.makeupassistant.bean.AnalysisMaterialProduct;
import com.lanredor.makeupassistant.bean.ProgressLabelBean;
import com.lanredor.makeupassistant.camera.audio.SpeechQueuePlayer;
import com.lanredor.makeupassistant.camera.events.AssistantLauncher;
import com.lanredor.makeupassistant.placeholder.EmptyHolder;
import com.lanredor.makeupassistant.report.AssistantFacialReportActivity;
import com.lanredor.makeupassistant.report.ReportStatistics;
import com.lanredor.makeupassistant.widget.ScaleAddItemAnimator;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.TryMakeupModuleRouter;
import com.lanredor.makeupcore.util.NumberParser;
import com.lanredor.makeupcore.widget.bar.MDTopBarView;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.bratavel.app.BlinkHub;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays four roles at once: click handler for its buttons, presenter listener, chat item listener
 * and speech resource callback, the last of which does nothing here.
 */
@TeemoPage("aihelper")
public class AssistantHomeActivity extends MTBaseActivity implements View.OnClickListener,
        AssistantCallbacks.Listener, AssistantChatAdapter.OnChatItemClickListener, SpeechQueuePlayer.ResourceCallback {

    private RecyclerView chatRecyclerView;
    private AssistantChatAdapter chatAdapter;
    private TextView answerOptionView;
    /**
     * Holds the start button and is faded in or out; it is shown only while the bottom menu is
     * still GONE.
     */
    private RelativeLayout answerLayout;
    /**
     * Its visibility is the screen's marker for the analysis having finished: GONE means the menu
     * has not been shown yet.
     */
    private LinearLayout bottomMenu;
    //底部操作菜单的显示动画
    private ObjectAnimator bottomMenuAnimator;
    //进度条动画
    private ValueAnimator progressAnimator;
    //登陆成功后的事件
    private LoginEventReceiver loginReceiver = new LoginEventReceiver();
    /**
     * Built in onCreate before initViews, because initViews ends in updateAnswerOption, which
     * writes to this presenter.
     */
    private FacialAnalysisPresenter assistantController;
    private SpeechQueuePlayer audioController;

    /**
     * Main-looper handler for every delayed step; onDestroy clears it so that no queued step runs
     * after the screen is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set when a completing value arrives while the 8-second animation is still running, so that
     * the animator's end listener shows 100 and the report once the animation finishes.
     */
    private boolean progressPending = false;
    //忙碌中，防止重复点击
    private boolean busy = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AssistantHomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.assistant_home_activity);

        // Both controllers are created before the views are set up, and registration on EventBus
        // comes last, once everything the receiver touches exists.
        assistantController = new FacialAnalysisPresenter(this);
        audioController = new SpeechQueuePlayer(this);
        audioController.setCallback(this);

        // Marks the assistant as experienced; ModuleInterface.isExperienceAIAssistant reads this
        // flag back.
        AssistantPreferences.setExperienceAiAssistant(true);

        initViews();
        startInitialAnalysis();
        EventBus.getDefault().register(loginReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears and re-sends product exposure logs each time the screen returns to the
        // foreground.
        reportVisibleProducts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the camera opened by startAnalysis. On success the flow moves to step 1 and
        // the start button is hidden at once. On failure the button returns only if the bottom
        // menu has not appeared.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {//拍照成功
                assistantController.showStep(1);
                fadeOutAnswerLayout(false);
            } else {//拍照失败
                AssistantStatisticsUtils.logUserExit();
                if (bottomMenu.getVisibility() == View.GONE) {
                    fadeInAnswerLayout(false);
                }
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                appendMessage(new ProgressLabelBean(1, "开始分析"));
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        assistantController.showStep(1);
                    }
                }, 300);
            } else {
                if (bottomMenu.getVisibility() == View.GONE) {
                    setBottomMenuVisible(true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every button is ignored while busy is set, so a second tap cannot start a second
        // analysis.
        if (isFastClick(500) || busy) {
            return;
        }

        if (view.getId() == BlinkHub.id.assistant_home_answer_option_tv) {
            AssistantStatisticsUtils.logStart();
            // isAnalysisRunning holds the value updateAnswerOption copied from
            // AccountManager.isLoggedIn(), so a user who is not logged in is sent to login first,
            // and onLoginSuccess then starts the analysis.
            if (assistantController.isAnalysisRunning()) {
                startAnalysis(true);
            } else {
                AssistantStatisticsUtils.logLoginShow();
                AccountManager.startLogin(this, getString(BlinkHub.string.assistant_login_title));
            }
        } else if (view.getId() == BlinkHub.id.assistant_home_analysis_again_tv) {
            ReportStatistics.MenuLogger.logRestart(true);
            // Restarting from the menu opens the camera at once, with no delay and no fade.
            startAnalysis(false);
        } else if (view.getId() == BlinkHub.id.assistant_home_look_report_tv) {
            AssistantStatisticsUtils.logFaceResultEntry(true);
            // If the face data is not ready, the report page is opened for result 6; otherwise the
            // presenter shows step 4 in place.
            if (!assistantController.isFaceDataReady()) {
                startActivityForResult(new Intent(this, AssistantFacialReportActivity.class), 6);
            } else {
                assistantController.showStep(4);
            }
        } else if (view.getId() == BlinkHub.id.assistant_home_recommend_product_tv) {
            ReportStatistics.MenuLogger.logSkuTabClick();
            assistantController.showStep(2);
        }
    }

    @Override
    protected void onDestroy() {
        // progressPending is cleared before cancel because Animator.cancel also calls
        // onAnimationEnd, and the end listener would otherwise call showCompletedReport during
        // teardown.
        if (progressAnimator != null) {
            progressPending = false;
            progressAnimator.cancel();
        }
        if (assistantController != null) {
            assistantController.clearMessages();
        }
        if (audioController != null) {
            audioController.clear();
        }
        ImageCache.getInstance().release();
        super.onDestroy();
        EventBus.getDefault().unregister(loginReceiver);
        AnalysisManager.getInstance().clearResults();
        // Pending delayed runnables, such as the 800 ms step 0 or the 500 ms camera launch, are
        // dropped here.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showBottomMenu() {
        setBottomMenuVisible(true);
    }

    @Override
    public void updateProgress(int progress) {
        // Posted to the UI thread, so callers may report progress from any thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Values from 1 to 99 do not move the bar directly. The first one starts a single
                // 8-second animation from 0 to 99, and later ones are ignored while it runs. For
                // example, 30 starts it, 60 is ignored, and a 100 at the 4-second mark sets
                // progressPending, so the bar reaches 100 and the report appears at 8 seconds.
                if ((progress < 100) && (progress > 0)) {
                    if (progressAnimator == null) {
                        // Created once and reused. The old listeners are removed before new ones
                        // are added, so callbacks do not pile up across runs.
                        progressAnimator = ValueAnimator.ofInt(0, 99);
                    }
                    if (progressAnimator.isRunning()) {
                        return;
                    }
                    progressAnimator.removeAllUpdateListeners();
                    progressAnimator.removeAllListeners();
                    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            chatAdapter.updateState((Integer) valueAnimator.getAnimatedValue());
                        }

                    });
                    progressAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (progressPending) {
                                chatAdapter.updateState(100);
                                if (assistantController != null) {
                                    assistantController.showCompletedReport();
                                }
                                progressPending = false;
                            }
                        }

                    });
                    progressAnimator.setDuration(8 * 1000);
                    progressAnimator.start();
                    // Cleared on each start so that a completion left over from an earlier run is
                    // not applied at the end of this one.
                    progressPending = false;
                } else {
                    // No animation has ever run: only 100 completes, and every other value is
                    // dropped.
                    if (progressAnimator == null) {
                        if (progress == 100) {
                            chatAdapter.updateState(100);
                            if (assistantController != null) {
                                assistantController.showCompletedReport();
                            }
                        }
                        return;
                    }
                    // The animation is finished or stopped, so a 100 completes at once and any
                    // other value is ignored.
                    if ((progressAnimator.getAnimatedFraction() == 1f) || (!progressAnimator.isRunning())) {
                        if (progress == 100) {
                            chatAdapter.updateState(100);
                            if (assistantController != null) {
                                assistantController.showCompletedReport();
                            }
                            progressPending = false;
                        }
                        return;
                    }
                    if (progress < 0) {
                        progressAnimator.cancel();
                        return;
                    }
                    // Reached only for 0 or for values of 100 and above while the animation runs.
                    // Completion is deferred to the end listener.
                    progressPending = true;
                }
            }

        });
    }

    @Override
    public void appendMessage(ProgressLabelBean bean) {
        // Kinds 999 and 998 are control signals and are never added to the chat. 999 shows the
        // start button again if the menu is hidden and clears busy. 998 tells the presenter to
        // start analysing.
        if (bean.getKind() == 999) {
            if (bottomMenu.getVisibility() == View.GONE) {
                fadeInAnswerLayout(true);
            }
            busy = false;
            return;
        } else if (bean.getKind() == 998) {
            assistantController.startAnalysis();
            return;
        } else if (bean.getKind() == 2) {
            // A kind-2 message clears busy and is still added to the chat below.
            busy = false;
        }
        chatAdapter.add(bean);
        // Posted so that the scroll runs after the adapter has taken the new item; the target
        // getItemCount() lies one past the last index, which brings the newest message into view.
        chatRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
            }

        });
    }

    /**
     * Required by SpeechQueuePlayer.ResourceCallback; nothing on this screen reacts to it.
     */
    @Override
    public void onResourceFinished(int resourceId) {
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void onItemClick(ProgressLabelBean label, int position) {
        // Logged with false, while the menu path logs true, so the two report entries stay apart
        // in statistics.
        AssistantStatisticsUtils.logFaceResultEntry(false);
        startActivityForResult(new Intent(this, AssistantFacialReportActivity.class), 6);
    }

    @Override
    public void onProductClick(ProgressLabelBean label, AnalysisMaterialProduct product, int holderPosition, int position) {
        // Products whose parsed id is not positive cannot be opened for try-on and are skipped
        // without logging.
        if (NumberParser.parseLong(product.getPro_uuid()) <= 0) {
            return;
        }
        // Packs the product's category, brand, product and color ids into a CameraExtra for the
        // try-on camera.
        CameraExtra extra = new CameraExtra();
        extra.mWhat = 2;
        extra.mTryMakeupProductExtra.categoryId = product.getCategory_id();
        extra.mTryMakeupProductExtra.brandId = product.getBrand_id();
        extra.mTryMakeupProductExtra.productId = NumberParser.parseLong(product.getPro_uuid());
        extra.mTryMakeupProductExtra.colorId = NumberParser.parseLong(product.getColor_uuid());
        startActivity(TryMakeupModuleRouter.getTryMakeupCameraIntent(this, extra));
        AssistantStatisticsUtils.logSkuClick(product);
        AssistantStatisticsUtils.logTryOnClick(product);
    }

    /**
     * updateAnswerOption runs last because it writes to answerOptionView, which must already be
     * looked up.
     */
    private void initViews() {
        MDTopBarView topBar = (MDTopBarView) findViewById(BlinkHub.id.assistant_home_topbar);
        useImmersiveMode(topBar);
        topBar.setOnLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
        TextView textView = (TextView) topBar.findViewById(MDTopBarView.titleId);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        Drawable icon = getResources().getDrawable(BlinkHub.drawable.assistant_home_title_ic);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds of 81 by 18 dp
        // are set first.
        icon.setBounds(0, 0, DensityUtil.dpToPx(81f), DensityUtil.dpToPx(18f));
        textView.setCompoundDrawables(icon, null, null, null);
        topBar.setElevation(0);

        answerOptionView = (TextView) findViewById(BlinkHub.id.assistant_home_answer_option_tv);
        answerOptionView.setOnClickListener(this);

        chatRecyclerView = (RecyclerView) findViewById(BlinkHub.id.assistant_home_chat_rv);
        chatAdapter = new AssistantChatAdapter(this);
        chatAdapter.setListener(this);
        chatRecyclerView.setLayoutManager(new MTLinearLayoutManager(this));
        chatRecyclerView.setAdapter(chatAdapter);
        chatRecyclerView.setItemAnimator(new ScaleAddItemAnimator());

        //结果条
        answerLayout = (RelativeLayout) findViewById(BlinkHub.id.assistant_home_answer_layout);
        bottomMenu = (LinearLayout) findViewById(BlinkHub.id.assistant_home_bottom_menu_ll);

        findViewById(BlinkHub.id.assistant_home_analysis_again_tv).setOnClickListener(this);
        findViewById(BlinkHub.id.assistant_home_look_report_tv).setOnClickListener(this);
        findViewById(BlinkHub.id.assistant_home_recommend_product_tv).setOnClickListener(this);

        updateAnswerOption();
    }

    private void startInitialAnalysis() {
        // Step 3 shows at once and step 0 follows 800 ms later on the main handler.
        assistantController.showStep(3);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                assistantController.showStep(0);
            }
        }, 800);
    }

    /**
     * With the tip, the camera opens 500 ms after the message while the start button fades out
     * over 300 ms. Without it, the camera opens at once and the button is left as it is. Either
     * way, the result comes back as request 5.
     */
    private void startAnalysis(boolean showResultTip) {
        if (showResultTip) {
            appendMessage(new ProgressLabelBean(1, "开始分析"));
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    AssistantLauncher.start(AssistantHomeActivity.this, 5);
                }
            }, 500);
            fadeOutAnswerLayout(true);
        } else {
            appendMessage(new ProgressLabelBean(1, "开始分析"));
            AssistantLauncher.start(this, 5);
        }
    }

    private void updateAnswerOption() {
        // Copies the login state into the presenter's running flag, which onClick later uses to
        // choose between starting and logging in.
        assistantController.setAnalysisRunning(AccountManager.isLoggedIn());
        answerOptionView.setText("开始分析");
    }

    /**
     * The slide animator is built once and reused. It moves the menu up from its own height to 0
     * over 500 ms, and at its start it makes the menu visible and gives the chat list a bottom
     * margin of that height so the menu does not cover the last messages. Hiding simply sets the
     * menu to GONE.
     */
    private void setBottomMenuVisible(final boolean show) {
        if (show) {
            if (bottomMenuAnimator == null) {
                final float floats = ResourceUtils.getDimension(BlinkHub.dimen.assistant_home_bottom_menu_height);
                bottomMenuAnimator = ObjectAnimator.ofFloat(bottomMenu, "translationY", floats, 0).setDuration(500);
                bottomMenuAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        bottomMenu.setVisibility(View.VISIBLE);
                        ((ViewGroup.MarginLayoutParams) chatRecyclerView.getLayoutParams()).bottomMargin = (int) floats;
                    }

                });
            }
            bottomMenuAnimator.start();
        } else {
            bottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the fully visible chat rows from last to first and logs each fully visible product in
     * every recommendation row. Any exception from casts or indexes is caught, so exposure logging
     * cannot crash onResume.
     */
    private void reportVisibleProducts() { //重置并重新上报当前可见商品的曝光
        AssistantStatisticsUtils.clearPendingProducts();
        if ((chatAdapter == null) || (chatRecyclerView == null)) {
            return;
        }
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            for (int i = lastVisiblePosition; i > firstVisiblePosition - 1; i--) {
                RecyclerView.ViewHolder holder = chatRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof AssistantChatAdapter.RecommendViewHolder) {
                    LinearLayoutManager productLayoutManager = (LinearLayoutManager) (((AssistantChatAdapter.RecommendViewHolder) holder).recyclerView.getLayoutManager());
                    int first = productLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = productLayoutManager.findLastCompletelyVisibleItemPosition();
                    List<AnalysisMaterialProduct> data = ((AssistantChatAdapter.RecommendViewHolder) holder).productAdapter.getItems();
                    for (int j = first; j <= last; j++) {
                        AssistantStatisticsUtils.logSkuShow(data.get(j));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fadeInAnswerLayout(boolean anim) {
        if (anim) {
            // The animated path sets alpha to 0 and makes the view visible in onAnimationStart,
            // then fades to 1 over 800 ms. The other path shows it fully at once.
            ViewCompat.animate(answerLayout).alpha(1).setListener(new ViewPropertyAnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(View view) {
                    super.onAnimationStart(view);
                    answerLayout.setVisibility(View.VISIBLE);
                    answerLayout.setAlpha(0.0f);
                    answerLayout.setEnabled(true);
                }

            }).setDuration(800).start();
        } else {
            answerLayout.setEnabled(true);
            answerLayout.setVisibility(View.VISIBLE);
            answerLayout.setAlpha(1.0f);
        }
    }

    private void fadeOutAnswerLayout(boolean anim) {
        if (anim) {
            // Disabled before the 300 ms fade starts so it cannot be tapped while fading; it
            // becomes GONE only when the fade ends.
            answerLayout.setEnabled(false);
            ViewCompat.animate(answerLayout).alpha(0f).setListener(new ViewPropertyAnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(View view) {
                    super.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(View view) {
                    super.onAnimationEnd(view);
                    answerLayout.setVisibility(View.GONE);
                    answerLayout.setEnabled(false);
                }

            }).setDuration(300).start();
        } else {
            answerLayout.setEnabled(false);
            answerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so its events reach the activity only
     * while it exists.
     */
    private class LoginEventReceiver extends LoginListenerBase {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EmptyHolder bean) {
            finish();
        }

        @Override
        public void onLoginSuccess(int from, String userId) {
            // Re-broadcasts the login with the current account info, then hides the start button,
            // refreshes the running flag and opens the camera with the start tip.
            EventBus.getDefault().post(new LoginSuccessEvent(AccountManager.getAccountInfo()));
            fadeOutAnswerLayout(false);
            updateAnswerOption();
            startAnalysis(true);
        }

    }
}
