/*
 * A final, mutable holder for one record with thirteen String fields. The fields pair resv_ and
 * true_ values for refuel amount, refuel date and subsidy price, alongside station, ship and
 * status names. Only id, ship_name and status have setters. The other ten fields stay null unless
 * set by reflection.
 */
package com.example.chemicaltransportation.model;

public final class ResvDetailsModel {

    private String station_name;
    private String req_time;
    private String resv_id;
    private String resv_refuel_amount;
    private String resv_refuel_date;
    private String resv_subsidy_price;
    private String id;
    private String true_subsidy_price;
    /**
     * status and status_name are independent fields, and setStatus never touches status_name, so
     * after a call the two can describe different states.
     */
    private String status_name;
    private String status;
    private String true_refuel_amount;
    private String ship_name;
    private String true_refuel_date;

    public String getStation_name() {
        return station_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getReq_time() {
        return req_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResv_id() {
        return resv_id;
    }

    public String getResv_refuel_amount() {
        return resv_refuel_amount;
    }

    public String getResv_refuel_date() {
        return resv_refuel_date;
    }

    public String getResv_subsidy_price() {
        return resv_subsidy_price;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrue_refuel_amount() {
        return true_refuel_amount;
    }

    public String getTrue_refuel_date() {
        return true_refuel_date;
    }

    public String getTrue_subsidy_price() {
        return true_subsidy_price;
    }
}
