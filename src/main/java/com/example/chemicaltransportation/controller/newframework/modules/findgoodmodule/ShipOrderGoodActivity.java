/*
 * Shows one deal record and lets the user call the other party. onCreate binds the views, reads
 * cargo_id from the launching intent and requests the user's info. userhand records bussiness_type
 * and only then requests the deal detail, so the detail is always handled after the user type is
 * known. getMyWayBillDetailHandler fills text fields, two ratings, four photos and two contract
 * grids, and picks the phone number that matches the user type. The contract lists mList and
 * mList2 are shared by that handler, the grid-refresh handler and the grid click listeners.
 * onViewClicked then uses mobile for the contact button.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.PreviewPDFActivity;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.adapter.GridView2Adapter;
import com.example.chemicaltransportation.myChange.adapter.GridViewAdapter;
import com.example.chemicaltransportation.myChange.bean.GridInfo;
import com.example.chemicaltransportation.myview.GridViewForScrollView;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getAccessToken, used for every request here, is not declared in this class and comes from
 * BaseActivity or above.
 */
public class ShipOrderGoodActivity extends BaseActivity {
    @BindView(R.id.txtOrderStatu)
    TextView txtOrderStatu;
    @BindView(R.id.txtOrderId)
    TextView txtOrderId;
    @BindView(R.id.txtTransPrice)
    TextView txtTransPrice;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    @BindView(R.id.orderInfoLinearlayout)
    LinearLayout orderInfoLinearlayout;
    @BindView(R.id.txtGoodName)
    TextView txtGoodName;
    @BindView(R.id.txtGoodDeadWeight)
    TextView txtGoodDeadWeight;
    @BindView(R.id.txtStartPlace)
    TextView txtStartPlace;
    @BindView(R.id.txtEndPlace)
    TextView txtEndPlace;
    @BindView(R.id.txtBeginDate)
    TextView txtBeginDate;
    @BindView(R.id.tvLoss)
    TextView tvLoss;
    @BindView(R.id.zxData)
    TextView zxData;
    @BindView(R.id.tvZqMoney)
    TextView tvZqMoney;
    @BindView(R.id.tvBond)
    TextView tvBond;
    @BindView(R.id.tvJSType)
    TextView tvJSType;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvIncloud)
    TextView tvIncloud;
    @BindView(R.id.txtShipName)
    TextView txtShipName;
    @BindView(R.id.txtShipType)
    TextView txtShipType;
    @BindView(R.id.txtShipBefore)
    TextView txtShipBefore;
    @BindView(R.id.txtShipDeadWeight)
    TextView txtShipDeadWeight;
    @BindView(R.id.tvCKG)
    TextView tvCKG;
    @BindView(R.id.txtShipBuild)
    TextView txtShipBuild;
    @BindView(R.id.dealsscrollView)
    ScrollView dealsscrollView;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.storegeGoodButton)
    Button storegeGoodButton;
    @BindView(R.id.haveLoadedButton)
    Button haveLoadedButton;
    @BindView(R.id.haveUnLoadedButton)
    Button haveUnLoadedButton;
    @BindView(R.id.rateGooderButton)
    Button rateGooderButton;
    @BindView(R.id.ContactGoodUserButton)
    Button ContactGoodUserButton;
    @BindView(R.id.showActionLinearlayout)
    LinearLayout showActionLinearlayout;
    @BindView(R.id.showProcess)
    ProgressBar showProcess;
    @BindView(R.id.txtStorage)
    TextView txtStorage;
    @BindView(R.id.tvQYJJ)
    TextView tvQYJJ;
    @BindView(R.id.tvMDJJ)
    TextView tvMDJJ;
    @BindView(R.id.tvDW)
    TextView tvDW;
    /**
     * Contract grids for the two sides: ivCDHT shows mList, whose entries carry s_contract_file,
     * and ivHZHT shows mList2, whose entries carry c_contract_file.
     */
    @BindView(R.id.ivCDHT)
    GridViewForScrollView ivCDHT;
    @BindView(R.id.ivHZHT)
    GridViewForScrollView ivHZHT;
    @BindView(R.id.ivFHD)
    ImageView ivFHD;
    @BindView(R.id.ivSHD)
    ImageView ivSHD;
    @BindView(R.id.iv_cFHD)
    ImageView iv_cFHD;
    @BindView(R.id.iv_cSHD)
    ImageView iv_cSHD;
    @BindView(R.id.tvCDPJ)
    TextView tvCDPJ;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvHZPJ)
    TextView tvHZPJ;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;

    /**
     * Read once from the launching intent and sent with the detail request; it is null if the
     * intent lacks the extra.
     */
    private String cargo_id;
    /**
     * The number dialled by the contact button, taken from c_mobile or s_mobile according to
     * bussiness_type. It stays null until the detail loads, or when bussiness_type is neither "1"
     * nor "2".
     */
    private String mobile;
    /**
     * Backing lists for the two contract grids. They are appended to while parsing the detail and
     * read again by the grid click listeners to build the photo list.
     */
    private List<GridInfo> mList;
    private List<GridInfo> mList2;
    /**
     * Assigned only while parsing a non-empty contract array, so the grid click listener and
     * handler case 1 depend on that having happened.
     */
    private GridViewAdapter mGridViewAdapter;
    private GridView2Adapter mGridView2Adapter;
    private UserInfoModel userInfoModel;
    /**
     * Starts empty, so neither contact branch matches before userhand copies the type from
     * UserInfoModel.
     */
    private String bussiness_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_order_good);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        this.cargo_id = getIntent().getStringExtra("cargo_id");
        // This spinner is hidden only in the finally block of getMyWayBillDetailHandler, so it
        // stays on screen if the detail request is never sent.
        showProcess.setVisibility(View.VISIBLE);
        //获取用户信息 业务类型
        List<String> p = new ArrayList<>();
        // Request parameters are "name:value" strings. HttpPostThread is given userhand, and the
        // response is read from msg.obj there.
        p.add("access_token:" + getAccessToken());
        // Only user info is requested here. The deal detail request waits until userhand has
        // bussiness_type, because that value decides which phone number to keep.
        ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, p));
        // Both ratings are display only; their scores come from the detail response.
        ratingBar.setEnabled(false);
        ratingBar2.setEnabled(false);
        // Both lists exist before any request can return, since the detail handler appends to
        // them.
        mList = new ArrayList<>();
        mList2 = new ArrayList<>();
        ivCDHT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Casts the tapped item back to GridInfo. Items exist only after the detail
                // handler has filled mList and set this adapter.
                GridInfo gridInfo = (GridInfo) mGridViewAdapter.getItem(position);
                // An entry whose path is blank after trimming does nothing when tapped.
                if (gridInfo.getS_contract_file().trim().equals("")) {
                } else {
                    // A path containing ".pdf" opens that one file in PreviewPDFActivity under
                    // "url". Any other path opens CheckPhotoActivity with every image in the grid.
                    if (gridInfo.getS_contract_file().trim().contains(".pdf")) {
                        Intent intent = new Intent(ShipOrderGoodActivity.this, PreviewPDFActivity.class);
                        intent.putExtra("url", gridInfo.getS_contract_file().trim());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ShipOrderGoodActivity.this, CheckPhotoActivity.class);
                        Bundle b = new Bundle();
                        ArrayList list = new ArrayList<>();
                        List<String> l = new ArrayList<>();
                        // Collects every entry of mList whose path lacks "pdf", in grid order. For
                        // example, a.jpg, b.pdf and c.png give [a.jpg, c.png]. The position of the
                        // tapped image is not passed.
                        for (int i = 0; i < mList.size(); i++) {
                            GridInfo info = mList.get(i);
                            if (!info.getS_contract_file().contains("pdf")) {
                                l.add(info.getS_contract_file());
                            }
                        }
                        // The collected paths become the single element of list, which is sent
                        // under the "list" key.
                        list.add(l);
                        intent.putStringArrayListExtra("list", list);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
            }
        });
        // Same behaviour for the second grid, using c_contract_file, mList2 and mGridView2Adapter.
        ivHZHT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                GridInfo info = (GridInfo) mGridView2Adapter.getItem(position);
                if (info.getC_contract_file().trim().equals("")) {
                } else {
                    if (info.getC_contract_file().trim().contains(".pdf")) {
                        Intent intent = new Intent(ShipOrderGoodActivity.this, PreviewPDFActivity.class);
                        intent.putExtra("url", info.getC_contract_file().trim());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ShipOrderGoodActivity.this, CheckPhotoActivity.class);
                        Bundle b = new Bundle();
                        ArrayList list = new ArrayList<>();
                        List<String> l = new ArrayList<>();
                        for (int i = 0; i < mList2.size(); i++) {
                            GridInfo g = mList2.get(i);
                            if (!g.getC_contract_file().contains("pdf")) {
                                l.add(g.getC_contract_file());
                            }
                        }
                        list.add(l);
                        intent.putStringArrayListExtra("list", list);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Created in a field initializer, so it runs on the activity's main thread. Message what 200
     * carries the user-info body in msg.obj, what 600 shows a timeout toast, and other codes are
     * ignored.
     */
    Handler userhand = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String s = String.valueOf(msg.obj);
                Log.e("TAG", "" + s);
                try {
                    // The expected shape is {"result":{"status":...,"user":{...}}}. When status is
                    // false, the toast reads msg from the top-level object, not from result.
                    JSONObject json = new JSONObject(s);
                    JSONObject json2 = json.getJSONObject("result");
                    if (json2.getBoolean("status")) {
                        JSONObject jsonObject = json2.getJSONObject("user");
                        // JsonHelper maps the user object to UserInfoModel. A null result means no
                        // detail request is sent.
                        userInfoModel = JsonHelper.fromJsonToJava(jsonObject, UserInfoModel.class);
                        if (userInfoModel != null) {
                            bussiness_type = userInfoModel.getBussiness_type();
                            Log.e("TAG", "" + bussiness_type);
                        List<String> p = new ArrayList<>();
                        p.add("cargo_id:" + cargo_id);
                        p.add("access_token:" + getAccessToken());
                        // Chained request: the deal detail is fetched only after a successful user
                        // lookup, and its response goes to getMyWayBillDetailHandler.
                        ThreadPoolUtils.execute(new HttpPostThread(getMyWayBillDetailHandler, APIAdress.DealClass, APIAdress.MyWayBillDetail, p));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), json.getString("msg"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e1) {
                    // Parse errors are only printed; the spinner then stays visible and no deal
                    // data is shown.
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            } else if (msg.what == 600) {
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler getMyWayBillDetailHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 200) {
                String s = String.valueOf(msg.obj);
                Log.e("TAG", "" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject result = jsonObject.getJSONObject("result");


                    if (result.getBoolean("status")) {
                        // info is parsed again from its string form. jsonObjects is effectively
                        // final, which lets the click listeners below capture it.
                        JSONObject jsonObjects = new JSONObject(String.valueOf(result.getJSONObject("info")));

                        try {
                            // getString yields the text "null" for a JSON null, so both a null
                            // value and an empty array skip the first grid.
                            if (!jsonObjects.getString("s_contract_file_new").equals("null") && !jsonObjects.getString("s_contract_file_new").equals("[]")) {
                                JSONArray s_contract_file_new = new JSONArray(jsonObjects.getString("s_contract_file_new"));
                                // Each array element is an object whose image_url becomes one
                                // GridInfo in mList. The adapter is rebuilt and reattached after
                                // every append.
                                for (int i = 0; i < s_contract_file_new.length(); i++) {
                                    JSONObject jsonObject2 = new JSONObject(String.valueOf(s_contract_file_new.get(i)));
                                    String image_url = jsonObject2.getString("image_url");
                                    GridInfo cd = new GridInfo();
                                    cd.setS_contract_file(image_url);
                                    mList.add(cd);
                                    mGridViewAdapter = new GridViewAdapter(ShipOrderGoodActivity.this, mList);
                                    ivCDHT.setAdapter(mGridViewAdapter);
                                    ivCDHT.setHaveScrollbar(false);
                                }
                                // Posts case 1 to handler, which refreshes the first grid; it is
                                // sent only when the array was present.
                                handler.sendEmptyMessage(1);
                            }
                            if (!jsonObjects.getString("c_contract_file_new").equals("null") && !jsonObjects.getString("c_contract_file_new").equals("[]")) {
                                JSONArray s_contract_file_new = new JSONArray(jsonObjects.getString("c_contract_file_new"));
                                for (int i = 0; i < s_contract_file_new.length(); i++) {
                                    JSONObject jsonObject2 = new JSONObject(String.valueOf(s_contract_file_new.get(i)));
                                    String image_url = jsonObject2.getString("image_url");
                                    GridInfo cd = new GridInfo();
                                    cd.setC_contract_file(image_url);
                                    mList2.add(cd);
                                    mGridView2Adapter = new GridView2Adapter(ShipOrderGoodActivity.this, mList2);
                                    ivHZHT.setAdapter(mGridView2Adapter);
                                    ivHZHT.setHaveScrollbar(false);
                                }
                                // Case 3 of handler does the same refresh for the second grid.
                                handler.sendEmptyMessage(3);
                            }

                            txtOrderId.setText(jsonObjects.getString("deal_no"));
                            txtOrderStatu.setText(jsonObjects.getString("status_name"));
                            txtTransPrice.setText(jsonObjects.getString("first_money"));
                            txtGoodName.setText(jsonObjects.getString("cargo_type_name"));
                            // Example: weight "500" and weight_num "5" display as "500 吨  ±5%".
                            txtGoodDeadWeight.setText(jsonObjects.getString("weight") + " 吨  ±" + jsonObjects.getString("weight_num") + "%");
                            txtStartPlace.setText(jsonObjects.getString("b_port"));
                            txtEndPlace.setText(jsonObjects.getString("e_port"));
                            // Both times go through UnitTool.formatTime with the yyyy-MM-dd
                            // pattern and are joined by " 至 " into one range.
                            txtBeginDate.setText(UnitTool.formatTime(jsonObjects.getString("b_time"), "yyyy-MM-dd") + " 至 " + UnitTool.formatTime(jsonObjects.getString("e_time"), "yyyy-MM-dd"));
                            // loss is shown with a per-mille sign, and dock_day with a suffix for
                            // hours.
                            tvLoss.setText(jsonObjects.getString("loss") + "‰");
                            zxData.setText(jsonObjects.getString("dock_day") + "小时");
                            tvZqMoney.setText(jsonObjects.getString("demurrage"));
                            // bond "0" shows that no payment is needed and "1" that both parties
                            // pay. Any other value leaves the layout's text.
                            if (jsonObjects.getString("bond").equals("0")) {
                                tvBond.setText("无需支付");
                            } else if (jsonObjects.getString("bond").equals("1")) {
                                tvBond.setText("双方支付");
                            }
                            // pay_type "0" means offline settlement and "1" platform settlement.
                            // Other values leave tvJSType untouched.
                            if (jsonObjects.getString("pay_type").equals("0")) {
                                tvJSType.setText("线下结算");
                            } else if (jsonObjects.getString("pay_type").equals("1")) {
                                tvJSType.setText("平台结算");
                            }
                            tvQYJJ.setText(jsonObjects.getString("b_hand_type"));
                            tvMDJJ.setText(jsonObjects.getString("e_hand_type"));
                            tvDW.setText(jsonObjects.getString("demurrage_unit"));
                            // Scores are skipped when they are JSON null; otherwise getInt sets
                            // the rating, e.g. "4" gives 4. req_comment_score goes to ratingBar2
                            // and confirm_comment_score to ratingBar.
                            if (!jsonObjects.getString("req_comment_score").equals("null")) {
                                ratingBar2.setRating(jsonObjects.getInt("req_comment_score"));
                            }
                            if (!jsonObjects.getString("confirm_comment_score").equals("null")) {
                                ratingBar.setRating(jsonObjects.getInt("confirm_comment_score"));
                            }
                            // The loading and unloading photos are hidden when JSON null.
                            // Otherwise Glide loads them resized to 300 by 300.
                            if (jsonObjects.getString("loading_image").equals("null")) {
                                ivFHD.setVisibility(View.GONE);
                            } else {
                                Glide.with(ShipOrderGoodActivity.this).load(jsonObjects.getString("loading_image")).override(300, 300).into(ivFHD);
                            }
                            if (jsonObjects.getString("unloading_image").equals("null")) {
                                ivSHD.setVisibility(View.GONE);
                            } else {
                                Glide.with(ShipOrderGoodActivity.this).load(jsonObjects.getString("unloading_image")).override(300, 300).into(ivSHD);
                            }
                            // These two photos are hidden only when their URL is empty, whereas
                            // the two above are hidden on JSON null.
                            if (TextUtils.isEmpty(jsonObjects.getString("c_loading_image_url"))) {
                                iv_cFHD.setVisibility(View.GONE);
                            } else {
                                Glide.with(ShipOrderGoodActivity.this).load(jsonObjects.getString("c_loading_image_url")).override(300, 300).into(iv_cFHD);
                            }

                            if (TextUtils.isEmpty(jsonObjects.getString("c_unloading_image_url"))) {
                                iv_cSHD.setVisibility(View.GONE);
                            } else {
                                Glide.with(ShipOrderGoodActivity.this).load(jsonObjects.getString("c_unloading_image_url")).override(300, 300).into(iv_cSHD);
                            }
                            txtStorage.setText(jsonObjects.getString("storage"));
                            tvPayType.setText(jsonObjects.getString("freight_show"));
                            tvIncloud.setText(jsonObjects.getString("contain_price"));
                            txtShipName.setText(jsonObjects.getString("name"));
                            txtShipType.setText(jsonObjects.getString("ship_type_name"));
                            txtShipDeadWeight.setText(jsonObjects.getString("deadweight"));
                            // Example: length "50", width "10" and draught "3" yield "船长:50米
                            // 船宽:10米 满载吃水:3米".
                            tvCKG.setText("船长:" + jsonObjects.getString("length") + "米 船宽:" + jsonObjects.getString("width") + "米 " +
                                    "满载吃水:" + jsonObjects.getString("draught") + "米");
                            txtShipBuild.setText(UnitTool.formatTime(jsonObjects.getString("complete_time"), "yyyy-MM-dd"));

                        	Log.e("TAG", "@@" + bussiness_type + "@@");
							// bussiness_type "1" labels the button for contacting the cargo owner
							// and keeps c_mobile. "2" labels it for the shipowner and keeps
							// s_mobile.
							if (bussiness_type.equals("1")){
								ContactGoodUserButton.setText("联系货主");
								mobile =jsonObjects.getString("c_mobile");
								Log.e("TAG", "@@" + mobile + "@@");
							}else if (bussiness_type.equals("2")){
								ContactGoodUserButton.setText("联系船东");
								mobile =jsonObjects.getString("s_mobile");
								Log.e("TAG", "2@@" + mobile + "2@@");
							}


                            // Each photo tap inflates dialog_photo_entry and loads the full image
                            // into large_image without resizing. A tap anywhere on that view
                            // cancels the dialog.
                            ivFHD.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(ShipOrderGoodActivity.this).inflate(R.layout.dialog_photo_entry, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(ShipOrderGoodActivity.this).create();
                                    ImageView im = (ImageView) view.findViewById(R.id.large_image);
                                    try {
                                        // The same key was already read above; the catch is there
                                        // because getString declares JSONException.
                                        Glide.with(getApplicationContext()).load(jsonObjects.getString("loading_image")).into(im);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });
                            ivSHD.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(ShipOrderGoodActivity.this).inflate(R.layout.dialog_photo_entry, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(ShipOrderGoodActivity.this).create();
                                    ImageView im = (ImageView) view.findViewById(R.id.large_image);
                                    try {
                                        Glide.with(getApplicationContext()).load(jsonObjects.getString("unloading_image")).into(im);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });
                            iv_cFHD.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(ShipOrderGoodActivity.this).inflate(R.layout.dialog_photo_entry, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(ShipOrderGoodActivity.this).create();
                                    ImageView im = (ImageView) view.findViewById(R.id.large_image);
                                    try {
                                        Glide.with(getApplicationContext()).load(jsonObjects.getString("c_loading_image_url")).into(im);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });
                            iv_cSHD.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(ShipOrderGoodActivity.this).inflate(R.layout.dialog_photo_entry, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(ShipOrderGoodActivity.this).create();
                                    ImageView im = (ImageView) view.findViewById(R.id.large_image);
                                    try {
                                        Glide.with(getApplicationContext()).load(jsonObjects.getString("c_unloading_image_url")).into(im);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.setView(view);
                                    dialog.show();
                                    view.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            dialog.cancel();
                                        }
                                    });
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Whatever happened while parsing, including a false status, the spinner is
                    // hidden once a what-200 message is handled.
                    showProcess.setVisibility(View.GONE);
                }
            }
            // Messages other than 200 reach this line without hiding the spinner.
            super.handleMessage(msg);
        }
    };

    /**
     * Refreshes the contract grids after parsing. Cases 1 and 3 hand the filled lists to their
     * adapters again and redraw, while case 0 shows a network error toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(ShipOrderGoodActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Case 1 is sent only after the loop above ran over a non-empty array, which
                    // is where mGridViewAdapter gets assigned.
                    mGridViewAdapter.add(mList);
                    mGridViewAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mGridView2Adapter.add(mList2);
                    mGridView2Adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Receives clicks from all five buttons, but only the contact button has a case; taps on the
     * others do nothing here.
     */
    @OnClick({R.id.storegeGoodButton, R.id.haveLoadedButton, R.id.haveUnLoadedButton, R.id.rateGooderButton, R.id.ContactGoodUserButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ContactGoodUserButton:
                LocalData localData = new LocalData();
                // A stored "id" marks a logged-in user. With it, the call dialog gets mobile, the
                // token and the CARGOPHONE event; without it, the one-argument showInfo runs
                // instead.
                String userId = localData.GetStringData(this, "id");
                if (!StringHelper.IsEmpty(userId)) {
					new ShowCallInfo().showInfo(this,mobile ,getAccessToken(), AppLogEvent.CARGOPHONE, "");

                } else ShowCallInfo.showInfo(this);
                break;
        }
    }
}
