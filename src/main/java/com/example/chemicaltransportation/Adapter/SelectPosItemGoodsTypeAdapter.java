package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.bean.GoodsTypeBean;

import java.util.List;

/**
 * 货物类型选择列表的行（显示名称）。firstLevel marks the left column, drawn on grey like the
 * port picker's first level.
 */
public class SelectPosItemGoodsTypeAdapter extends BaseAdapter {

    private List<GoodsTypeBean> data;
    private LayoutInflater inflater;
    private boolean firstLevel;

    public SelectPosItemGoodsTypeAdapter(Context context, List<GoodsTypeBean> data, boolean firstLevel) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.firstLevel = firstLevel;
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
            convertView = inflater.inflate(R.layout.item_select_pos_item_goods_type_adapter, parent, false);
            holder = new Holder();
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txtName.setText(data.get(position).getName());
        convertView.setBackgroundColor(Color.parseColor(firstLevel ? "#F2F2F2" : "#FFFFFF"));
        return convertView;
    }

    private class Holder {
        TextView txtName;
    }
}
