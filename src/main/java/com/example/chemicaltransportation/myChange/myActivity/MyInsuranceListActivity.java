/*
 * Lists the user's insurance policies. onCreate binds the views, attaches an adapter backed by the
 * list field, shows the progress bar and hands an HTTP request carrying the access token to a
 * thread pool. The reply arrives at myBDHandle, which parses the JSON into InsuranceInfo objects,
 * appends them to that list, and then messages handler. handler passes the list to the adapter and
 * redraws. Both handlers are created with the activity, so their messages are delivered on the
 * main thread.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.adapter.InsuranceAdapter;
import com.example.chemicaltransportation.myChange.bean.InsuranceInfo;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInsuranceListActivity extends BaseActivity {


    HeadTitle headTitle;
    ListView lvInsurance;
    ProgressBar progressBar;
    /**
     * Shared backing list: the adapter is built on it, and each parsed policy is appended to it.
     */
    private List<InsuranceInfo> list;
    private InsuranceAdapter adapter;
    InsuranceInfo insuranceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_list2);
        // Must come before the next lines, which use lvInsurance and progressBar.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        adapter = new InsuranceAdapter(this, list);
        lvInsurance.setAdapter(adapter);

        ArrayList<String> params = new ArrayList<String>();
        // The token is sent as one 'access_token:value' string entry.
        params.add("access_token:" + getAccessToken());
        progressBar.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(myBDHandle, APIAdress.InsureClass, APIAdress.MYPOLICY, params));
    }


    private Handler myBDHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Any other code skips parsing and leaves the progress bar visible.
            if (msg.what == 200) {
                // A null obj becomes the text null here, which fails parsing and lands in the
                // catch block.
                String re = String.valueOf(msg.obj);
                Log.e("保单列表===", re);
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject json_result = new JSONObject(re);
                    // result holds a JSON object as a string, so it is parsed a second time; list
                    // is also parsed from its string form.
                    String result = json_result.getString("result");
                    JSONObject result_Object = new JSONObject(result);
                    boolean status =result_Object.getBoolean("status");
                    // This local shadows the list field, which is reached below through
                    // MyInsuranceListActivity.this. It is read before status is checked, so a
                    // failure reply without a list key throws.
                    JSONArray list = new JSONArray(result_Object.getString("list"));
                    if (status) {
                        for (int i = 0; i < list.length(); i++) {
                            // getString throws if any key is absent, which stops the loop; entries
                            // added before that stay in the field.
                            JSONObject jsonObject = (JSONObject) list.get(i);
                            String primary_no = jsonObject.getString("primary_no");
                            String itemname = jsonObject.getString("itemname");
                            String start_time = jsonObject.getString("start_time");
                            String end_time = jsonObject.getString("end_time");
                            String weight = jsonObject.getString("weight");
                            String startsitename = jsonObject.getString("startsitename");
                            String endsitename = jsonObject.getString("endsitename");
                            String statu = jsonObject.getString("status");
                            String amount_insurance = jsonObject.getString("amount_insurance");
                            String recognizee_name = jsonObject.getString("recognizee_name");
                            String viasitename = jsonObject.getString("viasitename");
                            String holder_no = jsonObject.getString("holder_no");
                            String recognizee_no = jsonObject.getString("recognizee_no");
                            String id = jsonObject.getString("id");
                            String payment_url = jsonObject.getString("payment_url");
                            String downloadurl = jsonObject.getString("downloadurl");
                            insuranceInfo = new InsuranceInfo();
                            insuranceInfo.setPrimary_no(primary_no);
                            insuranceInfo.setItemname(itemname);
                            insuranceInfo.setWeight(weight);
                            insuranceInfo.setStart_time(start_time);
                            insuranceInfo.setEnd_time(end_time);
                            insuranceInfo.setStartsitename(startsitename);
                            insuranceInfo.setEndsitename(endsitename);
                            insuranceInfo.setStatus(statu);
                            insuranceInfo.setAmount_insurance(amount_insurance);
                            insuranceInfo.setRecognizee_name(recognizee_name);
                            insuranceInfo.setViasitename(viasitename);
                            insuranceInfo.setHolder_no(holder_no);
                            insuranceInfo.setRecognizee_no(recognizee_no);
                            insuranceInfo.setId(id);
                            insuranceInfo.setPayment_url(payment_url);
                            insuranceInfo.setDownloadurl(downloadurl);
                            MyInsuranceListActivity.this.list.add(insuranceInfo);
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        // When status is false, the server's reason is shown and the adapter is
                        // not refreshed.
                        Toast.makeText(MyInsuranceListActivity.this, result_Object.getString("reason"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // 解析失败时提示并显示已解析的条目
                    handler.sendEmptyMessage(0);
                    // Messages are handled in order, so the error toast shows before the refresh.
                    handler.sendEmptyMessage(1);
                } finally {
                    // Hides the bar on every path, including parse failures.
                    progressBar.setVisibility(View.GONE);
                }

            }
            super.handleMessage(msg);
        };
    };


    /**
     * what 0 shows a fixed network-error toast, and what 1 hands list to the adapter and redraws;
     * other codes do nothing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(MyInsuranceListActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Passes the field list, which the adapter has held since it was built; how
                    // add merges it depends on InsuranceAdapter.
                    adapter.add(list);
                    adapter.notifyDataSetChanged();
                    Log.e("lists.size", list.size()+"个");
                    break;

            }

        }
    };



    /**
     * Bound to header clicks by the view binder; closes the screen.
     */
    public void onViewClicked() {
       finish();
    }
}
