/*
 * Second step of binding a bank card. It receives the holder, card number, bank name, short code
 * and card type from AddBankCardActivity through Intent extras, and asks for a phone number and an
 * identity card number. Tapping next checks that the phone matches the stored login name and that
 * the identity number passes StringHelper.isIdentity. It then posts all values, with the access
 * token, to the bind endpoint. bindBankCardHandler turns the reply into a success or failure toast
 * and, on success, calls ScreenManager to close screens.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.example.chemicaltransportation.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//  添加银行卡two
public class AddBankCardTwoActivity extends BaseActivity implements
		View.OnClickListener {

	// "银行信息"TextView
	private TextView txtBankInfo;
	// "手机号"输入框
	private EditText editPhone;
	// "身份证号"输入框
	private EditText editIdentityId;
	// 协议TextView
	private TextView txtLaw;
	// "下一步"按钮
	private Button nextButton;

	/**
	 * intent 传递过来
	 */
	private String cardHolder;
	private String cardNo;
	private String bankName;
	private String bankShort;

	/**
	 * The default "1" is overwritten in initView by the "card_tyle" extra.
	 */
	private String selectCardType = "1";

	/**
	 * The "username" value stored through LocalData; the entered phone must equal it.
	 */
	private String loginName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_card_two);
		initView();
	}

	/**
	 * 此方法用于初始化此上下文中的各组件
	 */
	private void initView() {
		txtBankInfo = (TextView) findViewById(R.id.txtBankInfo);
		editPhone = (EditText) findViewById(R.id.editPhone);
		editIdentityId = (EditText) findViewById(R.id.editIdentityId);
		txtLaw = (TextView) findViewById(R.id.txtLaw);
		nextButton = (Button) findViewById(R.id.nextButton);

		Intent intent = this.getIntent();
		cardHolder = intent.getStringExtra("card_holder");
		cardNo = intent.getStringExtra("card_no");
		bankName = intent.getStringExtra("bank_name");
		// The key "card_tyle" matches the one AddBankCardActivity puts into the Intent.
		selectCardType = intent.getStringExtra("card_tyle");
		bankShort = intent.getStringExtra("bank_name_ab");
		// Type "1" labels the card as a savings card; any other value, such as "2", labels it as a
		// credit card.
		if (selectCardType.equalsIgnoreCase("1")) {
			txtBankInfo.setText("储蓄卡");
		} else {
			txtBankInfo.setText("信用卡");
		}

		txtLaw.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		LocalData localData = new LocalData();
		loginName = localData.GetStringData(getApplicationContext(), "username");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.nextButton: {
			String phone = editPhone.getText().toString().trim();
			// Phone checks run empty first, then a case-insensitive comparison with loginName. The
			// first failure returns before the identity checks.
			if (phone.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "\"手机号\"不能为空!",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (!loginName.equalsIgnoreCase(phone)) {
				Toast.makeText(getApplicationContext(), "您输入的手机号码和您的登录名称不一致!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String identityId = editIdentityId.getText().toString().trim();
			if (identityId.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "\"身份证号\"不能为空!",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (!StringHelper.isIdentity(identityId)) {
				Toast.makeText(getApplicationContext(), "你输入的身份证格式不正确！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			List<String> params = new ArrayList<String>();
			// The token comes from the inherited getAccessToken. Phone and identity are read and
			// trimmed again, which gives the same values just validated.
			params.add("access_token:" + getAccessToken());
			params.add("cardholder:" + cardHolder);
			params.add("card_no:" + cardNo);
			params.add("tel_no:" + editPhone.getText().toString().trim());
			params.add("id_card:" + editIdentityId.getText().toString().trim());
			params.add("card_type:" + selectCardType);
			params.add("bank_name:" + bankName);
			params.add("bank_name_ab:" + bankShort);
			ThreadPoolUtils.execute(new HttpPostThread(bindBankCardHandler,
					APIAdress.AccountClass, APIAdress.BindBankCard, params));
			break;
		}
		}
	}

	private Handler verifyBankCardHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String jsonString = String.valueOf(msg.obj);
				try {
					JSONObject resultJsonObj = new JSONObject(jsonString);
					JSONObject result = resultJsonObj.getJSONObject("result");
					boolean status = result.getBoolean("status");
					if (status) {
						List<String> params = new ArrayList<String>();
						params.add("access_token:" + getAccessToken());
						params.add("cardholder:" + cardHolder);
						params.add("card_no:" + cardNo);
						params.add("tel_no:"
								+ editPhone.getText().toString().trim());
						params.add("id_card:"
								+ editIdentityId.getText().toString().trim());
						params.add("card_type:" + selectCardType);
						params.add("bank_name:" + bankName);
						params.add("bank_name_ab:" + bankShort);
						ThreadPoolUtils.execute(new HttpPostThread(
								bindBankCardHandler, APIAdress.AccountClass,
								APIAdress.BindBankCard, params));
					} else {
						String msg1 = result.getString("msg");
						Toast.makeText(getApplicationContext(), msg1,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Receives the bind reply on the main thread; only a true status counts as bound.
	 */
	private Handler bindBankCardHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String jsonString = String.valueOf(msg.obj);
				try {
					JSONObject resultJsonObj = new JSONObject(jsonString);
					JSONObject result = resultJsonObj.getJSONObject("result");
					boolean status = result.getBoolean("status");
					if (status) {
						Toast.makeText(getApplicationContext(), "绑定银行卡成功！",
								Toast.LENGTH_SHORT).show();
						// On success, closing screens is left to ScreenManager.popActivityByCount
						// with a count of 3, instead of calling finish here.
						ScreenManager.getScreenManager().popActivityByCount(3);
					} else {
						// A false status keeps the user on this screen with the inputs intact for
						// another try.
						Toast.makeText(getApplicationContext(), "绑定银行卡失败！",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// Parse errors are only logged, and no toast is shown for them.
					e.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!",
						Toast.LENGTH_LONG).show();
			}
		}
	};
}
