package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.View;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.utils.AuthStatusUtil;

import java.util.List;

/**
 * 我的船舶列表的行：船名、认证状态、船型、载重吨、船长船宽、MMSI。
 * With selected set the rows are for picking a boat and end in "选择"; otherwise they end in an
 * arrow that leads to the boat's management page. Row clicks are handled by the list.
 */
public class ShowBoatListViewAdapter extends RowAdapter<BoatModel> {

    private boolean selected;

    public ShowBoatListViewAdapter(Context context, List<BoatModel> data, boolean selected) {
        super(context, data, R.layout.item_show_boat_list_view_adapter);
        this.selected = selected;
    }

    @Override
    protected void bind(View row, BoatModel model) {
        // BoatModel's getters return "" for missing values, so no null checks are needed here.
        text(row, R.id.txtShipName).setText(model.getName());
        text(row, R.id.txtReview).setText(AuthStatusUtil.getStatus(model.getReview()));
        text(row, R.id.txtShipType).setText(model.getType_name());
        text(row, R.id.txtDeadweight).setText(model.getDeadweight().equals("") ? "" : model.getDeadweight() + "吨");
        text(row, R.id.txtShipSize).setText(model.getLength().equals("") && model.getWidth().equals("") ? ""
                : "长" + model.getLength() + "米 宽" + model.getWidth() + "米");
        text(row, R.id.txtMmsi).setText(model.getMmsi().equals("") ? "" : "MMSI: " + model.getMmsi());
        text(row, R.id.txtAction).setText(selected ? "选择" : ">");
    }
}
