/*
 * Shows one water bulletin for a date and type. onCreate reads the extras, fills the heading and
 * date from them, and posts date and type to the water-info endpoint; getWaterInfoHandler then
 * replaces the placeholders with the reply or switches to the no-data view. getHeadText,
 * getBulletinTitle and addParams are hooks for subclasses. They run after the extras are read, so
 * overrides can use date, type and title, and addParams runs before the request is sent.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运河水情详情
 * Detail of one water bulletin of a day, opened from FlowWaterActivity / FlowWaterFlowActivity
 * for entries whose type is not "1" (extras date, type, title). The bulletin is fetched with
 * Assistant/get_water_info (date, type) and shown as title, date and text, like
 * NoticeDetailActivity shows a notice.
 */
public class CanalActivity extends BaseActivity {

    protected HeadTitle headTitle;
    private TextView txtTitle;
    private TextView txtDate;
    private TextView txtContent;
    private LinearLayout showDataLinearlayout;
    private LinearLayout hasNoDataLinearlayout;
    private ProgressBar loadProcess;
    /**
     * Protected so subclass hooks can read them; title may later be replaced by the reply's own
     * title.
     */
    protected String date;
    protected String type;
    protected String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canal);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtContent = (TextView) findViewById(R.id.txtContent);
        showDataLinearlayout = (LinearLayout) findViewById(R.id.showDataLinearlayout);
        hasNoDataLinearlayout = (LinearLayout) findViewById(R.id.hasNoDataLinearlayout);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);

        date = getIntent().getStringExtra("date");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Heading, title and date come from the extras first, so the page is not blank while the
        // request runs.
        headTitle.setText(getHeadText());
        txtTitle.setText(getBulletinTitle());
        txtDate.setText(date == null ? "" : date);

        List<String> params = new ArrayList<String>();
        params.add("date:" + date);
        params.add("type:" + type);
        // Called after date and type are added, so a subclass only appends; the base version adds
        // nothing.
        addParams(params);
        ThreadPoolUtils.execute(new HttpPostThread(getWaterInfoHandler, APIAdress.AssistantClass,
                APIAdress.GetWaterInfo, params));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Title of the bar.
     */
    protected String getHeadText() {
        // Subclasses override this to give the bar a different title.
        return "运河水情";
    }

    /**
     * Heading above the text until the reply brings its own title.
     */
    protected String getBulletinTitle() {
        // Returns "" when there is no title. It is also called again when the reply brings a
        // title, so an override formats both cases.
        return title == null ? "" : title;
    }

    /**
     * Extra request parameters of a subclass.
     */
    protected void addParams(List<String> params) {
    }

    /**
     * result.info holds title, date and content (plain text or HTML).
     */
    private Handler getWaterInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString).getJSONObject("result");
                    // A false status, or info that is not an object, shows the no-data view. A
                    // missing status throws and is caught, which leaves the views untouched while
                    // the spinner still hides.
                    if (result.getBoolean("status") && result.opt("info") instanceof JSONObject) {
                        JSONObject info = result.getJSONObject("info");
                        showDataLinearlayout.setVisibility(View.VISIBLE);
                        hasNoDataLinearlayout.setVisibility(View.GONE);
                        String t = info.optString("title", "");
                        // A blank reply title or date keeps the one taken from the extras.
                        if (!t.trim().equalsIgnoreCase("")) {
                            title = t.trim();
                            txtTitle.setText(getBulletinTitle());
                        }
                        String d = info.optString("date", "");
                        if (!d.trim().equalsIgnoreCase("")) {
                            txtDate.setText(d.trim());
                        }
                        String content = info.optString("content", "").trim();
                        // Any "<" is taken as HTML: "<p>A</p>" is rendered as formatted text,
                        // while "A" is set as it is.
                        if (content.contains("<")) {
                            txtContent.setText(Html.fromHtml(content));
                        } else {
                            txtContent.setText(content);
                        }
                    } else {
                        showDataLinearlayout.setVisibility(View.GONE);
                        hasNoDataLinearlayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the spinner hides even when parsing throws.
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                // Any message other than 200 ends here with this toast, and the data views stay as
                // laid out.
                loadProcess.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };
}
