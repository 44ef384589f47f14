/*
 * Horizontal scrolling strip of text tabs that swaps fragments into the content container. init
 * stores the category titles, fragment manager, screen width and preferences, builds one tab per
 * title, maps four titles to pre-built fragments, and reselects the tab saved under exitIndex. A
 * tab click shows its fragment, scrolls the tab toward the middle of the screen and saves its
 * position. draw recolours the tab labels from currentPosition, which the selection methods update
 * before invalidating. init must run before any selection or tab building, since those read the
 * fields it sets.
 */
package com.example.chemicaltransportation.controller.newframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.AddOilFragment;
import com.example.chemicaltransportation.controller.newframework.modules.CargoerFragment;
import com.example.chemicaltransportation.controller.newframework.modules.DynamicFragment;
import com.example.chemicaltransportation.controller.newframework.modules.SafeFragment;
import com.example.chemicaltransportation.controller.newframework.modules.ShiperFragment;
import com.example.chemicaltransportation.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class CategoryTabStrip extends HorizontalScrollView {
    private Context context;
    private LinearLayout tabsContainer;
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LayoutInflater mLayoutInflater;
    private int tabCount;
    private int currentPosition = 0;
    /**
     * Half the screen width in pixels, used by showSelectCategory as the x offset at which it
     * centres the selected tab.
     */
    private int middlePosition;
    private FragmentManager fragmentManager;
    private List<String> categories;
    private int screenWidth;
    private SharedPreferences preferences;
    private Fragment shiperFragment;//找货界面
    private Fragment cargoerFragment;//找船界面
    private Fragment dynamicFragment;//定位界面
    private Fragment addOilFragment;//加油界面
    private Fragment safeFragment;//保险界面
    /**
     * Maps a tab title to its fragment. Selecting a title with no entry commits a transaction that
     * only hides the fragments.
     */
    private HashMap<String, Fragment> hashMap;

    private SharedPreferences.Editor editor;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
        hashMap = new HashMap<>();
        shiperFragment = new ShiperFragment();
        cargoerFragment = new CargoerFragment();
        dynamicFragment = new DynamicFragment();
        addOilFragment = new AddOilFragment();
        safeFragment = new SafeFragment();
        // Fill viewport stretches the tab row to at least the scroll view's width. Disabling
        // willNotDraw makes sure the draw override that colours the labels is invoked.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);


        defaultTabLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setTabSelection(int index) {
        try {
            // fragmentManager and categories stay null until init runs. The resulting exception,
            // like one from an out-of-range index, is caught and only printed.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            hideFragments(fragmentTransaction);
            String tag = categories.get(index);

            Fragment fragment = hashMap.get(tag);

            if (fragment != null) {
                // replace swaps out whatever sits in the content container, and show undoes the
                // hide applied to this fragment earlier in the same transaction.
                fragmentTransaction.replace(R.id.content, fragment);
                fragmentTransaction.show(fragment);
            }

            // Committing while allowing state loss lets the switch go through even after the host
            // has saved its state, but then this change is not kept in the saved state.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void init(List<String> categories, FragmentManager fm, int screenWidth, SharedPreferences preferences) {
        this.categories = categories;
        this.fragmentManager = fm;
        this.screenWidth = screenWidth;
        this.preferences = preferences;
        tabCount = categories.size();

        // Tabs are rebuilt here, before the map is filled. That order works because building tabs
        // reads only the titles, and the map is consulted only when a tab is selected.
        notifyDataSetChanged();
        this.hashMap.put("找货", shiperFragment);
        this.hashMap.put("找船", cargoerFragment);
        this.hashMap.put("定位", dynamicFragment);
        this.hashMap.put("保险", safeFragment);

        // 恢复上次退出时选中的标签
        String exitIndex = this.preferences.getString("exitIndex", "0");
        int index = -1;
        switch (exitIndex) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 3;
                break;
        }

        switch (index) {
            case 0:
                initTabIndex(0);
                break;
            case 1:
                initTabIndex(1);
                break;
            case 2:
                initTabIndex(2);
                break;
            case 3:
                initTabIndex(3);
                break;

        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param ft 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction ft) {
        if (shiperFragment != null) {
            ft.hide(shiperFragment);
        }
        if (cargoerFragment != null) {
            ft.hide(cargoerFragment);
        }
        if (dynamicFragment != null) {
            ft.hide(dynamicFragment);
        }
        if (addOilFragment != null) {
            ft.hide(addOilFragment);
        }
        if (safeFragment != null) {
            ft.hide(safeFragment);
        }
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, categories.get(i));
        }
        // Recomputed on each rebuild, so centring uses the width passed to init; for example, 1080
        // gives 540.
        middlePosition = screenWidth / 2;

    }


    private void addTab(final int position, String title) {
        ViewGroup viewGroup = (ViewGroup) mLayoutInflater.inflate(R.layout.category_tab, this, false);

        final TextView textView = (TextView) viewGroup.findViewById(R.id.category_text);
        // Spacing is set only for five or fewer tabs. With more tabs, each label keeps the layout
        // it was inflated with.
        if (tabCount <= 5) {
            if (screenWidth <= 480) {
                Drawable ic = getResources().getDrawable(R.drawable.select_btn_zc);
                ic.setBounds(0, 0, 40, 40);
                textView.setWidth(40);
                // The gap is the leftover width split into tabCount + 1 equal parts; for example,
                // 480 px with 4 tabs of 40 gives (480 - 160) / 5 = 64.
                int mornmalMargin = (screenWidth - (tabCount * 40)) / (tabCount + 1);
                int mornmalHeight = DensityUtil.dip2px(getContext(), 50f);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        mornmalHeight);
                if (position == 0) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    lp.setMargins(mornmalMargin, 0, 0, 0);
                }
                textView.setLayoutParams(lp);
            } else {
                Drawable ic = getResources().getDrawable(R.drawable.select_btn_zc);
                ic.setBounds(0, 0, 40, 40);
                textView.setWidth(100);
                // With 1080 px and 4 tabs of 100, this gives (1080 - 400) / 5 = 136 px. The first
                // tab also gets this left margin below, so the row starts indented by the same
                // gap.
                int mornmalMargin = (screenWidth - (tabCount * 100)) / (tabCount + 1);
                int mornmalHeight = DensityUtil.dip2px(getContext(), 50f);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        mornmalHeight);
                if (position != 0) {
                    lp.setMargins(mornmalMargin, 0, 0, 0);
                } else {
                    lp.setMargins(0, 0, 0, 0);
                }
                textView.setLayoutParams(lp);
                if (position == 0) {
                    lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    lp.setMargins(mornmalMargin, 0, 0, 0);
                    textView.setLayoutParams(lp);
                }
            }
        }
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setFocusable(true);
        viewGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                // The selection is saved with commit, which writes synchronously, so the next init
                // restores this tab.
                showSelectCategory(position);
                editor = preferences.edit();
                editor.putString("exitIndex", String.valueOf(position));
                editor.commit();

            }
        });
        // Each tab is inserted at its own index, which keeps child positions equal to category
        // positions; showSelectCategory and draw both rely on this.
        tabsContainer.addView(viewGroup, position, defaultTabLayoutParams);
    }

    public void showSelectCategory(int index) {
        setTabSelection(index % tabCount);
        currentPosition = index;
        invalidate();
        View selectedChild = tabsContainer.getChildAt(index);
        // Scrolls so the tab's centre lands at mid-screen. A tab at left 300 with width 100 and a
        // middle of 540 gives 300 - 540 + 50 = -190, which HorizontalScrollView clamps to 0.
        int selected = selectedChild.getLeft() - middlePosition + selectedChild.getWidth() / 2;
        scrollTo(selected, 0);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Label colours are reapplied on every draw from currentPosition, so a selection change
        // only needs invalidate. Unselected labels also lose any background.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ViewGroup viewgroup = (ViewGroup) tabsContainer.getChildAt(i);
            TextView text = (TextView) viewgroup.findViewById(R.id.category_text);
            if (i == currentPosition) {
                if (screenWidth <= 480) {
                    text.setTextColor(Color.parseColor("#4097e6"));
                } else {
                    text.setTextColor(Color.parseColor("#4097e6"));
                }
            } else {
                text.setBackgroundResource(0);
                text.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Unlike showSelectCategory, this selects and highlights the tab without scrolling or saving
     * the position, which suits restoring state from init.
     */
    public void initTabIndex(int index) {
        setTabSelection(index);
        currentPosition = index;
        invalidate();
    }
}
