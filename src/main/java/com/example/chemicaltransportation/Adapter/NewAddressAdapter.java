/*
 * Grid adapter over NewAddressModel items; RowAdapter inflates or reuses each cell and bind writes
 * the item's address_name into txtAddressName, while clicks and list changes stay with the caller
 * holding the list.
 */
package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.View;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.NewAddressModel;

import java.util.List;

/**
 * 最近 / 热门地址网格：每格显示 address_name。
 */
public class NewAddressAdapter extends RowAdapter<NewAddressModel> {

    public NewAddressAdapter(Context context, List<NewAddressModel> data) {
        super(context, data, R.layout.item_new_address_adapter);
    }

    @Override
    protected void bind(View row, NewAddressModel model) {
        text(row, R.id.txtAddressName).setText(model.getAddress_name());
    }
}
