/*
 * Runs the phone-number-and-SMS-code login screen. Tapping the code button validates the number,
 * starts a 60-second countdown on the button and posts a send-code request whose reply goes to
 * getCodeHand. Tapping login, which needs the agreement box ticked, posts the number and code;
 * hand then stores the returned tokens and user fields in LocalData. Accounts with business type
 * "-1" must pick and confirm an identity through regHand, while the others go straight to
 * userhand, which saves the user record, binds push and opens NewFrameActivity. All network work
 * runs on ThreadPoolUtils threads and returns as Message objects, and each handler treats what ==
 * 200 as a received reply.
 */
package com.example.chemicaltransportation.controller.initui;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.messagepush.MessageDetailsActivity;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.model.CateLogDetailModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.model.UserModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.myChange.shipService.FWActivity;
import com.example.chemicaltransportation.myChange.shipService.YSActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.DensityUtil;
import com.example.chemicaltransportation.utils.FileUtils;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.ToastShow;
import com.example.chemicaltransportation.widget.KeyBorad;
import com.example.chemicaltransportation.widget.PictureEditText;
import com.example.chemicaltransportation.widget.SmsEditText;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sun.misc.BASE64Encoder;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private PictureEditText mLogin_user;
	private SmsEditText mSmsEditText;
	private TextView mLogin_OK;
	private LinearLayout mainContent;
	private boolean submitPasswordStyle = true;
	private TimeCount timeCount;
	private Button getCode;
	private UserInfoModel userModel;
	private String accessToken;
	private PopupWindow popupWindow;
	/**
	 * The package-visible fields from chuanzhu to tv_cover are filled by LoginActivity$$ViewBinder
	 * during ButterKnife.bind, so they are null until onCreate reaches that call.
	 */
	RadioButton chuanzhu;
	RadioButton huozhu;
	RadioGroup BusinessTypeGroup;
	LinearLayout llIdentity;
	TextView tvMemberxy;
	ProgressBar progressBar;
	TextView tvYs;
	CheckBox cb;
	TextView tv_cover;
	/**
	 * tvDisagree and tvAgree live in popView rather than the activity layout, so initShowPop finds
	 * them instead of the binder.
	 */
	TextView tvDisagree;
	TextView tvAgree;
	/**
	 * Access token from a login whose account still has no identity. It is reused by the
	 * identity-choice request and by the user-info request that regHand sends afterwards.
	 */
	private String loginToken;

	View popView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must follow setContentView, because binding looks views up in the inflated layout. It
		// must also come before initView and cb.setChecked below, which use bound fields.
		ButterKnife.bind(this);
		/*登陆界面对应的动画效果*/
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		/*初始化组件*/
		initView();
		/*获取存储在本地的 accesstoken*/
		accessToken = getAccessToken();
		// The agreement box starts unticked on each creation, so login stays blocked until the
		// user ticks it or taps agree in the popup.
		cb.setChecked(false);

		// Copies the listed asset images to the root of external storage on a background thread,
		// skipping any file that already exists there. One try wraps the whole loop, so the first
		// failure stops the remaining copies.
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileUtils fileUtils = new FileUtils();
				String str = Environment.getExternalStorageDirectory().toString();
				String fileName[]={"aide_icon_gg1.png","aide_icon_gz1.png","aide_icon_ll1.png","aide_icon_tq1.png","aide_icon_yj1.png","cargo_ship_zs_03.png"};
				try {
				for (String name:fileName){
					
						File f = new File(str+"/"+name);
						if(f.exists()){
						}else{
							f.createNewFile();
							FileOutputStream outputStream;
							outputStream = new FileOutputStream(f);
							fileUtils.copyFile(getResources().getAssets().open(name), outputStream);
						}
					
				}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
		mContext=this;
		// Inflates the agreement popup content once here; each PopupWindow that showPop creates
		// later reuses this same popView.
		initShowPop();
	}
	private void initShowPop() {
		popView = LayoutInflater.from(this).inflate(R.layout.pop_person_info_layout, null);
		tvDisagree = (TextView) popView.findViewById(R.id.tvDisagree);
		tvAgree = (TextView) popView.findViewById(R.id.tvAgree);
		tvDisagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// popupWindow is assigned in showPop, which runs before these buttons can be seen,
				// so the field is set whenever they are tapped.
				popupWindow.dismiss();
			}
		});
		tvAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				// Agreeing ticks the box but does not retry the login; the user has to tap login
				// again.
				cb.setChecked(true);
			}
		});
	}
	private void showPop() {
		// A new PopupWindow is built on each call. Outside touches do not dismiss it, and the two
		// buttons in popView call dismiss.
		popupWindow = new PopupWindow(this);
		popupWindow.setContentView(popView);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(false);
		popupWindow.showAtLocation(cb, Gravity.CENTER, 0, 0);
		// tv_cover dims the screen at half opacity behind the popup, and the dismiss listener
		// hides it again.
		tv_cover.setVisibility(View.VISIBLE);
		tv_cover.setAlpha(0.5f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tv_cover.setVisibility(View.INVISIBLE);

			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Initialises the push SDK and registers the intent service on every resume, not only on
		// creation.
		PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
	}

	
	private void initView() {
		mLogin_user = (PictureEditText) findViewById(R.id.Login_userT);
		/*输入手机号的过滤*/
		mLogin_user.setTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Accepts at most 11 digits with a non-zero first digit, and a mismatch removes
				// one character. Typing "0" as the first character clears the field, and typing a
				// 12th digit, or a letter after "138", drops that last character.
				if (s.length() > 0) {
					Pattern pattern = Pattern.compile("([1-9]\\d{0,10})");
					Matcher matcher = pattern.matcher(s.toString());
					if (!matcher.matches()) {
						if(s.length() == 1){//如果只输入的一个非法的字符，就直接把这一个字符删除
							s.clear();
						}else{//如果是已经输入的内容之外的字符就删除最后一个不符合要求的字符
							s.delete(s.length()-1, s.length());
						}
						
					}
				}
			}
		});
		mainContent = (LinearLayout) findViewById(R.id.mainContent);
		mSmsEditText = (SmsEditText) findViewById(R.id.Login_sms);
		mLogin_OK = (TextView)findViewById(R.id.Login_OK);
		mLogin_OK.setOnClickListener(this);
		logoLinearlayout = (LinearLayout)findViewById(R.id.logoLinearlayout);
		logoLinearlayout.setOnClickListener(this);
		// The send-code button comes from the SmsEditText widget rather than the layout, and it
		// shares this activity's onClick, where the R.id.getCode case handles it.
		getCode = mSmsEditText.GetSmsCode();
		getCode.setOnClickListener(this);
		mLogin_user.getEditText().clearFocus();
		KeyBorad keyBorad = new KeyBorad(findViewById(R.id.rootView));
		keyBorad.addSoftKeyboardStateListener(new KeyBorad.SoftKeyboardStateListener() {
			
			@Override
			public void onSoftKeyboardOpened(int keyboardHeight) {
				// accFocus, pwdFoucs and flag are never changed in this class, so each keyboard
				// opening passes this check and marks the layout as pulled through showHorView.
				boolean focus=!accFocus||!pwdFoucs;
				if(focus&&!flag){		
					keybordOpened=true;
					showHorView();
				}

			}
			
			@Override
			public void onSoftKeyboardClosed() {				
				// Only a pulled layout is shifted: mainContent moves up by 40dp through a direct
				// layout call. showVerView then clears isPull, so a second close does nothing.
				if(isPull){	
					keybordOpened=false;
					int l = mainContent.getLeft();
					int t = mainContent.getTop();
					int w = mainContent.getWidth();
					int h = mainContent.getHeight();
					int offset=DensityUtil.dip2px(getApplicationContext(), 40);
					mainContent.layout(l, t-offset, l+w, t+h-offset);			
					mainContent.invalidate();
					showVerView();
				}
				
			}
		});
		// 60000 ms in total with a tick every 1000 ms; TimeCount shows how the button text is
		// derived from these.
		timeCount = new TimeCount(60000, 1000);
		// setSubmitStyle ignores its argument, so 0 has no effect beyond showing the SMS field.
		setSubmitStyle(0);
		
	}
	
	private boolean flag=false;
	private boolean isPull=false;
	/* 动画对象只创建不启动，这里只切换 isPull 状态 */
	private void showHorView(){
		int dif=DensityUtil.dip2px(getApplicationContext(), 40);
		int dy=DensityUtil.dip2px(getApplicationContext(), 2);
		TranslateAnimation topAnimation = new TranslateAnimation(0, -dif, 0, dy);
		topAnimation.setInterpolator(new OvershootInterpolator());
		topAnimation.setDuration(1000);
		topAnimation.setStartOffset(0);
		topAnimation.setFillAfter(true);
		TranslateAnimation iconAnimation = new TranslateAnimation(0, DensityUtil.dip2px(getApplicationContext(), 34), 0, -DensityUtil.dip2px(getApplicationContext(), 59));
		iconAnimation.setInterpolator(new OvershootInterpolator());
		iconAnimation.setDuration(1000);
		iconAnimation.setStartOffset(0);
		iconAnimation.setFillAfter(true);
		DensityUtil.dip2px(getApplicationContext(), 40);
		// isPull is what onSoftKeyboardClosed and the logo tap test before undoing the pull.
		isPull=true;
	}
	/**
	 * Mirror of showHorView with start and end positions swapped. Its only lasting effect is
	 * clearing isPull, which both the keyboard-close path and the logo tap rely on.
	 */
	private void showVerView(){
		int dif=DensityUtil.dip2px(getApplicationContext(), 40);
		int dy=DensityUtil.dip2px(getApplicationContext(), 2);
		TranslateAnimation topAnimation = new TranslateAnimation(-dif, 0, dy, 0);
		topAnimation.setInterpolator(new OvershootInterpolator());
		topAnimation.setDuration(1000);
		topAnimation.setStartOffset(0);
		topAnimation.setFillAfter(true);
		TranslateAnimation iconAnimation = new TranslateAnimation(DensityUtil.dip2px(getApplicationContext(), 34), 0, -DensityUtil.dip2px(getApplicationContext(), 59), 0);
		iconAnimation.setInterpolator(new OvershootInterpolator());
		iconAnimation.setDuration(1000);
		iconAnimation.setStartOffset(0);
		iconAnimation.setFillAfter(true);
		DensityUtil.dip2px(getApplicationContext(), 40);
		isPull=false;
	}
	/**
	 * Top of mainContent, recorded by the first slideview1 animation that finishes; 0 means not
	 * yet recorded.
	 */
	private int normalTop;
	/**
	 * Animates mainContent vertically by dif pixels and then makes the offset permanent by laying
	 * the view out dif lower. A negative dif moves it up: a top of 200 with dif -80 ends at 120.
	 * Afterwards the keyboard is hidden and the phone field loses focus.
	 */
	public void slideview(final int dif){

		TranslateAnimation tra =new TranslateAnimation(0, 0, 0, dif);
		tra.setInterpolator(new OvershootInterpolator());
		tra.setDuration(1000);
		tra.setStartOffset(0);
		tra.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				int l = mainContent.getLeft();
				int t = mainContent.getTop();
				int w = mainContent.getWidth();
				int h = mainContent.getHeight();
				// Clears the finished animation first, so only the layout call below positions the
				// view.
				mainContent.clearAnimation();
				mainContent.layout(l, t+dif, l+w, t+h+dif);			
				mainContent.invalidate();
				// 得到InputMethodManager的实例
				InputMethodManager imm = (InputMethodManager) getApplicationContext()
				         .getSystemService(Context.INPUT_METHOD_SERVICE);
				// 隐藏输入法聚焦窗口
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				mLogin_user.getEditText().clearFocus();
			}
		});
		mainContent.startAnimation(tra);
	}
	/**
	 * Same slide as slideview, but it leaves the keyboard and focus alone and records normalTop.
	 */
	public void slideview1(final int dif){

		TranslateAnimation tra =new TranslateAnimation(0, 0, 0, dif);
		tra.setInterpolator(new OvershootInterpolator());
		tra.setDuration(1000);
		tra.setStartOffset(0);
		tra.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				int l = mainContent.getLeft();
				int t = mainContent.getTop();
				int w = mainContent.getWidth();
				int h = mainContent.getHeight();
				// A real top of 0 looks the same as "not recorded", so in that case a later call
				// records it again.
				if(normalTop==0){
					normalTop=t;
					}
				mainContent.clearAnimation();
				mainContent.layout(l, t+dif, l+w, t+h+dif);			
				mainContent.invalidate();
			}
			
		});
		mainContent.startAnimation(tra);
	}
	

	private boolean accFocus=false;
	private boolean pwdFoucs=false;
	private boolean keybordOpened=false;
	private LinearLayout logoLinearlayout;
	
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {		
		// Checks run in a fixed order (agreement, phone, code), and each failure returns before
		// anything is sent.
		case R.id.Login_OK: {
			if (!cb.isChecked()) {
				Toast.makeText(getApplicationContext(), "请先同意平台服务协议", Toast.LENGTH_SHORT).show();
				// Opens the agreement popup so the user can agree in place.
				showPop();
				return;
			}

			// 验证登录输入的手机号是否合法
			String telephone = mLogin_user.GetValue();
			if (StringHelper.IsEmpty(telephone)) {
				Toast.makeText(getApplicationContext(), "请输入手机号码!", Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringHelper.IsEmpty(mSmsEditText.getEditText().getText().toString())) {
				Toast.makeText(getApplicationContext(), "请输入验证码!", Toast.LENGTH_SHORT).show();
				return;
			}
			progressBar.setVisibility(View.VISIBLE);
			String clientid = PushManager.getInstance().getClientid(this);
			// Parameters are "name:value" strings. The request carries hand, whose handleMessage
			// processes the reply.
			List<String> parms = new ArrayList<String>();
			parms.add("telephone:" + telephone);// 手机号
			parms.add("code:" + mSmsEditText.getEditText().getText().toString());//code
			parms.add("client_id:appclient");//id
			parms.add("client_secret:appsecret");//secret
			parms.add("source:1");
			parms.add("device_id:" + clientid);
			ThreadPoolUtils.execute(new HttpPostThread(hand, APIAdress.AuthClass, APIAdress.TelLoginMethod,parms));

			// The identity radio group only starts updating BussinessTypeValue after a login tap.
			// llIdentity becomes visible only after a login reply, so the choice is captured once
			// the group is visible.
			BusinessTypeGroup.setOnCheckedChangeListener(mChangeRadio);
			break;
		}
		case R.id.getCode:
			/* 验证 */
			if (valiPhone(mLogin_user.GetValue())) {
				// The countdown and the disabled button start before the request is sent;
				// getCodeHand undoes both if sending fails.
				timeCount.start();
				getCode.setClickable(false);
				List<String> parms = new ArrayList<String>();				
				parms.add("telephone:" + mLogin_user.GetValue());		
				String phone=mLogin_user.GetValue();
				// For an 11-digit number, head is characters 0 to 4 and tail is characters 6 to
				// 10; the character at index 5 is in neither part.
				String head=phone.substring(0, 5);
				String tail=phone.substring(6);
				
				String tailBase64=getBase64(tail);
				String headBase64=getBase64(head);
				
				// teltoken 由手机号两段各自 base64 结果的前5位拼接而成
				String tailPrefix=tailBase64.substring(0, 5);
				String headPrefix=headBase64.substring(0, 5);
				// The tail prefix comes first, then the head prefix. Each part of an 11-digit
				// number is 5 bytes, which Base64 encodes into 8 characters, so both substrings
				// have the 5 characters they need.
				parms.add("teltoken:"+tailPrefix+headPrefix);		
				Log.e("xxxxxxxx",""+tailBase64+"    "+headBase64+"   "+tailPrefix+"   "+headPrefix);
				Log.e("parms===",""+parms);
				progressBar.setVisibility(View.VISIBLE);
				/* 发送验证码 */
				ThreadPoolUtils.execute(new HttpPostThread(getCodeHand, APIAdress.MobileSmsClass,			
						APIAdress.SendLoginValidCodeMethod, parms));
			}
			break;
		case R.id.logoLinearlayout:
				// Tapping the logo undoes a pull only when one is in effect.
				if(isPull){
					showVerView();
				}
				break;
		}
	}
	/**
	 * base64编码
	 * @param str
	 * @return
	 */
	public static String getBase64(String str) {
		// Encodes the UTF-8 bytes of str as Base64, so "abc" gives "YWJj". UTF-8 is always
		// supported in Java, so the null result for an encoding failure does not occur in
		// practice.
		byte[] b = null;
		String s = null;
		try {
			b = str.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (b != null) {
			s = new BASE64Encoder().encode(b);
		}
		return s;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-press event finishes the activity; auto-repeat events from a held
		// key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the right-slide exit animation replaces the default one.
		// Every finish path, including the back key, uses it.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so onTick no longer updates the button after the activity is gone.
		timeCount.cancel();
	}

	/**
	 * Handles the login reply. On success it stores the three token values, id, mobile, login
	 * time, username and business type in LocalData, then branches on the business type. A false
	 * status shows the server message, any other what is treated as a network failure, and the
	 * finally block hides the progress bar whatever happens while parsing.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				progressBar.setVisibility(View.GONE);
				String result = String.valueOf(msg.obj);
				try {
					JSONObject json = new JSONObject(result);
					JSONObject resultJson = json.getJSONObject("result");
					Boolean status = resultJson.getBoolean("status");
					if (status) {
						UserModel userModel = JsonHelper.fromJsonToJava(resultJson.getJSONObject("data"), UserModel.class);

						/* 将得到的 accessToken放入sharePreference */
						JSONObject jtoken=resultJson.getJSONObject("token");
						new LocalData().SaveData(getApplicationContext(), "accesstoken", jtoken.getString("access_token"));
						new LocalData().SaveData(getApplicationContext(), "expires_in", jtoken.getString("expires_in"));
						new LocalData().SaveData(getApplicationContext(), "refresh_token", jtoken.getString("refresh_token"));

						/* 将得到的 id放入sharePreference */
						new LocalData().SaveData(getApplicationContext(), "id", userModel.getId());
						/* 将得到的 mobile放入sharePreference */
						new LocalData().SaveData(getApplicationContext(), "mobile", userModel.getMobile());

						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						new LocalData().SaveData(getApplicationContext(),"createDate",sdf.format(new Date()));
						new LocalData().SaveData(getApplicationContext(),"username",mLogin_user.GetValue());
						/* 将得到的 bussiness_type放入sharePreference */
						new LocalData().SaveData(getApplicationContext(), "bussiness_type", userModel.getBusiness_type());

						businessType=userModel.getBusiness_type() ;
						// "-1" marks an account with no identity yet. The first such reply only
						// reveals llIdentity while BussinessTypeValue is still 0. After the user
						// picks chuanzhu (1) or huozhu (2) and taps login again, the repeated
						// reply reaches the confirmation dialog.
						if (businessType.equals("-1")) {
							Toast.makeText(LoginActivity.this, "\"身份\"至少选择一个！", Toast.LENGTH_SHORT).show();
							llIdentity.setVisibility(View.VISIBLE);
							loginToken = jtoken.getString("access_token");

							if (BussinessTypeValue != 0) {
								BaseDialog baseDialog=BaseDialogManager.getInstance(LoginActivity.this);
								baseDialog.setMessage("请再次确认您的身份，选择后不可修改！");
								baseDialog.setPositiveButton("确认",new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										List<String> parms = new ArrayList<String>();
										parms.add("access_token:" + loginToken);
										parms.add("identity:"+BussinessTypeValue);
										// The reply goes to regHand, which then requests user info
										// with loginToken whatever the outcome.
										ThreadPoolUtils.execute(new HttpPostThread(regHand, APIAdress.AuthClass, APIAdress.ChoiceMethod, parms));
										dialogInterface.dismiss();
									}
								});
								baseDialog.setNegativeButton("返回",new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
								baseDialog.show();
							}

						} else {
							// Accounts that already have an identity go straight to the user-info
							// request, which userhand handles.
							List<String> parms = new ArrayList<String>();
							parms.add("access_token:" + jtoken.getString("access_token"));
							ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, parms));
						}

					} else {

						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), resultJson.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					progressBar.setVisibility(View.GONE);
				}
			} else {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "网络连接异常!", Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Handles the user-info reply. It stores bussiness_type (spelled this way in the user object),
	 * saves the UserInfoModel to UserInfoDatabase, binds the push account and tag, and opens
	 * NewFrameActivity. A false status shows the server message and keeps the user on this screen.
	 */
	Handler userhand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String result = String.valueOf(msg.obj);
				Log.e("message===",result);
				try {
					JSONObject json = new JSONObject(result);
					JSONObject resultJson = json.getJSONObject("result");
					Boolean status = resultJson.getBoolean("status");
					if (status) {
						JSONObject jsonObject1 = new JSONObject(resultJson.getString("user"));
						new LocalData().SaveData(getApplicationContext(), "bussiness_type", jsonObject1.getString("bussiness_type"));
						userModel = JsonHelper.fromJsonToJava(resultJson.getJSONObject("user"), UserInfoModel.class);
						/**
						 * 将得到的用户信息存储到数据库
						 * */
						UserInfoDatabase userInfoDatabase = new UserInfoDatabase(getApplicationContext());

						// Updates the row when Exist reports this id, and inserts a new one
						// otherwise.
						if (userInfoDatabase.Exist(userModel.getId())) {
							userInfoDatabase.update(userModel);
						} else {
							userInfoDatabase.Insert(userModel);
						}
						/// 将设备与账号绑定
						CloudPushService pushService = PushServiceFactory.getCloudPushService();
						try {
							pushService.bindAccount(userModel.getMobile(), new CommonCallback() {
								@Override
								public void onSuccess(String s) {

								}

								@Override
								public void onFailed(String s, String s1) {

								}
							});
							String b = userModel.getBussiness_type();
							// Business type "1" gets tag "S"; any other value, "2" included, gets
							// "C".
							if(b.equalsIgnoreCase("1")){
								pushService.bindTag(3, new String[]{"S"}, "S", new CommonCallback() {
									@Override
									public void onFailed(String s, String s1) {

									}

									@Override
									public void onSuccess(String s) {

									}
								});
							}
							else {
								pushService.bindTag(3, new String[]{"C"}, "C", new CommonCallback() {
									@Override
									public void onFailed(String s, String s1) {

									}

									@Override
									public void onSuccess(String s) {

									}
								});
							}
						}catch (Exception e){
							e.printStackTrace();
						}finally {
							// Placed in finally, so a failure while binding push still opens the
							// main screen and closes this one.
							Intent intent = new Intent(LoginActivity.this, NewFrameActivity.class);
							startActivity(intent);
							LoginActivity.this.finish();
						}

					} else {
						Toast.makeText(getApplicationContext(), resultJson.getString("msg"), Toast.LENGTH_LONG).show();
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
	 * Stays 0 until a radio in BusinessTypeGroup is checked; it is then 1 for chuanzhu and 2 for
	 * huozhu. The login reply shows the confirmation dialog only when it is non-zero.
	 */
	int BussinessTypeValue = 0;
	//处理身份选择请求的结果
	Handler regHand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				String result = String.valueOf(msg.obj);
				try {
					JSONObject json = new JSONObject(result);
					JSONObject resultJson = json.getJSONObject("result");
					Boolean status = resultJson.getBoolean("status");
					if (status) {
						Toast.makeText(getApplicationContext(),"身份选择成功！",Toast.LENGTH_LONG).show();
						// Clears the activity stack held by ScreenManager; the user-info request
						// in finally can then open NewFrameActivity through userhand.
						ScreenManager.getScreenManager().popAllActivity();
					} else {
						new ToastShow().longshow(getApplicationContext(),"身份选择失败！");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					// Runs even after a failed choice or a parse error, so every 200 reply sends
					// the user-info request. Replies with any other what are ignored.
					List<String> parms = new ArrayList<String>();
					parms.add("access_token:" + loginToken);
					ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, parms));
				}
			}

		}
	};
	/**
	 * Set from the login reply and compared with "-1" to decide whether an identity must be
	 * chosen.
	 */
	String businessType ;
	RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any other checked id leaves BussinessTypeValue unchanged.
			if (checkedId == chuanzhu.getId()) {
				BussinessTypeValue = 1;
			} else if (checkedId == huozhu.getId()) {
				BussinessTypeValue = 2;
			}
		}
	};

	/**
	 * Opens NewFrameActivity once the reply parses, whether status is true or false; a false
	 * status also shows the server message. A parse failure keeps the user on this screen.
	 */
	Handler saveDevideIdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String result = String.valueOf(msg.obj);
				try {
					JSONObject json = new JSONObject(result);
					JSONObject resultJson = json.getJSONObject("result");
					Boolean status = resultJson.getBoolean("status");
					if (status) {

					} else {
						Toast.makeText(getApplicationContext(), resultJson.getString("msg"), Toast.LENGTH_LONG).show();
					}
					Intent intent = new Intent(LoginActivity.this, NewFrameActivity.class);
					startActivity(intent);
					LoginActivity.this.finish();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(), "网络连接异常!", Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Handles the send-code reply. Success keeps the countdown running and records the returned
	 * code and the time it arrived. A false status or a JSONException cancels the countdown and
	 * restores the button, and what 600 also resets it and calls netError. Other exceptions and
	 * other what values leave the button locked until the countdown ends.
	 */
	private Handler getCodeHand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				progressBar.setVisibility(View.GONE);
				String result = String.valueOf(msg.obj);
				try {
					JSONObject json = new JSONObject(result);
					JSONObject resultJson = json.getJSONObject("result");
					Boolean status = resultJson.getBoolean("status");
					if (status) {
						Toast.makeText(getApplicationContext(),"\"验证码\"已发送,请稍等！",Toast.LENGTH_SHORT).show();

						valiCode=resultJson.getString("code");
						getCodeDate=new Date();
					} else {
						Toast.makeText(getApplicationContext(), "\"验证码\"获取失败", Toast.LENGTH_SHORT).show();
						timeCount.cancel();
						getCode.setText(R.string.getcode);
						getCode.setBackgroundResource(R.drawable.pay_result_button_style);
						getCode.setClickable(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "\"验证码\"获取失败", Toast.LENGTH_SHORT).show();
					timeCount.cancel();
					getCode.setText(R.string.getcode);
					getCode.setBackgroundResource(R.drawable.pay_result_button_style);
					getCode.setClickable(true);
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					progressBar.setVisibility(View.GONE);
				}
			} else if (msg.what == 600) {
				progressBar.setVisibility(View.GONE);
				timeCount.cancel();
				getCode.setText(R.string.getcode);
				getCode.setClickable(true);
				netError();
			}
		}
	};
	private String valiCode;
	private Date getCodeDate;
	private Context mContext;

	/**
	 * 设置登录样式，当前始终显示验证码输入框
	 * 
	 * @param style
	 */
	private void setSubmitStyle(int style) {
		mSmsEditText.setVisibility(View.VISIBLE);
		submitPasswordStyle = true;
	}

	/**
	 * An empty string gets its own message before the format check in StringHelper.isMobile runs.
	 */
	private boolean valiPhone(String tel) {
		if(tel.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "\"手机号码\"不能为空!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!StringHelper.isMobile(tel)) {
			Toast.makeText(getApplicationContext(), "\"手机号码\"格式不正确!", Toast.LENGTH_SHORT).show();
			return false;

		} else {
			return true;
		}
	}

	/**
	 * Drives the send-code button during the 60-second wait. Each tick greys the button and shows
	 * the remaining whole seconds, and onFinish re-enables it with the retry label.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			getCode.setText("重获验证码");
			getCode.setTextColor(Color.parseColor("#4097e6"));
			getCode.setClickable(true);
			getCode.setBackgroundResource(R.drawable.pay_result_button_style);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCode.setClickable(false);
			getCode.setTextColor(Color.parseColor("#999999"));
			getCode.setBackgroundResource(R.drawable.del_record_button_style);
			// Integer division floors the value: 59400 ms remaining shows 59, and 999 ms shows 0.
			getCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
	/**
	 * Target of the two click listeners set by LoginActivity$$ViewBinder; any other view id is
	 * ignored.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_memberxy:
				startActivity(new Intent(LoginActivity.this, FWActivity.class));
				break;
			case R.id.tv_ys:
				startActivity(new Intent(LoginActivity.this, YSActivity.class));
				break;
		}
	}
	/**
	 * Reads result.list from the reply. result may arrive as an object or as a string, because it
	 * passes through String.valueOf before parsing. Only the first entry is used: it opens
	 * MessageDetailsActivity with that entry's link and id, and a null or blank link is replaced
	 * by a fixed portal address.
	 */
	Handler getCateLogHandler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				Log.e("###", String.valueOf(msg.obj));
				String result = String.valueOf(msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(result);
					Object r = jsonObject.get("result");
					r = new JSONObject(String.valueOf(r)).get("list");
					if (r instanceof JSONArray) {
						JSONArray array = (JSONArray) r;
						r = null;
						if (array != null && array.length() > 0) {
							List<CateLogDetailModel> list = JsonHelper.fromJsonToJava(array, CateLogDetailModel.class);
							if (list != null && list.size() > 0) {
								String url = list.get(0).getLink();
								String id  = list.get(0).getId();
								Intent intent = new Intent(LoginActivity.this,MessageDetailsActivity.class);
								intent.putExtra("url", url==null?"https://www.portal.example/":url.trim().equalsIgnoreCase("")? "https://www.portal.example/":url);
								intent.putExtra("id", id);
								startActivity(intent);
							}

						}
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
