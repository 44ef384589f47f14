/*
 * Renders GridInfo records as a grid with one image per cell, taking the picture from each
 * record's s_contract_file value. Names containing ".pdf" draw the bundled PDF icon, while other
 * non-blank names go to Glide unchanged. A Holder kept in each cell's tag lets recycled cells skip
 * the view lookup. Calling add only replaces the list reference, so the grid shows the new data
 * after the caller requests a refresh.
 */
package com.example.chemicaltransportation.myChange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.bean.GridInfo;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<GridInfo> list ;
    private Context mContext;

    public GridViewAdapter(Context context, List<GridInfo> mData) {
        this.mContext = context;
        this.list = mData;
    }

    //往区域填充数据函数
    public void add(List<GridInfo> data){
        list = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells; getItem and getView still assume a non-null list.
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if ( convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.griditem_pic, parent, false);
            holder = new Holder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Blank names clear the image view, so a recycled cell does not show an earlier picture.
        if(!list.get(position).getS_contract_file().trim().equals("")) {
            // The test is a substring check on the trimmed value, e.g. "scan.pdf" draws the icon
            // while "scan.png" is loaded from that string.
            if (list.get(position).getS_contract_file().trim().contains(".pdf")) {
                Glide.with(mContext).load(R.mipmap.pdf).into(holder.mImageView);
            } else {
                Glide.with(mContext).load(list.get(position).getS_contract_file()).into(holder.mImageView);
            }
        } else {
            Glide.with(mContext).load((String) null).into(holder.mImageView);
        }

        return convertView;
    }

    public class Holder {
        private ImageView mImageView;
    }
}
