package com.example.chemicaltransportation.model;

/**
 * 弹出列表 / 选择列表中的一项：id、显示文字和是否选中。
 * Only built by hand; the list adapters highlight the rows whose selectedState is true.
 */
public class DialgItemModel {

    private String itemId;
    private String itemText;
    private boolean selectedState;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }
}
