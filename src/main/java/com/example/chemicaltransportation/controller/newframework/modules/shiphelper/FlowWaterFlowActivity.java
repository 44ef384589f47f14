/*
 * Shows water-flow entries for the last 100 days as a timeline list. initView builds the 100 date
 * strings and starts a background POST, and the reply comes back to getWaterListHandler on the
 * main thread. The handler walks those dates in order and copies each one whose value in the
 * reply's "list" object is a JSON array into the shared map. It then sets FlowWaterAdapter on the
 * list and copies the map's keys into mapKeys. The adapter reads mapKeys for row order and the map
 * for each row's entries, and tapping an entry opens one of two detail screens chosen by its type.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.FormatDateModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.DensityUtil;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.igexin.sdk.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水位流量
 */
public class FlowWaterFlowActivity extends BaseActivity {
    private ListView infoListView;
    private ProgressBar loadProcess;
    private RelativeLayout hasDataRelative;
    private RelativeLayout hasNoDataRelative;
    /**
     * Maps a date string to the parsed entries for that date. As a LinkedHashMap it iterates in
     * insertion order, which is the newest-first order of dates. Only dates whose reply value was
     * a JSON array get a key.
     */
    private Map<String, List<FormatDateModel>> map;
    /**
     * Holds the keys of map in the same order, so the adapter can turn a row position into a date.
     * It is filled once, after the reply is parsed.
     */
    private List<String> mapKeys;
    /**
     * Holds the 100 "yyyy-MM-dd" strings from getDateBeforeWeek, newest first; they are the only
     * keys looked up in the reply.
     */
    private List<String> dates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flow_water);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the push SDK is initialised and the
        // intent service registered again each time the screen comes back to the foreground.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    private void initView() {
        infoListView = (ListView) findViewById(R.id.infoListView);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        hasDataRelative = (RelativeLayout) findViewById(R.id.hasDataRelative);
        hasNoDataRelative = (RelativeLayout) findViewById(R.id.hasNoDataRelative);
        map = new LinkedHashMap<String, List<FormatDateModel>>();
        mapKeys = new ArrayList<String>();
        // The dates must exist before the request starts, because the handler walks this list to
        // pick keys out of the reply.
        dates = getDateBeforeWeek();
        List<String> paramNameAndValue = new ArrayList<String>();
        // Parameters are passed as "name:value" strings; the 100 here matches the 100 dates the
        // handler looks up.
        paramNameAndValue.add("time_length:" + "100");
        // HttpPostThread runs on the pool and reports to getWaterListHandler, which treats what ==
        // 200 as success with the reply text in obj.
        ThreadPoolUtils.execute(new HttpPostThread(getWaterListHandler, APIAdress.AssistantClass, APIAdress.GetWaterList, paramNameAndValue));
    }
    /**
     *  获取网络数据
     */
    private Handler getWaterListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what value other than 200 only shows a toast, so the progress bar stays visible.
            if (msg.what == 200) {
                String jsonData = String.valueOf(msg.obj);
                try {
                    // The expected reply is an object with "result", which holds a boolean
                    // "status" and a "list" object keyed by date. A missing key throws
                    // JSONException and takes the no-data path below.
                    JSONObject result = new JSONObject(jsonData);
                    JSONObject obj = result.getJSONObject("result");
                    boolean status = obj.getBoolean("status");
                    if (status) {
                        // Any "list" value that is not a JSON object, and an empty one, shows the
                        // no-data layout.
                        Object list = obj.get("list");
                        if (list instanceof JSONObject && ((JSONObject) list).length() > 0) {
                            hasDataRelative.setVisibility(View.VISIBLE);
                            hasNoDataRelative.setVisibility(View.GONE);
                            JSONObject jsonObj = (JSONObject) list;
                            // Walks dates rather than the reply's own keys, so rows come out
                            // newest first and reply keys outside the 100 days are ignored. For
                            // example, a key for a day 150 days back never reaches map.
                            for (int i = 0; i < dates.size(); i++) {
                                String date = dates.get(i);
                                // isNull is true both for a missing key and for an explicit JSON
                                // null, so both are skipped. A value that is present but not an
                                // array is skipped by the next check.
                                if (!jsonObj.isNull(date)) {
                                    Object objData = jsonObj.get(date);
                                    if (objData instanceof JSONArray) {
                                        List<FormatDateModel> waterList = JsonHelper.fromJsonToJava((JSONArray) objData, FormatDateModel.class);
                                        map.put(date, waterList);
                                    }
                                }
                            }

                            if(map != null){
                                FlowWaterAdapter adapter = new FlowWaterAdapter(getApplicationContext(), map);
                                // setAdapter only schedules a layout; rows are built after this
                                // handler returns, by which time mapKeys below has been filled.
                                infoListView.setAdapter(adapter);
                            }
                            mapKeys.addAll(map.keySet());
                        } else {
                            hasDataRelative.setVisibility(View.GONE);
                            hasNoDataRelative.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hasDataRelative.setVisibility(View.GONE);
                        hasNoDataRelative.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hasDataRelative.setVisibility(View.GONE);
                    hasNoDataRelative.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Hides the progress bar after any 200 reply, including one that failed to
                    // parse. On a JSON parse failure the no-data layout is shown; on other
                    // failures the data and no-data layouts keep their current visibility.
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * 获取最近100天的日期
     */
    public static List<String> getDateBeforeWeek() {
        // Returns 100 "yyyy-MM-dd" strings, today first and then each earlier day. Each step sets
        // DATE to one less than its current value. A lenient Calendar, the default, turns day 0
        // into the last day of the previous month, so on the 1st of a month the next entry is the
        // previous month's last day.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(new Date());
        List<String> list = new ArrayList<>();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        list.add(simpleDateFormat.format(calendar.getTime()));
        // Runs 99 times, so together with today's entry the list holds 100 dates.
        for (int i = 99; i > 0; i--) {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1); //日期递减1天
            list.add(simpleDateFormat.format(calendar.getTime()));
        }
        return list;
    }

    /**
     * 水位流量Adapter
     */
    public final class FlowWaterAdapter extends BaseAdapter {
        /**
         * This is the activity's map. Rows follow mapKeys, which holds the same keys in the same
         * order.
         */
        Map<String, List<FormatDateModel>> data;
        Context context;
        LayoutInflater inflater;

        public FlowWaterAdapter(Context context, Map<String, List<FormatDateModel>> data) {
            super();
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // Equals mapKeys.size(), since mapKeys is a copy of this map's key set.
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
            // A row is inflated only when none is recycled, and its views are cached in a Holder
            // stored as the tag. Because recycled rows reuse those views, every field set below
            // has to be set again on each bind.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.flow_water_item, null);
                holder.txtFirst = (TextView) convertView.findViewById(R.id.txtFirst);
                holder.txtSecond = (TextView) convertView.findViewById(R.id.txtSecond);
                holder.txtThird = (TextView) convertView.findViewById(R.id.txtThird);
                holder.txtYear = (TextView) convertView.findViewById(R.id.txtYear);
                holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
                holder.topImage = (ImageView) convertView.findViewById(R.id.topImage);
                holder.lengthImage = (ImageView) convertView.findViewById(R.id.lengthImage);

                holder.firstLinearlayout = (LinearLayout) convertView.findViewById(R.id.firstLinearlayout);
                holder.secondLinearlayout = (LinearLayout) convertView.findViewById(R.id.secondLinearlayout);
                holder.thirdLinearlayout = (LinearLayout) convertView.findViewById(R.id.thirdLinearlayout);

                holder.firstLine = convertView.findViewById(R.id.firstLine);
                holder.secondLine = convertView.findViewById(R.id.secondLine);
                holder.thirdLine = convertView.findViewById(R.id.thirdLine);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Keys come from getDateBeforeWeek, so splitting on "-" gives year, month and day. A
            // yyyy-MM-dd key shows as yyyy年 and MM月dd日.
            String date = mapKeys.get(position);
            String[] dateStr = date.split("-");
            if (dateStr != null && dateStr.length > 0) {
                holder.txtYear.setText(dateStr[0] + "年");
                holder.txtDate.setText(dateStr[1] + "月" + dateStr[2] + "日");
            }

            // The first (newest) row gets the white colour resource, while every other row gets
            // the line drawable.
            if (position != 0) {
                holder.topImage.setImageResource(R.drawable.aide_line_time02a);
            } else {
                holder.topImage.setImageResource(R.color.colorWhite);
            }
            final List<FormatDateModel> list = data.get(date);
            if (list != null && list.size() > 0) {
                // The side image's height follows the entry count: dip2px(28) for one entry,
                // dip2px(36) × 2 for two, and dip2px(40) × 3 for three or more. A fourth or later
                // entry never adds height.
                ViewGroup.LayoutParams viewParams = holder.lengthImage.getLayoutParams();
                // Rows are recycled, so each case resets the slots that the other cases fill or
                // hide. Counts above three use the three-entry layout.
                switch (list.size()) {
                    case 1:
                        // Titles are shown with every "水位" replaced by "流量". In this case the
                        // second and third slots are hidden and their text is cleared.
                        holder.txtFirst.setText(list.get(0).getTitle().replaceAll("水位","流量"));
                        holder.thirdLinearlayout.setVisibility(View.GONE);
                        holder.txtThird.setText("");
                        holder.thirdLine.setVisibility(View.GONE);

                        holder.secondLinearlayout.setVisibility(View.GONE);
                        holder.txtSecond.setText("");
                        holder.secondLine.setVisibility(View.GONE);
                        holder.lengthImage.setImageResource(R.drawable.aide_line_time02a);
                        viewParams.height = DensityUtil.dip2px(getApplicationContext(), 28) * list.size();
                        holder.lengthImage.setLayoutParams(viewParams);
                        break;
                    case 2:

                        holder.txtFirst.setText(list.get(0).getTitle().replaceAll("水位","流量"));
                        holder.txtSecond.setText(list.get(1).getTitle().replaceAll("水位","流量"));

                        holder.secondLinearlayout.setVisibility(View.VISIBLE);
                        holder.secondLine.setVisibility(View.VISIBLE);

                        holder.thirdLinearlayout.setVisibility(View.GONE);
                        holder.txtThird.setText("");
                        holder.thirdLine.setVisibility(View.GONE);

                        holder.lengthImage.setImageResource(R.drawable.aide_line_time02b);
                        viewParams.height = DensityUtil.dip2px(getApplicationContext(), 36) * list.size();
                        holder.lengthImage.setLayoutParams(viewParams);
                        break;
                    case 3:
                    default:
                        // Only the first three entries are shown. list.get(2) is reachable here
                        // only when the list holds at least three entries.
                        holder.txtThird.setText(list.get(2).getTitle().replaceAll("水位","流量"));
                        holder.txtSecond.setText(list.get(1).getTitle().replaceAll("水位","流量"));
                        holder.txtFirst.setText(list.get(0).getTitle().replaceAll("水位","流量"));
                        viewParams.height = DensityUtil.dip2px(getApplicationContext(), 40) * 3;
                        holder.lengthImage.setLayoutParams(viewParams);
                        holder.lengthImage.setImageResource(R.drawable.aide_line_time02);
                        holder.thirdLinearlayout.setVisibility(View.VISIBLE);
                        holder.thirdLine.setVisibility(View.VISIBLE);
                        holder.secondLinearlayout.setVisibility(View.VISIBLE);
                        holder.secondLine.setVisibility(View.VISIBLE);
                        break;
                }
                // A listener is set only on slots that have text, so slots cleared in this bind
                // get none from it. Each listener captures this row's list and its slot's index
                // (0, 1 or 2).
                if (!holder.txtFirst.getText().toString().equalsIgnoreCase("")) {
                    holder.txtFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(list.get(0));
                        }
                    });
                }
                if (!holder.txtSecond.getText().toString().equalsIgnoreCase("")) {
                    holder.txtSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(list.get(1));
                        }
                    });
                }
                if (!holder.txtThird.getText().toString().equalsIgnoreCase("")) {
                    holder.txtThird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(list.get(2));
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Type "1" opens ChangJiangRevierActivity with mtype "flow"; any other type opens
         * CanalActivity without mtype. Both receive the entry's date, type and full title.
         */
        private void showDetail(FormatDateModel formatDateModel) {
            if (formatDateModel.getType().equalsIgnoreCase("1")) {
                Intent intent = new Intent(getApplicationContext(), ChangJiangRevierActivity.class);
                intent.putExtra("mtype", "flow");
                intent.putExtra("date", formatDateModel.getDate());
                intent.putExtra("title", formatDateModel.getFullTitle());
                intent.putExtra("type", formatDateModel.getType());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), CanalActivity.class);
                intent.putExtra("date", formatDateModel.getDate());
                intent.putExtra("type", formatDateModel.getType());
                intent.putExtra("title", formatDateModel.getFullTitle());
                startActivity(intent);
            }
        }

        private class Holder {
            TextView txtFirst, txtSecond, txtThird, txtYear, txtDate;
            ImageView topImage, lengthImage;
            View firstLine, secondLine, thirdLine;
            LinearLayout firstLinearlayout, secondLinearlayout, thirdLinearlayout;
        }

    }
}
