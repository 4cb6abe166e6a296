/*
 * Turns a raw HTTP response string into typed results for an anonymous subclass. onResponse
 * rejects non-2xx statuses, parses the JSON, sends a nonzero "code" to onFailure, unwraps "data"
 * and hands it to parse. parse chooses string, list or single-object output from the subclass's
 * type argument. Success and error are each reported twice: first synchronously on the calling
 * thread, then through a Runnable posted to the shared main-thread Handler. Both HTTP-status
 * errors and parse errors go through onException.
 */
package com.lanredor.makeupcore.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Callback of the API calls that answer {"code":0,"msg":...,"data":...}. The data is read as T (or
 * a list of T) from the generic superclass, so use it as new ApiDataCallback<Bean>() {...}.
 * onSuccess, onFailure and onApiError run on the request thread; onComplete and onError are then
 * posted to the main thread.
 */
public abstract class ApiDataCallback<T> extends ApiCallback<String> {

    /**
     * One Handler is shared by all instances and is bound to the main looper, so onComplete and
     * onError run on the main thread whichever thread delivers the response.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onStart(String apiPath) {
    }

    public void onSuccess(int statusCode, T result) {
    }

    public void onSuccess(int statusCode, ArrayList<T> results) {
    }

    public void onComplete(int statusCode, T result) {
    }

    public void onComplete(int statusCode, ArrayList<T> results) {
    }

    /** The server answered with a code other than 0. */
    public void onFailure(int code, String msg) {
    }

    /**
     * The default drops the raw response and forwards to the two-argument overload; override this
     * one to see the full body.
     */
    public void onFailure(int code, String msg, String response) {
        onFailure(code, msg);
    }

    /** Network or data error. */
    public void onApiError(APIException exception) {
    }

    public void onError(APIException exception) {
    }

    @Override
    public void onResponse(final int statusCode, String response) {
        // Any status outside 200 to 299, such as 404 or 500, becomes a network error, and the body
        // is not parsed.
        if (statusCode < 200 || statusCode >= 300) {
            onException(statusCode, response, APIException.ERROR_NET);
            return;
        }
        final Object result;
        try {
            JsonElement json = new JsonParser().parse(response);
            JsonElement data = json;
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // A missing or JSON-null "code" counts as 0, so an object with no code field is
                // taken as success.
                int code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : 0;
                if (code != 0) {
                    String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
                    // Returns without onSuccess, onComplete or onException. Because this call sits
                    // inside the try, a RuntimeException thrown by an onFailure override is
                    // reported through onException as a data error.
                    onFailure(code, msg, response);
                    return;
                }
                // Without a "data" key, the whole object is passed on as the data.
                if (object.has("data")) {
                    data = object.get("data");
                }
            }
            result = parse(data, response);
        } catch (RuntimeException e) {
            // Any RuntimeException from parsing or conversion, such as malformed JSON or a
            // non-numeric code, ends here.
            onException(statusCode, response, APIException.ERROR_DATA_ANALYSIS);
            return;
        }
        // onSuccess is called outside the try, so exceptions from it reach the caller of
        // onResponse.
        if (result instanceof ArrayList) {
            onSuccess(statusCode, (ArrayList<T>) result);
        } else {
            onSuccess(statusCode, (T) result);
        }
        // The result is final so the posted Runnable can read it; onComplete runs only after
        // onSuccess has returned.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (result instanceof ArrayList) {
                    onComplete(statusCode, (ArrayList<T>) result);
                } else {
                    onComplete(statusCode, (T) result);
                }
            }
        });
    }

    private Object parse(JsonElement data, String response) {
        Type type = resultType();
        // For T = String or no type argument: a primitive gives its string value and other JSON
        // its serialised text. Null data gives the whole response, so {"code":0,"data":null}
        // yields the full body, while {"code":0} yields the object's own text.
        if (type == null || type == String.class) {
            return data == null || data.isJsonNull() ? response : (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        // For a typed T, null data yields null, which reaches onSuccess(int, T) because null is
        // not an ArrayList.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // Each array element is converted to T on its own, so a JSON array always becomes
        // ArrayList<T>.
        if (data.isJsonArray()) {
            ArrayList<T> list = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray()) {
                list.add((T) GsonHolder.getInstance().getGson().fromJson(item, type));
            }
            return list;
        }
        return GsonHolder.getInstance().getGson().fromJson(data, type);
    }

    private Type resultType() {
        // Only the immediate superclass is read. A subclass of a non-generic subclass therefore
        // gets null here and falls back to string results.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return null;
    }

    @Override
    public void onException(int statusCode, String response, String errorType) {
        // onApiError runs first, synchronously; onError follows on the main thread.
        final APIException exception = new APIException(statusCode, response, errorType);
        onApiError(exception);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onError(exception);
            }
        });
    }
}
