package com.fenvalix.projectmanager.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class InPutUtils {

    /**
     * 是否是手机号: 11 digits starting with 13 to 19.
     */
    public static boolean isMobilePhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
