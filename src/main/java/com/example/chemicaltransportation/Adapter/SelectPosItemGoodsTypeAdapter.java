/*
 * Row adapter over GoodsTypeBean items that shows each name and paints the row background by
 * column: grey for the first-level list, white for the other.
 */
package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.bean.GoodsTypeBean;

import java.util.List;

/**
 * 货物类型选择列表的行（显示名称）。firstLevel marks the left column, drawn on grey like the
 * port picker's first level.
 */
public class SelectPosItemGoodsTypeAdapter extends RowAdapter<GoodsTypeBean> {

    /**
     * Fixed at construction; bind sets the background on every call, so a reused row never keeps
     * the colour it had before.
     */
    private boolean firstLevel;

    public SelectPosItemGoodsTypeAdapter(Context context, List<GoodsTypeBean> data, boolean firstLevel) {
        super(context, data, R.layout.item_select_pos_item_goods_type_adapter);
        this.firstLevel = firstLevel;
    }

    @Override
    protected void bind(View row, GoodsTypeBean item) {
        text(row, R.id.txtName).setText(item.getName());
        row.setBackgroundColor(Color.parseColor(firstLevel ? "#F2F2F2" : "#FFFFFF"));
    }
}
