package com.example.chemicaltransportation.model;

/**
 * 水位 / 流量公告（某一天的一条），filled by JsonHelper from Assistant/get_water_list.
 * The field names are the JSON keys, so the full title must come under the key "fullTitle".
 * type "1" is a Yangtze (长江) bulletin, any other value a canal bulletin.
 */
public class FormatDateModel {

    private String title;      //简短标题
    private String date;       //日期 yyyy-MM-dd
    private String type;       //公告类型
    private String fullTitle;  //完整标题

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getFullTitle() {
        return fullTitle;
    }
}
