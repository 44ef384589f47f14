package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class SearchKeyAdapter extends BaseAdapter {

    private List<SearchKeyModel> data;
    private LayoutInflater inflater;
    private String keyword;

    public SearchKeyAdapter(Context context, List<SearchKeyModel> data, String keyword) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.keyword = keyword;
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
            convertView = inflater.inflate(R.layout.item_search_key_adapter, parent, false);
            holder = new Holder();
            holder.txtPortName = (TextView) convertView.findViewById(R.id.txtPortName);
            holder.txtParentName = (TextView) convertView.findViewById(R.id.txtParentName);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SearchKeyModel model = data.get(position);
        String address = model.getPort_address();
        boolean hasAddress = address != null && !address.equals("");
        String title = hasAddress ? address : model.getPort_name();
        holder.txtPortName.setText(highlight(title == null ? "" : title));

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
        holder.txtParentName.setText(sub.toString());
        holder.txtParentName.setVisibility(sub.length() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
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

    private class Holder {
        TextView txtPortName;
        TextView txtParentName;
    }
}
