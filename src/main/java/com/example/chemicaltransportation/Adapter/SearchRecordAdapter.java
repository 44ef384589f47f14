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
 * 搜索记录列表：每行一条以前搜索过的文字。
 */
public class SearchRecordAdapter extends BaseAdapter {

    private List<String> records;
    private LayoutInflater inflater;

    public SearchRecordAdapter(Context context, List<String> records) {
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_record_adapter, parent, false);
            holder = new Holder();
            holder.txtRecord = (TextView) convertView.findViewById(R.id.txtRecord);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txtRecord.setText(records.get(position));
        return convertView;
    }

    private class Holder {
        TextView txtRecord;
    }
}
