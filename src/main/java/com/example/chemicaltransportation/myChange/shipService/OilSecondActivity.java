/*
 * Shows one fuel station's details, passed in through the intent, and its two buttons either start
 * a call to the station or open the reservation form for it. onCreate sets the layout, binds the
 * views, then copies the extras into fields and text views. onViewClicked later reads mobile and
 * id from those fields.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.HeadTitle;

public class OilSecondActivity extends BaseActivity {

    HeadTitle headTitle;
    ImageView stationImage;
    RelativeLayout mainLinearLayout;
    TextView addOilStationName;
    LinearLayout phoneLayout;
    RelativeLayout rlAll;
    TextView tvAddress;
    TextView tvPerson;
    TextView tvPhone;
    WebView webview;
    TextView tvCommit;
    private String uid;
    /**
     * Station id from the intent. It is passed on by both click branches.
     */
    private String id;
    private String name;
    private String address;
    private String image_url;
    private String operator;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_second);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because getMyIntent writes into the bound text views.
        getMyIntent();
    }

    private void getMyIntent() {
        Intent intent = getIntent();
        // A missing extra gives null, and setText(null) shows empty text.
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        image_url = intent.getStringExtra("image_url");
        operator = intent.getStringExtra("operator");
        mobile = intent.getStringExtra("mobile");
        id = intent.getStringExtra("id");
        addOilStationName.setText(name);
        tvAddress.setText(address);
        tvPerson.setText(operator);
        tvPhone.setText(mobile);
    }

    /**
     * Shared by both bound views. The clicked view's id picks the branch, and any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneLayout:
                LocalData localData = new LocalData();
                // When a value is stored under "id", the call path gets the station's mobile
                // number, the access token, a log event and the station id. When nothing is
                // stored, only the activity is passed.
                String s = localData.GetStringData(getApplicationContext(), "id");
                if (!StringHelper.IsEmpty(s)) {
                    new ShowCallInfo().showInfo(OilSecondActivity.this, mobile, getAccessToken(),AppLogEvent.SHIPPINGPHONE,id);
                } else {
                    ShowCallInfo.showInfo(OilSecondActivity.this);
                }
                break;
            // Opens the reservation form for this station's id.
            case R.id.tvCommit:
                startActivity(new Intent(OilSecondActivity.this, OilThirdActivity.class).putExtra("id", id));
                break;
        }
    }

}
