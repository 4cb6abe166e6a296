/*
 * Process-wide singleton that holds at most one theme and reports it locked when the theme's
 * time-limit flag is set and no purchase is recorded. addItem replaces the held theme, reset
 * clears it, and showDialogLock shows a reward ad dialog only while the network is connected.
 */
package com.lanredor.makeupselfie.save.locker;

import android.content.Context;

import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.bratavel.app.AdUtil;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.CoreApplication;
import com.renrofen.ads.LogUtils;
import com.renrofen.ads.reward.OnRewardedListener;
import com.renrofen.ads.reward.RewardAdDialog;

public class ItemLocker implements ILocker {

    private ThemeMakeupConcrete theme;

    private ItemLocker() {
    }

    static ItemLocker instance;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized ILocker getInstance() {
        if (instance == null) {
            instance = new ItemLocker();
        }
        return instance;
    }

    @Override
    public boolean isLock() {
        // A recorded purchase overrides everything: nothing is locked, even a time-limited theme.
        if (AppLocalDatasource.get(CoreApplication.application).isPurchased()) {
            return false;
        }

        if (theme != null) {
            return theme.getIsTimeLimit();
        }
        // With no theme held, because none was added or reset was called, nothing is locked.
        return false;
    }

    @Override
    public void addItem(ThemeMakeupConcrete theme) {
        this.theme = theme;
        if (theme != null) {
            LogUtils.logI(" " + theme.getName() + " lock: " + theme.getIsTimeLimit());
        }
    }

    @Override
    public void reset() {
        this.theme = null;
    }

    @Override
    public void showDialogLock(Context context, OnRewardedListener listener) {

        // Without a connection only a toast appears; the dialog is not created and the listener is
        // not called.
        if (!AppUtils.isConnected(context)) {
            BlinkHub.toast(context.getString(R.string.error_network_please_check));
            return;
        }

        RewardAdDialog dialogLock = new RewardAdDialog(context, listener, AdUtil.isEnableReward());
        dialogLock.show();
    }
}
