/*
 * Computes the great-circle distance with the haversine formula on a sphere of radius 6378137 m.
 */
package com.fenvalix.projectmanager.utils;

public class AMapUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的直线距离, in metres, on a sphere of the earth's equatorial radius.
     */
    public static double calculateLineDistance(LngLat start, LngLat end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The min(1, …) keeps asin in range when rounding pushes the root past 1 for nearly
        // opposite points. Example: one degree of latitude along a meridian gives about 111319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
