/*
 * Holds user-facing error strings, loaded from the application's string resources when the class
 * is first used, so BaseApplication must already have an instance by then.
 */
package com.lanredor.makeupcore.net;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;

public class ErrorMessages {
    public static String networkError;

    public static String serverUnresponsive;

    public static String networkErrorFallback;

    public static String requestError = BaseApplication.getInstance().getResources().getString(R.string.request_error);

    /**
     * Static initializers run in source order, so requestError is already set when this field and
     * requestErrorFallback copy it; the static block then fills the remaining fields.
     */
    public static String requestErrorMessage = requestError;

    public static String unknownRequestError;

    public static String requestErrorFallback = requestError;

    public static String storageUnavailable;

    static {
        networkError = BaseApplication.getInstance().getResources().getString(R.string.error_network);
        networkErrorFallback = networkError;
        serverUnresponsive = BaseApplication.getInstance().getResources().getString(R.string.server_unresponse);
        unknownRequestError = BaseApplication.getInstance().getResources().getString(R.string.request_error_unknown);
        storageUnavailable = BaseApplication.getInstance().getResources().getString(R.string.storage_unable);

    }

}
