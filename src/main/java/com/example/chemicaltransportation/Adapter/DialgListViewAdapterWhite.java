/*
 * White-styled variant of the dark drop-down filter list; it keeps the parent's bind and only
 * swaps the inflated row layout and the normal and selected text colours.
 */
package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.DialgItemModel;

import java.util.List;

/**
 * 下拉筛选列表（白色样式）：与 DialgListViewAdapter 相同，只是行布局与颜色不同。
 */
public class DialgListViewAdapterWhite extends DialgListViewAdapter {

    public DialgListViewAdapterWhite(Context context, List<DialgItemModel> data) {
        super(context, data);
    }

    /**
     * RowAdapter.getView inflates through getItemLayout, so this override replaces the layout that
     * the parent constructor passed in.
     */
    @Override
    protected int getItemLayout() {
        return R.layout.item_dialg_list_view_adapter_white;
    }

    @Override
    protected int getNormalColor() {
        return Color.parseColor("#333333");
    }

    @Override
    protected int getSelectedColor() {
        return Color.parseColor("#1E88E5");
    }
}
