/*
 * Runs on the looper it is given and turns message codes from BaseApiCallback into its main-thread
 * hooks: 1 to onResult with the status in arg1, 0 to onBusinessError with the body's code and
 * message, and 3 to onErrorReceived; any other code is ignored.
 */
package com.lanredor.makeupcore.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
    final BaseApiCallback callback;

    CallbackHandler(BaseApiCallback callback, Looper looper) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.callback.onResult(msg.arg1, (BaseResponse) msg.obj);
                break;
            case 0:
                BaseResponse response = (BaseResponse) msg.obj;
                this.callback.onBusinessError(response.getCode(), response.getMsg());
                break;
            case 3:
                this.callback.onErrorReceived((APIException) msg.obj);
                break;
        }
    }
}
