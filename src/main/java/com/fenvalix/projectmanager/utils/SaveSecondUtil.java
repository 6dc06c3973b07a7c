package com.fenvalix.projectmanager.utils;

import java.math.BigDecimal;

/**
 * 保留两位小数
 */
public class SaveSecondUtil {

    /**
     * The number rounded half up to two decimals, e.g. 12.345 gives "12.35" and 3 gives "3.00".
     */
    public static String saveSecond(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
