/*
 * Shows two option rows for a role passed in by the caller. onCreate reads the role and origin
 * extras and titles the header for the two known roles. onResume starts the push service each time
 * the screen returns, and a row click opens UserAuthActivity with type "creat" or "join".
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.UserAuthActivity;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

public class AuthenticationActivity extends BaseActivity {
    String SHIPorGOODS;
    HeadTitle headTitle;
    //识别用户是从哪里过来的
    String identity;
    LinearLayout llEnterpriseAuth;
    LinearLayout llJoinEnterpris;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication2);
        ButterKnife.bind(this);
        SHIPorGOODS = getIntent().getStringExtra("SHIPorGOODS");
        identity = getIntent().getStringExtra("identity");
        // SHIPorGOODS must be present or equals throws; any value other than the two role strings
        // leaves the layout's own title.
        if (SHIPorGOODS.equals("货主")) {
            headTitle.setText("货主认证");
        } else if (SHIPorGOODS.equals("船东")) {
            headTitle.setText("船东认证");
        }

    }

    @Override
    protected void onResume() {
        //getui
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        super.onResume();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llEnterpriseAuth:
                Intent intent = new Intent(this, UserAuthActivity.class);
                intent.putExtra("type", "creat");
                intent.putExtra("SHIPorGOODS", SHIPorGOODS);
                startActivity(intent);
                break;
            case R.id.llJoinEnterpris:
                Intent intentt = new Intent(this, UserAuthActivity.class);
                // The join path forwards only type, so UserAuthActivity gets no SHIPorGOODS extra
                // from this route.
                intentt.putExtra("type", "join");
                startActivity(intentt);
                break;
        }
    }
}
