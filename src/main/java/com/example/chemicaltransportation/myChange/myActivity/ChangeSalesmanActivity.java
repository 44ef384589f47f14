/*
 * Lets the user pick an enterprise member to replace the value shown for a ship. onCreate shows
 * the current value, builds the picker and posts a member-list request; getListHandler fills two
 * index-aligned lists, display labels and models holding mobile numbers. Tapping the number field
 * opens the picker once labels exist, and a pick posts ship_id, token and the chosen mobile, whose
 * reply getChangeHandler toasts, closing on success. Both handlers are created on the main thread,
 * so their callbacks may touch views.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.InvivationModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSalesmanActivity extends BaseActivity {
    TextView tvOld;
    TextView etNewNumber;
    HeadTitle head;
    LinearLayout ll;
    ProgressBar progressBar;
    OptionsPickerView pvOptions;
    /**
     * options1Items holds picker labels and options1Itemss the matching models; entries are added
     * in pairs so index i in one matches index i in the other.
     */
    List<String> options1Items = new ArrayList<String>();
    List<InvivationModel> options1Itemss = new ArrayList<>();
    private String old;
    private String ship_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_salesman);
        ButterKnife.bind(this);
        pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the picked row and is used directly as an index into
                        // options1Itemss, which relies on both lists being filled in the same
                        // order.
                        String phone = options1Itemss.get(options1).getMobile();
                        List<String> list = new ArrayList<>();
                        // Parameters are plain name:value strings, for example ship_id:12 when
                        // ship_id is 12.
                        list.add("ship_id" + ":" + ship_id);
                        list.add("access_token" + ":" + getAccessToken());
                        list.add("mobile" + ":" + phone);
                        Log.e("parms===", "" + list);
                        // The spinner shown here is hidden by getChangeHandler on every path:
                        // success, failure or parse error.
                        progressBar.setVisibility(View.VISIBLE);
                        ThreadPoolUtils.execute(new HttpPostThread(getChangeHandler, APIAdress.ShipClass, APIAdress.ChangeSelesmanClass, list));
                    }
                }).setTitleText("企业成员选择").build();
        pvOptions.setPicker(options1Items);
        old = getIntent().getStringExtra("old");
        ship_id = getIntent().getStringExtra("ship_id");
        tvOld.setText(old);
        List<String> params = new ArrayList<>();
        params.add("access_token" + ":" + getAccessToken());
        // Only one list request is made per creation; getListHandler only appends, so a second
        // response would duplicate entries.
        progressBar.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(getListHandler, APIAdress.UserClass, APIAdress.ENTERPRISE_PERSION, params));
    }

    //选择业务员handler
    private Handler getChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 200 is parsed; any other code hides the spinner and shows a toast. The body
            // is expected as {"result":{"status":bool,"msg":text}}.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject result1 = obj.getJSONObject("result");
                    if (result1.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(),result1.getString("msg"),Toast.LENGTH_SHORT).show();
                        // finish runs only when status is true; a false status leaves the screen
                        // open for another pick.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(),result1.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    };
    private Handler getListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String info = String.valueOf(msg.obj);
                Log.e("ddddddddddd", info);
                try {
                    JSONObject innerObj1 = new JSONObject(info);
                    // result is read with getString and parsed again, which works whether the
                    // server sends a nested object or a JSON-encoded string.
                    String result = innerObj1.getString("result");
                    JSONObject obj = new JSONObject(result);
                    JSONArray array = obj.getJSONArray("list");
                    List<InvivationModel> list = JsonHelper.fromJsonToJava(array, InvivationModel.class);
                    for (int i = 0; i < list.size(); i++) {
                        String mobile = list.get(i).getMobile();
                        String username = list.get(i).getUsername();
                        // Each entry is copied into a fresh model that keeps only mobile and
                        // username; for example username A and mobile 139 give the label "A
                        // 139", joined by three spaces.
                        InvivationModel model = new InvivationModel();
                        model.setMobile(mobile);
                        model.setUsername(username);
                        options1Items.add(list.get(i).getUsername() + "   " + list.get(i).getMobile());
                        options1Itemss.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "成员列表加载失败", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "成员列表加载失败", Toast.LENGTH_SHORT).show();
                } finally {
                    // finally hides the spinner even when parsing throws, after the failure toast.
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "成员列表加载失败", Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    };
    public void onViewClicked() {
        // Until the list has loaded, or when it came back empty, a tap does nothing.
        if (options1Items.size() == 0) {
            return;
        }
        //选项选择器
        pvOptions.show();

    }
}
