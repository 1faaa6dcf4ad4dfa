/*
 * Sends signed multipart form POSTs to a single fixed endpoint through one shared OkHttp client
 * and hands results back on the main thread. Callers start from initCommon6Params, add their own
 * fields, call commonSign last and then pass the map to simplePost, because the signature covers
 * exactly the entries present when it is computed. The app key and cert are read once from shared
 * preferences and cached in keyCert. Timestamps use a Shanghai-zone formatter that matches the
 * timezone field sent with every request.
 */
package com.tencent.qcloud.timchat.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.tencent.qcloud.timchat.MyApplication;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class SimpleNetManager {
    private static final String BASE_SERVER = "http://service.example/rest.php";
    private static SimpleNetManager instance;

    private final OkHttpClient mOkHttpClient;
    private Handler mainHandler;
    private static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static {
        mFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }
    private static Pair<String,String> keyCert;

    private SimpleNetManager() {
        mOkHttpClient = new OkHttpClient();
        // Read and write timeouts are 30 seconds each; the connect timeout keeps OkHttp's default.
        mOkHttpClient.setReadTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        mOkHttpClient.setWriteTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        // Bound to the main looper so both UICallback methods run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static SimpleNetManager getInstance() {
        if (instance == null)
            instance = new SimpleNetManager();
        return instance;
    }

    public void simplePost(@NonNull final String tag, @Nullable File[] files, @NonNull Map<String, String> params, @NonNull final UICallback callback) {
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);

        // Each param becomes a form-data part named by its key, with no content type.
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipartBuilder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"" + param.getKey() + "\""),
                    RequestBody.create(null, param.getValue()));
        }

        if (files != null) {
            // File parts are named by position, so the first file is file[0] and the second
            // file[1], with a content type guessed from the file name.
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                multipartBuilder.addPart(
                        Headers.of("Content-Disposition", String.format(Locale.CHINA, "form-data; name=\"file[%d]\"; filename=\"%s\"", i, fileName)),
                        fileBody);
            }
        }

        RequestBody requestBody = multipartBuilder.build();
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(tag, request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String result;
                try {
                    // The body is read here on OkHttp's worker thread; a read error is routed
                    // through onFailure so the caller gets a single failure callback instead of a
                    // response. The HTTP status code is not inspected, so any body that reads is
                    // delivered to onResponse.
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(response.request(), e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(tag, result);
                    }
                });
            }
        };

        Request request = new Request.Builder()
                .url(BASE_SERVER)
                .post(requestBody)
                .tag(tag)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(responseCallback);
    }

    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // Names whose extension the platform table does not know are sent as generic binary.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    public interface UICallback {
        void onFailure(String tag, final Request request, final IOException e) ;

        void onResponse(String tag, final String jsonData);
    }

    private static Pair<String,String> getAppKeyCert(){
        // Loaded on first use and reused for the life of the process, so later changes to the
        // preferences are not picked up.
        if(keyCert == null){
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences("pelvolin", 0);
            keyCert = Pair.create(sp.getString("appkey",""),sp.getString("appcert",""));
        }
        return keyCert;
    }

    /**
     * 初始化公共参数
     * @param method 具体的方法
     */
    public static Map<String, String> initCommon6Params(String method) {
        // A fresh TreeMap each call keeps keys in ascending order, which is the order commonSign
        // concatenates them in.
        Map<String, String> mParams = new TreeMap<>();
        mParams.clear();
        mParams.put("method", method);
        mParams.put("timestamp", mFormatter.format(new Date()));
        mParams.put("timezone", "Asia/Shanghai");
        mParams.put("format", "json");
        mParams.put("appkey", getAppKeyCert().first);
        mParams.put("ver", "1.0");
        mParams.put("sign_method", "md5");
        return mParams;
    }

    /**
     * 公共参数签名
     */
    public static Map<String, String> commonSign(Map<String, String> mParams) {
        StringBuilder buffer = new StringBuilder();
        // The digest input is the cert, then each key immediately followed by its value in the
        // map's iteration order, then the cert again; with params a=1, b=2 and cert C the input is
        // Ca1b2C.
        buffer.append(getAppKeyCert().second);
        Set<String> keySet = mParams.keySet();
        for (String key : keySet) {
            buffer.append(key).append(mParams.get(key));
        }
        buffer.append(getAppKeyCert().second);

        // The string is encoded with the platform default charset before hashing.
        String info = toMd5(buffer.toString().getBytes());
        // Added after hashing, so the sign is not part of its own input; calling commonSign again
        // on the same map would fold this entry into the new digest.
        mParams.put("sign",info);
        return mParams;
    }

    /**
     * md5摘要
     */
    private static String toMd5(byte[] bytes) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(bytes);
            byte[] messageDigest = algorithm.digest();
            return toHexString(messageDigest, "");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 生成十六进制的字符串形式的MD5校验码
     */
    private static String toHexString(byte[] b, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte aB : b) {
            // Masking with 0xFF turns a negative byte into 0 to 255, e.g. -1 gives ff, and single
            // digits get a leading zero, so 0x0a gives 0a; a 16-byte digest with an empty
            // separator yields 32 characters.
            String hex = Integer.toHexString(aB & 0xFF);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex).append(separator);
        }
        return hexString.toString();
    }
}
