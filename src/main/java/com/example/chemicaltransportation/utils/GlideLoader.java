/*
 * Adapts Glide to the image selector library's ImageLoader interface. Each path is loaded into the
 * given ImageView, center-cropped, with the library's own placeholder shown until the image
 * arrives.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.R;

/**
 *
 * 图片选择加载器
 */

public class GlideLoader implements ImageLoader{
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.imageselector_photo).centerCrop().into(imageView);
    }
}
