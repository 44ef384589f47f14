package com.example.chemicaltransportation.Adapter;

import android.content.Context;

import com.example.chemicaltransportation.model.DialgItemModel;

import java.util.List;

/**
 * 港口位置选择（省、市两级）的行：SelectPosItemListViewAdapter1 with the check mark shown on the
 * second level only, the way the ship search filter uses it.
 */
public class SelectPosItemListViewAdapter extends SelectPosItemListViewAdapter1 {

    public SelectPosItemListViewAdapter(Context context, List<DialgItemModel> data, boolean isFirstLevel) {
        super(context, data, isFirstLevel, !isFirstLevel);
    }
}
