/*
 * Loads a URL into an ImageView through Glide, using one drawable for both the loading and error
 * states.
 */
package com.example.chemicaltransportation.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 异步加载网络图片（Glide），加载中和失败时显示默认图
 */
public class AsynImageLoader {

    public void showImageAsyn(ImageView imageView, String url, int resId) {
        // dontAnimate drops Glide's fade-in, so the image appears at once.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(resId)
                .error(resId)
                .dontAnimate()
                .into(imageView);
    }
}
