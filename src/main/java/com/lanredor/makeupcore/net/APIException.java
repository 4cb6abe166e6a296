/*
 * Holds one failed API call as a bean: the HTTP or business status code, the raw response text,
 * and an error-type message, which BaseApiCallback fills from one of the three localized constants
 * below.
 */
package com.lanredor.makeupcore.net;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.BaseBean;

public class APIException extends BaseBean{

    /**
     * The three messages are read from app string resources when the class is first loaded, so the
     * application instance must already exist by then.
     */
    public static final String ERROR_DATA_ANALYSIS = BaseApplication.getApplication().getString(R.string.error_data_illegal);

    public static final String ERROR_NET = BaseApplication.getApplication().getString(R.string.error_network);

    public static final String ERROR_SERVER_EXCEPTION = BaseApplication.getApplication().getString(R.string.error_server_exception);

    public int statusCode;
    public String response;
    public String errorType;

    public APIException() {
    }

    public APIException(int statusCode, String response, String errorType) {
        super();
        this.statusCode = statusCode;
        this.response = response;
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

}
