package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.CateLogDetailModel;
import com.example.chemicaltransportation.utils.UnitTool;

import java.util.List;

/**
 * 消息列表的行：标题和发布时间。Row clicks are handled by the list, which indexes the same data
 * list by position.
 */
public class MessageDetailsAdapter extends BaseAdapter {

    private List<CateLogDetailModel> data;
    private LayoutInflater inflater;

    public MessageDetailsAdapter(Context context, List<CateLogDetailModel> data) {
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
            convertView = inflater.inflate(R.layout.item_message_details_adapter, parent, false);
            holder = new Holder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CateLogDetailModel model = data.get(position);
        holder.txtTitle.setText(model.getTitle());
        // c_time is in Unix seconds; formatTime gives "" for a missing time.
        holder.txtTime.setText(UnitTool.formatTime(model.getC_time(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    private class Holder {
        TextView txtTitle;
        TextView txtTime;
    }
}
