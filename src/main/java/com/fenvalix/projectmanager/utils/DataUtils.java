package com.fenvalix.projectmanager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /**
     * 当前时间, in the given pattern (e.g. "yyyy-MM-dd")
     */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
