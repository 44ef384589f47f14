/*
 * Shows one bound bank card and lets the user unbind it. initView reads card_no from the launching
 * Intent and posts a card-info request. getCardInfoHandler then fills in the bank icon, name, last
 * four digits, card type, full number and phone, and stores telNo. The unbind button asks for
 * confirmation and then posts card_no and telNo. On success unBindindCardHandler asks
 * ScreenManager to pop two activities; otherwise it shows a failure toast.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BankCardModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.CustomerBanks;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardDetailActivity extends BaseActivity {
	private BankCardModel model;
	/**
	 * Singleton lookup that maps a bank name to its icon resource.
	 */
	private CustomerBanks instance = CustomerBanks.getInstance();
	private ImageView bankIcon;
	private TextView txtBankName;
	private TextView txtLastNumber;
	private TextView txtCardType;
	private Button noBindButton;
	private String cardNo;
	/**
	 * Set only when the card-info response arrives; the unbind request sends whatever value it
	 * holds at that moment.
	 */
	private String telNo;
	@Bind(R.id.tvYHK)
	TextView tvYHK;
	@Bind(R.id.eachDayPayCount)
	TextView eachDayPayCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bank_card_detail);
		// Runs after setContentView, because ButterKnife looks up tvYHK and eachDayPayCount in the
		// inflated layout.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		bankIcon = (ImageView) findViewById(R.id.bankIcon);
		txtBankName = (TextView) findViewById(R.id.txtBankName);
		txtLastNumber = (TextView) findViewById(R.id.txtLastNumber);
		txtCardType = (TextView) findViewById(R.id.txtCardType);
		noBindButton = (Button) findViewById(R.id.noBindButton);

		noBindButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final BaseDialog baseDialog = BaseDialogManager.getInstance(BankCardDetailActivity.this);
				baseDialog.setMessage("确认要解除绑定?");
				baseDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Request fields are sent as "name:value" strings, in the same form as the
						// other requests here; HttpPostThread reports the result to
						// unBindindCardHandler.
						List<String> list = new ArrayList<String>();
						list.add("access_token:" + getAccessToken());
						list.add("card_no:" + cardNo);
						list.add("tel_no:" + telNo);

						Runnable r = new HttpPostThread(unBindindCardHandler, APIAdress.AccountClass,
								APIAdress.UnBindingBankCard, list);
						ThreadPoolUtils.execute(r);
					}
				});
				baseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				baseDialog.show();
			}
		});

		// card_no from the caller is the only input; the card-info request and the later unbind
		// request both send it.
		Intent intent = getIntent();
		cardNo = intent.getStringExtra("card_no");
		List<String> list = new ArrayList<String>();
		list.add("access_token:" + getAccessToken());
		list.add("card_no:" + cardNo);

		Runnable r = new HttpPostThread(getCardInfoHandler, APIAdress.AccountClass, APIAdress.GetBankCardInfo, list);
		ThreadPoolUtils.execute(r);
	}

	private Handler unBindindCardHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String regStr = String.valueOf(msg.obj);
				JSONObject json;
				try {
					json = new JSONObject(regStr);
					json = json.getJSONObject("result");
					Boolean status = json.getBoolean("status");
					if (status) {
						// On success, pops two activities from ScreenManager's stack rather than
						// only finishing this one.
						ScreenManager.getScreenManager().popActivityByCount(2);
					} else {
						Toast.makeText(getApplicationContext(), "解绑银行卡失败,请您核对相关信息后重试!", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					// Parse errors and any other exception get the same failure toast as a false
					// status.
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "解绑银行卡失败,请您核对相关信息后重试!", Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "解绑银行卡失败,请您核对相关信息后重试!", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Fills the screen from result.info when status is true; a null model, a false status or any
	 * exception all show the same load-failure toast.
	 */
	private Handler getCardInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String regStr = String.valueOf(msg.obj);
				JSONObject json;
				try {
					json = new JSONObject(regStr);
					json = json.getJSONObject("result");
					Boolean status = json.getBoolean("status");
					if (status) {
						Object data = json.get("info");
						// The cast expects info to be an object; any other type throws a
						// ClassCastException, which the generic catch turns into the failure
						// toast.
						model = JsonHelper.fromJsonToJava((JSONObject) data, BankCardModel.class);
						if (model != null) {
							String bankName = model.getBank_name();
							int resource = instance.getBankIconByName(bankName);
							bankIcon.setImageResource(resource);
							txtBankName.setText(bankName);
							String lastNum = model.getCard_no();
							txtLastNumber.setText(
									"尾号" + lastNum.substring(lastNum.length() - 4, lastNum.length()));
							String cardType = "信用卡";
							// A card_type of "1" is shown as a savings card (储蓄卡); any other value
							// keeps the credit card label (信用卡).
							if (model.getCard_type().equalsIgnoreCase("1")) {
								cardType = "储蓄卡";
							}
							txtCardType.setText(cardType);
							telNo = model.getTel_no();
							tvYHK.setText(model.getCard_no());
							eachDayPayCount.setText(model.getTel_no());
						} else {
							Toast.makeText(getApplicationContext(), "银行卡信息获取失败!", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "银行卡信息获取失败!", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "银行卡信息获取失败!", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "银行卡信息获取失败!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
			}
		}
	};
}
