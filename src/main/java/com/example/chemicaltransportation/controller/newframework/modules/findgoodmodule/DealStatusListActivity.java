/*
 * Fetches the processing steps of one deal from the server and lists them, one row per step. init
 * reads the deal id from the launching Intent and sends it as a "key:value" parameter through
 * HttpPostThread on the shared thread pool. The reply comes back as a Message to
 * getDealStatusListHandler, which expects a JSON array under result.data, maps it to ProcessModel
 * objects and binds them with ProcessAdapter. The list stays empty until that reply arrives, and
 * any other reply shape leaves it empty.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.DealInfoModel;
import com.example.chemicaltransportation.model.ProcessModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealStatusListActivity extends BaseActivity {

	private ListView dealStatusListView;
	/**
	 * Filled only by the response handler; the adapter holds this same list reference.
	 */
	private List<ProcessModel> processModels;
	private String deal_id;
	private String shipping_id;
	private ProcessAdapter adapter; 
	private DealInfoModel dealInfoModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_deal_status_list);
		
		init();
	}

	/**
	 * Must run after setContentView so that findViewById can resolve the list view.
	 */
	private void init(){
		dealStatusListView = (ListView) this.findViewById(R.id.dealStatusListView);
		//得到上一个界面传来的参数
		shipping_id = this.getIntent().getStringExtra("shipping_id");
		// If the extra is absent, deal_id is null and the parameter below becomes "deal_id:null"
		// through string concatenation.
		deal_id = this.getIntent().getStringExtra("deal_id");
		
		List<String> list_Deal = new ArrayList<String>();
		list_Deal.add("deal_id:" + deal_id);
		HttpPostThread httpPostThread =  new HttpPostThread(getDealStatusListHandler,APIAdress.DealClass,APIAdress.BillFlow,list_Deal);
		// The request runs off the main thread; its result arrives later in
		// getDealStatusListHandler.
		ThreadPoolUtils.execute(httpPostThread);
		
		
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, so
	 * handleMessage can touch views directly.
	 */
	Handler getDealStatusListHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int code = msg.what;
			// msg.what carries the reply code; any value other than 200 is ignored without
			// feedback.
			if(code==200){
				String resultStr = String.valueOf(msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(resultStr);
					
					// "result" is read as a generic value and parsed again from its string form.
					// If the key is missing, get throws JSONException, which the catch below logs.
					JSONObject result = new JSONObject(String.valueOf(jsonObject.get("result")));
					Object jsonObjectData = result.get("data");
					// An empty-string data field counts as no data, so nothing is shown and no
					// toast appears.
					if(jsonObjectData!=null&&!jsonObjectData.equals(""))
					{
						if(jsonObjectData instanceof JSONArray)
						{
							processModels = JsonHelper.fromJsonToJava((JSONArray)jsonObjectData, ProcessModel.class);
							adapter = new ProcessAdapter(DealStatusListActivity.this, processModels);
							dealStatusListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
						else {
							// Reached when data is present but is not an array, for example a
							// single object.
							Toast.makeText(getApplicationContext(), "获取运单状态信息失败!", Toast.LENGTH_SHORT).show();
						}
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
	public final class ProcessAdapter extends BaseAdapter 
	{  
	    private class Holder  
	    {  
	        TextView tvNum;  //序号
	        TextView textWhat;  //事件
	        TextView textWho;   //用户
	        TextView textTime;  //时间
	    }  
	      
	    List<ProcessModel> data;  
	    Context context;  
	    LayoutInflater inflater;  
	       
	    public ProcessAdapter(Context context,List<ProcessModel> data)  
	    {  
	        this.data = data;  
	        this.context = context;  
	        this.inflater = LayoutInflater.from(this.context);  
	    }  
	    @Override  
	    public int getCount()  
	    {  
	       
	        // Relies on data being non-null; the handler only builds the adapter after a
	        // successful array conversion.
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
	        if (view == null)  
	        {  
	            holder = new Holder();  
	            // A null parent means the inflated row gets no layout params from the ListView.
	            view = inflater.inflate(R.layout.item_process, null);  
                holder.tvNum = (TextView) view  
	                    .findViewById(R.id.tvNum); 
	            holder.textWhat = (TextView) view  
	                    .findViewById(R.id.tvWhat);  
	            holder.textWho = (TextView) view  
	                    .findViewById(R.id.tvWho);  
	            holder.textTime = (TextView) view  
	                    .findViewById(R.id.tvTime);  
	            // 将Holder存储到convertView中  
	            view.setTag(holder);  
	       
	        } else  
	        {  
	            // Get the Holder back...much faster than inflate  
	            holder = (Holder) view.getTag();  
	        }  
	        // Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
	        ProcessModel item = data.get(position);  
	        //序号
	        holder.tvNum.setText((position + 1) + "");
	        //事件
	        holder.textWhat.setText(item.getEvent());  
	        //用户
	        holder.textWho.setText(item.getUsername());  
	        //时间
	        holder.textTime.setText(item.getData());  
	        return view;  
	    }  
	  
	} 
}
