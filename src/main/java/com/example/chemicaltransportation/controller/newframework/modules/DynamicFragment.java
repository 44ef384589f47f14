/*
 * Lets the user look up ships by name and open a ship's track. A history list is fetched from the
 * server when the fragment resumes, becomes visible, or the network returns. Each non-empty edit
 * of the name box posts a search whose reply fills a second list. Both requests run on
 * ThreadPoolUtils as HttpPostThread jobs and report back through a Handler; the Handler parses the
 * "result" JSON, switches between the history, search and no-record layouts, and hides the
 * progress bar. Tapping a row in either list, or the keyboard search action, opens
 * BoatTrackActivity with the current shipId and shipName, unless networkIsAvailable is false.
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.BoatTrackActivity;
import com.example.chemicaltransportation.model.SearchBoatModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.StringHelper;
import com.mobile.develop.framework.receiver.NetWorkChangeReceiver;
import com.mobile.develop.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态Fragment
 */
public class DynamicFragment extends Fragment implements NetWorkChangeReceiver.NetworkChangeInterface{

	private RelativeLayout searchRecordRelativelayout;//历史记录结果布局
	private ListView searchRecordListView;//历史记录结果
	private RelativeLayout searchRelativelayout;//搜索结果布局
	private ListView searchListView;//搜索结果
	private LinearLayout noRecordLinearLayout;//无记录布局
	private EditText editShipName;//输入的船舶名称
	private ProgressBar progressBar;//进度条
	private Context context;
	/**
	 * Set in onCreateView and updated by doNetworkChange; turnNext and onResume read this flag
	 * rather than checking the network again.
	 */
	private boolean networkIsAvailable;//判断当前是否有网络
	/**
	 * Replaced by Searchhand on each parsed reply; the search list's click listener indexes it by
	 * row position, so it must stay the list the current adapter was built from.
	 */
	private List<SearchBoatModel> searchBoatModels;//根据名称搜索的结果
	/**
	 * Replaced by Historyhand; the history list's click listener indexes it by row position.
	 */
	private List<SearchBoatModel> historyModels;//历史记录
	private String shipName;//搜索的船名
	/**
	 * Taken from the tapped row together with shipName and sent by turnNext as the "shipId" extra;
	 * it is null after any typed change.
	 */
	private String shipId;//船舶ID
	private ImageView deleteImage;//删除按钮

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
		searchRecordRelativelayout = (RelativeLayout) view.findViewById(R.id.searchRecordRelativelayout);
		searchRecordListView = (ListView) view.findViewById(R.id.searchRecordListView);
		searchRelativelayout = (RelativeLayout) view.findViewById(R.id.searchRelativelayout);
		searchListView = (ListView) view.findViewById(R.id.searchListView);
		editShipName = (EditText) view.findViewById(R.id.editShipName);//船名
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		noRecordLinearLayout = (LinearLayout) view.findViewById(R.id.noRecordLinearLayout);
		deleteImage = (ImageView) view.findViewById(R.id.deleteImage);
		// watcher is a field initializer, so it already exists when this line registers it.
		editShipName.addTextChangedListener(watcher);
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long itemId) {
				// Row position maps directly into searchBoatModels because
				// CustomerSearchSimpleAdapter shows that list in order with no filtering.
				shipId = searchBoatModels.get(position).getId();
				shipName = searchBoatModels.get(position).getName();
				turnNext();
			}
		});
		searchRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long itemId) {
				shipId = historyModels.get(position).getId();
				shipName = historyModels.get(position).getName();
				turnNext();
			}
		});
		deleteImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteImage.setVisibility(View.GONE);
				editShipName.setText("");
			}
		});
		context = getActivity();
		networkIsAvailable = NetworkUtils.isNetworkAvailable(context);
		// Registers this fragment, until onDestroyView, so doNetworkChange keeps networkIsAvailable
		// current and reloads history when the network returns.
		NetWorkChangeReceiver.setNetworkChangeInterface(this);
		editShipName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action opens the track page, using whatever shipName and
				// shipId hold at that moment.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					turnNext();
				}
				// Returning false leaves the EditText's default handling of the action in place.
				return false;
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		// With no network the history area gives way to the no-record layout. Otherwise history is
		// requested only when a user id is stored, because getAccessToken builds the token from
		// that id.
		if(!networkIsAvailable){
			progressBar.setVisibility(View.GONE);
			searchRecordRelativelayout.setVisibility(View.GONE);
			noRecordLinearLayout.setVisibility(View.VISIBLE);
		}else {
			String id = new LocalData().GetStringData(context, "id");
			if(!StringHelper.IsEmpty(id)){
				getHistories();
			}
		}
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		NetWorkChangeReceiver.setNetworkChangeInterface(null);
		super.onDestroyView();
	}

	/**
	 * 判断网络有无变化
	 */
	@Override
	public void doNetworkChange() {
		// Re-reads the real network state rather than trusting the flag. Going offline only clears
		// the flag; going online also reloads history for a stored user.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			// 没有网络
			networkIsAvailable = false;
		}else{
			networkIsAvailable = true;
			String id = new LocalData().GetStringData(context, "id");
			if(!StringHelper.IsEmpty(id)){
				getHistories();
			}
		}
	}

	/**
	 * 判断Fragment是否显示
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Before onCreateView, context and the views are not there yet; onResume loads the history then.
		if(isVisibleToUser && context != null){
			String id = new LocalData().GetStringData(context, "id");
			if(!StringHelper.IsEmpty(id)){
				getHistories();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 从网络上获取历史记录
	 */
	private void getHistories(){
		// Historyhand's finally block hides the progress bar again for replies with code 200.
		progressBar.setVisibility(View.VISIBLE);
		List<String> getHistoriesParameters = new ArrayList<String>();
		// Parameters are "key:value" strings; the history request sends an empty name, a length of
		// 100 and the access token.
		getHistoriesParameters.add("name:");
		getHistoriesParameters.add("access_token:"+getAccessToken());
		getHistoriesParameters.add("length:100");
		ThreadPoolUtils.execute(new HttpPostThread(Historyhand, APIAdress.ShipClass, APIAdress.QueryShipByName, getHistoriesParameters));
	}

	/**
	 * 历史记录返回
	 */
	Handler Historyhand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only code 200 is parsed; any other code leaves the layouts and the progress bar as
			// they are.
			if(msg.what==200){
				String result = String.valueOf(msg.obj);
				try {
					// Expects {"result":{"status":true,"data":[...]}}. A false status or a
					// non-array data shows the no-record layout. A JSON or other exception is only
					// printed and leaves the layouts as they were, and the finally block still
					// hides the progress bar.
					JSONObject json = new JSONObject(result).getJSONObject("result");
					if(json.getBoolean("status")){
						Object data = json.get("data");
						if(data instanceof JSONArray){
							searchRecordRelativelayout.setVisibility(View.VISIBLE);
							noRecordLinearLayout.setVisibility(View.GONE);
							JSONArray array = (JSONArray) data;
							historyModels = JsonHelper.fromJsonToJava(array, SearchBoatModel.class);
							// A new adapter is built for each reply, so the list always shows
							// exactly the latest historyModels.
							CustomerSimpleAdapter histroysAdapter = new CustomerSimpleAdapter(getActivity().getApplicationContext(),historyModels);
							searchRecordListView.setAdapter(histroysAdapter);
							searchRecordRelativelayout.setVisibility(View.VISIBLE);
							noRecordLinearLayout.setVisibility(View.GONE);
						}else{
							searchRecordRelativelayout.setVisibility(View.GONE);
							noRecordLinearLayout.setVisibility(View.VISIBLE);
						}
					}else{
						searchRecordRelativelayout.setVisibility(View.GONE);
						noRecordLinearLayout.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}finally {
					progressBar.setVisibility(View.GONE);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 搜索文本框输入监听事件
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The text is trimmed, so a box holding only spaces counts as empty and brings the
			// history layout back without a request.
			String content = s.toString().trim();
			if(!content.equalsIgnoreCase("")){
				progressBar.setVisibility(View.VISIBLE);
				deleteImage.setVisibility(View.VISIBLE);
				// shipName follows the typed text, so a search from the keyboard uses the text as
				// typed, and the id of an earlier list click no longer goes with it.
				shipName=s.toString().trim();
				shipId = null;
				List<String> getShipsParameters = new ArrayList<String>();
				getShipsParameters.add("name:"+shipName);
				// Every non-empty change posts its own request. Nothing here orders the replies,
				// so whichever one Searchhand handles last sets searchBoatModels and the list.
				ThreadPoolUtils.execute(new HttpPostThread(Searchhand, APIAdress.ShipClass, APIAdress.QueryShipListWithPageMethod, getShipsParameters));
			}else{
				deleteImage.setVisibility(View.GONE);
				searchRecordRelativelayout.setVisibility(View.VISIBLE);
				searchRelativelayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 根据名称搜索返回
	 */
	Handler Searchhand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==200){
				String result = String.valueOf(msg.obj);
				try {
					// Same reply shape as the history request; failure cases show the no-record
					// layout, and parse errors are printed with the layouts left unchanged.
					JSONObject json = new JSONObject(result).getJSONObject("result");
					if(json.getBoolean("status")){
						Object data = json.get("data");
						if(data instanceof JSONArray){
							JSONArray array = (JSONArray) data;
							searchBoatModels = JsonHelper.fromJsonToJava(array, SearchBoatModel.class);
							CustomerSearchSimpleAdapter adapter = new CustomerSearchSimpleAdapter(getActivity().getApplicationContext(),searchBoatModels,true);
							searchListView.setAdapter(adapter);
							// A reply can arrive after the box has been cleared. The adapter is
							// still replaced, but the search layout takes over from history only
							// while text remains.
							if(!editShipName.getText().toString().trim().equalsIgnoreCase("")){
								searchRecordRelativelayout.setVisibility(View.GONE);
								searchRelativelayout.setVisibility(View.VISIBLE);
							}
						}else{
							searchRelativelayout.setVisibility(View.GONE);
							noRecordLinearLayout.setVisibility(View.VISIBLE);
						}
					}else{
						searchRelativelayout.setVisibility(View.GONE);
						noRecordLinearLayout.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}finally {
					progressBar.setVisibility(View.GONE);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 跳转到船舶轨迹页面
	 */
	private void turnNext(){
		// Goes by the stored flag, so a change the receiver has not yet reported is not seen here.
		if(!networkIsAvailable){
			Toast.makeText(context, "网络连接不可用,请检查网络设置!",
					Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent(getActivity().getApplicationContext(),BoatTrackActivity.class);
			intent.putExtra("shipId", shipId);
			intent.putExtra("shipName", shipName);
			startActivity(intent);
		}
	}

	/**
	 * 获取AccessToken
	 */
	protected String getAccessToken() {
		// Example: stored id "123" has length 3, so 7 asterisks and "456" follow, giving
		// "123*******456". An id of 10 or more characters is encrypted unpadded.
		String id = new LocalData().GetStringData(getActivity().getApplicationContext(), "id");
		int length = id.length();
		String paddedId = id;
		StringBuilder sb = null;
		if(length<10){
			sb = new StringBuilder(id);
			int number = 10-length;
			for(int j=0;j<number;j++){
				sb.append("*");
			}
			sb.append("456");
			paddedId = sb.toString();
		}
		//加密用户ID
		Crypt crypt = new Crypt("YOUR_KEY");
		String encryptUserId = null;
		try {
			encryptUserId = crypt.encrypt(paddedId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// One millisecond timestamp feeds both the encrypted part and the MD5 signature, so the
		// two always match.
		String time = System.currentTimeMillis()+"";
		String encryptTime=null;
		try {
			encryptTime = crypt.encrypt(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 签名使用未补位的用户ID
		String hash = MD5.GetMD5Code(id+time+"YOUR_HTTP_SECRET");
		// The token is the three parts joined with no separator. If either encryption threw, that
		// part is null and concatenates as the text "null".
		return encryptUserId+encryptTime+hash;
	}

	/**
	 * 历史记录适配器
	 */
	public final class CustomerSimpleAdapter extends BaseAdapter {

		/**
		 * Holds the same list object as historyModels, not a copy.
		 */
		List<SearchBoatModel> data;
		Context context;
		LayoutInflater inflater;

		public CustomerSimpleAdapter(Context context,
									 List<SearchBoatModel> data) {
			this.data = data;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int positon) {
			return data.get(positon);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int positon, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row is inflated only when there is no view to recycle; its TextViews are
			// cached in a Holder kept in the view's tag so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.dync_ship_item_style,
						null);
				holder.txtShipName=(TextView) convertView.findViewById(R.id.txtShipName);
				holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			SearchBoatModel model = data.get(positon);
			holder.txtShipName.setText(model.getName());
			String date = model.getTime_standard();
			// Both branches set visibility and text because a recycled row may still hold the
			// previous item's date.
			if(date!=null){
				holder.txtDate.setVisibility(View.VISIBLE);
				holder.txtDate.setText(date);
			}else{
				holder.txtDate.setVisibility(View.GONE);
				holder.txtDate.setText("");
			}
			return convertView;
		}

		private class Holder {
			TextView txtShipName;
			TextView txtDate;
		}
	}

	/**
	 * 搜索适配器
	 */
	public final class CustomerSearchSimpleAdapter extends BaseAdapter {

		List<SearchBoatModel> data;
		Context context;
		LayoutInflater inflater;
		boolean showDate;

		public CustomerSearchSimpleAdapter(Context context,
										   List<SearchBoatModel> data,boolean showDate) {
			this.data = data;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			this.showDate = showDate;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int positon) {
			return data.get(positon);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int positon, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.dync_ship_item_style,
						null);
				holder.txtShipName=(TextView) convertView.findViewById(R.id.txtShipName);
				holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			SearchBoatModel model = data.get(positon);
			// Each row shows the name followed by the MMSI in brackets. txtDate's text is never
			// set here; only its visibility follows showDate, which DynamicFragment passes as
			// true.
			holder.txtShipName.setText(model.getName()+" [MMSI: "+model.getMmsi()+"]");
			if(showDate){
				holder.txtDate.setVisibility(View.VISIBLE);
			}else{
				holder.txtDate.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class Holder {
			TextView txtShipName;
			TextView txtDate;
		}
	}
}
