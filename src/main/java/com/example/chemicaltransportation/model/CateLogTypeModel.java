/*
 * Holds a catalog category record as read-only strings, with setters only for image_url and
 * u_time; every getter returns the raw field, so unset values come back as null.
 */
package com.example.chemicaltransportation.model;

public final class CateLogTypeModel {
    private String class_id;
    private String class_name;
    private String ct_time;
    private String identify;
    private String is_delete;
    private String has_unread;
    private String image_url;
    private String ct_title;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }


    public String getIdentify() {
        return identify;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    /**
     * Declared below its accessors; its placement has no effect on the getter and setter above.
     */
    private String u_time;

    public String getCt_title() {
        return ct_title;
    }

    public String getCt_time() {
        return ct_time;
    }

    /**
     * Despite the is prefix, returns the has_unread String, not a boolean, so callers must compare
     * its text.
     */
    public String isHas_unread() {
        return has_unread;
    }
}
