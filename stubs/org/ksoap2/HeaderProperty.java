/*
 * Holds one request header. Unlike ksoap2's class, the key and value are final and have no
 * setters.
 */
package org.ksoap2;

/** 代替 ksoap2-android 的 org.ksoap2.HeaderProperty：一个 HTTP 请求头 */
public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
