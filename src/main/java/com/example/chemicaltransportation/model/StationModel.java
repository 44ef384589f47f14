/*
 * A final holder for three Object-typed values, price, subsidy_price and station, each with a
 * getter and a setter that store and return the reference as given.
 */
package com.example.chemicaltransportation.model;

public final class StationModel {


    /**
     * Because these fields are Object, any value fits; readers must test the runtime type before
     * casting, since a wrong cast throws ClassCastException.
     */
    private Object price;
    private Object subsidy_price;
    private Object station;

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getStation() {
        return station;
    }

    public void setStation(Object station) {
        this.station = station;
    }

    public Object getSubsidy_price() {
        return subsidy_price;
    }

    public void setSubsidy_price(Object subsidy_price) {
        this.subsidy_price = subsidy_price;
    }
}
