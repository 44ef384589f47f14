/*
 * Groups a deal's related parts, namely ship, cargo, deal, shipping and the two user sections,
 * each typed as Object, with a String status; callers must cast or convert each part before
 * reading its contents.
 */
package com.example.chemicaltransportation.model;

public class DealInfoModel {

    /**
     * Only status, ship and shipping have setters; the other sections keep null unless filled by
     * other means.
     */
    private Object ship;
    private String status;
    private Object cargo;
    private Object deal;
    private Object shipping;
    private Object cargo_user;
    private Object shipping_user;

    public Object getCargo() {
        return cargo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getCargo_user() {
        return cargo_user;
    }

    public Object getDeal() {
        return deal;
    }


    public Object getShip() {
        return ship;
    }

    public void setShip(Object ship) {
        this.ship = ship;
    }

    public Object getShipping() {
        return shipping;
    }

    public void setShipping(Object shipping) {
        this.shipping = shipping;
    }

    public Object getShipping_user() {
        return shipping_user;
    }


}
