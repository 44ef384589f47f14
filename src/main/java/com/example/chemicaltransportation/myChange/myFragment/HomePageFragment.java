/*
 * Builds a home screen fragment that shows a rotating image banner, up to four news rows and a set
 * of shortcut entries. Its data comes from background HTTP requests whose results arrive at
 * Handler fields. onCreateView inflates the layout, binds the views with ButterKnife and starts
 * the banner and news requests. onResume starts a chain of enterprise and user queries
 * (authCompanyHand, then joinAuthHand or userhand) that fills the private profile fields, and it
 * does so only while SHIPorGOODS is still empty. onViewClicked, the single target of every bound
 * click, opens activities, switches the host's tab through NewFrameActivity.instance.setChoice, or
 * starts another query; each request carries a token built by getAccessToken.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.CreditActivity;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.model.NewsModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.AuthenticationActivity;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;
import com.example.chemicaltransportation.myChange.shipService.CleanActivity;
import com.example.chemicaltransportation.myChange.shipService.DynamicActivity;
import com.example.chemicaltransportation.myChange.shipService.EntrustmentAgentActivity;
import com.example.chemicaltransportation.myChange.shipService.OilActivity;
import com.example.chemicaltransportation.myChange.shipService.RepairActivity;
import com.example.chemicaltransportation.myview.ListViewForScrollView;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.PermissionUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment {

    String access_token;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after the
     * release every bound view field below is null.
     */
    Unbinder unbinder;
    Banner banner;
    TextView tvMore1;
    LinearLayout llCBJY;
    LinearLayout llCBWX;
    LinearLayout llCBXC;
    LinearLayout llGKDL;
    TextView tvMore2;
    LinearLayout llCBDW;
    LinearLayout llHDTG;
    LinearLayout llCJSW;
    LinearLayout llCYZX;
    TextView tvMore3;
    ListViewForScrollView lv;
    RelativeLayout rlRZZX;
    TextView tvWhichMsg;
    RelativeLayout rlWhichMsg;

    View view;


    //==================认证信息返回字段===========
    private String identity = "";
    //==================认证状态信息===========
    private String authState = "";
    //=================== 姓名 手机号 企业 货物类型============
    private String name = "";
    /**
     * Like identity, authState and name, these start as empty strings and are filled only by
     * userhand; a click on rlRZZX forwards them as extras to AuthenticationActivity.
     */
    private String phone = "";
    private String company = "";
    /**
     * Also serves as the loaded flag: onResume requests the profile only while this is empty, and
     * userhand sets it from the business type name.
     */
    private String SHIPorGOODS = "";
    //===============企业基本信息、个人基本信息===========
    private UserInfoModel userInfoModel;
    //===============实名认证所需权限=============
    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code sent with the permission request made when rlRZZX is clicked.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;    // 系统权限管理页面的参数 本地的请求码
    /**
     * Banner image URLs; created in onCreateView and appended to by getBannerListHandler before
     * setupBanner hands the list to the banner.
     */
    private List<String> mImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.activity_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The stored bussiness_type picks the label of the rlWhichMsg row; for any value other
        // than "1" or "2" the label keeps the text it has in the layout.
        String bussiness_type = new LocalData().GetStringData(getActivity(), "bussiness_type");
        if (bussiness_type.equals("1")) {//1货盘信息  2船盘信息
            tvWhichMsg.setText("货盘信息");
        } else if (bussiness_type.equals("2")) {
            tvWhichMsg.setText("船盘信息");
        }

        //===================获取热点图片===========================
        mImages = new ArrayList<>();
        // Request parameters are "name:value" strings; the result of this request is delivered to
        // getBannerListHandler.
        List list = new ArrayList<>();
        list.add("type:1");
        ThreadPoolUtils.execute(new HttpPostThread(getBannerListHandler, APIAdress.CargoClass, APIAdress.BANNER_HOME, list));
        //====================获取新闻列表数据================
        List list2 = new ArrayList<>();
        // Both result lists are created anew here, so a recreated view starts empty; the handlers
        // only append to them.
        newsModels = new ArrayList<>();
        list2.add("type:1");
        list2.add("typename:");
        ThreadPoolUtils.execute(new HttpPostThread(getNewsListHandler, APIAdress.CargoClass, APIAdress.NEWS_HOME, list2));
        return view;
    }

    //==========装载banner图片=========================
    private void setupBanner() {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is turned into a string and loaded by Glide tied to this fragment.
                Glide.with(HomePageFragment.this).load(String.valueOf(path)).into(imageView);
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

    @Override
    public void onResume() {
        super.onResume();
        // SHIPorGOODS stays empty until userhand has stored a profile, so the enterprise query
        // runs on every resume until then and not afterwards; its result goes to authCompanyHand.
        if (SHIPorGOODS.equals("")) {
            List list = new ArrayList<>();
            list.add("access_token:" + getAccessToken());
            ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, list));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the banner and news handlers check getView() so that
        // a response arriving after this does not reach the cleared fields.
        unbinder.unbind();
    }

    //=================新闻列表添加items==================
    private MyAdapter adapter;
    /**
     * Backing list shared with adapter; getNewsListHandler appends each parsed item to it.
     */
    private List<NewsModel> newsModels;
    /**
     * Holds the most recent NewsModel built by getNewsListHandler.
     */
    NewsModel model;

    /**
     * Single click target for every bound view, dispatched on view id. A click either opens an
     * activity directly, changes the host's selected tab through
     * NewFrameActivity.instance.setChoice with a code from "1" to "5", or, for llCYZX, starts a
     * user-info query whose answer userhand2 acts on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMore1:
                //“更多”
                NewFrameActivity.instance.setChoice("1");
                break;
            case R.id.llCBJY:
                //船舶加油
                Intent it = new Intent(getActivity(), OilActivity.class);
                // OilActivity serves three entries; the type extra tells it which one, here and
                // again for llHDTG and llCJSW.
                it.putExtra("type", "船舶加油");
                startActivity(it);
                break;
            case R.id.llCBWX:
                //船舶维修
                startActivity(new Intent(getActivity(), RepairActivity.class));
                break;
            case R.id.llCBXC:
                //船舶洗舱
                startActivity(new Intent(getActivity(), CleanActivity.class));
                break;
            case R.id.llGKDL:
                //委托代理
                startActivity(new Intent(getActivity(), EntrustmentAgentActivity.class));
                break;
            case R.id.tvMore2:
                //“更多”
                NewFrameActivity.instance.setChoice("2");
                break;
            case R.id.llCBDW:
                //船舶动态
                startActivity(new Intent(getActivity(), DynamicActivity.class));
                break;
            case R.id.llHDTG:
                //航道通告
                Intent ittg = new Intent(getActivity(), OilActivity.class);
                ittg.putExtra("type", "航道通告");
                startActivity(ittg);
                break;
            case R.id.llCJSW:
                //长江水位
                Intent itsw = new Intent(getActivity(), OilActivity.class);
                itsw.putExtra("type", "长江水位");
                startActivity(itsw);
                break;
            case R.id.llCYZX:
                //船盘资讯，需要判断用户类别是否为货主
                String bussiness = new LocalData().GetStringData(getActivity(), "bussiness_type");
                // With bussiness_type "2" only a toast is shown; with "1" the user info is fetched
                // and userhand2 decides what opens; any other value does nothing.
                if (bussiness.equals("2")) {
                    Toast.makeText(getActivity(), "该功能仅向已认证船东开放", Toast.LENGTH_SHORT).show();
                } else if (bussiness.equals("1")) {
                    //==================查询用户是否已认证信息===========
                    List list2 = new ArrayList<>();
                    list2.add("access_token:" + getAccessToken());
                    ThreadPoolUtils.execute(new HttpPostThread(userhand2, APIAdress.UserClass, APIAdress.GetUserInfoMethod, list2));
                }
                break;
            case R.id.tvMore3:
                //“更多”
                NewFrameActivity.instance.setChoice("3");
                break;
            case R.id.rlRZZX:
                //实名认证。
                if (!PermissionUtils.checkPermissionsGroup(getContext(), permission)) {
                    PermissionUtils.requestPermissions(getActivity(), permission, PERMISSION_REQUEST_CODE);
                } else {
                    // Passes the profile strings as they stand now; before userhand has answered
                    // they are still the empty defaults.
                    Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                    intent.putExtra("identity", identity);
                    intent.putExtra("authState", authState);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("company", company);
                    intent.putExtra("SHIPorGOODS", SHIPorGOODS);
                    startActivity(intent);
                }
                break;
            case R.id.rlWhichMsg:
                //根据货主或船主 跳转到不同的界面
                String bt = new LocalData().GetStringData(getActivity(), "bussiness_type");
                if (bt.equals("1")) {
                    NewFrameActivity.instance.setChoice("4");
                } else if (bt.equals("2")) {
                    NewFrameActivity.instance.setChoice("5");
                }
                break;
        }
    }

    /**
     * Builds the access_token parameter from the stored user id and the current time. It
     * concatenates, in this order, the padded id encrypted with Crypt, the millisecond timestamp
     * encrypted the same way, and an MD5 hash of the unpadded id, the timestamp and a fixed
     * suffix. Because of the timestamp, the token differs on every call.
     */
    protected String getAccessToken() {
        //加密密钥
        String access_key = "CRYPTKEY";

        //当前用户标识
        String userid = new LocalData().GetStringData(getActivity(), "id");
        String rawUserid = userid;
        int length = userid.length();
        // Ids shorter than ten characters are padded with '*' to ten and then get "456" appended,
        // so id "123" (length 3, needadd 7) becomes "123*******456"; ids of ten or more characters
        // are left unchanged.
        if (length < 10) {
            int needadd = 10 - length;
            for (int i = 0; i < needadd; i++) {
                userid = userid + "*";
            }
            userid = userid + "456";
        }
        //对用户标识进行加密
        Crypt crypt = new Crypt(access_key);
        String encryuserid = null;
        try {
            // If encryption throws, the stack trace is printed and encryuserid keeps its null
            // value.
            encryuserid = crypt.encrypt(userid);
        } catch (Exception e) {

            e.printStackTrace();
        }

        //时间戳
        String courenttimestamp = System.currentTimeMillis() + "";
        String encryCourenttimestamp = null;
        try {
            encryCourenttimestamp = crypt.encrypt(courenttimestamp);
        } catch (Exception e) {

            e.printStackTrace();
        }
        //md5加密

        String hash = MD5.GetMD5Code(rawUserid + courenttimestamp + "TOKEN_SALT");

        String access_token = encryuserid + encryCourenttimestamp + hash;

        return access_token;
    }

    private Handler getBannerListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only msg.what 200 is parsed, and only while the view and activity exist, so a
            // response arriving after onDestroyView is dropped; super.handleMessage runs for every
            // message.
            if (msg.what == 200 && getView() != null && getActivity() != null) {
                String backValue = String.valueOf(msg.obj);
                Log.e("banner===", backValue);
                try {
                    //======================获取数据===============
                    JSONObject jsonObject = new JSONObject(backValue);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    boolean status = jsonObject2.getBoolean("status");
                    if (status) {
                        String data = jsonObject2.getString("data");
                        try {
                            // Each element of result.data must carry imageurl; a missing key
                            // throws a JSONException caught below, which leaves the URLs read so
                            // far in mImages but skips setupBanner. If status is false, nothing
                            // changes.
                            JSONArray banners = new JSONArray(data);
                            for (int i = 0; i < banners.length(); i++) {
                                JSONObject bannerItem = new JSONObject(String.valueOf(banners.get(i)));
                                String imageurl = bannerItem.getString("imageurl");
                                mImages.add(imageurl);
                            }
                            //加载banner
                            setupBanner();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the top-level response is not the expected JSON shape.
                    Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(msg);
        }
    };
    private Handler getNewsListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200 && getView() != null && getActivity() != null) {
                String backValue = String.valueOf(msg.obj);
                Log.e("news===", backValue);
                try {
                    //======================获取数据===============
                    JSONObject jsonObject = new JSONObject(backValue);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    boolean status = jsonObject2.getBoolean("status");
                    // result.data is read only when it is a JSON array; status false or any other
                    // data leaves the list unchanged.
                    if (status && jsonObject2.get("data") instanceof JSONArray) {
                        JSONArray news = new JSONArray(jsonObject2.getString("data"));
                        // Caps the list at four rows: with 6 items the first branch reads indices
                        // 0 to 3, and with 3 items the second branch reads all 3. Both branches
                        // build a NewsModel from the same ten keys, and a missing key ends the
                        // loop through the JSONException catch, keeping the rows added before it.
                        if (news.length() > 4) {
                            for (int i = 0; i < 4; i++) {
                                JSONObject item = new JSONObject(String.valueOf(news.get(i)));
                                String id = item.getString("id");
                                String name = item.getString("name");
                                String content = item.getString("content");
                                String type = item.getString("type");
                                String uid = item.getString("uid");
                                String create_time = item.getString("create_time");
                                String introduction = item.getString("introduction");
                                String date = item.getString("date");
                                String sort = item.getString("sort");
                                String new1 = item.getString("new");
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
                                model.setNew1(new1);
                                newsModels.add(model);
                                //=============加载数据================
                                adapter = new MyAdapter(getActivity(), newsModels);
                                lv.setAdapter(adapter);
                            }

                        } else {
                            for (int i = 0; i < news.length(); i++) {
                                JSONObject item = new JSONObject(String.valueOf(news.get(i)));
                                String id = item.getString("id");
                                String name = item.getString("name");
                                String content = item.getString("content");
                                String type = item.getString("type");
                                String uid = item.getString("uid");
                                String create_time = item.getString("create_time");
                                String introduction = item.getString("introduction");
                                String date = item.getString("date");
                                String sort = item.getString("sort");
                                String new1 = item.getString("new");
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
                                model.setNew1(new1);
                                newsModels.add(model);
                                //=============加载数据================
                                adapter = new MyAdapter(getActivity(), newsModels);
                                lv.setAdapter(adapter);
                            }

                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(msg);
        }
    };

    //==================加载newsList数据===================
    public final class MyAdapter extends BaseAdapter {
        Context context;
        List<NewsModel> data;
        LayoutInflater inflater;

        public MyAdapter(Context context, List<NewsModel> list) {
            this.data = list;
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
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflates a row only when no recycled view is given and caches its two TextViews in a
            // Holder stored as the tag; recycled rows reuse that Holder.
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
            holder.tvTitle.setText(newsModel.getName());

            //如果置顶、最新
            if (newsModel.getSort().equals("1")) {
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setTextColor(getResources().getColor(R.color.new_zd));
                holder.tvLabel.setBackground(getResources().getDrawable(R.drawable.bg_zd));
                holder.tvLabel.setText("置顶");

            } else if (newsModel.getNew1().equals("1")) {
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setTextColor(getResources().getColor(R.color.new_zx));
                holder.tvLabel.setBackground(getResources().getDrawable(R.drawable.bg_zx));
                holder.tvLabel.setText("最新");
            } else {
                holder.tvLabel.setVisibility(View.INVISIBLE);
            }

            //==================点击事件监听===============
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到详情界面
                    Intent intent = new Intent(getActivity(), NewsHfiveActivity.class);
                    intent.putExtra("id", newsModel.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Per-row cache of the label and title views, stored as the row view's tag.
         */
        private class Holder {
            //  标签
            TextView tvLabel;
            //      标题
            TextView tvTitle;

        }
    }

    //========================================实名认证修改需求====================
    @SuppressLint("HandlerLeak")
    Handler userhand2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Parses result.user into userInfoModel, replacing any profile stored there, and opens
            // CreditActivity only when the username is non-empty, otherwise showing a toast; the
            // other profile fields are not touched. msg.what 600 only shows a toast, and other
            // values are ignored.
            if (msg.what == 200) {
                String backValue = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject2 = new JSONObject(backValue);
                    JSONObject jsonObject = jsonObject2.getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject jsonObjectUser = jsonObject.getJSONObject("user");

                        userInfoModel = JsonHelper.fromJsonToJava(jsonObjectUser, UserInfoModel.class);
                        // When fromJsonToJava yields null, the message is handled without any
                        // visible effect.
                        if (userInfoModel != null) {
                            //=============判断当前用户是否已经认证了========================
                            Log.e("实名认证===", userInfoModel.getUsername());
                            if ("".equals(userInfoModel.getUsername())) {
                                //没有进行实名认证
                                Toast.makeText(getActivity(), "该功能仅向已认证船东开放", Toast.LENGTH_SHORT).show();
                            } else {
                                //对信息进行实名认证的跳转
                                Intent intent = new Intent(getActivity(), CreditActivity.class);
                                startActivity(intent);
                            }

                        }
                    } else {
                        // On status false the toast text comes from the top-level msg, not from
                        // result.
                        Toast.makeText(getContext(), jsonObject2.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(getContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    };

    //=======================船舶信息部分=====================
    @SuppressLint("HandlerLeak")
    Handler userhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Last step of the onResume chain: copies the user record into the fields later passed
            // to AuthenticationActivity.
            if (msg.what == 200) {
                String backValue = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject2 = new JSONObject(backValue);
                    JSONObject jsonObject = jsonObject2.getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject jsonObjectUser = jsonObject.getJSONObject("user");

                        userInfoModel = JsonHelper.fromJsonToJava(jsonObjectUser, UserInfoModel.class);
                        if (userInfoModel != null) {
                            // An empty username and a company of "无" are replaced by fixed
                            // placeholder texts before being stored.
                            if ("".equals(userInfoModel.getUsername())) {
                                name = "未实名认证";
                            } else {
                                name = userInfoModel.getUsername();
                            }

                            phone = userInfoModel.getMobile();

                            if (userInfoModel.getCompany().equals("无")) {
                                company = "企业未认证";
                            } else {
                                company = userInfoModel.getCompany();
                            }
                            SHIPorGOODS = userInfoModel.getBusiness_type_name();

                            BusinessTypeDatabase db = new BusinessTypeDatabase(getContext());
                            db.Get(userInfoModel.getBussiness_type());

                            // is_admin "1" sets an identity label, and "0" or any other value
                            // clears it to "".
                            if (userInfoModel.getIs_admin().equals("0")) {
                                identity = "";
                            } else if (userInfoModel.getIs_admin().equals("1")) {
                                identity = "企业管理员";
                            } else {
                                identity = "";
                            }
                            // Only review values "0" to "3" are copied; any other value leaves
                            // authState as it was.
                            switch (userInfoModel.getReview()) {
                                case "0":
                                    authState = "0";
                                    break;
                                case "1":
                                    authState = "1";
                                    break;
                                case "2":
                                    authState = "2";
                                    break;
                                case "3":
                                    authState = "3";
                                    break;
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), jsonObject2.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(getContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    };

    //==================获取企业认证状态===================
    @SuppressLint("HandlerLeak")
    Handler authCompanyHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String backValue = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject2 = new JSONObject(backValue);
                    JSONObject jsonObject = jsonObject2.getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject jsonObjectUser = jsonObject.getJSONObject("enterprise");

                        userInfoModel = JsonHelper.fromJsonToJava(jsonObjectUser, UserInfoModel.class);
                        // Parses result.enterprise into userInfoModel. Review "2" goes straight to
                        // the user query handled by userhand, and any other review first sends the
                        // join request handled by joinAuthHand.
                        if (userInfoModel.getReview().equals("2")) {
                            //===============查询用户信息====================
                            List list2 = new ArrayList<>();
                            list2.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, list2));

                        } else {
                            //申请加入企业认证
                            List list3 = new ArrayList<>();
                            list3.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth, list3));
                        }
                    } else {
                        // Status false shows the top-level msg, and the chain stops here, so the
                        // next onResume tries again.
                        Toast.makeText(getActivity(), jsonObject2.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(getActivity(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    };

    //============申请加入企业认证=======================
    @SuppressLint("HandlerLeak")
    Handler joinAuthHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String backValue = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject2 = new JSONObject(backValue);
                    JSONObject jsonObject = jsonObject2.getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        // Whether or not result.msg equals the compared text, both branches send
                        // the same user query to userhand, so the profile is loaded in either case
                        // once status is true.
                        String flag = jsonObject.getString("msg");
                        if (flag.equals("已通过")) {
                            //查询信息
                            List list2 = new ArrayList<>();
                            list2.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, list2));

                        } else {
                            List list4 = new ArrayList<>();
                            list4.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, list4));
                        }
                    } else {
                        // Status false ends the chain with a toast, so the profile fields keep
                        // their previous values.
                        Toast.makeText(getActivity(), jsonObject2.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(getActivity(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    };
}
