package com.example.chemicaltransportation.model;

/**
 * 运单状态时间轴中的一步：时间（Unix 秒，可能为空或 "0"）与描述。
 * Filled by JsonHelper (keys time, desc) and built by hand for the closing step.
 */
public class DealStatusModel {

    private String time;
    private String desc;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
