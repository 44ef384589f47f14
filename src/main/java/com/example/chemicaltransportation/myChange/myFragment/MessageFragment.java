/*
 * Shows news in category tabs. onCreateView requests the categories, and getNewsTypeHandler turns
 * the reply into tab labels in menus, then builds the tab strip and the pager. When the pager
 * instantiates a page, initListView posts that page's own list request. getNewsListHandler parses
 * the reply into NewsModel rows shown by MyAdapter, whose rows open NewsHfiveActivity with the
 * item id. Tab clicks move the pager, and page changes recolour and scroll the tabs through
 * selectTab; both use the index into menus.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.NewsModel;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;
import com.example.chemicaltransportation.myview.LazyViewPager;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 资讯fragment
*/
public class MessageFragment extends Fragment implements View.OnClickListener {
    /**
     * Scroll view around the tab strip. initMenu assigns it and selectTab reads it, expecting its
     * first child to be the LinearLayout that holds the tabs.
     */
    private HorizontalScrollView hsv;
    private LinearLayout container;
    private LazyViewPager vp;
    /**
     * Screen width in pixels, used by selectTab to centre the chosen tab.
     */
    private int screenW;
    /**
     * Tab labels from the category reply. A label's index is both its tab view's id and its pager
     * position, and the pager's page count is the size of this list.
     */
    private List<String> menus = new ArrayList<>();
    /**
     * Category yehuo values, filled in step with menus so both lists share indexes.
     */
    private List<String> yehuos = new ArrayList<>();

    private MyAdapter adapter;
    /**
     * Rows of the page whose list reply is being handled. initListView gives each page its own
     * list, and that page's handler reassigns this field before parsing.
     */
    private List<NewsModel> newsModels;
    private ProgressBar progressBar;

    View view;

    private String type = "";
    /**
     * Last row built by getNewsListHandler; it is replaced for each parsed item.
     */
    NewsModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is kept in view because initMenu, initViewPager and the list setup look up
        // their widgets in it later, after the category reply arrives.
        view = inflater.inflate(R.layout.activity_message, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // 获取屏幕宽度
        screenW = getResources().getDisplayMetrics().widthPixels;

        // 初始化顶部导航条
        List<String> list = new ArrayList<String>();
        list.add("yehuo:1");
        // Each request parameter is a "name:value" string. The reply is handled by
        // getNewsTypeHandler, which builds the tabs and pages, so neither exists until it arrives.
        ThreadPoolUtils.execute(new HttpPostThread(getNewsTypeHandler, APIAdress.CargoClass, APIAdress.NEWS_TYPE, list));


        return view;
    }

