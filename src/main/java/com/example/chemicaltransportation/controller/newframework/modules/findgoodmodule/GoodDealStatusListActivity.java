/*
 * Builds a timeline of a deal's status steps from two chained server calls. init sends the deal id
 * and access token to fetch the deal; getDealInfoHandler keeps the deal model and its status, then
 * requests the step list. Because the second request is only sent from the first handler,
 * dealStatus and dealModel are set before getDealStatusListHandler runs. That handler filters the
 * steps by deal status, may append a closing step, and binds DealStatusListViewAdapter. The
 * adapter picks one of three row layouts from whether the current and next steps have a time.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.model.DealInfoModel;
import com.example.chemicaltransportation.model.DealModel;
import com.example.chemicaltransportation.model.DealStatusModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.UnitTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDealStatusListActivity extends BaseActivity {
	/**
	 * Set by the deal reply and read later when a closing step needs its time.
	 */
	private DealModel dealModel;
	private DealInfoModel dealInfoModel;
	private ListView dealStatusListView;
	private List<DealStatusModel> data;
	private String deal_id;
	/**
	 * Stays null if the deal reply has no deal; the step filter then takes the non-"8"/"9" branch.
	 */
	private String dealStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_good_deal_status_list);
		
		init();
		
	}

	private void init(){
		dealStatusListView = (ListView) this.findViewById(R.id.dealStatusListView);
		// Without a deal id no request is sent, and the list stays empty.
		deal_id = this.getIntent().getStringExtra("deal_id");
		
		//更新界面上的运单信息：确定运单的最终状态
		if(deal_id!=null){
			List<String> list_Deal = new ArrayList<String>();
			list_Deal.add("deal_id:" + deal_id);
			// Unlike the step-list request, this call also carries the access token from
			// BaseActivity.
			list_Deal.add("access_token:" + this.getAccessToken());  
			HttpPostThread httpPostThread =  new HttpPostThread(getDealInfoHandler,APIAdress.DealClass, APIAdress.GetDeal,list_Deal);
			ThreadPoolUtils.execute(httpPostThread);
		}
	
	}
	
	//查看运单
	Handler getDealInfoHandler = new Handler(){    
        @Override    
        public void handleMessage(Message msg) {    
            int code = msg.what;    
            if(code==200){    
                String resultStr = String.valueOf(msg.obj);    
                try {    
                    JSONObject jsonObject = new JSONObject(resultStr);  
                    // getJSONObject and getBoolean throw JSONException on a missing or mistyped
                    // key; the catch only logs it, so no step list is requested.
                    JSONObject result = jsonObject.getJSONObject("result");  
                    boolean status = result.getBoolean("status");    
                    if(status==true){    
                        // The whole result object is mapped, and its deal, ship and shipping_user
                        // parts are cast to JSONObject for their own mappings.
                        dealInfoModel = JsonHelper.fromJsonToJava(result, DealInfoModel.class);  
                        if( dealInfoModel != null){
                        	dealModel = JsonHelper.fromJsonToJava(( JSONObject) dealInfoModel.getDeal(), DealModel.class);
                            JsonHelper.fromJsonToJava(( JSONObject) dealInfoModel.getShip(), BoatModel.class);
                            JsonHelper.fromJsonToJava(( JSONObject) dealInfoModel.getShipping_user(), UserInfoModel.class);
                        
                        	dealStatus = dealModel.getDeal_status();
                        }
                        
                        // Sent whenever status is true, even if dealInfoModel came back null.
                        List<String> list_DealProcess = new ArrayList<String>();
            			list_DealProcess.add("deal_id:" + deal_id);
            			HttpPostThread httpPostThread =  new HttpPostThread(getDealStatusListHandler,APIAdress.DealClass,APIAdress.GetDealProcessList,list_DealProcess);
            			ThreadPoolUtils.execute(httpPostThread);
            			
            			
                        
                        
                    }else{    
                        Toast.makeText(getApplicationContext(), "运单信息获取失败!", Toast.LENGTH_SHORT).show();    
                    }    
                        
                }catch(JSONException e){    
                    e.printStackTrace(); 
                }catch(Exception e){
                    e.printStackTrace();    
                } 
            }    
            super.handleMessage(msg);    
        };    
    };     
	
	Handler getDealStatusListHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int code = msg.what;
			if(code==200){
				String resultStr = String.valueOf(msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					// Here the step array sits directly under "result", not under result.data.
					Object jsonArray = jsonObject.get("result");
					if(jsonArray instanceof JSONArray){
						data = JsonHelper.fromJsonToJava((JSONArray)jsonArray, DealStatusModel.class);
						// An empty or null list sets no adapter and shows no toast, so the screen
						// stays blank.
						if(data!=null&&data.size()>0)
						{
							// This reads dealStatus from the deal request; a null status takes the
							// else branch. For "8" or
							// "9", steps without a time are dropped and a closing step is
							// appended. Other statuses drop steps without a description instead.
							// Both loops scan from the end so that a removal never shifts an index
							// not yet visited.
							if("8".equalsIgnoreCase(dealStatus)||"9".equalsIgnoreCase(dealStatus))
							{
								//去除无效的时间
								for(int i=data.size()-1;i>=0;i--)
									if(data.get(i).getTime()==null||data.get(i).getTime().equalsIgnoreCase(""))
										data.remove(i);
								
								// The closing step takes its time from the deal's weiy_time. If
								// that time is empty, the adapter draws this last row as
								// uncompleted.
								DealStatusModel statusModel = new DealStatusModel();
								statusModel.setTime(dealModel.getWeiy_time());
								statusModel.setDesc("运单已取消");
								// Appended after filtering, so it is never removed by the time
								// check above.
								data.add(statusModel);
							}
							else
							{
								//去除无效的描述
								for(int i=data.size()-1;i>=0;i--)
									if(data.get(i).getDesc()==null||data.get(i).getDesc().equalsIgnoreCase(""))
										data.remove(i);
							}
							// The adapter inflates rows with the application context instead of
							// the activity.
							DealStatusListViewAdapter adapter = new DealStatusListViewAdapter(getApplicationContext(), data);
							dealStatusListView.setAdapter(adapter);
						}
					}else{
						Toast.makeText(getApplicationContext(), "获取运单状态信息失败!", Toast.LENGTH_SHORT).show();
					}
				}catch(JSONException e){
					e.printStackTrace();
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Each row shows a step's time and description. Three mutually exclusive layouts mark a step
	 * as done (normal), latest (current) or not reached (uncomplete).
	 */
	public final class DealStatusListViewAdapter extends BaseAdapter 
	{  
	    private class Holder  
	    {  
	        TextView txtDate;  
	        TextView txtStatus;  
	        LinearLayout normalLinearlayout;
	        LinearLayout currentLinearlayout;
	        LinearLayout uncompleteLinearlayout; 
	        LinearLayout normalheadLinearlayout; 
	        LinearLayout nocompleteLinearlayout;
	        LinearLayout endLineLinearlayout;
	    }  
	      
	    List<DealStatusModel> data;  
	    Context context;  
	    LayoutInflater inflater;  
	       
	    public DealStatusListViewAdapter(Context context,List<DealStatusModel> data)  
	    {  
	        this.data = data;  
	        this.context = context;  
	        this.inflater = LayoutInflater.from(this.context);  
	    }  
	    @Override  
	    public int getCount()  
	    {  
	       
	        return data.size();  
	    }  
	    @Override  
	    public Object getItem(int position)  
	    {  
	    
	        return data.get(position);  
	    }  
	    @Override  
	    public long getItemId(int position)  
	    {  
	   
	        return position;  
	    }  
	    @Override  
	    public View getView(int position, View view, ViewGroup parent)  
	    {  
	        Holder holder = null;  
	        // Recycled rows keep visibilities from their previous position, so every branch below
	        // sets all three layouts explicitly.
	        if (view == null)  
	        {  
	            holder = new Holder();  
	            view = inflater.inflate(R.layout.deal_status_item, null);  
	            holder.txtDate = (TextView) view  
	                    .findViewById(R.id.txtDate);  
	            holder.txtStatus = (TextView) view  
	                    .findViewById(R.id.txtStatus);  
	            holder.normalLinearlayout = (LinearLayout)view  
	            		.findViewById(R.id.normalLinearlayout);
	            holder.currentLinearlayout = (LinearLayout)view  
	            		.findViewById(R.id.currentLinearlayout);
	            holder.uncompleteLinearlayout = (LinearLayout)view  
	            		.findViewById(R.id.uncompleteLinearlayout);
	            holder.normalheadLinearlayout = (LinearLayout)view  
	            		.findViewById(R.id.normalheadLinearlayout);
	            holder.nocompleteLinearlayout = (LinearLayout)view  
	            		.findViewById(R.id.nocompleteLinearlayout);
	            holder.endLineLinearlayout = (LinearLayout)view  
	            		.findViewById(R.id.endLineLinearlayout);
	            // 将Holder存储到convertView中  
	            view.setTag(holder);  
	       
	        } else  
	        {  
	            // Get the Holder back...much faster than inflate  
	            holder = (Holder) view.getTag();  
	        }  
	        DealStatusModel item = data.get(position);  
	        //取得时间
	        String dateStr = item.getTime();
	        //若时间存在，则用字符格式重新定义时间的显示方式
	        if(dateStr!=null&&!dateStr.equalsIgnoreCase("")&&!dateStr.equalsIgnoreCase("0"))
	        	holder.txtDate.setText(UnitTool.formatTime(dateStr, "yyyy-MM-dd HH:mm:ss"));
	        else
	        {
	        	// Normalising to "" lets the later equalsIgnoreCase calls run on a non-null
	        	// string.
	        	dateStr = "";
	        	holder.txtDate.setText("");
	        }
	        holder.txtStatus.setText(item.getDesc());  
	        // Reset on every bind because the last-row branch hides it, and a recycled view would
	        // otherwise keep it hidden.
	        holder.endLineLinearlayout.setVisibility(View.VISIBLE);
	        // Rows other than the last are classified by comparing their time with the next step's
	        // time.
	        if(position<data.size()-1)
	        {
	        	//取得下一个item的时间
	        	String dateStr_Next = data.get(position+1).getTime();
	        	// The next time is normalised by the same rule as the current one.
	        	if(dateStr_Next==null||dateStr_Next.equalsIgnoreCase("")||dateStr_Next.equalsIgnoreCase("0"))
	            {
	        		dateStr_Next="";
	            }
	        	// Example with times [t1, t2, "", ""]: row 0 has both times and is drawn normal,
	        	// with a white header because it is the first row.
	        	if(!dateStr.equalsIgnoreCase("")&&!dateStr_Next.equalsIgnoreCase(""))
	        	{
	        		holder.normalLinearlayout.setVisibility(View.VISIBLE);
	            	holder.currentLinearlayout.setVisibility(View.GONE);
	            	holder.uncompleteLinearlayout.setVisibility(View.GONE);
	            	if(position==0)
	            		holder.normalheadLinearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
	        	}
	            // In the same example, row 1 has t2 but the next time is empty, so it is drawn as
	            // the current step.
	            if(!dateStr.equalsIgnoreCase("")&&dateStr_Next.equalsIgnoreCase(""))
	            {
	            	holder.normalLinearlayout.setVisibility(View.GONE);
	            	holder.currentLinearlayout.setVisibility(View.VISIBLE);
	            	holder.uncompleteLinearlayout.setVisibility(View.GONE);
	            }
	            // Rows 2 and 3 in the example have no time and are drawn as uncompleted, whatever
	            // the next row holds.
	            if(dateStr==null||dateStr.equalsIgnoreCase(""))
	            {
	            	holder.normalLinearlayout.setVisibility(View.GONE);
	            	holder.currentLinearlayout.setVisibility(View.GONE);
	            	holder.uncompleteLinearlayout.setVisibility(View.VISIBLE);
	            }
	            	
	        }
	        else
	        {
	        	// A last row with a time is the current step; its trailing line is hidden because
	        	// no step follows it.
	        	if(!dateStr.equalsIgnoreCase(""))
	            {
	        		holder.normalLinearlayout.setVisibility(View.GONE);
	        		holder.currentLinearlayout.setVisibility(View.VISIBLE);
	        		holder.uncompleteLinearlayout.setVisibility(View.GONE);	
	        		holder.endLineLinearlayout.setVisibility(View.GONE);
	            }
	            // A last row without a time is uncompleted, and its nocomplete section gets a
	            // white background.
	            if(dateStr==null||dateStr.equalsIgnoreCase(""))
	            {
	            	holder.normalLinearlayout.setVisibility(View.GONE);
	            	holder.currentLinearlayout.setVisibility(View.GONE);
	            	holder.uncompleteLinearlayout.setVisibility(View.VISIBLE);
	            	holder.nocompleteLinearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
	            }
	        }
	            
	        return view;  
	    }  
	  
	} 
}
