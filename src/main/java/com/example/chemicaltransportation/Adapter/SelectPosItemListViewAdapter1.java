package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.DialgItemModel;

import java.util.List;

/**
 * 省份 → 港口两级选择列表的行。
 * isFirstLevel: left column (grey rows, the selected one turns white like an open tab);
 * otherwise the right column (white rows). The selected row's text is blue, and when showCheck is
 * set it also gets a check mark. The list is kept by reference, so callers may clear or refill it
 * and call notifyDataSetChanged.
 */
public class SelectPosItemListViewAdapter1 extends RowAdapter<DialgItemModel> {

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int BG_FIRST_LEVEL = Color.parseColor("#F2F2F2");
    private static final int BG_WHITE = Color.parseColor("#FFFFFF");

    private boolean isFirstLevel;
    private boolean showCheck;

    public SelectPosItemListViewAdapter1(Context context, List<DialgItemModel> data, boolean isFirstLevel,
                                         boolean showCheck) {
        super(context, data, R.layout.item_select_pos_item_list_view_adapter1);
        this.isFirstLevel = isFirstLevel;
        this.showCheck = showCheck;
    }

    @Override
    protected void bind(View row, DialgItemModel model) {
        boolean selected = model.isSelectedState();
        TextView txtName = text(row, R.id.txtName);
        txtName.setText(model.getItemText());
        txtName.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        if (isFirstLevel) {
            row.setBackgroundColor(selected ? BG_WHITE : BG_FIRST_LEVEL);
        } else {
            row.setBackgroundColor(BG_WHITE);
        }
        text(row, R.id.txtCheck).setVisibility(showCheck && selected ? View.VISIBLE : View.GONE);
    }
}
