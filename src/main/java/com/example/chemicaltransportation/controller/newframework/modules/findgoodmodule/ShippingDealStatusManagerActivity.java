/*
 * Hosts two embedded activities as swipeable tabs for one deal: a ShipOrderGoodActivity detail
 * page and a DealStatusListActivity status list. Both are started through a LocalActivityManager,
 * and their window root views become the pages of a ViewPager. Tapping a tab header and swiping
 * both end with the same highlight styling and current page. An OK result from a launched activity
 * restarts this screen with its original extras.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.CustomDialog;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

public class ShippingDealStatusManagerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout dealDetailLinearlayout,dealStatusLinearlayout;
    private TextView txtDealDetail,txtDealStatus;
    // 切换卡列表信息
    private List<View> mViews = new ArrayList<View>();
    private HeadTitle headTitle;
    private CustomDialog dialog;
    private CustomDialog.Builder ibuilder;
    private ViewPager viewPager;
    /**
     * Owns both embedded activities. It must be created before either startActivity, and it
     * receives the create call in onCreate and the destroy call in onDestroy.
     */
    private LocalActivityManager manager = null;
    private Intent dealDetail,dealStatus;
    private Context mContext = this;
    private String shipping_id, deal_id, cargo_id , weight_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_deal_status_manager);
        shipping_id = getIntent().getStringExtra("shipping_id");
        deal_id = getIntent().getStringExtra("deal_id");
        cargo_id = getIntent().getStringExtra("cargo_id");
        weight_num = getIntent().getStringExtra("weight_num");
        headTitle = (HeadTitle)findViewById(R.id.headTitle);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The true flag puts the manager in single mode, so only one embedded activity is resumed
        // at a time.
        manager = new LocalActivityManager(this, true);
        // Passing savedInstanceState lets the manager restore the saved state of its embedded
        // activities.
        manager.dispatchCreate(savedInstanceState);

        // The detail page gets all four ids plus hiddenHead and flag, both set to true.
        dealDetail = new Intent(this,ShipOrderGoodActivity.class);
        dealDetail.putExtra("hiddenHead",true);
        dealDetail.putExtra("shipping_id",shipping_id);
        dealDetail.putExtra("deal_id",deal_id);
        dealDetail.putExtra("cargo_id",cargo_id);
        dealDetail.putExtra("weight_num",weight_num);
        dealDetail.putExtra("flag",true);
        // "shipping" and "status" are the manager's keys for the two embedded activities.
        // getDecorView returns each embedded window's root view, which is used directly as a pager
        // page.
        View show_dealDetail = manager.startActivity("shipping",dealDetail).getDecorView();


        // The status page receives only the shipping and deal ids.
        dealStatus = new Intent(this,DealStatusListActivity.class);
        dealStatus.putExtra("shipping_id",shipping_id);
        dealStatus.putExtra("deal_id",deal_id);

        View show_dealStatus = manager.startActivity("status",dealStatus).getDecorView();

        // Insertion order fixes the page indices: 0 is the detail page and 1 is the status page,
        // which the tab code below assumes.
        mViews.add(show_dealDetail);
        mViews.add(show_dealStatus);
        viewPager.setAdapter(new MyViewPagerAdapter(mViews));
        dealDetailLinearlayout = (LinearLayout) findViewById(R.id.dealDetailLinearlayout);
        dealStatusLinearlayout = (LinearLayout) findViewById(R.id.dealStatusLinearlayout);
        txtDealDetail = (TextView)findViewById(R.id.txtDealDetail);
        txtDealStatus = (TextView) findViewById(R.id.txtDealStatus);
        dealDetailLinearlayout.setOnClickListener(this);
        dealStatusLinearlayout.setOnClickListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 highlights the detail tab in blue and resets the status tab to dark
                // text; any other position does the reverse. The setCurrentItem call names the
                // page that is already selected.
                if(position == 0){
                    dealDetailLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_selected_style);
                    txtDealDetail.setTextColor(Color.parseColor("#4097e6"));
                    dealStatusLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_style);
                    txtDealStatus.setTextColor(Color.parseColor("#333333"));
                    viewPager.setCurrentItem(0);
                }else{
                    dealStatusLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_selected_style);
                    txtDealStatus.setTextColor(Color.parseColor("#4097e6"));
                    dealDetailLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_style);
                    txtDealDetail.setTextColor(Color.parseColor("#333333"));
                    viewPager.setCurrentItem(1);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Styles the tapped tab directly. When setCurrentItem then changes the page,
        // onPageSelected fires and applies the same styling again, so the two paths must stay in
        // step.
        switch (v.getId()) {
            case R.id.dealDetailLinearlayout:
                dealDetailLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_selected_style);
                txtDealDetail.setTextColor(Color.parseColor("#4097e6"));
                dealStatusLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_style);
                txtDealStatus.setTextColor(Color.parseColor("#333333"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.dealStatusLinearlayout:
                dealStatusLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_selected_style);
                txtDealStatus.setTextColor(Color.parseColor("#4097e6"));
                dealDetailLinearlayout.setBackgroundResource(R.drawable.myins_linearlayout_bottom_style);
                txtDealDetail.setTextColor(Color.parseColor("#333333"));
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any OK result restarts this screen with the extras it was opened with.
        if(resultCode == Activity.RESULT_OK){
            // 关闭并重新打开本页以刷新数据
            finish();
            // finish runs first, then a fresh instance starts with the same four extras, which
            // rebuilds both embedded pages from the original ids.
            Intent reopenIntent = new Intent(getApplicationContext(), ShippingDealStatusManagerActivity.class);
            reopenIntent.putExtra("shipping_id", shipping_id);
            reopenIntent.putExtra("deal_id", deal_id);
            reopenIntent.putExtra("cargo_id", cargo_id);
            reopenIntent.putExtra("weight_num", weight_num);
            startActivity(reopenIntent);
        }
        // The superclass is called for every result, OK or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // The two embedded activities end with this screen.
        manager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    /**
     * Serves the fixed list of views as pages. Each view is added to the container when
     * instantiated and removed when destroyed. The view itself is the page key, which is why
     * isViewFromObject compares identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter{

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            // Returns the view itself as the page key that isViewFromObject compares against.
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return  mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public int getItemPosition(Object object) {
            //重写该方法返回POSITION_NONE，在notifyDataSetChanged时可以更新Item
            return POSITION_NONE;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Only non-null observers are forwarded to the superclass; a null is ignored.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }
}
