package com.example.chemicaltransportation.model;

/**
 * One item of a content catalogue (message, notice, banner), filled by JsonHelper from
 * Content/get_list_by_catalog, so the field names are the JSON keys.
 * link "0" means "open the native screen chosen by type" ("1".."14"); any other link is a URL.
 * getLink and getType return "" instead of null, because JsonHelper leaves "" and missing values
 * null and the callers compare them without a null check.
 */
public class CateLogDetailModel {

    private String id;
    private String title;      //标题
    private String link;       //跳转链接
    private String type;       //跳转类型
    private String cargo_id;
    private String deal_id;
    private String image_url;  //图片地址
    private String c_time;     //发布时间（秒）

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getCargo_id() {
        return cargo_id;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getC_time() {
        return c_time;
    }
}
