/*
 * Checks that a start position lies strictly before an end position, where both are written as
 * K<a>+<b> with integer parts. Each string is turned into one number, a*10000+b, and the two
 * numbers are compared.
 */
package com.fenvalix.projectmanager.utils;

public class StackComparation {
    /**
     * Returns false only when end is non-empty, contains "+", and start is not strictly before it.
     * A null or empty end counts as valid; start must then have the same K<a>+<b> form.
     */
    public static boolean isValidStartStack(String start, String end) {
        boolean isvalid = true;
        if (!StringUtil.isValid(end))
            return isvalid;
        if (end.contains("+")) {
            String[] startk = start.split("\\+");
            String[] startk_a = startk[0].split("K");
            String[] endk = end.split("\\+");
            String[] endk_a = endk[0].split("K");
            // Example: "K12+300" splits on "+" into "K12" and "300", and "K12" splits on K into ""
            // and "12", so the value is 12*10000+300 = 120300.
            int start_int = Integer.valueOf(startk_a[1]) * 10000;
            start_int += Integer.valueOf(startk[1]);
            int end_int = Integer.valueOf(endk_a[1]) * 10000;
            end_int += Integer.valueOf(endk[1]);
            // Equal positions are rejected too: "K12+300" against "K12+300" gives false.
            if (start_int >= end_int) {
                isvalid = false;
            }
        }
        return isvalid;
    }

    /**
     * Same comparison as isValidStartStack, but the skip test is on start: a null, empty or
     * "+"-less start means valid.
     */
    public static boolean isValidEndStack(String start, String end) {
        boolean isvalid = true;
        if (!StringUtil.isValid(start))
            return isvalid;
        if (start.contains("+")) {
            String[] startk = start.split("\\+");
            String[] startk_a = startk[0].split("K");
            String[] endk = end.split("\\+");
            String[] endk_a = endk[0].split("K");
            int start_int = Integer.valueOf(startk_a[1]) * 10000;
            start_int += Integer.valueOf(startk[1]);
            int end_int = Integer.valueOf(endk_a[1]) * 10000;
            end_int += Integer.valueOf(endk[1]);
            if (start_int >= end_int) {
                isvalid = false;
            }
        }
        return isvalid;
    }
}
