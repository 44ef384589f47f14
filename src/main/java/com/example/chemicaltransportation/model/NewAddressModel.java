/*
 * Wraps one read-only String; with no setter it stays null unless set reflectively.
 */
package com.example.chemicaltransportation.model;

public class NewAddressModel {

    private String address_name;  //报关地名称

    public String getAddress_name() {
        return address_name;
    }
}
