/*
 * Formats numeric text with BigDecimal to two decimals using HALF_UP, so "1E+3" becomes "1000.00"
 * and "2.345" becomes "2.35".
 */
package com.fenvalix.projectmanager.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class ScientificUtil {
	// 将数字字符串转为保留两位小数的普通写法（不用科学计数法），无法解析时原样返回
	public static String noScientific(String num) {
		String result;
		if (TextUtils.isEmpty(num)) {
			result = "";
		} else {
			try {
				BigDecimal value = new BigDecimal(num);
				result = value.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
			} catch (Exception e) {
				e.printStackTrace();
				result = num;
			}
		}
		return result;
	}

}
