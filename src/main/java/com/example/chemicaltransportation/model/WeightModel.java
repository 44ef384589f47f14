package com.example.chemicaltransportation.model;

/**
 * 吨位筛选项, filled by JsonHelper from Data/get_weight_list: key is sent back as the weight
 * filter, desc is the label.
 */
public class WeightModel {

    private String key;
    private String desc;

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }
}
