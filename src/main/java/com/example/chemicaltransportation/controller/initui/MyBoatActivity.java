/*
 * Lists the user's ships and opens a ship's management screen when a row is tapped. Each onResume
 * calls GetShipList. With no access token it sends the user to login; otherwise it requests up to
 * 1000 ships on one page. getMyShipHandler then fills the list or shows the empty-state panel,
 * based on the reply's total count. selPos remembers the last tapped row so the reloaded list can
 * scroll back to it. The selected and toMyShipManager flags from the launching intent are only
 * forwarded to AddboatActivity.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.ShowBoatListViewAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.AddboatActivity;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的船舶管理
 */
public class MyBoatActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout addboat;//添加船
    private ListView boatListView;//船舶列表
    private TextView totalBoat;
    private RelativeLayout noboat;
    private ProgressBar loadProcessBar;
    private ShowBoatListViewAdapter showBoatListViewAdapter;
    /**
     * A value of -1 means no row has been tapped yet.
     */
    private int selPos = -1;
    private List<BoatModel> boatModels;
    /**
     * After a successful reply this points at the same list object as boatModels. Row clicks read
     * ship ids from it, and a row can only be tapped once the list is bound.
     */
    private List<BoatModel> totalBoatmodels;

    private boolean selected, toMyShipManager;

    private void initView() {
        boatListView = (ListView) findViewById(R.id.boatListView);
        boatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selPos = position;
                //跳转到 船舶管理界面
                Intent intent = new Intent(getApplicationContext(), BoatManageActivity.class);
                // position indexes the list the adapter was built from. For example, the third row
                // gives the id of the third ship in the reply.
                intent.putExtra("shipId", totalBoatmodels.get(position).getId());
                startActivity(intent);
            }
        });
        totalBoat = (TextView) findViewById(R.id.totalBoat);
        addboat = (LinearLayout) findViewById(R.id.addboat);
        addboat.setOnClickListener(this);
        noboat = (RelativeLayout) findViewById(R.id.noboat);
        loadProcessBar = (ProgressBar) findViewById(R.id.loadProcessBar);
        Intent intent = getIntent();
        selected = intent.getBooleanExtra("selected", false);
        toMyShipManager = intent.getBooleanExtra("toMyShipManager", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myboat);
        initView();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up ships that were added or changed in the screens
        // opened from here.
        GetShipList();
        super.onResume();
    }

    /**
     * 船舶列表展示
     */
    private void GetShipList() {
        loadProcessBar.setVisibility(View.VISIBLE);
        String accessToken = getAccessToken();
        // A null or empty token skips the request, hides the spinner and opens LoginActivity
        // instead.
        if (accessToken == null || StringHelper.IsEmpty(accessToken)) {
            loadProcessBar.setVisibility(View.GONE);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            //第一步：设置参数
            List<String> params = new ArrayList<String>();
            params.add("access_token:" + getAccessToken());
            // With max 1000 and page 1, one request asks for up to 1000 ships, and no further
            // pages are requested.
            params.add("max:1000");
            params.add("page:1");
            ThreadPoolUtils.execute(new HttpPostThread(getMyShipHandler, nethand
                    , APIAdress.ShipClass, APIAdress.GetShipListWithPageMethod, params));
        }
    }

    Handler getMyShipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonData = jsonObject.getJSONObject("result");
                    if (jsonData.getBoolean("status")) {
                        /*
                         *  判断总数量，若大于0则显示船舶列表，否则显示无船舶提示
                         */
                        String totalCount = jsonData.getString("totalCount");
                        totalBoat.setText(totalCount);// 可用船的总数量
                        // totalCount arrives as text. A non-numeric value makes parseInt throw;
                        // the generic catch logs it, and whatever list was shown before stays on
                        // screen.
                        if (Integer.parseInt(totalCount) > 0) {// 存在可用船舶
                            boatModels = JsonHelper.fromJsonToJava(jsonData.getJSONArray("list"), BoatModel.class);
                            totalBoatmodels = boatModels;
                            showBoatListViewAdapter = new ShowBoatListViewAdapter(getBaseContext(), boatModels, false);
                            boatListView.setAdapter(showBoatListViewAdapter);
                            boatListView.setVisibility(View.VISIBLE);//显示船舶列表
                            noboat.setVisibility(View.GONE);//隐藏无船舶提示
                            // Position 0 is already the top row, so only a later row needs
                            // scrolling. For example, tapping the fifth row sets selPos to 4, and
                            // the reloaded list starts at that row.
                            if (selPos > 0) {
                                boatListView.setSelection(selPos);
                            }
                        } else {// 没有可用船舶
                            boatListView.setVisibility(View.GONE);//隐藏船舶列表
                            noboat.setVisibility(View.VISIBLE);//显示无船舶提示
                        }
                        loadProcessBar.setVisibility(View.GONE);

                    } else {
                        loadProcessBar.setVisibility(View.GONE);
                        // The error text is read from the top-level object, not from result. If it
                        // is absent, the JSONException is logged and no toast appears.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The spinner is hidden on every parse outcome, including exceptions.
                    loadProcessBar.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getApplicationContext(), "网络繁忙,稍后再试!", Toast.LENGTH_LONG).show();
                loadProcessBar.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addboat://添加船舶

                Intent addboat = new Intent(getApplicationContext(), AddboatActivity.class);
                // Both flags pass through unchanged from this screen's own launching intent.
                addboat.putExtra("selected", selected);
                addboat.putExtra("toMyShipManager", toMyShipManager);
                startActivity(addboat);
                break;
            default:
                break;
        }
    }
}
