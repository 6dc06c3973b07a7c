package com.fenvalix.projectmanager.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 数字转为文本: at most two decimals, no trailing zeros, no exponent; e.g. 150.5 gives
     * "150.5", 1.0E7 gives "10000000".
     */
    public static String doubleToString(double number) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
