/*
 * Shows a day-by-day timeline of water reports covering the last 100 days. On creation it builds
 * the list of date strings, from today back 99 days, and posts a request on the thread pool. The
 * reply comes back to getWaterListHandler on the main thread. The handler keeps only the days the
 * reply holds, in the order of the date list, inside a LinkedHashMap, and hands that map to
 * FlowWaterAdapter. The adapter draws one row per day with up to three entry titles, and tapping a
 * title opens a detail screen chosen by the entry's type.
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 ：流水图
 */
public class FlowWaterActivity extends BaseActivity {
    private ListView infoListView;
    private ProgressBar loadProcess;
    private RelativeLayout hasDataRelative;
    private RelativeLayout hasNoDataRelative;
    /**
     * Date keys in yyyy-MM-dd form, newest first; they decide both which days are read from the
     * reply and their order in the map.
     */
    private List<String> dates;
    /**
     * Entries per day; only days present in the reply as arrays are stored. Insertion order is
     * kept, so iteration follows the dates list, newest day first.
     */
    private Map<String, List<FormatDateModel>> map;
    /**
     * Row position to date key, copied from the map's key set. getItem and getView both index it
     * by position, so it has to match the map's order.
     */
    private List<String> mapKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_water);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        /*Push初始化*/
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    private void initView() {
        infoListView = findViewById(R.id.infoListView);
        loadProcess = findViewById(R.id.loadProcess);
        hasDataRelative = findViewById(R.id.hasDataRelative);
        hasNoDataRelative = findViewById(R.id.hasNoDataRelative);
        map = new LinkedHashMap<>();
        mapKeys = new ArrayList<>();
        // Built before the request is sent so the handler can look up the reply's keys; its 100
        // dates match the time_length of 100 asked for below.
        dates = FlowWaterActivity.this.getDateBeforeWeek();
        List<String> Params = new ArrayList<>();
        // Each request parameter is a single name:value string.
        Params.add("time_length:100");
        // The post runs off the main thread; its result reaches getWaterListHandler, where a what
        // of 200 marks success and obj carries the reply text.
        ThreadPoolUtils.execute(new HttpPostThread(getWaterListHandler, APIAdress.AssistantClass, APIAdress.GetWaterList, Params));

    }

    private Handler getWaterListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other code only shows a long toast. The finally block belongs to this branch
            // alone, so in that case the progress bar stays visible.
            if (msg.what == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                    JSONObject resultObject = jsonObject.getJSONObject("result");

                    // getBoolean throws when status is missing or not a boolean, which lands in
                    // the JSONException branch and shows the no-data layout.
                    boolean status = resultObject.getBoolean("status");
                    if (status) {
                        Object object = resultObject.get("list");
                        // The list is expected to be an object keyed by date. Any other shape, an
                        // empty object and a false status show the no-data layout instead.
                        if (object instanceof JSONObject && ((JSONObject) object).length() > 0) {
                            hasDataRelative.setVisibility(View.VISIBLE);
                            hasNoDataRelative.setVisibility(View.GONE);

                            JSONObject listObject = (JSONObject) object;
                            // Walks the local dates rather than the reply's own keys, so reply
                            // days outside that range are ignored and the map comes out newest
                            // first. A date whose value is null, or is not an array, is skipped.
                            for (int i = 0; i < dates.size(); i++) {
                                String keys = dates.get(i);
                                if (!listObject.isNull(keys)) {
                                    Object object2 = listObject.get(keys);
                                    if (object2 instanceof JSONArray) {
                                        JSONArray jsonArray3 = (JSONArray) object2;
                                        List<FormatDateModel> items = JsonHelper.fromJsonToJava(jsonArray3, FormatDateModel.class);
                                        map.put(keys, items);
                                    }
                                }
                            }
                            if (FlowWaterActivity.this.map != null) {
                                FlowWaterAdapter flowWaterAdapter = new FlowWaterAdapter(getApplicationContext(), map);
                                infoListView.setAdapter(flowWaterAdapter);
                            }

                            // getView reads these keys by position, so they follow the map's
                            // newest-first order; both this step and setAdapter run within this
                            // one handler call.
                            Set<String> ks = FlowWaterActivity.this.map.keySet();
                            mapKeys.addAll(ks);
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
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every 200 reply, whether parsing succeeded or not.
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!",
                        Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Adapts the per-day map to list rows. The row count is the map's size, and row n is the day
     * at mapKeys position n. Each row shows its date split into parts, up to three entry titles,
     * and a line image sized to how many entries it shows.
     */
    public final class FlowWaterAdapter extends BaseAdapter {

        Map<String, List<FormatDateModel>> data;
        LayoutInflater inflater;
        Context context;

        public FlowWaterAdapter(Context context, Map<String, List<FormatDateModel>> data) {
            this.data = data;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Goes through mapKeys because a map has no positions.
            return data.get(mapKeys.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a Holder stored as the view tag, so the branches below
            // must reset whatever a previous day set on the same views.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.flow_water_item, null);
                holder.txtFirst = convertView.findViewById(R.id.txtFirst);
                holder.txtSecond = convertView.findViewById(R.id.txtSecond);
                holder.txtThird = convertView.findViewById(R.id.txtThird);
                holder.txtYear = convertView.findViewById(R.id.txtYear);
                holder.txtDate = convertView.findViewById(R.id.txtDate);
                holder.topImage = convertView.findViewById(R.id.topImage);
                holder.lengthImage = convertView.findViewById(R.id.lengthImage);
                holder.firstLinearlayout = convertView.findViewById(R.id.firstLinearlayout);
                holder.secondLinearlayout = convertView.findViewById(R.id.secondLinearlayout);
                holder.thirdLinearlayout = convertView.findViewById(R.id.thirdLinearlayout);
                holder.firstLine = convertView.findViewById(R.id.firstLine);
                holder.secondLine = convertView.findViewById(R.id.secondLine);
                holder.thirdLine = convertView.findViewById(R.id.thirdLine);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The key is in yyyy-MM-dd form, so the split gives year, month and day. The year is
            // shown with the 年 suffix, and month and day are shown with 月 and 日.
            String key = mapKeys.get(position);
            String[] titles = key.split("-");

            if (titles != null && titles.length > 0) {
                holder.txtYear.setText(titles[0] + "年");
                holder.txtDate.setText(titles[1] + "月" + titles[2] + "日");
            }

            // The first row, the newest day, gets the white color resource instead of the
            // connector drawable that every later row uses.
            if (position != 0) {
                holder.topImage.setImageResource(R.drawable.aide_line_time02a);
            } else {
                holder.topImage.setImageResource(R.color.colorWhite);
            }

            final List<FormatDateModel> lists = data.get(key);

            if (lists != null && lists.size() > 0) {
                // The vertical line image's height is set below from how many entries are shown.
                final ViewGroup.LayoutParams linearLayout = holder.lengthImage.getLayoutParams();
                // Only one to three entries per day are laid out. A longer list shows its first
                // three entries.
                switch (lists.size()) {
                    default:
                    case 3:
                        holder.txtThird.setText(lists.get(2).getTitle());
                        holder.txtSecond.setText(lists.get(1).getTitle());
                        holder.txtFirst.setText(lists.get(0).getTitle());
                        // 40 dp times three, so 120 dp converted to pixels, however long the list
                        // is.
                        linearLayout.height = DensityUtil.dip2px(getApplicationContext(), 40) * 3;
                        holder.lengthImage.setLayoutParams(linearLayout);
                        holder.lengthImage.setImageResource(R.drawable.aide_line_time02);
                        // Both extra rows are made visible again because a recycled view may have
                        // had them hidden by the one- or two-entry case.
                        holder.thirdLinearlayout.setVisibility(View.VISIBLE);
                        holder.thirdLine.setVisibility(View.VISIBLE);
                        holder.secondLinearlayout.setVisibility(View.VISIBLE);
                        holder.secondLine.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.txtFirst.setText(lists.get(0).getTitle());
                        holder.txtSecond.setText(lists.get(1).getTitle());
                        holder.secondLinearlayout.setVisibility(View.VISIBLE);
                        holder.secondLine.setVisibility(View.VISIBLE);
                        holder.thirdLinearlayout.setVisibility(View.GONE);
                        // The third title is blanked so the click check below skips it; a recycled
                        // row could otherwise still carry a title from a three-entry day.
                        holder.txtThird.setText("");
                        holder.thirdLine.setVisibility(View.GONE);
                        holder.lengthImage.setImageResource(R.drawable.aide_line_time02b);
                        // 36 dp per entry, so 72 dp for two entries.
                        linearLayout.height = DensityUtil.dip2px(getApplicationContext(), 36) * lists.size();
                        holder.lengthImage.setLayoutParams(linearLayout);
                        break;
                    case 1:
                        holder.txtFirst.setText(lists.get(0).getTitle());
                        holder.thirdLinearlayout.setVisibility(View.GONE);
                        holder.txtThird.setText("");
                        holder.thirdLine.setVisibility(View.GONE);
                        holder.secondLinearlayout.setVisibility(View.GONE);
                        holder.txtSecond.setText("");
                        holder.secondLine.setVisibility(View.GONE);
                        holder.lengthImage.setImageResource(R.drawable.aide_line_time02a);
                        // 28 dp for the single entry, since the count here is one.
                        linearLayout.height = DensityUtil.dip2px(getApplicationContext(), 28) * lists.size();
                        holder.lengthImage.setLayoutParams(linearLayout);
                        break;
                }

                // Listeners are attached only to titles holding text, which is why the hidden
                // slots were emptied above. Each listener captures this row's list, so a tap opens
                // that day's entry at the matching index.
                if (!holder.txtFirst.getText().toString().equalsIgnoreCase("")) {
                    holder.txtFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(lists.get(0));
                        }
                    });
                }
                if (!holder.txtSecond.getText().toString().equalsIgnoreCase("")) {
                    holder.txtSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(lists.get(1));
                        }
                    });
                }

                if (!holder.txtThird.getText().toString().equalsIgnoreCase("")) {
                    holder.txtThird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDetail(lists.get(2));
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Type "1" opens ChangJiangRevierActivity with an extra mtype of water; any other type
         * opens CanalActivity without mtype. Both screens receive the entry's date, type and full
         * title as extras.
         */
        private void showDetail(FormatDateModel model) {
            if (model.getType().equalsIgnoreCase("1")) {
                Intent intent = new Intent(getApplicationContext(), ChangJiangRevierActivity.class);
                intent.putExtra("mtype", "water");
                intent.putExtra("date", model.getDate());
                intent.putExtra("title", model.getFullTitle());
                intent.putExtra("type", model.getType());
                FlowWaterActivity.this.startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), CanalActivity.class);
                intent.putExtra("date", model.getDate());
                intent.putExtra("type", model.getType());
                intent.putExtra("title", model.getFullTitle());
                FlowWaterActivity.this.startActivity(intent);
            }
        }

        /**
         * Caches the row's child views so that a recycled row skips the findViewById lookups.
         */
        private class Holder {
            ImageView topImage;
            TextView txtFirst, txtSecond, txtThird, txtYear, txtDate;
            ImageView lengthImage;
            LinearLayout firstLinearlayout, secondLinearlayout, thirdLinearlayout;
            View firstLine, secondLine, thirdLine;
        }
    }

    /**
     * Returns 100 dates, today first, then each earlier day back to 99 days ago, formatted
     * yyyy-MM-dd to match the reply's keys.
     */
    public static List<String> getDateBeforeWeek() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        calendar.setTime(date);
        List<String> List = new ArrayList<String>();
        Date today;
        // Sets the day of month to its own value, so today is unchanged when it is formatted.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        today = calendar.getTime();
        List.add(sdf.format(today));
        // Ninety-nine passes plus today give 100 entries.
        for (int i = 99; i > 0; i--) {
            // Calendar is lenient by default, so setting the day of month to 0 rolls back to the
            // last day of the previous month, and to the previous year from January; from the 1st
            // of a month, the next entry is the prior month's final day.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
            Date thedate = calendar.getTime();
            List.add(sdf.format(thedate));
        }
        return List;
    }

}
