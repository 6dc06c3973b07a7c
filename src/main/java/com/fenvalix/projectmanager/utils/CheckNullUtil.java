/*
 * Maps null, "" and the literal text "null" to "", and returns any other string unchanged.
 */
package com.fenvalix.projectmanager.utils;

import android.text.TextUtils;

public class CheckNullUtil {
    /**
     * 字符串为空或为"null"时返回空串
     */
    public static String checkStringNull(String content) {
        return TextUtils.isEmpty(content) | "null".equals(content) ? "" : content;
    }
}
