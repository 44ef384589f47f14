/*
 * A read-only holder for three port-related Strings; with no setters or constructor, each stays
 * null unless assigned by reflection.
 */
package com.example.chemicaltransportation.model;

public class SearchKeyModel {


    private String port_address;
    private String parent_port_name;
    private String port_name;

    public String getPort_address() {
        return port_address;
    }

    public String getParent_port_name() {
        return parent_port_name;
    }

    public String getPort_name() {
        return port_name;
    }
}
