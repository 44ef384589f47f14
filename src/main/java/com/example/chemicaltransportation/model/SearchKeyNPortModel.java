/*
 * A read-only wrapper for one String, n_port, which stays null unless assigned by reflection.
 */
package com.example.chemicaltransportation.model;

public class SearchKeyNPortModel {

    private String n_port;

    public String getN_port() {
        return n_port;
    }
}
