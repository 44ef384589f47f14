/*
 * A mutable holder for one shipping record with twenty-eight String fields, each having both a
 * getter and a setter. Every setter assigns only its own field with no check, so null or any text
 * is accepted. Related fields are never kept in step by the class itself. For example, the port
 * group n_port, n_port_id, n_port_name and n_port_address must each be set separately, and the
 * same applies to parent_n_port with parent_n_port_name and to shipping_status with
 * shipping_status_name.
 */
package com.example.chemicaltransportation.model;

public class ShippingModel {

    private String uid;
    private String ship_id;
    /**
     * n_port, n_port_id, n_port_name and n_port_address describe the same thing in different
     * forms, yet nothing links them; set them together or a reader may see mixed values.
     */
    private String n_port;
    private String n_port_id;
    private String n_port_name;
    /**
     * parent_n_port and parent_n_port_name form a separate pair that changing the n_port group
     * does not update.
     */
    private String parent_n_port;
    private String parent_n_port_name;
    private String n_time;
    private String f_port;
    private String e_n_time;
    private String valid_time;
    private String c_time;
    private String u_time;
    /**
     * is_stop and is_delete are flags held as text rather than boolean, so callers compare string
     * contents with equals and must allow for null, which every field holds before its setter is
     * called.
     */
    private String is_stop;
    private String is_delete;
    private String source;
    private String id;
    private String remark;
    /**
     * score and day_num are numeric-looking text; parsing null or non-numeric content throws
     * NumberFormatException, so readers should check before converting.
     */
    private String score;
    private String username;
    private String deal_status;
    private String name;
    private String review;
    private String show_time;
    private String day_num;
    private String n_port_address;
    /**
     * shipping_status and shipping_status_name are set by separate setters, so calling only one
     * leaves the other stale.
     */
    private String shipping_status;
    private String shipping_status_name;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    /**
     * Changes only n_port; n_port_id, n_port_name and n_port_address keep their previous values
     * until their own setters are called.
     */
    public void setN_port(String n_port) {
        this.n_port = n_port;
    }

    public void setN_port_id(String n_port_id) {
        this.n_port_id = n_port_id;
    }

    public void setN_port_name(String n_port_name) {
        this.n_port_name = n_port_name;
    }

    public void setParent_n_port(String parent_n_port) {
        this.parent_n_port = parent_n_port;
    }

    public void setParent_n_port_name(String parent_n_port_name) {
        this.parent_n_port_name = parent_n_port_name;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public void setN_time(String n_time) {
        this.n_time = n_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setShipping_status_name(String shipping_status_name) {
        this.shipping_status_name = shipping_status_name;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public void setN_port_address(String n_port_address) {
        this.n_port_address = n_port_address;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public String getN_port() {
        return n_port;
    }

    public String getN_port_id() {
        return n_port_id;
    }

    public String getN_port_name() {
        return n_port_name;
    }

    public String getParent_n_port() {
        return parent_n_port;
    }

    public String getParent_n_port_name() {
        return parent_n_port_name;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getN_time() {
        return n_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getF_port() {
        return f_port;
    }

    public void setF_port(String f_port) {
        this.f_port = f_port;
    }

    public String getE_n_time() {
        return e_n_time;
    }

    public void setE_n_time(String e_n_time) {
        this.e_n_time = e_n_time;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public String getShipping_status_name() {
        return shipping_status_name;
    }

    public String getDay_num() {
        return day_num;
    }

    public String getN_port_address() {
        return n_port_address;
    }
}
