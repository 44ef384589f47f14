/*
 * Shows insurance entry points and a fuel advert banner. onCreateView sends two requests at once:
 * one reply decides which insurance entries are visible, the other supplies the first catalog
 * item's image, link and id for the banner. onClick sends the goods and ship entries to login or
 * InsuredInfoActivity, the risk entry to AdvertActivity, and the banner to MessageDetailsActivity.
 * Each insurance entry is refused with a toast while networkIsAvailable is false. The flag is kept
 * current by doNetworkChange while the fragment is registered with NetWorkChangeReceiver, from
 * onCreateView until onDestroyView.
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.controller.newframework.modules.messagepush.MessageDetailsActivity;
import com.example.chemicaltransportation.controller.newframework.modules.safemodules.AdvertActivity;
import com.example.chemicaltransportation.controller.newframework.modules.safemodules.InsuredInfoActivity;
import com.example.chemicaltransportation.model.CateLogDetailModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AsynImageLoader;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.StringHelper;
import com.mobile.develop.framework.receiver.NetWorkChangeReceiver;
import com.mobile.develop.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险Fragment
 */
public class SafeFragment extends Fragment implements View.OnClickListener,NetWorkChangeReceiver.NetworkChangeInterface {

	private LinearLayout insLearLayoutGoods;//货物运输
	private LinearLayout insLearLayoutShip;//船舶租赁
	private TextView insLearLayoutNormal;//您关系的风险
	private boolean networkIsAvailable;//判断当前是否有网络
	private Context context;
	private ImageView oilImage;//燃油广告图片
	private AsynImageLoader asynImageLoader;//图片加载
	/**
	 * Parsed catalog list; only element 0 is read.
	 */
	private List<CateLogDetailModel> data;
	private String url;//用于跳转的URL
	private String messageId;//跳转的消息ID

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_safe, container, false);
		insLearLayoutGoods=(LinearLayout) view.findViewById(R.id.insLearLayoutGoods);
		insLearLayoutShip=(LinearLayout) view.findViewById(R.id.insLearLayoutShip);
		insLearLayoutNormal=(TextView) view.findViewById(R.id.insLearLayoutNormal);
		insLearLayoutGoods.setOnClickListener(this);
		insLearLayoutNormal.setOnClickListener(this);
		insLearLayoutShip.setOnClickListener(this);
		asynImageLoader = new AsynImageLoader();
		oilImage = (ImageView) view.findViewById(R.id.oilImage);
		oilImage.setOnClickListener(this);
		context = getActivity();
		networkIsAvailable = NetworkUtils.isNetworkAvailable(context);
		NetWorkChangeReceiver.setNetworkChangeInterface(this);
		// Sends no parameters; the reply is read by getInsuranceTypeHandler.
		ThreadPoolUtils.execute(new HttpPostThread(getInsuranceTypeHandler, APIAdress.InsureClass, APIAdress.GetInsuranceType, null));
		List<String> getCateLogParameters = new ArrayList<String>();
		getCateLogParameters.add("identity:insurance_assistant");
		getCateLogParameters.add("max:10");
		// Asks for page 1 of up to 10 items under the insurance_assistant identity; the banner
		// uses only the first.
		getCateLogParameters.add("page:1");
		ThreadPoolUtils.execute(new HttpPostThread(getCateLogHandler, APIAdress.ContentClass, APIAdress.GetListByCateLog, getCateLogParameters));
		return view;
	}

	Handler getInsuranceTypeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==200){
				String result = String.valueOf(msg.obj);
				try {
					JSONObject json = new JSONObject(result).getJSONObject("result");
					// Counts the keys in the result object. Both entries are hidden first, but the
					// goods entry is made visible after the branch whatever the count, so in
					// effect the count decides only the ship entry: 2 keys shows it, any other
					// count keeps it hidden.
					int resultTemp=json.length();
					insLearLayoutGoods.setVisibility(View.GONE);
					insLearLayoutShip.setVisibility(View.GONE);
					if (resultTemp == 1) {
						insLearLayoutGoods.setVisibility(View.VISIBLE);
					}else if(resultTemp==2){
						insLearLayoutShip.setVisibility(View.VISIBLE);
						insLearLayoutGoods.setVisibility(View.VISIBLE);
					}
					insLearLayoutGoods.setVisibility(View.VISIBLE);
				}catch (JSONException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	};

	Handler getCateLogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==200){
				String result = String.valueOf(msg.obj);
				try {
					// Here "result" must be an array. Any other type, an empty array or a parse
					// error leaves url and messageId unset and the banner as laid out.
					Object object = new JSONObject(result).get("result");
					if(object instanceof JSONArray){
						JSONArray jsonArray = (JSONArray) object;
						if(jsonArray!=null && jsonArray.length()>0){
							data = JsonHelper.fromJsonToJava(jsonArray,CateLogDetailModel.class);
							if(data!=null && data.size()>0){
								// ins_banner_img01 is given as the placeholder while the image URL
								// loads.
								asynImageLoader.showImageAsyn(oilImage, data.get(0).getImage_url(), R.drawable.ins_banner_img01);
								url=data.get(0).getLink();
								messageId=data.get(0).getId();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		// The stored user id is read once so the goods and ship cases can send a user with no id
		// to LoginActivity with need_login.
		String id = new LocalData().GetStringData(context, "id");
		Intent intent;
		switch (v.getId()) {
		case R.id.insLearLayoutGoods:
			if(!networkIsAvailable){
				Toast.makeText(context, "网络连接不可用,请检查网络设置!",
						Toast.LENGTH_LONG).show();
			}else{
				if(StringHelper.IsEmpty(id)){
					intent = new Intent(context, LoginActivity.class);
					intent.putExtra("need_login", true);
					startActivity(intent);
				}else{
					intent = new Intent(getActivity().getApplicationContext(),
							InsuredInfoActivity.class);
					// flags "1" marks goods transport and "2" marks ship leasing for
					// InsuredInfoActivity.
					intent.putExtra("flags", "1");
					startActivity(intent);
				}
			}
			break;
		case R.id.insLearLayoutNormal:
			if(!networkIsAvailable){
				Toast.makeText(context, "网络连接不可用,请检查网络设置!",
						Toast.LENGTH_LONG).show();
			}else{
				intent = new Intent(getActivity().getApplicationContext(),
						AdvertActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.insLearLayoutShip:
			if(!networkIsAvailable){
				Toast.makeText(context, "网络连接不可用,请检查网络设置!",
						Toast.LENGTH_LONG).show();
			}else{
				if(StringHelper.IsEmpty(id)){
					intent = new Intent(context, LoginActivity.class);
					intent.putExtra("need_login", true);
					startActivity(intent);
				}else{
					intent = new Intent(getActivity().getApplicationContext(),
							InsuredInfoActivity.class);
					intent.putExtra("flags", "2");
					startActivity(intent);
				}
			}
			break;
		case R.id.oilImage:
			// The banner is not gated on the network flag. If the catalog reply has not set url, a
			// fixed default page is used and messageId may still be null.
			intent = new Intent(getActivity(),MessageDetailsActivity.class);
			if(url==null ||url.trim().equalsIgnoreCase("")){
				url = "http://www.shipping.example/";
			}
			intent.putExtra("url",url);
			intent.putExtra("id",messageId);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		NetWorkChangeReceiver.setNetworkChangeInterface(null);
		super.onDestroyView();
	}

	@Override
	public void doNetworkChange() {
		// Only refreshes the flag, which onClick reads on the next tap.
		if(!NetworkUtils.isNetworkAvailable(context)){
			networkIsAvailable = false;
		}else{
			networkIsAvailable = true;
		}
	}
}
