/*
 * Shows one cargo listing and uses btnOffer to quote, invite quotes or cancel a quote; phoneButton
 * passes the listing's phone number to ShowCallInfo. onCreate picks one of two sources: with a
 * "GT_cargo_id" extra, the CargoDetail reply in userhand fills the cargo fields later; otherwise
 * init fills them at once from intent extras. In both cases onCreate sends a CargoDetail request
 * and a GetEnterpriseInfoMethod request, whose Handler replies carry what 200 with the response
 * text in obj, and what 600 is shown as a timeout toast. authCompanyHand may chain a JoinAuth
 * request whose handler settles btnOffer's visibility. The fields type and cons_type, set in
 * onCreate or init, decide what onViewClicked does.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.InvitationActivity;
import com.example.chemicaltransportation.myChange.myActivity.OfferActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.UnitTool;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.first_name)
    TextView first_name;
    @BindView(R.id.txtGoodUserName)
    TextView txtGoodUserName;
    @BindView(R.id.identityDetail)
    TextView identityDetail;
    @BindView(R.id.phoneButton)
    ImageView phoneButton;
    @BindView(R.id.tvPriceType)
    TextView tvPriceType;
    @BindView(R.id.txtGoodName)
    TextView txtGoodName;
    @BindView(R.id.txtWeight)
    TextView txtWeight;
    @BindView(R.id.txtBeginPlace)
    TextView txtBeginPlace;
    @BindView(R.id.txtBeginDetailsPlace)
    TextView txtBeginDetailsPlace;
    @BindView(R.id.txtEndPlace)
    TextView txtEndPlace;
    @BindView(R.id.txtEndDetailsPlace)
    TextView txtEndDetailsPlace;
    @BindView(R.id.tvZHDataStart)
    TextView tvZHDataStart;
    @BindView(R.id.tvZHDataEnd)
    TextView tvZHDataEnd;
    @BindView(R.id.tvLoss)
    TextView tvLoss;
    @BindView(R.id.tvZhDays)
    TextView tvZhDays;
    @BindView(R.id.tvLateMoney)
    TextView tvLateMoney;
    @BindView(R.id.tvBond)
    TextView tvBond;
    @BindView(R.id.tvJSType)
    TextView tvJSType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvIncloud)
    TextView tvIncloud;
    @BindView(R.id.tvCKPrice)
    TextView tvCKPrice;
    @BindView(R.id.txtRemark)
    TextView txtRemark;
    @BindView(R.id.showRemark)
    LinearLayout showRemark;
    @BindView(R.id.btnOffer)
    Button btnOffer;
    @BindView(R.id.operationLinearlayout)
    LinearLayout operationLinearlayout;
    @BindView(R.id.tvXRZ)
    TextView tvXRZ;
    @BindView(R.id.tvKBTime)
    TextView tvKBTime;
    @BindView(R.id.tvGQTime)
    TextView tvGQTime;
    @BindView(R.id.tvQYJJ)
    TextView tvQYJJ;
    @BindView(R.id.tvMDJJ)
    TextView tvMDJJ;
    @BindView(R.id.tvDW)
    TextView tvDW;
    @BindView(R.id.llGQ)
    LinearLayout llGQ;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Each field in this group is copied from an intent extra by init. On the GT_cargo_id path
     * only type, cargo_id and cons_type are set in onCreate, and person_phone is set later by
     * userhand.
     */
    private String type;
    private String cargo_id;
    private String person_phone;
    private String cons_type;
    private String goods_name;
    private String goods_weight;
    private String goods_weight_num;
    private String b_port;
    private String e_port;
    private String b_time;
    private String e_time;
    private String goods_loss;
    private String goods_days;
    private String goods_demarrage;
    private String goods_bond;
    private String pay_type;
    private String freight;
    private String contain_price;
    private String a_cargo_price;
    private String remark;
    private String deliver_count;
    private String negotia;
    private String start;
    private String close;
    /**
     * Looked up by hand in onCreate rather than bound, and it must be assigned before init runs
     * because init writes to it.
     */
    private TextView tvtimes;
    /**
     * Non-null exactly when the activity was opened with GT_cargo_id. userhand checks it to decide
     * whether the reply should also fill the cargo fields.
     */
    private String gtCargoid;
    private String qy;
    private String dw;
    private String md;
    /**
     * Shared by userhand and authCompanyHand, each of which replaces it with its own reply object,
     * so it holds whichever of the two replies arrived last.
     */
    private UserInfoModel userInfoModel;
    /**
     * Handles the CancelOffer reply sent from either cancel dialog in onViewClicked. A true status
     * shows a success toast and closes the screen; a false one shows the server's msg. Other
     * message codes, including 600, pass through without a toast.
     */
    private Handler cancelHand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 200){
                String s = String.valueOf(msg.obj);
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject reslut = json.getJSONObject("result");
                    if(reslut.getBoolean("status")){
                        Toast.makeText(getApplicationContext(),"取消报价成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(getApplicationContext(),reslut.getString("msg"),Toast.LENGTH_SHORT).show();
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
     * Handles the CargoDetail reply sent from onCreate. On a true status the publisher's name,
     * trust score and enterprise always come from the reply's info object, so on the intent path
     * they replace what init showed for an offer. The cargo fields are filled here only on the
     * GT_cargo_id path, where init never ran.
     */
    Handler userhand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 200){
                String s = String.valueOf(msg.obj);
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject reslut = json.getJSONObject("result");
                    if(reslut.getBoolean("status")){
                        // The info object is mapped onto UserInfoModel; a null result skips every
                        // view update without a toast.
                        userInfoModel = JsonHelper.fromJsonToJava(reslut.getJSONObject("info"),UserInfoModel.class);
                        if(userInfoModel != null){
                            first_name.setText(userInfoModel.getUsername());
                            txtGoodUserName.setText(userInfoModel.getUsername());
                            tvXRZ.setText("信任值"+userInfoModel.getScore());
                            identityDetail.setText(userInfoModel.getEnterprise());
                            if(gtCargoid!=null){
                                // Replaces the number that phoneButton passes to ShowCallInfo; on
                                // this path it stays null until this reply lands.
                                person_phone = userInfoModel.getMobile();
                                tvQYJJ.setText(userInfoModel.getB_hand_type());
                                tvMDJJ.setText(userInfoModel.getE_hand_type());
                                txtWeight.setText(goods_weight + "吨  ±" + goods_weight_num + "%");
                                txtWeight.setText(userInfoModel.getWeight() + "吨  ±" + userInfoModel.getWeight_num() + "%");
                                txtBeginPlace.setText(userInfoModel.getB_port());
                                txtEndPlace.setText(userInfoModel.getE_port());
                                tvLoss.setText(userInfoModel.getLoss());
                                tvJSType.setText(userInfoModel.getPay_type_name());
                                tvZhDays.setText(userInfoModel.getDock_day());
                                tvLateMoney.setText(userInfoModel.getDemurrage());
                                tvDW.setText(userInfoModel.getDemurrage_unit());
                                tvPayType.setText(userInfoModel.getFreight_show());
                                tvIncloud.setText(userInfoModel.getContain_price());
                                txtGoodName.setText(userInfoModel.getCargo_type());
                                tvCKPrice.setText(userInfoModel.getA_cargo_price());
                                tvGQTime.setText(UnitTool.timedate(userInfoModel.getValid_time()));
                                txtRemark.setText(userInfoModel.getRemark());
                                tvZHDataStart.setText(UnitTool.formatTime(userInfoModel.getB_time(),"yyyy-MM-dd"));
                                tvZHDataEnd.setText("  至  "+UnitTool.formatTime(userInfoModel.getE_time(),"yyyy-MM-dd"));
                                // Only the label follows the reply's cons_type; the cons_type
                                // field that onViewClicked reads keeps the "0" set in onCreate. A
                                // value other than "0" or "1" leaves the layout's text in place.
                                if(userInfoModel.getCons_type().equals("0")){
                                    tvPriceType.setText("指定询价");
                                }else if(userInfoModel.getCons_type().equals("1")){
                                    tvPriceType.setText("公开询价");
                                }
                                // Same mapping init uses for goods_bond: "0" and "1" pick the two
                                // labels, and any other value leaves the view unchanged.
                                if(userInfoModel.getBond().equals("0")){
                                    tvBond.setText("无需支付");
                                }else if(userInfoModel.getBond().equals("1")){
                                    tvBond.setText("双方支付");
                                }
                                tvtimes.setText("累计发货"+userInfoModel.getDeliver_count()+"次/本单洽谈"+userInfoModel.getNegotia()+"次");
                            }
                        }
                    }else {
                        Toast.makeText(getApplicationContext(),reslut.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(msg.what==600){
                Toast.makeText(getApplicationContext(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the GetEnterpriseInfoMethod reply. A review value of "2" shows btnOffer at once, and
     * any other value asks JoinAuth before deciding. The progress bar is hidden only on these
     * success paths and on a failed status. On a parse error or a 600 timeout it keeps spinning and
     * btnOffer keeps its layout visibility.
     */
    Handler authCompanyHand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 200){
                String s = String.valueOf(msg.obj);
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject reslut = json.getJSONObject("result");
                    if(reslut.getBoolean("status")){
                        // This handler maps the reply's enterprise object, not info, and the
                        // result overwrites any model userhand stored earlier.
                        userInfoModel = JsonHelper.fromJsonToJava(reslut.getJSONObject("enterprise"),UserInfoModel.class);
                        if(userInfoModel.getReview().equals("2")){
                            progressBar.setVisibility(View.GONE);
                            btnOffer.setVisibility(View.VISIBLE);
                        }else {
                            List<String> mList = new ArrayList<>();
                            // The follow-up request reuses the current access token and routes its
                            // reply to joinAuthHand, which makes the final visibility choice.
                            mList.add("access_token:"+getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass,APIAdress.JoinAuth,mList));
                        }
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),reslut.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(msg.what==600){
                Toast.makeText(getApplicationContext(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the JoinAuth reply chained from authCompanyHand. With a true status the button is
     * shown only when msg is exactly "已通过"; any other msg hides it, so a true-status reply can
     * still remove the offer action. A false status hides the bar and toasts msg, leaving the
     * button as it was, and a 600 only shows a toast.
     */
    Handler joinAuthHand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 200){
                String s = String.valueOf(msg.obj);
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject reslut = json.getJSONObject("result");
                    if(reslut.getBoolean("status")){
                        if(reslut.getString("msg").equals("已通过")){
                            progressBar.setVisibility(View.GONE);
                            btnOffer.setVisibility(View.VISIBLE);
                        }else {
                            progressBar.setVisibility(View.GONE);
                            btnOffer.setVisibility(View.GONE);
                        }
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),reslut.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(msg.what==600){
                Toast.makeText(getApplicationContext(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding comes right after the layout is set, since init and every handler write to the
        // bound fields.
        ButterKnife.bind(this);
        tvtimes = (TextView) findViewById(R.id.tvtimes);
        gtCargoid = getIntent().getStringExtra("GT_cargo_id");
        // Without GT_cargo_id every detail comes from the launching intent. init fills the shared
        // fields and labels, then the qyjj, mdjj and demurrage_unit extras fill tvQYJJ, tvMDJJ and
        // tvDW, which init does not touch.
        if(gtCargoid==null){
            init();
            qy = getIntent().getStringExtra("qyjj");
            md = getIntent().getStringExtra("mdjj");
            dw = getIntent().getStringExtra("demurrage_unit");
            tvQYJJ.setText(qy);
            tvMDJJ.setText(md);
            tvDW.setText(dw);
        }else {
            // With GT_cargo_id, type becomes "cd", which matches neither "offer" nor "my".
            // Together with cons_type "0", a tap therefore falls through to the OfferActivity
            // branch of onViewClicked.
            btnOffer.setText("我要报价");
            cons_type = "0";//默认为指定询价
            type = "cd";
            cargo_id = getIntent().getStringExtra("GT_cargo_id");
        }
        // Both requests go out on every launch, after one of the branches above has settled
        // cargo_id. Each parameter is a "key:value" string: a cargo_id of "42" becomes
        // "cargo_id:42", and source is sent as "source:1". Nothing here fixes the order in which
        // the two replies arrive.
        String token = getAccessToken();
        List<String> mList = new ArrayList<>();
        mList.add("cargo_id:" + cargo_id);
        mList.add("source:" + 1);
        mList.add("access_token:" + token);
        ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.CargoClass, APIAdress.CargoDetail, mList));
        // The enterprise request needs only the token; its reply drives the progress bar and
        // btnOffer's visibility through authCompanyHand.
        List<String> mList2 = new ArrayList<>();
        mList2.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass,APIAdress.GetEnterpriseInfoMethod,mList2));
    }

    /**
     * Copies the listing from intent extras into fields and views and labels btnOffer from
     * cons_type and type. cons_type, type, goods_bond and pay_type are compared with equals, so
     * each of these extras must be present for the method to finish.
     */
    private void init(){
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        cargo_id = intent.getStringExtra("cargo_id");
        person_phone = intent.getStringExtra("person_phone");
        cons_type = intent.getStringExtra("cons_type");
        goods_name = intent.getStringExtra("goods_name");
        goods_weight = intent.getStringExtra("goods_weight");
        goods_weight_num = intent.getStringExtra("goods_weight_num");
        b_port = intent.getStringExtra("b_port");
        e_port = intent.getStringExtra("e_port");
        b_time = intent.getStringExtra("b_time");
        e_time = intent.getStringExtra("e_time");
        goods_loss = intent.getStringExtra("goods_loss");
        goods_days = intent.getStringExtra("goods_days");
        goods_demarrage = intent.getStringExtra("goods_demarrage");
        goods_bond = intent.getStringExtra("goods_bond");
        pay_type = intent.getStringExtra("pay_type");
        freight = intent.getStringExtra("freight");
        contain_price = intent.getStringExtra("contain_price");
        a_cargo_price = intent.getStringExtra("a_cargo_price");
        remark = intent.getStringExtra("remark");
        deliver_count = intent.getStringExtra("deliver_count");
        negotia = intent.getStringExtra("negotia");
        start = intent.getStringExtra("open");
        close = intent.getStringExtra("close");
        tvtimes.setText("累计发货"+deliver_count+"次/本单洽谈"+negotia+"次");
        // For cons_type "0" the llGQ row is hidden and the button label depends on type. "my"
        // gives the invite label; "offer" gives the cancel label plus the person_name,
        // person_score and enterprise extras; anything else gives the quote label.
        if (cons_type.equals("0")) {
            llGQ.setVisibility(View.GONE);
            tvPriceType.setText("指定询价");
            if (type.equals("my")) {
                btnOffer.setText("邀请报价");
            } else if (type.equals("offer")) {
                btnOffer.setText("取消报价");
                txtGoodUserName.setText(getIntent().getStringExtra("person_name"));
                tvXRZ.setText("信任值" + getIntent().getStringExtra("person_score"));
                first_name.setText(getIntent().getStringExtra("person_name"));
                person_phone = getIntent().getStringExtra("person_phone");
                identityDetail.setText(getIntent().getStringExtra("enterprise"));
            } else {
                btnOffer.setText("我要报价");
            }
        } else if (cons_type.equals("1")) {
            //询价类型:0 指定询价，1 公开询价
            tvPriceType.setText("公开询价");
            // For cons_type "1" only type "offer" changes anything, setting the cancel label and
            // the person extras. Other types keep the layout's button label, and llGQ stays
            // visible.
            if (type.equals("offer")) {
                btnOffer.setText("取消报价");
                txtGoodUserName.setText(getIntent().getStringExtra("person_name"));
                tvXRZ.setText("信任值" + getIntent().getStringExtra("person_score"));
                first_name.setText(getIntent().getStringExtra("person_name"));
                person_phone = getIntent().getStringExtra("person_phone");
                identityDetail.setText(getIntent().getStringExtra("enterprise"));
            }
        }
        txtGoodName.setText(goods_name);
        txtWeight.setText(goods_weight + "吨  ±" + goods_weight_num + "%");
        txtBeginPlace.setText(b_port);
        txtEndPlace.setText(e_port);
        // Both dates are formatted the same way, and the end date gets a separator prefix so the
        // two views read as a range.
        tvZHDataStart.setText(UnitTool.formatTime(b_time,"yyyy-MM-dd"));
        tvZHDataEnd.setText("  至  "+UnitTool.formatTime(e_time,"yyyy-MM-dd"));
        tvKBTime.setText(UnitTool.timedate(start));
        tvGQTime.setText(UnitTool.timedate(close));
        tvLoss.setText(goods_loss);
        tvZhDays.setText(goods_days);
        tvLateMoney.setText(goods_demarrage);
        // "0" and "1" map to the two bond labels; any other value leaves the layout's text.
        if (goods_bond.equals("0")) {
            tvBond.setText("无需支付");
        } else if (goods_bond.equals("1")) {
            tvBond.setText("双方支付");
        }
        // pay_type selects the offline or platform settlement label. On the GT_cargo_id path,
        // tvJSType instead shows the reply's pay_type_name.
        if (pay_type.equals("0")) {
            tvJSType.setText("线下结算");
        } else if (pay_type.equals("1")) {
            tvJSType.setText("平台结算");
        }
        tvPayType.setText(freight);
        tvIncloud.setText(contain_price);
        // Only this path appends the per-ton unit; userhand on the GT_cargo_id path shows the raw
        // a_cargo_price.
        tvCKPrice.setText(a_cargo_price + "元/吨");
        txtRemark.setText(remark);
    }

    /**
     * Both bound clicks land here and are told apart by view id. For btnOffer the route depends on
     * cons_type, then type. For example, cons_type "0" with type "my" opens InvitationActivity,
     * while cons_type "1" with type "my" reaches OfferActivity because that branch has no "my"
     * case.
     */
    @OnClick({R.id.btnOffer,R.id.phoneButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOffer:
                if (cons_type.equals("0")) {
                    //询价类型:0 指定询价，1 公开询价
                    if (type.equals("offer")) {
                        // Cancelling asks for confirmation first. Only the positive button sends
                        // CancelOffer, passing the cargo_id field as qp_id, and cancelHand closes
                        // the screen on success.
                        final BaseDialog mBaseDialog = BaseDialogManager.getInstance(GoodsDetailActivity.this);
                        mBaseDialog.setMessage("您确认要取消报价吗?");
                        mBaseDialog.setPositiveButton("确认",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<String> mList = new ArrayList<>();
                                mList.add("qp_id:" + cargo_id);
                                mList.add("access_token:" + getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(cancelHand, APIAdress.QuotePriceClass, APIAdress.CancelOffer, mList));
                                dialog.dismiss();
                            }
                        });
                        mBaseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        mBaseDialog.show();
                    } else if(type.equals("my")){
                        Intent toBeEntrustedIntent = new Intent(this, InvitationActivity.class);
                        toBeEntrustedIntent.putExtra("cargo_id", cargo_id);
                        startActivity(toBeEntrustedIntent);
                    }else {
                        // OfferActivity receives the texts currently on screen rather than the raw
                        // fields. So txtWeight arrives already formatted: a weight of 30 with
                        // tolerance 5 reads "30吨  ±5%". pay_type goes as the raw field, which only
                        // init sets.
                        Intent toBeEntrustDetailedIntent = new Intent(this, OfferActivity.class);
                        toBeEntrustDetailedIntent.putExtra("payType", pay_type);
                        toBeEntrustDetailedIntent.putExtra("startPlace", txtBeginPlace.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("endPlace", txtEndPlace.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("txtGoodName", txtGoodName.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("txtWeight", txtWeight.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("tvIncloud", tvIncloud.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("cargo_id",cargo_id);
                        startActivity(toBeEntrustDetailedIntent);
                    }
                } else if (cons_type.equals("1")){
                    //询价类型:0 指定询价，1 公开询价
                    if (type.equals("offer")) {
                        final BaseDialog mBaseDialog = BaseDialogManager.getInstance(GoodsDetailActivity.this);
                        mBaseDialog.setMessage("您确认要取消报价吗?");
                        mBaseDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<String> mList = new ArrayList<>();
                                mList.add("qp_id:" + cargo_id);
                                mList.add("access_token:" + getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(cancelHand, APIAdress.QuotePriceClass, APIAdress.CancelOffer, mList));
                                dialog.dismiss();
                            }
                        });
                        mBaseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        mBaseDialog.show();
                    } else {
                        // Sends the same extras as the cons_type "0" quote branch.
                        Intent toBeEntrustDetailedIntent = new Intent(this, OfferActivity.class);
                        toBeEntrustDetailedIntent.putExtra("payType", pay_type);
                        toBeEntrustDetailedIntent.putExtra("startPlace", txtBeginPlace.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("endPlace", txtEndPlace.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("txtGoodName", txtGoodName.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("txtWeight", txtWeight.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("tvIncloud", tvIncloud.getText().toString());
                        toBeEntrustDetailedIntent.putExtra("cargo_id",cargo_id);
                        startActivity(toBeEntrustDetailedIntent);
                    }
                }
                break;
            case R.id.phoneButton:
                // person_phone comes from the intent extra, or on the GT_cargo_id path from the
                // CargoDetail reply, where it is null until that reply arrives.
                new ShowCallInfo().showInfo(this, person_phone, getAccessToken(), AppLogEvent.CARGOPHONE, cargo_id);
                break;
        }
    }
}
