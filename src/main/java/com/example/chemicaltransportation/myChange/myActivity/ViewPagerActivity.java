/*
 * Shows a three-page swipeable guide, with one full-screen image per drawable in guideImages, and
 * leads to the login screen. onCreate runs initView to look up the views and create the list and
 * adapter. It then runs initData to build the pages and attach the adapter and the page listener.
 * onPageSelected shows the login image only on the last page, and tapping that image opens
 * LoginActivity and closes this screen.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.myChange.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页
 */
public class ViewPagerActivity extends AppCompatActivity implements android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener {
    private LinearLayout layout;    //用于显示点的线性布局
    private ViewPager viewPager;    //导航页
    private List<View> views;       //三个导航页
    private ViewPagerAdapter adapter;
    private ImageView et_into_login;      //登录界面
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.activity_view_pager);
        // initView must run first: initData fills views and attaches adapter and this listener to
        // viewPager, all of which initView creates, so swapping the calls gives a
        // NullPointerException.
        initView();
        initData();
        et_into_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击进入app之后跳转到登录界面
                Intent intent = new Intent(ViewPagerActivity.this, LoginActivity.class);
                startActivity(intent);
                // finish() destroys the guide, so Back from the login screen does not return here.
                finish();
            }
        });
    }

    public void initView(){
        layout=(LinearLayout)findViewById(R.id.ll_pots);
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        et_into_login = (ImageView) findViewById(R.id.et_into_login);
        views=new ArrayList<>();
        adapter=new ViewPagerAdapter(views);
    }

    //引导页图片资源
    private int[] guideImages = {R.drawable.ab1,R.drawable.ab2,R.drawable.ab3};

    public void initData(){
        // One params object is shared by every page, and MATCH_PARENT in both directions makes
        // each image fill its pager page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        //初始化滑动页
        for (int i:guideImages) {
            ImageView view = new ImageView(this);
            view.setImageResource(i);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(view);
        }
        viewPager.setAdapter(adapter);
        //监听页面切换
        viewPager.setOnPageChangeListener(this);
    }

    //小点的初始操作
    public void initPot(){
        for (int i=0;i<layout.getChildCount();i++){
        }
        index = 0;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //页面滑动的时候触发
    }

    /**
     * Page index 2 is the last of the three guideImages; if images are added or removed, this
     * literal must follow the new last index, or the login image shows too early or never.
     */
    @Override
    public void onPageSelected(int i) {
        //页面滑动完成之后才触发（相当于up事件）

        if (i == 2) {
            //来到第三页后，登录按钮显示
            et_into_login.setVisibility(View.VISIBLE);
        } else {
            et_into_login.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //页面移动完成之后有事件调用
    }

    //对小点显示的更新
    public void SetIndex(int i){
        for (int index=0;index<layout.getChildCount();index++){
        }
    }

    //小点的的点击事件
    @Override
    public void onClick(View view) {
        //我们通过tag来控制跳转到哪个具体的位置
        int i=(Integer)(view.getTag());
        // The index comes from the tapped view's tag, which must be an Integer: a missing tag
        // throws NullPointerException and a tag of another type throws ClassCastException.
        viewPager.setCurrentItem(i);
        if (i == 2) {
            //来到第三页后，登录按钮显示
            et_into_login.setVisibility(View.VISIBLE);
        }
    }

    public void goLogin(View v){
    }
}
