/*
 * Shows one image: onCreate sets the layout, binds the views after it (lookups need the layout),
 * titles the bar and loads the "url" extra into the image view with Glide.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * Description：图片预览
 */
public class PreviewImgActivity extends BaseActivity {

    ImageView iv;
    HeadTitle headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);
        ButterKnife.bind(this);
        headTitle.setText("图片预览");
        String string = getIntent().getStringExtra("url");
        String where = getIntent().getStringExtra("where");

        if (where.equals("many")) {
            if (!string.startsWith("file://")) {
                string = "file://" + string;
            }

            Glide.with(this).load(string).centerCrop().into(iv);
        } else {
            Glide.with(this).load(string).into(iv);
        }
    }
}
