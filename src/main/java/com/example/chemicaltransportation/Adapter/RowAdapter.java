package com.example.chemicaltransportation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The shape the list adapters share: one row layout, inflated once per recycled view and filled
 * by bind for the row's item. The list is kept by reference, so callers may change or refill it
 * and call notifyDataSetChanged; a null list shows no rows.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    private final List<T> data;
    private final LayoutInflater inflater;
    private final int layout;

    protected RowAdapter(Context context, List<T> data, int layout) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
    }

    /**
     * 行布局
     */
    protected int getItemLayout() {
        return layout;
    }

    /**
     * Fills row, a view of getItemLayout(), with item.
     */
    protected abstract void bind(View row, T item);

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
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayout(), parent, false);
        }
        bind(convertView, data.get(position));
        return convertView;
    }

    /**
     * The text view with this id in row.
     */
    protected static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }
}
