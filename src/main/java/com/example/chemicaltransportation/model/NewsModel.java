package com.example.chemicaltransportation.model;

/**
 * 新闻 / 资讯列表项, built by hand from the JSON keys id, name, content, type, uid, create_time,
 * introduction, date, sort, new, imageurl and is_yehuo.
 * The key "new" is a Java keyword, so it is kept in the field new1 (setNew1/getNew1); this class is
 * therefore not meant for JsonHelper, which would look for a field named "new".
 */
public class NewsModel {

    private String id;
    private String name;          //标题
    private String content;       //内容
    private String type;          //类型
    private String uid;           //发布人
    private String create_time;   //创建时间
    private String introduction;  //简介
    private String date;          //日期
    private String sort;          //"1" 置顶
    private String new1;          //"1" 最新（JSON 键 new）
    private String imageurl;      //图片地址
    private String is_yehuo;      //"1" 液货

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNew1() {
        return new1;
    }

    public void setNew1(String new1) {
        this.new1 = new1;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getIs_yehuo() {
        return is_yehuo;
    }

    public void setIs_yehuo(String is_yehuo) {
        this.is_yehuo = is_yehuo;
    }
}
