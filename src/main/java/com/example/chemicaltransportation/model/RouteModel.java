/*
 * A final holder for one record with six String fields. uid, ship_id, c_time and id each have a
 * getter and a setter. from_loc and to_loc have only getters, so they stay null unless filled by
 * reflection.
 */
package com.example.chemicaltransportation.model;

public final class RouteModel {


    private String uid;
    private String ship_id;
    private String c_time;
    private String from_loc;
    private String to_loc;
    private String id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getFrom_loc() {
        return from_loc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getTo_loc() {
        return to_loc;
    }
}
