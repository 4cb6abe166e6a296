package com.lanredor.makeupoperation;

import android.app.Activity;

/**
 * Stand-in for the vendor's campaign-dialog service, which is configured per page on its server
 * and can't be had here. The host screens drive it through their life cycle as they would the
 * real one; with no campaign configured for any page, it never shows a dialog (and so never posts
 * a PartJumpEvent or MaterialJumpEvent).
 */
public class OperateDialogController {

    private final Activity activity;
    private final String page;
    private boolean paused;
    private boolean dismissed;

    public OperateDialogController(Activity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    /**
     * Shows the campaign of this page, if there is one and the page is in front.
     */
    public void showOperate() {
        if (dismissed || paused || activity.isFinishing()) {
            return;
        }
        // No campaign is configured for any page.
    }

    public void pauseDialog() {
        paused = true;
    }

    public void resumeDialog() {
        paused = false;
    }

    public void dismissDialog() {
        dismissed = true;
    }
}
