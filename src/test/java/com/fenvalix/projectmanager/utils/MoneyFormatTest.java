/*
 * Checks how amounts become text: MoneyCapitalUtil.upper gives the capital (大写) form, while
 * NumberUtils and FormatUtils give digits; each case is a plain assertion with no shared state or
 * call order.
 */
package com.fenvalix.projectmanager.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 金额: the capital amount on the payment and reimbursement forms, and the amounts shown in digits.
 */
public class MoneyFormatTest {

    @Test
    public void capitalAmountReadsEachRunOfZerosAsOneZero() {
        // The two zeros between 仟 and 伍 read as a single 零.
        assertEquals("壹仟零伍元贰角", MoneyCapitalUtil.upper(1005.2));
        // Trailing zeros give no 零, and a whole amount ends in 整.
        assertEquals("壹拾万元整", MoneyCapitalUtil.upper(100000));
        assertEquals("壹拾万零壹拾元整", MoneyCapitalUtil.upper(100010));
        // For 1001000, no 零 is written between 万 and 壹仟, although its 拾万 and 万 digits are zero.
        assertEquals("壹佰万壹仟元整", MoneyCapitalUtil.upper(1001000));
        // A whole zero 万 group and the zero digits around it still give only one 零.
        assertEquals("壹亿零壹元整", MoneyCapitalUtil.upper(100000001));
    }

    @Test
    public void capitalAmountOfJiaoAndFen() {
        // A zero 角 before a nonzero 分 is read as 零.
        assertEquals("壹拾元零伍分", MoneyCapitalUtil.upper(10.05));
        assertEquals("伍分", MoneyCapitalUtil.upper(0.05));
        // Zero alone reads 零元整, while 0.05 above drops the 元 part.
        assertEquals("零元整", MoneyCapitalUtil.upper(0));
        assertEquals("负壹拾贰元叁角肆分", MoneyCapitalUtil.upper(-12.34));
    }

    @Test
    public void capitalAmountIsRoundedHalfUpToFenAsTheAmountReads() {
        // 1.005 is stored a little under 1.005; 0.3 - 0.1 is 0.19999999999999998
        assertEquals("壹元零壹分", MoneyCapitalUtil.upper(1.005));
        assertEquals("贰角", MoneyCapitalUtil.upper(0.3 - 0.1));
    }

    @Test
    public void amountsInDigitsHaveNoExponentAndAtMostTwoDecimals() {
        assertEquals("10000000", NumberUtils.doubleToString(1.0E7));
        assertEquals("150.5", NumberUtils.doubleToString(150.50));
        // 0.125 is exact in binary, so this is a true half, and it rounds up to 0.13.
        assertEquals("0.13", NumberUtils.doubleToString(0.125));
        // df2 keeps both decimals, unlike doubleToString.
        assertEquals("12.50", FormatUtils.df2(12.5));
    }

    @Test
    public void amountTextFromTheServerIsShownInPlainDigits() {
        assertEquals("10000000", FormatUtils.getBigDecimalNumber("1.0E7"));
        assertEquals("12.5", FormatUtils.getBigDecimalNumber("12.50"));
        // A zero amount loses its decimals, null becomes empty text, and text that is not a number
        // comes back unchanged.
        assertEquals("0", FormatUtils.getBigDecimalNumber("0.00"));
        assertEquals("", FormatUtils.getBigDecimalNumber((String) null));
        assertEquals("面议", FormatUtils.getBigDecimalNumber("面议"));
    }
}
