package com.example.chemicaltransportation.model;

/**
 * 登录返回的用户信息（result.data），filled by JsonHelper.
 * The key is business_type here (one s), while UserInfoModel has bussiness_type; "-1" means no
 * role has been chosen yet.
 */
public class UserModel {

    private String id;
    private String mobile;
    private String business_type;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBusiness_type() {
        return business_type;
    }
}
