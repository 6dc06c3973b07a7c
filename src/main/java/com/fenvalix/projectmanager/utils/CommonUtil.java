/*
 * Two static helpers: one formats a byte count as B, KB or MB text, and the other picks an index
 * letter for a name.
 */
package com.fenvalix.projectmanager.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CommonUtil {

    /**
     * 文件大小单位转换
     */
    public static String getStingSizeFromByte(long fileS) {
        // The thresholds are 1024, 1024² and 1024³. For example, 1536 gives 1536/1024.0 = 1.5,
        // scaled to two places as "1.50 KB", and 500 gives "500 B". Any value of 1073741824 or
        // more returns null.
        String fileSizeString;
        if (fileS < 1024)
            fileSizeString = fileS + " B";
        else if (fileS < 1048576)
            fileSizeString = new BigDecimal(fileS / 1024.0).setScale(2, BigDecimal.ROUND_HALF_DOWN) + " KB";
        else if (fileS < 1073741824)
            fileSizeString = new BigDecimal(fileS / 1048576.0).setScale(2, BigDecimal.ROUND_HALF_DOWN) + " MB";
        else
            fileSizeString = null;
        return fileSizeString;
    }
    /**
     * 获取拼音首字符
     *
     * @param name 名字
     * @return 拼音首字符（如果不是字母，统一返回#）
     */
    public static String getLetter(String name) {
        String DefaultLetter = "#";
        if (!TextUtils.isEmpty(name)) {
            char first = name.toLowerCase().charAt(0);
            // Null, an empty name or a leading digit all give "#".
            if (Character.isDigit(first)) {// 判断是否为数字
                return DefaultLetter;
            }
            // Only the first character is converted. If it yields no token or an empty target, or
            // the target does not start with a to z, the result stays "#".
            ArrayList<HanziToPinyin.Token> mHanzi = HanziToPinyin.getInstance().get(name.substring(0, 1));
            if (null == mHanzi || mHanzi.size() <= 0 || mHanzi.get(0).target.length() <= 0) {
                return DefaultLetter;
            }
            HanziToPinyin.Token pinyin = mHanzi.get(0);
            String Letter = pinyin.target.substring(0, 1).toLowerCase();
            // 判断首字母是否是英文字母
            char c = Letter.charAt(0);
            if (c >= 'a' && c <= 'z') {
                DefaultLetter = Letter;
            }
        }
        return DefaultLetter;
    }
}
