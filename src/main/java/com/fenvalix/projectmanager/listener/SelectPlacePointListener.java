/*
 * Two callbacks that each receive a place-point name, for setPlacePointIn and setPlacePoint
 * separately.
 */
package com.fenvalix.projectmanager.listener;

public interface SelectPlacePointListener {
    void setPlacePointIn(String name);

    void setPlacePoint(String name);
}
