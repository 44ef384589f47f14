/*
 * Shows the signed-in user's verification screen. Each onResume reloads the profile saved under
 * the stored id, then fills in the avatar, name and role, and shows either the company or the ship
 * verification row. It then posts a request carrying the access token to a thread pool;
 * HttpPostThread reports back through the authhand Handler, which reads the JSON and sets the text
 * and icon for real-name, company and ship verification. init runs in onCreate before onResume, so
 * every view field is set before onResume or the handler reads it. Clicking a row opens the
 * matching verification screen or the phone dialer.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.model.AuthStatusModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AsynImageLoader;
import com.example.chemicaltransportation.utils.AuthStatusUtil;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.CircleImageView;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/****************************************************
 功能说明:用户资料认证
 ****************************************************/
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener
{
    private TextView myname;//昵称
    private TextView identity;//身份
    private CircleImageView userimg;//用户头图
    private RelativeLayout userNameAuth;//实名认证
    /**
     * Icon beside the real-name result text; the handler sets its background to the finished or
     * unfinished drawable.
     */
    private ImageView usernameAuthResultPic;
    private TextView usernameAuthResult;
    private RelativeLayout companyAuth;//公司认证
    private TextView companyAuthResult;
    private ImageView companyAuthResultPic;
    private RelativeLayout shipAuth;//船舶认证
    private TextView shipAuthResult;
    private ImageView shipAuthResultPic;
    private TextView telPhoneCall;//电话拨打
    /**
     * Loaded again on every onResume; onClick later reads its id for the real-name screen.
     */
    private UserInfoModel userInfoModel;//用户数据
    private String uid;//用户id
    private HeadTitle headTitle;
    /**
     * Replaced on each successful status response; a null parse result leaves the previous value
     * in place.
     */
    private  AuthStatusModel authStatusModel;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_authentication);
        init();
    }

    @Override
    protected void onResume() {
        // This reload runs on every return to the screen, so edits made in UserInfoActivity
        // (opened from the title's right text) appear without recreating the activity.
        UserInfoDatabase userInfoDatabase=new UserInfoDatabase(this);
        uid=new LocalData().GetStringData(this,"id");
        userInfoModel=userInfoDatabase.Get(uid);

        // Values shorter than two characters count as having no avatar; for example, an empty
        // string goes to the sex check below, where "2" picks the girl picture and any other value
        // picks the default user picture.
        boolean flag=userInfoModel.getHeadimgurl().length()<2?false:true;
        if (flag)
        {
            //头图处理
            AsynImageLoader asynImageLoader=new AsynImageLoader();
            // Loads asynchronously and uses R.drawable.user as the fallback image.
            asynImageLoader.showImageAsyn(userimg,userInfoModel.getHeadimgurl(),R.drawable.user);
        }else
        {
            //没有头图，默认提示
            if (userInfoModel.getSex().equals("2"))
            {
                //女
                userimg.setImageResource(R.drawable.girl_l);
            }else
            {
                //男
                userimg.setImageResource(R.drawable.user);
            }
        }

        myname.setText(userInfoModel.getUsername());
        //身份
        Log.d("authenticationActivity","用户角色："+userInfoModel.getBussiness_type());
        BusinessTypeDatabase businessTypeDatabase=new BusinessTypeDatabase(getApplicationContext());
        // The role name comes from the local business-type table, keyed by the user's type. If
        // there is no entry, the visitor text is shown and both rows keep their layout-defined
        // visibility.
        if (businessTypeDatabase.Get(userInfoModel.getBussiness_type())!=null)
        {
            String buseness_mode=businessTypeDatabase.Get(userInfoModel.getBussiness_type()).getName();
            identity.setText(buseness_mode);
            // This is an exact string match on the stored role name. INVISIBLE hides the other row
            // but keeps its space in the layout.
            if ("船东".equals(buseness_mode))
            {
                //船舶认证
                companyAuth.setVisibility(View.INVISIBLE);
                shipAuth.setVisibility(View.VISIBLE);
            }else
            {
                //公司认证
                companyAuth.setVisibility(View.VISIBLE);
                shipAuth.setVisibility(View.INVISIBLE);
            }
        }else
        {
            identity.setText("游客");
        }

        //获取所有认证状态
        getAuthStatus();
        super.onResume();
    }

    /**
     * 功能说明:组件初始化
     */
    private  void init()
    {
        myname=findViewById(R.id.myname);
        identity=findViewById(R.id.identity);
        userimg=findViewById(R.id.userimg);
        usernameAuthResult=findViewById(R.id.usernameAuthResult);
        usernameAuthResultPic=findViewById(R.id.usernameAuthResultPic);
        userNameAuth=findViewById(R.id.userNameAuth);
        // Every row that is clickable here routes to the shared onClick below, which switches on
        // the view id.
        userNameAuth.setOnClickListener(this);

        companyAuth=findViewById(R.id.companyAuth);
        companyAuth.setOnClickListener(this);

        shipAuth=findViewById(R.id.shipAuth);
        shipAuth.setOnClickListener(this);
        headTitle=findViewById(R.id.headTitle);
        headTitle.clearBackEvent();
        //设置标题事件
        headTitle.getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        //修改信息
        headTitle.getRightTextView().setVisibility(View.VISIBLE);
        headTitle.getRightTextView().setText(R.string.updateInfo);
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opens profile editing; because onResume reloads the profile, changes show when
                // the user comes back here.
                Intent intent=new Intent(getBaseContext(),UserInfoActivity.class);
                startActivity(intent);
            }
        });

        companyAuthResult=findViewById(R.id.companyAuthResult);
        companyAuthResultPic=findViewById(R.id.companyAuthResultPic);

        shipAuthResult=findViewById(R.id.shipAuthResult);
        shipAuthResultPic=findViewById(R.id.shipAuthResultPic);

        telPhoneCall=findViewById(R.id.telPhoneCall);
        telPhoneCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        // Only the four ids registered in init reach this switch, so there is no default branch.
        switch (v.getId())
        {
            case  R.id.userNameAuth:
                //实名认证
                intent =new Intent(getApplicationContext(), UserAuthActivity.class);
                // Passes the id from the model loaded in onResume, so onResume must have run
                // before any click.
                intent.putExtra("id",userInfoModel.getId());
                startActivity(intent);
                break;
            case  R.id.companyAuth:
                //公司认证
                 startActivity(new Intent(getApplicationContext(),CompanyAuthActivity.class));
                break;
            case  R.id.shipAuth:
                //船舶认证
                startActivity(new Intent(getApplicationContext(),ShipAuthActivity.class));
                break;
            case  R.id.telPhoneCall:
                //电话拨打
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
                startActivity(intent);
                break;

        }
    }

    /**
     * 功能说明:获取所有认证状态
     */
    private  void  getAuthStatus()
    {
        // Parameters are "name:value" strings, and only the access token is sent.
        List<String> someParas = new ArrayList<>();
        someParas.add("access_token:"+getAccessToken());
        // The network call runs off the main thread; the result comes back as a Message to
        // authhand.
        ThreadPoolUtils.execute(new HttpPostThread(authhand, APIAdress.UserClass, APIAdress.getUserAllAuthStatusMethod, someParas));
    }
    /**
    * 功能说明:认证状态
    */
    Handler authhand=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What code 200 carries the response text in msg.obj, and 600 shows the shared
            // network-error feedback. Any other code is ignored.
            if (msg.what == 200)
            {
                Log.d("获得用户状态","获得其他用户状态");
                String json = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject result = jsonObject.getJSONObject("result");
                    // The expected shape is {"result":{"status":bool,"auth":{...}}}. When status
                    // is false, the error text is read from the top-level "msg", not from result.
                    boolean status = result.getBoolean("status");
                    if (status)
                    {
                        JSONObject infoJson = result.getJSONObject("auth");
                        authStatusModel= JsonHelper.fromJsonToJava(infoJson, AuthStatusModel.class);
                        // If conversion yields null, none of the three rows is updated.
                        if (authStatusModel!=null)
                        {
                            //未知状态按未完成显示
                            int usernameResult=-1,companyResult=-1,shipResult=-1;
                            //实名认证
                            usernameAuthResult.setText(AuthStatusUtil.getStatus(authStatusModel.getU_review()));
                            // Review codes are remapped as "0"→1, "1"→2, "2"→0, "3"→3, and only 0
                            // counts as complete. For example, u_review "2" gives 0 and the
                            // finished icon, while "1" gives 2 and the unfinished icon. The text
                            // above comes separately from AuthStatusUtil.getStatus.
                            switch (authStatusModel.getU_review())
                            {
                                case  "0":
                                    usernameResult=1;
                                    break;
                                case  "1":
                                    usernameResult=2;
                                    break;
                                case  "2":
                                    usernameResult=0;
                                    break;
                                case  "3":
                                    usernameResult=3;
                                    break;
                            }

                            // Uses setBackgroundResource, not setImageResource, so the state
                            // drawable is shown as the view background.
                            if (usernameResult==0)
                            {
                                  usernameAuthResultPic.setBackgroundResource(R.drawable.authfinish);//审核完成
                            }else
                            {
                                usernameAuthResultPic.setBackgroundResource(R.drawable.authunfinish);//审核中
                            }

                            //公司认证
                            companyAuthResult.setText(AuthStatusUtil.getStatus(authStatusModel.getE_review()));
                            // Uses the same code mapping as real-name verification: only e_review
                            // "2" gives the finished icon.
                            switch (authStatusModel.getE_review())
                            {
                                case  "0":
                                    companyResult=1;
                                    break;
                                case  "1":
                                    companyResult=2;
                                    break;
                                case  "2":
                                    companyResult=0;
                                    break;
                                case  "3":
                                    companyResult=3;
                                    break;
                            }

                            if (companyResult==0)
                            {
                                companyAuthResultPic.setBackgroundResource(R.drawable.authfinish);//审核完成
                            }else
                            {
                                companyAuthResultPic.setBackgroundResource(R.drawable.authunfinish);//审核中
                            }

                            //船舶认证
                            shipAuthResult.setText(AuthStatusUtil.getStatus(authStatusModel.getS_review()));
                            // Uses the same mapping again. It still runs when the ship row is
                            // invisible, so the row is up to date if the role changes.
                            switch (authStatusModel.getS_review())
                            {
                                case  "0":
                                    shipResult=1;
                                    break;
                                case  "1":
                                    shipResult=2;
                                    break;
                                case  "2":
                                    shipResult=0;
                                    break;
                                case  "3":
                                    shipResult=3;
                                    break;
                            }

                            if (shipResult==0)
                            {
                                shipAuthResultPic.setBackgroundResource(R.drawable.authfinish);//审核完成
                            }else
                            {
                                shipAuthResultPic.setBackgroundResource(R.drawable.authunfinish);//审核中
                            }

                        }
                    } else {
                        // A missing "msg" key throws JSONException and lands in the catch below,
                        // so no toast appears.
                        String errormsg = jsonObject.getString("msg");
                        Toast.makeText(getApplicationContext(), errormsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; all views keep whatever they showed before.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 600)
            {
                // netError comes from BaseActivity and handles the failed-request case reported by
                // HttpPostThread.
                netError();
            }
        }
    };
}
