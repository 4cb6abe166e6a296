/*
 * Turns a raw HTTP reply into typed callbacks for a subclass that fixes T. onResponse checks the
 * status, parses the body and treats a nonzero top-level code as a server error. It then maps the
 * data field to T and reports it through onSuccess, onSuccessWithExtra or onListSuccess. Every
 * failure path, including onException for transport errors, ends in onFailure with an
 * ErrorResponseBean. Subclasses override only the hooks they need, since the hooks default to
 * doing nothing or logging.
 */
package com.lanredor.makeupcore.net.callback;

import android.text.TextUtils;

import com.lanredor.grace.http.HttpRequest;
import com.lanredor.grace.http.callback.HttpCallback;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupcore.net.NetLog;
import com.lanredor.makeupcore.util.GsonUtil;
import com.lanredor.makeupcore.util.NumberParser;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bratavel.app.BlinkHub;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class JsonResponseCallback<T> extends HttpCallback {
    private static final String TAG = "a";
    /**
     * Read once in the constructor. A null value means results are delivered as the whole body
     * text.
     */
    private Type resultType;
    // Applied to the whole response body when set
    private JsonDeserializer responseDeserializer;
    // Applied to the "data" field when set
    private JsonDeserializer dataDeserializer;

    public JsonResponseCallback() {
        this(null);
    }

    /**
     * The type argument is visible only when a subclass fixes T: new
     * JsonResponseCallback<User>(){} gives User, while a raw or still-generic subclass leaves
     * resultType null.
     */
    public JsonResponseCallback(JsonDeserializer jsonDeserializer) {
        Type type;
        this.dataDeserializer = jsonDeserializer;
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
        } else {
            type = null;
        }
        this.resultType = type;
    }

    public void onSuccess(T t) {
    }

    public void onSuccessWithExtra(T t, JsonObject jsonObject) {
    }

    public void onListSuccess(ArrayList<T> arrayList) {
    }

    @Override
    public void onResponse(int i, Map<String, List<String>> map, String str) {
        NetLog.logMessage(getRequest().getUrl(), str);
        // Any non-200 status fails at once with the network error message, without looking at the
        // body.
        if (200 != i) {
            ErrorResponseBean errorResponseBean2 = new ErrorResponseBean();
            errorResponseBean2.setCode(i);
            errorResponseBean2.setMsg(ResourceUtils.getString(BlinkHub.string.error_network));
            onFailure(errorResponseBean2);
            return;
        }
        JsonElement jsonObject;
        JsonObject jsonObject2;
        try {
            JsonElement parse = new JsonParser().parse(str);
            jsonObject = parse;
        } catch (Exception e) {
            e.printStackTrace();
            // A non-empty body that fails to parse is a -100 error. An empty one continues as an
            // empty object and ends in onSuccess(null).
            if (!TextUtils.isEmpty(str)) {
                ErrorResponseBean parseErrorBean = new ErrorResponseBean();
                parseErrorBean.setCode(-100);
                parseErrorBean.setMsg(ResourceUtils.getString(BlinkHub.string.request_error_unknown));
                onFailure(parseErrorBean);
                return;
            }
            jsonObject = new JsonObject();
        }
        // A body without a code key counts as success. {"code":0} passes, while
        // {"code":401,"msg":...} is mapped whole into ErrorResponseBean.
        if (jsonObject.isJsonObject() && jsonObject.getAsJsonObject().has("code") && NumberParser.parseLongOrDefault(jsonObject.getAsJsonObject().get("code").toString(), -1) != 0) {

            onFailure((ErrorResponseBean) GsonUtil.fromJsonElement(jsonObject.getAsJsonObject(), ErrorResponseBean.class));

            return;
        }
        // With a whole-body deserializer, the data and extra_response handling is skipped and
        // onSuccessWithExtra is not called.
        if (this.responseDeserializer != null) {
            onSuccess((T) new GsonBuilder().registerTypeAdapter(this.resultType, this.responseDeserializer).create().fromJson(jsonObject, this.resultType));
            return;
        }
        JsonElement jsonElement = null;
        // extra_response is passed on only when it is a JSON object; otherwise the extra argument
        // is null.
        if (jsonObject.isJsonObject() && jsonObject.getAsJsonObject().has("extra_response") && jsonObject.getAsJsonObject().get("extra_response").isJsonObject()) {

            jsonObject2 = jsonObject.getAsJsonObject().get("extra_response").getAsJsonObject();
        } else {
            jsonObject2 = null;
        }
        if (jsonObject.isJsonObject() && jsonObject.getAsJsonObject().has("data")) {

            jsonElement = jsonObject.getAsJsonObject().get("data");

        }
        try {
            // An empty body, a missing data key or a JSON null data still counts as success, with
            // a null result.
            if (TextUtils.isEmpty(str) || jsonElement == null || jsonElement.isJsonNull()) {
                onSuccess(null);
                onSuccessWithExtra(null, jsonObject2);
                return;
            }
            T result;
            if (this.dataDeserializer != null) {
                result = (T) new GsonBuilder().registerTypeAdapter(this.resultType, this.dataDeserializer).create().fromJson(jsonElement, this.resultType);
                onSuccess(result);
            } else if (this.resultType == null || this.resultType.equals(String.class)) {
                result = (T) jsonObject.toString();
                onSuccess(result);
            } else {
                if (jsonObject == null) {
                    onSuccess(null);
                    onSuccessWithExtra(null, jsonObject2);
                    return;
                }
                // An array data field is mapped element by element, dropping nulls, and reported
                // only through onListSuccess. onSuccess and onSuccessWithExtra are skipped.
                if (jsonElement.isJsonArray()) {
                    JsonArray asJsonArray = jsonElement.getAsJsonArray();
                    ArrayList<T> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < asJsonArray.size(); i2++) {
                        Object item = GsonUtil.fromJsonElement(asJsonArray.get(i2), this.resultType);
                        if (item != null) {
                            arrayList.add((T) item);
                        }
                    }
                    onListSuccess(arrayList);
                    return;
                }
                result = (T) GsonUtil.fromJsonElement(jsonElement, this.resultType);
                onSuccess(result);
            }
            onSuccessWithExtra(result, jsonObject2);
        } catch (Exception e2) {
            Debug.error(e2);
            ErrorResponseBean errorResponseBean3 = new ErrorResponseBean();
            errorResponseBean3.setCode(-100);
            errorResponseBean3.setMsg(ResourceUtils.getString(BlinkHub.string.request_error_unknown));
            onFailure(errorResponseBean3);
        }
    }

    @Override
    public void onException(HttpRequest express, Exception exp) {
        NetLog.logException(express.getUrl(), exp);
        ErrorResponseBean errorResponseBean = new ErrorResponseBean();
        errorResponseBean.setRequest_uri(express.getUrl());
        errorResponseBean.setException(exp);
        errorResponseBean.setMsg(ResourceUtils.getString(BlinkHub.string.error_network));
        onFailure(errorResponseBean);
    }

    public void onFailure(ErrorResponseBean errorResponseBean) {
        Debug.error(TAG, "handleResponseFailure : " + errorResponseBean);
    }
}
