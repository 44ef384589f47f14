/*
 * Shows the passage plan of one lock, named by the "gateName" intent extra. initView posts that
 * name to the server, and the reply reaches getLockInfoHandler. The handler copies every
 * JSON-array value of the reply's "list" object into data under its key, then copies the keys into
 * mapKeys. GateListViewAdapter draws one row per key with a nested list, filled by a new
 * ShipGateAdapter holding that key's GateModel entries. ShipGateAdapter formats each entry's time
 * and ship text, using removeNBSP to strip leading "&nbsp;" before the HTML is turned into plain
 * text.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.GateModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.DateUtils;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.CustomerListView;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船闸闸口
 */
public class GateDetailActivity extends BaseActivity {
    private TextView txtGateName, txtGateTitle;
    private ListView infoListView;
    private ProgressBar loadProcess;
    private RelativeLayout showDataRelative, hasNoDataRelative;
    private String gateName;
    /**
     * Maps a group key from the reply to its entries, in the order the keys were read from
     * names().
     */
    private Map<String, List<GateModel>> data;
    /**
     * Holds the same keys as data, in the same order. It maps a row position to a key and supplies
     * the first group for the header title.
     */
    private List<String> mapKeys;
    private String shareTitle;
    private HeadTitle headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_detail);
        initView();
    }

    private void initView() {
        txtGateName = (TextView) findViewById(R.id.txtGateName);
        txtGateTitle = (TextView) findViewById(R.id.txtGateTitle);
        infoListView = (ListView) findViewById(R.id.infoListView);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        showDataRelative = (RelativeLayout) findViewById(R.id.showDataRelative);
        hasNoDataRelative = (RelativeLayout) findViewById(R.id.hasNoDataRelative);
        gateName = getIntent().getStringExtra("gateName");
        txtGateName.setText(gateName + "过闸计划");
        data = new LinkedHashMap<String, List<GateModel>>();
        mapKeys = new ArrayList<String>();
        List<String> paramNameAndValue = new ArrayList<String>();
        // The gate name is the only parameter, sent as a "name:value" string. The handler is
        // created with the activity, so its reply is handled on the main thread.
        paramNameAndValue.add("name:" + gateName);
        ThreadPoolUtils.execute(new HttpPostThread(getLockInfoHandler, APIAdress.AssistantClass, APIAdress.GetLockInfoByName, paramNameAndValue));
        // Built after txtGateName is set, so the share title is the formatted current date
        // followed by the header text including the gate name.
        shareTitle = DateUtils.formatChineseDate(DateUtils.getCurrentDate());
        shareTitle = shareTitle + txtGateName.getText().toString();
        headTitle = (HeadTitle) findViewById(R.id.headTitle);

    }

    /**
     *  解析网络数据船闸闸口
     */
    Handler getLockInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value goes only to super, so the progress bar stays visible and no
            // message is shown.
            if (msg.what == 200) {
                String jsonData = String.valueOf(msg.obj);

                try {
                    JSONObject result = new JSONObject(jsonData);
                    JSONObject obj = result.getJSONObject("result");
                    boolean status = obj.getBoolean("status");
                    if (status) {
                        Object list = obj.get("list");
                        // A "list" value that is not an object, or is an empty one, shows the
                        // no-data layout, as does a false status.
                        if (list instanceof JSONObject && ((JSONObject) list).length() > 0) {

                            showDataRelative.setVisibility(View.VISIBLE);
                            hasNoDataRelative.setVisibility(View.GONE);

                            JSONObject lockJson = (JSONObject) obj.get("list");
                            // names() lists every key of the object. Only keys whose value is a
                            // JSON array become groups, so a key holding a string, for example, is
                            // skipped.
                            JSONArray jsonDate = lockJson.names();
                            for (int i = 0; i < jsonDate.length(); i++) {
                                String name = jsonDate.getString(i);
                                Object itemList = lockJson.get(name);
                                if (itemList instanceof JSONArray) {
                                    List<GateModel> gateModels = JsonHelper.fromJsonToJava((JSONArray) itemList, GateModel.class);
                                    data.put(name, gateModels);
                                }
                            }

                            // mapKeys is filled before the adapter is set and before the header
                            // title reads mapKeys.get(0).
                            mapKeys.addAll(data.keySet());
                            GateListViewAdapter adapter = new GateListViewAdapter(getApplicationContext(), data);
                            infoListView.setAdapter(adapter);
                            // The header shows the title of the first entry in the first group. A
                            // null or empty title hides the header line.
                            String title = data.get(mapKeys.get(0)).get(0).getTitle();
                            if (title != null && !title.equalsIgnoreCase("")) {
                                txtGateTitle.setVisibility(View.VISIBLE);
                                txtGateTitle.setText(title);
                            } else {
                                txtGateTitle.setVisibility(View.GONE);
                            }

                        } else {
                            showDataRelative.setVisibility(View.GONE);
                            hasNoDataRelative.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showDataRelative.setVisibility(View.GONE);
                        hasNoDataRelative.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    loadProcess.setVisibility(View.GONE);
                }

            }
            super.handleMessage(msg);
        }
    };


    /**
     * 去掉开头的"&nbsp;"
     */
    private String removeNBSP(String title) {
        // Strips any number of leading "&nbsp;" runs of 6 characters each, matched
        // case-insensitively, so "&nbsp;&NBSP;A" gives "A". A string with fewer than 6 characters
        // left, such as "&nbsp", is kept from that point on. Null input returns null.
        if (title != null) {
            int i = 0;
            while (i + 6 <= title.length() && title.substring(i, i + 6).equalsIgnoreCase("&nbsp;")) {
                i += 6;
            }
            return title.substring(i, title.length());
        }
        return null;
    }

    /**
     * 过闸Adapter
     */
    public final class GateListViewAdapter extends BaseAdapter {
        Map<String, List<GateModel>> data;
        Context context;
        LayoutInflater inflater;

        public GateListViewAdapter(Context context, Map<String, List<GateModel>> data) {
            super();
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // There is one outer row per group key.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(mapKeys.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.gate_detail_first_item, null);
                holder.txtGateName = (TextView) convertView.findViewById(R.id.txtGateName);
                holder.itemListView = (CustomerListView) convertView.findViewById(R.id.itemListView);
                holder.loadProcess = (ProgressBar) convertView.findViewById(R.id.loadProcess);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String date = mapKeys.get(position);
            holder.txtGateName.setText(date);
            // A new ShipGateAdapter is made on every bind, so a recycled row always shows the
            // entries of its current key.
            holder.loadProcess.setVisibility(View.VISIBLE);
            List<GateModel> items = data.get(date);
            ShipGateAdapter adapter = new ShipGateAdapter(getApplicationContext(), items);
            holder.itemListView.setAdapter(adapter);
            // Called after setAdapter, so it works from the current group's items.
            UnitTool.setListViewHeight(holder.itemListView);
            holder.loadProcess.setVisibility(View.GONE);
            return convertView;
        }

        private class Holder {
            TextView txtGateName;
            CustomerListView itemListView;
            ProgressBar loadProcess;
        }
    }

    /**
     * 二级ListView Adapter
     */
    public final class ShipGateAdapter extends BaseAdapter {
        List<GateModel> data;
        Context context;
        LayoutInflater inflater;

        public ShipGateAdapter(Context context, List<GateModel> data) {
            super();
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
            final int i = position;
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.gate_detail_second_item, null);
                holder.txtShip = (TextView) convertView.findViewById(R.id.txtShip);
                holder.txtGateNumber = (TextView) convertView.findViewById(R.id.txtGateNumber);
                holder.txtTrans = (TextView) convertView.findViewById(R.id.txtTrans);
                holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
                holder.txtMinutes = (TextView) convertView.findViewById(R.id.txtMinutes);
                holder.allLinearlayout = (LinearLayout) convertView.findViewById(R.id.allLinearlayout);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            GateModel model = data.get(i);
            holder.txtGateNumber.setText(model.getGate());
            holder.txtTrans.setText(model.getDirect());
            // s_time is split on spaces. With two or more parts, "x y" shows x in txtDate
            // (bottom-aligned) and y in txtMinutes (top-aligned), and any further parts are
            // dropped. A single part goes centred in txtMinutes with txtDate hidden, and null
            // clears both texts.
            String dateTime = model.getS_time();
            if (dateTime != null) {
                String[] arr = dateTime.split(" ");
                if (arr != null && arr.length > 1) {
                    holder.txtDate.setVisibility(View.VISIBLE);
                    holder.txtMinutes.setVisibility(View.VISIBLE);
                    holder.txtDate.setText(arr[0]);
                    holder.txtDate.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    holder.txtMinutes.setText(arr[1]);
                    holder.txtMinutes.setGravity(Gravity.TOP | Gravity.CENTER);
                } else {
                    holder.txtDate.setText("");
                    holder.txtDate.setVisibility(View.GONE);
                    holder.txtMinutes.setText(dateTime);
                    holder.txtMinutes.setGravity(Gravity.CENTER);
                }
            } else {
                holder.txtDate.setText("");
                holder.txtDate.setVisibility(View.GONE);
                holder.txtMinutes.setText("");
            }

            // Leading "&nbsp;" is removed from the ship text and null becomes empty. Html.fromHtml
            // then turns the remaining markup and entities into plain text, which is trimmed.
            String temp = model.getShips();
            temp = removeNBSP(temp);
            String ship = "";
            if (temp != null) {
                ship = temp;
            }
            ship = Html.fromHtml(ship).toString().trim();
            holder.txtShip.setText(ship);
            // Row backgrounds alternate by position: even positions get #f8fcff and odd ones
            // #f1f4f9. The colour is set on every bind, so a recycled row takes the colour of its
            // new position.
            if (position % 2 == 0) {
                holder.allLinearlayout.setBackgroundColor(Color.parseColor("#f8fcff"));
            } else {
                holder.allLinearlayout.setBackgroundColor(Color.parseColor("#f1f4f9"));
            }
            return convertView;
        }

        private class Holder {
            TextView txtShip;
            TextView txtGateNumber;
            TextView txtTrans;
            TextView txtDate;
            TextView txtMinutes;
            LinearLayout allLinearlayout;
        }
    }
}
