/*
 * Wraps a download's response body, passing through its type and length, and counts bytes as they
 * are read to post progress to FileCallback.
 */
package com.sdk.jf.core.mvp.m.oldrequest.nethttp;

import com.sdk.jf.core.call.FileCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载时包装响应体，每读到一段数据就把已读/总长报给 FileCallback。
 */
public class FileResponseBody extends ResponseBody {

    private final ResponseBody body;
    private BufferedSource source;

    public FileResponseBody(Response response) {
        this.body = response.body();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so the running byte count survives repeated source() calls; a new
        // wrapper would start counting from zero again.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // -1 means end of stream, so nothing is reported then. Each report carries the
                    // running total and contentLength, which OkHttp gives as -1 when the length is
                    // unknown.
                    if (n != -1) {
                        read += n;
                        FileCallback.postLoading(read, contentLength());
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
