package com.example.chemicaltransportation.myChange.shipService;

import com.example.chemicaltransportation.controller.R;

/**
 * 隐私政策
 * Shows the privacy policy (隐私政策) page served under the server root (Publicapp/privacy_policy), as FWActivity
 * shows the user service agreement. Opened with no extras from the StartActivity consent overlay (《隐私政策》),
 * SettingActivity (rl_yinsi) and LoginActivity, so it is reachable before login and needs no user id.
 */
public class YSActivity extends FWActivity {
    {
        layout = R.layout.activity_ys;
    }

    @Override
    protected String page() {
        return "privacy_policy";
    }
}
