/*
 * Holds an id and area_name; id can be set, but area_name has no setter here.
 */
package com.example.chemicaltransportation.model;

public final class AddressModel {

    private String id;
    private String area_name;

    public String getArea_name() {
        return area_name;
    }


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
