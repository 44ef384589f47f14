/*
 * Shows the refuelling stations and their prices in a list. onCreateView fires a single request,
 * and getStationListHandler turns the reply into StationModel rows that back StationAdapter, or
 * shows the no-data view. The station and price fields come in more than one JSON shape. stationOf
 * and priceText turn them into one object and one text, so row binding and the click extras read
 * the same values. data is filled by the handler and read by the click listener.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.StationModel;
import com.example.chemicaltransportation.myChange.shipService.OilSecondActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油Fragment (the 加油 tab of the old CategoryTabStrip frame).
 * Lists the refuelling stations with their prices (Refuel/get_station_list_with_price, rows of
 * StationModel: station object, price, subsidy_price). A row opens the station detail
 * OilSecondActivity with the extras it reads: name, address, image_url, operator, mobile, id.
 */
public class AddOilFragment extends Fragment {

    private Context context;
    private ListView stationListView;
    private LinearLayout noDataLinearlayout;
    private ProgressBar loadProcess;
    private List<StationModel> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_oil, container, false);
        // The hosting activity serves as context for the adapter, the intent and the toast.
        context = getActivity();
        stationListView = (ListView) view.findViewById(R.id.stationListView);
        noDataLinearlayout = (LinearLayout) view.findViewById(R.id.noDataLinearlayout);
        loadProcess = (ProgressBar) view.findViewById(R.id.loadProcess);

        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Clicks can only come from rows that exist, and rows exist only after data has
                // been set, so the position indexes the same list the adapter holds.
                JSONObject station = stationOf(data.get(position));
                Intent intent = new Intent(context, OilSecondActivity.class);
                // optString with a "" default makes any missing field an empty extra instead of
                // null.
                intent.putExtra("name", station.optString("name", ""));
                intent.putExtra("address", station.optString("address", ""));
                intent.putExtra("image_url", station.optString("image_url", ""));
                intent.putExtra("operator", station.optString("operator", ""));
                intent.putExtra("mobile", station.optString("mobile", ""));
                intent.putExtra("id", station.optString("id", ""));
                startActivity(intent);
            }
        });

        loadProcess.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        // Only page 1, with max 100, is requested; no later page is fetched here.
        params.add("max:100");
        params.add("page:1");
        ThreadPoolUtils.execute(new HttpPostThread(getStationListHandler, APIAdress.RefuelClass,
                APIAdress.GetStationList, params));
        return view;
    }

    /**
     * The station part of a row arrives as an object (or as JSON text); anything else counts as
     * empty.
     */
    private static JSONObject stationOf(StationModel model) {
        Object station = model.getStation();
        if (station instanceof JSONObject) {
            return (JSONObject) station;
        }
        if (station instanceof String) {
            try {
                // Malformed text is printed and falls through to an empty object, so name and
                // address show as "".
                return new JSONObject((String) station);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * Price text: an array of oils ({name, price}) or an object of name to price is listed one per
     * line; a plain value is shown as it is.
     */
    private static String priceText(Object price) {
        if (price instanceof JSONArray) {
            JSONArray array = (JSONArray) price;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                // Items of any type are accepted; objects are formatted, and everything else goes
                // through String.valueOf.
                Object item = array.opt(i);
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                if (item instanceof JSONObject) {
                    JSONObject o = (JSONObject) item;
                    // For example, [{"name":"0#","price":"7.2"},{"name":"92#","price":"8.1"}]
                    // becomes "0#  7.2元" and "92#  8.1元" on two lines.
                    sb.append(o.optString("name", "")).append("  ").append(o.optString("price", "")).append("元");
                } else {
                    sb.append(String.valueOf(item));
                }
            }
            return sb.toString();
        }
        if (price instanceof JSONObject) {
            JSONObject map = (JSONObject) price;
            StringBuilder sb = new StringBuilder();
            // names() returns null for an empty object, so the loop checks for it and the result
            // is "".
            JSONArray names = map.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.optString(i);
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(name).append("  ").append(map.optString(name, "")).append("元");
            }
            return sb.toString();
        }
        // Java null and JSON null both give "", which bind uses to hide the subsidy line.
        if (price == null || JSONObject.NULL.equals(price)) {
            return "";
        }
        return String.valueOf(price);
    }

    private Handler getStationListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString).getJSONObject("result");
                    Object list = result.opt("list");
                    // The list is shown only when all three hold: status is true, list is an
                    // array, and the array is not empty. Anything else shows the no-data view.
                    if (result.getBoolean("status") && list instanceof JSONArray && ((JSONArray) list).length() > 0) {
                        data = JsonHelper.fromJsonToJava((JSONArray) list, StationModel.class);
                        stationListView.setAdapter(new StationAdapter(context, data));
                        stationListView.setVisibility(View.VISIBLE);
                        noDataLinearlayout.setVisibility(View.GONE);
                    } else {
                        stationListView.setVisibility(View.GONE);
                        noDataLinearlayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The spinner is hidden even when parsing throws, but then neither the list
                    // nor the no-data view changes.
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                // Every code other than 200 gets the same timeout toast; it is shown only when a
                // context is available.
                if (context != null) {
                    Toast.makeText(context, "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Binds each row of item_add_oil from one StationModel, using the shared stationOf and
     * priceText helpers.
     */
    public final class StationAdapter extends RowAdapter<StationModel> {

        public StationAdapter(Context context, List<StationModel> stations) {
            super(context, stations, R.layout.item_add_oil);
        }

        @Override
        protected void bind(View row, StationModel model) {
            JSONObject station = stationOf(model);
            text(row, R.id.txtStationName).setText(station.optString("name", ""));
            text(row, R.id.txtAddress).setText(station.optString("address", ""));
            text(row, R.id.txtPrice).setText(priceText(model.getPrice()));
            // Subsidy uses the same formatting as price. For example, {"0#":"0.3"} shows "补贴 0#
            // 0.3元", and an empty result hides the line.
            String subsidy = priceText(model.getSubsidy_price());
            TextView txtSubsidy = text(row, R.id.txtSubsidy);
            if (subsidy.equalsIgnoreCase("")) {
                txtSubsidy.setVisibility(View.GONE);
            } else {
                txtSubsidy.setVisibility(View.VISIBLE);
                txtSubsidy.setText("补贴 " + subsidy);
            }
        }
    }
}
