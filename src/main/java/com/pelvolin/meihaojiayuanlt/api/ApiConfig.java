/*
 * Holds the server base address, the REST endpoint built from it, and a map of share-link
 * templates keyed by short names, all fixed once when the class loads.
 */
package com.pelvolin.meihaojiayuanlt.api;

import java.util.HashMap;
import java.util.Map;

public class ApiConfig {
    /**
     * Read once at class load, so the property must be set before first use; every other URL here
     * appends to it directly, so it needs a trailing slash.
     */
    public static final String BASE_SERVER = System.getProperty("meihaojiayuan.server", "http://jiayuan.example/");
    public static final String BASEURL = BASE_SERVER + "rest.php";
    public static final Map<String, String> SHARE_URLS;

    static {
        SHARE_URLS = new HashMap<String, String>(4) {
            {
                // This entry has no placeholder, unlike the others, which each expect one id
                // through String.format.
                put("xiazai", BASE_SERVER + "share.php?s=/Down/index.html");
                put("xiaoxi", BASE_SERVER + "share.php?s=/Message/index/id/%s.html");
                put("shipin", BASE_SERVER + "share.php?s=/Video/index/id/%s.html");
                put("HelpFarmers", BASE_SERVER + "share.php?s=HelpFarmers/index/id/%s.html");
                put("wenda", BASE_SERVER + "share.php?s=/Question/index/id/%s.html");
                put("zhuanjia", BASE_SERVER + "share.php?s=/Special/index/id/%s.html");
                put("wenti", BASE_SERVER + "share.php?s=/Ask/index/id/%s.html");
            }
        };
    }

}
