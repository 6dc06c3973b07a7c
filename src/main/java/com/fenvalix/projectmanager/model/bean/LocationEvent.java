/*
 * Carries a city, an address and a latitude and longitude pair. The constructor sets all four,
 * each setter replaces one, and every holder of the same instance sees later changes.
 */
package com.fenvalix.projectmanager.model.bean;

/**
 * EventBus: the location the location service found (city, address, latitude, longitude).
 */
public class LocationEvent {

    private String city;

    private String address;

    /**
     * Plain doubles with no range check; 0.0 is an ordinary value here, so it cannot mark a
     * missing position.
     */
    private double lati;

    private double longti;

    public LocationEvent(String city, String address, double lati, double longti) {
        this.city = city;
        this.address = address;
        this.lati = lati;
        this.longti = longti;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLati() {
        return lati;
    }

    public void setLati(double lati) {
        this.lati = lati;
    }

    public double getLongti() {
        return longti;
    }

    public void setLongti(double longti) {
        this.longti = longti;
    }
}
