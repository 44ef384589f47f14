package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.utils.AuthStatusUtil;

import java.util.List;

/**
 * 我的船舶列表的行：船名、认证状态、船型、载重吨、船长船宽、MMSI。
 * With selected set the rows are for picking a boat and end in "选择"; otherwise they end in an
 * arrow that leads to the boat's management page. Row clicks are handled by the list.
 */
public class ShowBoatListViewAdapter extends BaseAdapter {

    private List<BoatModel> data;
    private LayoutInflater inflater;
    private boolean selected;

    public ShowBoatListViewAdapter(Context context, List<BoatModel> data, boolean selected) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.selected = selected;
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
            convertView = inflater.inflate(R.layout.item_show_boat_list_view_adapter, parent, false);
            holder = new Holder();
            holder.txtShipName = (TextView) convertView.findViewById(R.id.txtShipName);
            holder.txtReview = (TextView) convertView.findViewById(R.id.txtReview);
            holder.txtShipType = (TextView) convertView.findViewById(R.id.txtShipType);
            holder.txtDeadweight = (TextView) convertView.findViewById(R.id.txtDeadweight);
            holder.txtShipSize = (TextView) convertView.findViewById(R.id.txtShipSize);
            holder.txtMmsi = (TextView) convertView.findViewById(R.id.txtMmsi);
            holder.txtAction = (TextView) convertView.findViewById(R.id.txtAction);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // BoatModel's getters return "" for missing values, so no null checks are needed here.
        BoatModel model = data.get(position);
        holder.txtShipName.setText(model.getName());
        holder.txtReview.setText(AuthStatusUtil.getStatus(model.getReview()));
        holder.txtShipType.setText(model.getType_name());
        holder.txtDeadweight.setText(model.getDeadweight().equals("") ? "" : model.getDeadweight() + "吨");
        if (model.getLength().equals("") && model.getWidth().equals("")) {
            holder.txtShipSize.setText("");
        } else {
            holder.txtShipSize.setText("长" + model.getLength() + "米 宽" + model.getWidth() + "米");
        }
        holder.txtMmsi.setText(model.getMmsi().equals("") ? "" : "MMSI: " + model.getMmsi());
        holder.txtAction.setText(selected ? "选择" : ">");
        return convertView;
    }

    private class Holder {
        TextView txtShipName;
        TextView txtReview;
        TextView txtShipType;
        TextView txtDeadweight;
        TextView txtShipSize;
        TextView txtMmsi;
        TextView txtAction;
    }
}
