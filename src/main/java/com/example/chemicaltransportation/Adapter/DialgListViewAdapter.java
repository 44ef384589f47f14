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
 * 下拉筛选列表（深色样式）：每行显示 itemText，选中的行高亮并打勾。
 * The list is kept by reference; callers change the selected states and call
 * notifyDataSetChanged. DialgListViewAdapterWhite only swaps the row layout and colours.
 */
public class DialgListViewAdapter extends BaseAdapter {

    protected List<DialgItemModel> data;
    protected Context context;
    protected LayoutInflater inflater;

    public DialgListViewAdapter(Context context, List<DialgItemModel> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 行布局
     */
    protected int getItemLayout() {
        return R.layout.item_dialg_list_view_adapter;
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
            convertView = inflater.inflate(getItemLayout(), parent, false);
            holder = new Holder();
            holder.txtItemText = (TextView) convertView.findViewById(R.id.txtItemText);
            holder.txtCheck = (TextView) convertView.findViewById(R.id.txtCheck);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DialgItemModel model = data.get(position);
        holder.txtItemText.setText(model.getItemText());
        // Both branches set colour and visibility, so a recycled row never keeps an old state.
        if (model.isSelectedState()) {
            holder.txtItemText.setTextColor(getSelectedColor());
            holder.txtCheck.setTextColor(getSelectedColor());
            holder.txtCheck.setVisibility(View.VISIBLE);
        } else {
            holder.txtItemText.setTextColor(getNormalColor());
            holder.txtCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class Holder {
        TextView txtItemText;
        TextView txtCheck;
    }
}
