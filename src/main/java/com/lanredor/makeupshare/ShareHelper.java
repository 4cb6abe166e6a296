package com.lanredor.makeupshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lanredor.app.R;
import com.lanredor.makeupshare.model.ShareParams;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.statistics.SharePlatformStatistics;

import java.io.File;
import java.net.URLConnection;

/**
 * Headless fragment that shares through Android's own share intent (ACTION_SEND). Saved files
 * go out as content URIs of the app's FileProvider. The callers add it to their screen under
 * their statistics module's name and pass their activity results and new intents on to it.
 */
public class ShareHelper extends Fragment {

    private static final String FILE_PROVIDER_AUTHORITY = "com.lanredor.makeup.ownfileprovider";
    private static final int REQUEST_SHARE = 0x5A1;

    public static ShareHelper newInstance(SharePlatformStatistics.Module module) {
        return new ShareHelper();
    }

    /**
     * Shares the saved file at params' path, with params' text. False when this fragment is not
     * attached, the file is missing, or nothing can receive it.
     */
    public boolean share(SharePlatform platform, ShareParams params) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(params.getFilePath())) {
            return false;
        }
        File file = new File(params.getFilePath());
        if (!file.exists()) {
            return false;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send.setType(type != null ? type : "image/*");
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(params.getText())) {
            send.putExtra(Intent.EXTRA_TEXT, params.getText());
        }
        return startShare(platform, send);
    }

    /**
     * Shares a link as text. The picture address is not sent: only local files can be attached.
     */
    public void share(SharePlatform platform, String title, String content, String url, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
        startShare(platform, send);
    }

    /**
     * Android's share sheet reports nothing back through new intents, so there is nothing to read.
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * Goes straight to the platform's app when it is installed, otherwise to the share sheet.
     */
    private boolean startShare(SharePlatform platform, Intent send) {
        if (!isAdded()) {
            return false;
        }
        if (platform.getPackageName() != null) {
            send.setPackage(platform.getPackageName());
            if (send.resolveActivity(requireContext().getPackageManager()) == null) {
                send.setPackage(null);
            }
        }
        Intent intent = send.getPackage() != null ? send : Intent.createChooser(send, getString(R.string.share));
        try {
            startActivityForResult(intent, REQUEST_SHARE);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
