// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry here): the request
// settings the app gives the client.
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private int priority;
    private String prodName;
    private int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
