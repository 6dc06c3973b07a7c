/*
 * Holds one coordinate pair in mutable public fields; the constructor takes longitude before
 * latitude.
 */
package com.fenvalix.projectmanager.utils;

/**
 * 经纬度 (longitude first)
 */
public class LngLat {

    public double longitude;
    public double latitude;

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
