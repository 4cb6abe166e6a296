package com.lanredor.grace.http;

import android.text.TextUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An HTTP request: url, headers, url parameters, and a body of form fields or multipart text and
 * file parts. Without a body it is a GET, otherwise a POST. It keeps the call made from it, so
 * that it can be canceled.
 */
public class HttpRequest {

    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, String> forms = new LinkedHashMap<>();
    private final Map<String, String> texts = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    private volatile Call call;
    private volatile boolean canceled;

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest addUrlParam(String name, String value) {
        urlParams.put(name, value);
        return this;
    }

    /** A field of a form-encoded body. */
    public HttpRequest addForm(String name, String value) {
        forms.put(name, value);
        return this;
    }

    /** A text part of a multipart body. */
    public HttpRequest addText(String name, String value) {
        texts.put(name, value);
        return this;
    }

    /** A file part of a multipart body. */
    public HttpRequest addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    /**
     * Builds the OkHttp request. Throws IllegalArgumentException for a missing or malformed url.
     */
    public Request build() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        RequestBody body = buildBody();
        if (body != null) {
            builder.post(body);
        }
        return builder.build();
    }

    private RequestBody buildBody() {
        if (!files.isEmpty() || !texts.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : forms.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : texts.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
            }
            return multipart.build();
        }
        if (!forms.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : forms.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        return null;
    }

    /** Called by HttpManager with the call made from this request. */
    public void setCallAfterNewCall(Call call) {
        this.call = call;
        if (canceled) {
            call.cancel();
        }
    }

    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isCanceled() {
        Call current = call;
        return canceled || (current != null && current.isCanceled());
    }
}
