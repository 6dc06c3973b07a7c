package com.fenvalix.projectmanager.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class FormatUtils {

    /**
     * The amount text in plain digits, without an exponent or trailing zeros: "1.0E7" gives
     * "10000000", "12.50" gives "12.5". Empty text gives "", other text is shown as it is.
     */
    public static String getBigDecimalNumber(String number) {
        if (TextUtils.isEmpty(number)) return "";
        try {
            BigDecimal decimal = new BigDecimal(number.trim()).stripTrailingZeros();
            return decimal.signum() == 0 ? "0" : decimal.toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * The amount in plain digits, e.g. 1.0E7 gives "10000000", 12.5 gives "12.5".
     */
    public static String getBigDecimalNumber(double number) {
        return getBigDecimalNumber(String.valueOf(number));
    }

    /**
     * 保留两位小数, e.g. 12.5 gives "12.50".
     */
    public static String df2(double number) {
        return new DecimalFormat("0.00").format(number);
    }
}
