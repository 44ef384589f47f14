/*
 * Lets the user pick a port from two lists: province rows on the left and, on the right, the rows
 * that the GetNextPorts request returns for the selected province. The choice goes back to the
 * caller under RESULT_OK as the extras value, parent_id and text. onCreate posts the province
 * request. Its handler fills the left list, preselects a row and requests that row's children.
 * Tapping a left row reuses cached children or requests them, and tapping a right row finishes
 * with the result. Child responses pass through cityHandlerFor, which drops any that arrive after
 * another province is selected, and getCityListHandler caches each accepted list in oneLevelCache.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.SelectPosItemListViewAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.PortModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 港口位置选择（省、市两级联动）
 */
public class SelectPositionActivity extends BaseActivity {
	private ListView provinceListView;
	private ListView cityListView;
	private ProgressBar progressBar1, progressBar2;
	/**
	 * The selected province id, seeded from the province_id extra. cityHandlerFor compares against
	 * it when a response arrives, and it is returned as parent_id when a city is tapped.
	 */
	private String provinceId;
	private String provinceName;
	/**
	 * Stays true in this class, so whenever no id is known, the first row of a list is selected by
	 * default.
	 */
	private boolean isFirst = true;
	/**
	 * The selected city id, seeded from the city_id extra. It is kept across provinces, so it also
	 * decides which row of a later city list is highlighted.
	 */
	private String cityId;
	private String cityName;
	private LinearLayout showPorts;
	private RelativeLayout searchRelative;
	private RelativeLayout noRecordRelative;
	/**
	 * Chooses how getCityListHandler builds city rows; only "no" and "have" produce rows.
	 */
	private String where;
	/**
	 * Chooses the clear-button mode; "hhh" and "ccc" add the clear action.
	 */
	private String www;
	private ListView searchListView;
	private CustomerSearchSimpleAdapter adapter;
	/**
	 * The port list behind searchListView; a tapped row's position indexes into it.
	 */
	private List<PortModel> searchData;
	HeadTitle headTitle;

	private SelectPosItemListViewAdapter oneLevelAdapter;
	private SelectPosItemListViewAdapter twoLevelAdapter;
	private List<DialgItemModel> oneLevelList;
	private List<DialgItemModel> twoLevelList;
	/**
	 * City rows fetched per province id, so selecting a province again skips the request. The key
	 * is the provinceId current when the response arrives.
	 */
	private Map<String, List<DialgItemModel>> oneLevelCache;
	private Map<String, List<DialgItemModel>> twoLevelCache;

