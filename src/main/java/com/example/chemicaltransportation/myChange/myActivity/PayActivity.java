package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.messagepush.MessageDetailsActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * 保单支付
 * Opens the payment page the server gave for an insurance policy (extra "url": the "url" of
 * Insurance/submit_policy from InsuranceServiceActivity, or a policy's payment_url from
 * InsuranceAdapter). The app pays nothing itself; the page does. It is the same URL-only WebView
 * screen as MessageDetailsActivity, so it reuses it; with no "id" extra no message is marked read.
 */
public class PayActivity extends MessageDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page's own title still replaces this one once it has loaded.
        ((HeadTitle) findViewById(R.id.headTitle)).setText("支付");
    }
}
