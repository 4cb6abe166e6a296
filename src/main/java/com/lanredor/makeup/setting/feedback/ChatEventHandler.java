/*
 * Reacts to EventBus events on the main thread to keep the feedback chat screen in step with the
 * server. A ModelSlotE event clears the new-feedback flag and reloads the chat list. A Chat event
 * is routed by its upload state, and a finished upload is merged back into the matching chat in
 * the activity.
 */
package com.lanredor.makeup.setting.feedback;

import com.lanredor.makeup.R;
import com.lanredor.makeup.api.FeedbackApi;
import com.lanredor.makeupcore.bean.Chat;
import com.lanredor.makeupcore.modular.event.ModelSlotE;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.widget.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class ChatEventHandler {
    /**
     * Every lookup, UI update and upload callback goes through this activity, so the handler works
     * only while the activity is alive.
     */
    final FeedbackActivity activity;

    ChatEventHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelSlotE modelSlotE) {
        AppPrefs.setNewFeedbackUpdate(false);
        // The flag is cleared before the reload starts, so it is off even if loading the chats
        // fails.
        new FeedbackApi().loadChats(-1.0f, new FeedbackActivity$b$4(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Chat event) {
        Chat oldChat = null;

        // A null upload state becomes 0 and drops into default, so only states 1 and 2 are
        // handled.
        switch (NullSafeUtil.intOrDefault(event.getUploadState(), 0)) {
            case 1:
                this.activity.runOnUiThread(new FeedbackActivity$b$1(this, event));
                return;
            case 2:
                // A null fail flag counts as false, so that state-2 event takes the success path.
                if (NullSafeUtil.booleanOrDefault(event.getChatFail(), false)) {
                    // A failed upload marks the chat that matches the same content as failed,
                    // unless the lookup returns the event object itself.
                    oldChat = FeedbackActivity.findChatByContent(this.activity, event.getContent(), true);
                    if (event != oldChat) {
                        oldChat.setChatFail(true);
                        oldChat.setUploadState(2);
                    }
                    ToastUtils.show(R.string.activity_feedback_chat_fail);
                    this.activity.runOnUiThread(new FeedbackActivity$b$2(this));
                    return;
                }
                // On success the matching chat takes the server's content, time and id, with a
                // null id stored as 0.0. If no match is found or the match is the event itself,
                // nothing is copied.
                oldChat = FeedbackActivity.findChatByContent(this.activity, event.getContent(), false);
                if (!(oldChat == null || event == oldChat)) {
                    oldChat.setChatFail(false);
                    oldChat.setUploadState(2);
                    oldChat.setContent(event.getContent());
                    oldChat.setTime(event.getTime());
                    oldChat.setId(NullSafeUtil.floatOrDefault(event.getId(), 0.0f));
                }
                this.activity.runOnUiThread(new FeedbackActivity$b$3(this));
                // Runs after the UI update has been posted, so the activity sees the merged chat
                // fields.
                FeedbackActivity.onChatUploaded(this.activity);
                return;
            default:
                return;
        }
    }
}
