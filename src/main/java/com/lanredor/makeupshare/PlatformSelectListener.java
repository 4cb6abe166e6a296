/*
 * Receives the share platform a user picked; ShareDialog calls it after closing.
 */
package com.lanredor.makeupshare;

import com.lanredor.makeupshare.platform.SharePlatform;

public interface PlatformSelectListener {
    void onPlatformSelected(SharePlatform platform);
}
