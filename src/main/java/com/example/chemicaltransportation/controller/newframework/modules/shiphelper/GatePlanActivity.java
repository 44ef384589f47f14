/*
 * Shows the lock (gate) screen: it loads the list of lock names into a grid once at creation and
 * reloads the user's three latest search records on every resume. Each request goes through
 * ThreadPoolUtils with an HttpPostThread and returns to one of two Handler fields. Both handlers
 * read code 200 as a reply whose object is JSON with a "result" object holding "status" and
 * "list". Tapping a grid cell opens GateDetailActivity with that lock name. Tapping a filled
 * record slot, or the search field, opens ShipGatePlanActivity.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.MyGridViewAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.MyGridView;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开闸界面
 */

public class GatePlanActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout showSearchPortsLinearlayout;
	private ImageView searchImage;
	private EditText editSearch;
	private ImageView deleteImage;
	private LinearLayout showPorts;

	private LinearLayout showRecordLinearlayout;
	private TextView txtRecord1;
	private TextView txtRecord2;
	private TextView txtRecord3;
	private MyGridView myPortGridView;
	private LinearLayout record1Linearlayout;
	private LinearLayout record2Linearlayout;
	private LinearLayout record3Linearlayout;

	private ProgressBar loadProcess;

	/**
	 * Lock names in the order they were handed to the grid adapter, so a grid position indexes
	 * straight into this list. It stays null until the lock list response arrives.
	 */
	private List<String> lockList;
	/**
	 * Ship names from the latest record reply. It is cleared and refilled on each reply.
	 */
	private List<String> recordList;
	/**
	 * Request parameters written as "key:value" strings. The list is reused across resumes.
	 */
	private List<String> recordParams;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gate_plan);

		initView();
	}

	private void initView() {

		showSearchPortsLinearlayout = (RelativeLayout) findViewById(R.id.showSearchPortsLinearlayout);
		searchImage = (ImageView) findViewById(R.id.searchImage);
		editSearch = (EditText) findViewById(R.id.editSearch);
		deleteImage = (ImageView) findViewById(R.id.deleteImage);
		deleteImage.setOnClickListener(this);
		showPorts = (LinearLayout) findViewById(R.id.showPorts);

		showRecordLinearlayout = (LinearLayout) findViewById(R.id.showRecordLinearlayout);
		txtRecord1 = (TextView) findViewById(R.id.txtRecord1);
		txtRecord2 = (TextView) findViewById(R.id.txtRecord2);
		txtRecord3 = (TextView) findViewById(R.id.txtRecord3);
		myPortGridView = (MyGridView) findViewById(R.id.myPortGridView);
		txtRecord1.setOnClickListener(this);
		txtRecord2.setOnClickListener(this);
		txtRecord3.setOnClickListener(this);

		record1Linearlayout = (LinearLayout) findViewById(R.id.record1Linearlayout);
		record2Linearlayout = (LinearLayout) findViewById(R.id.record2Linearlayout);
		record3Linearlayout = (LinearLayout) findViewById(R.id.record3Linearlayout);

		loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
		// The lock list request below sends no parameters, so it does not depend on this uid.
		// onResume reads the uid again anyway.
		uid = new LocalData().GetStringData(getApplicationContext(), "id");
		// Runs only from onCreate, so the grid is filled once for each activity instance.
		ThreadPoolUtils.execute(new HttpPostThread(getLockListHandler,
				APIAdress.AssistantClass, APIAdress.GetLockNameList, null));

		// Position maps to lockList because the adapter was built from that same list.
		myPortGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(),
						GateDetailActivity.class);
				intent.putExtra("gateName", lockList.get(position));
				startActivity(intent);
			}
		});

		// Gaining focus and being clicked both open the search screen with no extras, so text is
		// never typed here. The click listener still fires when the field already has focus and no
		// focus change occurs.
		editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Intent intent = new Intent(getApplicationContext(),
							ShipGatePlanActivity.class);
					startActivity(intent);
				}
			}
		});

		editSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ShipGatePlanActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		// Read again on every resume so that a login made after creation takes effect. A null or
		// empty id skips the record request and leaves the section as it was.
		uid = new LocalData().GetStringData(getApplicationContext(), "id");
		if (uid != null && !uid.equalsIgnoreCase("")) {
			if (recordParams == null) {
				recordParams = new ArrayList<String>();
			}
			// Cleared before adding so that repeated resumes send exactly two parameters, uid and
			// max:3, rather than piling up copies.
			recordParams.clear();
			recordParams.add("uid:" + uid);
			recordParams.add("max:3");
			ThreadPoolUtils.execute(new HttpPostThread(getSearchListHandler,
					APIAdress.AssistantClass, APIAdress.GetLockRecordList,
					recordParams));
		}
		// The push SDK is initialized and its intent service registered on every resume, after the
		// record request has been queued.
		super.onResume();

		// 个推运行
		PushManager.getInstance().initialize(this.getApplicationContext(),
				DemoPushService.class);
		// 注册intentservice，后台后才能接受透传消息
		PushManager.getInstance().registerPushIntentService(
				this.getApplicationContext(), DemoIntentService.class);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.deleteImage:
			editSearch.setText("");
			break;
		case R.id.txtRecord1:

			// A slot that was blanked for a short record list has empty text, so tapping it does
			// nothing.
			if (txtRecord1.getText().toString().trim()
					.equalsIgnoreCase("")) {
				return;
			} else {
				showBoartInfo(txtRecord1.getText().toString().trim());
			}

			break;
		case R.id.txtRecord2:

			if (txtRecord2.getText().toString().trim()
					.equalsIgnoreCase("")) {
				return;
			} else {
				showBoartInfo(txtRecord2.getText().toString().trim());
			}

			break;
		case R.id.txtRecord3:

			if (txtRecord3.getText().toString().trim()
					.equalsIgnoreCase("")) {
				return;
			} else {
				showBoartInfo(txtRecord3.getText().toString().trim());
			}

			break;
		}
	}

	/**
	 * Unlike the search field, this passes the tapped record as the "shipName" extra.
	 */
	private void showBoartInfo(String name) {

		Intent intent = new Intent(getApplicationContext(),
				ShipGatePlanActivity.class);
		intent.putExtra("shipName", name);
		startActivity(intent);
	}

	/**
	 * 查询最新三条记录
	 */
	private Handler getSearchListHandler = new Handler() {
		// Fills the three record slots from the "s_name" of each entry in "list". Any other
		// response code only shows a toast.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String jsonString = String.valueOf(msg.obj);
				try {

					JSONObject jsonObject = new JSONObject(jsonString)
							.getJSONObject("result");
					if (jsonObject.getBoolean("status")) {
						// A non-array "list" or a false status hides the whole record section.
						if (jsonObject.get("list") instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) jsonObject
									.get("list");
							if (recordList == null) {
								recordList = new ArrayList<String>();
							}
							recordList.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject2 = (JSONObject) jsonArray
										.get(i);
								recordList.add(jsonObject2.getString("s_name"));
							}

							// An empty list leaves the section's visibility unchanged. The switch
							// fills one slot per name, for example 2 names fill slots 1 and 2 and
							// reset slot 3 to empty text on a white background. Three or more
							// names fill all three slots, and any names beyond the third are
							// ignored.
							if (recordList.size() > 0) {
								showRecordLinearlayout.setVisibility(View.VISIBLE);
								switch (recordList.size()) {
								case 1:
									txtRecord1.setText(recordList.get(0));
									record1Linearlayout
											.setBackgroundResource(R.drawable.textview_normal_bg);
									txtRecord2.setText("");
									record2Linearlayout
											.setBackgroundColor(Color
													.parseColor("#ffffff"));
									txtRecord3.setText("");
									record3Linearlayout
											.setBackgroundColor(Color
													.parseColor("#ffffff"));

									break;
								case 2:
									txtRecord1.setText(recordList.get(0));
									record1Linearlayout
											.setBackgroundResource(R.drawable.textview_normal_bg);
									txtRecord2.setText(recordList.get(1));
									record2Linearlayout
											.setBackgroundResource(R.drawable.textview_normal_bg);
									txtRecord3.setText("");
									record3Linearlayout
											.setBackgroundColor(Color
													.parseColor("#ffffff"));

									break;

								default:
									txtRecord1.setText(recordList.get(0));
									record1Linearlayout
											.setBackgroundResource(R.drawable.textview_normal_bg);
									txtRecord2.setText(recordList.get(1));
									record2Linearlayout
											.setBackgroundResource(R.drawable.textview_normal_bg);
									txtRecord3.setText(recordList.get(2));
									record3Linearlayout
											.setBackgroundResource(R.drawable.textview_normal_bg);
									break;
								}
							}
						} else {
							showRecordLinearlayout.setVisibility(View.GONE);
						}
					} else {
						showRecordLinearlayout.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs after parsing succeeds or throws, but not on the non-200 path, which
					// leaves the progress bar as it was.
					loadProcess.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * 获取锁名列表
	 */
	private Handler getLockListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Fills the grid from "list". Any other response code only shows a toast.
			if (msg.what == 200) {
				String jsonString = String.valueOf(msg.obj);
				try {

					JSONObject jsonObject = new JSONObject(jsonString)
							.getJSONObject("result");
					if (jsonObject.getBoolean("status")) {
						if (jsonObject.get("list") instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) jsonObject
									.get("list");
							// Names are appended without clearing. This is the only request that
							// fills the list, and it is made once, from initView.
							if (lockList == null) {
								lockList = new ArrayList<String>();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								lockList.add(jsonArray.get(i).toString());
							}

							// An empty array leaves the grid without an adapter.
							if (lockList.size() > 0) {
								MyGridViewAdapter adapter = new MyGridViewAdapter(
										getApplicationContext(), lockList);
								myPortGridView.setAdapter(adapter);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"获取水位信息失败!", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					loadProcess.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!",
						Toast.LENGTH_LONG).show();
			}
		}
	};
}
