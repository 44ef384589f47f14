/*
 * Lets a user invite someone by phone number for one cargo, whose id comes from the "cargo_id"
 * intent extra, and lists who has already been invited. Requests run as HttpPostThread tasks on
 * ThreadPoolUtils, and each reply reaches one of three Handlers. The list handler fills the
 * ListView through HasInvitationItemViewAdapter, and the history handler fills the picker opened
 * from the header's right text. The assign handler shows the server message and, on success,
 * reloads the list by calling onResume. An assign request starts either from the commit button or
 * from a picker selection.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.InvitationModel;
import com.example.chemicaltransportation.model.InvivationModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends BaseActivity {
    //拿到数据从接口
    private List<InvitationModel> goodData;
    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.llList)
    LinearLayout llList;
    @BindView(R.id.lvInvitation)
    ListView lvInvitation;
    //去往listview
    private HasInvitationItemViewAdapter adapter;

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Read from the intent in onCreate and again in onResume, and sent with every request, so a
     * missing extra goes out as the text "cargo_id:null".
     */
    private String cargo_id;
    private Context context;

    String phoneNumber;

    /**
     * options1Items holds the labels the picker shows, and options1Itemss holds the matching
     * models. Both are appended in the same loop, so index i in one matches index i in the other,
     * which the selection listener relies on.
     */
    List<String> options1Items = new ArrayList<>();
    List<InvivationModel> options1Itemss = new ArrayList<>();
    OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invitation);
        // Binding must come before the header setup below, which already uses headTitle.
        ButterKnife.bind(this);
        cargo_id = getIntent().getStringExtra("cargo_id");
        //历史邀请
        List<String> params = new ArrayList<>();
        // Parameters are "name:value" strings, and this history request is the only one here that
        // also carries the access token.
        params.add("cargo_id:" + cargo_id);
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(getInvitationHistoryListHandler, APIAdress.QuotePriceClass, APIAdress.InvitationUser, params));

        headTitle.getRightTextView().setVisibility(View.VISIBLE);
        headTitle.getRightTextView().setText("历史邀请");
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a history response has added at least one entry the tap does nothing, so
                // an empty picker is never opened.
                if (options1Items.size() == 0) {
                    return;
                }
                pvOptions.show();

            }
        });
        // On selection, options1 is the chosen row, and the mobile of the model at that index is
        // posted with the cargo id to the assign endpoint, whose reply goes to
        // getInvitationHandler.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Itemss.get(options1).getMobile();
                // Nulling goodData makes the next list reply build a new adapter instead of
                // refilling the old list.
                goodData = null;
                List<String> params = new ArrayList<>();
                params.add("mobile:" + tx);
                params.add("cargo_id:" + cargo_id);
                ThreadPoolUtils.execute(new HttpPostThread(getInvitationHandler, APIAdress.QuotePriceClass, APIAdress.ApponitPrice, params));
            }
        })
                .setTitleText("历史邀请记录")
                .build();
        // options1Items is still empty here, because the history reply is handled on this same
        // main thread only after onCreate returns.
        pvOptions.setPicker(options1Items);

    }

    @Override
    protected void onResume() {
        goodData = new ArrayList<>();
        cargo_id = getIntent().getStringExtra("cargo_id");
        // goodData ends up null, so the list reply after every resume, including the resume
        // triggered by a successful assign, sets up a fresh adapter.
        goodData = null;
        List<String> params = new ArrayList<>();
        params.add("cargo_id:" + cargo_id);
        // The bar is hidden again only by a list reply with code 200.
        progressBar.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(getInvitationListHandler, APIAdress.QuotePriceClass, APIAdress.InvitationUser, params));
        super.onResume();

        // 初始化推送服务
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    @OnClick(R.id.tvCommit)
    public void onViewClicked() {
        // Validation checks the raw text, but the request sends the trimmed text, and an invalid
        // number only shows a toast and sends nothing.
        if (valiPhone(etPhone.getText().toString())) {
            goodData = null;
            List<String> params = new ArrayList<>();
            params.add("mobile:" + etPhone.getText().toString().trim());
            params.add("cargo_id:" + cargo_id);
            progressBar.setVisibility(View.VISIBLE);
            // The reply goes to getInvitationHandler, which hides this progress bar.
            ThreadPoolUtils.execute(new HttpPostThread(getInvitationHandler, APIAdress.QuotePriceClass, APIAdress.ApponitPrice, params));
        }
    }

    /**
     * 获取网络上的数据初始化
     */
    private Handler getInvitationListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // These Handlers are created while the activity is built on the main thread, so
            // handleMessage runs there and may touch views. Only code 200 is processed, and any
            // other code leaves the progress bar as it was.
            if (msg.what == 200) {
                progressBar.setVisibility(View.GONE);
                String object = String.valueOf(msg.obj);
                try {
                    JSONObject goodObject = new JSONObject(object);

                    // 获取
                    JSONArray jsonArray = goodObject.getJSONArray("result");
                    // 判断goods是否为一个数组
                    if (jsonArray instanceof JSONArray) {
                        // Null means a fresh load, so a new adapter is built over the parsed list.
                        // Otherwise the list the adapter already holds is refilled with the rows,
                        // and the view is notified.
                        if (goodData == null) {
                            // The adapter keeps a reference to this same list, which is why the
                            // other branch refills it in place instead of replacing it.
                            goodData = JsonHelper.fromJsonToJava(jsonArray, InvitationModel.class);//将json转为java
                            adapter = new HasInvitationItemViewAdapter(InvitationActivity.this, goodData);
                            lvInvitation.setAdapter(adapter);
                        } else {
                            if (jsonArray instanceof JSONArray) {
                                goodData.clear();
                                List<InvitationModel> moreData = JsonHelper.fromJsonToJava(jsonArray, InvitationModel.class);
                                if (moreData != null && moreData.size() > 0) {
                                    for (int i = 0; i < moreData.size(); i++) {
                                        goodData.add(moreData.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after parse failures too, so a malformed body still hides the spinner.
                    progressBar.setVisibility(View.GONE);
                }

            }
            super.handleMessage(msg);
        }

    };

    /**
     * 获取网络上的数据初始化（历史邀请）
     */
    private Handler getInvitationHistoryListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String object = String.valueOf(msg.obj);
                try {
                    JSONObject goodObject = new JSONObject(object);

                    // 获取
                    JSONArray jsonArray = goodObject.getJSONArray("result");
                    List<InvivationModel> mInvivationModel = JsonHelper.fromJsonToJava(jsonArray, InvivationModel.class);
                    // Entries are appended without clearing the lists, and history is requested
                    // only once, in onCreate.
                    for (int i = 0; i < mInvivationModel.size(); i++) {

                        String mobile1 = mInvivationModel.get(i).getMobile();
                        String username1 = mInvivationModel.get(i).getUsername();
                        // A fresh model carrying only mobile and username is stored for the
                        // picker's selection lookup.
                        InvivationModel mInvivationNum = new InvivationModel();
                        mInvivationNum.setMobile(mobile1);
                        mInvivationNum.setUsername(username1);
                        // The label is the username, three spaces, then the mobile: username "abc"
                        // with mobile "123" gives "abc   123".
                        options1Items.add(mInvivationModel.get(i).getUsername() + "   " + mInvivationModel.get(i).getMobile());
                        options1Itemss.add(mInvivationNum);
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
     * 指派
     */
    private Handler getInvitationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String object = String.valueOf(msg.obj);
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject goodObject = new JSONObject(object);
                    JSONObject result = goodObject.getJSONObject("result");
                    // On success onResume is called directly to refetch the list and restart push
                    // setup, and the phone field is emptied.
                    if (result.getBoolean("status")) {
                        onResume();
                        etPhone.setText("");
                    }
                    // The server message is shown for both true and false status, but a reply
                    // lacking status or msg throws first, so no toast appears.
                    Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }

            }
            super.handleMessage(msg);
        }

    };

    /**
     * listview数据填充
     */
    public final class HasInvitationItemViewAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        List<InvitationModel> data;

        /**
         * The adapter stores the caller's list itself, not a copy, so changes the activity makes
         * to goodData show after notifyDataSetChanged.
         */
        public HasInvitationItemViewAdapter(Context context, List<InvitationModel> data) {
            this.data = data;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            // The row position serves as the id, and no stable ids come from the model.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled row already carries its Holder in its tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_has_invitation, null);
                holder = new Holder();
                holder.allLinearlayout = (LinearLayout) convertView.findViewById(R.id.ll);
                holder.name = ((TextView) convertView.findViewById(R.id.tvName));
                holder.number = ((TextView) convertView.findViewById(R.id.tvNumber));
                holder.time = ((TextView) convertView.findViewById(R.id.tvData));

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Each row shows the invitee's username, mobile and c_time from the model at this
            // position.
            InvitationModel item = data.get(position);
            holder.name.setText(item.getUsername());
            holder.number.setText(item.getMobile());
            holder.time.setText(item.getC_time());
            return convertView;
        }

        private class Holder {
            LinearLayout allLinearlayout;
            TextView name;
            TextView number;
            TextView time;

        }
    }

    private boolean valiPhone(final String phone) {
        // Empty text gives one toast and false. Text of only spaces is not empty here and is left
        // to StringHelper.isMobile to reject.
        if (phone.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "\"手机号码\"不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The format rule lives in StringHelper.isMobile, and a failure shows its own toast,
        // distinct from the empty case.
        if (!StringHelper.isMobile(phone)) {
            Toast.makeText(getApplicationContext(), "\"手机号码\"格式不正确!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
