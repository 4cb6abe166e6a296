package com.lanredor.grace.http.listener.progress;

import com.lanredor.grace.http.util.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带有进度监听的请求体
 */
public class ProgressRequestBody extends RequestBody {
    private final static String TAG = "a";

    /**
     * 实际请求体
     */
    private final RequestBody body;
    /**
     * 回调
     */
    private final ProgressListener listener;
    /**
     * 包装完成的BufferedSink
     */
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * 重写调用实际的请求体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return contentType
     */
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    /**
     * 重写进行写入
     *
     * @param sink BufferedSink
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The sink is wrapped on every call, so a second write (e.g. a retry) goes to the sink it
        // is given and its byte count starts again from 0.
        //包装
        this.sink = Okio.buffer(createProgressSink(sink));
        body.writeTo(this.sink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        this.sink.flush();
    }

    /**
     * 创建带进度的Sink
     *
     * @param sink Sink
     * @return Sink
     */
    private Sink createProgressSink(Sink sink) {
        return new ForwardingSink(sink) {

            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            @Override
            public void write(Buffer buffer, long byteCount) throws IOException {
                try {
                    super.write(buffer, byteCount);
                    // A length of 0 counts as not yet fetched, so a body whose length is 0 is
                    // asked again on every write.
                    if (contentLength == 0) {
                        //获得总字节长度
                        contentLength = contentLength();
                    }
                    // Bytes are counted only after the delegate accepted them. For example, writes
                    // of 8192, 8192 and 3616 on a 20000-byte body report 8192/20000, 16384/20000
                    // and 20000/20000.
                    bytesWritten += byteCount;
                    LogUtil.LOG.debug(TAG, "sink : " + bytesWritten + "/" + contentLength);
                    if(listener != null){
                        listener.onProgress(bytesWritten, contentLength);
                    }
                } catch (IllegalStateException e) {
                    throw new IOException(e.getMessage());
                } catch (IllegalArgumentException e) {
                    throw new IOException(e.getMessage());
                }
            }
        };
    }


    /**
     * Both values are in bytes, and max is whatever the wrapped body's contentLength() returned.
     */
    public interface ProgressListener {
        void onProgress(long current, long max);
    }
}
