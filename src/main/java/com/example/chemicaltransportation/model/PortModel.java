package com.example.chemicaltransportation.model;

/**
 * 港口（顶级时为省份 / 区域）及其上级, filled by JsonHelper from Data/get_province_ports,
 * Data/get_next_ports and the port search; field names are the JSON keys.
 */
public class PortModel {

    private String id;
    private String name;
    private String parent_id;
    private String parent_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }
}
