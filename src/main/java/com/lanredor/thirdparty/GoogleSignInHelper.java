/*
 * Runs a Google sign-in whose result is an ID token. startSignIn builds a single GoogleApiClient
 * tied to the activity, getSignInIntent supplies the intent to launch, and handleSignInResult
 * reads the returned intent and reports to a LoadCallback. The client is shared state, so
 * startSignIn must come first. A repeat call does nothing while a client exists. After each
 * successful result the account is signed out.
 */
package com.lanredor.thirdparty;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.callback.LoadCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;

public class GoogleSignInHelper {
    private GoogleApiClient apiClient;
    /**
     * Set this before startSignIn, which reads it to request the ID token.
     */
    public static String serverClientId;

    public Intent getSignInIntent() {
        return Auth.GoogleSignInApi.getSignInIntent(apiClient);
    }

    /**
     * A null callback skips parsing. A missing or failed result goes to onStart, while connection
     * failures go to onFailure.
     */
    public void handleSignInResult(Intent data, LoadCallback callback) {
        if (callback == null) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result == null) {
            callback.onStart();
            return;
        }
        Debug.debug("AccountLog", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            callback.onSuccess(result.getSignInAccount().getIdToken());
            // The token has already been handed to the callback, so the Google session is ended
            // right away.
            signOut();
        } else {
            Debug.debug("AccountLog", "Sign out or unauthenticated:" + result.getStatus().getStatusCode()
                    + result.getStatus().getStatusMessage());
            callback.onStart();
        }
    }

    public void startSignIn(FragmentActivity activity, LoadCallback callback) {
        if (apiClient != null) {
            return;
        }
        // The callback is held weakly so the failure listener does not keep it alive. Once it is
        // collected, failures are dropped.
        final WeakReference<LoadCallback> callbacksRef = new WeakReference<>(callback);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId).requestEmail().build();
        // enableAutoManage ties connect and disconnect to the activity lifecycle and routes
        // unresolved connection errors to this listener.
        apiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        if (connectionResult != null && callbacksRef != null) {
                            LoadCallback callback = callbacksRef.get();
                            if (callback != null) {
                                Debug.error("AccountLog", "google sign in failed:" + connectionResult.getErrorMessage());
                                callback.onFailure(connectionResult.getErrorMessage());
                            }
                        }
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public void signOut() {
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(apiClient);
            } else if (apiClient.isConnecting()) {
                // Sign out once the pending connection is established
                apiClient.registerConnectionCallbacks(new SignInCallbacks(apiClient));
            }
        }
    }

    /**
     * Holds the client weakly and signs out when onConnected fires, if the client is still
     * reachable.
     */
    private static final class SignInCallbacks implements GoogleApiClient.ConnectionCallbacks {
        private WeakReference<GoogleApiClient> clientRef;

        SignInCallbacks(GoogleApiClient apiClient) {
            clientRef = new WeakReference<>(apiClient);
        }

        @Override
        public void onConnectionSuspended(int i) {

        }

        @Override
        public void onConnected(Bundle bundle) {
            if (clientRef != null) {
                GoogleApiClient apiClient = clientRef.get();
                if (apiClient != null) {
                    Auth.GoogleSignInApi.signOut(apiClient);
                }
            }
        }
    }
}
