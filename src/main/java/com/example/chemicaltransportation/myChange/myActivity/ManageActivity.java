/*
 * Screen that lists the members returned by the manage-list endpoint and lets the user pass or
 * reject each one. onCreate takes the access token from the launching intent and posts it, and
 * memberhand parses the JSON array into data and refreshes JoinListViewAdapter. Each row's pass
 * and reject buttons post that member's id. On a true status, passhand and Rejecthand show the
 * server message and request the list again through memberhand, so the list shows the change only
 * after that second reply.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.JoinCompanyModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageActivity extends BaseActivity{


    HeadTitle headTitle;
    ListView lvMember;
    ProgressBar progressBar;
    ImageView iv_empty;
    TextView tv_empty;
    private JoinListViewAdapter adapter;

    private List<JoinCompanyModel> data;

    String access_token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        ButterKnife.bind(this);

        // The token comes from the intent extra and is reused for every later list refresh.
        access_token = getIntent().getStringExtra("access_token");
        // data is created once and shared with the adapter. memberhand refills it in place rather
        // than replacing the instance.
        data = new ArrayList<>();
        adapter = new JoinListViewAdapter(this, data);
        lvMember.setAdapter(adapter);

        List<String> paramList = new ArrayList<>();
        paramList.add("access_token:"+access_token);
        // The progress bar stays visible until memberhand handles a 200 or 600 reply.
        ThreadPoolUtils.execute(new HttpPostThread(memberhand,APIAdress.EnterpriseClass,APIAdress.ManageList, paramList));
    }


    /**
     * 获取管理的成员
     */
    Handler memberhand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 200 and 600 are ignored and leave the spinner showing.
            if(msg.what==200){
                String result = String.valueOf(msg.obj);
                Log.e("result===",result);
                // Rows are parsed into a new list and replace data only when the whole reply
                // parsed, so a refresh replaces rows instead of appending.
                List<JoinCompanyModel> rows = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultJson = jsonObject.getString("result");
                    // result is read as a string and re-parsed as an array, so it must be a JSON
                    // array of objects that each hold username, mobile and id. A missing key
                    // throws before data is touched, so the previous rows stay shown.
                    JSONArray arr = new JSONArray(resultJson);
                    for(int i=0;i<arr.length();i++){
                        JSONObject obj = (JSONObject) arr.get(i);

                        String name = obj.getString("username");
                        String mobile = obj.getString("mobile");
                        String Id = obj.getString("id");

                        JoinCompanyModel model = new JoinCompanyModel();
                        model.setUsername(name);
                        model.setMobile(mobile);
                        model.setId(Id);
                        rows.add(model);

                    }
                    // Hands over the same list instance, so the adapter reads data directly.
                    // The view is notified once, also when no row came back.
                    data.clear();
                    data.addAll(rows);
                    adapter.add(data);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally{
                    // In finally, so the spinner hides on any 200 reply, even unparsable ones. A
                    // 600 reply hides it too.
                    progressBar.setVisibility(View.GONE);
                    // For example, a reply with an empty array leaves data at size 0, so the empty
                    // image and text appear.
                    if (data.size() == 0) {
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }else if(msg.what==600){
                Toast.makeText(getApplicationContext(),"网络请求超时，请稍后再试",Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                // On timeout the earlier rows stay, and the empty state appears only if nothing
                // has been loaded.
                if (data.size() == 0) {
                    iv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }
        }
    };



    /**
     * Adapter over the activity's data list, where getView binds each row and its click handlers.
     * The list must be supplied through add, because the constructor keeps only the context.
     */
    public class JoinListViewAdapter extends BaseAdapter {

        private Context context;
        private List<JoinCompanyModel> list = new ArrayList<>();

        public JoinListViewAdapter(Context context, List<JoinCompanyModel> list) {
            this.context = context;
        }

        public void add(List<JoinCompanyModel> data) {
            this.list = data;
        }

        @Override
        public int getCount() {
            // Returns zero for a null list. Before add is called, list is the empty list created
            // with the field.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();

            // Recycled rows reuse the ViewHolder stored in their tag. New rows inflate
            // item_join_company and cache its child views in a fresh holder.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_join_company, null);
                holder.allLinearlayout = (LinearLayout) convertView.findViewById(R.id.ll_join);
                holder.name = (TextView) convertView.findViewById(R.id.tvName);
                holder.number = (TextView) convertView.findViewById(R.id.tvNunber);
                holder.pass = (TextView) convertView.findViewById(R.id.tvPass);
                holder.Reject = (TextView) convertView.findViewById(R.id.tvReject);
                convertView.setTag(holder);
            }

            final JoinCompanyModel content = list.get(position);
            holder.name.setText(content.getUsername());
            holder.number.setText(content.getMobile());

            // id is captured in a final local. The listeners are replaced on every getView call,
            // so a recycled row posts the id of the member it now shows.
            final String id = content.getId();
            holder.pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> paramList = new ArrayList<>();
                    paramList.add("Id:"+id);
                    // Both buttons post only the member id, without the access token. The reply
                    // goes to passhand or Rejecthand.
                    ThreadPoolUtils.execute(new HttpPostThread(passhand,APIAdress.EnterpriseClass,APIAdress.PassMember, paramList));
                }
            });

            holder.Reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> paramList = new ArrayList<>();
                    paramList.add("Id:"+id);
                    ThreadPoolUtils.execute(new HttpPostThread(Rejecthand,APIAdress.EnterpriseClass,APIAdress.RejectMember, paramList));
                }
            });
            return convertView;
        }

        class ViewHolder {
            LinearLayout allLinearlayout;
            TextView name;
            TextView number;
            TextView pass;
            TextView Reject;
        }

    }

    /**
     * 审核通过
     */
    Handler passhand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==200){
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    // On success the list is fetched again with the stored access_token, so the
                    // row changes only once memberhand replaces data.
                    if(jsonResult.getBoolean("status")){
                        //刷新列表
                        Toast.makeText(getApplicationContext(),jsonResult.getString("msg"),Toast.LENGTH_LONG).show();
                        List<String> paramList = new ArrayList<>();
                        paramList.add("access_token:"+access_token);
                        ThreadPoolUtils.execute(new HttpPostThread(memberhand,APIAdress.EnterpriseClass,APIAdress.ManageList, paramList));
                    }else{
                        Toast.makeText(getApplicationContext(),jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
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
     * 审核驳回
     */
    Handler Rejecthand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==200){
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    // Same flow as passhand; only the endpoint behind the reply differs.
                    if(jsonResult.getBoolean("status")){
                        //刷新列表
                        Toast.makeText(getApplicationContext(),jsonResult.getString("msg"),Toast.LENGTH_LONG).show();
                        List<String> paramList = new ArrayList<>();
                        paramList.add("access_token:"+access_token);
                        ThreadPoolUtils.execute(new HttpPostThread(memberhand,APIAdress.EnterpriseClass,APIAdress.ManageList, paramList));
                    }else{
                        Toast.makeText(getApplicationContext(),jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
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
     * Push registration runs before super.onResume here and passes the application context.
     */
    @Override
    protected void onResume() {
        // 注册 PushService
        PushManager.getInstance().initialize(ManageActivity.this.getApplicationContext(), DemoPushService.class);

        // 注册 IntentService
        PushManager.getInstance().registerPushIntentService(ManageActivity.this.getApplicationContext(), DemoIntentService.class);
        super.onResume();
    }
}
