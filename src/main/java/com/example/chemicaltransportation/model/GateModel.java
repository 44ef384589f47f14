package com.example.chemicaltransportation.model;

/**
 * 过闸计划中的一条，filled by JsonHelper from Assistant/get_info_by_lock_name.
 * s_time is "yyyy-MM-dd HH:mm"; ships is HTML text.
 */
public class GateModel {

    private String title;   //标题
    private String gate;    //闸次
    private String direct;  //方向（上行/下行）
    private String s_time;  //开始时间
    private String ships;   //过闸船舶

    public String getTitle() {
        return title;
    }

    public String getGate() {
        return gate;
    }

    public String getDirect() {
        return direct;
    }

    public String getS_time() {
        return s_time;
    }

    public String getShips() {
        return ships;
    }
}
