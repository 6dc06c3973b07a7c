/*
 * Maps a storage-type code to a display name and to the belongId string of its record, with one
 * pair of tables for materials and another for oil. Material codes are 0, 1, 2, 3, 5 and 6, and
 * oil codes are 0, 1, 2 and 4. Any other code gives an empty string. Each name method has a
 * belongId method with the same cases, so adding a code means adding it to both.
 */
package com.fenvalix.projectmanager.utils;

/**
 * The collection type (storagetype) of a material or oil record: its name, and the approval
 * belongId that its collection screen sends.
 */
public class ItemTypeUtil {

    public static String getMaterialType(int storageType) {
        switch (storageType) {
            case 0:
                return "材料入库";
            case 1:
                return "材料出库";
            case 2:
                return "材料退库";
            case 3:
                return "材料现场调拨";
            // Code 4 has no material case and falls through to the empty default.
            case 5:
                return "材料现场消耗";
            case 6:
                return "材料调拨";
            default:
                return "";
        }
    }

    public static String getBelongId(int storageType) {
        switch (storageType) {
            case 0:
                return "9";
            case 1:
                return "10";
            case 2:
                return "13";
            case 3:
                return "11";
            case 5:
                return "12";
            case 6:
                return "41";
            default:
                return "";
        }
    }

    public static String getOillType(int storageType) {
        switch (storageType) {
            case 0:
                return "油料入库";
            case 1:
                return "油料出库";
            case 2:
                // In the oil tables, code 2 is 现场调拨 rather than 退库 as it is for materials, so the
                // same code means different types in the two pairs.
                return "油料现场调拨";
            case 4:
                return "油料现场消耗";
            default:
                return "";
        }
    }

    public static String getOilBelongId(int storageType) {
        switch (storageType) {
            case 0:
                return "14";
            case 1:
                return "15";
            case 2:
                return "16";
            case 4:
                return "17";
            default:
                return "";
        }
    }
}
