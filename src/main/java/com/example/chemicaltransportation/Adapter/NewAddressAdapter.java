package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.NewAddressModel;

import java.util.List;

/**
 * 最近 / 热门地址网格：每格显示 address_name。
 */
public class NewAddressAdapter extends BaseAdapter {

    private List<NewAddressModel> data;
    private LayoutInflater inflater;

    public NewAddressAdapter(Context context, List<NewAddressModel> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_new_address_adapter, parent, false);
            holder = new Holder();
            holder.txtAddressName = (TextView) convertView.findViewById(R.id.txtAddressName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txtAddressName.setText(data.get(position).getAddress_name());
        return convertView;
    }

    private class Holder {
        TextView txtAddressName;
    }
}
