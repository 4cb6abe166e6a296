/*
 * Wraps an OkHttp response body so that every read through its source reports the running byte
 * count to a listener under a fixed URL, along with the wrapped body's content length. Length and
 * media type come straight from the wrapped body.
 */
package com.lanredor.makeupcore.glide.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装响应体，以便于进度监听
 */
public class ProgressResponseBody extends ResponseBody {
    private BufferedSource bufferedSource;
    private     ResponseBody body;
    private ProgressListener listener;
    private String url;
    public ProgressResponseBody(String url,ResponseBody body, ProgressListener listener) {
        this.url=url;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }
    @Override
    public BufferedSource source() {
        // Wrapped once and cached, so every caller reads through the same counting source and
        // bytesRead is never reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source){
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                bytesRead += read == -1 ? 0 : read;  //累加当前读取的字节数，读完时(-1)不再增加

                if (listener != null) {
                    // Fires on every read, including the final end-of-stream read, which reports
                    // the unchanged total. contentLength is -1 when the length is unknown.
                    listener.onProgress(url, bytesRead, contentLength(),null);
                }
                return read;
            }
        };
    }

}
