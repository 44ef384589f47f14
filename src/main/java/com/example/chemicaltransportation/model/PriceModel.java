/*
 * Holds two String amounts; only total has a setter, so subsidy stays null unless set
 * reflectively.
 */
package com.example.chemicaltransportation.model;

public final class PriceModel {

    private String total;

    public String getSubsidy() {
        return subsidy;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    private String subsidy;
}
