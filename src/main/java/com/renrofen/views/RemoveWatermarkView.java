/*
 * A tappable banner that lets a free user remove the watermark by watching a rewarded ad. Whenever
 * it is attached or becomes visible, it checks whether the app is purchased or a reward was earned
 * and, if so, hides itself. Otherwise a tap opens the reward dialog when the network is connected,
 * and the dialog's outcome is stored in RewardHelper. The first time this banner is shown on a
 * preference store, a one-time guide popup also appears. It listens on the default EventBus
 * between attach and detach so that a purchase hides it at once.
 */
package com.renrofen.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanredor.app.R;
import com.lanredor.makeupcore.dialog.AnchoredPopup;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ProEvent;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.ads.LogUtils;
import com.renrofen.ads.reward.OnRewardedListener;
import com.renrofen.ads.reward.RewardAdDialog;
import com.renrofen.ads.reward.RewardHelper;
import com.renrofen.helper.OnceClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RemoveWatermarkView extends RelativeLayout {

    public RemoveWatermarkView(Context context) {
        super(context);
    }

    public RemoveWatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoveWatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration comes before the early return, so the pro path is subscribed as well and
        // onDetachedFromWindow can always unregister.
        EventBus.getDefault().register(this);

        boolean isPro = AppLocalDatasource.get(getContext()).isPurchased();
        if (isPro || RewardHelper.INSTANCE.isRewarded()) {
            LogUtils.logE("App is pro");
            setVisibility(View.GONE);
            return;
        }

        // The layout, click handling and guide are set up only for users with neither a purchase
        // nor a reward.
        inflate(getContext(), R.layout.wt_view, this);

        setOnClickListener(new OnceClick() {
            @Override
            public void onSingleClick(View v) {
                if (!AppUtils.isConnected(getContext())) {
                    BlinkHub.toast(getContext().getString(R.string.error_network_please_check));
                    return;
                }
                LogUtils.logI("Go to remove watermark");
                FirebaseEvent.get().log("U_CLICK_RM_WT");
                RewardAdDialog dialog = new RewardAdDialog(getContext(), new OnRewardedListener() {
                    @Override
                    public void onRewarded() {
                        FirebaseEvent.get().log("U_WATCHED_RW_CPL");
                        RemoveWatermarkView.this.setVisibility(GONE);
                        // Storing the reward makes showHideView and later attaches hide this view
                        // as well.
                        RewardHelper.INSTANCE.setState(true);
                    }

                    @Override
                    public void onUserCanceled() {
                        // A skipped ad stores false in RewardHelper, and the view stays visible.
                        RewardHelper.INSTANCE.setState(false);
                        FirebaseEvent.get().log("U_WATCHED_RW_SKIP");
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
                dialog.show();
            }
        });
        showPopupGuide();
    }

    private void showPopupGuide() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The key is written right after the popup is shown, so the guide appears at most once per
        // preference store.
        boolean guideShowed = shared.getBoolean("wt_guide_showed", false);
        if (!guideShowed) {
            // The context is cast to Activity, so this view must be inflated with an Activity
            // context.
            new AnchoredPopup.Builder((Activity) getContext())
                    .setLayoutRes(R.layout.wt_guide_popup)
                    .setAutoDismiss(false)
                    .setDirection(1)
                    .setRepeatCount(3)
                    .build()
                    .show(this);
            shared.edit().putBoolean("wt_guide_showed", true).apply();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // This callback and onVisibilityChanged both re-check the pro state whenever the view
        // becomes visible, so a purchase or reward recorded while it was hidden is applied.
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            LogUtils.logI("onVisibilityAggregated > 24");
            showHideView();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            LogUtils.logI("onVisibilityAggregated < 24");
            showHideView();
        }
    }

    private void showHideView() {
        boolean isPro = RewardHelper.INSTANCE.isRewarded()
                || AppLocalDatasource.get(getContext()).isPurchased();
        LogUtils.logE("Hide: " + isPro);
        setVisibility(isPro ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onPaymentReceiver(ProEvent proEvent) {
        boolean isPro = AppLocalDatasource.get(getContext()).isPurchased();
        if (isPro) {
            setVisibility(View.GONE);
        }
    }
}
