package com.example.chemicaltransportation.model;

/**
 * 已邀请的用户：姓名、手机号、邀请时间，filled by JsonHelper; field names are the JSON keys.
 * Not a subclass of InvivationModel: JsonHelper fills only the fields a class declares itself.
 */
public class InvitationModel {

    private String username;
    private String mobile;
    private String c_time;

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getC_time() {
        return c_time;
    }
}
