package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.ShiperFragment;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

/**
 * 优质货源 (ShippingDetailActivity "showAllGoods", no extras).
 * Browsing all recommended cargo with the weight / bond / settlement / port filters, the history
 * tab, the cargo detail and the call to the owner is exactly what ShiperFragment (the 找货 tab)
 * does, so this screen hosts that fragment under a title bar instead of writing the market again.
 * A support Fragment needs a FragmentActivity host, as NewFrameActivity is; nothing of
 * BaseActivity is used here (the fragment builds its own token).
 */
public class HighQualityGoodActivity extends FragmentActivity {

    private HeadTitle headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_quality_good);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        headTitle.setText("优质货源");
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.goodsContent, new ShiperFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }
}
