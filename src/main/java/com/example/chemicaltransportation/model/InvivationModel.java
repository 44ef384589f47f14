package com.example.chemicaltransportation.model;

/**
 * 业务员 / 联系人（姓名 + 手机号），filled by JsonHelper and built by hand for the pickers.
 */
public class InvivationModel {

    private String mobile;
    private String username;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
