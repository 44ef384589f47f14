/*
 * Hosts the main screen: a bottom bar of seven tabs, each tied to one fragment in R.id.content,
 * and a header whose texts change with the tab. A tab switch, from onViewClicked or setChoice,
 * hides mCurrentFragment, shows or lazily adds the chosen fragment in one transaction, and
 * recolors the bar. Network calls run through ThreadPoolUtils and report back to Handler fields,
 * which chain requests: the send button walks personal, enterprise and join authentication before
 * opening a form. A version reply can show an update panel whose confirm button downloads, checks
 * and installs a new APK.
 */
package com.example.chemicaltransportation.controller.newframework;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.flowmanager.FlowActivity;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.controller.newframework.modules.AddOilFragment;
import com.example.chemicaltransportation.controller.newframework.modules.CargoerFragment;
import com.example.chemicaltransportation.controller.newframework.modules.ShiperFragment;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.model.VersionModel;
import com.example.chemicaltransportation.myChange.myActivity.AuthenticationActivity;
import com.example.chemicaltransportation.myChange.myActivity.WaybillActivity;
import com.example.chemicaltransportation.myChange.myFragment.CommitteeFragment;
import com.example.chemicaltransportation.myChange.myFragment.HomePageFragment;
import com.example.chemicaltransportation.myChange.myFragment.MessageFragment;
import com.example.chemicaltransportation.myChange.myFragment.PersonalFragment;
import com.example.chemicaltransportation.myChange.myFragment.ServiceFragment;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.myview.MyProgressDialog;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AsynImageLoader;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.DensityUtil;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.PermissionUtils;
import com.example.chemicaltransportation.utils.StringHelper;
import com.guideview.GuideView;
import com.guideview.GuideViewHelper;
import com.guideview.LightType;
import com.guideview.style.LeftBottomStyle;
import com.guideview.style.LeftTopStyle;
import com.guideview.style.RightBottomStyle;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFrameActivity extends FragmentActivity implements View.OnClickListener {


    //底部导航
    @BindView(R.id.sy)
    ImageView sy;
    /**
     * Each tab is a triple. An ImageView's selected flag marks the active tab. A TextView is
     * recolored between #1b458a for the active tab and #5E5E5E for the others. A RelativeLayout
     * container takes the click.
     */
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.rl_sy)
    RelativeLayout rlSy;
    @BindView(R.id.zc)
    ImageView zc;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.rl_zc)
    RelativeLayout rlZc;
    @BindView(R.id.zh)
    ImageView zh;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.rl_zh)
    RelativeLayout rlZh;
    @BindView(R.id.fw)
    ImageView fw;
    @BindView(R.id.tv_fw)
    TextView tvFw;
    @BindView(R.id.rl_fw)
    RelativeLayout rlFw;
    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.rl_xx)
    RelativeLayout rlXx;
    @BindView(R.id.zwh)
    ImageView zwh;
    @BindView(R.id.tv_zwh)
    TextView tvZwh;
    @BindView(R.id.rl_zwh)
    RelativeLayout rlZwh;
    @BindView(R.id.wd)
    ImageView wd;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.rl_wd)
    RelativeLayout rlWd;

    private FragmentManager fragmentManager;
    /**
     * There is one field per tab fragment. Each starts null, is created and added on the tab's
     * first selection, and after that is only hidden and shown, so its state persists across tab
     * switches.
     */
    private HomePageFragment homePageFragment;
    private CargoerFragment cargoerFragment;
    private ShiperFragment shiperFragment;
    private AddOilFragment addOilFragment;
    private ServiceFragment serviceFragment;
    private MessageFragment messageFragment;
    private PersonalFragment personalFragment;
    private CommitteeFragment committeeFragment;
    /**
     * Filled by userhand from the user record. highLight reads it, so it stays null until that
     * reply has arrived.
     */
    private String bussiness_type;

    //头部
    @BindView(R.id.tv_yundan)
    TextView tvYundan;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Assigned only in onResume from LocalData key "id", so it is still null while onCreate runs.
     */
    private String uid;
    /**
     * The "xx" extra of the launching intent. userhand compares it with the literal "xx" when the
     * business type is neither "1" nor "2".
     */
    private String myxx;

    @BindView(R.id.frameHead)
    RelativeLayout frameHead;
    /**
     * Its text is "发货", "报空" or empty, and is set on each tab switch. It decides which form the
     * authentication chain opens and which SHIPorGOODS value is passed to AuthenticationActivity.
     */
    private TextView sendGood;
    private Context context = this;
    private SharedPreferences exitIndexPreferences;
    /**
     * Assigned in onCreate to the newest instance; this class never resets it.
     */
    public static NewFrameActivity instance;
    private GuideViewHelper helper;

    //当前显示的Fragment
    private Fragment mCurrentFragment;

    /**
     * Receives one TextView per release-note line from addTextView.
     */
    private LinearLayout updateLinearlayout;
    /**
     * The update panel. versionHand shows or hides it; txtSubmit and txtCancle hide it again.
     */
    private RelativeLayout conformRelative;

    private RelativeLayout showCloseImg;
    private TextView txtSubmit;
    private TextView txtCancle;

    /**
     * Overwritten by SetUserInfo from the database and by authHand, authCompanyHand and userhand
     * with whatever object their reply held, so its content depends on which of them ran last.
     */
    private UserInfoModel userInfoModel;
    private LinearLayout drawerDrawerLayout;
    private RelativeLayout userDetails;
    /**
     * Set by versionHand. DownloadApk reads its download URL, so a download needs a version reply
     * to have arrived first.
     */
    private VersionModel versionModel;
    /**
     * Screen width in pixels minus 12dp, computed once in init and used to size showCloseImg.
     */
    private int width;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Request code used when tv_yundan asks for all three permissions in the array below at once.
     */
    public final static int PERMISSION_REQUEST_CODE = 0;
    String[] permission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Sets up the screen in an order that matters. Views are bound, init fills the remaining
     * references, requests for the version and user info start, and the home tab is shown. The
     * Handler fields are created with this activity on the main thread, so their replies run
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_frame);
        // Bound fields must be set before init, which calls methods on tvZc, zc, tvYundan and
        // textView.
        ButterKnife.bind(this);
        // init must run before setTranslucentForDrawerLayout, because init is what looks up
        // drawerDrawerLayout.
        init();
        instance = this;
        myxx = getIntent().getStringExtra("xx");
        setTranslucentForDrawerLayout(this, drawerDrawerLayout);
        //获取版本
        ThreadPoolUtils.execute(new HttpPostThread(versionHand, APIAdress.VersionClass, APIAdress.GetLatestVersionMethod, null));
        // Uses the type that userhand saved in an earlier session, so the right one of rlZc and
        // rlZh shows before this launch's user request returns. Values other than "1" and "2"
        // leave both as in the layout.
        String type = new LocalData().GetStringData(context, "bussiness_type");
        if (type.equals("1")) {
            rlZc.setVisibility(View.GONE);
            rlZh.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            rlZc.setVisibility(View.VISIBLE);
            rlZh.setVisibility(View.GONE);
        }
        // Each param is a "name:value" string; the single entry here carries the token from
        // getAccessToken.
        List<String> params = new ArrayList<>();
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, params));
        //初始化Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The home tab shows no header, matching the rl_sy case in onViewClicked.
        frameHead.setVisibility(View.GONE);
        //首页
        sy.setSelected(true);
        // Replaces the zc selection and color that init applied, so the home tab is marked active
        // at start.
        zc.setSelected(false);
        zh.setSelected(false);
        xx.setSelected(false);
        fw.setSelected(false);
        zwh.setSelected(false);
        wd.setSelected(false);

        tvSy.setTextColor(Color.parseColor("#1b458a"));
        tvZc.setTextColor(Color.parseColor("#5E5E5E"));
        tvZh.setTextColor(Color.parseColor("#5E5E5E"));
        tvXx.setTextColor(Color.parseColor("#5E5E5E"));
        tvFw.setTextColor(Color.parseColor("#5E5E5E"));
        tvWd.setTextColor(Color.parseColor("#5E5E5E"));
        tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
        // On a freshly created activity the field is still null, so this branch adds the home
        // fragment. The show branch applies only if the field was set earlier.
        if (homePageFragment == null) {
            // 如果为空，则创建一个并添加到界面上
            homePageFragment = new HomePageFragment();
            transaction.add(R.id.content, homePageFragment);
        } else {
            // 如果不为空，则直接将它显示出来
            transaction.show(homePageFragment);
        }
        mCurrentFragment = homePageFragment;
        transaction.commit();
    }

    /**
     * Builds a three-step overlay that highlights sendGood, tvYundan and rlWd in turn, each with
     * its own tip layout placed by the chosen style. The first tip's image depends on
     * bussiness_type, so this must run after userhand has set that field. Values other than "1"
     * and "2" keep the layout's own image.
     */
    private void highLight() {
        final View tipView3 = LayoutInflater.from(this).inflate(R.layout.layout_decor2, (ViewGroup) getWindow().getDecorView(), false);
        final View tipView4 = LayoutInflater.from(this).inflate(R.layout.layout_decor4, (ViewGroup) getWindow().getDecorView(), false);
        final View tipView = LayoutInflater.from(this).inflate(R.layout.layout_decor, (ViewGroup) getWindow().getDecorView(), false);
        final View tipView2 = LayoutInflater.from(this).inflate(R.layout.layout_decor3, (ViewGroup) getWindow().getDecorView(), false);
        if (bussiness_type.equals("1")) {
            ImageView iv = (ImageView) tipView.findViewById(R.id.iv);
            iv.setBackgroundResource(R.drawable.jtrtcd);
        } else if (bussiness_type.equals("2")) {
            ImageView iv = (ImageView) tipView.findViewById(R.id.iv);
            iv.setBackgroundResource(R.drawable.jtrt);
        }
        // autoNext steps through the highlighted views in the order they are added here: sendGood,
        // then tvYundan, then rlWd.
        helper = new GuideViewHelper(this).addView(sendGood, new LeftBottomStyle(tipView, 10))
                .addView(tvYundan, new RightBottomStyle(tipView3, 10))
                .addView(rlWd, new LeftTopStyle(tipView4))
                .type(LightType.Rectangle).autoNext()
                .alpha(200)
                .onDismiss(new GuideView.OnDismissListener() {
                    @Override
                    public void dismiss() {

                    }
                });
        helper.postShow();
    }

    /**
     * Runs on every return to the screen. The push SDK is initialized and its intent service
     * registered again, uid is reloaded, and the cached user is read back. The notification info
     * is requested only when a non-blank uid is stored.
     */
    @Override
    public void onResume() {
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // The only assignment of uid, so the handlers and onClick see the value read at the last
        // resume.
        uid = new LocalData().GetStringData(context, "id");
        SetUserInfo();
        if (uid != null && !uid.trim().equalsIgnoreCase("")) {
            List<String> params = new ArrayList<>();
            params.add("access_token:" + getAccessToken());
            ThreadPoolUtils.execute(new HttpPostThread(getNitifyInfoHandler, APIAdress.UserClass, APIAdress.GetNotifyInfoWithUser, params));
        }
        super.onResume();
    }

    /**
     * On API 19 and above, makes the status bar translucent and lets the first child of
     * drawerLayout pad itself below the bar, while drawerLayout itself draws under it. On older
     * APIs it does nothing. drawerLayout's first child must be a ViewGroup, or the cast fails.
     */
    public static void setTranslucentForDrawerLayout(Activity activity, LinearLayout drawerLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);
            contentLayout.setFitsSystemWindows(true);
            contentLayout.setClipToPadding(true);
            //设置抽屉布局（DrawerLayout）
            ViewGroup viewGroup = (ViewGroup) drawerLayout.getChildAt(1);
            drawerLayout.setFitsSystemWindows(false);
        }
    }


    //初始化view
    private void init() {
        // Looks up the views that ButterKnife does not bind and registers this activity as their
        // click listener. It also sets the header to the zc tab's texts and sizes showCloseImg
        // from the screen width.
        tvZc.setTextColor(Color.parseColor("#1b458a"));
        zc.setSelected(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // For a 1080px-wide screen where DensityUtil converts 12dp to 36px, width becomes 1044.
        width -= DensityUtil.dip2px(context, 12);//12宽度

        updateLinearlayout = (LinearLayout) findViewById(R.id.updateLinearlayout);
        exitIndexPreferences = getSharedPreferences("exitIndex", Context.MODE_PRIVATE);
        sendGood = (TextView) findViewById(R.id.tv_sendGood);
        conformRelative = (RelativeLayout) findViewById(R.id.conformRelative);
        // Registering a listener makes the panel clickable, so taps on it are consumed. onClick
        // has no case for its id, so those taps do nothing more.
        conformRelative.setOnClickListener(this);

        txtSubmit = (TextView) findViewById(R.id.txtSubmit);
        txtCancle = (TextView) findViewById(R.id.txtCancle);

        txtSubmit.setOnClickListener(this);
        txtCancle.setOnClickListener(this);

        tvYundan.setOnClickListener(this);
        sendGood.setOnClickListener(this);


        // These initial texts match the zc tab's header, the same texts that the rl_zc case sets.
        tvYundan.setText("运单");
        textView.setText("航运通");
        sendGood.setText("发货");

        showCloseImg = (RelativeLayout) findViewById(R.id.showCloseImg);

        // showCloseImg takes a quarter of width plus 2px at full parent height, pinned to the
        // right edge. With width 1044, that is 261 + 2 = 263px.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width / 4 + 2, ViewGroup.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        showCloseImg.setLayoutParams(param);


        drawerDrawerLayout = (LinearLayout) findViewById(R.id.drawerDrawerLayout);
        // uid has not been loaded at this point in onCreate, so SetUserInfo returns at its first
        // check even when a username is stored.
        String name = new LocalData().GetStringData(context, "username");
        if (!StringHelper.IsEmpty(name)) {
            SetUserInfo();
        }
    }


    /**
     * Loads the cached user for uid from UserInfoDatabase. It returns without touching
     * userInfoModel when uid is null or empty, and leaves userInfoModel null when the database has
     * no record for uid.
     */
    private void SetUserInfo() {
        if (uid == null || StringHelper.IsEmpty(uid)) {
            return;
        }
        //数据库取出数据
        userInfoModel = new UserInfoDatabase(context).Get(uid);
        if (userInfoModel == null) {
            return;
        }
        BusinessTypeDatabase businessTypeDatabase = new BusinessTypeDatabase(getApplicationContext());
        if (businessTypeDatabase.Get(userInfoModel.getBussiness_type()) != null) {
            businessTypeDatabase.Get(userInfoModel.getBussiness_type()).getName();
        }
        //头像
        if (userInfoModel.getImage_url().length() < 2) {
            userInfoModel.getSex().equals("2");
        } else {
            new AsynImageLoader();
        }
    }

    /**
     * Handles the views that init registered on this activity. Ids without a case, such as
     * conformRelative's, fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.userImage: {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard. getCurrentFocus must return a view here, because its
                // window token is read directly.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            case R.id.myFlowPay://流水
                // With no stored uid, the user is sent to LoginActivity with need_login set;
                // otherwise straight to FlowActivity.
                if (StringHelper.IsEmpty(uid)) {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("need_login", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, FlowActivity.class));
                }
                break;
            case R.id.tv_sendGood://发货 报空
            {
                // The progress bar stays visible while the requests chain through authHand,
                // authCompanyHand and joinAuthHand. The branches that stop the chain on a 200 or
                // 600 reply hide it.
                progressBar.setVisibility(View.VISIBLE);
                List<String> params = new ArrayList<>();
                params.add("access_token:" + getAccessToken());
                // First step of the check before a form opens: fetch the personal authentication
                // record, answered by authHand.
                ThreadPoolUtils.execute(new HttpPostThread(authHand, APIAdress.UserAuthClass, APIAdress.GetUsersAuthenticationAutoMethod, params));
            }
            break;

            case R.id.tv_yundan:
                // Without all three permissions granted, this tap only requests them under
                // PERMISSION_REQUEST_CODE. WaybillActivity opens on a tap made once they are all
                // granted.
                if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
                    PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
                } else {
                    startActivity(new Intent(context, WaybillActivity.class));
                }
                break;
            case R.id.txtSubmit://确定更新
                // The panel is hidden before downLoadApk puts up its progress dialog.
                conformRelative.setVisibility(View.GONE);
                downLoadApk();
                break;
            case R.id.txtCancle://取消更新
                conformRelative.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles the personal authentication reply. With status true and review "2", it keeps the
     * progress bar up and asks for enterprise info, answered by authCompanyHand. Any other review
     * value shows a dialog offering AuthenticationActivity. A false status shows the server's msg,
     * and code 600 shows a timeout toast.
     */
    Handler authHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 200 carries the response body in obj; 600 gets the timeout toast; other codes
            // are ignored.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONObject data = jObject.getJSONObject("result");
                    if (data.getBoolean("status")) {
                        // Replaces userInfoModel with the users_authentication object. A reply
                        // missing that key or its review value throws into a catch below, which
                        // hides the progress bar.
                        userInfoModel = JsonHelper.fromJsonToJava(data.getJSONObject("users_authentication"), UserInfoModel.class);
                        if (userInfoModel.getReview().equals("2")){
                            List<String> params = new ArrayList<>();
                            params.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, params));
                        }else {
                            progressBar.setVisibility(View.GONE);
                            final BaseDialog dialog = BaseDialogManager.getInstance(NewFrameActivity.this);
                            dialog.setMessage("航运通是实名制平台，请认证，谢谢！");
                            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                                    // SHIPorGOODS is "货主" when sendGood reads "发货", "船东" when it
                                    // reads "报空", and empty otherwise, so the authentication
                                    // screen follows the tab that was active.
                                    intent.putExtra("SHIPorGOODS", sendGood.getText().toString().equals("发货") ? "货主" : (sendGood.getText().equals("报空") ? "船东" : ""));
                                    startActivity(intent);
                                }
                            });
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), jObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles the enterprise info reply. Review "2" ends the chain: "报空" opens MyAllShipActivity
     * with where=boat, and "发货" opens AddGoodActivity. Any other review value moves on to the
     * join-auth request, answered by joinAuthHand.
     */
    Handler authCompanyHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONObject data = jObject.getJSONObject("result");
                    if (data.getBoolean("status")) {
                        userInfoModel = JsonHelper.fromJsonToJava(data.getJSONObject("enterprise"), UserInfoModel.class);
                        if (userInfoModel.getReview().equals("2")){
                            progressBar.setVisibility(View.GONE);
                            // If sendGood is empty because a tab that clears it is now active,
                            // neither activity opens, though the progress bar is already hidden.
                            if (sendGood.getText().toString().equals("报空")) {
                                Intent intent = new Intent(context, MyAllShipActivity.class);
                                intent.putExtra("where", "boat");
                                startActivity(intent);
                            } else if (sendGood.getText().equals("发货")) {
                                Intent intent = new Intent(context, AddGoodActivity.class);
                                startActivity(intent);
                            }
                        }else {
                            List<String> params = new ArrayList<>();
                            params.add("access_token:" + getAccessToken());
                            // The progress bar is left visible here because joinAuthHand continues
                            // the chain.
                            ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth, params));
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), jObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Last step of the chain. The form opens only when the server's msg equals "已通过", choosing the
     * activity from sendGood as authCompanyHand does. Any other msg shows the authentication
     * dialog, whose positive button here reads "认证".
     */
    Handler joinAuthHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONObject data = jObject.getJSONObject("result");
                    if (data.getBoolean("status")) {
                        if (data.getString("msg").equals("已通过")){
                            progressBar.setVisibility(View.GONE);
                            if (sendGood.getText().toString().equals("报空")) {
                                Intent intent = new Intent(context, MyAllShipActivity.class);
                                intent.putExtra("where", "boat");
                                startActivity(intent);
                            } else if (sendGood.getText().equals("发货")) {
                                Intent intent = new Intent(context, AddGoodActivity.class);
                                startActivity(intent);
                            }
                        }else {
                            progressBar.setVisibility(View.GONE);
                            final BaseDialog dialog = BaseDialogManager.getInstance(NewFrameActivity.this);
                            dialog.setMessage("航运通是实名制平台，请认证，谢谢！");
                            dialog.setPositiveButton("认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                                    intent.putExtra("SHIPorGOODS", sendGood.getText().toString().equals("发货") ? "货主" : (sendGood.getText().equals("报空") ? "船东" : ""));
                                    startActivity(intent);
                                }
                            });
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), jObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the user-info reply requested in onCreate. It stores bussiness_type in the field and
     * in LocalData, then shows rlZh for "1" or rlZc for "2". Other values leave both containers as
     * they are. A false status shows the server's msg; this handler does not touch the progress
     * bar.
     */
    Handler userhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONObject data = jObject.getJSONObject("result");
                    if (data.getBoolean("status")) {
                        userInfoModel = JsonHelper.fromJsonToJava(data.getJSONObject("user"), UserInfoModel.class);
                        if (userInfoModel != null) {
                            bussiness_type = userInfoModel.getBussiness_type();
                            // Saved so that the next onCreate can pick the right tab before its
                            // own reply arrives.
                            new LocalData().SaveData(getApplicationContext(), "bussiness_type", bussiness_type);
                            // The handler already runs on the main thread, so runOnUiThread
                            // executes this Runnable at once.
                            NewFrameActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bussiness_type.equals("1")) {
                                        rlZc.setVisibility(View.GONE);
                                        rlZh.setVisibility(View.VISIBLE);
                                    } else if (bussiness_type.equals("2")) {
                                        rlZc.setVisibility(View.VISIBLE);
                                        rlZh.setVisibility(View.GONE);
                                    } else {
                                        if ("xx".equals(myxx)) {
                                            if (bussiness_type.equals("1")) {
                                                rlZc.setVisibility(View.GONE);
                                                rlZh.setVisibility(View.VISIBLE);
                                            } else {
                                                if (bussiness_type.equals("2")) {
                                                    rlZh.setVisibility(View.GONE);
                                                    rlZc.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else {
                                            if (bussiness_type.equals("1")) {
                                                rlZc.setVisibility(View.GONE);
                                                rlZh.setVisibility(View.VISIBLE);
                                            } else {
                                                if (bussiness_type.equals("2")) {
                                                    rlZh.setVisibility(View.GONE);
                                                    rlZc.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), jObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Appends one TextView per entry to updateLinearlayout, each at 15sp in #333333 with a 12dp
     * top margin. An empty array adds nothing, and entries added earlier are kept.
     */
    private void addTextView(String[] content) {

        for (int i = 0; i < content.length; i++) {
            TextView textView = new TextView(getApplicationContext());
            textView.setText(content[i]);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#333333"));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtil.dip2px(getApplicationContext(), 12), 0, 0);
            textView.setLayoutParams(layoutParams);
            updateLinearlayout.addView(textView);
        }
    }

    /**
     * Shows a horizontal, non-cancelable MyProgressDialog that is 500px wide with a transparent
     * window background. It then starts DownloadApk on a new thread, which fills the dialog and
     * dismisses it at the end.
     */
    protected void downLoadApk() {
        final MyProgressDialog pd;
        pd = new MyProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);// 必须一直下载完，不能停止！
        pd.show();
        WindowManager.LayoutParams params = pd.getWindow().getAttributes();
        params.width = 500;
        pd.getWindow().setAttributes(params);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        new Thread(new DownloadApk(pd)).start();// 开启下载
    }

    /**
     * Downloads versionModel's APK into the external storage root, reporting bytes written to the
     * dialog. It installs the file only if matchesInstalledPackage accepts it. It runs off the
     * main thread, so the failure toast is posted back with runOnUiThread.
     */
    private class DownloadApk implements Runnable {
        private String TAG;
        private MyProgressDialog pd;// 进度条对话框

        public DownloadApk(MyProgressDialog pd) {
            this.pd = pd;
        }

        @Override
        public void run() {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .get()
                    .url(versionModel.getDownload_url())
                    .build();
            Call call = okHttpClient.newCall(request);
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // execute blocks this worker thread until the response arrives or an IOException
                // is thrown.
                Response response = call.execute();
                if (response.isSuccessful()) {
                    Log.d(TAG, "开始下载apk");
                    //ResponseBody包含文件的数据和长度
                    long total = response.body().contentLength();//获取总长度
                    // The dialog's maximum is the body's Content-Length in bytes, cast to int, so
                    // progress counts bytes.
                    pd.setMax((int) total);

                    // The file is named after the current time in milliseconds plus .apk.
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".apk");
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    int sum = 0;
                    // Copies up to 1024 bytes per read, and sum is the running total. For example,
                    // a 3000-byte body read in full buffers gives progress 1024, 2048, then 3000.
                    while ((len = is.read(buffer)) != -1) {
                        try {
                            Thread.sleep(1);//歇一会儿
                            fos.write(buffer, 0, len);
                            fos.flush();//写入
                            //pd绑定sum
                            sum += len;
                            pd.setProgress(sum);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //apk下载完成，校验包名与签名后调用系统的安装方法
                    fos.close();
                    // Closed and nulled here so the file is complete before it is inspected, and
                    // so the finally block does not close it again.
                    fos = null;
                    // Only an APK with this app's package name and the same signing certificates
                    // is installed; any other file is deleted.
                    if (matchesInstalledPackage(file)) {
                        installApk(file);
                    } else {
                        Log.e(TAG, "apk包名或签名不一致");
                        file.delete();
                    }
                } else {
                    // A non-successful response is just closed; the dialog is still dismissed
                    // below.
                    response.close();
                }

            } catch (IOException e) {
                // Network and file errors end here. The toast is posted to the main thread because
                // this code runs on the download thread.
                e.printStackTrace();
                NewFrameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            } finally {
                // Closes whichever streams are still open after a failure; on success fos is
                // already null.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            // Reached both after the try completes and after an IOException is handled, so the
            // dialog is dismissed in either case.
            pd.dismiss();
        }


    }

    /**
     * Returns true only when the file parses as a package, carries at least one signature, has
     * this app's package name, and has a signature set equal to the installed app's.
     */
    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates. For example, installed {A} matches
            // archive {A}, but {A} against {A, B} does not.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the file is rejected.
            return false;
        }
    }

    /**
     * Opens the file with an ACTION_VIEW intent typed as an Android package archive; FileProvider7
     * sets the data URI for the given file.
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProvider7.setIntentDataAndType(this, intent, "application/vnd.android.package-archive", file, true);
        startActivity(intent);
    }

    /**
     * Parses the latest-version reply into versionModel and compares its version string with
     * getLocalVersion by exact equality. Any difference, not only a higher number, shows the
     * update panel with one line per release note, and equal versions hide it. Messages other than
     * 200 are ignored.
     */
    Handler versionHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                Log.e("aaaa", result);
                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONObject data = jObject.getJSONObject("result");
                    versionModel = JsonHelper.fromJsonToJava(data, VersionModel.class);
                    String version = getLocalVersion();
                    if (!versionModel.getVersion().equals(version)) {
                        conformRelative.setVisibility(View.VISIBLE);
                        // Release notes are split on CRLF; for example, content "a\r\nb" becomes
                        // the two lines "a" and "b".
                        String[] str = versionModel.getContent().split("\r\n");
                        addTextView(str);
                    } else {
                        conformRelative.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Receives the reply to the notification request that onResume sends when a uid is stored.
     * Parse errors are printed and otherwise dropped.
     */
    Handler getNitifyInfoHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 200) {
                String body = String.valueOf(msg.obj);
                try {
                    JSONObject jObject = new JSONObject(body);
                    JSONObject result = jObject.getJSONObject("result");
                    if (result != null) {
                        result.getBoolean("has_unread");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 版本名
     */
    public String getLocalVersion() {
        // Returns the app's versionName, or an empty string when the lookup throws. In that case
        // versionHand treats any non-empty server version as different.
        String localVersion = "";
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (Exception e) {
            return "";
        }
        return localVersion;
    }

    /**
     * Builds the access_token value by joining three parts with no separator. The first is the
     * Crypt-encrypted id, padded when short. The second is the encrypted current time in
     * milliseconds. The third is an MD5 of the raw id, that same time string and a fixed salt. The
     * id comes from LocalData key "id".
     */
    protected String getAccessToken() {
        String token = "";
        String userId = new LocalData().GetStringData(this.getApplicationContext(), "id");
        String paddedId = userId;
        int iUserId = userId.length();
        //不足10位的id用*补齐并加后缀
        if (iUserId < 10) {
            // Ids shorter than ten characters get '*' up to length ten plus the suffix 456, so
            // "123" becomes "123*******456". Ids of ten or more characters are used unchanged,
            // without the suffix.
            int count = 10 - iUserId;
            for (int j = 0; j < count; j++) {
                paddedId += "*";
            }
            paddedId += "456";
        }
        //id encode
        Crypt des = new Crypt("YOUR_KEY"); //自定义密钥
        String encryptedId = null;
        try {
            encryptedId = des.encrypt(paddedId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //时间encode
        long time_tamp = System.currentTimeMillis();
        // The same time string is encrypted here and fed into the hash below, so both parts
        // describe one instant.
        String time = time_tamp + "";
        String timeEncode = null;
        try {
            timeEncode = des.encrypt(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //md5
        MD5 md5 = new MD5();
        // The hash uses the unpadded userId, not paddedId.
        String md5Str = md5.GetMD5Code(userId + time + "YOUR_SALT");
        token = encryptedId + timeEncode + md5Str;
        return token;
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long exitTime = 0;

    /**
     * Back is handled entirely by exit, and super is not called for it, so the default back
     * handling does not run from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two back presses within 2000 ms close the app. A first press at time t shows the toast and
     * records t. A second press at t+1500 finishes and ends the process, while one at t+2500 shows
     * the toast again and records the new time.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Switches tabs by a string code instead of a click: "1" ServiceFragment, "2"
     * CommitteeFragment, "3" MessageFragment, "4" ShiperFragment with sendGood "报空", and "5"
     * CargoerFragment with sendGood "发货". Each branch sets the header, selection and colors as the
     * matching case in onViewClicked does.
     */
    public void setChoice(String value) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The current fragment is hidden inside the same transaction, so the hide and the
        // following show or add take effect in one commit.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (value.equals("1")) {
            frameHead.setVisibility(View.VISIBLE);
            tvYundan.setText("");
            textView.setText("服务");
            sendGood.setText("");

            sy.setSelected(false);
            zc.setSelected(false);
            zh.setSelected(false);
            xx.setSelected(false);
            fw.setSelected(true);
            zwh.setSelected(false);
            wd.setSelected(false);

            tvSy.setTextColor(Color.parseColor("#5E5E5E"));
            tvZc.setTextColor(Color.parseColor("#5E5E5E"));
            tvZh.setTextColor(Color.parseColor("#5E5E5E"));
            tvXx.setTextColor(Color.parseColor("#5E5E5E"));
            tvFw.setTextColor(Color.parseColor("#1b458a"));
            tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
            tvWd.setTextColor(Color.parseColor("#5E5E5E"));
            if (serviceFragment == null) {
                // 如果为空，则创建一个并添加到界面上
                serviceFragment = new ServiceFragment();
                transaction.add(R.id.content, serviceFragment);
            } else {
                // 如果不为空，则直接将它显示出来
                transaction.show(serviceFragment);
            }
            mCurrentFragment = serviceFragment;
        } else {
            if (value.equals("2")) {
                frameHead.setVisibility(View.GONE);
                sy.setSelected(false);
                zc.setSelected(false);
                zh.setSelected(false);
                xx.setSelected(false);
                fw.setSelected(false);
                zwh.setSelected(true);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#1b458a"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (committeeFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    committeeFragment = new CommitteeFragment();
                    transaction.add(R.id.content, committeeFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(committeeFragment);
                }
                mCurrentFragment = committeeFragment;

            } else {
                if (value.equals("3")) {
                    frameHead.setVisibility(View.VISIBLE);
                    tvYundan.setText("");
                    textView.setText("消息");
                    sendGood.setText("");

                    sy.setSelected(false);
                    zc.setSelected(false);
                    zh.setSelected(false);
                    xx.setSelected(true);
                    fw.setSelected(false);
                    zwh.setSelected(false);
                    wd.setSelected(false);

                    tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                    tvXx.setTextColor(Color.parseColor("#1b458a"));
                    tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                    tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                    if (messageFragment == null) {
                        // 如果为空，则创建一个并添加到界面上
                        messageFragment = new MessageFragment();
                        transaction.add(R.id.content, messageFragment);
                    } else {
                        // 如果不为空，则直接将它显示出来
                        transaction.show(messageFragment);
                    }
                    mCurrentFragment = messageFragment;
                } else if (value.equals("4")) {
                    frameHead.setVisibility(View.VISIBLE);
                    tvYundan.setText("运单");
                    textView.setText("航运通");
                    sendGood.setText("报空");

                    sy.setSelected(false);
                    zc.setSelected(false);
                    zh.setSelected(true);
                    xx.setSelected(false);
                    fw.setSelected(false);
                    zwh.setSelected(false);
                    wd.setSelected(false);

                    tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZh.setTextColor(Color.parseColor("#1b458a"));
                    tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                    tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                    tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                    if (shiperFragment == null) {
                        // 如果为空，则创建一个并添加到界面上
                        shiperFragment = new ShiperFragment();
                        transaction.add(R.id.content, shiperFragment);
                    } else {
                        // 如果不为空，则直接将它显示出来
                        transaction.show(shiperFragment);
                    }
                    mCurrentFragment = shiperFragment;
                } else if (value.equals("5")) {
                    frameHead.setVisibility(View.VISIBLE);
                    tvYundan.setText("运单");
                    textView.setText("航运通");
                    sendGood.setText("发货");

                    sy.setSelected(false);
                    zc.setSelected(true);
                    zh.setSelected(false);
                    xx.setSelected(false);
                    fw.setSelected(false);
                    zwh.setSelected(false);
                    wd.setSelected(false);

                    tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZc.setTextColor(Color.parseColor("#1b458a"));
                    tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                    tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                    tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                    tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                    tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                    if (cargoerFragment == null) {
                        // 如果为空，则创建一个并添加到界面上
                        cargoerFragment = new CargoerFragment();
                        transaction.add(R.id.content, cargoerFragment);
                    } else {
                        // 如果不为空，则直接将它显示出来
                        transaction.show(cargoerFragment);
                    }
                    mCurrentFragment = cargoerFragment;
                }
            }
        }
        // This commit also runs when value matches none of "1" to "5". In that case the previous
        // fragment stays hidden and mCurrentFragment still refers to it.
        transaction.commit();
    }

    /**
     * Shows the tab whose container was tapped, using the same hide-then-show-or-add transaction
     * as setChoice. Tapping the active tab hides and shows the same fragment in one commit, so it
     * stays on screen.
     */
    @OnClick({R.id.rl_sy, R.id.rl_zc, R.id.rl_zh, R.id.rl_fw, R.id.rl_xx, R.id.rl_zwh, R.id.rl_wd})
    public void onViewClicked(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        switch (view.getId()) {
            case R.id.rl_sy:
                // The home and zwh tabs hide the header; the other five show it with tab-specific
                // texts.
                frameHead.setVisibility(View.GONE);
                sy.setSelected(true);
                zc.setSelected(false);
                zh.setSelected(false);
                xx.setSelected(false);
                fw.setSelected(false);
                zwh.setSelected(false);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#1b458a"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (homePageFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.content, homePageFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(homePageFragment);
                }
                mCurrentFragment = homePageFragment;
                break;
            case R.id.rl_fw:
                frameHead.setVisibility(View.VISIBLE);
                tvYundan.setText("");
                textView.setText("服务");
                sendGood.setText("");

                sy.setSelected(false);
                zc.setSelected(false);
                zh.setSelected(false);
                xx.setSelected(false);
                fw.setSelected(true);
                zwh.setSelected(false);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#1b458a"));
                tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (serviceFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    serviceFragment = new ServiceFragment();
                    transaction.add(R.id.content, serviceFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(serviceFragment);
                }
                mCurrentFragment = serviceFragment;
                break;
            case R.id.rl_xx:
                frameHead.setVisibility(View.VISIBLE);
                tvYundan.setText("");
                textView.setText("消息");
                sendGood.setText("");

                sy.setSelected(false);
                zc.setSelected(false);
                zh.setSelected(false);
                xx.setSelected(true);
                fw.setSelected(false);
                zwh.setSelected(false);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#1b458a"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (messageFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.content, messageFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(messageFragment);
                }
                mCurrentFragment = messageFragment;
                break;
            case R.id.rl_zc:
                frameHead.setVisibility(View.VISIBLE);
                tvYundan.setText("运单");
                textView.setText("航运通");
                // "发货" is what authCompanyHand and joinAuthHand check to open AddGoodActivity, and
                // what maps SHIPorGOODS to "货主".
                sendGood.setText("发货");

                sy.setSelected(false);
                zc.setSelected(true);
                zh.setSelected(false);
                xx.setSelected(false);
                fw.setSelected(false);
                zwh.setSelected(false);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#1b458a"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (cargoerFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    cargoerFragment = new CargoerFragment();
                    transaction.add(R.id.content, cargoerFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(cargoerFragment);
                }
                mCurrentFragment = cargoerFragment;
                break;
            case R.id.rl_zh:
                frameHead.setVisibility(View.VISIBLE);
                tvYundan.setText("运单");
                textView.setText("航运通");
                // "报空" leads the authentication chain to MyAllShipActivity with where=boat, and
                // maps SHIPorGOODS to "船东".
                sendGood.setText("报空");

                sy.setSelected(false);
                zc.setSelected(false);
                zh.setSelected(true);
                xx.setSelected(false);
                fw.setSelected(false);
                zwh.setSelected(false);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#1b458a"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (shiperFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    shiperFragment = new ShiperFragment();
                    transaction.add(R.id.content, shiperFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(shiperFragment);
                }
                mCurrentFragment = shiperFragment;
                break;
            case R.id.rl_zwh:
                frameHead.setVisibility(View.GONE);
                sy.setSelected(false);
                zc.setSelected(false);
                zh.setSelected(false);
                xx.setSelected(false);
                fw.setSelected(false);
                zwh.setSelected(true);
                wd.setSelected(false);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#1b458a"));
                tvWd.setTextColor(Color.parseColor("#5E5E5E"));
                if (committeeFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    committeeFragment = new CommitteeFragment();
                    transaction.add(R.id.content, committeeFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(committeeFragment);
                }
                mCurrentFragment = committeeFragment;
                break;
            case R.id.rl_wd:
                frameHead.setVisibility(View.VISIBLE);
                tvYundan.setText("");
                // The wd tab titles the header "我的" and clears both side texts.
                textView.setText("我的");
                sendGood.setText("");

                sy.setSelected(false);
                zc.setSelected(false);
                zh.setSelected(false);
                xx.setSelected(false);
                fw.setSelected(false);
                zwh.setSelected(false);
                wd.setSelected(true);

                tvSy.setTextColor(Color.parseColor("#5E5E5E"));
                tvZc.setTextColor(Color.parseColor("#5E5E5E"));
                tvZh.setTextColor(Color.parseColor("#5E5E5E"));
                tvXx.setTextColor(Color.parseColor("#5E5E5E"));
                tvFw.setTextColor(Color.parseColor("#5E5E5E"));
                tvZwh.setTextColor(Color.parseColor("#5E5E5E"));
                tvWd.setTextColor(Color.parseColor("#1b458a"));
                if (personalFragment == null) {
                    // 如果为空，则创建一个并添加到界面上
                    personalFragment = new PersonalFragment();
                    transaction.add(R.id.content, personalFragment);
                } else {
                    // 如果不为空，则直接将它显示出来
                    transaction.show(personalFragment);
                }
                mCurrentFragment = personalFragment;
                break;
        }
        // A single commit applies the hide and the show or add together.
        transaction.commit();
    }
}
