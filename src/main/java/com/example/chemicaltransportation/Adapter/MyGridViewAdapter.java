package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;

import java.util.List;

/**
 * 船闸名称网格：每格一个名称。
 */
public class MyGridViewAdapter extends BaseAdapter {

    private List<String> names;
    private LayoutInflater inflater;

    public MyGridViewAdapter(Context context, List<String> names) {
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names != null ? names.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_grid_view_adapter, parent, false);
            holder = new Holder();
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txtName.setText(names.get(position));
        return convertView;
    }

    private class Holder {
        TextView txtName;
    }
}
