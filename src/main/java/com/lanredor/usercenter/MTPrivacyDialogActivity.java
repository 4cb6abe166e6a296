package com.lanredor.usercenter;

import androidx.appcompat.app.AlertDialog;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.PrivacyPrefs;
import com.lanredor.makeupcore.util.PrivacySettings;

/**
 * Base of the screens that ask for the privacy consent before anything else runs: the dialog
 * cannot be dismissed; agreeing records the consent and goes on in onPrivacyAccepted, declining
 * closes the screen.
 */
public abstract class MTPrivacyDialogActivity extends MTBaseActivity {
    protected void showPrivacyDialog(String content) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_policy_title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_dialog_agree, (dialog, which) -> {
                    PrivacyPrefs.setShowedUserPrivacy(true);
                    PrivacySettings.setUserPrivacyAllowed(true);
                    onPrivacyAccepted(true);
                })
                .setNegativeButton(R.string.privacy_dialog_disagree, (dialog, which) -> finish())
                .show();
    }

    /**
     * Called once the user has agreed; mIsPrivacyDialogShow tells whether the dialog was shown for
     * it.
     */
    protected void onPrivacyAccepted(boolean mIsPrivacyDialogShow) {
    }
}
