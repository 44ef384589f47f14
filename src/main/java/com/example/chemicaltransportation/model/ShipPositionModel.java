/*
 * A read-only holder for one position sample, with five double fields and an int mmsi. With no
 * setters, every field keeps Java's default of 0 or 0.0 unless assigned by reflection.
 */
package com.example.chemicaltransportation.model;

public class ShipPositionModel {

    private double course;
    private double speed;
    private double postime;
    private double longitude;
    private double latitude;
    private int mmsi;

    public double getCourse() {
        return course;
    }

    public double getSpeed() {
        return speed;
    }

    public double getPostime() {
        return postime;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getMmsi() {
        return mmsi;
    }
}
