/*
 * Bean holding one join applicant's id, user name and mobile as strings, with a getter and setter
 * for each field.
 */
package com.example.chemicaltransportation.model;

/**
 * 申请加入企业的成员（待管理员审核），built by hand from the keys id, username, mobile.
 */
public class JoinCompanyModel {

    /**
     * No constructor fills these fields, so each stays null until its setter is called.
     */
    private String id;
    private String username;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
