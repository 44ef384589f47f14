/*
 * Shows a searchable list of credit entries and controls who may open the publish screen. onCreate
 * and the tvSearch click each send the search text to the credit-list endpoint on a pool thread,
 * and getListHandler parses the reply on the main thread and rebuilds MyAdapter from it. A btnFb
 * click fetches enterprise info into authCompanyHand, which either opens AddCreditActivity
 * directly or sends a join-auth request whose reply joinAuthHand checks before opening that
 * screen. Tapping a row passes the entry's fields as extras to CreditDetailActivity.
 */
package com.example.chemicaltransportation.controller.initui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.CreditModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
诚信机制
 */
public class CreditActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    CreditModel model;
    @BindView(R.id.tvbtn)
    TextView tvbtn;
    @BindView(R.id.btnFb)
    Button btnFb;
    /**
     * Replaced as a whole by each successful list reply; MyAdapter holds this same list instance
     * rather than a copy.
     */
    private List<CreditModel> creditModels;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        // Binding must come before the etSearch read below, because the field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        List<String> list = new ArrayList<>();
        creditModels = new ArrayList<>();
        // Parameters are sent as key:value strings; the first request carries whatever text the
        // field holds right after the layout is inflated.
        list.add("search:" + etSearch.getText().toString());
        // The request runs on the thread pool and is given getListHandler, which was created on
        // the main thread, so the reply is handled there.
        ThreadPoolUtils.execute(new HttpPostThread(getListHandler, APIAdress.ShipClass, APIAdress.CREDIT_LIST, list));
    }

    /**
     * One method serves both buttons and picks the action by the clicked view's id.
     */
    @OnClick({R.id.btnFb, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFb:
                List<String> list = new ArrayList<>();
                list.add("access_token:" + getAccessToken());
                ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, list));
                break;
            case R.id.tvSearch:
                // The old list is dropped before the new search; the current adapter keeps its own
                // reference until a successful reply replaces it.
                if (creditModels != null) {
                    creditModels = null;
                }
                List<String> list1 = new ArrayList<>();
                list1.add("search:" + etSearch.getText().toString());
                ThreadPoolUtils.execute(new HttpPostThread(getListHandler, APIAdress.ShipClass, APIAdress.CREDIT_LIST, list1));
                break;
        }
    }

    /**
     * Expects a reply shaped like {result:{status, data or msg}}. Only code 200 is acted on; any
     * other code passes straight to the base Handler with no message to the user.
     */
    private Handler getListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String string = String.valueOf(msg.obj);
                Log.e("zxList===", string);

                try {
                    JSONObject jsonObj;
                    jsonObj = new JSONObject(string);
                    jsonObj = jsonObj.getJSONObject("result");
                    if (jsonObj.getBoolean("status")) {
                        Object obj = jsonObj.get("data");
                        // If data is not a JSONArray (an object or a null value, for example), the
                        // list on screen and its adapter stay as they were.
                        if (obj instanceof JSONArray) {
                            try {
                                listView.setVisibility(View.VISIBLE);
                                JSONArray array = (JSONArray) obj;
                                // A new adapter is built over the converted list on every reply.
                                // Conversion errors are only printed, and the previous list stays
                                // on screen.
                                creditModels = JsonHelper.fromJsonToJava(array, CreditModel.class);
                                adapter = new MyAdapter(CreditActivity.this, creditModels);
                                listView.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        // A false status hides the list entirely and shows the server's msg text.
                        listView.setVisibility(View.GONE);
                        Toast.makeText(CreditActivity.this, jsonObj.getString("msg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Any parse failure, including a missing result, status or msg key, ends in
                    // the generic network-error toast.
                    Toast.makeText(CreditActivity.this, "网络异常!", Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler authCompanyHand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                Log.e("获取企业认证信息", result);
                JSONObject jsonObj;
                try {
                    JSONObject object = new JSONObject(result);
                    jsonObj = object.getJSONObject("result");
                    if (jsonObj.getBoolean("status")) {
                        userInfoModel = JsonHelper.fromJsonToJava(jsonObj.getJSONObject("enterprise"), UserInfoModel.class);
                        // A review value equal to "2" opens the publish screen at once; any other
                        // value sends the join-auth request, whose reply goes to joinAuthHand.
                        if (userInfoModel.getReview().equals("2")) {
                            intent = new Intent(CreditActivity.this, AddCreditActivity.class);
                            startActivity(intent);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth, list));
                        }

                    } else {
                        // Here msg is read from the result object. If it is
                        // absent, the JSONException below only logs.
                        Toast.makeText(CreditActivity.this, jsonObj.getString("msg"),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(CreditActivity.this, "网络请求超时，请稍后再试",
                        Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * Written only by authCompanyHand and read only there, within the same reply.
     */
    private UserInfoModel userInfoModel;
    /**
     * Handles the join-auth reply. The publish screen opens only when status is true and msg is
     * exactly 已通过; any other true reply shows a notice that only certified ship-owner enterprises
     * may publish crew credit entries.
     */
    Handler joinAuthHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                Log.e("获取加入企业认证信息", result);
                JSONObject jsonObj;
                try {
                    JSONObject object = new JSONObject(result);
                    jsonObj = object.getJSONObject("result");
                    if (jsonObj.getBoolean("status")) {
                        if (jsonObj.getString("msg").equals("已通过")) {
                            intent = new Intent(CreditActivity.this, AddCreditActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CreditActivity.this, "仅认证后的船东企业可进行船员征信信息发布", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(CreditActivity.this, jsonObj.getString("msg"),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                Toast.makeText(CreditActivity.this, "网络请求超时，请稍后再试",
                        Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Adapter over the list passed to its constructor. The rows and the count always reflect that
     * exact list instance.
     */
    public final class MyAdapter extends BaseAdapter {
        List<CreditModel> data;
        Context context;
        LayoutInflater inflater;

        public MyAdapter(Context context, List<CreditModel> data) {
            this.data = data;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);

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
            // The position doubles as the id, so an id refers to a row slot and not to a
            // particular entry across reloads.
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup p) {
            Holder hold;
            // A row is inflated only when the list offers no recycled view. The Holder stored in
            // the tag lets recycled rows skip the findViewById lookups.
            if (v == null) {
                // With a null parent, the layout_* attributes on the row layout's root are not
                // applied.
                v = inflater.inflate(R.layout.credit_item, null);
                hold = new Holder();
                hold.tvJobName = (TextView) v.findViewById(R.id.tvJobName);
                hold.tvContent = (TextView) v.findViewById(R.id.tvContent);
                hold.tvFBR = (TextView) v.findViewById(R.id.tvFBR);
                hold.tvDate = (TextView) v.findViewById(R.id.tvDate);
                v.setTag(hold);
            } else {
                hold = (Holder) v.getTag();
            }
            final CreditModel model = (CreditModel) data.get(position);
            // Shows the position in full-width brackets before the name; for example, position A
            // and name B display as 【A】B.
            hold.tvJobName.setText("【" + model.getPosition() + "】" + model.getName());
            hold.tvContent.setText(model.getInfo());
            hold.tvDate.setText(model.getDate());
            hold.tvFBR.setText("发布人：" + model.getUser());
            // A new listener is set on every call, so a recycled row always opens the entry it
            // currently shows.
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // These keys must match those read in CreditDetailActivity.initView. The
                    // receiver uses getStringExtra, so each value must be sent as a String to be
                    // read back.
                    Intent intent = new Intent(CreditActivity.this, CreditDetailActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("url", model.getImageurl());
                    intent.putExtra("job", model.getPosition());
                    intent.putExtra("name", model.getName());
                    intent.putExtra("info", model.getInfo());
                    intent.putExtra("sex", model.getSex());
                    intent.putExtra("srz", model.getCompetence());
                    intent.putExtra("date", model.getDate());
                    intent.putExtra("user", model.getUser());
                    startActivity(intent);
                }
            });
            return v;
        }

        private class Holder {
            TextView tvJobName;
            TextView tvContent;
            TextView tvFBR;
            TextView tvDate;
        }

    }
}
