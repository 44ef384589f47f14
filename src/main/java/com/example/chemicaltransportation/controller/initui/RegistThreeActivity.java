/*
 * Third registration step. On creation it requests the business-type list through an HTTP GET on
 * the thread pool. identityHand receives the reply on the main thread, parses it and stores any
 * unseen entries in BusinessTypeDatabase. Checking one of the two radio buttons sets
 * BussinessTypeValue and turns the confirm button blue. Confirm asks for a second confirmation in
 * a dialog, then POSTs the phone and password carried in the intent from the previous step,
 * together with the chosen type. regHand handles the registration reply.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.ActivityApplication;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.model.BusinessTypeModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpGetThread;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.example.chemicaltransportation.utils.ToastShow;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistThreeActivity extends BaseActivity {
    private RadioButton chuanzhu, huozhu;
    private RadioGroup businessTypeGroup;
    private Button confirmAndLogin;
    private String telphone, password;
    private LinearLayout allPage;

    /**
     * Fills the local business-type table. Messages with what 200 carry the response body in obj,
     * and 600 goes to netError(). Only a true "status" leads to any database writes.
     */
    Handler identityHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(resultInfo);
                    JSONObject result = object.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        // "list" is read as the text of a JSON object, not as an array, so
                        // resolveString splits it by hand instead of using a JSON parser.
                        List<BusinessTypeModel> businessTypeModelList = resolveString(result.getString("list"));
                        if (businessTypeModelList.size() > 0) {
                            BusinessTypeDatabase businessTypeDatabase = new BusinessTypeDatabase(getApplicationContext());
                            for (int i = 0; i < businessTypeModelList.size(); i++) {
                                // Ids already stored are skipped, so running this screen again
                                // does not insert duplicate rows.
                                if(businessTypeDatabase.Exist(businessTypeModelList.get(i).getId()) == false) {
                                    businessTypeDatabase.Insert(businessTypeModelList.get(i).getId(), businessTypeModelList.get(i).getName());
                                }
                            }
                        }
                    }else{
                        new ToastShow().longshow(getApplicationContext(),"获取身份失败！");
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged: no toast is shown, and the table keeps
                    // whatever it held before.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
        //解析数据
        private List<BusinessTypeModel> resolveString(String jsonString){
            List<BusinessTypeModel> items = new ArrayList<>();
            if(jsonString.contains("{")){
                jsonString = jsonString.substring(1,jsonString.length() - 1);
                if(jsonString.length() > 0){
                    String[] strings = jsonString.split(",");
                    for(int i = 0;i<strings.length;i++){
                        BusinessTypeModel item = new BusinessTypeModel();
                        String[] strs = strings[i].split(":");
                        item.setId(strs[0].substring(1,strs[0].length() - 1));
                        item.setName(strs[1].substring(1,strs[1].length() - 1));
                        items.add(item);
                    }
                }
            }
            return items;
        }
    };

    /**
     * Handles 200 and 600. On success every screen tracked by ScreenManager is popped, closing the
     * registration flow.
     */
    Handler regHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(resultInfo);
                    JSONObject result = object.getJSONObject("result");
                    // A false status and any parse failure below both end with the same failure
                    // toast. The screen then stays open so the user can retry.
                    if (result.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(),"注册成功！",Toast.LENGTH_LONG).show();
                        ScreenManager.getScreenManager().popAllActivity();
                    }else{
                        new ToastShow().longshow(getApplicationContext(),"注册失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new ToastShow().longshow(getApplicationContext(),"注册失败！");
                } catch (Exception e) {
                    e.printStackTrace();
                    new ToastShow().longshow(getApplicationContext(),"注册失败！");
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_three);
        businessTypeGroup = findViewById(R.id.BusinessTypeGroup);
        confirmAndLogin = findViewById(R.id.confirmAndLogin);
        chuanzhu = findViewById(R.id.chuanzhu);
        huozhu = findViewById(R.id.huozhu);
        // The gray background is only a visual cue. The click listener still runs and does its own
        // check of BussinessTypeValue.
        confirmAndLogin.setBackgroundResource(R.drawable.etgray);
        // Registers this screen with ActivityApplication; onDestroy removes it again, so the two
        // calls must stay paired.
        ActivityApplication.getInstance().addActivity(this);
        // The identity request does not depend on telphone or password, so it can be sent before
        // they are read from the intent.
        getIdentity();
        Intent intent = this.getIntent();
        telphone = intent.getStringExtra("telphone");
        password = intent.getStringExtra("password");
        confirmAndLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is the field's default and means no radio button has been checked yet.
                if (BussinessTypeValue == 0) {
                    Toast.makeText(RegistThreeActivity.this, "\"身份\"至少选择一个！", Toast.LENGTH_SHORT).show();
                } else {
                    BaseDialog tB = BaseDialogManager.getInstance(RegistThreeActivity.this);
                    tB.setMessage("请再次确认您的身份，选择后不可修改！");
                    tB.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Parameters are "key:value" strings handed to HttpPostThread. The
                            // reply comes back to regHand, not to this listener.
                            List<String> params = new ArrayList<String>();
                            params.add("mobile:" + telphone);
                            params.add("password:" + password);
                            params.add("business_type:" + BussinessTypeValue);
                            params.add("client_id:appclient");
                            params.add("client_secret:appsecret");
                            params.add("source:1");
                            ThreadPoolUtils.execute(new HttpPostThread(regHand, APIAdress.AuthClass, APIAdress.RegisterMethod, params));
                            // The dialog closes as soon as the request is queued; success or
                            // failure is reported later by regHand.
                            dialog.dismiss();
                        }
                    });
                    tB.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    tB.show();
                }
            }
        });

        businessTypeGroup.setOnCheckedChangeListener(mChangeRadio);
        allPage = findViewById(R.id.allPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityApplication.getInstance().removeActivity(this);
    }

    /**
     * Holds 0 until a choice is made, then 1 for chuanzhu or 2 for huozhu. It is sent as
     * business_type.
     */
    private int BussinessTypeValue;
    //初始值为0
    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A checked id matching neither button leaves the value unchanged, but the confirm
            // button is still turned blue below.
            if(checkedId == chuanzhu.getId()){
                BussinessTypeValue = 1;
            }else if(checkedId == huozhu.getId()){
                BussinessTypeValue = 2;
            }
            confirmAndLogin.setBackgroundResource(R.drawable.etbluesmall);
        }
    };

    //获取身份列表
    private void getIdentity() {
        List<String> params = new ArrayList<String>();
        params.add("client_id:appclient");
        params.add("client_secret:appsecret");
        // Unlike the POST, HttpGetThread is also given nethand alongside identityHand.
        ThreadPoolUtils.execute(new HttpGetThread(identityHand,nethand, APIAdress.DataClass, APIAdress.GetBusinessTypeListMethod, params));
    }
}
