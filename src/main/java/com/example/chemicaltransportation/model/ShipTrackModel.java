/*
 * A read-only holder for one track point with course, longitude and latitude as doubles. postime
 * is a String here but a double in ShipPositionModel, so moving a value between them needs
 * parsing.
 */
package com.example.chemicaltransportation.model;

public class ShipTrackModel {

    private double course;
    private String postime;
    private double longitude;
    private double latitude;

    public double getCourse() {
        return course;
    }

    public String getPostime() {
        return postime;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
