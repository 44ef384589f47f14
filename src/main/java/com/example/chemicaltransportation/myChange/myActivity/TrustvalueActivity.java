/*
 * Shows the user's credit-score screen and gates the publish action behind a chain of verification
 * checks. onCreate sends two POST requests on a thread pool: one fills the score, the identity and
 * the labels of the auth and send rows from the user's business type; the other fills the update
 * date and level name. Tapping the auth row opens the verification screen once camera and storage
 * permissions are granted. Tapping the send row starts authHand, which may call authCompanyHand,
 * which may call joinAuthHand; each step navigates to a publish screen, shows a verify-first
 * dialog or hides the spinner. The send flow reads the role back from tvSend's text, so it depends
 * on the user-info reply having arrived first.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.PermissionUtils;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用值
 */
public class TrustvalueActivity extends BaseActivity {
    @BindView(R.id.tvData)
    TextView tvData;     //更新日期
    @BindView(R.id.tvScore)
    TextView tvScore;    //信用值
    @BindView(R.id.tvScoreName)
    TextView tvScoreName;//信用等级名称
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday; //生日
    @BindView(R.id.llFirstPush)
    LinearLayout llFirstPush; //首次发布
    @BindView(R.id.llFirstExperience)
    LinearLayout llFirstExperience; // 首次使用
    /**
     * Enabled or disabled by the review status in the user-info reply; a click on it goes to the
     * permission check and then the verification screen.
     */
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    /**
     * A click here starts the verification chain that can end in a publish screen.
     */
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    /**
     * Its text, set from the business type, is read back by the send-flow handlers to pick the
     * publish screen and the role passed on, so changing these labels changes routing.
     */
    @BindView(R.id.tvSend)
    TextView tvSend;
    /**
     * Shows the "what" extra from the starting intent.
     */
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.tvGoSend)
    TextView tvGoSend;
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    /**
     * Overwritten by each handler that parses a reply: the user record, then the authentication
     * record, then the enterprise record, so after the send chain runs it no longer holds the user
     * info.
     */
    private UserInfoModel userInfoModel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Holds the ship owner or cargo owner string set by userhand; it stays null until that reply
     * arrives, or when the business type matches neither, and the auth-row click then does
     * nothing.
     */
    private String Identity;
    private String what;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trustvalue);
        ButterKnife.bind(this);
        // One list with a single "access_token:" entry serves both requests below.
        List<String> mparams = new ArrayList();
        mparams.add("access_token:" + getAccessToken());
        // Both requests run on the pool with no ordering between them, so userhand and authhand
        // may run in either order; each one only touches its own views.
        ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, mparams));
        Log.e("xxxxxxxx", "params: " + mparams.size());
        // This handler is authhand, a different field from authHand used by the send flow; the
        // names differ only by case.
        ThreadPoolUtils.execute(new HttpPostThread(authhand, APIAdress.UserClass, APIAdress.Getcreditvalue, mparams));
        Intent intent = getIntent();
        what = intent.getStringExtra("what");
        tvGo.setText(what);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //SDK初始化
        //注册个推service
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Handles the user-info reply on the thread that created the activity; code 200 carries the
     * JSON body in msg.obj.
     */
    Handler userhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only codes 200 and 600 are handled; any other code is ignored.
            switch (msg.what) {
                case 200:
                    String result = String.valueOf(msg.obj);
                    try {
                        JSONObject userJsonObject = new JSONObject(result);
                        // Status and payload sit under "result"; a missing key or wrong type
                        // throws and is only logged, leaving the views as they were.
                        JSONObject json_result = userJsonObject.getJSONObject("result");
                        boolean mstatus = json_result.getBoolean("status");
                        if (mstatus == true) {
                            JSONObject jsonObject = json_result.getJSONObject("user");
                            // JsonHelper maps the "user" object onto the model, and a null result
                            // skips every view update below.
                            userInfoModel = JsonHelper.fromJsonToJava(jsonObject, UserInfoModel.class);
                            if (userInfoModel != null) {
                                tvScore.setText(userInfoModel.getScore()+"");
                                //判断时候是船东还是货主
                                if (userInfoModel.getBusiness_type_name().equals("船东")){
                                    Identity = "船东";
                                    tvAuth.setText("船东认证");
                                    tvSend.setText("船盘报空");
                                }else if (userInfoModel.getBusiness_type_name().equals("货主")){
                                    Identity = "货主";
                                    tvAuth.setText("货主认证");
                                    tvSend.setText("发布货盘");
                                }

                                //审核状态
                                switch (userInfoModel.getReview()) {
                                    case "0":
                                        llAuth.setEnabled(true);//认证按钮可点击
                                        break;
                                    case "1":
                                        llAuth.setEnabled(false);//认证按钮不可点击
                                        break;
                                    case "2":
                                        llAuth.setEnabled(true); //认证按钮可点击
                                        break;
                                    case "3":
                                        llAuth.setEnabled(true);//认证按钮可点击
                                        break;
                                }
                            }
                        } else {
                            // On a false status the message is read from the top-level object, not
                            // from "result".
                            Toast.makeText(getApplicationContext(), userJsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 600:
                    Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Handles the credit-value reply, which fills the update date and level name.
     */
    Handler authhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String result = String.valueOf(msg.obj);
                    try {
                        JSONObject userJsonObject = new JSONObject(result);
                        JSONObject json_result = userJsonObject.getJSONObject("result");
                        boolean mstatus = json_result.getBoolean("status");
                        if (mstatus == true) {

                            // Both values come from "result"; if update_score_time is missing, the
                            // exception also skips the level name.
                            tvData.setText(json_result.getString("update_score_time"));
                            tvScoreName.setText(json_result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 600:
                    Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @OnClick({R.id.llBirthday, R.id.llFirstPush, R.id.llFirstExperience, R.id.llAuth, R.id.llSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAuth://点击认证，实名认证
                // Without all three permissions the click only asks for them and does not
                // navigate; nothing in this method resumes the navigation after a grant, so the
                // user taps again.
                if (!PermissionUtils.checkPermissionsGroup(TrustvalueActivity.this, permission)) {
                    PermissionUtils.requestPermissions(TrustvalueActivity.this, permission, PERMISSION_REQUEST_CODE);
                } else {
                    //判断身份，船东还是货主
                    if ("船东".equals(Identity)){
                        Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                        intent.putExtra("SHIPorGOODS","船东");
                        startActivity(intent);
                    }else if ("货主".equals(Identity)){
                        Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                        intent.putExtra("SHIPorGOODS","货主");
                        startActivity(intent);
                    }
                }
                break;

            case R.id.llSend://船盘和货盘发布认证
                // The spinner stays visible until a later step in the chain navigates, shows the
                // dialog or fails.
                progressBar.setVisibility(View.VISIBLE);
                List<String> stringList = new ArrayList<String>();
                stringList.add("access_token:" + getAccessToken());
                // The chain's first step asks for the user's authentication record using the
                // access token.
                ThreadPoolUtils.execute(new HttpPostThread(authHand, APIAdress.UserAuthClass, APIAdress.GetUsersAuthenticationAutoMethod, stringList));
                break;
        }
    }

    /**
     * 请求权限的请求码
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * 权限
     */
    String[] permission = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 查询用户认证状态
     */
    Handler authHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every exit from this handler except the enterprise request hides the spinner; on
            // that path the next handler takes over hiding it.
            switch (msg.what) {
                case 200:
                    String result = String.valueOf(msg.obj);
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        JSONObject json_result = jsonobject.getJSONObject("result");
                        boolean mstatus = json_result.getBoolean("status");
                        if (mstatus == true) {
                            // The authentication record replaces userInfoModel; only review status
                            // "2" moves on to the enterprise check, and any other status shows the
                            // verify-first dialog.
                            userInfoModel = JsonHelper.fromJsonToJava(json_result.getJSONObject("users_authentication"), UserInfoModel.class);
                            //审核状态为2时查询企业信息，否则提示认证
                            if (userInfoModel.getReview().equals("2")) {
                                List<String> params = new ArrayList<String>();
                                params.add("access_token:" + getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, params));
                            } else {
                                progressBar.setVisibility(View.GONE);
                                //提示弹窗
                                BaseDialog baseDialog = BaseDialogManager.getInstance(TrustvalueActivity.this);
                                baseDialog.setMessage("示例平台是实名制平台，请认证，谢谢！");
                                baseDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //跳转到认证界面
                                        Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                                        // The role is recovered from tvSend's label: the cargo
                                        // label gives cargo owner, the ship label gives ship
                                        // owner, and anything else gives an empty string.
                                        intent.putExtra("SHIPorGOODS",tvSend.getText().toString().equals("发布货盘")? "货主":(tvSend.getText().equals("船盘报空")? "船东":""));
                                        startActivity(intent);
                                    }
                                });
                                baseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                baseDialog.show();
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            // The failure message is read from the top-level object, beside
                            // "result".
                            Toast.makeText(getApplicationContext(), jsonobject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                case 600:
                    // Code 600 hides the spinner and shows the timeout toast, which ends the chain
                    // here.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 企业认证
     */
    Handler authCompanyHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handles the enterprise-info reply, the second step of the send chain.
            switch (msg.what) {
                case 200:
                    String result = String.valueOf(msg.obj);
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        JSONObject json_result = jsonobject.getJSONObject("result");
                        Boolean mstatus = json_result.getBoolean("status");
                        if (mstatus == true) {
                            // The enterprise record replaces userInfoModel; review "2" goes
                            // straight to a publish screen, and any other status falls back to
                            // asking whether the user has joined an enterprise.
                            userInfoModel = JsonHelper.fromJsonToJava(json_result.getJSONObject("enterprise"), UserInfoModel.class);
                            if (userInfoModel.getReview().equals("2")) {
                                progressBar.setVisibility(View.GONE);
                                // The ship label opens the ship list with where=boat and the cargo
                                // label opens the add-goods screen; any other label hides the
                                // spinner without navigating.
                                if (tvSend.getText().toString().equals("船盘报空")){
                                    Intent intent = new Intent(TrustvalueActivity.this,MyAllShipActivity.class);
                                    intent.putExtra("where","boat");
                                    startActivity(intent);//发布船仓页面
                                }else if (tvSend.getText().equals("发布货盘")){
                                    Intent intent = new Intent(TrustvalueActivity.this,AddGoodActivity.class);
                                    startActivity(intent);//发布货盘页面
                                }
                            } else {
                                List<String> param = new ArrayList<String>();
                                param.add("access_token:" + getAccessToken());
                                // The spinner stays visible while this last request runs;
                                // joinAuthHand hides it on every path it handles.
                                ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth, param));
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), jsonobject.getString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                case 600:
                    // A timeout at this step hides the spinner and stops the chain before the join
                    // check.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 用户是否加入企业
     */
    Handler joinAuthHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String result = String.valueOf(msg.obj);
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        JSONObject json_result = jsonobject.getJSONObject("result");
                        Boolean mstatus = json_result.getBoolean("status");
                        if (mstatus == true) {
                            // Passing depends on the exact text of the message, not only on the
                            // status flag; a true status with any other message shows the
                            // verify-first dialog.
                            if (json_result.getString("msg").equals("已通过")) {
                                progressBar.setVisibility(View.GONE);
                                // Routing matches authCompanyHand: the ship label opens the ship
                                // list, the cargo label opens add-goods, and any other label only
                                // hides the spinner.
                                if (tvSend.getText().toString().equals("船盘报空")){
                                    Intent intent = new Intent(TrustvalueActivity.this,MyAllShipActivity.class);
                                    intent.putExtra("where","boat");
                                    startActivity(intent);//发布船仓页面
                                }else if (tvSend.getText().equals("发布货盘")){
                                    Intent intent = new Intent(TrustvalueActivity.this,AddGoodActivity.class);
                                    startActivity(intent);//发布货盘页面
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                                //提示弹窗
                                BaseDialog baseDialog = BaseDialogManager.getInstance(TrustvalueActivity.this);
                                baseDialog.setMessage("示例平台是实名制平台，请认证，谢谢！");
                                // The dialog is the same as in authHand apart from the positive
                                // button's label; both pass the role derived from tvSend.
                                baseDialog.setPositiveButton("认证", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //跳转到认证界面
                                        Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
                                        intent.putExtra("SHIPorGOODS",tvSend.getText().toString().equals("发布货盘")? "货主":(tvSend.getText().equals("船盘报空")? "船东":""));
                                        startActivity(intent);
                                    }
                                });
                                baseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                baseDialog.show();


                            }

                        } else {
                            // A false status hides the spinner and shows the top-level message,
                            // ending the chain.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), jsonobject.getString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                // Code 600 hides the spinner and shows the timeout toast.
                case 600:
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
