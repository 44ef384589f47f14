/*
 * List adapter over past search strings, each written as-is into the row's txtRecord; RowAdapter
 * supplies counting, view reuse and zero rows for a null list.
 */
package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.View;

import com.example.chemicaltransportation.controller.R;

import java.util.List;

/**
 * 搜索记录列表：每行一条以前搜索过的文字。
 */
public class SearchRecordAdapter extends RowAdapter<String> {

    public SearchRecordAdapter(Context context, List<String> records) {
        super(context, records, R.layout.item_search_record_adapter);
    }

    @Override
    protected void bind(View row, String record) {
        text(row, R.id.txtRecord).setText(record);
    }
}
