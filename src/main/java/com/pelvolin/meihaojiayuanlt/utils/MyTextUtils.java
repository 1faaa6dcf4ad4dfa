/*
 * Two string helpers that accept null. isEmpty also treats a string of only whitespace as empty.
 */
package com.pelvolin.meihaojiayuanlt.utils;

/**
 * 字符串工具
 */
public class MyTextUtils {

    /**
     * null 或只含空白时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 时返回 ""
     */
    public static String getNotNullString(String str) {
        return str == null ? "" : str;
    }
}
