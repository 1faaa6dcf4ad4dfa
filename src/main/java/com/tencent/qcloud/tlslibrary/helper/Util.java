/*
 * Phone number validation: a number is accepted only if the whole string matches the rule for its
 * country code.
 */
package com.tencent.qcloud.tlslibrary.helper;

import android.text.TextUtils;

public class Util {

    private Util() {
    }

    /**
     * 手机号是否有效；国家码 86 时为 1 开头的 11 位数字，其他国家码为 4 到 15 位数字
     */
    public static boolean validPhoneNumber(String countryCode, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        if ("86".equals(countryCode)) {
            // matches needs the whole string to fit, so "13800000000" passes while
            // "+8613800000000" or a 10-digit number fails. A null country code, or any code other
            // than "86", uses the 4 to 15 digit rule.
            return phoneNumber.matches("1\\d{10}");
        }
        return phoneNumber.matches("\\d{4,15}");
    }
}
