/*
 * Holds one offer linking cargo and ship: six String fields plus two Object fields, each with a
 * getter and setter that store values unchanged.
 */
package com.example.chemicaltransportation.model;

public class OfferModel {

    private String id;
    private String cargo_id;                        //货物id
    private String ship_id;
    /**
     * money is text, so arithmetic needs parsing and must handle null or malformed strings.
     */
    private String money;
    private String type_name;
    private String ship_name;                    //匹配船名

    private Object ship_user;
    /**
     * cargo and ship_user are Object, so readers cast after checking the type; cargo_id is a
     * separate field and nothing keeps it matching cargo.
     */
    private Object cargo;                          //货物详情

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCargo_id() {
        return cargo_id;
    }

    public void setCargo_id(String cargo_id) {
        this.cargo_id = cargo_id;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public Object getShip_user() {
        return ship_user;
    }

    public void setShip_user(Object ship_user) {
        this.ship_user = ship_user;
    }

    public Object getCargo() {
        return cargo;
    }

    public void setCargo(Object cargo) {
        this.cargo = cargo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
