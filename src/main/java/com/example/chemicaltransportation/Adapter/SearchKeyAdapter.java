package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.SearchKeyModel;

import java.util.List;

/**
 * 地址 / 港口搜索联想列表。The first line is what a tap searches for (port_address, or port_name
 * when there is no address) with every occurrence of the keyword in blue; the second line names
 * the region and port. The list is kept by reference, so later pages appended to it show after
 * notifyDataSetChanged.
 */
public class SearchKeyAdapter extends RowAdapter<SearchKeyModel> {

    private String keyword;

    public SearchKeyAdapter(Context context, List<SearchKeyModel> data, String keyword) {
        super(context, data, R.layout.item_search_key_adapter);
        this.keyword = keyword;
    }

    @Override
    protected void bind(View row, SearchKeyModel model) {
        String address = model.getPort_address();
        boolean hasAddress = address != null && !address.equals("");
        String title = hasAddress ? address : model.getPort_name();
        text(row, R.id.txtPortName).setText(highlight(title == null ? "" : title));

        StringBuilder sub = new StringBuilder();
        if (model.getParent_port_name() != null) {
            sub.append(model.getParent_port_name());
        }
        if (hasAddress && model.getPort_name() != null) {
            if (sub.length() > 0) {
                sub.append("-");
            }
            sub.append(model.getPort_name());
        }
        TextView txtParentName = text(row, R.id.txtParentName);
        txtParentName.setText(sub.toString());
        txtParentName.setVisibility(sub.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 关键字高亮
     */
    private CharSequence highlight(String text) {
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.length() == 0) {
            return span;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
