/*
 * Shows the user's submitted quotes as a paged pull-to-refresh list and lets the user open, cancel
 * or delete a quote. onResume and a pull-down request page 1 of MyOfferList with data set to null,
 * while a pull-up requests the next page; each POST runs on ThreadPoolUtils and its reply reaches
 * getOfferHandler. That handler either builds a new HadOfferAdapter over the parsed list or
 * appends to data, which the adapter shares by reference, so notifyDataSetChanged shows the new
 * rows. Row taps open GoodsDetailActivity with the cargo fields, and the row button posts
 * CancelOffer or DelOffer, whose replies go to the adapter's own handlers.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.model.OfferModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HadOfferActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so both views are null until then; the refresh
     * callbacks and getOfferHandler use them without checks.
     */
    @BindView(R.id.lvHadOffer)
    PullToRefreshListView lvHadOffer;
    @BindView(R.id.loadProcess)
    ProgressBar loadProcess;
    /**
     * 1-based page number sent as the page parameter. Pull-up raises it before the request, and a
     * reply without an array result on a later page lowers it again: after an empty page 3 it
     * returns to 2, so the next pull-up asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Rebuilt whenever a page reply arrives while data is null; the cancel dialog in the adapter
     * redraws the list through this field.
     */
    private HadOfferAdapter adapter;
    /**
     * Null means the next page reply replaces the list and the adapter; non-null means the reply
     * is appended. The adapter holds this same list object, so appends and removals appear after
     * notifyDataSetChanged.
     */
    private List<OfferModel> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_had_offer);
        ButterKnife.bind(this);
        // BOTH turns on the pull-down header for reloading and the pull-up footer for the next
        // page; the first label proxy sets the header texts, the second the footer texts.
        lvHadOffer.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = lvHadOffer
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        startLabels.setReleaseLabel("放开刷新数据");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lvHadOffer
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("放开刷新数据");// 上拉达到一定距离时，显示的提示
        lvHadOffer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and setting data to null makes getOfferHandler
                // replace the list instead of appending to it.
                pageIndex = 1;
                loadProcess.setVisibility(View.VISIBLE);
                data = new ArrayList<>();
                data = null;
                // Each parameter is a "name:value" string passed to HttpPostThread; max fixes the
                // page size at 10 and cargo_id is sent with an empty value.
                List<String> params = new ArrayList<>();
                params.add("access_token:" + getAccessToken());
                params.add("max:" + 10);
                params.add("page:" + 1);
                params.add("business_type:"+1);
                params.add("cargo_id:");
                // the access token is left out of the log
                Log.e("xxxx", String.valueOf(params.subList(1, params.size())));
                // The POST runs on the thread pool, and its reply comes back as a message to
                // getOfferHandler.
                ThreadPoolUtils.execute(new HttpPostThread(getOfferHandler, APIAdress.QuotePriceClass,
                        APIAdress.MyOfferList, params));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before sending, so once page 1 has loaded the request asks for page 2;
                // data is left as it is, so the handler appends the new rows.
                pageIndex++;
                loadProcess.setVisibility(View.VISIBLE);
                List<String> params = new ArrayList<>();
                params.add("access_token:" + getAccessToken());
                params.add("max:" + 10);
                params.add("page:" + pageIndex);
                params.add("business_type:"+1);
                params.add("cargo_id:");
                Log.e("xxxx", String.valueOf(params.subList(1, params.size())));
                ThreadPoolUtils.execute(new HttpPostThread(getOfferHandler, APIAdress.QuotePriceClass,
                        APIAdress.MyOfferList, params));

            }
        });
    }

    /**
     * Runs on first show and on every return to this screen. It reloads from page 1 as a fresh
     * list.
     */
    @Override
    protected void onResume() {
        // The push service is initialized and the intent service registered again on every resume,
        // before the list is reloaded.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // Resets the same way a pull-down does, so any pages appended earlier are dropped when the
        // screen is shown again.
        data = null;
        pageIndex = 1;
        loadProcess.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<>();
        params.add("access_token:" + getAccessToken());
        params.add("max:" + 10);
        params.add("page:" + pageIndex);
        params.add("business_type:"+1);
        params.add("cargo_id:");
        Log.e("xxxx", String.valueOf(params.subList(1, params.size())));
        ThreadPoolUtils.execute(new HttpPostThread(getOfferHandler, APIAdress.QuotePriceClass,
                APIAdress.MyOfferList, params));
        super.onResume();
    }

    /**
     * Built at field initialization with the default constructor, so it is tied to the looper of
     * the thread that creates the activity. Only what == 200 is parsed; any other code skips the
     * try block and its finally, so the progress bar and the pull indicator are not reset.
     */
    private Handler getOfferHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                // msg.obj is turned into text and parsed as a JSON object whose result field
                // carries either a page of offers or a non-array value.
                String value = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    Object result = jsonObject.get("result");
                    // A JSON array is a page of offers; any other result type counts as having no
                    // more rows.
                    if (result instanceof JSONArray) {
                        if (data == null) {
                            // First page after a reset. A fresh adapter is attached even when no
                            // rows were parsed.
                            data = JsonHelper.fromJsonToJava((JSONArray) result, OfferModel.class);
                            adapter = new HadOfferAdapter(HadOfferActivity.this, data);
                            lvHadOffer.setAdapter(adapter);
                        } else {
                            if (result instanceof JSONArray) {
                                List<OfferModel> other = JsonHelper.fromJsonToJava((JSONArray) result, OfferModel.class);
                                // A null or empty page adds nothing, but the adapter is still
                                // notified.
                                if (other != null && other.size() > 0) {
                                    for (int i = 0; i < other.size(); i++) {
                                        data.add(other.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(HadOfferActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // pageIndex is 1 only for a first-page request, so this toast means there
                        // are no offers at all; on later pages the counter is stepped back so the
                        // same page number is requested on the next pull-up.
                        if (pageIndex == 1) {
                            Toast.makeText(HadOfferActivity.this, "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HadOfferActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            // This delayed onRefreshComplete runs one second later, in addition to
                            // the immediate call in finally.
                            lvHadOffer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lvHadOffer.onRefreshComplete();
                                }
                            }, 1000);
                            pageIndex = pageIndex - 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every 200 reply, including ones whose JSON fails to parse, so the
                    // spinner hides and the pull indicator stops once any 200 reply arrives.
                    loadProcess.setVisibility(View.GONE);
                    lvHadOffer.onRefreshComplete();
                }
            }
            // The base handler is called after processing, whatever the message code.
            super.handleMessage(msg);
        }
    };

    /**
     * Binds offer rows from the list it is given, which is the activity's data list, and owns the
     * handlers for the cancel and delete replies. As an inner class it calls getAccessToken,
     * startActivity and finish on the activity directly.
     */
    public final class HadOfferAdapter extends BaseAdapter {
        Context context;
        List<OfferModel> boatModels;
        LayoutInflater inflater;

        public HadOfferAdapter(Context context, List<OfferModel> boatModels) {
            this.boatModels = boatModels;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return boatModels.size();
        }

        @Override
        public Object getItem(int position) {
            return boatModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift when a cancelled row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a new row inflates item_had_offer and stores its views in a
            // Holder set as the tag, while a recycled convertView reuses its tagged Holder. Every
            // field set below therefore overwrites text left from the row the view showed before.
            HadOfferAdapter.Holder finalHolder;
            if (convertView == null) {
                finalHolder = new HadOfferAdapter.Holder();
                // Inflated without a parent, so the layout_ attributes on the item layout's root
                // are not applied.
                convertView = inflater.inflate(R.layout.item_had_offer, null);
                finalHolder.ALL = (LinearLayout) convertView.findViewById(R.id.allLinearlayout);
                finalHolder.textNo = (TextView) convertView.findViewById(R.id.tv_No);
                finalHolder.txtGoodName = (TextView) convertView.findViewById(R.id.txtGoodName);
                finalHolder.txtGoodCount = (TextView) convertView.findViewById(R.id.txtGoodCount);
                finalHolder.txtBeginPlace = (TextView) convertView.findViewById(R.id.txtBeginPlace);
                finalHolder.txtEndPlace = (TextView) convertView.findViewById(R.id.txtEndPlace);
                finalHolder.txtGoodPrice = (TextView) convertView.findViewById(R.id.txtGoodPrice);
                finalHolder.txtGoodUnit = (TextView) convertView.findViewById(R.id.txtGoodUnit);
                finalHolder.txtGoodDate = (TextView) convertView.findViewById(R.id.txtGoodDate);
                finalHolder.txtGoodDateRange = (TextView) convertView.findViewById(R.id.txtGoodDateRange);
                finalHolder.txtCancel = (TextView) convertView.findViewById(R.id.txtCancel);
                finalHolder.txtCancelState = (TextView) convertView.findViewById(R.id.txtCancelState);
                finalHolder.money = (TextView) convertView.findViewById(R.id.money);
                finalHolder.Shipname = (TextView) convertView.findViewById(R.id.shipName);
                convertView.setTag(finalHolder);
            } else {
                finalHolder = (HadOfferAdapter.Holder) convertView.getTag();
            }
            OfferModel offerModel = boatModels.get(position);
            finalHolder.money.setText(offerModel.getMoney() + "元/吨");
            finalHolder.Shipname.setText("报价船舶:" + offerModel.getShip_name());
            // The cargo arrives as an untyped object and is cast to JSONObject. If the cast or the
            // conversion throws, model stays null, the cargo fields not yet set keep whatever text
            // the view already had, and tapping the row does nothing.
            Object object = offerModel.getCargo();
            GoodModel model = null;
            try {
                model = JsonHelper.fromJsonToJava((JSONObject) object, GoodModel.class);
                finalHolder.txtBeginPlace.setText(model.getB_port());
                finalHolder.txtEndPlace.setText(model.getE_port());
                finalHolder.textNo.setText(model.getNo());
                finalHolder.txtGoodName.setText(model.getCargo_type());
                finalHolder.txtGoodPrice.setText(model.getWeight() + "吨");
                finalHolder.txtGoodDate.setText(UnitTool.formatTime(model.getC_time(), "yyyy-MM-dd"));
                finalHolder.txtGoodDateRange.setText("至   " + UnitTool.formatTime(model.getValid_time(), "yyyy-MM-dd"));
                finalHolder.txtGoodUnit.setText("±" + model.getWeight_num() + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The button text is set only for these two states. Other state names show their label
            // with an empty button.
            if (offerModel.getType_name().equals("未中标")) {
                finalHolder.txtCancelState.setText(offerModel.getType_name());
                finalHolder.txtCancel.setText("删除报价");
            } else if (offerModel.getType_name().equals("报价中")) {
                finalHolder.txtCancelState.setText(offerModel.getType_name());
                finalHolder.txtCancel.setText("取消报价");
            } else {
                finalHolder.txtCancelState.setText(offerModel.getType_name());
                finalHolder.txtCancel.setText("");
            }
            // The offer id is captured for both click handlers; the detail screen receives it
            // under the cargo_id key, with type set to offer.
            final String qp_id = offerModel.getId();
            final GoodModel finalModel = model;
            finalHolder.ALL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalModel == null) {
                        return;
                    }
                    // Copies the parsed cargo fields into extras one by one; valid_time is sent as
                    // close, open_time as open, and the two hand types as qyjj and mdjj.
                    Intent intent = new Intent(HadOfferActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("cargo_id", String.valueOf(qp_id));
                    intent.putExtra("type", "offer");
                    intent.putExtra("person_name", finalModel.getUsername());
                    intent.putExtra("person_score", finalModel.getScore());
                    intent.putExtra("enterprise", finalModel.getEnterprise());
                    intent.putExtra("person_phone", finalModel.getUser_mobile());
                    intent.putExtra("cons_type", finalModel.getCons_type());
                    intent.putExtra("goods_name", finalModel.getCargo_type());
                    intent.putExtra("goods_weight", finalModel.getWeight());
                    intent.putExtra("goods_weight_num", finalModel.getWeight_num());
                    intent.putExtra("b_port", finalModel.getB_port());
                    intent.putExtra("e_port", finalModel.getE_port());
                    intent.putExtra("b_time", finalModel.getB_time());
                    intent.putExtra("e_time", finalModel.getE_time());
                    intent.putExtra("goods_loss", finalModel.getLoss());
                    intent.putExtra("goods_days", finalModel.getDock_day());
                    intent.putExtra("goods_demarrage", finalModel.getDemurrage());
                    intent.putExtra("goods_bond", finalModel.getBond());
                    intent.putExtra("pay_type", finalModel.getPay_type());
                    intent.putExtra("freight", finalModel.getFreight_name());
                    intent.putExtra("contain_price", finalModel.getContain_price());
                    intent.putExtra("a_cargo_price", finalModel.getA_cargo_price());
                    intent.putExtra("remark", finalModel.getRemark());
                    intent.putExtra("deliver_count", finalModel.getDeliver_count());
                    intent.putExtra("negotia", finalModel.getNegotia());
                    intent.putExtra("open", finalModel.getOpen_time());
                    intent.putExtra("close", finalModel.getValid_time());
                    intent.putExtra("qyjj", finalModel.getB_hand_type());
                    intent.putExtra("mdjj", finalModel.getE_hand_type());
                    intent.putExtra("demurrage_unit", finalModel.getDemurrage_unit());
                    startActivity(intent);
                }
            });
            finalHolder.txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen from the state label shown in this row, not from the
                    // model; rows whose label is neither of the two states do nothing on tap.
                    if (finalHolder.txtCancelState.getText().toString().equals("报价中")) {
                        final BaseDialog dialog=BaseDialogManager.getInstance(context);
                        dialog.setMessage("您确认要取消报价吗?");
                        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<String> param = new ArrayList<String>();
                                param.add("qp_id:" + qp_id);
                                param.add("access_token:" + getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(cancelHand, APIAdress.QuotePriceClass,
                                        APIAdress.CancelOffer, param));
                                // The row is removed at once, before the cancel reply arrives,
                                // using the position captured when the row was last bound. With 5
                                // rows, cancelling position 2 moves rows 3 and 4 up by one, and
                                // the list is redrawn through the activity's adapter field.
                                boatModels.remove(position);
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (finalHolder.txtCancelState.getText().toString().equals("未中标")) {
                        final BaseDialog dialog=BaseDialogManager.getInstance(context);
                        dialog.setMessage("您确认要删除报价吗?");
                        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike cancel, delete leaves the row in the list; a successful
                                // reply to delHand closes the whole activity instead.
                                List<String> param = new ArrayList<String>();
                                param.add("qp_id:" + qp_id);
                                param.add("access_token:" + getAccessToken());
                                ThreadPoolUtils.execute(new HttpPostThread(delHand, APIAdress.QuotePriceClass, APIAdress.DelOffer,
                                        param));
                                dialog.dismiss();

                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches one row's views so findViewById runs only when a row is first inflated.
         */
        private class Holder {
            private LinearLayout ALL;
            TextView txtGoodName, txtGoodCount, txtBeginPlace, txtEndPlace, txtGoodPrice, txtGoodUnit, txtGoodDate,
                    txtGoodDateRange, txtCancel, txtCancelState, textNo,Shipname,money;

        }

        /**
         * Reads result.status as a boolean: true shows a success toast, and false shows the
         * server's msg text. Non-200 replies and parse errors show nothing to the user.
         */
        private Handler cancelHand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 200) {
                    String value = String.valueOf(msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        if (jsonObject1.getBoolean("status")) {
                            Toast.makeText(getApplicationContext(), "取消报价成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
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
         * Uses the same reply shape as cancelHand, but on success it also calls finish on the
         * activity, so the user leaves the screen after a delete.
         */
        private Handler delHand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 200) {
                    String value = String.valueOf(msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        if (jsonObject1.getBoolean("status")) {
                            Toast.makeText(getApplicationContext(), "删除报价成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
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
    }
}
