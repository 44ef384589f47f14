/*
 * Shows the list of pushed messages for one category and opens the screen that a tapped message
 * points to. onCreate inflates the layout and calls initView. initView reads the category key and
 * title from the launching Intent, posts the list request on a worker pool, and wires the
 * item-click dispatch. The reply comes back through getCateLogHandler, which parses it into the
 * shared data list, binds an adapter, and switches between the list area, the no-record view and
 * the progress bar. The click listener reads that same data list, so rows exist only after the
 * handler has filled it. onResume sets up the push services again every time the screen returns.
 */
package com.example.chemicaltransportation.controller.newframework.modules.messagepush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.MessageDetailsAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.ShippingDealStatusManagerActivity;
import com.example.chemicaltransportation.model.CateLogDetailModel;
import com.example.chemicaltransportation.myChange.myActivity.HadOfferActivity;
import com.example.chemicaltransportation.myChange.myActivity.ManageActivity;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.myChange.shipService.AddWaterActivity;
import com.example.chemicaltransportation.myChange.shipService.CleanActivity;
import com.example.chemicaltransportation.myChange.shipService.EntrustmentAgentActivity;
import com.example.chemicaltransportation.myChange.shipService.OilActivity;
import com.example.chemicaltransportation.myChange.shipService.RecruitActivity;
import com.example.chemicaltransportation.myChange.shipService.RepairActivity;
import com.example.chemicaltransportation.myChange.shipService.TrainActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//  消息列表
public class MessageListActivity extends BaseActivity {

