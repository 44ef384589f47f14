package com.example.chemicaltransportation.model;

/**
 * 运单操作记录中的一条：事件、操作人、时间（键 data）, filled by JsonHelper.
 */
public class ProcessModel {

    private String event;     //事件
    private String username;  //操作人
    private String data;      //时间

    public String getEvent() {
        return event;
    }

    public String getUsername() {
        return username;
    }

    public String getData() {
        return data;
    }
}