	/**
	 * Shared by both handlers and overwritten by each parsed response.
	 */
	private List<PortModel> data;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_position);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		oneLevelCache = new HashMap<String, List<DialgItemModel>>();
		twoLevelCache = new HashMap<String, List<DialgItemModel>>();
		provinceListView = (ListView)findViewById(R.id.provinceListView);
		cityListView = (ListView)findViewById(R.id.cityListView);
		progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar)findViewById(R.id.progressBar2);
		showPorts = (LinearLayout)findViewById(R.id.showPorts);
		searchRelative = (RelativeLayout)findViewById(R.id.searchRelative);
		searchListView = (ListView)findViewById(R.id.searchListView);
		noRecordRelative = (RelativeLayout) findViewById(R.id.noRecordRelative);
		headTitle = (HeadTitle) findViewById(R.id.headTitle);
		// The caller must supply the www and where extras, because equals is called on them here
		// and in getCityListHandler, and a missing extra throws. province_id and city_id may be
		// absent; null means the first row is preselected.
		Intent intent = getIntent();
		provinceId = intent.getStringExtra("province_id");
		cityId = intent.getStringExtra("city_id");
		where = intent.getStringExtra("where");
		www = intent.getStringExtra("www");
		// The "hhh" and "ccc" modes both add a "清空" action that returns value, parent_id and text
		// as empty strings, as a normal result and not a cancel.
		if(www.equals("hhh")){
			headTitle.getRightTextView().setText("清空");
			headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("value", "");
					intent.putExtra("parent_id","");
					intent.putExtra("text", "");
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
		else if(www.equals("ccc")){
			headTitle.getRightTextView().setText("清空");
			headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("value", "");
					intent.putExtra("parent_id", "");
					intent.putExtra("text", "");
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
		// The province request carries no parameters. It is delivered to getProvinceListHandler,
		// which was created on the main thread, so it may touch views.
		ThreadPoolUtils.execute(new HttpPostThread(getProvinceListHandler, APIAdress.DataClass, APIAdress.GetProvincePorts, null));
		// Listeners can be attached before any data arrives, because rows only exist once a
		// handler has set an adapter, and by then oneLevelList or twoLevelList is filled.
		initDialogEvent();//初始化点击事件
		
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Returns the tapped port as value, its parent as parent_id and "parent_name-name"
				// as text; for parent "A" and port "B" the text is "A-B". The local provinceId and
				// provinceName shadow the fields, so only the cityId and cityName fields are
				// overwritten.
				StringBuilder builder = new StringBuilder(64);
				PortModel portModel = searchData.get(position);
				cityId = portModel.getParent_id();
				cityName = portModel.getParent_name();
				String provinceId = portModel.getId();
				String provinceName = portModel.getName();
				Intent intent = new Intent();
				builder.append(cityName).append("-").append(provinceName);
				intent.putExtra("value", provinceId);
				intent.putExtra("parent_id", cityId);
				intent.putExtra("text", builder.toString());
				setResult(RESULT_OK, intent);
				finish();
			}});
	}
	/**
	 * 初始化对话框事件处理
	 */
	private void initDialogEvent() {
		//第一个listview中的item被点击，修改列表值
		provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which,
					long id) {
						// Clears every flag first, so the tapped row ends up as the only one
						// marked selected.
						for (int i = 0; i < oneLevelList.size(); i++) {
							DialgItemModel item = oneLevelList.get(i);
							item.setSelectedState(false);
						}
						DialgItemModel model = oneLevelList.get(which);
						model.setSelectedState(true);
						oneLevelAdapter.notifyDataSetChanged();
						//更新选中ID
						provinceId = oneLevelList.get(which).getItemId();
						provinceName = oneLevelList.get(which).getItemText();
						List<DialgItemModel> cacheList = oneLevelCache.get(provinceId);//根据provinceId在二级列表中取值
						// On a cache miss the children are requested; the previous right-hand list
						// stays on screen until the response replaces it.
						if (cacheList == null) {//没有二级列表数据
							ArrayList<String> parm = new ArrayList<String>();
							parm.add("port_id:" + provinceId);
							ThreadPoolUtils.execute(new HttpPostThread(
									cityHandlerFor(provinceId), APIAdress.DataClass,
									APIAdress.GetNextPorts, parm));
						} else {
							// Reuses the cached list object itself, clearing its flags so no city
							// starts selected. twoLevelList must point at the same list, because
							// the city click indexes into twoLevelList.
							twoLevelList = cacheList;
							for(int i=0;i<cacheList.size();i++){
								cacheList.get(i).setSelectedState(false);
							}
							twoLevelAdapter = new SelectPosItemListViewAdapter(
									getApplicationContext(), cacheList, false);
							cityListView.setAdapter(twoLevelAdapter);
						}
					}
				});
				//第二个listview中的item被点击，修改列表值
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int which, long id) {
						// Ends the screen with cityId as value, provinceId as parent_id and
						// "provinceName-cityName" as text. For province "A" and city "B", the text
						// is "A-B".
						for (int i = 0; i < twoLevelList.size(); i++) {
							DialgItemModel item = twoLevelList.get(i);
							item.setSelectedState(false);
						}
						
						DialgItemModel model = twoLevelList.get(which);
						model.setSelectedState(true);
						twoLevelAdapter.notifyDataSetChanged();
						
						cityId = twoLevelList.get(which).getItemId();
						cityName = twoLevelList.get(which).getItemText();
						StringBuilder builder = new StringBuilder(64);
						Intent intent = new Intent();
						builder.append(provinceName).append("-")
								.append(cityName);
						intent.putExtra("value", cityId);
						intent.putExtra("parent_id", provinceId);
						intent.putExtra("text", builder.toString());
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}
	@SuppressWarnings("unchecked")
	private Handler getPortsListHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 200) {
				try {
					String s = String.valueOf(msg.obj);
					JSONObject jsonObject = new JSONObject(s).getJSONObject("result");
					boolean status = jsonObject.getBoolean("status");
					if (status) {
						JSONArray array = jsonObject.getJSONArray("list");
						if (array != null && array.length() > 0) {
							noRecordRelative.setVisibility(View.GONE);
							showPorts.setVisibility(View.GONE);
							searchRelative.setVisibility(View.VISIBLE);
							searchData = JsonHelper.fromJsonToJava(array, PortModel.class);
							if (searchData != null && searchData.size() > 0) {
								searchRelative.setVisibility(View.VISIBLE);
								for (int i = searchData.size()-1; i >=0; --i) {
									PortModel portModel = searchData.get(i);
									if (portModel.getParent_name() == null)
										searchData.remove(i);
								}
								adapter = new CustomerSearchSimpleAdapter(getApplicationContext(), searchData,false);
								searchListView.setAdapter(adapter);
							}
						}
					} else {
						showPorts.setVisibility(View.GONE);
						noRecordRelative.setVisibility(View.VISIBLE);
						searchRelative.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					progressBar1.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
			}
		};
	};
	@SuppressWarnings("unchecked")
	private Handler getProvinceListHandler = new Handler() {
				public void handleMessage(Message msg) {
					// A what of 200 means the request succeeded. msg.obj then holds JSON whose
					// result object carries status and list. Any other code or a false status
					// shows a toast; parse failures are only logged.
					if (msg.what == 200) {
						try {
							String s = String.valueOf(msg.obj);
							JSONObject jsonObject = new JSONObject(s).getJSONObject("result");
							boolean status = jsonObject.getBoolean("status");
							if (status) {
								JSONArray array = jsonObject.getJSONArray("list");
								if (array != null && array.length() > 0) {
									data = JsonHelper.fromJsonToJava(array, PortModel.class);
									// The left list is built only once; later responses skip this
									// and just bind the existing adapter again.
									if (oneLevelList == null) {
										oneLevelList = new ArrayList<DialgItemModel>();
										for (int i = 0; i < data.size(); i++) {
											DialgItemModel model = new DialgItemModel();
											model.setItemId(data.get(i).getId());
											model.setItemText(data.get(i).getName());
											// With a province_id extra, the row whose id matches
											// ignoring case is selected. Without one, the first
											// row is selected and provinceId is set from it: for
											// ids [p1, p2], p1 is marked and its children are
											// requested. If the given id matches no row, nothing
											// is marked, but provinceId keeps that id.
											if (provinceId != null) {
												if (data.get(i).getId().equalsIgnoreCase(provinceId)) {
													model.setSelectedState(true);
													provinceId = data.get(i).getId();
													provinceName = data.get(i).getName();
												}
											} else {
												if (isFirst && i == 0) {
													model.setSelectedState(true);
													provinceId = model.getItemId();
													provinceName = model.getItemText();
												}
											}
											oneLevelList.add(model);
										}
									}
									if (oneLevelAdapter == null) {
										oneLevelAdapter = new SelectPosItemListViewAdapter(
												getApplicationContext(),
												oneLevelList, true);
									}
									provinceListView.setAdapter(oneLevelAdapter);
									// With no province id, the first row's children go straight to
									// getCityListHandler without the stale-response check.
									// Otherwise the request goes through cityHandlerFor for the
									// selected id.
									if (provinceId == null) {
										if (oneLevelList.size() >= 1) {
											ArrayList<String> parm = new ArrayList<String>();
											parm.add("port_id:" + oneLevelList.get(0).getItemId());
											ThreadPoolUtils.execute(new HttpPostThread(
															getCityListHandler,
															APIAdress.DataClass,
															APIAdress.GetNextPorts,
															parm));
										}
									} else {
										ArrayList<String> parm = new ArrayList<String>();
										parm.add("port_id:" + provinceId);
										ThreadPoolUtils.execute(new HttpPostThread(
														cityHandlerFor(provinceId),
														APIAdress.DataClass,
														APIAdress.GetNextPorts,
														parm));
									}
								}
							} else {
								Toast.makeText(getApplicationContext(),"网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Runs for every 200 response, so the bar is hidden even after a parse
							// error.
							progressBar1.setVisibility(View.GONE);
						}
					} else {
						Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!",
								Toast.LENGTH_LONG).show();
					}
				};
			};
	/**
	 * Passes a city response on to getCityListHandler only while its province is still selected.
	 */
	private Handler cityHandlerFor(final String requestId) {
		return new Handler() {
			public void handleMessage(Message msg) {
				// The check runs at delivery time, so the province selected at that moment decides
				// the outcome. For example, if a request is sent for p1 and the user then taps p2,
				// p1's response is discarded and nothing is cached for p1. requestId must be
				// non-null, since equals is called on it.
				if (requestId.equals(provinceId)) {
					getCityListHandler.handleMessage(msg);
				}
			}
		};
	}
	@SuppressWarnings("unchecked")
	private Handler getCityListHandler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (msg.what == 200) {
						try {
							String s = String.valueOf(msg.obj);
							JSONObject jsonObject = new JSONObject(s).getJSONObject("result");
							boolean status = jsonObject.getBoolean("status");
							if (status) {
								JSONArray array = jsonObject.getJSONArray("list");
								if (array != null && array.length() > 0) {
									data = JsonHelper.fromJsonToJava(array,PortModel.class);
									// A new list for each response, so lists already stored in
									// oneLevelCache are not refilled by later responses.
									twoLevelList = new ArrayList<DialgItemModel>();
									// The "no" and "have" branches build rows identically; for any
									// other where value the list stays empty and the right column
									// shows no rows.
									if(where.equals("no")){
										for (int i = 0; i < data.size(); i++) {
											DialgItemModel model = new DialgItemModel();
											model.setItemId(data.get(i).getId());
											model.setItemText(data.get(i).getName());
											// Once cityId is set, by a pick or by the first-row
											// default, a later province's list only highlights a
											// row with that same id, and the first-row default no
											// longer applies.
											if (cityId != null) {
												if (data.get(i).getId().equalsIgnoreCase(cityId)) {
													model.setSelectedState(true);
													cityId = data.get(i).getId();
													cityName = data.get(i).getName();
												}
											} else {
												if (isFirst && i == 0) {
													model.setSelectedState(true);
													cityId = model.getItemId();
													cityName = model.getItemText();
												}
											}
											twoLevelList.add(model);
										}
									}
									else if(where.equals("have")){
										for (int i = 0; i < data.size(); i++) {
											DialgItemModel model = new DialgItemModel();
											model.setItemId(data.get(i).getId());
											model.setItemText(data.get(i).getName());
											if (cityId != null) {
												if (data.get(i).getId().equalsIgnoreCase(cityId)) {
													model.setSelectedState(true);
													cityId = data.get(i).getId();
													cityName = data.get(i).getName();
												}
											} else {
												if (isFirst && i == 0) {
													model.setSelectedState(true);
													cityId = model.getItemId();
													cityName = model.getItemText();
												}
											}
											twoLevelList.add(model);
										}
									}
									// A new adapter replaces the old one, because the backing list
									// is a new object and notifying the old adapter would not show
									// it.
									twoLevelAdapter = new SelectPosItemListViewAdapter(getApplicationContext(),twoLevelList, false);
									cityListView.setAdapter(twoLevelAdapter);
									// The list is cached under the provinceId current when the
									// response arrives. Responses for a province that is no longer
									// selected are dropped before they reach this handler.
									oneLevelCache.put(provinceId, twoLevelList);
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Hidden for every 200 response, including failed parses, so the right
							// column never keeps spinning after a reply.
							progressBar2.setVisibility(View.GONE);
						}
					} else {
						Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!",Toast.LENGTH_LONG).show();
					}
				};
			};
	
	/**
	 * Shows each PortModel as "parent_name-name" in dark grey. showDate only toggles the txtDate
	 * view, which gets no text here. getItemId returns the position, so row ids are positions
	 * rather than port ids.
	 */
	public final class CustomerSearchSimpleAdapter extends BaseAdapter {

		Context context;
		List<PortModel> data;
		boolean showDate;
		LayoutInflater inflater;

		public CustomerSearchSimpleAdapter(Context context, List<PortModel> data, boolean showDate) {
			this.data = data;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.showDate = showDate;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;

			// A recycled row brings its Holder in the tag, so findViewById runs only when a row is
			// first inflated.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.dync_ship_item_style, null);
				holder.txtShipName = (TextView) convertView.findViewById(R.id.txtShipName);
				holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			PortModel portModel = data.get(position);
			// Rows whose parent_name is null would render as "null-name".
			holder.txtShipName.setText(portModel.getParent_name() + "-" + portModel.getName());
			holder.txtShipName.setTextColor(Color.parseColor("#333333"));
			if (showDate) {
				holder.txtDate.setVisibility(View.VISIBLE);
			} else {
				holder.txtDate.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Caches the two text views of one row so that rebinding skips the view lookups.
		 */
		private class Holder {
			TextView txtShipName, txtDate;
		}

	}
}
