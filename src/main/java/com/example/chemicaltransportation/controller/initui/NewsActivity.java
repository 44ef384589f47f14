/*
 * Builds a tabbed news screen in two network rounds. onCreate posts a request for the categories
 * of the passed "type", and getNewsTypeHandler fills menus and yehuos before building the tab
 * strip and the pager, whose page count is menus.size(). Each page, when the pager creates it,
 * posts its own list request through initListView. getNewsListHandler then parses that reply into
 * NewsModel rows for the page's ListView. Tab taps and page swipes both end in selectTab, which
 * highlights one tab and scrolls the strip to centre it.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.NewsModel;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;
import com.example.chemicaltransportation.myview.LazyViewPager;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tab titles in server order; index i is both the tab's view id and its pager position.
	 */
	private List<String> menus = new ArrayList<String>();
	/**
	 * Filled in step with menus from each category's "yehuo" field; nothing else in this class
	 * reads it.
	 */
	private List<String> yehuos = new ArrayList<String>();
	
	private LinearLayout container;
	private HorizontalScrollView hsv;
	private LazyViewPager vp;
	/**
	 * Screen width in pixels, used by selectTab to centre the chosen tab.
	 */
	private int screenW;
	private String type = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		screenW = getResources().getDisplayMetrics().widthPixels;
		// Parameters travel as "key:value" strings; if the extra is absent, string concatenation
		// yields "yehuo:null".
		type = getIntent().getStringExtra("type");
		List<String> paramNames = new ArrayList<String>();
		paramNames.add("yehuo:" + type);
		// The reply reaches getNewsTypeHandler, and the tabs and pager are built only there, so
		// hsv and vp stay null until that reply succeeds.
		ThreadPoolUtils.execute(new HttpPostThread(getNewsTypeHandler, APIAdress.CargoClass, APIAdress.NEWS_TYPE, paramNames));
	}

	/**
	 * 初始化menu
	 */
	private void initMenu() {
		hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		container = (LinearLayout) findViewById(R.id.ll_hor);// 这个ll是在HorizontalScrollView视图中的
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Margins are raw pixels, not dp.
		lp.setMargins(35, 15, 35, 15);
		for (int i = 0; i < menus.size(); i++) {
			TextView bt = new TextView(this);
			// The id equals the list index, which onClick hands to the pager as a page number.
			bt.setId(i);
			bt.setText(menus.get(i).toString());
			bt.setGravity(Gravity.CENTER);
			bt.setLayoutParams(lp);
			bt.setBackground(getResources().getDrawable(R.drawable.bg_noline));
			// The first tab starts highlighted to match the pager's starting page 0.
			if (i == 0) {
				bt.setTextColor(Color.BLACK);
				bt.setBackground(getResources().getDrawable(R.drawable.bg_line));
			}
			bt.setOnClickListener(this);
			container.addView(bt);

		}
	}

	/**
	 * 初始化viewpager
	 */
	public void initViewPager() {
		vp = (LazyViewPager) findViewById(R.id.vp);
		vp.setAdapter(new PagerAdapter() {

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A fresh page is inflated each time the pager asks for one, so its list is
				// fetched from the server again whenever the page is recreated.
				View view = getLayoutInflater().inflate(R.layout.layout_main,
						null);
				initListView(view, position);
				// isViewFromObject compares identity, so the returned object must be this same
				// view.
				container.addView(view, 0);
				return view;
			}

			@Override
			public int getCount() {
				// The page count follows menus, which is complete before this adapter is set.
				return menus.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		vp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// This relies on initMenu giving each tab its list index as id; it only moves the pager,
		// and the highlight is left to onPageSelected.
		vp.setCurrentItem(v.getId());
	}

	/**
	 * 标题随viewpager切换对应的选项位置移动
	 */
	private void selectTab(int tab_index) {
		// The strip's first child is the LinearLayout that initMenu filled.
		LinearLayout tab = (LinearLayout) hsv.getChildAt(0);
		for (int j = 0; j < tab.getChildCount(); j++) {
			TextView tab_item = (TextView) tab.getChildAt(tab_index);
			int w = tab_item.getMeasuredWidth();
			int l = tab_item.getLeft();
			// This is the scroll offset that puts the tab's centre at the screen centre. A tab
			// with left 400 and width 120 on a 720-pixel screen gives 400 + 60 - 360 = 100. A
			// negative result, as for the first tabs, is clamped by the scroll view to its start.
			int x = l + w / 2 - screenW / 2;
			hsv.smoothScrollTo(x, 0);
			TextView tab_item0 = (TextView) tab.getChildAt(j);
			// Every tab is repainted, so only the selected one shows black with the line
			// background and the rest turn gray.
			if (tab_index == j) {
				tab_item0.setTextColor(Color.BLACK);
				tab_item0.setBackground(getResources().getDrawable(
						R.drawable.bg_line));
			} else {
				tab_item0.setTextColor(Color.GRAY);
				tab_item0.setBackground(getResources().getDrawable(
						R.drawable.bg_noline));
			}
		}
	}

	/**
	 * These hold the page currently being filled; the wrapper handler in initListView resets them
	 * before each reply is parsed.
	 */
	private ListView lv_show;
	private MyAdapter adapter;
	private List<NewsModel> newsModels;
	/**
	 * Holds the last row built by getNewsListHandler.
	 */
	NewsModel model;

	public void initListView(View view, int position) {
		Log.e("qqqqqqq", menus.get(position).toString());
		lv_show = (ListView) view.findViewById(R.id.lv_show);
		// 列表的动态加载要从网上获取数据并且解析
		List<String> paramNames = new ArrayList<String>();
		newsModels = new ArrayList<NewsModel>();
		newsModels.clear();
		// Each page asks for type 0, with its tab title as "typename".
		paramNames.add("type:0");
		paramNames.add("typename:" + menus.get(position).toString());
		Log.e("newsL===", String.valueOf(paramNames));
		// The reply fills this page, even when another page was set up meanwhile.
		final ListView pageList = lv_show;
		final List<NewsModel> pageModels = newsModels;
		ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// getNewsListHandler reads these fields rather than taking arguments, so they are
				// pointed back at this page's list before delegating.
				lv_show = pageList;
				newsModels = pageModels;
				getNewsListHandler.handleMessage(msg);
			}
		}, APIAdress.CargoClass, APIAdress.NEWS_HOME, paramNames));
	}

	/**
	 * Binds NewsModel rows to news_items views. The list it keeps is the same object
	 * getNewsListHandler appends to; it is not copied.
	 */
	public final class MyAdapter extends BaseAdapter {
		/**
		 * Caches a row's child views in the row's tag so recycled rows skip findViewById.
		 */
		private class Holder {
			TextView tvTitle;
			TextView tvDate;
			ImageView ivPic;
		}

		LayoutInflater inflater;
		Context context;
		List<NewsModel> data;

		public MyAdapter(Context context, List<NewsModel> data) {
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
			final Holder holder;
			// A null convertView means no recycled row is available, so one is inflated and its
			// Holder attached; otherwise the Holder is taken from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.news_items, null);
				holder = new Holder();
				holder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
				holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final NewsModel newsModel = (NewsModel) getItem(position);
			holder.tvTitle.setText(newsModel.getName());
			holder.tvDate.setText(newsModel.getDate());
			// 加载图片
			Glide.with(NewsActivity.this).load(newsModel.getImageurl())
					.into(holder.ivPic);
			// A new listener is set on every bind, so a recycled row opens the item it shows now
			// and not an earlier one.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(NewsActivity.this,
							NewsHfiveActivity.class);
					// The detail screen receives only the item id.
					intent.putExtra("id", newsModel.getId());
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	private Handler getNewsTypeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 200 is parsed; any other code goes straight to the default handling.
			if (msg.what == 200) {
				String json = String.valueOf(msg.obj);

				Log.e("newsT===", json);

				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject jsonResult = jsonObject.getJSONObject("result");
					boolean status = jsonResult.getBoolean("status");
					// If status is false or "data" is not an array, no tabs or pager are built and
					// nothing is shown.
					if (status) {
						Object data = jsonResult.get("data");
						if (data instanceof JSONArray) {
							JSONArray dataArray = new JSONArray(
									jsonResult.getString("data"));
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject dataJsonObject = new JSONObject(
										String.valueOf(dataArray.get(i)));
								String name = dataJsonObject.getString("name");
								String yehuo = dataJsonObject.getString("yehuo");
								menus.add(name);
								yehuos.add(yehuo);
								
							}
							// Runs after the loop so menus is complete before the pager adapter
							// reads its size.
							initMenu();
							initViewPager();

						}
					}

				} catch (JSONException e) {
					// Any missing key or malformed JSON ends here with a toast, and no tabs are
					// built.
					Toast.makeText(NewsActivity.this, "网络异常!",
							Toast.LENGTH_SHORT).show();
				}

			}
			super.handleMessage(msg);
		}
	};

	private Handler getNewsListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply is JSON in msg.obj, with result.status and a result.data array of news
			// objects.
			if (msg.what == 200) {
				String json = String.valueOf(msg.obj);

				Log.e("newsL===", json);

				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject jsonResult = jsonObject.getJSONObject("result");
					boolean status = jsonResult.getBoolean("status");
					if (status) {
						Object data = jsonResult.get("data");

						if (data instanceof JSONArray) {
							JSONArray dataArray = new JSONArray(
									jsonResult.getString("data"));

							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject dataJsonObject = new JSONObject(
										String.valueOf(dataArray.get(i)));

								// getString throws when a key is absent, so one incomplete item
								// stops parsing of the rest and shows the toast; items parsed
								// before it stay in newsModels.
								String id = dataJsonObject.getString("id");
								String name = dataJsonObject.getString("name");
								String content = dataJsonObject
										.getString("content");
								String type = dataJsonObject.getString("type");
								String uid = dataJsonObject.getString("uid");
								String create_time = dataJsonObject
										.getString("create_time");
								String introduction = dataJsonObject
										.getString("introduction");
								String date = dataJsonObject.getString("date");
								String sort = dataJsonObject.getString("sort");
								String new1 = dataJsonObject.getString("new");
								String imageurl = dataJsonObject
										.getString("imageurl");

								model = new NewsModel();

								model.setId(id);
								model.setName(name);
								model.setContent(content);
								model.setType(type);
								model.setUid(uid);
								model.setCreate_time(create_time);
								model.setIntroduction(introduction);
								model.setDate(date);
								model.setSort(sort);
								model.setNew1(new1);
								model.setImageurl(imageurl);

								newsModels.add(model);

								// The adapter is rebuilt and reattached after each item over the
								// same newsModels list, so after the loop the list shows every
								// parsed item.
								adapter = new MyAdapter(NewsActivity.this,
										newsModels);

								lv_show.setAdapter(adapter);
							}

						}
					}

				} catch (JSONException e) {
					Toast.makeText(NewsActivity.this, "网络异常!",
							Toast.LENGTH_SHORT).show();
				}

			}
			super.handleMessage(msg);
		}
	};
}
