package com.example.chemicaltransportation.myChange.bean;

/**
 * 选择器第二、三级的 id / 名称，kept in lists parallel to the picker's name lists so the chosen
 * position can be turned back into an id.
 */
public class InfoBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
