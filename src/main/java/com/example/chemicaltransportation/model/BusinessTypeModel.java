/*
 * Plain mutable holder pairing a business-type id with its display name, both kept as strings and
 * set through the setters.
 */
package com.example.chemicaltransportation.model;

/**
 * 用户身份（业务类型）：id 与名称，例如 1 船东、2 货主。
 */
public class BusinessTypeModel {

    private String id;
    private String name;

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
}
