/*
 * Declares the callbacks through which the assistant screen receives progress values, chat
 * messages, a request to show its bottom menu, and busy state.
 */
package com.lanredor.makeupassistant;

import com.lanredor.makeupassistant.bean.ProgressLabelBean;

public interface AssistantCallbacks {

    /**
     * 监听器
     */
    interface Listener {

        /**
         * 更新进度
         */
        void updateProgress(int progress);

        void appendMessage(ProgressLabelBean bean);

        /**
         * 底部的功能列表
         */
        void showBottomMenu();

        void setBusy(boolean busy);

    }
}
