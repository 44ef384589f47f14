/*
 * Renders the "personal" tab: the user's name, phone, company, trust score and admin role, plus
 * rows that open related screens. Each onResume sends a token-authenticated request for enterprise
 * status to authCompanyHand. Depending on the review field, that handler either marks the
 * enterprise approved or asks joinAuthHand for join status, and both paths end by requesting user
 * info, which userhand writes into the views. The three handlers share the fields userInfoModel,
 * authState, shipORgoods and enterpriseApproved, and onViewClicked reads them to build intents.
 * View fields are bound in onCreateView and released in onDestroyView.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.SettingActivity;
import com.example.chemicaltransportation.controller.initui.UpdateActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;
import com.example.chemicaltransportation.controller.newframework.modules.mywallet.MyBankListActivity;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.AuthenticationActivity;
import com.example.chemicaltransportation.myChange.myActivity.HadOfferActivity;
import com.example.chemicaltransportation.myChange.myActivity.ManageActivity;
import com.example.chemicaltransportation.myChange.myActivity.TrustvalueActivity;
import com.example.chemicaltransportation.myChange.myActivity.UploadPDFActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound fields are valid only between onCreateView and onDestroyView. Outside that window, the
 * unbinder leaves them null.
 */
public class PersonalFragment extends Fragment {
    @BindView(R.id.first_name)
    TextView firstName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.llMyInformation)
    LinearLayout llMyInformation;
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.llAuthentication)
    LinearLayout llAuthentication;
    @BindView(R.id.llMyBoat)
    LinearLayout llMyBoat;
    @BindView(R.id.llBankCard)
    LinearLayout llBankCard;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.llManage)
    LinearLayout llManage;
    @BindView(R.id.llMyADD)
    LinearLayout llMyADD;
    @BindView(R.id.llMyADD2)
    LinearLayout llMyADD2;
    @BindView(R.id.llMyBoatPan)
    LinearLayout llMyBoatPan;
    @BindView(R.id.llTest)
    LinearLayout llTest;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    /**
     * This is the Unbinder returned by ButterKnife.bind in onCreateView. It must be unbound
     * exactly once, in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Holds whichever response was parsed last. authCompanyHand fills it from the enterprise
     * object, and userhand then overwrites it from the user object.
     */
    private UserInfoModel userInfoModel;
    /**
     * This is one of "0" to "3", copied from the user's review field. It stays null until a
     * user-info response with one of those values arrives, and it is passed unchanged to
     * AuthenticationActivity.
     */
    private String authState;
    /**
     * Set from the user's business type name and forwarded as "SHIPorGOODS" when the
     * authentication screen opens.
     */
    private String shipORgoods;
    /**
     * It becomes "1" once either enterprise or join authentication is reported as passed, and
     * nothing shown resets it. A view recreated later in the same fragment instance therefore
     * shows the boat rows immediately.
     */
    private String enterpriseApproved="0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_personal_fragment, container, false);
        // Must run before any bound field is used below, since it fills all eighteen view fields
        // and wires the click listeners.
        unbinder = ButterKnife.bind(this, view);



        LocalData localData=new LocalData();
        // The business type cached locally selects the initial row layout before the network
        // answer arrives. The server value later applied in userhand can override it.
        String type = localData.GetStringData(getActivity(),"bussiness_type");
        // Only "1" and "2" are handled. Any other value leaves every row at the visibility set in
        // the layout.
        if (type.equals("1")){
            //船
            if (enterpriseApproved.equals("1")){
                llMyBoat.setVisibility(View.VISIBLE);
                llMyBoatPan.setVisibility(View.VISIBLE);
            }else {
                llMyBoat.setVisibility(View.GONE);
                llMyBoatPan.setVisibility(View.GONE);
            }

            // Ship accounts see the offers row (llMyADD2) instead of the cargo-source row.
            llMyADD.setVisibility(View.GONE);
            llMyADD2.setVisibility(View.VISIBLE);

        }else if (type.equals("2")){
            //货
            llMyBoat.setVisibility(View.GONE);
            llMyBoatPan.setVisibility(View.GONE);
            // Cargo accounts get the reverse: cargo sources shown, and boat and offer rows hidden.
            llMyADD.setVisibility(View.VISIBLE);
            llMyADD2.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        // The request is repeated on every resume, so returning from the authentication or
        // settings screens refreshes the status shown.
        super.onResume();
        Log.e("onResume", "111");
            List<String> list=new ArrayList<>();
            // The header is written as "name:value". A new token is built for each call because it
            // embeds the current timestamp.
            list.add("access_token:"+getAccessToken());
            // This starts the chain enterprise info → (join status) → user info, which runs on the
            // pool and reports back through authCompanyHand.
            ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod,list));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references and listeners. Handlers that fire after this point find
        // null view fields, and their catch blocks absorb the resulting exception.
        unbinder.unbind();
    }

    /**
     * All three permissions must be granted before the authentication screen is opened from tvGo.
     */
    String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @OnClick({R.id.tvGo,R.id.llMyInformation,R.id.tvScore, R.id.llAuthentication, R.id.llMyBoat, R.id.llBankCard, R.id.llSet, R.id.llManage,
            R.id.llMyADD,R.id.llMyADD2,R.id.llMyBoatPan,R.id.llTest,R.id.llMenu})
    public void onViewClicked(View view) {
        // Each case builds its own intent. An id with no case leaves it null and nothing starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvScore://信任值说明页
                intent = new Intent(getContext(), TrustvalueActivity.class);
                // The extra carries tvGo's current caption, which is the authentication status
                // text set by the handlers, not the score.
                intent.putExtra("what",tvGo.getText().toString());
                startActivity(intent);
                break;
            case R.id.tvGo://认证
                // If any of the three permissions is missing, this tap only requests them with
                // PERMISSION_REQUEST_CODE, and the screen is not opened in the same tap.
                if (!PermissionUtils.checkPermissionsGroup(getContext(), permission)) {
                    PermissionUtils.requestPermissions(getActivity(), permission,
                            PERMISSION_REQUEST_CODE);
                } else {
                    //已授权，
                    //做对应操作
                    intent = new Intent(getContext(), AuthenticationActivity.class);
                    // trim removes padding around the role label. For a non-admin the label is set
                    // to "" by userhand, so an empty string is sent.
                    intent.putExtra("identity", tvIdentity.getText().toString().trim());
                    // This may still be null if no user-info response has arrived yet, or if
                    // review held a value outside "0" to "3".
                    intent.putExtra("authState", authState);
                    intent.putExtra("name", tvName.getText().toString());
                    intent.putExtra("phone", tvNumber.getText().toString());
                    intent.putExtra("company", tvCompany.getText().toString());
                    intent.putExtra("SHIPorGOODS",shipORgoods);
                    startActivity(intent);

                }
                break;
            case R.id.llManage://企业管理员
                intent = new Intent(getContext(), ManageActivity.class);
                // A fresh token is passed so the management screen can make its own authenticated
                // calls.
                intent.putExtra("access_token",getAccessToken());
                startActivity(intent);
                break;


            case R.id.llSet://设置
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.llMyADD://我的货源
                intent = new Intent(getContext(), AddGoodActivity.class);
                // AddGoodActivity receives type "000" to open it in the user's own-sources mode.
                intent.putExtra("type", "000");
                startActivity(intent);
                break;
                //我的报盘
            case R.id.llMyADD2:

                intent = new Intent(getContext(), HadOfferActivity.class);
                startActivity(intent);
                break;
            case R.id.llBankCard://银行卡信息
                intent = new Intent(getContext(), MyBankListActivity.class);
                startActivity(intent);
                break;

            //船舶
            case R.id.llMyBoat:
                intent = new Intent(getContext(), MyAllShipActivity.class);
                // MyAllShipActivity is shared by two rows, and the "where" extra ("boat" or "pan")
                // tells it which list to show.
                intent.putExtra("where","boat");
                startActivity(intent);
                break;

            case R.id.llMyBoatPan:
                intent = new Intent(getContext(), MyAllShipActivity.class);
                intent.putExtra("where","pan");
                startActivity(intent);
                break;
            case R.id.llTest:
                intent=new Intent(getContext(),UploadPDFActivity.class);
                startActivity(intent);
                break;

            case R.id.llMenu:
               intent=new Intent(getContext(),UpdateActivity.class);
               startActivity(intent);
               break;
        }
    }

    /**
     * Request code passed with the permission request from the tvGo case.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    @SuppressLint("HandlerLeak")
    Handler userhand = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A message with what 200 carries the response body as text in obj. It is parsed
                // as {"result":{"status":..,"user":{..}}}.
                case 200:
                    String result = String.valueOf(msg.obj);
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject resultJSON = jsonObject.getJSONObject("result");
                        // getBoolean throws if the key is missing, which skips to the catch, so no
                        // views are updated.
                        Boolean statusBOL = resultJSON.getBoolean("status");
                        if (statusBOL){
                            userInfoModel = JsonHelper.fromJsonToJava(resultJSON.getJSONObject("user"), UserInfoModel.class);
                           if (userInfoModel!=null){

                               // An empty username shows the "not real-name verified" placeholder
                               // and leaves firstName unchanged. A null username takes the else
                               // branch.
                               if ("".equals(userInfoModel.getUsername())) {
                                   tvName.setText("未实名认证");
                               } else {
                                   tvName.setText(userInfoModel.getUsername());
                                   firstName.setText(userInfoModel.getUsername());

                               }
                               tvNumber.setText(userInfoModel.getMobile());
                               // The score is appended to a fixed label, for example a score of 85
                               // shows the label followed by "85".
                               tvScore.setText("信任值" + userInfoModel.getScore());
                               // The server sends "无" ("none") when no company is linked, and the
                               // view shows the unverified-enterprise text instead.
                               if (userInfoModel.getCompany().equals("无")) {
                                   tvCompany.setText("企业未认证");
                               } else {
                                   tvCompany.setText(userInfoModel.getCompany());
                               }

                               shipORgoods = userInfoModel.getBusiness_type_name();

                               BusinessTypeDatabase db=new BusinessTypeDatabase(getContext());
                               db.Get(userInfoModel.getBussiness_type());
                               // Only "1" shows the admin label and the management row. "0" and
                               // every other value hide them. A null value throws, and the catch
                               // below skips all later updates.
                               if (userInfoModel.getIs_admin().equals("0")){
                                   tvIdentity.setText("");
                                   llManage.setVisibility(View.GONE);
                               }else if (userInfoModel.getIs_admin().equals("1")){
                                   tvIdentity.setText("企业管理员");
                                   llManage.setVisibility(View.VISIBLE);
                               }else {
                                   tvIdentity.setText("");
                                   llManage.setVisibility(View.GONE);
                               }
                               // Repeats onCreateView's layout choice using the server's business
                               // type in place of the cached one. enterpriseApproved is current
                               // here because this handler runs only after the enterprise or join
                               // check.
                               if (userInfoModel.getBussiness_type().equals("1")){
                                   //船
                                   if (enterpriseApproved.equals("1")){
                                       llMyBoat.setVisibility(View.VISIBLE);
                                       llMyBoatPan.setVisibility(View.VISIBLE);
                                   }else {
                                       llMyBoat.setVisibility(View.GONE);
                                       llMyBoatPan.setVisibility(View.GONE);
                                   }

                                   llMyADD.setVisibility(View.GONE);
                                   llMyADD2.setVisibility(View.VISIBLE);

                               }else if (userInfoModel.getBussiness_type().equals("2")){
                                   //货
                                   llMyBoat.setVisibility(View.GONE);
                                   llMyBoatPan.setVisibility(View.GONE);
                                   llMyADD.setVisibility(View.VISIBLE);
                                   llMyADD2.setVisibility(View.GONE);
                               }
                               // Each known review value is copied into authState and keeps tvGo
                               // clickable. Any other value leaves both as they were.
                               switch (userInfoModel.getReview()) {
                                   case "0":
                                       tvGo.setEnabled(true);
                                       authState = "0";
                                       break;
                                   case "1":
                                       authState = "1";
                                       tvGo.setEnabled(true);
                                       break;
                                   case "2":
                                       authState = "2";
                                       tvGo.setEnabled(true);

                                       break;
                                   case "3":
                                       authState = "3";
                                       tvGo.setEnabled(true);

                                       break;
                               }
                           }

                        }else {
                            // A false status shows the top-level msg. If that key is absent,
                            // getString throws into the catch and no toast appears.
                            Toast.makeText(getContext(),jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A message with what 600 is treated as a request timeout. The null check avoids a
                // toast after the fragment is detached.
                case 600:
                    if (getContext() != null) {
                        Toast.makeText(getContext(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler authCompanyHand=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 200:
                    String result = String.valueOf(msg.obj);
                    Log.e("获取企业认证信息",result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject resultJSON = jsonObject.getJSONObject("result");
                        Boolean statusBOL = resultJSON.getBoolean("status");


                        if (statusBOL){
                            // The enterprise object is read into the same model class, so only its
                            // review field is used here before userhand replaces the model.
                            userInfoModel = JsonHelper.fromJsonToJava(resultJSON.getJSONObject("enterprise"), UserInfoModel.class);
                            // Review "2" means the enterprise is approved. This enables the boat
                            // rows and the flag at once, then fetches user info.
                            if (userInfoModel.getReview().equals("2")){
                                //企业认证已通过
                                tvGo.setText("企业认证通过");
                                llMyBoat.setVisibility(View.VISIBLE);
                                llMyBoatPan.setVisibility(View.VISIBLE);
                                enterpriseApproved="1";
                                List<String> list=new ArrayList<>();
                                list.add("access_token:"+getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod,list));
                            }else {
                               //加入企业认证
                                List<String> list=new ArrayList<>();
                                list.add("access_token:"+getAccessToken());
                                // Any other review value asks for the join-authentication status
                                // instead, which joinAuthHand handles.
                                ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth,list));
                            }
                        }else {
                            // A false status ends the chain here, so no user-info request is sent
                            // and the views keep their previous values.
                            Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 600:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler joinAuthHand=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 200:
                    String result = String.valueOf(msg.obj);
                    Log.e("获取加入企业认证信息",result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject resultJSON = jsonObject.getJSONObject("result");
                        Boolean statusBOL = resultJSON.getBoolean("status");
                        if (statusBOL){
                            // The outcome is read from result.msg as text and matched exactly
                            // against "已通过" ("passed"). Any other text counts as not passed.
                            String text=resultJSON.getString("msg");
                            if (text.equals("已通过")){
                                //加入企业认证已通过
                                tvGo.setText("加入企业认证通过");
                                llMyBoat.setVisibility(View.VISIBLE);
                                llMyBoatPan.setVisibility(View.VISIBLE);
                                // This sets the same flag as the enterprise-approval path, so
                                // later layout decisions show the boat rows.
                                enterpriseApproved="1";
                                List<String> list=new ArrayList<>();
                                list.add("access_token:"+getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod,list));
                            }else {
                                // The boat rows are hidden but enterpriseApproved is left as it
                                // was. The follow-up userhand response can therefore show them
                                // again if an earlier approval set the flag.
                                tvGo.setText("未认证");
                                //隐藏
                                llMyBoat.setVisibility(View.GONE);
                                llMyBoatPan.setVisibility(View.GONE);
                                List<String> list=new ArrayList<>();
                                list.add("access_token:"+getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, list));
                            }


                        }else {
                            Toast.makeText(getActivity(),jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 600:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * 获取access_token
     */
    protected String getAccessToken() {
        // Builds the token as encrypted padded id + encrypted timestamp + MD5 hash. All three
        // parts are recomputed on every call.
        LocalData localData = new LocalData();
        String userId = localData.GetStringData(getActivity(), "id");
        // ids shorter than 10 characters are padded with '*' and suffixed with "456" before encryption
        String padded = userId;
        // Ids of at most 9 characters are padded with '*' to length 10 and then get "456"
        // appended. For example, "123" becomes "123*******456" (13 characters). Ids of 10 or more
        // characters are used unchanged, with no suffix.
        if (userId.length() < 10) {
            int padCount = 10 - userId.length();
            String idWithStars = userId;
            for (int i = 0; i < padCount; i++) {
                idWithStars = idWithStars + "*";
            }
            padded = idWithStars + "456";
        }
        String result = null;
        String tokenResult = null, timeResult = null;
        // The same fixed key encrypts both the id and the timestamp below.
        Crypt crypt = new Crypt("CRYPTKEY");
        try {
            // If encryption throws, result stays null, and the concatenation at the end inserts
            // the text "null" in its place.
            result = crypt.encrypt(padded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp is in milliseconds since the epoch and is encrypted and also fed to the
        // hash, so both must use this one value.
        String timeStamp = System.currentTimeMillis() + "";
        try {
            timeResult = crypt.encrypt(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MD5 md5 = new MD5();
        // The hash covers the raw id, not the padded one, followed by the same timestamp and a
        // fixed suffix, so it matches the encrypted parts only when all three are built from this
        // one call.
        String hash = md5.GetMD5Code(userId + timeStamp + "TOKEN_SALT");

        // The parts are joined with no separators. The server must split them by their fixed
        // lengths.
        tokenResult = result + timeResult + hash;
        return tokenResult;
    }


}
