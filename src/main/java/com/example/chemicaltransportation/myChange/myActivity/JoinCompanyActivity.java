/*
 * Screen where a user joins a company by phone number. onCreate binds the views and posts the
 * access token to the join-status endpoint, and authHand fills the form and status text from the
 * reply's result.msg. Typing a valid mobile number fetches the matching company name into
 * textCompanyName through companyHand. The submit button calls onViewClicked, which validates the
 * form, disables itself and posts the join request; submithand re-enables the button and closes
 * the screen on success. The three handlers are created with the activity on the main thread, so
 * their UI updates run there while the requests are handed to ThreadPoolUtils.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinCompanyActivity extends BaseActivity{

    EditText textPhone;
    TextView textCompanyName;
    Button submit;
    TextView tv;
    private UserInfoModel userInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_company);
        // Must follow setContentView so the bound fields are non-null before the text watcher is
        // attached below.
        ButterKnife.bind(this);

        textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Each time the text passes isMobile, a company lookup is
                // posted. Text that fails the check warns only at 11 or more characters: five
                // typed digits stay silent, while a malformed 12-character string shows the toast.
                if(StringHelper.isMobile(textPhone.getText().toString())){
                    List<String> params = new ArrayList<>();
                    params.add("mobile:"+ textPhone.getText().toString());
                    ThreadPoolUtils.execute(new HttpPostThread(companyHand,APIAdress.AuthClass,APIAdress.CompanyName, params));
                }else if(textPhone.getText().toString().length()>=11){
                    Toast.makeText(getApplicationContext(),"\"手机号码\"格式不正确!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The join status is requested at once, before any input, so its reply can overwrite what
        // the user has already typed.
        List<String> paramList = new ArrayList<>();
        paramList.add("access_token:"+getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(authHand,APIAdress.EnterpriseClass,APIAdress.JoinAuth, paramList));

    }

    /**
     * 验证是否加入了企业（手机号码，公司名称）
     */
    Handler authHand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 200 carries the reply body in obj, 600 shows a timeout toast, and any other
            // code is ignored.
            if(msg.what==200){
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    // A true status plus one of four msg values picks the screen state. The first
                    // two hide submit and lock the phone field, and the third shows submit and
                    // unlocks it. The fourth only shows submit and the prompt without filling the
                    // fields. Any other msg leaves the view unchanged.
                    if(jsonResult.getBoolean("status")){

                        // The model is parsed before msg is checked, so a true status without a
                        // data object throws and the whole reply is only logged.
                        userInfoModel = JsonHelper.fromJsonToJava(jsonResult.getJSONObject("data"),UserInfoModel.class);

                        String companyName = userInfoModel.getEnterprise();
                        String mobile = userInfoModel.getMobile();

                        if(jsonResult.getString("msg").equals("已通过")){//已是企业成员
                            submit.setVisibility(View.GONE);
                            // Setting the text fires the watcher on textPhone, so a stored number
                            // that passes isMobile also triggers a company-name lookup.
                            textPhone.setText(mobile);
                            textCompanyName.setText(companyName);
                            tv.setText("您已是该企业成员!");
                            textPhone.setEnabled(false);
                        }else if(jsonResult.getString("msg").equals("待审核")){//已提交申请,请等待管理员审核!
                            submit.setVisibility(View.GONE);
                            textPhone.setText(mobile);
                            textCompanyName.setText(companyName);
                            tv.setText("您已提交申请,请等待管理员审核!");
                            textPhone.setEnabled(false);
                        }else if(jsonResult.getString("msg").equals("已驳回")){//您的申请已被管理员驳回,请联系管理员!
                            submit.setVisibility(View.VISIBLE);
                            textPhone.setText(mobile);
                            textCompanyName.setText(companyName);
                            tv.setText("您的申请已被管理员驳回,请联系管理员!");
                            textPhone.setEnabled(true);
                        }else if(jsonResult.getString("msg").equals("未认证")){//请加入企业后进行操作!
                            submit.setVisibility(View.VISIBLE);
                            tv.setText("示例平台是实名制平台,请加入企业后进行操作!");
                        }
                    }else{
                        // This message comes from result, like the branches above. A reply
                        // without a msg in result throws and is only logged.
                        Toast.makeText(getApplicationContext(),jsonResult.getString("msg"),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(msg.what==600){
                Toast.makeText(getApplicationContext(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 提交数据
     */
    Handler submithand = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // The button is re-enabled on every outcome, including parse failures and unhandled
            // codes, which undoes the disable in onViewClicked.
            if(msg.what==200){
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    if(jsonResult.getBoolean("status")){
                        // finish only schedules the close, so the toast below still shows the
                        // server's msg on success as well as on failure.
                        JoinCompanyActivity.this.finish();
                    }
                    Toast.makeText(getApplicationContext(),jsonResult.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(msg.what==600){
                netError();
            }
            submit.setEnabled(true);
            super.handleMessage(msg);
        }
    };

    /**
     * 根据手机号码获得该用户假如的公司名称
     */
    Handler companyHand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==200){
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    if(jsonResult.getBoolean("status")){
                        // data is read as a plain string and shown as sent. A false status leaves
                        // any earlier name in place.
                        String data = jsonResult.getString("data");
                        textCompanyName.setText(data);
                    }else{
                        Toast.makeText(getApplicationContext(),jsonResult.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if(msg.what==600){
                netError();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Push registration repeats on every resume, after super.onResume, and passes the application
     * context rather than the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 注册 PushService
        PushManager.getInstance().initialize(JoinCompanyActivity.this.getApplicationContext(), DemoPushService.class);

        // 注册 IntentService
        PushManager.getInstance().registerPushIntentService(JoinCompanyActivity.this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, malformed phone, then empty
     * company name. For example, a blank phone field shows only the empty warning, never the
     * format one.
     */
    public void onViewClicked() {
        if(StringHelper.IsEmpty(textPhone.getText().toString())){
            Toast.makeText(getApplicationContext(),"\"手机号码\"不能为空!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!StringHelper.isMobile(textPhone.getText().toString())){
            Toast.makeText(getApplicationContext(),"\"手机号码\"格式不正确!",Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringHelper.IsEmpty(textCompanyName.getText().toString())){
            Toast.makeText(getApplicationContext(),"\"公司名称\"不能为空!",Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> paramList = new ArrayList<>();
        paramList.add("access_token:"+getAccessToken());
        paramList.add("mobilephone:"+textPhone.getText().toString());
        paramList.add("enterprisename:"+textCompanyName.getText().toString());
        // Disabled before posting so a second tap cannot send a duplicate request; submithand
        // turns it back on.
        submit.setEnabled(false);
        ThreadPoolUtils.execute(new HttpPostThread(submithand,APIAdress.EnterpriseClass,APIAdress.JoinCompany, paramList));
    }
}
