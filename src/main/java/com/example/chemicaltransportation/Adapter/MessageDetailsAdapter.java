package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.View;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.CateLogDetailModel;
import com.example.chemicaltransportation.utils.UnitTool;

import java.util.List;

/**
 * 消息列表的行：标题和发布时间。Row clicks are handled by the list, which indexes the same data
 * list by position.
 */
public class MessageDetailsAdapter extends RowAdapter<CateLogDetailModel> {

    public MessageDetailsAdapter(Context context, List<CateLogDetailModel> data) {
        super(context, data, R.layout.item_message_details_adapter);
    }

    @Override
    protected void bind(View row, CateLogDetailModel model) {
        text(row, R.id.txtTitle).setText(model.getTitle());
        // c_time is in Unix seconds; formatTime gives "" for a missing time.
        text(row, R.id.txtTime).setText(UnitTool.formatTime(model.getC_time(), "yyyy-MM-dd HH:mm"));
    }
}
