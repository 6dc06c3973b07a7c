/*
 * Writes an amount of money in Chinese capital numerals. upper rounds the amount to fen and splits
 * it into sign, yuan, jiao and fen. It writes the yuan through integerPart, which handles the
 * four-digit sections and the zeros between them.
 */
package com.fenvalix.projectmanager.utils;

import java.math.BigDecimal;

/**
 * 金额转为中文大写, e.g. 1005.2 gives "壹仟零伍元贰角" and 200 gives "贰佰元整".
 */
public class MoneyCapitalUtil {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * The amount is rounded half up to fen. A negative amount gets "负" in front.
     */
    public static String upper(double money) {
        // Going through String.valueOf rounds the decimal as printed, so 1.005 becomes 1.01 rather
        // than the 1.00 of its binary value.
        BigDecimal amount = new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP);
        String sign = "";
        if (amount.signum() < 0) {
            sign = "负";
            amount = amount.negate();
        }
        long fen = amount.movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int fenDigit = (int) (fen % 10);
        // An amount that rounds to zero, such as -0.004, gives 零元整 with no sign.
        if (fen == 0) {
            return "零元整";
        }
        StringBuilder sb = new StringBuilder(sign);
        if (yuan > 0) {
            sb.append(integerPart(yuan)).append("元");
        }
        if (jiao == 0 && fenDigit == 0) {
            sb.append("整");
        } else {
            if (jiao > 0) {
                sb.append(DIGITS[jiao]).append("角");
            } else if (yuan > 0) {
                sb.append("零");
            }
            if (fenDigit > 0) {
                sb.append(DIGITS[fenDigit]).append("分");
            }
        }
        return sb.toString();
    }

    /**
     * The yuan in sections of four digits (个, 万, 亿 …), with one "零" for each run of zeros
     * inside the number: 10005 gives "壹万零伍".
     */
    private static String integerPart(long yuan) {
        StringBuilder sb = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (yuan > 0) {
            int part = (int) (yuan % 10000);
            yuan /= 10000;
            if (part == 0) {
                // Zero sections at the bottom add nothing, so 10000 gives 壹万, while a zero section
                // above written text, as in 100000005, asks for one 零.
                if (sb.length() > 0) needZero = true;
            } else {
                StringBuilder text = new StringBuilder();
                boolean zero = false;
                for (int i = 3, unit = 1000; i >= 0; i--, unit /= 10) {
                    int digit = part / unit % 10;
                    if (digit == 0) {
                        // A zero after a written digit only sets a flag, so a run of zeros gives
                        // one 零, and only when a nonzero digit follows: 1005 gives 壹仟零伍 and 1000
                        // gives 壹仟. Leading zeros set nothing.
                        zero = text.length() > 0;
                    } else {
                        if (zero) text.append("零");
                        zero = false;
                        text.append(DIGITS[digit]).append(UNITS[i]);
                    }
                }
                text.append(SECTIONS[section]);
                // needZero comes from the lower section already written, so this 零 falls between
                // this section's name and the lower text: 10005 gives 壹万 + 零 + 伍.
                if (needZero) text.append("零");
                sb.insert(0, text);
                // A section under 1000 has a zero in its thousands place, so the next higher
                // section must be followed by 零.
                needZero = part < 1000;
            }
            section++;
        }
        return sb.toString();
    }
}
