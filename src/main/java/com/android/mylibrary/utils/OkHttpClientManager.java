/*
 * Wraps one shared OkHttp client and sends blocking POST requests through it. The client is built
 * lazily and has 30-second timeouts. Callers get the single instance with getInstance, then pick a
 * delegate: PostDelegate sends URL-encoded form fields, and UploadDelegate sends a multipart form
 * of fields plus files. Both delegates build a body and pass it to the private execute, which tags
 * the request so cancelTag can abort it later. Each call blocks the calling thread until a
 * response arrives or an IOException is thrown.
 */
package com.android.mylibrary.utils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 同步请求的封装：表单 POST 与多文件上传，请求带 tag 以便取消
 */
public class OkHttpClientManager {
    /**
     * Created on the first getInstance call and reused from then on; the two delegates below are
     * inner instances bound to it.
     */
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;
    private final PostDelegate mPostDelegate = new PostDelegate();
    private final UploadDelegate mUploadDelegate = new UploadDelegate();

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // Each timeout is 30 * 1000 ms, which is 30 seconds, and the same value is used for
        // connecting, reading and writing.
        mOkHttpClient.setConnectTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        mOkHttpClient.setReadTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        mOkHttpClient.setWriteTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Checks twice so that only the first caller, inside the class lock, builds the instance;
     * later calls return without taking the lock.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    public PostDelegate getPostDelegate() {
        return mPostDelegate;
    }

    public UploadDelegate _getUploadDelegate() {
        return mUploadDelegate;
    }

    /**
     * 取消带此 tag 的所有请求
     */
    public static void cancelTag(Object tag) {
        // Goes through getInstance, so calling it before any request still builds the client; only
        // calls made with a matching tag are cancelled.
        getInstance().mOkHttpClient.cancel(tag);
    }

    private Response execute(String url, RequestBody body, Object tag) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(tag)
                .build();
        // Runs synchronously and returns the Response whatever its HTTP status; only network
        // failures, timeouts or cancellation throw, and the caller must close the response body.
        return mOkHttpClient.newCall(request).execute();
    }

    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // Looks the name up by its extension in the platform's table; an unknown name, e.g. one
        // with no extension, yields null and falls back to the generic binary type.
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    public class PostDelegate {
        /**
         * 表单 POST，同步返回响应
         */
        public Response post(String url, Map<String, String> params, Object tag) throws IOException {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as an empty field rather than skipped; params itself must
                // not be null here, because its entries are read without a check.
                builder.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            return execute(url, builder.build(), tag);
        }
    }

    public class UploadDelegate {
        /**
         * multipart POST：每个文件一个名为 fileKey 的部分，再加上各参数
         */
        public Response post(String url, String fileKey, File[] files, Map<String, String> params, Object tag) throws IOException {
            // FORM makes the body multipart/form-data; field parts are added first and file parts
            // after them, so the server receives them in that order.
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    // Every file part uses the same name, fileKey, and carries its own file name;
                    // e.g. files a.jpg and b.png give two parts, both named fileKey.
                    builder.addFormDataPart(fileKey, fileName,
                            RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
                }
            }
            return execute(url, builder.build(), tag);
        }
    }
}
