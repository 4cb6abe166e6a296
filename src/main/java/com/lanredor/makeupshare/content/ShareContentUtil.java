package com.lanredor.makeupshare.content;

import android.content.Context;

import com.lanredor.app.R;
import com.lanredor.makeupshare.platform.SharePlatform;

/**
 * The text sent along with a shared picture.
 */
public class ShareContentUtil {

    public static String getShareContent(Context context, SharePlatform platform) {
        return context.getString(R.string.share_content_default);
    }
}
