/*
 * Screen for finding a ship and opening its track view. On resume, when the network is up and a
 * member id is stored, it posts requests for the search history and, depending on the stored
 * business type, for the member's own or carried ships. Each reply arrives at its own Handler,
 * which parses the "result" object and switches which panels are visible. Typing in the name box
 * posts a name query, and its reply is applied only if no newer keystroke has started another.
 * Tapping a row in any of the three lists, or pressing the search key, stores an id and name and
 * starts BoatTrackActivity.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.BoatTrackActivity;
import com.example.chemicaltransportation.model.SearchBoatModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.myview.ListViewForScrollView;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.StringHelper;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.receiver.NetWorkChangeReceiver;
import com.mobile.develop.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicActivity extends BaseActivity implements NetWorkChangeReceiver.NetworkChangeInterface {

    /**
     * Fills the history list from result.data. With a true status and an array, it shows the
     * history panel, the ship panel and the delete button, and it replaces historyModels. A
     * non-array value hides the history panel and the delete button and shows the empty panel. A
     * false status shows the empty panel. The finally block hides the spinner even when parsing
     * throws.
     */
    Handler Historyhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is parsed; any other code leaves the views and the spinner as they
            // are.
            if (msg.what == 200) {
                String jsonData = String.valueOf(msg.obj);
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    JSONObject jb = obj.getJSONObject("result");
                    if (jb.getBoolean("status") == true) {
                        Object data = jb.get("data");
                        if (data instanceof JSONArray) {
                            tvDel.setVisibility(View.VISIBLE);
                            searchRecordRelativelayout.setVisibility(View.VISIBLE);
                            rlBoat.setVisibility(View.VISIBLE);
                            noRecordLinearLayout.setVisibility(View.GONE);
                            JSONArray jsonArray = (JSONArray) data;
                            // The adapter is built on this same list, so a tapped row's position
                            // indexes historyModels directly in the click listener.
                            historyModels = JsonHelper.fromJsonToJava(jsonArray, SearchBoatModel.class);
                            CustomerSimpleAdapter simpleAdapter = new CustomerSimpleAdapter(getApplicationContext().getApplicationContext(), historyModels);
                            searchRecordListView.setAdapter(simpleAdapter);
                            searchRecordRelativelayout.setVisibility(View.VISIBLE);
                            rlBoat.setVisibility(View.VISIBLE);
                            noRecordLinearLayout.setVisibility(View.GONE);
                        } else {
                            searchRecordRelativelayout.setVisibility(View.GONE);
                            noRecordLinearLayout.setVisibility(View.VISIBLE);
                            tvDel.setVisibility(View.GONE);
                        }
                    } else {
                        searchRecordRelativelayout.setVisibility(View.GONE);
                        noRecordLinearLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally
                {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Fills lvBoat with the member's own ships from result.list. A false status changes nothing. A
     * missing or non-array list throws inside the try and is only logged. This handler never
     * touches the progress bar.
     */
    Handler getBoratHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonData = String.valueOf(msg.obj);
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    JSONObject jb = obj.getJSONObject("result");
                    if (jb.getBoolean("status") == true) {
                        searchRecordRelativelayout.setVisibility(View.VISIBLE);
                        rlBoat.setVisibility(View.VISIBLE);
                        noRecordLinearLayout.setVisibility(View.GONE);
                            JSONArray jsonArray = (JSONArray)jb.get("list");
                            BoatModels = JsonHelper.fromJsonToJava(jsonArray, SearchBoatModel.class);
                            CustomerSimpleAdapter simpleAdapter = new CustomerSimpleAdapter(getApplicationContext().getApplicationContext(), BoatModels);
                            lvBoat.setAdapter(simpleAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Same as getBoratHandler, but it reads the array from result.msg. Both handlers overwrite
     * BoatModels, so lvBoat's click listener reads whichever reply was applied last.
     */
    Handler getcyBoratHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonData = String.valueOf(msg.obj);
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    JSONObject jb = obj.getJSONObject("result");
                    if (jb.getBoolean("status") == true) {
                        searchRecordRelativelayout.setVisibility(View.VISIBLE);
                        rlBoat.setVisibility(View.VISIBLE);
                        noRecordLinearLayout.setVisibility(View.GONE);
                        JSONArray jsonArray = (JSONArray) jb.get("msg");
                        BoatModels = JsonHelper.fromJsonToJava(jsonArray, SearchBoatModel.class);
                        CustomerSimpleAdapter simpleAdapter = new CustomerSimpleAdapter(getApplicationContext().getApplicationContext(), BoatModels);
                        lvBoat.setAdapter(simpleAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    //region Handler
    Handler Searchhand = new Handler() {
        // Applies a name search reply. An array in result.data replaces searchBoatModels and the
        // result list's adapter, with dates shown. Any other data, or a false status, hides the
        // results and shows the empty panel.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200)
            {
                String jsonData = String.valueOf(msg.obj);

                try {
                    JSONObject obj = new JSONObject(jsonData);
                    JSONObject jb = obj.getJSONObject("result");
                    if(jb.getBoolean("status") == true)
                    {
                        Object data = jb.get("data");
                        if(data instanceof JSONArray)
                        {
                            JSONArray jsonArray = (JSONArray) data;
                            searchBoatModels = JsonHelper.fromJsonToJava(jsonArray, SearchBoatModel.class);
                            CustomerSearchSimpleAdapter simpleAdapter = new CustomerSearchSimpleAdapter(getApplicationContext().getApplicationContext(),
                                    searchBoatModels, true);
                            searchListView.setAdapter(simpleAdapter);
                            // The box may have been cleared while this request was pending. In
                            // that case the history and ship panels that the watcher restored stay
                            // in place, and only the hidden result list is refreshed.
                            if (!editShipName.getText().toString().trim().equalsIgnoreCase(""))
                            {
                                searchRecordRelativelayout.setVisibility(View.GONE);
                                rlBoat.setVisibility(View.GONE);
                                searchRelativelayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            //无搜索结果
                            searchRelativelayout.setVisibility(View.GONE);
                            noRecordLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        searchRelativelayout.setVisibility(View.GONE);
                        noRecordLinearLayout.setVisibility(View.VISIBLE);

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Handles the clear-history reply: on success it shows the text in result.list as a toast and
     * calls getHistories to reload the history list.
     */
    Handler clearHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonData = String.valueOf(msg.obj);
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    JSONObject jb = obj.getJSONObject("result");
                    if (jb.getBoolean("status") == true) {
                        Toast.makeText(context, jb.getString("list"), Toast.LENGTH_SHORT).show();
                        getHistories();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };

    //endregion Handler

    //region Variable declarations
    private RelativeLayout searchRecordRelativelayout;
    private RelativeLayout searchRelativelayout;
    private EditText editShipName;
    private ProgressBar progressBar;
    private ListViewForScrollView searchListView;
    private ListViewForScrollView searchRecordListView;
    private LinearLayout noRecordLinearLayout;
    /**
     * Rows of the current name search; positions in searchListView index into it.
     */
    private List<SearchBoatModel> searchBoatModels;
    /**
     * Rows of the history list, replaced on every history reply.
     */
    private List<SearchBoatModel> historyModels;
    /**
     * Own or carried ships, from whichever of the two ship replies was applied last.
     */
    private List<SearchBoatModel> BoatModels;
    private ImageView deleteImage;
    /**
     * Computed once in onCreate and reused by getHistories and del; getMyBoatList and getBoatList
     * build a fresh token on each call.
     */
    String accessToken;
    private String shipName;
    private String shipId;
    private Context context;
    //endregion Variable declarations
    private boolean networkIsAvailable;
    /**
     * Counts the name queries sent. Each query captures its value, so only the reply to the newest
     * query reaches Searchhand.
     */
    private int searchSeq;
    /**
     * Filled by ButterKnife.bind in onCreate rather than by findViewById, so it cannot be read
     * before that call.
     */
    @BindView(R.id.tvDel)
    TextView tvDel;

    @Override
    protected void onCreate(Bundle etnras) {
        super.onCreate(etnras);
        setContentView(R.layout.activity_dynamic);

        // Must run after setContentView so the four @BindView ids exist; the tvDel and lvBoat
        // listeners below rely on it.
        ButterKnife.bind(this);
        //initialization
        searchRecordRelativelayout = (RelativeLayout) findViewById(R.id.searchRecordRelativelayout);
        searchRecordListView = (ListViewForScrollView) findViewById(R.id.searchRecordListView);
        searchRelativelayout = (RelativeLayout) findViewById(R.id.searchRelativelayout);
        searchListView = (ListViewForScrollView) findViewById(R.id.searchListView);
        editShipName = (EditText) findViewById(R.id.editShipName);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        noRecordLinearLayout = (LinearLayout) findViewById(R.id.noRecordLinearLayout);
        deleteImage = (ImageView) findViewById(R.id.deleteImage);

        editShipName.addTextChangedListener(watcher);

        // Taken once here; a stored id that changes later does not change this value.
        accessToken = getAccessToken();

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del();
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result adapter was built from searchBoatModels, so the position maps
                // straight to the shown model.
                shipId = searchBoatModels.get(position).getId();
                shipName = searchBoatModels.get(position).getName();
                turnNext();
            }
        });

        searchRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shipId = historyModels.get(position).getId();
                shipName = historyModels.get(position).getName();
                turnNext();
            }
        });

        // lvBoat gets an adapter only in a ship reply handler, which assigns BoatModels just
        // before it, so rows exist only once the list is set.
        lvBoat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shipId = BoatModels.get(position).getId();
                shipName = BoatModels.get(position).getName();
                turnNext();
            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImage.setVisibility(View.GONE);
                editShipName.setText("");
            }
        });

        // Assigned only here, after the listeners are set up; onResume, doNetworkChange, turnNext
        // and clearHandler read it, so they depend on onCreate having run.
        context = getApplicationContext();

        networkIsAvailable = NetworkUtils.isNetworkAvailable(context);
        // Registers this screen with the receiver so that doNetworkChange keeps networkIsAvailable
        // current.
        NetWorkChangeReceiver.setNetworkChangeInterface(this);

        editShipName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Opens the track screen with the last stored name and id. After an edit this is
                // the trimmed typed text with a null id, because each change clears shipId.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                     turnNext();
                }
                // Returning false also lets the editor run its default handling of the action.
                return false;
            }
        });
    }

    @Override
    public void onResume(){
        // Offline, nothing is requested: only the empty panel shows, and the spinner is hidden.
        if(!networkIsAvailable)
        {
            progressBar.setVisibility(View.GONE);
            searchRelativelayout.setVisibility(View.GONE);
            noRecordLinearLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            String username = new LocalData().GetStringData(context, "id");
            // Without a stored member id, no request is sent and the panels stay as laid out.
            if(!StringHelper.IsEmpty(username)) {
                getHistories();
                String business_type = new LocalData().GetStringData(context,"bussiness_type");
                // Type "1" loads the member's own ships and type "2" the carried ships; any other
                // value leaves lvBoat and its heading unchanged.
                if(business_type.equals("1"))
                {
                    getMyBoatList();
                  tvBoat.setText("我的船舶");
                }else if(business_type.equals("2")){
                    getBoatList();
                    tvBoat.setText("我的承运船舶");
                }
            }
        }
        super.onResume();

        // The push service is initialised and its intent service registered on every resume, after
        // the requests above are queued.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * 获取我的船舶
     */
    private void getMyBoatList() {
        List<String> nameValuePairs = new ArrayList<String>();
        nameValuePairs.add("access_token:" + getAccessToken());
        // Asks for page 1 with up to 1000 rows, so the whole list comes in one reply.
        nameValuePairs.add("max:" + 1000);
        nameValuePairs.add("page:" + 1);
        ThreadPoolUtils.execute(new HttpPostThread(getBoratHandler, APIAdress.ShipClass,APIAdress.GetShipingList,nameValuePairs));
    }

    /**
     * 获取承运船舶
     */
    private void getBoatList() {
        List<String> nameValuePairs = new ArrayList<String>();
        nameValuePairs.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(getcyBoratHandler, APIAdress.ShipClass,APIAdress.GetCYShipingList,nameValuePairs));
    }

    @Override
    public void doNetworkChange() {
        // Going offline only clears the flag. Coming back online reloads the history but not the
        // ship lists; those are fetched again on the next onResume.
        if(!NetworkUtils.isNetworkAvailable(context))
            networkIsAvailable = false;
        else
        {
            networkIsAvailable = true;
            String username = new LocalData().GetStringData(context, "id");
            if(!StringHelper.IsEmpty(username))
                getHistories();
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that is only whitespace counts as empty, so typing spaces restores the history
            // view instead of searching.
            if(!s.toString().trim().equalsIgnoreCase(""))
            {
                progressBar.setVisibility(View.VISIBLE);
                deleteImage.setVisibility(View.VISIBLE);
                shipName  = s.toString().trim();
                // With shipId cleared, a later search-key press opens the track screen by name
                // only.
                shipId = null;
                List<String> nameValuePairs = new ArrayList<String>();
                nameValuePairs.add("name:" + shipName);
                // Example: typing "a" then "ab" sends queries 1 and 2, leaving searchSeq at 2. A
                // late reply to query 1 carries seq 1, fails the check below and is dropped.
                final int seq = ++searchSeq;
                ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // A dropped reply also skips Searchhand's finally block, so the newest
                        // reply is the one that hides the spinner.
                        if (seq == searchSeq) {
                            Searchhand.handleMessage(msg);
                        }
                    }
                }, APIAdress.ShipClass,APIAdress.QueryShipListWithPageMethod,nameValuePairs));
            }
            else
            {
                // Empty text sends nothing. It restores the history and ship panels and hides the
                // results. A reply already on its way still arrives, but Searchhand then leaves
                // these panels as they are.
                deleteImage.setVisibility(View.GONE);
                searchRecordRelativelayout.setVisibility(View.VISIBLE);
                rlBoat.setVisibility(View.VISIBLE);
                searchRelativelayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void getHistories()
    {
        // Shown here and hidden by Historyhand's finally block when a 200 reply arrives.
        progressBar.setVisibility(View.VISIBLE);
        List<String> nameValuePairs = new ArrayList<String>();
        // An empty name asks for the history, up to 100 entries.
        nameValuePairs.add("name:");
        nameValuePairs.add("access_token:" + accessToken);
        nameValuePairs.add("length:" + 100);
        ThreadPoolUtils.execute(new HttpPostThread(Historyhand, APIAdress.ShipClass,APIAdress.QueryShipByName,nameValuePairs));
    }

    private void turnNext()
    {
        // Offline, nothing is started and a toast tells the user the network is unavailable.
        if(!networkIsAvailable)
        {
            Toast.makeText(context,"网络连接不可用,请检查网络设置!",Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(getApplicationContext().getApplicationContext(), BoatTrackActivity.class);
        // Results are hidden before leaving; on return, onResume requests the history and ships
        // again.
        searchRelativelayout.setVisibility(View.GONE);
        // shipId may be null when the search key opened the screen; shipName is then the trimmed
        // typed text.
        intent.putExtra("shipId", shipId);
        intent.putExtra("shipName", shipName);
        startActivity(intent);
    }

    @Override
    protected String getAccessToken()
    {
        String memberId = new LocalData().GetStringData(getApplicationContext().getApplicationContext(), "id");
        String  username = memberId;

        // short ids are padded to a fixed length before encryption
        int length = username.length();
        // Ids shorter than 10 characters are filled with "*" to length 10 and then get "456"
        // appended; for example, "123" becomes "123*******456". Ids of 10 or more characters are
        // used unchanged, without the suffix.
        if(length < 10)
        {
            for(int i =0; i < 10-length; i++)
            {
                username += "*";
            }
            username = username + "456";
        }

        // A new Crypt is built with a fixed key on each call. If an encryption throws, the error
        // is only logged and that part stays null, which the final concatenation writes as the
        // text "null".
        Crypt crypt = new Crypt("CRYPT_KEY_PLACEHOLDER");
        String cryptUsername = null;
        try
        {
            cryptUsername = crypt.encrypt(username);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The same millisecond timestamp goes into both the encrypted part and the MD5 input, so
        // both parts refer to one instant.
        String time = System.currentTimeMillis() +  "";
        String crptTime = null;
        try
        {
            crptTime = crypt.encrypt(time);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        MD5 md5 = new MD5();
        String md5Code = "";
        // The hash takes the raw id, not the padded one, followed by the time and a fixed salt
        // constant.
        md5Code = md5.GetMD5Code(memberId + time + "SALT_PLACEHOLDER");

        // The token is the three parts joined with no separator.
        return  cryptUsername + crptTime + md5Code;
    }

    /**
     * Asks the server to clear the history; clearHandler shows the reply and reloads the list.
     */
    private void del() {
        List<String> nameValuePairs = new ArrayList<String>();
        nameValuePairs.add("access_token:" + accessToken);
        ThreadPoolUtils.execute(new HttpPostThread(clearHandler, APIAdress.ShipClass, APIAdress.ClearHistory, nameValuePairs));
    }

    /**
     * Rows for name search results, showing the name followed by the MMSI in brackets. showDate
     * only switches the date view's visibility; this adapter never sets the date text.
     */
    public final class CustomerSearchSimpleAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<SearchBoatModel> data;
        Context context;
        boolean showDate = false;

        public CustomerSearchSimpleAdapter(Context context, List<SearchBoatModel> data, boolean showDate)
        {
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.showDate = showDate;
        }

        @Override
        public int getCount() { return data.size(); }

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
            Holder holder;
            // Each row is inflated once and its child views are cached in a Holder stored as the
            // tag; recycled rows read the Holder back instead of looking the views up again.
            if (convertView == null)
            {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.dync_ship_item_style, null);
                holder.txtShipName = (TextView) convertView.findViewById(R.id.txtShipName);
                holder.txtDate = (TextView)convertView.findViewById(R.id.txtDate);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            SearchBoatModel searchBoatModel = data.get(position);
            holder.txtShipName.setText(searchBoatModel.getName() + " [MMSI: " + searchBoatModel.getMmsi() + "]");
            if(showDate)
                holder.txtDate.setVisibility(View.VISIBLE);
            else
                holder.txtDate.setVisibility(View.GONE);
            return convertView;
        }

        private class Holder {
            TextView txtShipName;
            TextView txtDate;
        }
    }

    /**
     * Rows for the history and ship lists, showing the name and, when present, time_standard as
     * the date.
     */
    public final class CustomerSimpleAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<SearchBoatModel> data;
        Context context;

        public CustomerSimpleAdapter(Context context, List<SearchBoatModel> data) {
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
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
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.dync_ship_item_style, null);
                holder.txtShipName = (TextView) convertView.findViewById(R.id.txtShipName);
                holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            SearchBoatModel searchBoatModel = data.get(position);
            holder.txtShipName.setText(searchBoatModel.getName());
            String dateVlaue = searchBoatModel.getTime_standard();
            // A null time hides the date and also blanks its text, so a recycled row cannot keep
            // the previous ship's time.
            if(dateVlaue != null)
            {
                holder.txtDate.setVisibility(View.VISIBLE);
                holder.txtDate.setText(dateVlaue);
            } else {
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
     * The heading text is set in onResume from the stored business type.
     */
    @BindView(R.id.tvBoat)
    TextView tvBoat;
    @BindView(R.id.lvBoat)
    ListViewForScrollView lvBoat;
    @BindView(R.id.rlBoat)
    RelativeLayout rlBoat;
}
