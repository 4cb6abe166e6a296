package com.lanredor.makeup.setting.passkey;

import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;

/**
 * Checks a developer pass key with the app's API server. Exactly one of onVerified and
 * onFinished ends each check; a refused key or a failed request ends in onFinished.
 */
public class PassKeyVerifier {

    public interface Callback {
        void onVerified();

        void onMessage(String message);

        void onFinished();
    }

    /**
     * @param quiet whether a refusal is kept from the user (no onMessage)
     */
    public static void verify(String passKey, final boolean quiet, final Callback callback) {
        UrlParams urlParams = new UrlParams();
        new CommonParams(urlParams).addSoftId();
        urlParams.addStringParam("pass_key", passKey);
        new BaseApi() {
        }.sendRequestFull(BaseApi.newSignedBuilder().append("setting/pass_key").toString(), MapFactory.<String>newParams(),
                urlParams, null, "POST", new ApiDataCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String result) {
                        callback.onVerified();
                    }

                    @Override
                    public void onFailure(int code, String msg, String response) {
                        refused(msg);
                    }

                    @Override
                    public void onException(int statusCode, String response, String errorType) {
                        refused(errorType);
                    }

                    private void refused(String message) {
                        if (!quiet) {
                            callback.onMessage(message);
                        }
                        callback.onFinished();
                    }
                });
    }
}