    private HeadTitle headTitle;
    /**
     * Category id from the Intent extra "key", sent as the identity parameter of the list request;
     * it stays null when the extra is absent.
     */
    private String key;
    /**
     * Title from the "typeName" extra, shown in the head title.
     */
    private String typeName;
    /**
     * The handler shows mainContent and noRecordLinearLayout one at a time: the list area when the
     * reply holds a list array, and the no-record view otherwise.
     */
    private RelativeLayout mainContent;
    private ListView messageListView;
    private ProgressBar loadProcess;
    private RelativeLayout noRecordLinearLayout;
    /**
     * Rows parsed from the last usable reply. The same list is handed to MessageDetailsAdapter, so
     * a list position indexes straight into it.
     */
    private List<CateLogDetailModel> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
    }

    /**
     * 此方法用于初始化个推控制器
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not once in onCreate, so both push service classes are
        // initialized or registered again each time the screen comes back to the foreground.
        PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
    }

    private void initView() {
        mainContent = (RelativeLayout) findViewById(R.id.mainContent);
        messageListView = (ListView) findViewById(R.id.messageListView);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        noRecordLinearLayout = (RelativeLayout) findViewById(R.id.noRecordLinearLayout);

        headTitle = (HeadTitle) findViewById(R.id.headTitle);

        // getIntent is null-checked. Without the extras, key and typeName stay null and the
        // request is sent with the string "identity:null".
        Intent intent=getIntent();
        if(intent!=null)
        {
            key=intent.getStringExtra("key");
            typeName=intent.getStringExtra("typeName");
        }
        headTitle.setText(typeName);

        // 获得用户id
        String uid = new LocalData().GetStringData(getApplicationContext(), "id");
        // Parameters are "name:value" strings. With key "3" and a stored id "42", the list is
        // identity:3, max:100, page:1, uid:42. Only page 1 is ever requested here.
        List<String> params = new ArrayList<String>();
        params.add("identity:" + key);
        params.add("max:" + 100);
        params.add("page:" + 1);
        params.add("uid:" + uid);
        // The post runs off the main thread. Its result arrives as a Message to getCateLogHandler.
        ThreadPoolUtils.execute(new HttpPostThread(getCateLogHandler, APIAdress.ContentClass, APIAdress.GetListByCateLog, params));

        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // position is used directly as an index into data, the list also passed to the
                // adapter.
                CateLogDetailModel model = data.get(position);
                // This intent to the detail page is started only in the else branch below, when
                // the link is not "0".
                Intent intent = new Intent(getApplicationContext(), MessageDetailsActivity.class);

                String link=model.getLink();
                String type=model.getType();
                String cargo_id=model.getCargo_id();
                String deal_id=model.getDeal_id();

                // A link of "0" picks an in-app screen by type; any other link goes to
                // MessageDetailsActivity as its url. With link "0" and a type outside "1" to "14",
                // no branch matches and the tap does nothing.
                if(link.equals("0")) {
                    if(type.equals("1")) {  //type不同
                        Intent intent1 =new Intent(MessageListActivity.this, NewFrameActivity.class);
                        intent1.putExtra("xx","xx");
                        startActivity(intent1);
                    }else if(type.equals("2")){
                        // Types "2" and "4" are the only branches that forward the message's cargo
                        // id, and "2" also forwards the deal id.
                        Intent intent1 =new Intent(MessageListActivity.this, ShippingDealStatusManagerActivity.class);
                        intent1.putExtra("cargo_id",cargo_id);
                        intent1.putExtra("deal_id",deal_id);
                        startActivity(intent1);
                    }else if(type.equals("3")){
                        Intent intent1 =new Intent(MessageListActivity.this, AddGoodActivity.class);
                        intent1.putExtra("type","000");
                        startActivity(intent1);
                    }else if(type.equals("4")){
                        Intent intent1 =new Intent(MessageListActivity.this, GoodsDetailActivity.class);
                        intent1.putExtra("GT_cargo_id",cargo_id);
                        startActivity(intent1);
                    }else if(type.equals("5")){
                        Intent intent1 =new Intent(MessageListActivity.this, MyAllShipActivity.class);
                        intent1.putExtra("where","boat");
                        startActivity(intent1);
                    }else if(type.equals("6")){
                        Intent intent1 =new Intent(MessageListActivity.this, HadOfferActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("7")){
                        Intent intent1 =new Intent(MessageListActivity.this, OilActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("8")){
                        Intent intent1 =new Intent(MessageListActivity.this, AddWaterActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("9")){
                        Intent intent1 =new Intent(MessageListActivity.this, CleanActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("10")){
                        Intent intent1 =new Intent(MessageListActivity.this, RepairActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("11")){
                        Intent intent1 =new Intent(MessageListActivity.this, EntrustmentAgentActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("12")){
                        Intent intent1 =new Intent(MessageListActivity.this, RecruitActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("13")){
                        Intent intent1 =new Intent(MessageListActivity.this, TrainActivity.class);
                        startActivity(intent1);
                    }else if(type.equals("14")){
                        Intent intent1 =new Intent(MessageListActivity.this, ManageActivity.class);
                        startActivity(intent1);
                    }
                }else
                {
                    // A blank link falls back to APIAdress.Base. For example, a link of "  " trims
                    // to "" and the url becomes the base address.
                    intent.putExtra("url", link == null || link.trim().equalsIgnoreCase("") ? APIAdress.Base : link);
                    intent.putExtra("id", model.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The field initializer builds this Handler while the activity is constructed on the main
     * thread. handleMessage therefore runs there and can update views directly.
     */
    Handler getCateLogHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 200 is parsed. Any other code shows the no-record view and hides the
            // progress bar.
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject resultJsonObj = new JSONObject(jsonString);
                    // result is read with get and toString, then parsed again. This means both
                    // {"result":{"list":[]}} and {"result":"{\"list\":[]}"} yield the same obj.
                    String resultJson = resultJsonObj.get("result").toString();
                    JSONObject obj = new JSONObject(resultJson);
                    // A missing list key throws JSONException and ends in the no-record view. A
                    // list that is present but not an array, such as null or a string, takes the
                    // else branch with the same outcome.
                    Object listObj = obj.get("list");
                    if (listObj instanceof JSONArray) {
                        mainContent.setVisibility(View.VISIBLE);
                        noRecordLinearLayout.setVisibility(View.GONE);
                        // 列表详情数组
                        JSONArray list = (JSONArray) listObj;
                        // An empty array keeps mainContent visible but sets no adapter, so the
                        // list keeps whatever adapter it had before.
                        if (list != null && list.length() > 0) {
                            // 分类详情
                            data = JsonHelper.fromJsonToJava(list, CateLogDetailModel.class);
                            if (data != null && data.size() > 0) {
                                MessageDetailsAdapter adapter = new MessageDetailsAdapter(getApplicationContext(), data);
                                messageListView.setAdapter(adapter);
                            }
                        }
                    } else {
                        mainContent.setVisibility(View.GONE);
                        noRecordLinearLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mainContent.setVisibility(View.GONE);
                    noRecordLinearLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // finally hides the spinner on every path through the 200 branch, including
                    // both catch blocks.
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                mainContent.setVisibility(View.GONE);
                noRecordLinearLayout.setVisibility(View.VISIBLE);
                loadProcess.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

}
