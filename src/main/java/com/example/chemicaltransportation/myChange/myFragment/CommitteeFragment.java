/*
 * A home-page fragment. onCreateView inflates the layout, binds views through the generated
 * binder, and posts two background requests, one for banner images and one for news, both with
 * type 2. Each result comes back as a Message to its own Handler. The handler parses the JSON,
 * fills mImages or newsModels, then starts the banner or attaches MyAdapter to lvNews. Handlers
 * skip responses that arrive once getView() is null. Clicks on the tiles route through
 * onViewClicked to other screens. getAccessToken builds a token from the stored id and the current
 * time.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.CreditActivity;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.model.NewsModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;
import com.example.chemicaltransportation.myChange.shipService.DynamicActivity;
import com.example.chemicaltransportation.myChange.shipService.OilActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitteeFragment extends Fragment {


    /**
     * These view fields are set by CommitteeFragment$$ViewBinder.bind and reset to null by unbind.
     * They are valid only between onCreateView and onDestroyView.
     */
    Banner banner;
    LinearLayout llCBDW;
    LinearLayout llHDTG;
    LinearLayout llCJSW;
    LinearLayout llCYZX;
    LinearLayout llAQYJ;
    LinearLayout llQXYG;
    LinearLayout llGZXX;
    LinearLayout llCJLI;
    //资讯更多
    TextView tvMore;
    //资讯列表
    ListView lvNews;

    String access_token;
    /**
     * Holds the result of ButterKnife.bind. onDestroyView unbinds it once per created view.
     */
    Unbinder unbinder;
    View view;
    /**
     * Image URLs appended by getBannerListHandler, in response order, and handed to the banner in
     * setupBanner.
     */
    private List<String> mImages;
    private MyAdapter adapter;
    /**
     * The list MyAdapter shows. The adapter keeps this same reference, not a copy.
     */
    private  List<NewsModel> newsModels;
    /**
     * Reused for each parsed news item. After parsing, it holds the last item added.
     */
    NewsModel model;
    private UserInfoModel userInfoModel;



    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_committee, container, false);
        // Binding happens before the requests are posted, so the fields the handlers use are
        // already set.
        unbinder = ButterKnife.bind(this, view);

        //设置banner图片集合
        mImages = new ArrayList<>();
        // Parameters are passed as "name:value" strings. The banner request sends only type 2.
        ArrayList<String> params = new ArrayList<>();
        params.add("type:2");
        // The POST runs on the thread pool. Its result reaches getBannerListHandler as a Message.
        ThreadPoolUtils.execute(new HttpPostThread(getBannerListHandler, APIAdress.CargoClass, APIAdress.BANNER_HOME, params));

        //资讯
        ArrayList<String> params_zx = new ArrayList<>();
        // A fresh list per onCreateView, so a recreated view starts with no news items.
        newsModels = new ArrayList<>();
        params_zx.add("type:2");
        params_zx.add("typename:");
        // The news request uses the same class name as the banner request but a different
        // endpoint. Its result reaches getNewsListHandler.
        ThreadPoolUtils.execute(new HttpPostThread(getNewsListHandler, APIAdress.CargoClass, APIAdress.NEWS_HOME,
                params_zx));

        return view;
    }

    //设置横幅显示
    private void setupBanner() {
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner passes each entry of mImages as path. Glide is tied to this fragment,
                // so loads follow the fragment's lifecycle. setupBanner runs once per successful
                // banner response, after every URL is added.
                Glide.with(CommitteeFragment.this).load(String.valueOf(path)).into(imageView);
            }
        });
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置图片集合
        banner.setImages(mImages);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //图片地址回调
    private Handler getBannerListHandler = new Handler() {
        // Only what == 200 is handled. Success means a body like
        // {"result":{"status":true,"data":[{"imageurl":...},...]}}. Other codes go straight to
        // super.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 200:
                    // A null view means the view is gone or not yet created. banner may then be
                    // null after unbinding, so the response is dropped.
                    if (getView() == null) {
                        break;
                    }
                    String json = String.valueOf(msg.obj);
                    Log.e("banner===", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing "result" or "status" key throws JSONException, which ends in
                        // the "network error" toast below.
                        jsonObject = jsonObject.getJSONObject("result");
                        Boolean status = jsonObject.getBoolean("status");
                        // When status is false nothing is shown and no toast appears.
                        if (status) {
                            String data = jsonObject.getString("data");
                            try {
                                // data is read as a string and parsed again as an array. A failure
                                // here only prints a stack trace. If the third entry lacks
                                // imageurl, for example, the first two URLs stay in mImages but
                                // setupBanner is never reached.
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object imageurlObj = jsonArray.get(i);
                                    JSONObject jsonObjectTemp = new JSONObject(String.valueOf(imageurlObj));
                                    //图片获取成功，添加进控件里面
                                    String imageurl = jsonObjectTemp.getString("imageurl");
                                    mImages.add(imageurl);
                                }
                                //图片集合获取成功，进行banner设置
                                setupBanner();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        // Shows a short network-error toast for parse failures in the outer
                        // response.
                        Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
                    }
            }
            // Runs for every message, including after the break taken when the view is gone.
            super.handleMessage(msg);
        }
    };

    //资讯回调
    private Handler getNewsListHandler = new Handler() {
        // Same pattern as the banner handler: only code 200 is parsed, and only while the view
        // exists.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 200:
                    if (getView() == null) {
                        break;
                    }
                    String json = String.valueOf(msg.obj);
                    Log.e("news===", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        jsonObject = jsonObject.getJSONObject("result");
                        Boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            // data is taken as a raw value first, so a non-array data, such as an
                            // object or a string, is skipped silently.
                            Object data = jsonObject.get("data");

                            if (data instanceof JSONArray) {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                                // At most 20 items are shown. With 35 entries the first branch
                                // adds indices 0 to 19. With 12 entries the else branch adds all
                                // 12. Both branches parse the same ten keys.
                                if (jsonArray.length() > 20) {
                                    for (int i = 0; i < 20; i++) {
                                        Object newsObj = jsonArray.get(i);
                                        JSONObject jsonObjectTemp = new JSONObject(String.valueOf(newsObj));

                                        // Every one of the ten keys is required. A missing one
                                        // throws, ends in the toast, and leaves earlier items in
                                        // newsModels.
                                        String id = jsonObjectTemp.getString("id");
                                        String name = jsonObjectTemp.getString("name");
                                        String content = jsonObjectTemp.getString("content");
                                        String type = jsonObjectTemp.getString("type");
                                        String uid = jsonObjectTemp.getString("uid");
                                        String create_time = jsonObjectTemp.getString("create_time");
                                        String introduction = jsonObjectTemp.getString("introduction");
                                        String date = jsonObjectTemp.getString("date");
                                        String sort = jsonObjectTemp.getString("sort");
                                        String _new = jsonObjectTemp.getString("new");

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
                                        model.setNew1(_new);

                                        // Appends to the shared list, which is not cleared here,
                                        // so a second success message for the same view would add
                                        // to the items already there.
                                        newsModels.add(model);

                                        // The adapter is rebuilt and set after each item. When the
                                        // loop ends, lvNews shows every parsed item.
                                        adapter = new MyAdapter(getActivity(), newsModels);
                                        lvNews.setAdapter(adapter);

                                    }
                                }else {
                                    // Used when the array has 20 or fewer entries. An empty array
                                    // adds nothing and sets no adapter.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Object newsObj = jsonArray.get(i);
                                        JSONObject jsonObjectTemp = new JSONObject(String.valueOf(newsObj));

                                        String id = jsonObjectTemp.getString("id");
                                        String name = jsonObjectTemp.getString("name");
                                        String content = jsonObjectTemp.getString("content");
                                        String type = jsonObjectTemp.getString("type");
                                        String uid = jsonObjectTemp.getString("uid");
                                        String create_time = jsonObjectTemp.getString("create_time");
                                        String introduction = jsonObjectTemp.getString("introduction");
                                        String date = jsonObjectTemp.getString("date");
                                        String sort = jsonObjectTemp.getString("sort");
                                        String _new = jsonObjectTemp.getString("new");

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
                                        model.setNew1(_new);

                                        newsModels.add(model);

                                        adapter = new MyAdapter(getActivity(), newsModels);
                                        lvNews.setAdapter(adapter);

                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Any JSONException while parsing the news response ends in this toast.
                        Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
                    }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and clears the tile listeners. A second unbind call would throw,
        // so this relies on exactly one bind per onCreateView.
        unbinder.unbind();
    }


    /**
     * Called by the binder's debouncing listeners, dispatching on view id. Six tiles open
     * OilActivity, each with a different "type" extra. llCBDW opens DynamicActivity with no
     * extras. tvMore switches the host screen, and llCYZX is gated on the stored business type.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llCBDW:
                startActivity(new Intent(getActivity(), DynamicActivity.class));
                break;
            case R.id.llHDTG:
                intent = new Intent(getActivity(), OilActivity.class);
                intent.putExtra("type", "航道通告");
                startActivity(intent);
                break;
            case R.id.llCJSW:
                intent = new Intent(getActivity(), OilActivity.class);
                intent.putExtra("type", "长江水位");
                startActivity(intent);
                break;
            case R.id.llCYZX:
                    // Stored type "2" only shows a toast saying the feature is limited to
                    // certified ship owners. "1" opens CreditActivity. Any other value does
                    // nothing.
                    String bussiness_type = new LocalData().GetStringData(getActivity(), "bussiness_type");

                    if(bussiness_type.equals("2")){
                        Toast.makeText(getActivity(), "该功能仅向已认证船东开放", Toast.LENGTH_SHORT).show();
                    }else if (bussiness_type.equals("1")){
                    List<String> list = new ArrayList<>();
                    list.add("access_token:" + getAccessToken());
                        startActivity(new Intent(getActivity(),CreditActivity.class));
                    }
                break;
            case R.id.llAQYJ:
                intent = new Intent(getActivity(), OilActivity.class);
                intent.putExtra("type", "安全预警");
                startActivity(intent);
                break;
            case R.id.llQXYG:
                intent = new Intent(getActivity(), OilActivity.class);
                intent.putExtra("type", "环保接收");
                startActivity(intent);
                break;
            case R.id.llGZXX:
                intent = new Intent(getActivity(), OilActivity.class);
                intent.putExtra("type", "过闸信息");
                startActivity(intent);
                break;
            case R.id.llCJLI:
                intent = new Intent(getActivity(), OilActivity.class);
                intent.putExtra("type", "长江流量");
                startActivity(intent);
                break;
            case R.id.tvMore://资讯更多
                // Starts no activity. It asks the host NewFrameActivity, through its static
                // instance, to switch to choice "3".
                NewFrameActivity.instance.setChoice("3");
                break;
            default:
                break;
        }
    }

    /**
     * 获取登录loginAccessToken
     *
     */
    protected String getAccessToken() {
        // The token is the encrypted padded id, then the encrypted millisecond time, then an MD5
        // of the raw id plus the time plus a fixed secret, joined with no separators.
        LocalData ld = new LocalData();
        String id = ld.GetStringData(getActivity(), "id");
        int idLength = id.length();
        int padCount;
        String paddedId = id;
        // Ids shorter than 10 characters are padded with '*' to 10 and then get "456". For
        // example, "123" becomes "123*******456" (3 digits, 7 stars, 3 digits). Ids of 10 or more
        // characters are used unchanged, with no suffix.
        if (idLength < 10) {
            padCount = 10 - idLength;
            for (int i = 0; i < padCount; i++) {
                paddedId = paddedId + "*";
            }
            paddedId = paddedId + "456";
        }

        Crypt uidCrypt = new Crypt("YOUR_KEY");
        String loginAccessToken;
        String encryptedId = null;
        String encryptedTime = null;
        // If encryption throws, encryptedId stays null and string concatenation later writes the
        // text "null" in its place.
        try {
            encryptedId = uidCrypt.encrypt(paddedId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One timestamp feeds both the encrypted time and the hash, so the two parts describe the
        // same moment.
        long time = System.currentTimeMillis();
        String timeString = time + "";
        try {
            encryptedTime = uidCrypt.encrypt(timeString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MD5 md5 = new MD5();
        // The hash uses the unpadded id, not paddedId.
        String hash = md5.GetMD5Code(id + timeString + "YOUR_SECRET_KEY");
        loginAccessToken = encryptedId + encryptedTime + hash;
        return loginAccessToken;
    }
    /**
     * Handles a user-info response. Unlike the other handlers, it calls super first and does not
     * check getView().
     */
    Handler userhand2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String json = String.valueOf(msg.obj);
                    try {
                        JSONObject json2 = new JSONObject(json);

                        JSONObject result = json2.getJSONObject("result");
                        Boolean status = result.getBoolean("status");
                        if (status) {
                            JSONObject jsonObject = result.getJSONObject("user");
                            // result.user is mapped to UserInfoModel via JsonHelper. A null result
                            // skips the rest silently.
                            userInfoModel = JsonHelper.fromJsonToJava(jsonObject, UserInfoModel.class);
                            if (userInfoModel != null) {
                                Log.e("实名认证===", userInfoModel.getUsername());
                                //判断注册状态
                                if ("".equals(userInfoModel.getUsername())){
                                    // An empty username is treated as not certified and gets the
                                    // same restriction toast as business type "2". Any other
                                    // username opens CreditActivity.
                                    Toast.makeText(getActivity(), "该功能仅向已认证船东开放", Toast.LENGTH_SHORT).show();
                                }else{
                                    Intent intent = new Intent(getActivity(), CreditActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // The message is read from the top-level object, not from result. A
                            // missing "msg" throws and is only printed.
                            Toast.makeText(getContext(), json2.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Code 600 is reported to the user as a request timeout.
                case 600:
                    Toast.makeText(getContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    //填充数据（资讯列表）
    public final class MyAdapter extends BaseAdapter {

        /**
         * The same list reference the fragment passed in, so items added to newsModels show up
         * after the next data refresh.
         */
        List<NewsModel> data;
        LayoutInflater inflater;
        Context context;

        public MyAdapter(Context context, List<NewsModel> data) {
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * Position doubles as the item id, so ids are not stable if the list order changes.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled. A new row is inflated with no parent and gets a Holder tag, and a
         * reused row reads its Holder back from the tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.news_home_item, null);

                holder = new Holder();
                holder.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }

            final NewsModel newsModel = data.get(position);

            //设置首页新闻标题
            holder.tvTitle.setText(newsModel.getName());

            //根据不同标签分别设置不同标签显示
            if (newsModel.getSort().equals("1")) {
                // sort is checked first, so an item with both sort "1" and new "1" shows the
                // pinned label.
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setTextColor(getResources().getColor(R.color.new_zd));
                holder.tvLabel.setBackground(getResources().getDrawable(R.drawable.bg_zd));
                holder.tvLabel.setText("置顶");
            } else {
                if (newsModel.getNew1().equals("1")) {
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setTextColor(getResources().getColor(R.color.new_zx));
                    holder.tvLabel.setBackground(getResources().getDrawable(R.drawable.bg_zx));
                    holder.tvLabel.setText("最新");
                } else {
                    // INVISIBLE keeps the label's space, so titles stay aligned. A label is always
                    // set or hidden because a recycled row may still show the previous item's
                    // label.
                    holder.tvLabel.setVisibility(View.INVISIBLE);
                }
            }

            // The listener is replaced on every getView, so a recycled row opens the id of the
            // item it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), NewsHfiveActivity.class);
                    intent.putExtra("id", newsModel.getId());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Caches the row's two TextViews so findViewById runs only when a row is first inflated.
         */
        private class Holder {
            TextView tvLabel;
            TextView tvTitle;
        }
    }

}
