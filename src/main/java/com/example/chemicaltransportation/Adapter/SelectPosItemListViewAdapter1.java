package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class SelectPosItemListViewAdapter1 extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int BG_FIRST_LEVEL = Color.parseColor("#F2F2F2");
    private static final int BG_WHITE = Color.parseColor("#FFFFFF");

    private List<DialgItemModel> data;
    private LayoutInflater inflater;
    private boolean isFirstLevel;
    private boolean showCheck;

    public SelectPosItemListViewAdapter1(Context context, List<DialgItemModel> data, boolean isFirstLevel,
                                         boolean showCheck) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.isFirstLevel = isFirstLevel;
        this.showCheck = showCheck;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_pos_item_list_view_adapter1, parent, false);
            holder = new Holder();
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtCheck = (TextView) convertView.findViewById(R.id.txtCheck);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DialgItemModel model = data.get(position);
        boolean selected = model.isSelectedState();
        holder.txtName.setText(model.getItemText());
        holder.txtName.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        if (isFirstLevel) {
            convertView.setBackgroundColor(selected ? BG_WHITE : BG_FIRST_LEVEL);
        } else {
            convertView.setBackgroundColor(BG_WHITE);
        }
        holder.txtCheck.setVisibility(showCheck && selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private class Holder {
        TextView txtName;
        TextView txtCheck;
    }
}
