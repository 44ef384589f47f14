/*
 * Stores a boat record with its certificate files, review state and a selection flag, nearly all
 * as Strings, plus the untyped shipping Object. Unlike BoatModel's getters, these return fields
 * unchanged, so unset values come back as null rather than "". Every field has both a getter and a
 * setter, and getReson and getReason, with their setters, share the single reson field.
 * customer_is_select is the only boolean and starts false.
 */
package com.example.chemicaltransportation.model;

public class GoodBoartModel {

    /**
     * id and ship_id, declared further down, are separate fields; no method here copies one into
     * the other.
     */
    private String id;
    private String type_id;
    private String type_name;
    private String name;
    /**
     * deadweight, length, width and draught are Strings, so no units or numeric checks apply;
     * callers that parse them must handle null and non-numeric text.
     */
    private String deadweight;
    private String length;
    private String width;
    private String registry;
    /**
     * sailing_area, mmsi, storage and capacity are stored and returned as given, with no trimming
     * or defaulting.
     */
    private String sailing_area;
    private String mmsi;
    private String storage;
    /**
     * reson backs two accessor pairs; for example setReason("x") makes getReson() return "x" as
     * well, since both use the same field.
     */
    private String reson;
    private String capacity;
    /**
     * has_monitor, has_crane and has_cover hold flags as Strings, not booleans, so their values
     * are compared as text.
     */
    private String has_monitor;      //是否有探头
    private String has_crane;           //是否有吊车
    private String has_cover;
    /**
     * status, review and review_status_name are independent; setting one does not recompute the
     * others.
     */
    private String status;   //认证状态
    private String image_url;//照片
    private String contact_person;
    /**
     * Each file URL has a matching file id below, and the two are set separately, so updating a
     * URL leaves its id unchanged.
     */
    private String certificate_file_url;       //船能证书图片
    private String owner_file_url;             //船东证书
    private String inspect_file_url;             //船检证书
    private String certificate_file_id;       //船能证书图片
    private String owner_file_id;             //船东证书
    private String inspect_file_id;             //船检证书
    /**
     * complete_time and inspect_type are plain Strings with no parsing or validation in this
     * class.
     */
    private String complete_time;
    private String inspect_type;
    private String is_admin;

    private String review;


    private String draught;    //吃水

    /**
     * Returns the shipping Object uncast; its real type is whatever was last passed to
     * setShipping, or null.
     */
    public Object getShipping() {
        return shipping;
    }

    public void setShipping(Object shipping) {
        this.shipping = shipping;
    }

    private String review_status_name;
    private Object shipping;



    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHas_monitor() {
        return has_monitor;
    }


    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getHas_crane() {
        return has_crane;
    }

    public void setHas_crane(String has_crane) {
        this.has_crane = has_crane;
    }

    public String getHas_cover() {
        return has_cover;
    }

    public void setHas_cover(String has_cover) {
        this.has_cover = has_cover;
    }

    public String getCertificate_file_url() {
        return certificate_file_url;
    }

    public void setCertificate_file_url(String certificate_file_url) {
        this.certificate_file_url = certificate_file_url;
    }

    public String getOwner_file_url() {
        return owner_file_url;
    }

    public void setOwner_file_url(String owner_file_url) {
        this.owner_file_url = owner_file_url;
    }

    public String getInspect_file_url() {
        return inspect_file_url;
    }

    public void setInspect_file_url(String inspect_file_url) {
        this.inspect_file_url = inspect_file_url;
    }

    public String getCertificate_file_id() {
        return certificate_file_id;
    }

    public void setCertificate_file_id(String certificate_file_id) {
        this.certificate_file_id = certificate_file_id;
    }

    public String getOwner_file_id() {
        return owner_file_id;
    }

    public void setOwner_file_id(String owner_file_id) {
        this.owner_file_id = owner_file_id;
    }

    public String getInspect_file_id() {
        return inspect_file_id;
    }

    public void setInspect_file_id(String inspect_file_id) {
        this.inspect_file_id = inspect_file_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * is_admin is a String, so callers test its text rather than a boolean.
     */
    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

   public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getInspect_type() {
        return inspect_type;
    }

    public void setInspect_type(String inspect_type) {
        this.inspect_type = inspect_type;
    }

    public void setHas_monitor(String has_monitor) {
        this.has_monitor = has_monitor;
    }

    public String getSailing_area() {
        return sailing_area;
    }

    public void setSailing_area(String sailing_area) {
        this.sailing_area = sailing_area;
    }

    public void setDeadweight(String deadweight) {
        this.deadweight = deadweight;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setRegistry(String registry) {
        this.registry = registry;
    }



    private String ship_id;


    /**
     * Explicitly initialised to false, so a new instance reports unselected until
     * setCustomer_is_select(true) is called.
     */
    private boolean customer_is_select = false;

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }


    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getReview_status_name() {
        return review_status_name;
    }

    public void setReview_status_name(String review_status_name) {
        this.review_status_name = review_status_name;
    }

    public String getDeadweight() {
        return deadweight;
    }

    public boolean isCustomer_is_select() {
        return customer_is_select;
    }

    public void setCustomer_is_select(boolean customer_is_select) {
        this.customer_is_select = customer_is_select;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * Alias of getReson: both return the reson field.
     */
    public String getReason() {
        return reson;
    }

    /**
     * Writes the same field as setReson, so the last call of either wins; for example
     * setReson("a") then setReason("b") leaves reson as "b".
     */
    public void setReason(String reson) {
        this.reson = reson;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getRegistry() {
        return registry;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }




    public String getType_name() {
        return type_name;
    }

    /**
     * Returns draught as stored, which is null when it was never set.
     */
    public String getDraught() {
        return draught;
    }

    public void setDraught(String draught) {
        this.draught = draught;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
