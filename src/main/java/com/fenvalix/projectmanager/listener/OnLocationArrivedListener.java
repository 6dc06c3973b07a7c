/*
 * Location result callback that carries an error code, latitude, longitude and city together.
 */
package com.fenvalix.projectmanager.listener;

public interface OnLocationArrivedListener {
    void onLocationArrived(int errorCode, double latitude, double longitude, String city);
}
