package com.example.chemicaltransportation.myChange.bean;

/**
 * "是否包含" 弹窗中的一项：名称与勾选状态。isCheck is a public field that the list adapter reads
 * and writes directly.
 */
public class HadSendInfo {

    private String name;
    public boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
