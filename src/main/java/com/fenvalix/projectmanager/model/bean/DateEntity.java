/*
 * Holds one calendar day's display data in public fields with no accessors, and toString prints
 * every field.
 */
package com.fenvalix.projectmanager.model.bean;

public class DateEntity {
    public long million;

    public String weekName;
    public int weekNum;
    public String date;
    public boolean isToday;
    public String day;
    public String luna;
    /**
     * recordCount is an int, yet toString wraps it in single quotes like the String fields.
     */
    public int recordCount;

    @Override
    public String toString() {
        return "DateEntity{" +
                "million=" + million +
                ", weekName='" + weekName + '\'' +
                ", weekNum=" + weekNum +
                ", date='" + date + '\'' +
                ", isToday=" + isToday +
                ", day='" + day + '\'' +
                ", luna='" + luna + '\'' +
                ", recordCount='" + recordCount + '\'' +
                '}';
    }
}
