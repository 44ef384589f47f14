/*
 * Holds one route entry: start and end location codes with their names and parent codes and names,
 * plus ship, user, time and id. Only id, ship_id, uid and c_time have setters, so the eight
 * location fields stay null unless written by reflection.
 */
package com.example.chemicaltransportation.model;

/**
 * 配货详情Model
 */
public class LineModel {
    private String id;
    private String ship_id;
    private String from_loc;
    private String to_loc;
    private String uid;
    private String c_time;
    /**
     * Each end of the route is kept as four unlinked strings (code, name, parent code, parent
     * name), so nothing checks that they agree.
     */
    private String parent_from_loc;
    private String parent_from_loc_name;
    private String parent_to_loc;
    private String parent_to_loc_name;
    private String from_loc_name;
    private String to_loc_name;

    public String getTo_loc() {
        return to_loc;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_loc() {
        return from_loc;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getTo_loc_name() {
        return to_loc_name;
    }

    public String getFrom_loc_name() {
        return from_loc_name;
    }

    public String getParent_from_loc() {
        return parent_from_loc;
    }

    public String getParent_from_loc_name() {
        return parent_from_loc_name;
    }

    public String getParent_to_loc() {
        return parent_to_loc;
    }

    public String getParent_to_loc_name() {
        return parent_to_loc_name;
    }
}
