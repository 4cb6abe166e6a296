/*
 * Shows the share dialog for web share requests and passes the chosen platform to a headless
 * ShareHelper fragment. attach must run first: it finds or adds the fragment, and share,
 * onActivityResult and onNewIntent all work through it. The dialog is built on the first share and
 * reused afterwards, with its platform list and listener replaced each time. dismiss drops the
 * dialog, so the next share builds a fresh one.
 */
package com.lanredor.makeup.app.startup.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.core.rteffect.R;
import com.lanredor.makeupshare.PlatformSelectListener;
import com.lanredor.makeupshare.ShareDialog;
import com.lanredor.makeupshare.ShareHelper;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.platform.SharePlatformRegistry;
import com.lanredor.mtcpweb.share.ShareParams;

import java.util.List;

/**
 * Owns one share dialog and one headless ShareHelper for a single activity. The fragment
 * receives activity results and new intents for the share flow.
 */
public class ShareController {
    private ShareDialog shareDialog;
    private ShareHelper shareFragment;

    private void dismissDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Clearing the field even when the dialog was not showing makes the next share build a new
        // dialog.
        shareDialog = null;
    }

    public void dismiss() {
        dismissDialog();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void attach(Activity act) {
        // The activity must be a FragmentActivity, otherwise the cast throws.
        FragmentActivity activity = (FragmentActivity) act;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The tag is the activity's toString, so a second attach on the same activity instance
        // finds the existing fragment instead of adding another one.
        String tag = act.toString();
        shareFragment = (ShareHelper) fragmentManager.findFragmentByTag(tag);
        if (shareFragment == null) {
            shareFragment = ShareHelper.newInstance(null);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(shareFragment, tag);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        }
    }

    public void onNewIntent(Intent intent) {
        if (shareFragment != null) {
            shareFragment.handleIntent(intent);
        }
    }

    public void share(ShareParams params) {
        Context context = shareFragment.getContext();
        if (context == null) return;

        String title = params.shareTitle;
        String url = params.shareUrl;
        // An empty content falls back to the app name, and an empty image URL falls back to a
        // fixed image.
        String content = TextUtils.isEmpty(params.shareContent) ? context.getString(R.string.app_name) : params.shareContent;
        String imageUrl = TextUtils.isEmpty(params.shareImageUrl)
                ? "https://cdn.example/3d19d66e-c035-4a7c-9cd6-4eb5ff84659c.png"
                : params.shareImageUrl;
        // The platform list depends on whether a share URL is present.
        List<SharePlatform> shareList = SharePlatformRegistry.getInstance()
                .getPlatforms(!TextUtils.isEmpty(params.shareUrl), true);

        PlatformSelectListener listener = new PlatformSelectListener() {
            @Override
            public void onPlatformSelected(SharePlatform platform) {
                // The fragment is checked again when the user picks a platform, because the dialog
                // can outlive the fragment's attachment.
                if (shareFragment != null && shareFragment.isAdded()) {
                    shareFragment.share(platform, title, content, url, imageUrl);
                }
            }
        };

        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(context)
                    .setPlatforms(shareList)
                    .setListener(listener)
                    .build();
        } else {
            // A reused dialog gets the new list and listener, so the listener captures this call's
            // title, content and URLs rather than those of an earlier share.
            shareDialog.setPlatforms(shareList);
            shareDialog.setListener(listener);
        }

        try {
            // Any exception from show is printed and swallowed.
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
