package com.example.chemicaltransportation.model;

/**
 * 船员信用（招聘）信息, filled by JsonHelper from Ship/credit_list; field names are the JSON keys.
 */
public class CreditModel {

    private String id;
    private String imageurl;    //证件照片地址
    private String position;    //职位
    private String name;        //姓名
    private String info;        //简介
    private String sex;         //性别 男/女
    private String competence;  //适任证书号
    private String date;        //发布日期
    private String user;        //发布人

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getSex() {
        return sex;
    }

    public String getCompetence() {
        return competence;
    }

    public String getDate() {
        return date;
    }

    public String getUser() {
        return user;
    }
}
