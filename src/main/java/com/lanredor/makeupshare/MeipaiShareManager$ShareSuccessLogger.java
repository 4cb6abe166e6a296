/*
 * Logs a success message under the manager's TAG when an EventBus event delivered on the main
 * thread reports a successful share; null events and any other result are ignored.
 */
package com.lanredor.makeupshare;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupshare.event.ShareResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class MeipaiShareManager$ShareSuccessLogger {
        private MeipaiShareManager$ShareSuccessLogger() {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShareResultEvent event) {
            // The null check comes first, so a null event never reaches getResult().
            if (event != null && event.getResult() == ShareResultEvent.SUCCESS) {
                Debug.info(MeipaiShareManager.TAG, "美拍分享成功");
            }

        }
}
