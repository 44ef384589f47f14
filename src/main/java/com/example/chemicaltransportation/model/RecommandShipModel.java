/*
 * A mutable holder for one ship record. It has thirty-three private fields, all String except the
 * Object fields deal, user and ship. Twenty-one of the fields have both a getter and a setter. The
 * other twelve have only a getter: n_port, n_time, deal, is_delete, is_deal, deal_status,
 * valid_data, valid_time, parent_n_port_name, n_port_name, day_num and req_count. No code in the
 * class assigns those twelve, so each stays null unless set by reflection. No method validates,
 * parses or converts a value.
 */
package com.example.chemicaltransportation.model;

public class RecommandShipModel {

    private String uid;
    private String ship_id;
    private String n_port;
    private String n_time;
    private String review;
    /**
     * Typed as Object, as are user and ship, so any value can be stored here; a reader must check
     * the runtime type before casting, and a wrong cast throws ClassCastException.
     */
    private Object deal;
    private String e_n_time;
    private String c_time;
    private String u_time;
    private String is_delete;
    private String source;
    private Object user;
    private Object ship;
    private String id;
    /**
     * score and deadweight are kept as text, as are the other numeric-looking fields, so
     * arithmetic needs parsing first; Integer.parseInt, for example, throws NumberFormatException
     * on null or on text such as "4.5".
     */
    private String score;
    private String username;
    private String deadweight;
    private String is_deal;
    private String deal_status;
    private String name;
    private String type_id;
    private String type_name;
    private String valid_data;
    private String valid_time;
    private String show_time;
    private String parent_n_port_name;
    private String n_port_name;
    private String day_num;
    private String around;
    private String req_count;
    private String enterprice;

    /**
     * These accessors appear above the statusname field, which Java allows inside a class body, so
     * moving the declaration changes nothing.
     */
    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    private String statusname;
    /**
     * The getter and setter follow this field's spelling, total_comment_sroce, so renaming the
     * field means renaming both methods to keep them matched.
     */
    private String total_comment_sroce;

    public String getAround() {
        return around;
    }

    public void setAround(String around) {
        this.around = around;
    }

    public String getTotal_comment_sroce() {
        return total_comment_sroce;
    }

    public void setTotal_comment_sroce(String total_comment_sroce) {
        this.total_comment_sroce = total_comment_sroce;
    }

    public String getEnterprice() {
        return enterprice;
    }

    public void setEnterprice(String enterprice) {
        this.enterprice = enterprice;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDeadweight() {
        return deadweight;
    }

    public void setDeadweight(String deadweight) {
        this.deadweight = deadweight;
    }

    /**
     * Returns null unless the field was set by reflection, because nothing in this class writes
     * parent_n_port_name; the same holds for getN_port_name.
     */
    public String getParent_n_port_name() {

        return parent_n_port_name;
    }

    public String getN_port_name() {
        return n_port_name;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    /**
     * deal_status, is_deal and deal have no setters, so a caller cannot change them through this
     * class; each keeps whatever value it was given from outside.
     */
    public String getDeal_status() {
        return deal_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_deal() {
        return is_deal;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getN_port() {
        return n_port;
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

    public String getReq_count() {
        return req_count;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * Returns the same reference that setShip stored, not a copy, so a mutation made through it is
     * seen by every holder of that object.
     */
    public Object getShip() {
        return ship;
    }

    public void setShip(Object ship) {
        this.ship = ship;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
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

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getE_n_time() {
        return e_n_time;
    }

    public void setE_n_time(String e_n_time) {
        this.e_n_time = e_n_time;
    }

    public Object getDeal() {
        return deal;
    }

    public String getValid_data() {
        return valid_data;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getDay_num() {
        return day_num;
    }
}
