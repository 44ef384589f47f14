package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.DialgItemModel;

import java.util.List;

/**
 * 下拉筛选列表（深色样式）：每行显示 itemText，选中的行高亮并打勾。
 * The list is kept by reference; callers change the selected states and call
 * notifyDataSetChanged. DialgListViewAdapterWhite only swaps the row layout and colours.
 */
public class DialgListViewAdapter extends RowAdapter<DialgItemModel> {

    public DialgListViewAdapter(Context context, List<DialgItemModel> data) {
        super(context, data, R.layout.item_dialg_list_view_adapter);
    }

    /**
     * 未选中行的文字颜色
     */
    protected int getNormalColor() {
        return Color.parseColor("#FFFFFF");
    }

    /**
     * 选中行的文字颜色
     */
    protected int getSelectedColor() {
        return Color.parseColor("#FFA726");
    }

    @Override
    protected void bind(View row, DialgItemModel model) {
        TextView txtItemText = text(row, R.id.txtItemText);
        TextView txtCheck = text(row, R.id.txtCheck);
        txtItemText.setText(model.getItemText());
        // Both branches set colour and visibility, so a recycled row never keeps an old state.
        if (model.isSelectedState()) {
            txtItemText.setTextColor(getSelectedColor());
            txtCheck.setTextColor(getSelectedColor());
            txtCheck.setVisibility(View.VISIBLE);
        } else {
            txtItemText.setTextColor(getNormalColor());
            txtCheck.setVisibility(View.INVISIBLE);
        }
    }
}
