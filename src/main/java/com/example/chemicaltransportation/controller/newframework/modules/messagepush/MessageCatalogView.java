/*
 * A list view that loads its own message categories. Attaching to a window registers an app-wide
 * lifecycle callback and starts a load. Each later resume of the activity that owns the view loads
 * again, and detaching removes the callback. Each load posts the stored user id, and
 * catalogHandler swaps the reply into data, the list the adapter reads from.
 */
package com.example.chemicaltransportation.controller.newframework.modules.messagepush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.CateLogTypeModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.UnitTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息分类（消息页顶部）：ContentCatalog 的分类列表，每类显示最新一条的标题、时间和未读标记；
 * 点击进入该类的消息列表 MessageListActivity（key = identify, typeName = class_name）。
 */
public class MessageCatalogView extends ListView {

    /**
     * This list instance is handed to the adapter and is filled in place, never replaced, which is
     * why it is final.
     */
    private final List<CateLogTypeModel> data = new ArrayList<CateLogTypeModel>();
    private final CatalogAdapter adapter;

    /**
     * The only constructor takes an AttributeSet, the form used when a layout is inflated.
     */
    public MessageCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new CatalogAdapter(context, data);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, which matches the adapter because the adapter
                // was built on the same list.
                CateLogTypeModel model = data.get(position);
                Intent intent = new Intent(getContext(), MessageListActivity.class);
                intent.putExtra("key", model.getIdentify());
                intent.putExtra("typeName", model.getClass_name());
                getContext().startActivity(intent);
            }
        });
    }

    /** Loads now, and again whenever its screen resumes (back from a list read meanwhile). */
    @Override
    protected void onAttachedToWindow() {
        // The callbacks are registered on the Application, which reports every activity; the check
        // in onActivityResumed narrows them to this view's own activity.
        super.onAttachedToWindow();
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(resumed);
        load();
    }

    /**
     * Unregistering drops the Application's reference to the anonymous callback, and through it to
     * this view, and stops loads for a view that is no longer attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        ((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(resumed);
        super.onDetachedFromWindow();
    }

    private final Application.ActivityLifecycleCallbacks resumed = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // This matches only when the view's context is the activity object itself.
            if (activity == getContext()) {
                load();
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        public void onActivityStarted(Activity activity) { }

        public void onActivityPaused(Activity activity) { }

        public void onActivityStopped(Activity activity) { }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        public void onActivityDestroyed(Activity activity) { }
    };

    private void load() {
        List<String> params = new ArrayList<String>();
        // The user id is read again on every load, so a login between resumes is picked up.
        params.add("uid:" + new LocalData().GetStringData(getContext(), "id"));
        ThreadPoolUtils.execute(new HttpPostThread(catalogHandler, APIAdress.ContentCatalog, APIAdress.GetCateLogList, params));
    }

    private Handler catalogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    // Only a JSONArray under result.list replaces the rows; a missing list, a
                    // non-array value or any parse error keeps the rows already shown.
                    Object list = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result").opt("list");
                    if (list instanceof JSONArray) {
                        List<CateLogTypeModel> rows = JsonHelper.fromJsonToJava((JSONArray) list, CateLogTypeModel.class);
                        // clear followed by addAll keeps the list reference the adapter holds, so
                        // notifyDataSetChanged redraws from the new rows.
                        data.clear();
                        data.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    private class CatalogAdapter extends RowAdapter<CateLogTypeModel> {
        CatalogAdapter(Context context, List<CateLogTypeModel> data) {
            super(context, data, R.layout.item_message_catalog);
        }

        @Override
        protected void bind(View row, CateLogTypeModel model) {
            text(row, R.id.tvCatalogName).setText(model.getClass_name());
            text(row, R.id.tvCatalogTitle).setText(model.getCt_title());
            text(row, R.id.tvCatalogTime).setText(UnitTool.formatTime(model.getCt_time(), "MM-dd HH:mm"));
            // "1".equals tolerates null: "1" shows the unread dot, and null or any other value
            // hides it.
            row.findViewById(R.id.ivUnread).setVisibility("1".equals(model.isHas_unread()) ? VISIBLE : GONE);
        }
    }
}
