/*
 * Grid adapter over plain strings that writes each string into the cell's txtName; counting, view
 * reuse and the empty result for a null list come from RowAdapter.
 */
package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.View;

import com.example.chemicaltransportation.controller.R;

import java.util.List;

/**
 * 船闸名称网格：每格一个名称。
 */
public class MyGridViewAdapter extends RowAdapter<String> {

    public MyGridViewAdapter(Context context, List<String> names) {
        super(context, names, R.layout.item_my_grid_view_adapter);
    }

    @Override
    protected void bind(View row, String name) {
        text(row, R.id.txtName).setText(name);
    }
}
