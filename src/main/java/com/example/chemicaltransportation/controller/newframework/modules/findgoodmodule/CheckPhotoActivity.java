package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.adapter.ViewPagerAdapter;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 * Swipeable viewer of the contract photos of a waybill (ShipOrderGoodActivity). The extra "list"
 * is put with putStringArrayListExtra, but its only element is itself a List of image urls, so
 * the extra is read as a plain object and flattened: nested lists are opened, strings are taken
 * as they are. The pages are ImageViews in a ViewPager on the shared ViewPagerAdapter.
 */
public class CheckPhotoActivity extends BaseActivity {

    private HeadTitle headTitle;
    private ViewPager viewPager;
    private TextView txtIndex;
    private TextView txtNoPhoto;
    private List<String> urls = new ArrayList<String>();
    private List<View> views = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_photo);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        txtIndex = (TextView) findViewById(R.id.txtIndex);
        txtNoPhoto = (TextView) findViewById(R.id.txtNoPhoto);
        headTitle.setText("查看图片");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            addUrls(extras.get("list"));
        }

        if (urls.size() == 0) {
            viewPager.setVisibility(View.GONE);
            txtIndex.setVisibility(View.GONE);
            txtNoPhoto.setVisibility(View.VISIBLE);
            return;
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(urls.get(i)).into(imageView);
            views.add(imageView);
        }
        viewPager.setAdapter(adapter);
        showIndex(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showIndex(int position) {
        txtIndex.setText((position + 1) + "/" + urls.size());
    }

    /**
     * Collects the urls from the extra, whatever depth of lists they arrive in. Blank entries are
     * skipped.
     */
    private void addUrls(Object value) {
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                addUrls(item);
            }
        } else if (value instanceof String) {
            String url = ((String) value).trim();
            if (!url.equalsIgnoreCase("")) {
                urls.add(url);
            }
        }
    }
}
