/*
 * Fetches one notice by the "id" extra and shows its title, date and content, using the "action"
 * extra as the request method when one is given. The reply arrives on getNoticeInfoHandler, which
 * needs "result.status" true and an "info" object. If the content contains 电 anywhere, each line
 * containing both 据 and 电 is bolded from its 据 to the end of that line. Otherwise the content is
 * shown as plain text.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通告详细信息
 */

public class NoticeDetailActivity extends BaseActivity {

	private TextView txtTitle;
	private TextView txtDate;
	private TextView txtContent;

	/**
	 * Notice id from the launching intent, sent as the only request parameter.
	 */
	private String id;

	private String firstLine;
	private HeadTitle headTitle;

	private String shareTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);

		initView();
	}

	private void initView() {
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtContent = (TextView) findViewById(R.id.txtContent);

		headTitle = (HeadTitle) findViewById(R.id.headTitle);

		// The notice id comes from the launching intent and is sent as the single param
		// id:<value>, to the intent's Assistant "action" if it names one (the weather items).
		id = getIntent().getStringExtra("id");
		String action = getIntent().getStringExtra("action");
		List<String> list = new ArrayList<String>();
		list.add("id:" + id);
		ThreadPoolUtils.execute(new HttpPostThread(getNoticeInfoHandler,
				APIAdress.AssistantClass, action != null ? action : APIAdress.GetContentInfo, list));
	}

	private Handler getNoticeInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String jsonString = String.valueOf(msg.obj);
				try {

					JSONObject jsonObject = new JSONObject(jsonString)
							.getJSONObject("result");
					if (jsonObject.getBoolean("status")) {
						if (jsonObject.get("info") instanceof JSONObject) {
							JSONObject jsonObject2 = (JSONObject) jsonObject
									.get("info");
							txtTitle.setText(jsonObject2.getString("title")
									.trim());
							txtDate.setText(jsonObject2.getString("date").trim());
							String content = jsonObject2.getString("content")
									.trim();
							// The bolding pass runs only when 电 appears somewhere in the content.
							// A line also needs 据 before it is bolded.
							if (content.indexOf("电") >= 0) {
								SpannableString mSpannableString = new SpannableString(
										content);
								// Splitting the same trimmed string that backs the span keeps the
								// line offsets valid for mSpannableString.
								String[] line_info = content.split("\n");
								firstLine = line_info[0];
								int off = 0;
								String info = null;
								// 含“据”和“电”的行，从“据”起到行尾加粗
								for (int i = 0; i < line_info.length; i++) {
									int start = line_info[i].indexOf("据", 0);
									int end = line_info[i]
											.indexOf("电", 0);
									// The 电 index only gates this check. The span always ends at
									// the end of the line, not at 电.
									if (start >= 0 && end >= 0) {
										start += off;
										end = line_info[i].length() + off;
										info = content.substring(start, end);
										mSpannableString.setSpan(
												new StyleSpan(
														Typeface.BOLD),
												start, end, 0);
									}
									// The +1 counts the single "\n" removed by split. Without it,
									// every later line's span would shift left by one character
									// per earlier line.
									off += line_info[i].length() + 1;
								}

								// Lines without both characters stay in the normal style inside
								// the same spannable text.
								txtContent.setText(mSpannableString);
							} else {
								txtContent.setText(content);
							}

						} else {
							// A true status without an "info" object gets the same failure toast
							// as a false status.
							Toast.makeText(getApplicationContext(), "获取详细信息失败!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "获取详细信息失败!",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!",
						Toast.LENGTH_LONG).show();
			}
		}
	};

}
