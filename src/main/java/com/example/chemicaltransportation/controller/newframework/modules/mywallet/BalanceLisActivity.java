/*
 * Shows the user's wallet transaction log as a paged list, filtered by a date range. onResume
 * resets paging, picks the three-month range through getSarchDate, and calls init to post page 1.
 * getWalletLogHandler receives each response on the main thread; it builds the list adapter on the
 * first page and appends later pages. Scrolling to the last row while hasNext is true posts the
 * next page, and the loading flag stops requests from overlapping. A header button opens a popup
 * of four ranges; choosing one resets pageIndex, hasNext and walletLogModels before rebuilding the
 * dates and reloading, which is the order the handler needs to tell a first page from a later one.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.DialgListViewAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.WalletLogModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.DensityUtil;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceLisActivity extends BaseActivity implements View.OnClickListener{

	private ListView walletLogListView;
	private ProgressBar loadProcess;
    /**
     * Null means no page has arrived yet for the current filter; the handler uses this to choose
     * between creating the adapter and appending rows.
     */
    private List<WalletLogModel> walletLogModels;
	private WalletLogListViewAdapter walletListViewAdapter;
	private RelativeLayout mainContent;
	private RelativeLayout noRecordLinearLayout;
	private HeadTitle headTitle;
	private PopupWindow popupWindow;
	private ListView searchListView;
	private ArrayList<DialgItemModel> data;
	private DialgListViewAdapter adapter;
	/**
	 * pageIndex is 1-based. hasNext goes false once a page returns fewer than pageSize rows, and
	 * a new filter choice or a resume sets it back to true.
	 */
	private int pageIndex = 1;
	private final int pageSize = 10;
	private  boolean hasNext = true;//是否还有下一页
	/**
	 * True from the moment a request is posted until getWalletLogHandler runs, so idle-scroll
	 * events in between cannot post the same page twice.
	 */
	private boolean loading = false;
	/**
	 * Both dates are first set to yyyy-MM-dd by getSarchDate, and init then appends a time of day
	 * to them.
	 */
	private String startDate;
	private String endDate;
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shared by every getSarchDate call; each call resets it to the current time before
	 * subtracting months or years.
	 */
	Calendar calendar = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_balance_lis);
		walletLogListView = (ListView) findViewById(R.id.walletLogListView);
		loadProcess=(ProgressBar) findViewById(R.id.loadProcess);
		mainContent = (RelativeLayout) findViewById(R.id.mainContent);
		noRecordLinearLayout = (RelativeLayout) findViewById(R.id.noRecordLinearLayout);
		headTitle = (HeadTitle) findViewById(R.id.headTitle);
		
		headTitle.setOnClickListener(this);
		noRecordLinearLayout.setOnClickListener(this);
		
		// Any touch on the list closes the filter popup; returning false passes the touch on, so
		// the list still scrolls and takes clicks.
		walletLogListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
				return false;
			}
		});
		walletLogListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					 int count = view.getCount(); 
					 // Loads more only when scrolling settles with the last row visible; with 10
					 // rows loaded, that is when getLastVisiblePosition returns 9.
					 if (view.getLastVisiblePosition() == (count - 1)) {
						 if(hasNext==true){
							 if(loading){
								 return;
							 }
							 loading = true;
							 List<String> list = new ArrayList<String>();
			 				 list.add("access_token:"+getAccessToken());
			 				 list.add("starttime:"+startDate);
			 				 list.add("endtime:"+endDate);
			 				 list.add("type:");
			 				 list.add("max:10");
			 				 // Requests the page after the last one appended. pageIndex itself
			 				 // only advances in the handler once that page's rows are added, so a
			 				 // request that fails is retried with the same number on the next
			 				 // scroll.
			 				 list.add("page:" + (pageIndex + 1));
			 				 
			 				 Runnable r = new HttpPostThread(getWalletLogHandler, APIAdress.AccountClass,
			 				    APIAdress.GetWalletLogList, list);
							 ThreadPoolUtils.execute(r);
						 }else{
							 Toast.makeText(getApplicationContext(), "数据已经全部加载完!", Toast.LENGTH_SHORT).show();
						 }
					 }
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
			}
		});
		
		// The right side of the header becomes the filter button. The popup is built lazily on the
		// first tap; once it exists, each tap toggles it below the button.
		headTitle.showRightControl();
		headTitle.getLinearRightText().setText("筛选");
		headTitle.getRightImage().setImageResource(R.drawable.wallet_icon_sx);
		headTitle.getRightLinearlayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popupWindow!=null){
					if(popupWindow.isShowing()){
						popupWindow.dismiss();
					}else{
						popupWindow.showAsDropDown(v,0,0);
					}
				}else{
					initmPopupWindowView();
				}
			}
		});
	}

	/**
	 * Builds the date-range popup with four options, ids 1 to 4; option 0 is preselected to match
	 * the three-month range that onResume loads.
	 */
	public void initmPopupWindowView() {
		ArrayList<String> spinnerList = new ArrayList<>();
		spinnerList.add("3个月以内");
		spinnerList.add("3-6个月");
		spinnerList.add("6-12个月");
		spinnerList.add("1年以上");

		LayoutInflater inflater = getLayoutInflater();
		View customView = inflater.inflate(R.layout.popue_window_select_date_style, null, false);

		int widthOfpopWin = ViewGroup.LayoutParams.MATCH_PARENT;
		// 每个选项高 44dp
		int heightOfpopWin = DensityUtil.dip2px(getApplicationContext(), 44) * spinnerList.size();
		// 创建PopupWindow实例
		searchListView = (ListView) customView.findViewById(R.id.listView);
		popupWindow = new PopupWindow(customView, widthOfpopWin, heightOfpopWin);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		customView.measure(0, 0);
	
		data = new ArrayList<DialgItemModel>();
		for (int i = 0; i < spinnerList.size(); i++) {
			DialgItemModel m = new DialgItemModel();
			m.setItemId(String.valueOf(i + 1));
			m.setItemText(spinnerList.get(i));
			if (i == 0) {
				m.setSelectedState(true);
			}
			data.add(m);
		}
		adapter = new DialgListViewAdapter(getApplicationContext(), data);
		searchListView.setAdapter(adapter);
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing every flag before setting the tapped one leaves exactly one option
				// marked.
				for(int i=0;i<data.size();i++){
					data.get(i).setSelectedState(false);
				}
				data.get(position).setSelectedState(true);
				adapter.notifyDataSetChanged();
				// 查看数据
				pageIndex = 1;
				hasNext = true;
				// Dropping the old rows, together with the page and hasNext resets, makes the
				// handler treat the next response as a first page that replaces the list instead
				// of extending it.
				walletLogModels = null;
				getSarchDate(position);
				init();
			    popupWindow.dismiss();
			}
		});
	}
	
	/**
	 * Maps a popup position to startDate and endDate as yyyy-MM-dd strings, counting back from
	 * now. Position 0 gives three months ago to today, 1 gives six to three months ago, 2 gives
	 * twelve to six months ago, and 3 gives 1970-01-01 to one year ago. Positions outside 0–3
	 * leave both dates unchanged.
	 */
	private void getSarchDate(int position) {
	// 获取开始时间
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		switch (position) {
		case 3:
			startDate = "1970-01-01";
			calendar.add(Calendar.YEAR, -1);
			Date temp = calendar.getTime();
			endDate = df.format(temp);

			break;
		// The second subtraction continues from the calendar as already moved, so subtracting 6
		// twice puts startDate twelve months back; case 1 works the same way with 3 twice.
		case 2:
			calendar.add(Calendar.MONTH, -6);
			temp = calendar.getTime();
			endDate = df.format(temp);

			calendar.add(Calendar.MONTH, -6);
			temp = calendar.getTime();
			startDate = df.format(temp);

			break;
		case 1:
			calendar.add(Calendar.MONTH, -3);
			temp = calendar.getTime();
			endDate = df.format(temp);

			calendar.add(Calendar.MONTH, -3);
			temp = calendar.getTime();
			startDate = df.format(temp);

			break;
		case 0:
			endDate = df.format(date);
			calendar.add(Calendar.MONTH, -3);
			temp = calendar.getTime();
			startDate = df.format(temp);

			break;
		}
	}
	
	/**
	 * Must follow a getSarchDate call, because it appends a time of day to whatever the date
	 * fields hold. A range X to Y becomes "X 00:00:00" to "Y 23:59:59", covering both end days in
	 * full; the request then posts page pageIndex.
	 */
	public void init(){
		startDate = startDate + " 00:00:00";
		endDate = endDate + " 23:59:59";
		
		List<String> list = new ArrayList<String>();
		list.add("access_token:"+getAccessToken());
		list.add("starttime:"+startDate);
		list.add("endtime:"+endDate);
		list.add("type:");
		list.add("max:10");
		list.add("page:" + pageIndex);
		
		Runnable r = new HttpPostThread(getWalletLogHandler, APIAdress.AccountClass,
		    APIAdress.GetWalletLogList, list);
		// Set before the request starts, so a scroll event that arrives before the response cannot
		// post another request.
		loading = true;
		ThreadPoolUtils.execute(r);
	}
	
	/**
	 * Runs on the main thread for every list request this screen posts. When what is 200, obj
	 * carries the response text, and rows are added only if its result has status true and a list
	 * array. Any other code just shows a busy toast.
	 */
	private Handler getWalletLogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cleared first, so that every outcome, errors included, lets the next scroll request
			// a page.
			loading = false;
			if (msg.what == 200) {
				String bidListStr = String.valueOf(msg.obj);
				JSONObject json;
				try {
					json = new JSONObject(bidListStr);
					json = json.getJSONObject("result");
					Boolean status = json.getBoolean("status");
					if (status) {
						Object data = json.get("list");
						if (data instanceof JSONArray) {
							List<WalletLogModel> list = JsonHelper.fromJsonToJava((JSONArray) data, WalletLogModel.class);
							if(list!=null){
								if(walletLogModels==null){
									walletLogModels = new ArrayList<WalletLogModel>();
									for(int i=0;i<list.size();i++){
										walletLogModels.add(list.get(i));
									}
									// A short page means no more rows: with 25 rows in total,
									// pages of 10, 10 and 5 leave hasNext false after the third.
									if(list.size()<pageSize){
										hasNext = false;
									}
									// A new adapter is created only for a first page, so later
									// pages must append to this same walletLogModels list and only
									// notify the adapter.
									walletListViewAdapter = new WalletLogListViewAdapter(BalanceLisActivity.this,walletLogModels);
									walletLogListView.setAdapter(walletListViewAdapter);
								}else{
									if(list!=null){
										for(int i=0;i<list.size();i++){
											walletLogModels.add(list.get(i));
										}
									}
									if(list.size()<pageSize){
										hasNext = false;
									}
									walletListViewAdapter.notifyDataSetChanged();
									// pageIndex counts the pages appended; the first page leaves
									// it at 1, so the scroll listener asks for page 2 next.
									pageIndex++;
								}
							}
							mainContent.setVisibility(View.VISIBLE);
							noRecordLinearLayout.setVisibility(View.GONE);
						}else{
							 if(walletLogModels!=null){
								 Toast.makeText(getApplicationContext(), "数据已经全部加载完!", Toast.LENGTH_SHORT).show();
							 }else{
								 mainContent.setVisibility(View.GONE);
								 noRecordLinearLayout.setVisibility(View.VISIBLE);
							 }
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					// Hides the spinner after any 200 response, whether or not it parsed; the
					// non-200 branch leaves the spinner as it is.
					loadProcess.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Row adapter over the shared walletLogModels list. It keeps the same reference, so rows the
	 * handler appends appear after notifyDataSetChanged.
	 */
	class WalletLogListViewAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;
		List<WalletLogModel> data = new ArrayList<WalletLogModel>();

		public WalletLogListViewAdapter(Context context, List<WalletLogModel> data) {
			super();
			this.data = data;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);

		}

		public long getItemId(int position) {
			return position;
		}

		private class Holder {
			TextView txtTypeName;
			TextView txtPayType;
			TextView txtChangeMoney;
			TextView txtTime;
		}

		@SuppressWarnings("deprecation")
		public View getView(int position, View convertView, ViewGroup parent) {
			// Takes a recycled row's Holder from its tag, so findViewById runs only when a row is
			// first inflated.
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.wallet_log_item, null);
				holder.txtTypeName = (TextView) convertView.findViewById(R.id.txtTypeName);
				holder.txtPayType = (TextView) convertView.findViewById(R.id.txtPayType);
				holder.txtChangeMoney = (TextView) convertView.findViewById(R.id.txtChangeMoney);
				holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final WalletLogModel model = data.get(position);

			holder.txtTypeName.setText(model.getType_name());
			holder.txtPayType.setText(model.getType_name()+"方式:"+model.getPay_type_name());
			
			String changeMoney = model.getChange_money();
			// Amounts without a minus sign get a plus: "12.50" shows as "+12.50", while "-3.00"
			// stays as it is.
			if(!changeMoney.contains("-")){
				holder.txtChangeMoney.setText("+"+changeMoney);
			}else{
				holder.txtChangeMoney.setText(changeMoney);
			}
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String begintime = model.getC_time();
			if (begintime != null&&!begintime.isEmpty()) {
				// c_time holds seconds; multiplying by 1000 gives the milliseconds
				// SimpleDateFormat expects, formatted in the device's default time zone. A null or
				// empty value leaves the time field untouched.
				long msec = Long.parseLong(begintime)*1000;
				String time = timeFormat.format(msec);
				holder.txtTime.setText(time);
			}
			return convertView;
		}
	}
	
	@Override
	public void onResume() {
		pageIndex = 1;
		hasNext = true;
		walletLogModels = null;
		getSarchDate(0);
		init();
	    super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headTitle:
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			break;
		case R.id.noRecordLinearLayout:
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
