/*
 * Builds the common parameters for an API request and signs them. The constructor reads the app
 * key and app secret from preferences. Each initCommon6 method resets mParams to seven fixed
 * entries. commonSign then hashes the sorted map into a sign entry.
 */
package com.pelvolin.meihaojiayuanlt.base;

import android.util.Log;

import com.android.mylibrary.utils.MD5;
import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BaseLoader {

    public String appkey;
    public String appSert;
    public String cityId;
    public String latitude;
    public String lontitude;
    public PreferencesUtil preferencesUtil;

    public SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The TreeMap keeps keys in ascending String order, and commonSign depends on that order to
     * produce the same hashed string for the same parameters.
     */
    public Map<String, String> mParams = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String obj1, String obj2) {
            // 升序排序
            return obj1.compareTo(obj2);

        }
    });

    public BaseLoader() {
        init();
    }

    private void init() {
        preferencesUtil = PreferencesUtil.getInstance(MyApplication.get());
        appkey = preferencesUtil.getAppKey();
        appSert = preferencesUtil.getAppCert();
    }

    /**
     * Clears the previous request's entries, including any old sign, and does not sign anything
     * itself; commonSign signs whatever mParams holds at the moment it runs.
     */
    public void initCommon6Params(String method) {
        mParams.clear();
        mParams.put("method", method);
        mParams.put("timestamp", mFormatter.format(new Date()));
        mParams.put("timezone", "Asia/Shanghai");
        mParams.put("format", "json");
        mParams.put("appkey", appkey);
        Log.e("appKey---->", appkey);
        mParams.put("ver", "1.0");
        mParams.put("sign_method", "md5");
    }

    public void initCommon6paramsWithSign(String method) {
        mParams.clear();
        mParams.put("method", method);
        mParams.put("timestamp", mFormatter.format(new Date()));
        mParams.put("timezone", "Asia/Shanghai");
        mParams.put("format", "json");
        mParams.put("appkey", appkey);
        mParams.put("ver", "1.0");
        mParams.put("sign_method", "md5");
        commonSign();
    }

    /**
     * Joins the secret, then each key followed directly by its value in sorted key order, then the
     * secret again, and stores the MD5 of those bytes under sign. For example, with secret S and
     * only a=1 and b=2, the input is Sa1b2S. A sign entry already in the map is hashed along with
     * the rest.
     */
    public void commonSign() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(appSert);
        Set<String> keySet = mParams.keySet();
        for (String key : keySet) {
            buffer.append(key).append(mParams.get(key));
        }
        buffer.append(appSert);

        String info = MD5.toMd5(buffer.toString().getBytes());
        mParams.put("sign", info);
    }
}
