/*
 * Grid adapter for pictures held either as in-memory Bitmaps or as local file paths, mixed in one
 * list of Objects. Bitmaps are set directly on the image view, while strings are turned into file
 * URIs and loaded through Glide with center cropping. A Holder kept in each cell's tag avoids
 * repeated view lookups when cells are recycled.
 */
package com.example.chemicaltransportation.myChange.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.controller.R;

import java.util.ArrayList;

/**
 * 图片GridView适配器
 */

public class ImageGridAdapter extends BaseAdapter {

    private ArrayList<Object> mBitmaps;
    private Context mContext;

    public ImageGridAdapter(Context context, ArrayList<Object> data) {
        this.mContext = context;
        this.mBitmaps = data;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return mBitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return mBitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if ( convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.griditem_addpic, parent, false);
            holder = new Holder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Object mObject=mBitmaps.get(position);
        if (mObject instanceof Bitmap) {
            Bitmap mBitmap=(Bitmap)mObject;
            holder.mImageView.setImageBitmap(mBitmap);
        }else if (mObject instanceof String) {
            String mUrl=(String)mObject;
            if(!mUrl.startsWith("file://")){
                mUrl="file://"+mUrl;
            }
            Glide.with(mContext).load(mUrl).centerCrop().into(holder.mImageView);
        }

        // Items that are neither Bitmap nor String leave the image view as it was.
        return convertView;
    }

    public class Holder {
        public ImageView mImageView;
    }
}
