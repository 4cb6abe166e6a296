/*
 * Adapts the raw-string ApiCallback into typed results: the response text is parsed with Gson into
 * the subclass's BaseResponse type, then routed to success, business-failure or exception hooks.
 * Each hook is first called on the thread that delivered the response, and a matching message is
 * posted to a CallbackHandler on the main looper, which calls the main-thread counterpart. After
 * every response a dialog dismissal is posted and onFinish runs.
 */
package com.lanredor.makeupcore.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanredor.library.util.Debug.Debug;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseApiCallback<T extends BaseResponse> extends ApiCallback {
    private static final String TAG = BaseApi.logTag;
    private boolean dismissed;
    private DialogFragment dialog;
    private FragmentManager fragmentManager;
    private String logPrefix = "";
    private String requestTag = "";
    Handler handler;
    private boolean finished = false;

    public BaseApiCallback() {
        // Bound to the main looper so onResult, onBusinessError and onErrorReceived run on the UI
        // thread.
        this.handler = new CallbackHandler(this, Looper.getMainLooper());
    }

    private void postDismiss() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialogs();
            }
        });
    }

    /**
     * Flushes pending fragment transactions first so a dialog shown just before is already added
     * when isAdded is checked.
     */
    private void dismissDialogs() {
        if (this.fragmentManager == null)
            return;
        try {
            this.fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            Debug.warning(TAG, e);
        }
        if ((this.dialog != null) && (this.dialog.isAdded())) {
            try {
                this.dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.dismissed = true;
    }

    public void onFinish() {
    }

    public void onResult(int statusCode, T response) {
    }

    public void onFailure(int statusCode, String response) {
    }

    @Override
    public void onException(int statusCode, String response, String errorType) {
        Debug.error(TAG, "[" + this.logPrefix + "] onException - errorType=" + errorType + " statusCode=" + statusCode + " text=" + response);
        APIException e = new APIException(statusCode, response, errorType);
        onApiError(e);
        this.handler.obtainMessage(3, e).sendToTarget();
        // When reached from handleResponse this posts one dismissal and the finally block there
        // posts a second.
        postDismiss();
    }

    public void onApiError(APIException apiException) {
    }

    @Override
    public void onResponse(int statusCode, Object response) {
        // The response object must be a String; this cast runs before handleResponse's try block.
        handleResponse(statusCode, (String) response);
    }

    public void onSuccess(int statusCode, T response) {
    }

    public void handleResponse(int statusCode, String response) {
        try {
            String err;
            // Statuses 401 to 999 skip parsing: 404 reports ERROR_NET, while 400 and 1000 are
            // parsed as JSON.
            if ((statusCode > 400) && (statusCode < 1000)) {
                err = APIException.ERROR_NET;
            } else {
                // Reads T from the class's declared generic superclass, so the callback must be a
                // direct subclass with a concrete type argument; otherwise the cast fails and the
                // catch reports a data error.
                Type localType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                BaseResponse response1 = (BaseResponse) GsonHolder.getInstance().getGson().fromJson(response, localType);
                if (response1 != null) {
                    Debug.debug(TAG, "[" + this.logPrefix + "] onComplete[" + statusCode + "] - " + response1.toString());
                    // A non-zero body code counts as a business failure even when the HTTP status
                    // was a success.
                    if (response1.getCode() != 0) {
                        onFailure(response1.getCode(), response1.getMsg());
                        this.handler.obtainMessage(0, response1).sendToTarget();
                        return;
                    }
                    onSuccess(statusCode, (T) response1);
                    Message msg = this.handler.obtainMessage(1, response1);
                    msg.arg1 = statusCode;
                    msg.sendToTarget();
                    return;
                }
                err = APIException.ERROR_DATA_ANALYSIS;
            }
            onException(statusCode, response, err);
        } catch (Exception e) {
            onException(statusCode, response, APIException.ERROR_DATA_ANALYSIS);
        } finally {
            postDismiss();
            onFinish();
        }
    }

    public void onErrorReceived(APIException err) {
    }

    public void onBusinessError(int code, String error) {
    }
}
