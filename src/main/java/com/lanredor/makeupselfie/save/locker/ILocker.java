/*
 * Contract for checking whether one held makeup theme is locked, clearing it, and offering a
 * reward-ad dialog to unlock it.
 */
package com.lanredor.makeupselfie.save.locker;

import android.content.Context;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.renrofen.ads.reward.OnRewardedListener;

public interface ILocker {

    boolean isLock();

    void addItem(ThemeMakeupConcrete materialBean);

    void reset();

    void showDialogLock(Context context, OnRewardedListener listener);
}
