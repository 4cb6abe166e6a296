package com.lanredor.grace.http;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp response of a request, with the request it answers.
 */
public class DownloadResponse {

    private final DownloadTask request;
    private final Response response;

    public DownloadResponse(DownloadTask request, Response response) {
        this.request = request;
        this.response = response;
    }

    /** The url of the request, the key under which a download's progress is kept. */
    public String url() {
        return request != null ? request.getUrl() : response.request().url().toString();
    }

    public DownloadTask request() {
        return request;
    }

    public Response response() {
        return response;
    }

    public int code() {
        return response.code();
    }

    public Map<String, List<String>> headers() {
        return response.headers().toMultimap();
    }

    /** Reads the whole body and closes the response. */
    public String bodyString() throws IOException {
        ResponseBody body = response.body();
        try {
            return body == null ? null : body.string();
        } finally {
            response.close();
        }
    }
}
