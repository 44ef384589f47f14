/*
 * Shows a list of GridInfo records as a grid of images, one cell per record, choosing the picture
 * from each record's c_contract_file value. A name containing ".pdf" shows the bundled PDF icon,
 * and any other non-blank value is passed to Glide as the load source. Cells are recycled through
 * a Holder stored as the view tag, so the image view is looked up only when a cell is first
 * inflated. add swaps the backing list without notifying observers, so the caller must trigger the
 * refresh.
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

public class GridView2Adapter extends BaseAdapter {
    private List<GridInfo> list ;
    private Context mContext;

    public GridView2Adapter(Context context, List<GridInfo> mData) {
        this.mContext = context;
        this.list = mData;
    }

    //往区域填充数据函数
    public void add(List<GridInfo> data){
        list = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid can be bound before any data arrives.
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
        // A blank or whitespace-only name loads nothing. The image view is then cleared so a
        // recycled cell does not keep its last picture.
        if(!list.get(position).getC_contract_file().trim().equals("")) {
            // This is a substring match on the trimmed name, so "a.pdf.jpg" also gets the PDF icon
            // rather than a loaded image.
            if (list.get(position).getC_contract_file().trim().contains(".pdf")) {
                Glide.with(mContext).load(R.mipmap.pdf).into(holder.mImageView);
            } else {
                Glide.with(mContext).load(list.get(position).getC_contract_file()).into(holder.mImageView);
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
