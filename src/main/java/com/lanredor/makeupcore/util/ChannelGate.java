/*
 * Answers channel questions from AppConfig's channel string and the audit settings in AppPrefs. It
 * covers the audit-version check, Google channel .apk URLs, and allow/deny channel lists.
 */
package com.lanredor.makeupcore.util;

import android.text.TextUtils;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.AppUtils;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.testconfig.AppConfig;

public class ChannelGate {

	/**
	 * 以下情况返回 true：
	 * 1，非Google channel
	 * 2，Google channel，审核开关开启
	 * 3，Google channel，AuditVersion 不存在
	 * 4，Google channel，AuditVersion 存在，但与当前版本号不一致
	 *
	 * @return 满足上述任一情况返回 true，否则返回 false。
	 */
	public static boolean isUpdateRequired() {
		if (!isGoogleChannel()) {
			return true;
		}
		if (AppPrefs.isAuditOpen()) {
			return true;
		}

		String strAuditVer = AppPrefs.getAuditVersion();
		if (TextUtils.isEmpty(strAuditVer)) {
			return true;
		}

		// The stored audit version must be numeric; otherwise parseInt throws
		// NumberFormatException to the caller. For example, a stored "120" with version code 120
		// returns false, and any other code returns true.
		int auditVer = Integer.parseInt(strAuditVer);
		return (AppUtils.getVersionCode() != auditVer);
	}

	public static boolean isGoogleApkUrl(String url) {
		// lastIndexOf > 0 only needs ".apk" somewhere after the first character, not at the end.
		// For example, "x.apk?y=1" also passes.
		return isGoogleChannel() && !TextUtils.isEmpty(url) && url.lastIndexOf(".apk") > 0;
	}

    /**
     * Compares channels by exact equality, unlike isGoogleChannel's substring test. For example,
     * the allow list "a,b" with channel "c" returns false. When both lists are empty, the channel
     * is allowed. Any exception is logged and also treated as allowed.
     */
    public static boolean isChannelAllowed(String allowList, String denyList) {
        try {
            String[] as = null;
            String[] bs = null;
            if (!TextUtils.isEmpty(allowList)) {
                as = allowList.split(",");
            }
            if (!TextUtils.isEmpty(denyList)) {
                bs = denyList.split(",");
            }
            String channel = AppConfig.getConfig().getChannel();
            /** 如果允许列表不为空，channel必须在列表中，才允许 */
            if (as != null) {
                for (String cc : as) {
                    if (cc.equals(channel)) {
                        return true;
                    }
                }
                return false;
            }

            /** 允许列表为空，但是拒绝列表中不包含channel */
            if (bs != null) {
                for (String dd : bs) {
                    if (dd.equals(channel)) {
                        return false;
                    }
                }
                return true;
            }

            return true;
        } catch (Exception e) {
            Debug.error(e);
        }
        return true;
    }

	public static boolean isGoogleChannel() {
		// Matches by substring, so any channel name containing "google" counts.
		return AppConfig.getConfig().getChannel().contains("google");
	}

}
