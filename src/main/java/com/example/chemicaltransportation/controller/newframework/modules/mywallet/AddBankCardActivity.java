/*
 * First step of adding a bank card: the user picks a bank in BankListActivity, chooses debit or
 * credit, and types the holder name and card number. Tapping next validates those inputs, then
 * posts the card number to an existence check. bankCardIsExistHandler reads the reply. If the card
 * is not already bound, it passes every collected value to AddBankCardTwoActivity and finishes
 * this screen. The bank name, short code, card type and isSelectCard flag are fields shared by
 * onActivityResult, onClick and the handler.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//  添加银行卡
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

	// 信息LinearLayout
	private LinearLayout infoLinearlayout;
	// "选择银行"
	private TextView txtSelectBank;
	// "借记卡"LinearLayout
	private LinearLayout debitLinearlayout;
	// "贷记卡"LinearLayout
	private LinearLayout crebitLinearlayout;
	// "借记卡"ImageView
	private ImageView debitCardImage;
	// "贷记卡"ImageView
	private ImageView creditCardImage;
	// "持卡人"输入框
	private EditText editName;
	// "卡号"输入框
	private EditText editCardNo;
	// "下一步"按钮
	private Button nextButton;

	/**
	 * Card type sent forward: "1" by default and after tapping the debit row, "2" after tapping
	 * the credit row.
	 */
	private String selectCardType="1";
	/**
	 * bankName and bankShort come from BankListActivity's result extras "bank_name" and
	 * "bank_name_ab", and stay null until a bank is picked.
	 */
	private String bankName;
	private String bankShort;

	/**
	 * Set only when a bank result arrives and never reset, so next stays blocked until one has
	 * been picked.
	 */
	private boolean isSelectCard=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_card);
		init();
	}


	private void init() {

		infoLinearlayout=(LinearLayout)findViewById(R.id.infoLinearlayout);
		txtSelectBank=(TextView)findViewById(R.id.txtSelectBank);
		debitLinearlayout=(LinearLayout)findViewById(R.id.debitLinearlayout);
		crebitLinearlayout=(LinearLayout)findViewById(R.id.crebitLinearlayout);
		debitCardImage=(ImageView)findViewById(R.id.debitCardImage);
		creditCardImage=(ImageView)findViewById(R.id.creditCardImage);

		editName=(EditText)findViewById(R.id.editName);
		editCardNo=(EditText)findViewById(R.id.editCardNo);
		nextButton=(Button)findViewById(R.id.nextButton);

		txtSelectBank.setOnClickListener(this);
		debitLinearlayout.setOnClickListener(this);
		crebitLinearlayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}



	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 0, the code used to open BankListActivity, updates the
		// bank. A cancelled pick keeps the previous choice.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 0:
				bankName=data.getStringExtra("bank_name");
				bankShort=data.getStringExtra("bank_name_ab");
				txtSelectBank.setText(bankName);
				isSelectCard=true;
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txtSelectBank: {
			startActivityForResult(new Intent(AddBankCardActivity.this,
					BankListActivity.class), 0);
			break;
		}

		case R.id.crebitLinearlayout: {
			selectCardType="2";
			// Both check images are swapped together so that one row shows as chosen, matching
			// selectCardType.
			debitCardImage.setImageResource(R.drawable.form_choose_no);
			creditCardImage.setImageResource(R.drawable.form_choose_yes);
			break;
		}
		case R.id.debitLinearlayout: {
			selectCardType="1";
			debitCardImage.setImageResource(R.drawable.form_choose_yes);
			creditCardImage.setImageResource(R.drawable.form_choose_no);
			break;
		}
		case R.id.nextButton: {
			// Checks run in the order bank, holder, card number. The first failure shows its toast
			// and returns, so each tap shows at most one message.
			if(!isSelectCard){
				Toast.makeText(getApplicationContext(), "\"银行卡\"不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			String cardHolder=editName.getText().toString().trim();
			// Input is trimmed first, so a name made only of spaces counts as empty.
			if(cardHolder.equalsIgnoreCase("")){
				Toast.makeText(getApplicationContext(), "\"持卡人\"不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			String cardNo=editCardNo.getText().toString().trim();
			if(cardNo.equalsIgnoreCase("")){
				Toast.makeText(getApplicationContext(), "\"卡号\"不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}

			List<String> params=new ArrayList<String>();
			params.add("card_no:"+cardNo);
			// Only the card number goes to the existence check; the other values are carried
			// forward to the second step.
			ThreadPoolUtils.execute(new HttpPostThread(bankCardIsExistHandler, APIAdress.AccountClass, APIAdress.CardIsExist, params));
			break;
		}
		}
	}


	private Handler bankCardIsExistHandler=new Handler(){
		public void handleMessage(Message msg) {
			// Any code other than 200 shows the busy-network toast. Parse errors are only logged
			// and show nothing.
			if(msg.what==200){
				String jsonString=String.valueOf(msg.obj);
				try{
					JSONObject resultJsonObj=new JSONObject(jsonString);
					JSONObject result=resultJsonObj.getJSONObject("result");
					// A true status shows the already-bound message and keeps the user here to
					// enter another number.
					boolean status=result.getBoolean("status");
					if(status){
						Toast.makeText(getApplicationContext(), "该银行卡已被绑定,请您重新输入！", Toast.LENGTH_SHORT).show();
					}else{
						// Holder and number are read from the fields again when the reply arrives,
						// not taken from the values checked at tap time.
						String cardHolder=editName.getText().toString().trim();
						String cardNo=editCardNo.getText().toString().trim();
						Intent intent =new Intent(AddBankCardActivity.this,AddBankCardTwoActivity.class);
						intent.putExtra("card_holder", cardHolder);
						intent.putExtra("card_no", cardNo);
						intent.putExtra("bank_name", bankName);
						// The key "card_tyle" is the one AddBankCardTwoActivity reads, so both
						// sides must change together.
						intent.putExtra("card_tyle",selectCardType);
						intent.putExtra("bank_name_ab",bankShort);
						startActivity(intent);
						// finish runs after startActivity, so pressing back from the second step
						// does not return to this one.
						finish();
					}
				}catch(JSONException e){
					e.printStackTrace();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}else{
				Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
			}
		}
	};
}
