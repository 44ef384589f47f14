package com.example.chemicaltransportation.model;

/**
 * 船舶搜索结果 / 搜索历史（名称、MMSI、最后定位时间）, filled by JsonHelper from
 * Ship/query_ship_by_name.
 * It holds the same id, name and mmsi as BoatModel plus time_standard, but it is not a subclass:
 * JsonHelper only fills the fields the class itself declares, so inherited ones would stay empty.
 * getTime_standard returns null when the key is absent; the lists hide the date then.
 */
public class SearchBoatModel {

    private String id;
    private String name;
    private String mmsi;
    private String time_standard;  //最后定位时间

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getTime_standard() {
        return time_standard;
    }
}
