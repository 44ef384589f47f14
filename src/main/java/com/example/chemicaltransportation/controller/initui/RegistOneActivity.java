/*
 * Runs the first registration step: getting an SMS code for a phone number and checking it before
 * RegistTwoActivity opens. Tapping GetReCode validates the number, posts the send request and
 * starts a 60-second countdown that keeps the button disabled. On success getCodeHand stores the
 * server's code and its send time in LocalData under "validatecode" and "validatecodetime".
 * Tapping registNext compares the typed code with the stored one, requires it to be at most five
 * whole minutes old, then passes the phone number on. Two text watchers trim bad input and
 * recolour the buttons as the user types.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.ActivityApplication;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.StringHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistOneActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout allPage;
	private EditText telphoneOne;//手机号
	private EditText passwordContentOne;//验证码
	private Button getReCode;//获取验证码
	private Button registNext;//下一步
	private LinearLayout showAgreement;//查看协议
	/**
	 * Created once in onCreate and reused; each code request calls start() on it again.
	 */
	private TimeCount timeCount;//倒计时控件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_one);
		
		allPage = (LinearLayout) findViewById(R.id.allPage);
		telphoneOne = (EditText) findViewById(R.id.telphoneOne);
		passwordContentOne = (EditText) findViewById(R.id.passwordContentOne);
		getReCode = (Button) findViewById(R.id.GetReCode);
		getReCode.setOnClickListener(this);
		registNext = (Button) findViewById(R.id.registNext);
		registNext.setOnClickListener(this);
		showAgreement = (LinearLayout) findViewById(R.id.showAgreement);
		showAgreement.setOnClickListener(this);
		
		// Registers this screen with the app-wide activity list; onDestroy removes it again.
		ActivityApplication.getInstance().addActivity(this);
		
		// 60000 ms in total, with a tick every 1000 ms.
		timeCount = new TimeCount(60000, 1000);
		
		telphoneOne.addTextChangedListener(watcher);
		passwordContentOne.addTextChangedListener(contentwatcher);
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer from touching the button after the screen is gone.
		timeCount.cancel();
		ActivityApplication.getInstance().removeActivity(this);
	}

	class TimeCount extends CountDownTimer {// 倒计时
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The idle text also works as a state marker: onClick and the phone watcher recolour
			// the button orange only when it shows this text or the getcode string.
			getReCode.setText("重获验证码");
			getReCode.setClickable(true);
			getReCode.setBackgroundResource(R.drawable.etorage);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// The button is kept unclickable on every tick for the whole countdown.
			getReCode.setClickable(false);
			getReCode.setBackgroundResource(R.drawable.etgray);
			// For example, 59000 ms left shows "59秒"; integer division drops the fraction.
			getReCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.GetReCode:
			String telphone = telphoneOne.getText().toString().trim();
			if (telphone.equals("")) {
				Toast.makeText(getApplicationContext(), "\"手机号\"不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!StringHelper.isMobileNO(telphone)) {
				getReCode.setBackgroundResource(R.drawable.etgray);
				Toast.makeText(getApplicationContext(), "\"手机号\"长度应为11位！", Toast.LENGTH_SHORT).show();
				return;
			}

			// True only when no countdown is running, because during one the button shows "N秒" and
			// not either idle text.
			if (getResources().getText(R.string.getcode).equals(getReCode.getText())
					|| "重获验证码".equals(getReCode.getText())) {
				getReCode.setBackgroundResource(R.drawable.etorage);
			}

			// 发送验证码
			List<String> paramNames = new ArrayList<String>();
			paramNames.add("telephone" + ":" + telphone);
			// The reply is handled by getCodeHand, which either stores the code or resets the
			// countdown.
			ThreadPoolUtils.execute(new HttpPostThread(getCodeHand, nethand, APIAdress.MobileSmsClass, APIAdress.SendValidCodeMethod,paramNames));

			// The countdown starts at once, before the server answers; getCodeHand cancels it on
			// failure.
			timeCount.start();
			getReCode.setClickable(false);

			break;
		case R.id.registNext:
			telphone = telphoneOne.getText().toString().trim();
			String yanzhengma = passwordContentOne.getText().toString();
			
			if (telphone == null || telphone.isEmpty()) {
				Toast.makeText(getApplicationContext(), "\"手机号\"不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!StringHelper.isMobileNO(telphone)) {
				Toast.makeText(getApplicationContext(), "\"手机号\"长度应为11位！", Toast.LENGTH_SHORT).show();
				return;
			}

			
			// Checks run in order: empty code, length not 4, nothing stored, mismatch with the
			// stored code, then age. Each failure shows a toast and returns.
			if (StringHelper.IsEmpty(yanzhengma)) {
				Toast.makeText(getApplicationContext(), "\"验证码\"不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (yanzhengma.length() != 4) {/*必须4位*/
				Toast.makeText(getApplicationContext(), "请输入有效的\"验证码\"！", Toast.LENGTH_SHORT).show();
				return;
			}
			// Both values are written by getCodeHand when the server reports success.
			String validateCodeLocal = new LocalData().GetStringData(getApplicationContext(), "validatecode");
			String validateCodeLocalTime = new LocalData().GetStringData(getApplicationContext(), "validatecodetime");

			if (StringHelper.IsEmpty(validateCodeLocal)) {
				Toast.makeText(getApplicationContext(), "请输入有效的\"验证码\"！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!validateCodeLocal.equals(yanzhengma)) {
				Toast.makeText(getApplicationContext(), "请输入有效的\"验证码\"！", Toast.LENGTH_SHORT).show();
				return;
			}

			boolean inFiveMin = false;
			if (!StringHelper.IsEmpty(validateCodeLocalTime)) {
				String dateString = validateCodeLocalTime;
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date ValidationCodeTime = dateFormat.parse(dateString);
					long diff = new Date().getTime() - ValidationCodeTime.getTime();
					// Minutes are whole, by integer division. A code sent 5 min 59 s ago gives 5
					// and passes, while 6 min gives 6 and fails. An empty or unparseable time
					// leaves inFiveMin false, which also rejects the code.
					if (diff / (1000*60) <= 5) {
						inFiveMin = true;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if (!inFiveMin) {
				Toast.makeText(getApplicationContext(), "\"验证码\"已超过5分钟有效期，请重新获取！", Toast.LENGTH_SHORT).show();
				return;
			}

			if (inFiveMin) {
				// The countdown is stopped and the button reset, so the screen is idle if the user
				// comes back.
				timeCount.cancel();
				getReCode.setText(R.string.getcode);
				getReCode.setClickable(true);
				getReCode.setBackgroundResource(R.drawable.etorage);
				// Clearing the stored code means it cannot pass this check a second time, so a new
				// code must be requested.
				new LocalData().SaveData(getApplicationContext(), "validatecode", "");
				Intent intent = new Intent(getApplicationContext(), RegistTwoActivity.class);
	    		// The next step receives only the trimmed phone number.
	    		intent.putExtra("telphone", telphoneOne.getText().toString().trim());
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "\"验证码\"不正确！", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.showAgreement:
			startActivity(new Intent(getApplicationContext(), AgreementActivity.class));
			
			break;
		default:
			break;
		}
	}
	Handler getCodeHand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 200 carries the server's JSON reply; 600 is passed to netError.
			if (msg.what == 200) {
				
				String json = String.valueOf(msg.obj);

				Log.i("调用结果",json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject jsonResult = jsonObject.getJSONObject("result");
					boolean status = jsonResult.getBoolean("status");
					if (status) {
						// The server's code is kept on the device so registNext can compare
						// against it locally.
						new LocalData().SaveData(getApplicationContext(), "validatecode", jsonResult.getString("code"));
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date date = new Date();
						// The time is stored in the same pattern registNext parses, so the age
						// check can read it back.
						new LocalData().SaveData(getApplicationContext(), "validatecodetime", dateFormat.format(date));
						Toast.makeText(getApplicationContext(), "\"验证码\"已发送，请稍等！", Toast.LENGTH_SHORT).show();
					}else{
						// On a refused request the countdown is stopped and the button restored so
						// the user can retry at once, and the server's msg is shown.
						timeCount.cancel();
						getReCode.setText(R.string.getcode);
						getReCode.setBackgroundResource(R.drawable.etorage);
						getReCode.setClickable(true);
						String statusString = jsonResult.getString("msg");
						Toast.makeText(getApplicationContext(), statusString, Toast.LENGTH_SHORT).show();
					
					}
				}catch(JSONException e){
					e.printStackTrace();
					// The same reset happens when the reply cannot be parsed.
					timeCount.cancel();
					getReCode.setText(R.string.getcode);
					getReCode.setBackgroundResource(R.drawable.etorage);
					getReCode.setClickable(true);
					Toast.makeText(getApplicationContext(), "获取\"验证码\"失败，请重试！", Toast.LENGTH_SHORT).show();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
			else if (msg.what == 600) {
				netError();
			}
		}
	};
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Input must be 1 to 11 digits with no leading zero, or it loses its last character.
			// For example, a 12th digit or a letter is removed, and a lone "0" clears the field.
			if(s.length()>0){//输入不能大于11位
				if (!Pattern.compile("([1-9]\\d{0,10})").matcher(s.toString()).matches()) {
					if(s.length()==1){
						s.clear();
					}else{
						s.delete(s.length() - 1, s.length());
					}
				}
			}
			// Uses the same idle-text check as onClick, so the countdown's gray look is not
			// overwritten.
			if (StringHelper.isMobileNO(s.toString())) {
				
				if (getResources().getText(R.string.getcode).equals(getReCode.getText())
						|| "重获验证码".equals(getReCode.getText())) {
					getReCode.setBackgroundResource(R.drawable.etorage);	
				}
				
			} else {
				getReCode.setBackgroundResource(R.drawable.etgray);
			}
			
		}
	};
	
	private TextWatcher contentwatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length()>0){//输入不能大于11位
				// The same 1 to 11 digit filter as the phone field is applied to the code.
				if (!Pattern.compile("([1-9]\\d{0,10})").matcher(s.toString()).matches()) {
					if(s.length()==1){
						s.clear();
					}else{
						s.delete(s.length() - 1, s.length());
					}
				}
			}
			String content=s.toString();
			String test=passwordContentOne.getText().toString().trim();
			// content and test both hold this field's text, test in trimmed form.
			if (StringHelper.IsEmpty(test)||StringHelper.IsEmpty(content)) {
				 cannotInput();
			}else{
				// Only a 4-character code turns registNext blue. The colour is only a hint, since
				// onClick repeats every check.
				if(test.length()==4){
					canInput();
				}else{
					cannotInput();
				}
			}
			
		}
	};
	/**
	 * These change only the background; registNext stays clickable either way.
	 */
	private void canInput() {

		registNext.setBackgroundResource(R.drawable.etbluesmall);

	}

	private void cannotInput() {
		registNext.setBackgroundResource(R.drawable.etgray);

	}
}