    private void initMenu() {
        hsv = (HorizontalScrollView) view.findViewById(R.id.hsv);
        container = (LinearLayout) view.findViewById(R.id.ll_hor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // These margins are raw pixels, not density-independent units, so tab spacing changes with
        // screen density.
        lp.setMargins(35, 15, 35, 15);

        for (int i = 0; i < menus.size(); i++) {
            TextView tv = new TextView(getActivity());
            // The view id equals the index, which onClick passes to the pager as the page number.
            // For example, the third tab gets id 2 and opens page 2.
            tv.setId(i);
            tv.setText(menus.get(i).toString());
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(lp);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_noline));

            // 设置默认的选中项
            if (i == 0) {
                // Only the first tab starts selected, matching the pager's initial page 0.
                // selectTab restyles every tab once a page change is reported.
                tv.setTextColor(Color.BLACK);
                tv.setBackground(getResources().getDrawable(R.drawable.bg_line));
            }
            tv.setOnClickListener(this);

            container.addView(tv);
        }
    }

    /**
     * Must run after initMenu, because selectTab, called on page changes, reads hsv, which
     * initMenu assigns.
     */
    public void initViewPager() {
        vp = (LazyViewPager) view.findViewById(R.id.vp);
        // 将数据与viewPager绑定
        vp.setAdapter(new PagerAdapter() {

            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // 判断当前view对象是否和某个key相关联
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return menus.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every instantiation inflates a new page and sends a new list request for it, so
                // a page the pager builds again is also fetched again.
                View main_v = getLayoutInflater().inflate(R.layout.layout_main, null);

                initListView(main_v, position);

                container.addView(main_v, 0);
                return main_v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });

        // 注册页面改变监听器
        vp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 当前哪个页面被选中了，就想办法定位到对应的菜单项
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }

    /**
     * Tab views carry their index as their id (see initMenu), so the clicked view's id is the page
     * to show.
     */
    @Override
    public void onClick(View view) {
        // 选择对应页面
        vp.setCurrentItem(view.getId());
    }

    /**
     * Centres the tab at position in the strip and gives it black text with the underline
     * background; every other tab gets grey text with the plain background. Expects the strip to
     * hold one TextView per entry of menus, in the same order.
     */
    private void selectTab(int position) {
        LinearLayout layout = (LinearLayout) hsv.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The scroll target depends only on position, so every pass of the loop requests the
            // same scroll.
            TextView tv = (TextView) layout.getChildAt(position);
            int tvWidth = tv.getMeasuredWidth();

            // 获取当前按钮到屏幕左边的位置
            int left = tv.getLeft();
            // Scroll offset that puts the tab's centre at the screen's centre. With left 600,
            // width 120 and screenW 1080, scrollX is 600 + 60 - 540 = 120. Tabs near the start
            // give negative values.
            int scrollX = left + tvWidth / 2 - screenW / 2;
            hsv.smoothScrollTo(scrollX, 0);

            TextView tv_child = (TextView) layout.getChildAt(i);
            if (position == i) {
                tv_child.setTextColor(Color.BLACK);
                tv_child.setBackground(getResources().getDrawable(R.drawable.bg_line));
            } else {
                tv_child.setTextColor(Color.GRAY);
                tv_child.setBackground(getResources().getDrawable(R.drawable.bg_noline));
            }
        }
    }

    /**
     * Points lv_show at this page's ListView and starts a fresh newsModels list. The list response
     * fills the page that sent the request, even when another page was set up meanwhile.
     */
    public void initListView(View view, int index) {
        Log.e("qqqqqqq", menus.get(index).toString());
        lv_show = (ListView) view.findViewById(R.id.lv_show);
        List<String> list = new ArrayList<>();
        newsModels = new ArrayList<>();
        newsModels.clear();
        // Sends type 0 and the tab's label, so the page's label selects which news the server
        // returns.
        list.add("type:0");
        list.add("typename:" + menus.get(index).toString());
        Log.e("newsL===", String.valueOf(list));
        progressBar.setVisibility(View.VISIBLE);
        // Captures this page's list view and row list, since another page may reassign the shared
        // fields before this reply arrives.
        final ListView pageList = lv_show;
        final List<NewsModel> pageModels = newsModels;
        ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Restores both fields, then runs getNewsListHandler, which reads lv_show and
                // newsModels, so the rows land in this page.
                lv_show = pageList;
                newsModels = pageModels;
                getNewsListHandler.handleMessage(message);
            }
        }, APIAdress.CargoClass, APIAdress.NEWS_HOME, list));
    }

    /**
     * List view of the page whose reply is being handled. initListView sets it, and each page's
     * reply handler reassigns it.
     */
    private ListView lv_show;
    /**
     * Handles the category reply. The expected body is an object whose result has a boolean status
     * and a data array of objects, each with name and yehuo strings.
     */
    private Handler getNewsTypeHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only code 200 is parsed, and only while the view is there; any other reply leaves the
            // screen without tabs.
            if (message.what == 200 && getView() != null) {
                String s = String.valueOf(message.obj);
                Log.e("newsT===", s);
                try {
                    // A missing result, status or data key, or a body that is not an object,
                    // throws JSONException and ends in the toast, so no tabs are built.
                    JSONObject res = new JSONObject(s).getJSONObject("result");
                    boolean status = res.getBoolean("status");
                    // A false status, or data of another type, builds nothing and shows no
                    // message.
                    if (status && res.get("data") instanceof JSONArray) {
                        JSONArray array = new JSONArray(res.getString("data"));
                        // A recreated view asks again, so the lists start afresh.
                        menus.clear();
                        yehuos.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is parsed again from its string form. An element
                            // missing name or yehuo aborts the loop, leaving earlier labels in
                            // menus but building no tabs.
                            JSONObject object = new JSONObject(String.valueOf(array.get(i)));
                            String name = object.getString("name");
                            String yehuo = object.getString("yehuo");
                            menus.add(name);
                            yehuos.add(yehuo);
                        }
                        // Tabs go first so that hsv is set before the pager can report a page
                        // change.
                        initMenu();
                        initViewPager();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(message);
        }
    };

    /**
     * Parses a list reply into newsModels and shows it in lv_show. The per-page handler from
     * initListView sets both fields first.
     */
    private Handler getNewsListHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The spinner hides for every reply, including errors and non-200 codes. With several
            // pages loading, the first reply hides it for all of them.
            progressBar.setVisibility(View.GONE);
            if (message.what == 200 && getView() != null) {
                String s = String.valueOf(message.obj);
                Log.e("newsL===", s);
                try {
                    JSONObject res = new JSONObject(s).getJSONObject("result");
                    boolean status = res.getBoolean("status");
                    if (status && res.get("data") instanceof JSONArray) {
                        JSONArray array = new JSONArray(res.getString("data"));
                        // Every item needs all twelve keys read below. One missing key throws and
                        // skips the remaining items, while items already added stay in newsModels
                        // and on screen.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = new JSONObject(String.valueOf(array.get(i)));
                            String id = object.getString("id");
                            String name = object.getString("name");
                            String content = object.getString("content");
                            String type = object.getString("type");
                            String uid = object.getString("uid");
                            String create_time = object.getString("create_time");
                            String introduction = object.getString("introduction");
                            String date = object.getString("date");
                            String sort = object.getString("sort");
                            String news = object.getString("new");
                            String imageurl = object.getString("imageurl");
                            String is_yehuo = object.getString("is_yehuo");

                            model = new NewsModel();
                            model.setId(id);
                            model.setName(name);
                            model.setContent(content);
                            model.setType(type);
                            model.setUid(uid);
                            model.setCreate_time(create_time);
                            model.setIntroduction(introduction);
                            model.setDate(date);
                            model.setSort(sort);
                            model.setNew1(news);
                            model.setImageurl(imageurl);
                            model.setIs_yehuo(is_yehuo);

                            newsModels.add(model);
                            // A new adapter is set after each added item, so the list shows all
                            // rows parsed so far. An empty data array sets no adapter at all.
                            adapter = new MyAdapter(getActivity(), newsModels);
                            lv_show.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(message);
        }
    };


    // 获取access-token
    protected String getAccessToken() {
        // Builds a token from the stored user id: the encrypted padded id, then the encrypted
        // current time in milliseconds, then an MD5 hash of the id, the time and a fixed suffix,
        // joined with no separator.
        LocalData localData = new LocalData();
        String userId = localData.GetStringData(getActivity(), "id");
        // 不足10位的id补齐后再加密
        String paddedId = userId;
        // The stored id must not be null, since its length is read. Ids shorter than 10 characters
        // are filled with '*' up to 10 and then get "456"; for example, "1234567" becomes
        // "1234567***456". Ids of 10 or more characters stay as they are.
        int len = userId.length();
        if (len < 10) {
            int padCount = 10 - len;
            for (int i = 0; i < padCount; i++) {
                paddedId += "*";
            }
            paddedId += "456";
        }

        // The same Crypt instance encrypts both the id and the time string.
        Crypt crypt = new Crypt("YOUR_KEY");
        String encryptedId = null;
        try {
            // If encryption throws, the exception is only printed and encryptedId stays null, so
            // the returned string then holds the text null in its place.
            encryptedId = crypt.encrypt(paddedId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        String timeStr = System.currentTimeMillis() + "";
        String encryptedTime = null;
        try {
            encryptedTime = crypt.encrypt(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The hash uses the unpadded userId, unlike encryptedId.
        String hash = MD5.GetMD5Code(userId + timeStr + "YOUR_SALT");

        return encryptedId + encryptedTime + hash;
    }

    /**
     * Row adapter over a NewsModel list. It keeps the list it was given rather than a copy, so
     * rows added to that list later appear once the list redraws.
     */
    public final class MyAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        List<NewsModel> data;

        public MyAdapter(Context context, List<NewsModel> data) {
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup arg2) {
            Holder holder;
            // Recycled rows reuse the Holder stored as the tag, which skips the lookups by id.
            if (convertview == null) {
                convertview = inflater.inflate(R.layout.news_items, null);
                holder = new Holder();
                holder.tvTitle = (TextView) convertview.findViewById(R.id.tvTitle);
                holder.tvDate = (TextView) convertview.findViewById(R.id.tvDate);
                holder.ivPic = (ImageView) convertview.findViewById(R.id.ivPic);
                holder.tvYH = (TextView) convertview.findViewById(R.id.tvYH);
                convertview.setTag(holder);
            } else
                holder = (Holder) convertview.getTag();

            final NewsModel newsModel = data.get(position);
            holder.tvTitle.setText(newsModel.getName());
            holder.tvDate.setText(newsModel.getDate());
            // Images load through Glide, bound to the fragment's activity, into the row's image
            // view.
            Glide.with(getActivity()).load(newsModel.getImageurl()).into(holder.ivPic);
            // Only the exact string "1" shows the tvYH marker. INVISIBLE keeps the marker's space,
            // so rows line up either way.
            if (newsModel.getIs_yehuo().equals("1")) {
                holder.tvYH.setVisibility(View.VISIBLE);
            } else {
                holder.tvYH.setVisibility(View.INVISIBLE);
            }
            // 点击到详情页面
            convertview.setOnClickListener(new View.OnClickListener() {
                // The listener is set on every bind, so a recycled row opens the item it now
                // shows, passing that item's id to NewsHfiveActivity.
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), NewsHfiveActivity.class);
                    intent.putExtra("id", newsModel.getId());
                    startActivity(intent);
                }
            });
            return convertview;
        }

        /**
         * Caches the view lookups for each row view through setTag.
         */
        private class Holder {
            TextView tvTitle;
            TextView tvDate;
            ImageView ivPic;
            TextView tvYH;
        }
    }
}
