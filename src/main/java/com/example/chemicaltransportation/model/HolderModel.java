/*
 * Carries one list entry of five String fields; each has a getter but only id has a setter, so the
 * other four stay null unless written through reflection.
 */
package com.example.chemicaltransportation.model;

/**
 * 投保人列表Model
 */

public final class HolderModel {

    private String id;
    private String holder_name;
    private String recognizee_name;
    private String contact_person;
    private String contact_phone;

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecognizee_name() {
        return recognizee_name;
    }
}
