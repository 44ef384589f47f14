/*
 * Stores a boat record as strings plus one boolean, and most getters turn a null field into an
 * empty string so callers can use the result without null checks. A few getters, such as those for
 * registry, c_time_name, ship_prop_show and statusname, return the field as stored, so they can
 * still yield null. Several fields have a getter but no setter here, so they keep their default
 * unless assigned by other means.
 */
package com.example.chemicaltransportation.model;

public class BoatModel {

    private String id;
    private String uid;
    private String name;
    private String deadweight;
    private String length;
    private String width;
    private String type_id;
    private String type_name;
    private String is_delete;
    private String c_time;
    private String c_time_name;
    private String source;
    private String review;
    private String registry;
    private String image_url;
    private String image_id;
    private String mmsi;
    /**
     * As a primitive boolean, can_op defaults to false, and no method in this class changes it.
     */
    private boolean can_op;
    private String ship_prop_show;

    private String has_cover;
    private String has_crane;
    private String has_monitor;


    public String getShip_prop_show() {
        return ship_prop_show;
    }

    public void setShip_prop_show(String ship_prop_show) {
        this.ship_prop_show = ship_prop_show;
    }

    public String getC_time_name() {
        return c_time_name;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    /**
     * Declared after its accessors, which field order does not affect; unlike most getters here,
     * getStatusname returns null when the field is unset.
     */
    private String statusname;


    public String getRegistry() {
        return registry;
    }


    /**
     * A null image_url reads as "", but the setter stores null as given, so the substitution
     * happens on every read rather than once.
     */
    public String getImage_url() {
        return image_url==null?"":image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid==null?"":uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMmsi() {
        return mmsi==null?"":mmsi;
    }



    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }


   public String getType_id() {
        return type_id==null?"":type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getIs_delete() {
        return is_delete==null?"":is_delete;
    }


    public String getDeadweight() {
        return deadweight==null?"":deadweight;
    }

    /**
     * Returns "" for both null and an empty string; for example, a null length and "" both come
     * back as "", while "12" is returned as is.
     */
    public String getLength() {
        return length==null||length.length()==0?"":length;
    }

    public void setLength(String length) {
        this.length = length;
    }


    public String getWidth() {
        return width==null||width.length()==0?"":width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getReview() {
        return review==null?"":review;
    }

    public void setReview(String review) {
        this.review = review;
    }


    public String getHas_cover() {
        return has_cover==null?"":has_cover;
    }

    public void setHas_cover(String has_cover) {
        this.has_cover = has_cover;
    }

    public String getC_time() {
        return c_time==null?"":c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getSource() {
        return source==null?"":source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImage_id() {
        return image_id==null?"":image_id;
    }

    public String getHas_crane() {
        return has_crane==null?"":has_crane;
    }

    public void setHas_crane(String has_crane) {
        this.has_crane = has_crane;
    }

    public String getHas_monitor() {
        return has_monitor==null?"":has_monitor;
    }


    public String getType_name() {
        return type_name==null?"":type_name;
    }


    /**
     * Returns the stored flag directly; with no setter here it stays false unless assigned by
     * other means.
     */
    public boolean getCan_op() {
        return can_op;
    }

}
