/*
 * Loads the user's bound cards with the access token each time the screen resumes, then shows them
 * or an empty view. getCardListHandler parses the reply, keeps the cards in data and installs a
 * new CardListAdapter over them. The row click reads data to pass the card number to the detail
 * screen. data and the adapter are set together in one place, so a row position indexes the cards
 * currently shown.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BankCardModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.CustomerBanks;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡
 * Lists the cards bound to the logged-in user (from PersonalFragment "银行卡信息", no extras).
 * A row opens BankCardDetailActivity with "card_no"; the button opens AddBankCardActivity. The
 * list is reloaded on every resume, so binding or unbinding shows on return.
 */
public class MyBankListActivity extends BaseActivity implements View.OnClickListener {

    private HeadTitle headTitle;
    private ListView cardListView;
    private LinearLayout noDataLinearlayout;
    private ProgressBar loadProcess;
    private Button addBankCardButton;
    /**
     * This is null until the first non-empty reply, and each later non-empty reply replaces it
     * rather than updating it.
     */
    private List<BankCardModel> data;
    private CustomerBanks instance = CustomerBanks.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_list);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        cardListView = (ListView) findViewById(R.id.cardListView);
        noDataLinearlayout = (LinearLayout) findViewById(R.id.noDataLinearlayout);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        addBankCardButton = (Button) findViewById(R.id.addBankCardButton);
        headTitle.setText("我的银行卡");
        addBankCardButton.setOnClickListener(this);

        // Rows exist only after the handler has set data, so data is not null when this runs.
        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyBankListActivity.this, BankCardDetailActivity.class);
                intent.putExtra("card_no", data.get(position).getCard_no());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // The spinner is shown before each request and hidden in the handler: in finally for code
        // 200, and in the else branch for any other code.
        loadProcess.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        // The access token is the only parameter sent.
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(getCardListHandler, APIAdress.AccountClass,
                APIAdress.GetMyBankCardList, params));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBankCardButton:
                startActivity(new Intent(MyBankListActivity.this, AddBankCardActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * result.list is the array of bound cards (bank_name, card_no, card_type). Anything else, or a
     * false status, shows the empty view.
     */
    private Handler getCardListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any code other than 200, including the 600 that NeedStowageActivity routes to
            // netError, gets a long "network busy" toast here.
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    // A missing result or status throws into a catch and leaves the views as they
                    // were; only the spinner is hidden.
                    JSONObject result = new JSONObject(jsonString).getJSONObject("result");
                    Object listObject = result.opt("list");
                    // All three conditions must hold: a true status, an array under list, and at
                    // least one element. An empty array therefore shows the empty view, just as a
                    // false status does.
                    if (result.getBoolean("status") && listObject instanceof JSONArray
                            && ((JSONArray) listObject).length() > 0) {
                        data = JsonHelper.fromJsonToJava((JSONArray) listObject, BankCardModel.class);
                        // A fresh adapter is built over each new list, which keeps the adapter and
                        // data in step for the row click.
                        cardListView.setAdapter(new CardListAdapter(getApplicationContext(), data));
                        cardListView.setVisibility(View.VISIBLE);
                        noDataLinearlayout.setVisibility(View.GONE);
                    } else {
                        cardListView.setVisibility(View.GONE);
                        noDataLinearlayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Row: bank icon and name, card type (1 储蓄卡, otherwise 信用卡, as in BankCardDetailActivity)
     * and the last four digits.
     */
    public final class CardListAdapter extends RowAdapter<BankCardModel> {

        public CardListAdapter(Context context, List<BankCardModel> cards) {
            super(context, cards, R.layout.item_my_bank_list);
        }

        @Override
        protected void bind(View row, BankCardModel model) {
            ((ImageView) row.findViewById(R.id.bankIcon)).setImageResource(instance.getBankIconByName(model.getBank_name()));
            text(row, R.id.txtBankName).setText(model.getBank_name());
            text(row, R.id.txtCardType).setText("1".equals(model.getCard_type()) ? "储蓄卡" : "信用卡");
            // A null card number is shown as blank.
            String cardNo = model.getCard_no() == null ? "" : model.getCard_no();
            // Masking keeps the last four digits, so "6222021234567890" becomes "**** **** ****
            // 7890"; a number of four or fewer characters, such as "1234", is shown unmasked.
            text(row, R.id.txtLastNumber).setText(cardNo.length() > 4
                    ? "**** **** **** " + cardNo.substring(cardNo.length() - 4) : cardNo);
        }
    }
}
